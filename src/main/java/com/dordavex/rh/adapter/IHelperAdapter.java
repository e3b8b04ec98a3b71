package com.dordavex.rh.adapter;

import java.util.HashMap;

/**
 * adapter的一些辅助类，修改一些接口的参数，以及帮助渠道，打印一些错误日志
 */
public interface IHelperAdapter {

	/** 
	 * 用于修改初始化接口的参数
	 */
	HashMap<String, Object> getInitMap(HashMap<String, Object> maps);

	/** 
	 * 用于修改登录接口的参数
	 */
	HashMap<String, Object> getLoginMap(HashMap<String, Object> maps);

	/**
	 * 用于修改充值接口的参数
	 */
	HashMap<String, Object> getPayMap(HashMap<String, Object> maps);

}
