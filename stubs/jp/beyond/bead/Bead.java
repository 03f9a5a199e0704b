/*
 * Stand-in for the Bead ad SDK, which is not part of this build. It shows no ad: the exit ad's
 * showAd leaves the app, as the ad's leave choice would, and the optional ad does nothing.
 */
package jp.beyond.bead;

import android.app.Activity;
import android.util.Log;

public class Bead {
	private final String sid;
	private final boolean exit;

	private Bead(String sid, boolean exit) {
		this.sid = sid;
		this.exit = exit;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead(sid, true);
	}

	public static Bead createOptionalInstance(String sid) {
		return new Bead(sid, false);
	}

	public void requestAd(Activity activity) {
		Log.i("Bead", "requestAd " + sid);
	}

	public void showAd(Activity activity) {
		Log.i("Bead", "showAd " + sid);
		if (exit) {
			activity.finish();
		}
	}

	public void endAd() {
	}
}
