package jp.ixmevo.android.takinobori.basecode;

import android.os.Bundle;

import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.GameHelper;
import jp.ixmevo.android.takinobori.swimmingApp;

/**
 * Super of the screens that show or send scores: they share the application's GameHelper, with the
 * screen as its listener, and the saved top five.
 */
public abstract class GameCenterActivity extends BaseActivity implements GameHelper.GameHelperListener {
	/** The top five scores, best first, as an int[5]. */
	protected static final String HIGH_SCORE_FILE = "highScore.dat";

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper lives on the application, so every score screen shares one instance across
		// screen changes. setup makes this screen its listener.
		swimmingApp app = (swimmingApp) getApplication();
		mHelper = app.getGameCenter();
		if (mHelper == null) {
			mHelper = new GameHelper(this);
			app.setGameCenter(mHelper);
		}
		mHelper.setup(this);
		// An all-zero table is written on first run, so readers can cast the file to int[] without
		// a null check.
		if (Common.getObjFromInternalFile(this, HIGH_SCORE_FILE) == null) {
			Common.writeFileToInternal(this, HIGH_SCORE_FILE, new int[5]);
		}
		// Runs last, so the helper and the score file are ready before the base builds the screen.
		super.onCreate(savedInstanceState);
	}
}
