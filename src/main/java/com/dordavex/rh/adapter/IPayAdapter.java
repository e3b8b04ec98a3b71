package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex.blend.common.SjyxPaymentInfo;

import org.json.JSONObject;

/**
 * 充值运营必须实现的接口
 */
public interface IPayAdapter {

	/**
	 * 用于计费，结果通过{@link RHPayLisenter}回调
	 */
	void pay(Activity activity, JSONObject channelParams, SjyxPaymentInfo sysInfo, GameRoleInfo roleInfo, RHPayLisenter rhPayLisenter);

}
