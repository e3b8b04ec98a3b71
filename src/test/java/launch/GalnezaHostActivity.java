/*
 * Gives the galneza example game one button per SDK call. Game calls go through
 * com.galneza.common.Sjyx. Login state and lifecycle go through the GameSdk singleton, whose
 * onActivityCreate runs before the logout listener is set and init runs. Start, restart, resume,
 * pause and stop are forwarded after each super call. The login callback unpacks a
 * LoginMessageInfo when the SDK returns one.
 */
package launch;

import android.os.Bundle;
import android.view.View;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.galneza.common.Sjyx;
import com.galneza.main.GameSdk;

/**
 * Example game for the galneza self SDK: it does the game's part only (init, login, role report,
 * switch account, pay, exit) through com.galneza.common.Sjyx, login state and lifecycle through
 * com.galneza.main.GameSdk, and shows what the callbacks return.
 */
public class GalnezaHostActivity extends GameHostActivity {

	/**
	 * A different app id from the blend example's 1001, with its own key.
	 */
	public static final int APP_ID = 1002;
	public static final String APP_KEY = "galneza_demo_key";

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
		addButton("上报角色", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The galneza setExtData takes two trailing int arguments after the same ten
				// strings the blend one takes.
				Sjyx.setExtData(GalnezaHostActivity.this, "", "1", "role1002", "剑客", "12", "s1", "一区", "100", "3",
						"天下会", 0, 0);
				show("上报角色 已发送");
			}
		});
		addButton("登录状态", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read from GameSdk, not from Sjyx as the blend example does.
				show("登录状态: " + GameSdk.getInstance().getLoginState(GalnezaHostActivity.this));
			}
		});
		addButton("切换账号", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows nothing itself; the only logout output this activity has is the user
				// listener set in onCreate.
				Sjyx.logout(GalnezaHostActivity.this, "切换账号");
			}
		});
		addButton("支付", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		addButton("退出", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
		// Must come after super.onCreate and before any other SDK call in this method.
		GameSdk.getInstance().onActivityCreate(this);
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object data) {
				show("注销: " + data);
			}
		});
		init();
	}

	void init() {
		Sjyx.initInterface(this, APP_ID, APP_KEY, "", false, new InitListener() {
			@Override
			public void Success(String msg) {
				show("初始化: " + msg);
			}

			@Override
			public void fail(String msg) {
				show("初始化失败: " + msg);
			}
		});
	}

	void login() {
		LoginInfo info = new LoginInfo();
		info.setAppid(APP_ID);
		info.setAppkey(APP_KEY);
		info.setServer_id("1");
		info.setOritation("landscape");
		Sjyx.login(this, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				// Any other result type is logged through its toString.
				if (result instanceof LoginMessageInfo) {
					LoginMessageInfo m = (LoginMessageInfo) result;
					show("登录: " + m.getResult() + " uid=" + m.getUid() + " " + m.getUserName());
				} else {
					show("登录: " + result);
				}
			}
		});
	}

	/**
	 * Sends fewer fields than the blend example: no uid, product id or extra info.
	 */
	void pay() {
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.setAppId(APP_ID);
		info.setAppKey(APP_KEY);
		info.setServerId("1");
		// "bill" plus the current milliseconds, so taps within one millisecond repeat the same
		// bill number.
		info.setBillNo("bill" + System.currentTimeMillis());
		info.setAmount("6");
		info.setSubject("60元宝");
		info.setRoleid("role1002");
		info.setRolename("剑客");
		info.setLevel("12");
		info.setProductname("元宝");
		Sjyx.payment(this, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object result) {
				show("支付: " + result);
			}
		});
	}

	void exit() {
		Sjyx.exit(this, new ExitListener() {
			@Override
			public void ExitSuccess(String msg) {
				show("退出: " + msg);
			}

			@Override
			public void fail(String msg) {
				show("取消退出: " + msg);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameSdk.getInstance().onActivityStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GameSdk.getInstance().onActivityRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameSdk.getInstance().onActivityResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameSdk.getInstance().onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameSdk.getInstance().onActivityStop(this);
	}
}
