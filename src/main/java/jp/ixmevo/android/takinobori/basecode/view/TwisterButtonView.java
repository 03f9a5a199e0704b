/*
 * A ButtonView2Status that registers itself as its own touch callback. Each touch it reports logs
 * a twitter event for its screen, builds the URL-encoded text, and opens the tweet-intent address
 * in a viewer.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;

/**
 * Opens Twitter's share page: with the score on the result screen, with the app's own text
 * elsewhere.
 */
public class TwisterButtonView extends ButtonView2Status implements ButtonView2Status.CustomButtonTouch {
	private final String mOwnScreen;
	private int mScore;

	public TwisterButtonView(Context context, float x, float y, float height, float width, Bitmap image,
			Bitmap imageDown, String whichScreen) {
		super(context, x, y, height, width, image, imageDown);
		mOwnScreen = whichScreen;
		setTouchCallBack(this);
	}

	/**
	 * Read only when mOwnScreen is RESULT_SCREEN; until this is called the shared score is 0.
	 */
	public void setScore(int score) {
		mScore = score;
	}

	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		Common.trackEvent(mContext, mOwnScreen, Config.GA_TWITTER_BTN);
		// Plain string equality, so only the exact RESULT_SCREEN name selects the score text.
		String text = Config.RESULT_SCREEN.equals(mOwnScreen) ? Common.getTwitterContentForResult(mContext, mScore)
				: Common.getTwitterContent(mContext);
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + text)));
	}
}
