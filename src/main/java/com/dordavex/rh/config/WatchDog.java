/*
 * Shared mutable globals. ResultParser writes adv, paytoken, cid and CidToken from server replies,
 * RequestFactory reads rhAppid, rhSdk and rhPackageName, and ResponseParser reads paytoken.
 */
package com.dordavex.rh.config;

public class WatchDog {
	public static String ifOpenSelf = "1";
	// 初始化是否成功
	public static boolean ifInitEd = false;

	public static String paytoken = "";
	//联运广告
	public static String adv = "";

	// 游戏id
	public static String appid = "";
	public static String appkey = "";
	public static String cid = "";

	public static String CidToken="";

	// 请求参数 _rhsdk
	public static volatile String rhSdk = "";
	// 请求参数 _rhappid
	public static volatile String rhAppid = "";
	// 编码后作为请求参数 _n
	public static volatile String rhPackageName = "";
}
