/*
 * Runs a launch under Robolectric. It resolves the package's launcher intent, drives that screen
 * through its lifecycle, and advances the main looper two seconds so the splash's delayed step
 * runs. It then builds the screen the splash started. For each screen it prints the content tree,
 * one line per view with class, id, position, size and any text, indented by depth.
 */
package jp.ixmevo.android.takinobori;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a device would and prints each screen it reaches with the views it shows. Run
 * with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The device's part: its media player knows the raw sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		Activity splash = start(launch);
		// The AppTest shows no move at 1.9 seconds and the top screen started by 2.1, so two
		// seconds is enough.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Robolectric records the splash's started intent without launching it, so this builds
		// that screen by hand.
		start(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class named by the intent is loaded by reflection; asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Screen: " + screen.getSimpleName());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// Only TextViews and their subclasses show quoted text.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " id=" + view.getId() + " at ("
				+ view.getLeft() + "," + view.getTop() + ") " + view.getWidth() + "x" + view.getHeight() + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level of nesting adds two spaces of indent.
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
