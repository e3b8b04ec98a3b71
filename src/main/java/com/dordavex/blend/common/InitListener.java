package com.dordavex.blend.common;

/**
 *  SDK 初始化的回调
 */
public interface InitListener
{
	/**
	 *
	 * @param msg
	 *            初始化成功
	 */
	void Success(String msg);

	/**
	 * 错误回调
	 */
	void fail(String msg);
}
