package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galretec.stub.GalretecServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the Activity named by -Dlaunch.activity against the stand-in server and prints what its screen shows.
 * Run: mvn -B -ntp -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.activity=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("launch.activity");
		if (name == null || name.isEmpty()) {
			return;
		}
		GalretecServer server = GalretecServer.start();
		System.setProperty("galretec.server", server.url());
		System.setProperty("blend.host", server.url().substring("http://".length()));
		System.setProperty("rh.host", server.url().substring("http://".length()));
		com.dordavex.stub.FusionServer.current().useGame("7001", RhGameActivity.APP_KEY);
		// The channel comes from -Drh.channel and defaults to "899".
		com.dordavex.stub.FusionServer.current().useChannel(System.getProperty("rh.channel", "899"));
		// the player allows the runtime permissions the fusion layer asks for
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
				"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
		// and its device has the shared storage mounted
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		System.setProperty("h5.server", server.url());
		System.setProperty("blend.web", server.url().substring("http://".length()));
		try {
			// setup() takes the activity through create, start and resume. asSubclass throws
			// ClassCastException if the named class is not an Activity.
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
			// let the replies of the local server reach the main looper
			for (int i = 0; i < 20; i++) {
				// Twenty rounds of 100 ms give the server about 2 s of real time. Each idle runs
				// whatever replies were posted in the meantime, and a last idle catches anything
				// that came in during the final sleep.
				ShadowLooper.idleMainLooper();
				Thread.sleep(100);
			}
			ShadowLooper.idleMainLooper();
			System.out.println("== " + name);
			print(activity.getWindow().getDecorView(), activity.getResources());
			// Prints null when no toast was shown.
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null) {
				// "(closed)" marks a dialog that was shown at some point but is no longer showing.
				System.out.println("== dialog: " + dialog.getClass().getName() + (dialog.isShowing() ? "" : " (closed)"));
				print(dialog.getWindow().getDecorView(), activity.getResources());
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE is skipped together with all its
	 * children, because the return comes before the recursion. Every TextView subclass, buttons
	 * included, prints as one line.
	 */
	private static void print(View view, Resources res) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
			if (view.getId() != View.NO_ID) {
				try {
					// Ids set in code have no resource entry, so NotFoundException is caught and
					// the line is printed without an id.
					line.append(" #").append(res.getResourceEntryName(view.getId()));
				} catch (Resources.NotFoundException e) {
					// an id made in code
				}
			}
			line.append(" \"").append(tv.getText()).append('"');
			if (view instanceof EditText) {
				line.append(" hint=\"").append(tv.getHint()).append('"');
			}
			System.out.println(line);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), res);
			}
		}
	}
}
