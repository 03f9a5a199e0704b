package jp.ixmevo.android.takinobori.basecode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import jp.ixmevo.android.takinobori.R;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.view.IconAds;
import jp.ixmevo.android.takinobori.basecode.view.NormalAds;

/**
 * Super of the screens. The root view, parent, shows the screen's background and holds the ad rows
 * on every screen but the splash; subclasses add their views to it.
 */
public abstract class BaseActivity extends Activity {
	protected String SCREEN_NAME;
	protected RelativeLayout parent;
	private IconAds mIconAds;
	private NormalAds mNormalAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Config.init comes before any view is built, because the ad heights and button positions
		// the screens use are set there. After the first screen it returns at once.
		Config.init(this);
		// initScreenName must run before getBackgroundId and initResource, which both read
		// SCREEN_NAME. A switch on a null string throws NullPointerException.
		initScreenName();
		parent = new RelativeLayout(this);
		parent.setBackgroundResource(getBackgroundId());
		setContentView(parent);
		initResource();
	}

	protected abstract void initScreenName();

	/** Places the ad rows; the splash has none. */
	protected void initResource() {
		if (Config.SPLASH_SCREEN.equals(SCREEN_NAME)) {
			return;
		}
		mIconAds = new IconAds(this, SCREEN_NAME);
		mNormalAds = new NormalAds(this, SCREEN_NAME);
		parent.addView(mIconAds);
		parent.addView(mNormalAds);
	}

	private int getBackgroundId() {
		switch (SCREEN_NAME) {
		case Config.SPLASH_SCREEN:
			return R.drawable.splash_bg;
		case Config.TOP_SCREEN:
			return R.drawable.top_bg;
		case Config.RESULT_SCREEN:
			return R.drawable.result_bg;
		case Config.RANKING_SCREEN:
			return R.drawable.ranking_bg;
		case Config.INFO_SCREEN:
			return R.drawable.info_bg;
		case Config.MANUAL_SCREEN:
			return R.drawable.manual_bg;
		default:
			// Screens without their own image, such as the web view, get 0, and
			// setBackgroundResource(0) leaves no background.
			return 0;
		}
	}

	/** Lifts the ad rows above the views the screen added. */
	protected void bringAdsToFront() {
		// Null on the splash, which has no ad rows. Both rows are always created together, so one
		// check covers both.
		if (mIconAds != null) {
			mIconAds.bringToFront();
			mNormalAds.bringToFront();
		}
	}

	protected void changeActivity(Class<?> screen) {
		Common.changeActivity(this, screen);
	}

	/** Each screen finishes when it opens another, so Back returns to the top screen. */
	@Override
	public void onBackPressed() {
		changeActivity(TopActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mIconAds != null) {
			mIconAds.startLoading();
			mNormalAds.startLoading();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mIconAds != null) {
			mIconAds.stopLoading();
			mNormalAds.stopLoading();
		}
	}
}
