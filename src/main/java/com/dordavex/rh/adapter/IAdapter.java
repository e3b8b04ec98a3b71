package com.dordavex.rh.adapter;

/**
 * 渠道adapter需要实现此接口，并根据需求，实现相应的接口
 */
public interface IAdapter {

	/**
	 * each adapter must has a unique RHID
	 */
	String[] getRHID();

	/**
	 * each channel must has a {@link ISdkAdapter}
	 */
	ISdkAdapter getISdkAdapter();

	/**
	 * each channel must be implement {@link IUserAdapter}
	 */
	IUserAdapter getIUserAdapter();

	/**
	 * each channel must be implement {@link IPayAdapter}
	 */
	IPayAdapter getIPayAdapter();

	/**
	 * The channel has adapter named <br>
	 * must be implement {@link IActivityAdapter}
	 */
	IActivityAdapter getIActivityAdapter();

	/**
	 * The channel has adapter named <br>
	 * must be implement {@link IApplicationAdapter}
	 */
	IApplicationAdapter getIApplicationAdapter();

	/**
	 * The channel has adapter named <br>
	 * must be implement {@link IHelperAdapter}
	 */
	IHelperAdapter getIHelperAdapter();

}
