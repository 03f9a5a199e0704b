package jp.ixmevo.android.takinobori.basecode.common;

import android.util.Log;

import jp.ixmevo.android.takinobori.BuildConfig;

/**
 * Debug logging that is silent in release builds.
 */
public class CustomLog {
	public static void showLog(String tag, String msg) {
		// False in release builds, so nothing reaches Log there.
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
