/*
 * Checks the float point's menu once a login reply that carries floatPoint has gone through
 * GameSdk. Robolectric does not start bound services itself, so the test creates FloatViewService
 * from the same kind of intent bindService would send and registers its binder with the
 * application. Init and the login reply then show the float view, which is read from the service
 * by reflection. FloatRefreshTask runs are driven by hand, and menu taps are checked through the
 * next started activity.
 */
package com.galneza.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.galneza.common.Sjyx;
import com.galneza.component.FloatViewService;
import com.galneza.component.UserActicity;
import com.galneza.data.FloatDao;
import com.galneza.data.LoginDao;
import com.galneza.main.GameSdk;
import com.galneza.net.model.BaseData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The float point's menu (its pause/resume is in SjyxTest): the icon opens the login's menu, the
 * refresh tick closes it when untouched, a menu entry opens its user centre page.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatPointTest {

	/**
	 * isShow plus two menu actions; the same JSON fills the bind intent's extra and the login
	 * reply's floatPoint.
	 */
	private static final String FLOAT = "{\"isShow\":true,\"menu\":[{\"action\":\"kefu\"},{\"action\":\"zixun\"}]}";

	@Test
	public void floatMenu() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		// The system's part: FloatViewService bound with the login's float, as bindService asks.
		Intent bind = new Intent(app, FloatViewService.class).putExtra("Float", new Gson().fromJson(FLOAT, FloatDao.class));
		FloatViewService service = Robolectric.buildService(FloatViewService.class, bind).create().get();
		// Registering the binder makes a later bindService for FloatViewService connect to this
		// service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatViewService.class),
				service.onBind(bind));

		Sjyx.initInterface(game, 1002, "galneza_demo_key", "", false, null);
		BaseData<LoginDao> reply = new Gson().fromJson("{\"Result\":true,\"Msg\":\"ok\",\"Data\":{\"uid\":\"u7\","
				+ "\"userName\":\"player7\",\"token\":\"tk7\",\"notice\":{},\"floatPoint\":" + FLOAT + "}}",
				new TypeToken<BaseData<LoginDao>>() { }.getType());
		// The login reply is posted as MSG_LOGIN_RESULT, just as a network answer would arrive.
		GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, reply);
		ShadowLooper.idleMainLooper();
		// Idled twice because handling the message posts further work, such as showing the float
		// view.
		ShadowLooper.idleMainLooper();

		// mFloatView is private, so it is read by reflection to reach the view the service added.
		Field field = FloatViewService.class.getDeclaredField("mFloatView");
		field.setAccessible(true);
		FloatView view = (FloatView) field.get(service);
		assertNotNull(view.getParent());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(View.GONE, view.menuLayout.getVisibility());

		view.iconView.performClick();
		assertEquals(View.VISIBLE, view.menuLayout.getVisibility());
		// The first tick after opening leaves the menu visible and the second closes it, so an
		// untouched menu lasts one full tick.
		new FloatRefreshTask(view).run();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, view.menuLayout.getVisibility());
		new FloatRefreshTask(view).run();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, view.menuLayout.getVisibility());

		view.iconView.performClick();
		// The first entry is the "kefu" action; it opens UserActicity with page "4" and closes the
		// menu.
		view.menuLayout.getChildAt(0).performClick();
		Intent centre = shadowOf(app).getNextStartedActivity();
		assertEquals(UserActicity.class.getName(), centre.getComponent().getClassName());
		assertEquals("4", centre.getStringExtra("page"));
		assertEquals(View.GONE, view.menuLayout.getVisibility());
	}
}
