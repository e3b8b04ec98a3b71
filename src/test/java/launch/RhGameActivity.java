/*
 * Gives the RH fusion example game one button per SDK call. Every call goes through the BlendSdk
 * singleton, mostly through its methods ending in 2. onCreate adds the buttons, calls
 * onActivityCreate and then runs init once. Only a successful init registers the logout listener
 * and shows the welcome screen. Every lifecycle step is forwarded after its super call, including
 * onNewIntent and onActivityResult.
 */
package launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordavex.blend.BlendSdk;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.rh.entity.GameRoleInfo;

/**
 * Example game for the RH fusion layer: it does the game's part only (init, login, pay, role report, switch
 * account, exit, lifecycle) through com.dordavex.blend.BlendSdk and shows what the callbacks return. The
 * channel (SWGame SDK or self SDK) is the one the fusion server names at init.
 */
public class RhGameActivity extends GameHostActivity {

	public static final int APP_ID = 1001;
	/**
	 * Launcher passes this key to FusionServer.useGame, so the server side follows any change made
	 * here.
	 */
	public static final String APP_KEY = "blend_demo_key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addButton("初始化", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				init();
			}
		});
		addButton("登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		addButton("支付", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay("6");
			}
		});
		addButton("上报角色", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				role("enterServer");
			}
		});
		addButton("切换账号", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches account with an empty string argument and logs nothing itself; a logout
				// notice can only come through the listener registered after init.
				BlendSdk.getInstance().switchUser2(RhGameActivity.this, "");
			}
		});
		addButton("退出", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
		BlendSdk.getInstance().onActivityCreate(this);
		init();
	}

	public void init() {
		BlendSdk.getInstance().init(this, APP_ID, APP_KEY, "demo", true, new InitListener() {
			@Override
			public void Success(String msg) {
				show("初始化: " + msg);
				// The listener is set only after a successful init, so this activity reports no
				// logout that happens before that.
				BlendSdk.getInstance().setUserListener(new UserApiListenerInfo() {
					@Override
					public void onLogout(Object data) {
						show("注销: " + data);
					}
				});
				// The welcome here follows init, whereas the blend example starts it after login.
				BlendSdk.getInstance().showWelcome(RhGameActivity.this);
			}

			@Override
			public void fail(String msg) {
				show("初始化失败: " + msg);
			}
		});
	}

	public void login() {
		LoginInfo info = new LoginInfo();
		info.setAppid(APP_ID);
		info.setAppkey(APP_KEY);
		info.setServer_id("1");
		info.setAgent("");
		info.setOritation("landscape");
		BlendSdk.getInstance().login2(this, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				if (result instanceof LoginMessageInfo) {
					LoginMessageInfo m = (LoginMessageInfo) result;
					// Unlike the galneza example, this also prints the message field.
					show("登录: " + m.getResult() + " uid=" + m.getUid() + " " + m.getUserName() + " " + m.getMessage());
				} else {
					show("登录: " + result);
				}
			}
		});
	}

	/**
	 * The amount is passed through as text, and the button passes "6". Bill numbers are "cp" plus
	 * the current milliseconds.
	 */
	public void pay(String amount) {
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.setAppId(APP_ID);
		info.setAppKey(APP_KEY);
		info.setAmount(amount);
		info.setBillNo("cp" + System.currentTimeMillis());
		info.setProductId("gold60");
		info.setProductname("60金币");
		info.setServerId("1");
		info.setExtraInfo("ext");
		BlendSdk.getInstance().pay(this, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				show("支付: " + result);
			}
		});
	}

	/**
	 * The scene string goes into the role info as its scene id; the button passes "enterServer".
	 * setGameRoleInfo2 has no callback, so the log line follows the call whatever its outcome.
	 */
	public void role(String scene) {
		GameRoleInfo role = new GameRoleInfo();
		role.setScene_Id(scene);
		role.setRoleId("role1001");
		role.setRoleName("剑客");
		role.setRoleLevel("12");
		role.setZoneId("1");
		role.setZoneName("一区");
		role.setBalance("100");
		role.setVip("3");
		role.setPartyName("天下会");
		BlendSdk.getInstance().setGameRoleInfo2(this, role);
		show("上报角色: " + scene);
	}

	public void exit() {
		BlendSdk.getInstance().exit2(this, new ExitListener() {
			@Override
			public void ExitSuccess(String msg) {
				show("退出: " + msg);
			}

			@Override
			public void fail(String msg) {
				show("退出取消: " + msg);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		BlendSdk.getInstance().onStart2(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BlendSdk.getInstance().onResume2(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BlendSdk.getInstance().onPause2(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BlendSdk.getInstance().onStop2(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		BlendSdk.getInstance().onRestart2(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BlendSdk.getInstance().onDestroy2(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The only forwarded event that passes no activity.
		BlendSdk.getInstance().onNewIntent2(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BlendSdk.getInstance().onActivityResult2(this, requestCode, resultCode, data);
	}
}
