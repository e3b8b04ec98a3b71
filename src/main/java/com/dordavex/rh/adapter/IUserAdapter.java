/*
 * Declares the user operations a channel adapter provides: storing and reading role info, logging
 * in, switching accounts and setting a logout listener. Login and logout results come back through
 * the listener objects passed in.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

/**
 * 用户相关的adapter
 */
public interface IUserAdapter {

	/**
	 * Login outcome codes: 0 means failure, 1 means success.
	 */
	public final static int LOGIN_FAILD = 0;
	public final static int LOGIN_SUCCESS = 1;

	/**
	 * 保存角色信息
	 */
	void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

	/**
	 * 设置登出监听器，必须设置该监听器
	 */
	void setLogoutLisenter(RHLogoutLisenter lisenter);

	/**
	 * 用于登录，登录结果通过{@link RHLoginListener}回调
	 */
	void login(Activity activity, RHLoginListener rhLoginLisenter);

	/**
	 * 角色信息
	 */
	GameRoleInfo getGameRoleInfo();

	/**
	 * 用于处理登录结果，如果渠道在此方法中提供登录API 就返回true，否则返回false
	 */
	boolean loginResult(int loginType, String error, JSONObject jo);

	/**
	 * 用于切换账号
	 */
	void switchUser(Activity activity, String loginType);

}
