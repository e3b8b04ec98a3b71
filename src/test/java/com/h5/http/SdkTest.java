/*
 * Drives the shell's Sdk singleton straight against the stub server, with a bare Robolectric
 * activity as its context. Each request's outcome is captured by an Answer, which turns a success
 * into its result and a failure into "fail <code>". The tests check update and init requests for a
 * newer release, the logged init, an HTTP error status and a refused connection.
 */
package com.h5.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.galretec.stub.GalretecServer;
import com.h5.bean.UpdateBean;
import com.h5.utils.DeviceInfo;
import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private GalretecServer server;
	private Activity activity;

	@Before
	public void start() throws Exception {
		server = GalretecServer.start();
		System.setProperty("h5.server", server.url());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** What the request's listener got: the result, or "fail <code>". */
	private static class Answer implements ApiRequestListener {
		/**
		 * Released once by whichever callback fires, so get() can block until the request
		 * finishes.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		Object result;

		public void onSuccess(Object object) {
			result = object;
			done.countDown();
		}

		public void onFail(int code) {
			result = "fail " + code;
			done.countDown();
		}

		Object get() throws InterruptedException {
			// Waits at most ten seconds, then fails the test rather than hanging.
			assertEquals(true, done.await(10, TimeUnit.SECONDS));
			return result;
		}
	}

	@Test
	public void updateCheckOffersANewerVersionOnly() throws Exception {
		Answer none = new Answer();
		Sdk.getInstance().update(activity, none);
		// With no release registered, the update check still succeeds, but with a null result.
		assertNull(none.get());

		server.h5.release("1001", "1.1.0", "http://127.0.0.1/game-1.1.0.apk");
		Answer newer = new Answer();
		Sdk.getInstance().update(activity, newer);
		UpdateBean bean = (UpdateBean) newer.get();
		assertEquals("http://127.0.0.1/game-1.1.0.apk", bean.getData());
		assertEquals("发现新版本1.1.0", bean.getMsg());
	}

	@Test
	public void initIsLoggedAndHttpErrorsFail() throws Exception {
		WebView web = new WebView(activity);
		Answer logged = new Answer();
		Sdk.getInstance().init(activity, web, logged);
		// A logged init reports the status 200 as its result.
		assertEquals(200, logged.get());
		assertEquals(Collections.singletonList("1.0.0"), server.h5.initLog(DeviceInfo.getDeviceInfo(activity).getUuid()));

		// The property is read again on each call, so this prefix turns every request path into
		// one the stub answers with 404.
		System.setProperty("h5.server", server.url() + "/gone");
		Answer missing = new Answer();
		Sdk.getInstance().init(activity, web, missing);
		assertEquals("fail 404", missing.get());

		// With the server gone there is no HTTP status at all, which the listener gets as code 0.
		server.stop();
		Answer down = new Answer();
		Sdk.getInstance().init(activity, web, down);
		assertEquals("fail 0", down.get());
	}
}
