/*
 * Lays out a horizontal bar of five image buttons and routes their taps. The constructor sets the
 * bar's size and margins, initIcon fills the per-slot up and down bitmaps, and initView places one
 * button per slot with equal gaps, giving each the id slot plus one. Slot 0 is a
 * TwisterButtonView, slots 1 to 3 are plain buttons and slot 4 is a SoundButtonView. This class
 * listens to slots 1 to 4 and opens an info screen, a manual screen or the store review, chosen by
 * id, while pause, resume and volume calls pass through to the sound button.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import jp.ixmevo.android.takinobori.basecode.InfoActivity;
import jp.ixmevo.android.takinobori.basecode.ManualActivity;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.CustomLog;

public class CommonToolBar extends RelativeLayout implements ButtonView2Status.CustomButtonTouch{
	Context mContext;
	Bitmap[] mlstIconUp;
	Bitmap[] mlstIconDown;
	private String mOwnScreen;
	private SoundButtonView btnSound;
	int mWidth,mHeight;

	/**
	 * Leaves the icons, the buttons and btnSound unset, so updateVolume, onPause and onResume must
	 * not be called on a bar built this way.
	 */
	public CommonToolBar(Context context) {
		super(context);
		mContext = context;
	}

	public CommonToolBar(Context context, int width, int height, int top_margin,
			int left_margin, String whichScreen) {
		super(context);
		mContext = context;
		mOwnScreen = whichScreen;
		// A width of -1 uses the screen width for spacing, while the layout params below still get
		// -1, which Android reads as MATCH_PARENT.
		if (width == -1){
			mWidth = Config.SCREEN_WIDTH;
		}else{
			mWidth = width;
		}
		mHeight = height;
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
		param.setMargins(left_margin, top_margin, 0, 0);
		this.setLayoutParams(param);
		initIcon();
		initView();
	}

	/**
	 * Must run before initView, which reads these arrays by slot index; COMMON_TOOL_BAR_BTN_COUNT
	 * must be at least 5.
	 */
	void initIcon() {
		mlstIconUp = new Bitmap[Config.COMMON_TOOL_BAR_BTN_COUNT];
		mlstIconDown = new Bitmap[Config.COMMON_TOOL_BAR_BTN_COUNT];
		mlstIconUp[0] = Config.BTN_COMMON_BAR_TWISTER_UP;
		mlstIconDown[0] = Config.BTN_COMMON_BAR_TWISTER_DOWN;
		mlstIconUp[1] = Config.BTN_COMMON_BAR_INFO_UP;
		mlstIconDown[1] = Config.BTN_COMMON_BAR_INFO_DOWN;
		mlstIconUp[2] = Config.BTN_COMMON_BAR_MANUAL_UP;
		mlstIconDown[2] = Config.BTN_COMMON_BAR_MANUAL_DOWN;
		mlstIconUp[3] = Config.BTN_COMMON_BAR_RATTING_UP;
		mlstIconDown[3] = Config.BTN_COMMON_BAR_RATTING_DOWN;
		mlstIconUp[4] = Config.BTN_COMMON_BAR_SOUND_ON;
		mlstIconDown[4] = Config.BTN_COMMON_BAR_SOUND_OFF;
	}

	void initView() {
		int spacing_hor, spacing_ver;
		// Five buttons spread over the bar with six equal gaps
		spacing_hor = (mWidth - Config.COMMON_TOOL_BAR_BTN_WIDTH * 5) / 6;
		// Integer division drops remainders. With a 720 px bar and 100 px buttons the gap is
		// (720-500)/6 = 36, and slot 4 starts at 5*36+400 = 580 and ends at 680, leaving 40 px on
		// the right. A 120 px high bar with 80 px buttons gets a 20 px top offset, which centres
		// them vertically.
		spacing_ver = (mHeight - Config.COMMON_TOOL_BAR_BTN_HEIGHT) / 2;
		CustomLog.showLog("CommonToolBar", "spacingHor: " + spacing_hor);
		CustomLog.showLog("CommonToolBar", "spacingVer: " + spacing_ver);
		ButtonView2Status btn;
		btnSound = new SoundButtonView(mContext, spacing_hor * 5
				+ Config.COMMON_TOOL_BAR_BTN_WIDTH * 4, spacing_ver,
				Config.COMMON_TOOL_BAR_BTN_HEIGHT,
				Config.COMMON_TOOL_BAR_BTN_WIDTH,
				mlstIconUp[4],
				mlstIconDown[4]);
		btnSound.setId(5);
		btnSound.setTouchCallBack(this);
		addView(btnSound);
		// Slots 1 to 3 use the same left formula as the other slots, (slot+1)*gap +
		// slot*buttonWidth.
		for (int i = 1;i<4;i++){
			btn = new ButtonView2Status(mContext, (i+1) * spacing_hor
					+ Config.COMMON_TOOL_BAR_BTN_WIDTH * i,
					spacing_ver, Config.COMMON_TOOL_BAR_BTN_HEIGHT,
					Config.COMMON_TOOL_BAR_BTN_WIDTH, mlstIconUp[i],
					mlstIconDown[i]);
			btn.setId(i+1);
			btn.setTouchCallBack(this);
			addView(btn);
		}
		TwisterButtonView btnTwister = new TwisterButtonView(mContext, spacing_hor * 1
				+ Config.COMMON_TOOL_BAR_BTN_WIDTH * 0,
				spacing_ver, Config.COMMON_TOOL_BAR_BTN_HEIGHT,
				Config.COMMON_TOOL_BAR_BTN_WIDTH, mlstIconUp[0],
				mlstIconDown[0], mOwnScreen);

		// No touch callback is set on this button here, so its taps never reach onCustomTouch.
		btnTwister.setId(1);
		addView(btnTwister);
		
	}

	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		CustomLog.showLog("CommonToolBar","test touch");
		// Id 5, the sound button, has no case, because SoundButtonView toggles itself before
		// calling back. Every event is tracked under TOP_SCREEN whatever mOwnScreen is.
		switch (v.getId()) {
			case 2:
				Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_INFO_BTN);
				Common.changeActivity(mContext , InfoActivity.class);
				break;
			case 3:
				Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_MANUAL_BTN);
				Common.changeActivity(mContext , ManualActivity.class);
				break;
			case 4:
				Common.trackEvent(mContext, Config.TOP_SCREEN, Config.GA_TOP_REVIEW_BTN);
				// This cast requires the bar to have been built with an Activity context.
				Common.linkToReview((Activity)mContext, "jp.ixmevo.android.takinobori");
				break;
		}
	}
	
	public void updateVolume(){
		btnSound.updateVolume();
	}
	
	public void onPause(){
		btnSound.onPause();
	}
	
	public void onResume(){
		btnSound.onResume();
	}

}
