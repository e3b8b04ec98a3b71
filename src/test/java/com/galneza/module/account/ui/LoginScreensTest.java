package com.galneza.module.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.LoginAcivity;
import com.galneza.config.SdkConfig;
import com.galneza.data.InitDao;
import com.galneza.user.UserManager;
import com.galneza.wight.WebViewDialog;
import com.google.gson.Gson;
import com.sj.blend.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The login, registration and recovery screens that Sjyx.login opens, as far as they run without
 * the server: every request they make stops where it must be signed (SecretKeys' material stays
 * hidden), and Retrofit reports the unsigned form as "Field map was null.".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

	private Activity screen;
	private Intent loginIntent;

	/** Init, then its reply applied as the init callback applies it, then Sjyx.login's screen. */
	@Before
	public void setUp() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Sjyx.initInterface(game, 1002, "galneza_demo_key", "", false, null);
		idle();
		SdkConfig.saveUserInfo(game, new Gson().fromJson("{\"phone\":\"400-100\",\"QQ\":\"12345\","
				+ "\"agreement\":\"http://a.example/agreement\",\"privacy\":\"http://a.example/privacy\"}", InitDao.class));
		UserManager.getInstance().saveAccount("player1", "pw1");
		Sjyx.login(game, new LoginInfo(), new ApiListenerInfo());
		loginIntent = shadowOf(game).getNextStartedActivity();
		screen = Robolectric.buildActivity(LoginAcivity.class, loginIntent).setup().get();
		idle();
	}

	private void idle() {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
		}
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void savedAccountAndAccountLogin() {
		assertEquals("player1", text(R.id.usernamedt));
		click(R.id.imgBtn_49);
		assertEquals("player1", text(R.id.et_userName));
		assertEquals("pw1", text(R.id.et_pwd));

		((EditText) screen.findViewById(R.id.et_pwd)).setText("");
		ShadowToast.reset();
		click(R.id.btn_login);
		assertNull(ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.et_pwd)).setText("pw1");
		click(R.id.btn_login);
		assertEquals("Field map was null.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	/** The dropdown picks a saved account; deleting the last one leaves the one-tap login screen. */
	@Test
	public void dropdownPickDeleteAndOneTapScreen() {
		UserManager.getInstance().saveAccount("player2", "pw2");
		screen = Robolectric.buildActivity(LoginAcivity.class, loginIntent).setup().get();
		idle();
		LoginFragment3 saved = (LoginFragment3) screen.getFragmentManager().findFragmentById(R.id.contentFrame);
		click(R.id.sjpulldown);
		ListPopupWindow popup = saved.accountPopup;
		assertEquals(2, popup.getListView().getAdapter().getCount());
		popup.performItemClick(1);
		assertEquals("player1", text(R.id.usernamedt));

		for (int i = 0; i < 2; i++) {
			click(R.id.sjpulldown);
			saved.accountPopup.getListView().getAdapter().getView(0, null, saved.accountPopup.getListView())
					.findViewById(R.id.user_delete_iv).performClick();
			idle();
		}
		assertTrue(UserManager.getInstance().getAccounts().isEmpty());
		assertTrue(screen.getFragmentManager().findFragmentById(R.id.contentFrame) instanceof QuickLoginFragment);
		click(R.id.btn_userlogin);
		assertTrue(screen.getFragmentManager().findFragmentById(R.id.contentFrame) instanceof LoginFragment4);
	}

	/**
	 * Phone registration: a bad number is refused; the code request stops unsigned, and with the
	 * code the server would send handed to the screen (onCodeSent), the button counts down, a
	 * wrong code is refused and the right one goes to the phone registration request. The
	 * agreement and privacy pages show init's addresses.
	 */
	@Test
	public void registration() {
		click(R.id.imgBtn_49);
		click(R.id.tv_btn_register);
		click(R.id.rbtn_phone_reg);
		((EditText) screen.findViewById(R.id.et_username_phone)).setText("123");
		click(R.id.tv_btn_code);
		assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.et_username_phone)).setText("13800000000");
		click(R.id.tv_btn_code);
		assertEquals("Field map was null.", ShadowToast.getTextOfLatestToast());

		RegisterFragment2 register = (RegisterFragment2) screen.getFragmentManager().findFragmentById(R.id.contentFrame);
		register.onCodeSent("13800000000", "4321");
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("58s", text(R.id.tv_btn_code));
		((EditText) screen.findViewById(R.id.et_pwd_code_phone)).setText("1111");
		click(R.id.btn_phone_reg);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.et_pwd_code_phone)).setText("4321");
		ShadowToast.reset();
		click(R.id.btn_phone_reg);
		assertEquals("Field map was null.", ShadowToast.getTextOfLatestToast());

		click(R.id.tvBtn_agreement);
		Dialog page = ShadowDialog.getLatestDialog();
		assertTrue(page instanceof WebViewDialog);
		assertEquals("http://a.example/agreement",
				shadowOf((WebView) page.findViewById(R.id.wv_privacy_and_pgreement)).getLastLoadedUrl());
		page.dismiss();
		click(R.id.tvBtn_pricy);
		assertEquals("http://a.example/privacy", shadowOf((WebView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.wv_privacy_and_pgreement)).getLastLoadedUrl());
	}

	@Test
	public void passwordRecovery() {
		click(R.id.imgBtn_49);
		click(R.id.tv_btn_find_pwd);
		((RadioButton) screen.findViewById(R.id.rbtn_custom)).setChecked(true);
		idle();
		assertEquals("400-100", text(R.id.tv_phone));
		assertEquals("12345", text(R.id.tv_QQ));

		((RadioButton) screen.findViewById(R.id.rbtn_phone_find)).setChecked(true);
		idle();
		click(R.id.btn_get_pwd);
		assertEquals("请输入账户以及电话号码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.et_phone).getVisibility());
	}
}
