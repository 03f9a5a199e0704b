/*
 * Builds the ranking screen. GameCenterActivity's setup first makes sure highScore.dat exists. The
 * five saved scores are then written into an inflated frame, and two buttons are placed from
 * Config's scaled sizes and bitmaps. Taps come back through onCustomTouch and are told apart by
 * the ids 800 and 801: back goes to the top screen; the other shows the leaderboard when signed in
 * and begins sign-in otherwise.
 */
package jp.ixmevo.android.takinobori.basecode;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.ixmevo.android.takinobori.R;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.view.ButtonView2Status;

/**
 * The saved top five scores, with a button back to the top screen and one to the leaderboard.
 */
public class RankingActivity extends GameCenterActivity implements ButtonView2Status.CustomButtonTouch {
	private static final int[] SCORE_VIEWS = { R.id.tv_text_first_point, R.id.tv_text_second_point,
			R.id.tv_text_third_point, R.id.tv_text_fourth_point, R.id.tv_text_fifth_point };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: it sets up mHelper, writes an all-zero table when none is saved so the
		// read below finds one, and creates parent and the ad rows.
		super.onCreate(savedInstanceState);
		View scoreFrame = getLayoutInflater().inflate(R.layout.activity_ranking_score_frame, parent, false);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scoreFrame.getLayoutParams();
		lp.topMargin = Config.RANKING_FRAME_Y;
		int[] scores = (int[]) Common.getObjFromInternalFile(this, HIGH_SCORE_FILE);
		// One entry per view, read as rank, two spaces, score and m; for example 500 at index 0
		// shows "1.  500m".
		for (int i = 0; i < SCORE_VIEWS.length; i++) {
			((TextView) scoreFrame.findViewById(SCORE_VIEWS[i])).setText((i + 1) + ".  " + scores[i] + "m");
		}
		parent.addView(scoreFrame);

		ButtonView2Status btnBack = new ButtonView2Status(this, Config.BTN_RANKING_BACK_X, Config.BTN_RANKING_Y,
				Config.BTN_RANKING_HEIGHT, Config.BTN_RANKING_WIDTH, Config.BTN_RANKING_BACK_UP,
				Config.BTN_RANKING_BACK_DOWN);
		ButtonView2Status btnLeaderboard = new ButtonView2Status(this, Config.BTN_RANKING_LEADERBOARD_X,
				Config.BTN_RANKING_Y, Config.BTN_RANKING_HEIGHT, Config.BTN_RANKING_WIDTH,
				Config.BTN_RANKING_LEADERBOARD_UP, Config.BTN_RANKING_LEADERBOARD_DOWN);
		btnBack.setId(800);
		btnLeaderboard.setId(801);
		btnBack.setTouchCallBack(this);
		btnLeaderboard.setTouchCallBack(this);
		parent.addView(btnBack);
		parent.addView(btnLeaderboard);
		// The score frame and buttons were added after the ad rows, so without this they would be
		// drawn over the ads.
		bringAdsToFront();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.RANKING_SCREEN;
	}

	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case 800:
			changeActivity(TopActivity.class);
			break;
		case 801:
			if (mHelper.isSignedIn()) {
				mHelper.showLeaderboard(getString(R.string.leaderboard_easy));
			} else {
				mHelper.beginUserInitiatedSignIn();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
