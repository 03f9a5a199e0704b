/*
 * Stand-in for the Google Play Games sign-in helper, whose service is not part of this build. It
 * is never signed in: a sign-in it begins fails.
 */
package jp.ixmevo.android.takinobori.basecode.common;

import android.app.Activity;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GameHelperListener mListener;

	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
	}

	public boolean isSignedIn() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		mListener.onSignInFailed();
	}

	public void submitScore(String leaderboardId, long score) {
	}

	public void showLeaderboard(String leaderboardId) {
	}
}
