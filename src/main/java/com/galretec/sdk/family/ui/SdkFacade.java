/*
 * Exposes the SDK's public calls to the host game through one lazily created singleton, and hands
 * almost every call straight to the SdkManager singleton, or to FloatManager for the floating
 * window. The host sets listeners and calls init, then drives login, logout, pay, role submission
 * and exit, and forwards each Activity lifecycle callback through the matching on* method. Only
 * pay and submitRoleInfo do work of their own: both run validateRoleInfo, which shows a toast
 * naming the first null role field. submitRoleInfo uploads only when that check passes, while pay
 * calls SdkManager.pay after the check whatever it returns.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Toast;

import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.e.FloatManager;
import com.galretec.sdk.intfase.OnInitListener;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;

/**
 * <p>SDK的所有公共方法接口。</p>
 *SdkFacade综合了SdkManager的功能
 */
public class SdkFacade {
	/**
	 * Created on the first getInstance call made from the main thread, then kept for the life of
	 * the process.
	 */
	private static SdkFacade instance = null;
	/**
	 * 线程安全
	 * 非主线程调用时返回null
	 */
	public static synchronized SdkFacade getInstance() {
		// Once the instance exists it is returned to any thread. Only its creation is limited to
		// the main thread, so a background caller that comes first gets null and must call again
		// from the UI thread. Because the method is synchronized, two callers cannot create two
		// instances.
		if (instance != null) {
			return instance;
		} 
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return null;
		}else{
			if (instance == null) {
				instance = new SdkFacade();
			}
			return  instance;
		}
	}
	
	/**
	 * 初始化SDK
	 */
	public void init(Activity context, OnInitListener initListener){
		SdkManager.getInstance().init(context, initListener);
	}

	/**
	 * 接受登录监听
	 */
	public void setLoginListener( OnSdkLoginListener onLoginListener){
		SdkManager.getInstance().setLoginListener(onLoginListener);

	}
	/**
	 * 接受用户退出监听
	 * @param listener
	 */
	public void registerLogoutListener(OnLogoutListener listener){
		SdkManager.getInstance().setLogoutListener(listener);
	}
	
	
	
	/**
	 * 登录
	 */
	public void login(Activity activity){
		SdkManager.getInstance().login(activity);
	}
	
	/**
	 * 设置悬浮窗位置
	 */
	public void setFloatPosition(Activity context, int x, int y) {
		FloatManager.getInstance(context).setPosition(x, y);
	}
	
	/**
	 * 销毁SDK
	 */
	public void destroy() {
		// Releases only the floating window, found through the context that SdkManager holds;
		// nothing here resets SdkManager's own state.
		FloatManager.getInstance(SdkManager.getInstance().getContext()).release();
	}
	



	/**
	 * 注销
	 */
	public  void  logout(Activity context, OnLogoutListener logoutListener){
		SdkManager.getInstance().logout(context, logoutListener);
		
	}

	/**
	 * 支付
	 */
	public void  pay(Activity context,PayParamBean payBean,RoleInfoBean roleInfoBean, OnPaymentListener mListener){
		// The check runs for its toast messages; SdkManager.pay is called whether it returns true
		// or false.
		validateRoleInfo(context,roleInfoBean);
		SdkManager.getInstance().pay(context,payBean,roleInfoBean, mListener);

	}


	/**
	 * 上传用户角色信息接口
	 */
	public  void submitRoleInfo(Activity context, int type, RoleInfoBean roleInfoBean,SubmitRoleInfoCallBack submitRoleInfoCallBack){
			// The upload happens only when every checked field is non-null; otherwise the toast is
			// all the user sees, and the callback is not invoked from here.
			if (validateRoleInfo(context,roleInfoBean)) {
				SdkManager.getInstance().submitRoleInfo(context, type,roleInfoBean,submitRoleInfoCallBack);
			}
	}




	/**
	 * 退出
	 */
	
	public  void exit(Activity context){
		SdkManager.getInstance().exit(context);

	}
	
	
	
	/** 转发Activity的onCreate */
	public void onCreate(Activity context){
		SdkManager.getInstance().onCreate(context);
	}


	/** 转发Activity的onRestart
	 * @param context 
	 */
	public void onRestart(Activity context){
		SdkManager.getInstance().onRestart(context);
	}

	
	
	/** 转发Activity的onResume */
	public void onResume(Activity context) {
		SdkManager.getInstance().onResume(context);
	}



    /*
    * 转发Activity的onStart
    */
	public void onStart(Activity context) {
		SdkManager.getInstance().onStart(context);

	}

	/** 转发Activity的onStop */
	public void onStop(Activity context) {
		SdkManager.getInstance().onStop(context);
	}


	/** 转发Activity的onPause */
	public void onPause(Activity context) {
		SdkManager.getInstance().onPause(context);

	}

	/** 转发Activity的onDestroy */
	public void onDestroy(Activity context) {
        SdkManager.getInstance().onDestroy(context);

	}

	 /**
  转发Activity的onNewIntent
  @param context
 */
public void onNewIntent(Activity context,Intent newIntent) {
	SdkManager.getInstance().onNewIntent(context,newIntent);
}


  

  public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	  SdkManager.getInstance().onActivityResult(context, requestCode,resultCode,data);
  }
    
  

  
  
  public void onConfigChanged(Activity context, Configuration newConfig) {
	  SdkManager.getInstance().onConfigurationChanged(context,newConfig);
  }
  
 /**
  * Checks the bean and then eleven of its fields in a fixed order and stops at the first null, so
  * each call shows at most one toast. For example, a bean missing both the server name and the
  * role level reports only the server name. Only null is tested, so empty strings pass, and it
  * returns true only when every tested value is non-null.
  */
 private boolean validateRoleInfo(Activity context,RoleInfoBean roleInfoBean){
		boolean isPass=false;

		// The bean itself is tested first, so none of the getters below is ever called on null.
		if (roleInfoBean == null) {
			Toast.makeText(context, "角色信息不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_type() == null) {
			Toast.makeText(context, "数据类型不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getServer_id()== null) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getServer_name() == null) {
			Toast.makeText(context, "所在服务器名称不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_id() == null) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_name() == null) {
			Toast.makeText(context, "角色名称不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getParty_name()== null) {
			Toast.makeText(context, "工会、帮派名称不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_level() == null) {
			Toast.makeText(context, "角色等级不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_vip() == null) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRole_balence()== null) {
			Toast.makeText(context, "用户游戏币余额不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRolelevel_ctime() == null) {
			Toast.makeText(context, "创建角色的时间不能为空！", Toast.LENGTH_SHORT).show();
		} else if (roleInfoBean.getRolelevel_mtime() == null) {
			Toast.makeText(context, "角色等级变化时间不能为空！", Toast.LENGTH_SHORT).show();
		} else {
				isPass = true;
			}
		return isPass;
 }



}
