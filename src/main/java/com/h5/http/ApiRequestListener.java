/*
 * Callback pair for one request. onSuccess receives the parsed result, which can be null, and
 * onFail receives a status code.
 */
package com.h5.http;

public interface ApiRequestListener {

	/**成功返回
	 * @param object response
	 */
	public void onSuccess(Object object);
	
	/**失败
	 * @param code 状态码
	 * <div>错误码: 0 连接错误
	 * 其他为非200的HTTP响应码
	 * </div> 
	 */
	public void onFail(int code);

}
