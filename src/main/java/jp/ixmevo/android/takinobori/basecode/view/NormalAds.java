/*
 * Wraps a rotating banner ad view in a full-width RelativeLayout of fixed height. initView docks
 * the container at the bottom on the top screen and at the top on other screens. initAdfuri then
 * adds the banner so that it fills the container, picks its app key by screen, logs clicks to
 * analytics and starts rotation. startLoading forwards a resume to the banner.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.CustomLog;

public class NormalAds extends RelativeLayout {

	private Context mContext;
	private String mWhichScreen;
	private AdfurikunLayout mAdfurikunView;
	private final String _LOG_TAG = this.getClass().getSimpleName();
    private boolean isShowAdfuri;
	public NormalAds(Context context, String OwnScreen) {
		super(context);
		mContext = context;
		mWhichScreen = OwnScreen;
		// Always true here, so the banner is always built and startLoading always resumes it.
		isShowAdfuri = true;
		initView();
		if (isShowAdfuri) {
			initAdfuri();
		}
	}

	public void initView() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Config.SCREEN_WIDTH,
				Config.ADV_NORMAL_HEIGHT);
		// Placement is the reverse of IconAds: the bottom on the top screen and the top elsewhere.
		if (mWhichScreen.equalsIgnoreCase(Config.TOP_SCREEN)) {
			lp.leftMargin = 0;
			lp.bottomMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else {
			lp.leftMargin = 0;
			lp.topMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}
		this.setLayoutParams(lp);
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}

	private void initAdfuri() {
		try {
			mAdfurikunView = new AdfurikunLayout(mContext);
			// The top screen uses its own app key, and all other screens share one.
			if (mWhichScreen.equalsIgnoreCase(Config.TOP_SCREEN)) {
				mAdfurikunView.setAdfurikunAppKey( "YOUR_ADFURIKUN_APP_KEY_TOP");
			} else {
				mAdfurikunView.setAdfurikunAppKey( "YOUR_ADFURIKUN_APP_KEY_OTHER");
			}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					Config.ADV_NORMAL_HEIGHT);
			lp.leftMargin = 0;
			lp.topMargin = 0;
			addView(mAdfurikunView, lp);

			// Each click on the banner records an analytics event tagged with the owner screen.
			mAdfurikunView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("mAdfurikunView onClick ");
					Common.trackEvent(mContext, mWhichScreen, Config.GA_ADS_APPBANK);

				}
			});

			mAdfurikunView.startRotateAd();
		} catch (StackOverflowError error) {
			// Only StackOverflowError is caught, so any other exception escapes the constructor;
			// after a caught error mAdfurikunView may be null or not rotating.
			CustomLog.showLog("initAdfuri", error.getMessage());

		}
	}
	
	public void startLoading() {
		// Both StackOverflowError and any Exception are swallowed, so a missing banner view turns
		// this call into a no-op.
		try {
			if (isShowAdfuri){
				mAdfurikunView.onResume();
			}
		} catch (StackOverflowError error) {
			CustomLog.showLog("resume Adfuri", error.getMessage());

		} catch (Exception e){
			
		}
	}
	
	public void stopLoading() {
	}

}
