package com.galneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.galneza.component.PaymentActivity;
import com.galneza.component.UserActicity;
import com.galneza.config.SdkConfig;
import com.galneza.data.LoginDao;
import com.galneza.main.GameSdk;
import com.galneza.module.pay.webview.PayWebFragment;
import com.galneza.module.user.fragment.UserWebfragment;
import com.galneza.module.user.fragment.SjJavaScriptInterface;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.ExitDialog2;
import com.galneza.wight.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj.blend.R;
import com.tencent.tmselfupdatesdk.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The galneza self SDK's pay, user centre and exit as a game reaches them through Sjyx. */
@RunWith(RobolectricTestRunner.class)
public class SjyxPayTest {

	private Activity game;
	private final List<String> results = new ArrayList<>();
	private final ApiListenerInfo payListener = new ApiListenerInfo() {
		@Override
		public void onSuccess(Object o) {
			results.add("pay " + o);
		}
	};

	@Before
	public void setUp() throws Exception {
		Field instance = GameSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Field loggedIn = UserManager.class.getDeclaredField("loggedInName");
		loggedIn.setAccessible(true);
		loggedIn.set(UserManager.getInstance(), null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle() {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Init, then the login reply that the server cannot send, handed in as the login screen hands
	 * it on (message 49001).
	 */
	private void login() {
		Sjyx.initInterface(game, 1002, "galneza_demo_key", "", false, null);
		idle();
		BaseData<LoginDao> reply = new Gson().fromJson("{\"Result\":true,\"Msg\":\"ok\",\"Data\":{\"uid\":\"u7\","
				+ "\"userName\":\"player7\",\"token\":\"tk7\",\"EncryptToken\":\"et7\",\"notice\":{}}}",
				new TypeToken<BaseData<LoginDao>>() { }.getType());
		GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, reply);
		idle();
	}

	private ActivityController<PaymentActivity> open(Intent screen) {
		assertEquals(PaymentActivity.class.getName(), screen.getComponent().getClassName());
		ActivityController<PaymentActivity> pay = Robolectric.buildActivity(PaymentActivity.class, screen).setup();
		idle();
		return pay;
	}

	/**
	 * The pay screen (after login: the uid is the player's) shows the amount and asks GetConfig
	 * for the channels; that request cannot be signed (the RSA key of SecretKeys stays hidden), so
	 * Retrofit gets no form, the screen shows its error and closes: the cancelled pay, the game
	 * hears "close".
	 */
	@Test
	public void payStopsAtTheChannelListAndClosingTellsTheGame() {
		login();
		SjyxPaymentInfo info = new SjyxPaymentInfo();
		info.setUid("");
		info.setAppId(1002);
		info.setAppKey("galneza_demo_key");
		info.setAmount("6");
		info.setBillNo("b1");
		Sjyx.payment(game, info, payListener);
		ActivityController<PaymentActivity> screen = open(shadowOf(game).getNextStartedActivity());
		PaymentActivity pay = screen.get();

		assertEquals("6.0元", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
		assertEquals("u7", ((PaymentInfo) pay.getIntent().getParcelableExtra("sj_pay_info")).getUid());
		assertEquals(1002, SdkConfig.payAppId);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Field map was null.", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		screen.pause().stop().destroy();
		idle();
		assertEquals("[pay close]", results.toString());
	}

	/** Exit (its buttons are in SjyxTest): the ad image opens its link and leaves the dialog up. */
	@Test
	public void exitAdImageOpensItsLink() {
		game.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE).edit()
				.putString("exitUrl", "http://ad.example/game").commit();
		Sjyx.exit(game, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ExitDialog);
		dialog.findViewById(R.id.iv_exit).performClick();
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://ad.example/game", ad.getDataString());
		assertTrue(dialog.isShowing());
	}

	/**
	 * The user centre page of the signed-in player, and what its JS interface does on this side:
	 * title, toast, copy, phone and QQ, re-pay of a bill (anewPay, which stops where it must be
	 * signed; its close asks first) and switch account.
	 */
	@Test
	public void userCentreAndItsJsInterface() throws Exception {
		login();
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object o) {
				results.add("logout " + o);
			}
		});

		UserActicity centre = Robolectric.buildActivity(UserActicity.class,
				UserActicity.getCreateIntent(game, UserActicity.Page.PAGE_RECORD, "")).setup().get();
		idle();
		WebView page = (WebView) centre.findViewById(R.id.webview);
		assertEquals("https://api.sdk.partner.example/V9/Sdk/Account/uid/u7/app/1002/tk/" + SdkConfig.encryptToken
				+ "/ver/32/platform/jbg#2", shadowOf(page).getLastLoadedUrl());
		SjJavaScriptInterface js =
				(SjJavaScriptInterface) shadowOf(page).getJavascriptInterface("DordavexJSInterface");

		js.setTitle("充值记录");
		idle();
		assertEquals("充值记录", ((TextView) centre.findViewById(R.id.tv_Title)).getText().toString());
		js.toast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		js.copyOrder("B100");
		ClipboardManager clip = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("B100", clip.getPrimaryClip().getItemAt(0).getText().toString());
		js.callQQ("无");
		assertEquals("QQ格式错误", ShadowToast.getTextOfLatestToast());
		js.call("客服 4001002000");
		assertEquals("tel:4001002000", shadowOf(centre).getNextStartedActivity().getDataString());

		js.callWechat("sjgame");
		assertEquals("com.tencent.mm", shadowOf(centre).getNextStartedActivity().getComponent().getPackageName());
		assertEquals("打开微信搜索公众号", ShadowToast.getTextOfLatestToast());
		js.startWeb("http://page.example/news", true);
		idle();
		UserWebfragment news = (UserWebfragment) centre.getFragmentManager().findFragmentById(R.id.contentFrame);
		assertEquals("http://page.example/news",
				shadowOf((WebView) news.getView().findViewById(R.id.webview)).getLastLoadedUrl());
		centre.getFragmentManager().popBackStackImmediate();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, centre.getRequestedOrientation());
		js.startApp("com.other.game", "http://dl.example/game.apk");
		assertEquals("正在下载应用...", ShadowToast.getTextOfLatestToast());
		DownloadManager downloads = (DownloadManager) centre.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("http://dl.example/game.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

		js.reCharge("B100");
		Intent repay = shadowOf(centre).getNextStartedActivity();
		PaymentActivity pay = open(repay).get();
		assertEquals("订单", ((TextView) pay.findViewById(R.id.paybase_title)).getText().toString());
		WebView bill = (WebView) pay.findViewById(R.id.wv_pay);
		assertTrue(shadowOf(bill).getLastLoadData().data.contains("正在尝试中..."));
		assertEquals("Field map was null.", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		// the quick-pay reply the server cannot send, handed on as QuickPaySubscriber does: the
		// decoded order goes to Alipay, whose stand-in answers unpaid
		PayWebFragment quickPay = (PayWebFragment) pay.getFragmentManager().findFragmentById(R.id.contentFrame);
		quickPay.onStatusResult("alipayquick", "biz%3D1");
		LocalServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
		assertEquals("支付失败:6001 信息:..", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.paybase_close).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof ExitDialog2);
		assertEquals("确认充值完成了？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
		confirm.findViewById(R.id.btn_accept).performClick();
		assertFalse(confirm.isShowing());

		js.switchLogin();
		// posted for uptime 500 ms (sendEmptyMessageAtTime), which Robolectric's clock has not reached
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(centre.isFinishing());
		assertEquals("[logout 切换账号]", results.toString());
	}
}
