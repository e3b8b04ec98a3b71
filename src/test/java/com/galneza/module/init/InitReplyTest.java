/*
 * Checks what InitCallback does with each kind of init answer, reporting through SdkInitializer's
 * InitListener. setUp resets the static SdkConfig state, builds an SdkInitializer whose listener
 * appends "success msg" or "fail msg" to results, and wraps it in an InitCallback. reply parses a
 * JSON answer into BaseData<InitDao> and passes it to onSuccess; failures also drive
 * onNetworkError. Tests then read the dialogs shown and the order of listener calls.
 */
package com.galneza.module.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dordavex.blend.common.InitListener;
import com.galneza.config.SdkConfig;
import com.galneza.data.InitDao;
import com.galneza.net.model.BaseData;
import com.galneza.network.BaseUrlManager;
import com.galneza.wight.UpdateDialog;
import com.galneza.wight.WebDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj.blend.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What init does with its server's answer, which the local build cannot obtain (its request
 * cannot be signed): the answer is handed to the init callback where the network would deliver it.
 */
@RunWith(RobolectricTestRunner.class)
public class InitReplyTest {

	private Activity game;
	/**
	 * Records listener calls in order, as "success " or "fail " followed by the message, so whole
	 * sequences can be compared as one string.
	 */
	private final List<String> results = new ArrayList<>();
	private InitCallback callback;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// SdkConfig holds static state that outlives a test, so initCompleted and appId are set
		// before every test.
		SdkConfig.initCompleted = false;
		SdkConfig.appId = 1002;
		SdkInitializer initializer = new SdkInitializer(game, "", new InitListener() {
			@Override
			public void Success(String msg) {
				results.add("success " + msg);
			}

			@Override
			public void fail(String msg) {
				results.add("fail " + msg);
			}
		});
		callback = new InitCallback(initializer, "galneza_demo_key", null, game);
	}

	private void reply(String json) {
		// The TypeToken keeps the generic InitDao type, which a plain class literal would lose, so
		// Data is parsed as InitDao.
		BaseData<InitDao> data = new Gson().fromJson(json, new TypeToken<BaseData<InitDao>>() { }.getType());
		callback.onSuccess(data);
		// Dialogs and listener calls may be posted, so the looper is idled once before the test
		// inspects them.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void noticeThenSuccess() {
		reply("{\"Result\":true,\"Data\":{\"installApp\":\"0\",\"notice\":{\"url\":\"http://notice.example/n\"},"
				+ "\"domain\":[\"h1.example\"],\"QQ\":\"12345\",\"phone\":\"400-100\"}}");
		assertTrue(SdkConfig.initCompleted);
		// The stored URL for index 1 joins appId 1002 with the reply's first domain, h1.example,
		// to give the address asserted here.
		assertEquals("http://1002.demo.Common.h1.example/V9/Basic/Init", BaseUrlManager.getInstance().getUrl(1));
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof WebDialog);
		// Success is held back while the notice dialog is open and is reported only when it is
		// closed.
		assertTrue(results.isEmpty());
		notice.findViewById(R.id.close).performClick();
		assertEquals("[success success]", results.toString());
	}

	@Test
	public void updateOfferedThenNext() {
		reply("{\"Result\":true,\"Data\":{\"installApp\":\"1\",\"upappdata\":\"新版本\",\"appUrl\":\"http://app.example/a.apk\","
				+ "\"notice\":{\"url\":\"\"}}}");
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update instanceof UpdateDialog);
		update.findViewById(R.id.next_button_updata).performClick();
		assertEquals("[success success]", results.toString());
	}

	@Test
	public void failures() {
		// Result true without Data is treated as a failure, and the listener receives the message
		// "fail".
		reply("{\"Result\":true}");
		assertEquals("[fail fail]", results.toString());

		// A network error shows an AlertDialog carrying the exception's message; its negative
		// button reports a second failure.
		callback.onNetworkError(new IOException("timeout"));
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("timeout", org.robolectric.Shadows.shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("[fail fail, fail fail]", results.toString());
	}
}
