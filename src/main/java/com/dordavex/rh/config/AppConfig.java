/*
 * Fixed codes for outcomes and identifiers. The int codes report pay, init and login results. The
 * "1021-n" strings mark login failure sub-cases. There are also web API call outcomes, the two
 * platform identifiers and the aggregate SDK version. Nothing here changes at runtime.
 */
package com.dordavex.rh.config;

public class AppConfig {


    /**
     *
     *1031：支付成功1032：支付失败1033：支付取消
     *
     */
	//支付成功
	public static final int PAY_SUCCESS = 1031;
	//支付失败
	public static final int PAY_FAIL = 1032;
	//支付取消
	public static final int PAY_CANCLE = 1033;

	//初始化成功
	public static final int INIT_SUCCESS = 1012;
	//初始化失败
	public static final int INIT_FAIL = 1011;

	//返回登录成功
	public static final int LOGIN_SUCCESS = 1020;
	//登录失败
	public static final int LOGIN_FAIL = 1021;
	//登录失败
	public static final String SDK_LOGIN_FAIL_0 = "1021-0";
	public static final String SDK_LOGIN_FAIL_1 = "1021-1";
	public static final String SDK_LOGIN_FAIL_2 = "1021-2";
	public static final String SDK_LOGIN_FAIL_3 = "1021-3";
	public static final String SDK_LOGIN_FAIL_4 = "1021-4";
	public static final String SDK_LOGIN_FAIL_5 = "1021-5";
	public static final String SDK_LOGIN_FAIL_6 = "1021-6";
	public static final String SDK_LOGIN_FAIL_7 = "1021-7";

	//调用webapi成功
	public static final int RESPONT_SUCCESS=3001;
	//调用webapi异常
	public static final int RESPONT_EXCEPTION=9001;

	/**
	 * Constants.getCidFilepath compares PLATFORM_JW with Constants.platform to choose a folder;
	 * any other value, including PLATFORM_DORDAVEX, selects the other folder.
	 */
	public static final String PLATFORM_JW="rh_jw";
	
	public static final String PLATFORM_DORDAVEX="rh_dordavex";
	/**
	 * 聚合SDK版本号
	 */
	public static final int BLEND_VERSION=8;
}
