/*
 * Builds a full-width horizontal strip of icon ad cells fed by one shared IconLoader. initView
 * sets the strip's size and position from the owner screen name. initIconAds then creates the
 * loader, adds NUMBER_OF_ICON cells that share the width equally and registers each cell with the
 * loader. Nothing here starts loading, so the host must call startLoading and stopLoading, which
 * just forward to the loader.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;

public class IconAds extends LinearLayout {
	public static final int NUMBER_OF_ICON = 4;
	private IconLoader<Integer> _iconLoader;

	private final String _LOG_TAG = this.getClass().getSimpleName();
	private Context mContext;
	private String mWhichScreen;

	public IconAds(Context context, String OwnScreen) {
		super(context);
		mContext = context;
		mWhichScreen = OwnScreen;
		initView();
		initIconAds();
	}

	void initView() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Config.SCREEN_WIDTH,
				Config.ADV_ICON_HEIGHT);
		// The top screen puts the strip at the top; any other screen aligns it to the bottom, and
		// its top margin places it there as well.
		if (mWhichScreen.equalsIgnoreCase(Config.TOP_SCREEN)) {
			lp.leftMargin = 0;
			lp.topMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			lp.leftMargin = 0;
			lp.topMargin = Config.SCREEN_HEIGHT - Config.ADV_ICON_HEIGHT;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		this.setLayoutParams(lp);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}

	private void initIconAds() {
		// Cells are created only once, so a second call does nothing.
		if (_iconLoader == null) {
			try {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						1, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				// The result screen uses its own loader key, and every other screen shares the
				// default key.
				if (mWhichScreen.equalsIgnoreCase(Config.RESULT_SCREEN)) {
					_iconLoader = new IconLoader<Integer>(
							"YOUR_ASTA_ICON_KEY_RESULT", mContext);
				} else {
					_iconLoader = new IconLoader<Integer>(
							"YOUR_ASTA_ICON_KEY_DEFAULT", mContext);
				}

				Log.d(_LOG_TAG, "icon loader");
				for (int i = 0; i < NUMBER_OF_ICON; i++) {
					IconCell cell = new IconCell(this.getContext(), null);
					this.addView(cell, param);
					Log.d(_LOG_TAG, "icon loader " + i);
					cell.setTitleColor(Color.WHITE);
					cell.addToIconLoader(_iconLoader);
					// Only records an analytics event on release; returning false leaves the event
					// to the cell's own touch handling.
					cell.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()){
							case MotionEvent.ACTION_UP:
								Common.trackEvent(mContext, mWhichScreen, Config.GA_ADS_ASTA);
							}
							return false;
						}
					});
					// Runs on every loop pass but always sets the same interval on the single
					// loader.
					_iconLoader.setRefreshInterval(15);
				}
			} catch (Exception e) {
				// Failures are only logged; if the loader constructor threw, _iconLoader stays
				// null and startLoading and stopLoading will throw.
				Log.d(_LOG_TAG, "Exception in creation");
				e.printStackTrace();
			}
		}
	}

	public void startLoading() {
		_iconLoader.startLoading();

	}

	public void stopLoading() {
		_iconLoader.stopLoading();
	}
}
