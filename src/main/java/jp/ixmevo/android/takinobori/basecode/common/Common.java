package jp.ixmevo.android.takinobori.basecode.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.beyond.bead.Bead;
import jp.ixmevo.android.takinobori.R;

/**
 * Helpers shared by the screens: preferences, screen changes, internal files, the high-score
 * table, sharing and event tracking.
 */
public class Common {
	private static final String PREFERENCES = "takinobori";

	/** A key that was never saved reads true. */
	public static boolean GetPreferByBoolean(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, true);
	}

	public static void SetPreferByBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	/** Starts the screen and finishes the current one. */
	public static void changeActivity(Context context, Class<?> screen) {
		context.startActivity(new Intent(context, screen));
		// With a non-activity context the screen is started and nothing is finished.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/** A repeating animation of the drawables prefix01, prefix02, ... from first to last. */
	public static AnimationDrawable createAnimationDrawableSet(Context context, int first, int last, String prefix,
			int duration) {
		AnimationDrawable ani = new AnimationDrawable();
		for (int i = first; i <= last; i++) {
			// Names are the prefix plus a two-digit number: prefix "p" from 1 to 2 gives p01 and
			// p02. A missing name yields id 0, and getDrawable(0) throws
			// Resources.NotFoundException.
			int id = context.getResources().getIdentifier(prefix + String.format("%02d", i), "drawable",
					context.getPackageName());
			ani.addFrame(context.getDrawable(id), duration);
		}
		ani.setOneShot(false);
		return ani;
	}

	/** The object serialised in the app's internal file, or null when the file is absent. */
	public static Object getObjFromInternalFile(Context context, String fileName) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
			return in.readObject();
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(fileName, e);
		}
	}

	public static void writeFileToInternal(Context context, String fileName, Object obj) {
		// MODE_PRIVATE replaces the whole file on each write.
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
			out.writeObject(obj);
		} catch (IOException e) {
			throw new IllegalStateException(fileName, e);
		}
	}

	/**
	 * Inserts the score into the table, best first, when it beats one of its entries: the lower
	 * ones move down and the last drops out. Returns false and leaves the table as it was otherwise.
	 */
	public static boolean isHighScore(int[] scores, int score) {
		for (int i = 0; i < scores.length; i++) {
			// The comparison is strictly greater. A tie goes below the equal entry, and a score
			// equal to the last entry is not taken. For example, {50,40,30,20,10} with 35 becomes
			// {50,40,35,30,20}.
			if (score > scores[i]) {
				// Moves entries i to length-2 down one place, overwriting the last. An empty table
				// returns false.
				System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
				scores[i] = score;
				return true;
			}
		}
		return false;
	}

	/** Submits the score to the leaderboard; nothing is sent while the helper is signed out. */
	public static void sendScoreToGoogle(Context context, GameHelper helper, int score) {
		// A null helper also sends nothing.
		if (helper != null && helper.isSignedIn()) {
			helper.submitScore(context.getString(R.string.leaderboard_easy), score);
		}
	}

	/** The URL-encoded share text for a score. */
	public static String getTwitterContentForResult(Context context, int score) {
		return encode(score + "m! " + context.getString(R.string.app_name) + " " + Config.STORE_URL);
	}

	/** The URL-encoded share text of the app itself. */
	public static String getTwitterContent(Context context) {
		return encode(context.getString(R.string.app_name) + " " + Config.STORE_URL);
	}

	private static String encode(String text) {
		try {
			// Spaces become '+'. Every Java platform supports UTF-8, so the catch is not reached.
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void initBead(Activity activity) {
		Config.mBeadOptional = Bead.createOptionalInstance("YOUR_BEAD_OPTIONAL_SID");
		Config.mBeadOptional.requestAd(activity);
	}

	/** Opens the package's page in the store. */
	public static void linkToReview(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	}

	/** The analytics call; the analytics service is not part of this build, so the event is logged. */
	public static void trackEvent(Context context, String screen, String event) {
		CustomLog.showLog("trackEvent", screen + " " + event);
	}
}
