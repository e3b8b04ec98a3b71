/*
 * Opens RegisterRealNameActivity through RealNameApi.showRegisterRealName, as a game would, then
 * fills the form field by field. The first test checks that each missing input is refused by a
 * toast, in the order name, ID type, ID number, agreement, before a commit reaches the check
 * behind RealNameApi. The result dialog is reused for a refusal and for success, and only its
 * confirm button on success reports to the callback. The second test covers the agreement page and
 * that Back reports a cancel.
 */
package com.tencent.ysdk.module.realName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.framework.common.BaseRet;
import com.tencent.ysdk.libware.ui.res.ResourceUtil;
import com.tencent.ysdk.module.realName.impl.RegisterRealNameActivity;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
	/**
	 * Every result the callback gets is collected here, so tests can check both count and content.
	 */
	private final List<BaseRet> reported = new ArrayList<BaseRet>();
	private RegisterRealNameActivity form;

	@Before
	public void openForm() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		YSDKSystem.getInstance().onCreate(game);
		UserLoginRet login = new UserLoginRet();
		// The platform and nickname set here feed the form's opening description, checked at the
		// start of the first test.
		login.platform = 1;
		login.nick_name = "小明";
		RealNameApi.getInstance().showRegisterRealName(game, login, new RealNameCallback() {
			public void onResult(BaseRet ret) {
				reported.add(ret);
			}
		});
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The API only starts an activity; the test builds it from the captured intent.
		form = Robolectric.buildActivity(RegisterRealNameActivity.class, intent).setup().get();
	}

	/**
	 * Views are looked up by resource name through ResourceUtil.getId rather than by generated R
	 * ids.
	 */
	private TextView view(String id) {
		return (TextView) form.findViewById(ResourceUtil.getId(id));
	}

	/**
	 * Clicks commit and expects the given toast, meaning validation stopped before any
	 * registration attempt.
	 */
	private void commitExpecting(String toast) {
		view("com_tencent_ysdk_real_name_act_commit").performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formRefusesEmptyFieldsThenRegistersAndReportsSuccess() {
		assertTrue(view("com_tencent_ysdk_real_name_act_des1").getText().toString().startsWith("您正在使用QQ帐号 小明 登录游戏"));
		commitExpecting("请输入真实姓名");
		view("com_tencent_ysdk_real_name_act_name").setText("张三");
		commitExpecting("请选择证件类型");
		view("com_tencent_ysdk_real_name_act_identity_type").performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// The type picker offers five entries; item 0 is chosen and must show in the type field.
		assertEquals(5, picker.getListView().getCount());
		shadowOf(picker).clickOnItem(0);
		assertEquals("身份证", view("com_tencent_ysdk_real_name_act_identity_type").getText().toString());
		commitExpecting("请输入证件号码");
		view("com_tencent_ysdk_real_name_act_identity_num").setText("110105194912310021");
		commitExpecting("请先阅读并同意用户协议");
		((CheckBox) view("com_tencent_ysdk_real_name_agreement_check_box")).setChecked(true);

		// a wrong check digit is refused by the check behind RealNameApi and offered again
		view("com_tencent_ysdk_real_name_act_commit").performClick();
		// Lets the main looper show the result dialog that the commit posts.
		ShadowLooper.idleMainLooper();
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.isShowing());
		assertEquals("证件号码不正确", text(result, "com_tencent_ysdk_real_name_dialog_tips_des"));
		result.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_confirm")).performClick();
		assertFalse(result.isShowing());
		// A refused number is not reported to the game; the form stays open for another try.
		assertTrue(reported.isEmpty());

		// Only the final character changes, giving the number the check accepts.
		view("com_tencent_ysdk_real_name_act_identity_num").setText("11010519491231002x");
		view("com_tencent_ysdk_real_name_act_commit").performClick();
		ShadowLooper.idleMainLooper();
		// The same dialog object now shows the success text, so the earlier reference is reused.
		assertEquals("实名注册成功", text(result, "com_tencent_ysdk_real_name_dialog_tips"));
		TextView confirm = (TextView) result.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_confirm"));
		assertEquals("进入游戏", confirm.getText().toString());
		confirm.performClick();
		// Confirming success reports exactly once, with ret 0, and closes the form.
		assertEquals(1, reported.size());
		assertEquals(0, reported.get(0).ret);
		assertTrue(form.isFinishing());
	}

	@Test
	public void agreementOpensItsPageAndBackReportsCancel() {
		view("com_tencent_ysdk_real_name_act_agreement").performClick();
		Dialog agreement = ShadowDialog.getLatestDialog();
		WebView page = (WebView) agreement.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_webview"));
		// The agreement dialog's WebView loads the URL from the agreement string resource.
		assertEquals(form.getString(ResourceUtil.getStringId("com_tencent_ysdk_real_name_agreement_url")), shadowOf(page).getLastLoadedUrl());
		agreement.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_close")).performClick();
		assertFalse(agreement.isShowing());

		form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, reported.size());
		// Back is reported as ret 1 with flag 3101, the values this test expects.
		assertEquals(1, reported.get(0).ret);
		assertEquals(3101, reported.get(0).flag);
	}

	/**
	 * Reads the text of a TextView inside a dialog, looked up by resource name.
	 */
	private static String text(Dialog dialog, String id) {
		return ((TextView) dialog.findViewById(ResourceUtil.getId(id))).getText().toString();
	}
}
