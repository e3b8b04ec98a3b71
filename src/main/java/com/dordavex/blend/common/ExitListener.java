package com.dordavex.blend.common;

/**
 * 退出 SDK 的回调
 */
public interface ExitListener
{
	/**
	 *
	 * @param msg
	 *         退出 SDK 时的回调
	 */
	void ExitSuccess(String msg);

	/**
	 * 错误回调
	 */
	void fail(String msg);
}
