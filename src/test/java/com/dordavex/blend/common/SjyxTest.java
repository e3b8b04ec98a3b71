/*
 * Drives the Sjyx entry points the way a game would: init, login, account binding, role reporting,
 * logout and lifecycle calls. Each test checks both what the player sees (dialogs, toasts,
 * screens) and what BlendServer recorded. The tests rely on members inherited from BlendTestBase:
 * the game activity, the results list that listener callbacks append to, and loginResult, which a
 * login callback fills. Asynchronous steps are awaited with waitFor conditions. Server fields are
 * changed before init so that the SDK receives the scenario under test.
 */
package com.dordavex.blend.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.blend.BlendTestBase;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.stub.BlendServer;
import com.galretec.stub.GalretecServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import android.view.ViewGroup;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.UpdateDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import launch.BlendHostActivity;

/** The self SDK's jobs as a game reaches them through Sjyx, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SjyxTest extends BlendTestBase {

	@Test
	public void initShowsTheNoticeThenReportsSuccess() throws Exception {
		init();
		Dialog notice = ShadowDialog.getLatestDialog();
		// The notice must be showing before any init result exists. results stays empty until the
		// notice is closed, so the success callback depends on dismissing it.
		assertTrue(notice.isShowing());
		assertTrue(results.isEmpty());
		find(notice, "close").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals("[init:success]", results.toString());
		// AppConfig.initialized is checked only after the callback, so it reflects a completed
		// init.
		assertTrue(AppConfig.initialized);
	}

	@Test
	public void initUpdateDialogOptionalContinuesForcedOpensTheDownload() throws Exception {
		// installApp "2" gives the optional update: its next button dismisses it and init goes on
		// to the notice and success. The second round sets "1", which gives the forced update with
		// its next button hidden.
		BlendServer.current().installApp = "2";
		BlendServer.current().updatePage = "<p>新版本 2.0</p>";
		init();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		find(update, "next_button_updata").performClick();
		find(ShadowDialog.getLatestDialog(), "close").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals("[init:success]", results.toString());

		results.clear();
		BlendServer.current().installApp = "1";
		BlendServer.current().notice = "";
		init();
		// The earlier dialog is excluded because getLatestDialog would otherwise still return the
		// optional UpdateDialog from the first round.
		waitFor(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog forced = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, find(forced, "next_button_updata").getVisibility());
		find(forced, "button_updata").performClick();
		// The forced update's download button starts a VIEW intent from the game. results is still
		// empty after the looper idles, so a forced update never reports init.
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		ShadowLooper.idleMainLooper();
		assertTrue(results.isEmpty());
	}

	@Test
	public void initRefusedByTheServerReportsFail() throws Exception {
		// With initOpen false the server refuses init, and the SDK still calls back with fail.
		BlendServer.current().initOpen = false;
		init();
		waitFor(() -> !results.isEmpty());
		assertEquals("[init:fail]", results.toString());
	}

	@Test
	public void loginBeforeInitOnlyAsksForInit() throws Exception {
		// Without init, login opens no screen (null) and only shows a toast.
		assertNull(login());
		assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstLoginUsesTheGuestAccountThenQueuesTheNoticeAndTheVisitorPrompt() throws Exception {
		// The notice URL is built from the blend.host system property.
		BlendServer.current().loginNotice = "http://" + System.getProperty("blend.host") + "/V9/Basic/Notice";
		initDone();
		Activity screen = login();
		assertNotNull(find(screen, "btn_userlogin"));
		// btn_login on the first screen logs in with the guest account. userType 1, the name
		// stored under the returned uid, and login state 1 confirm it.
		find(screen, "btn_login").performClick();
		waitFor(() -> loginResult != null);
		LoginMessageInfo info = (LoginMessageInfo) loginResult;
		assertEquals("success", info.getResult());
		assertEquals(1, info.getUserType());
		assertEquals(BlendServer.current().byUid(info.getUid()).userName, info.getUserName());
		assertEquals(1, Sjyx.getLoginState(game));
		// The notice shows first, and only closing it brings up the visitor prompt, so the two
		// dialogs are queued one after the other.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("公告", ((TextView) find(notice, "tv_Title")).getText().toString());
		find(notice, "close").performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) find(prompt, "usertip")).getText().toString().contains("游客"));
	}

	/**
	 * Common first step for the tests below: init, guest login, then the uid that the server
	 * assigned.
	 */
	private String loginAsGuest() throws Exception {
		initDone();
		find(login(), "btn_login").performClick();
		waitFor(() -> loginResult != null);
		return ((LoginMessageInfo) loginResult).getUid();
	}

	@Test
	public void afterLoginTheQueueBindsThePhoneThenAsksForTheRealName() throws Exception {
		String uid = loginAsGuest();
		// Cancelling the visitor prompt moves the queue on to the phone-binding IdentifyDialog.
		find(ShadowDialog.getLatestDialog(), "btn_cancel").performClick();
		Dialog identify = ShadowDialog.getLatestDialog();
		assertTrue(identify instanceof IdentifyDialog);
		assertEquals("手机绑定", ((TextView) find(identify, "tv_rn_title")).getText().toString());
		((EditText) find(identify, "et_rn_name")).setText("13600002222");
		find(identify, "btn_rn_send").performClick();
		// The code is read back from BlendServer only after the dialog reports it was sent,
		// because the server creates it on that request.
		waitFor(() -> "验证码已发送".contentEquals(((TextView) find(identify, "tv_rn_toast")).getText()));
		((EditText) find(identify, "et_verification_code")).setText(BlendServer.current().code("13600002222"));
		find(identify, "btn_bind_identify").performClick();
		waitFor(() -> !identify.isShowing());
		// The binding is checked on the server: the account under this uid now holds the mobile
		// number.
		assertEquals("13600002222", BlendServer.current().byUid(uid).mobile);

		// loginResult is reset so the wait below sees the second login's callback, not the first.
		loginResult = null;
		Activity screen = login();
		// The second login, from the saved-account button, now asks for the real name because the
		// phone is already bound.
		find(screen, "useelogin").performClick();
		waitFor(() -> loginResult != null);
		Dialog realName = ShadowDialog.getLatestDialog();
		assertEquals("实名认证", ((TextView) find(realName, "tv_rn_title")).getText().toString());
		((EditText) find(realName, "et_rn_name")).setText("张三");
		((EditText) find(realName, "et_rn_id")).setText("110105194912310021");
		find(realName, "btn_bind_identify").performClick();
		waitFor(() -> !realName.isShowing());
		assertEquals("张三", BlendServer.current().byUid(uid).realName);
	}

	@Test
	public void roleReportWelcomeLogoutAndLifecycle() throws Exception {
		// Login state is 0 before any login. The role reported at this point must never reach the
		// server, as the role0 check below shows.
		assertEquals(0, Sjyx.getLoginState(game));
		Sjyx.setExtData(game, "", "1", "role0", "剑客", "1", "s1", "一区", "0", "0", "");
		String uid = loginAsGuest();
		String name = BlendServer.current().byUid(uid).userName;
		Sjyx.setExtData(game, "", "1", "role7", "剑客", "12", "s1", "一区", "100", "3", "天下会");
		// The role report is sent asynchronously and is recorded on the server as
		// userName:roleId:roleName:level.
		waitFor(() -> BlendServer.current().roleReports().contains(name + ":role7:剑客:12"));
		assertTrue(BlendServer.current().roleReports().contains(name + ":role7:剑客:12"));
		assertFalse(BlendServer.current().roleReports().toString().contains(":role0:"));

		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object data) {
				results.add("logout:" + data);
			}
		});
		// what the user centre's "切换账号" posts
		BlendSdk.getInstance().sendDelayedMessage(BlendSdk.WHAT_LOGOUT, "切换账号", 500);
		// The logout message is delayed by 500 ms. Idling without moving the clock leaves it
		// pending, and advancing 500 ms delivers it to onLogout with the posted text.
		ShadowLooper.idleMainLooper();
		assertFalse(results.contains("logout:切换账号"));
		ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(results.contains("logout:切换账号"));

		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		int children = decor.getChildCount();
		// startWelcomanie adds exactly one view to the game window's decor.
		Sjyx.startWelcomanie(game);
		assertEquals(children + 1, decor.getChildCount());

		// The log is cleared so only the entries from pause and stop under tag "kk" are checked.
		// Each one is a lifecycle line followed by its event line, in that order.
		ShadowLog.clear();
		Sjyx.onPause(game);
		Sjyx.onstop(game);
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kk")) {
			log.append(item.msg).append('\n');
		}
		assertTrue(log.toString(), log.toString().contains("lifecycle onPause\nevent pause:Activity\n"));
		assertTrue(log.toString(), log.toString().contains("lifecycle onStop\nevent stop:Activity\n"));
	}
}
