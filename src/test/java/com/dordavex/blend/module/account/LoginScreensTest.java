/*
 * Walks the login activity's fragments: the saved-account screen, the account form, phone and
 * account registration, the agreement pages, and password recovery by phone, by security question
 * and through the contact tab. Helpers look up views and fragments by resource name through
 * getIdentifier. Each click idles the main looper so that the fragment change or dialog it
 * triggers has run before the next assertion. Account names and passwords come from
 * AppConfig.credentials, which holds the guest account after init, and from BlendServer. Server
 * state is read back to prove that a registration, bind or password change took effect.
 */
package com.dordavex.blend.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavex.blend.BlendTestBase;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.wight.PrivacyDialog;
import com.dordavex.stub.BlendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The login, registration and password recovery screens that Sjyx.login opens. */
public class LoginScreensTest extends BlendTestBase {

	/**
	 * Idles first because fragment replacement commits asynchronously. The fragment in
	 * contentFrame is the screen now shown, or null if there is none.
	 */
	private Fragment shown(Activity screen) {
		ShadowLooper.idleMainLooper();
		return screen.getFragmentManager().findFragmentById(screen.getResources().getIdentifier("contentFrame", "id", screen.getPackageName()));
	}

	private void type(Activity screen, String id, String text) {
		((EditText) find(screen, id)).setText(text);
	}

	/**
	 * Idling after the click lets the transaction or callback it posted run before the caller
	 * asserts.
	 */
	private void click(Activity screen, String id) {
		find(screen, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits until the login listener fills loginResult, then casts it. Callers reset loginResult
	 * to null before a second login so an old result is not returned.
	 */
	private LoginMessageInfo awaitLogin() throws Exception {
		waitFor(() -> loginResult != null);
		return (LoginMessageInfo) loginResult;
	}

	/** Init, then the first login screen's account login form. */
	private Activity accountForm() throws Exception {
		initDone();
		Activity screen = login();
		// btn_userlogin on the first screen switches to the account form, which is
		// RegisterFragment3.
		click(screen, "btn_userlogin");
		assertTrue(shown(screen) instanceof RegisterFragment3);
		return screen;
	}

	@Test
	public void savedAccountScreenPrefillsPicksDeletesAndLogsIn() throws Exception {
		initDone();
		// The credentials already hold the guest name before the first login, and the guest login
		// must return that same name.
		String guest = (String) AppConfig.credentials.get("userName");
		click(login(), "btn_login");
		assertEquals(guest, awaitLogin().getUserName());

		loginResult = null;
		Activity screen = login();
		// After one login, the login screen opens on the saved-account fragment with the last
		// account filled in.
		LoginFragment3 saved = (LoginFragment3) shown(screen);
		assertEquals(guest, ((EditText) find(screen, "usernamedt")).getText().toString());
		click(screen, "sjpulldown");
		ListPopupWindow popup = saved.accountPopup;
		assertTrue(popup.isShowing());
		// One saved account gives exactly one popup row, and picking it closes the popup.
		assertEquals(1, popup.getListView().getAdapter().getCount());
		popup.performItemClick(0);
		assertFalse(popup.isShowing());
		click(screen, "useelogin");
		assertEquals("success", awaitLogin().getResult());
		assertEquals(guest, ((LoginMessageInfo) loginResult).getUserName());

		screen = login();
		saved = (LoginFragment3) shown(screen);
		click(screen, "sjpulldown");
		// The row view is built straight from the adapter to reach its delete icon. Deleting the
		// only saved account falls back to LoginFragment2.
		View row = saved.accountPopup.getListView().getAdapter().getView(0, null, saved.accountPopup.getListView());
		assertEquals(guest, ((TextView) row.findViewById(screen.getResources().getIdentifier("usertv", "id", screen.getPackageName()))).getText().toString());
		row.findViewById(screen.getResources().getIdentifier("user_delete_iv", "id", screen.getPackageName())).performClick();
		assertTrue(shown(screen) instanceof LoginFragment2);
	}

	@Test
	public void accountLoginIgnoresEmptyFieldsAndRefusesAWrongPassword() throws Exception {
		Activity screen = accountForm();
		String guest = (String) AppConfig.credentials.get("userName");
		// An empty user name is rejected before any request is made, so no toast appears.
		type(screen, "et_userName", "");
		click(screen, "btn_login");
		assertNull(ShadowToast.getLatestToast());

		type(screen, "et_userName", guest);
		type(screen, "et_pwd", "wrong-password");
		click(screen, "btn_login");
		// The wrong password reaches the server, and its answer shows as the toast. The correct
		// password then logs in and finishes the login activity.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

		type(screen, "et_pwd", (String) AppConfig.credentials.get("password"));
		click(screen, "btn_login");
		assertEquals(guest, awaitLogin().getUserName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void phoneRegistrationChecksTheSmsCodeThenLogsIn() throws Exception {
		Activity screen = accountForm();
		click(screen, "tv_btn_register");
		// tv_btn_register opens phone registration. Registering before any code was requested is
		// refused with a toast.
		assertTrue(shown(screen) instanceof RegisterFragment2);
		click(screen, "btn_phone_reg");
		assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());

		type(screen, "et_username_phone", "13912345678");
		click(screen, "tv_btn_code");
		// smsState 2 marks that the code request was answered. The code then exists on the server,
		// and the button becomes a countdown ending in "S" that ignores clicks.
		waitFor(() -> ((RegisterFragment2) shown(screen)).smsState == 2);
		String code = BlendServer.current().code("13912345678");
		assertNotNull(code);
		TextView codeButton = (TextView) find(screen, "tv_btn_code");
		assertFalse(codeButton.isClickable());
		assertTrue(codeButton.getText().toString().endsWith("S"));

		// Picks a wrong code that differs from the real one whatever the server generated.
		type(screen, "et_pwd_code_phone", "000000".equals(code) ? "111111" : "000000");
		click(screen, "btn_phone_reg");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(screen, "et_pwd_code_phone", code);
		click(screen, "btn_phone_reg");
		waitFor(() -> shown(screen) instanceof RegisterFragment3);
		// A successful phone registration logs in with the phone number as user name and the SMS
		// code as password, as the server confirms.
		assertEquals("手机注册成功，验证码为密码，请妥善保管", ShadowToast.getTextOfLatestToast());
		assertEquals("13912345678", awaitLogin().getUserName());
		assertEquals(code, BlendServer.current().password("13912345678"));
		// Moving the clock 61 s outlasts the countdown, after which the button shows its original
		// text again.
		ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("获取验证码", codeButton.getText().toString());
	}

	@Test
	public void accountRegistrationLogsInAndShowsTheAgreement() throws Exception {
		Activity screen = accountForm();
		click(screen, "tv_btn_register");
		// Each pair is a link id and the title its page must carry. The URL loaded into the
		// dialog's WebView is fetched and its title checked.
		String[][] pages = {{"tvBtn_agreement", "用户协议"}, {"tvBtn_pricy", "隐私政策"}};
		for (String[] page : pages) {
			click(screen, page[0]);
			Dialog shown = ShadowDialog.getLatestDialog();
			assertTrue(shown instanceof PrivacyDialog);
			String url = shadowOf((WebView) find(shown, "wv_privacy_and_pgreement")).getLastLoadedUrl();
			assertTrue(url, fetch(url, null).contains("<title>" + page[1] + "</title>"));
			shown.dismiss();
		}

		((RadioGroup) find(screen, "rbgp_reg")).check(screen.getResources().getIdentifier("rbtn_sj_reg", "id", screen.getPackageName()));
		// Checking rbtn_sj_reg above switches the form to account registration, which logs the new
		// account straight in.
		type(screen, "et_username_sj", "player01");
		type(screen, "et_pwd_sj", "secret01");
		click(screen, "btn_sj_reg");
		waitFor(() -> shown(screen) instanceof RegisterFragment3);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("player01", awaitLogin().getUserName());
	}

	@Test
	public void passwordRecoveryByPhoneBySecurityQuestionAndContactPage() throws Exception {
		Activity screen = accountForm();
		String guest = (String) AppConfig.credentials.get("userName");
		// The guest first gets a bound phone and a security question on the server, because both
		// recovery paths need them.
		BlendServer.current().bindPhone(guest, "13700001111");
		BlendServer.current().setSecurityQuestion(guest, "我的小学", "实验小学");
		click(screen, "tv_btn_find_pwd");
		assertTrue(shown(screen) instanceof FindPwdFragment);

		type(screen, "et_username_phone", guest);
		type(screen, "et_phone", "13700001111");
		click(screen, "btn_get_pwd");
		waitFor(() -> "新密码已发送到您的手机".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Phone recovery sets the password to the code sent to the bound phone.
		assertEquals(BlendServer.current().code("13700001111"), BlendServer.current().password(guest));

		((RadioGroup) find(screen, "rbgp_reg")).check(screen.getResources().getIdentifier("rbtn_seurity_find", "id", screen.getPackageName()));
		type(screen, "et_userName_sec", guest);
		click(screen, "tv_sec");
		// customTab is the security-question tab. Its questionPopup is private and is reached by
		// reflection. Clicking tv_sec loads the questions asynchronously, so the test waits for
		// the popup to show.
		Object page = ((FindPwdFragment) shown(screen)).customTab;
		Field popupField = page.getClass().getDeclaredField("questionPopup");
		popupField.setAccessible(true);
		waitFor(() -> ((ListPopupWindow) popupField.get(page)).isShowing());
		((ListPopupWindow) popupField.get(page)).performItemClick(0);
		// Picking the first item puts its question into tv_sec. The right answer plus a new
		// password then changes the password stored on the server.
		assertEquals("我的小学", ((TextView) find(screen, "tv_sec")).getText().toString());
		type(screen, "et_sec_ans", "实验小学");
		type(screen, "et_pwd_sec", "newpass88");
		click(screen, "btn_pwd_sec");
		waitFor(() -> "密码修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("newpass88", BlendServer.current().password(guest));

		((RadioGroup) find(screen, "rbgp_reg")).check(screen.getResources().getIdentifier("rbtn_custom", "id", screen.getPackageName()));
		// The contact tab shows the service QQ and phone, and btn_call_phone dials that phone
		// through an intent with a tel: URI.
		assertEquals("客服QQ：800012345", ((TextView) find(screen, "tv_QQ")).getText().toString());
		assertTrue(((TextView) find(screen, "tv_phone")).getText().toString().contains("020-12345678"));
		click(screen, "btn_call_phone");
		assertEquals("tel:020-12345678", shadowOf(screen).getNextStartedActivity().getDataString());
	}
}
