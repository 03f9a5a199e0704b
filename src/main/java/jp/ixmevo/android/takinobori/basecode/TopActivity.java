/*
 * Builds the title menu. It has four image buttons (start game, ranking, GameFeat offers, web
 * page), a shared toolbar and an animated badge beside the GameFeat button. Button presses come
 * back through onCustomTouch, keyed by view id. The toolbar follows the activity's pause and
 * resume and is refreshed when the volume keys are pressed. An exit ad is requested in onCreate
 * and shown when back is pressed instead of leaving the screen.
 */
package jp.ixmevo.android.takinobori.basecode;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.beyond.bead.Bead;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.CustomLog;
import jp.ixmevo.android.takinobori.basecode.view.ButtonView2Status;
import jp.ixmevo.android.takinobori.basecode.view.CommonToolBar;
import jp.ixmevo.android.takinobori.basecode.view.SoundButtonView;
import jp.ixmevo.android.takinobori.takinobori;

public class TopActivity extends BaseActivity implements ButtonView2Status.CustomButtonTouch {
	CommonToolBar mCommonBar;
	SoundButtonView btnSound;

	private Bead mBeadExit = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The exit ad is requested as soon as the screen is created, so one can be ready by the
		// time back is pressed. onKeyDown and onDestroy both rely on mBeadExit being set here.
		mBeadExit = Bead.createExitInstance("YOUR_BEAD_EXIT_SID");
		mBeadExit.requestAd(this);
		
	}
	 
	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.TOP_SCREEN;
	}

	@Override
	protected void initResource() {
		super.initResource();
		ButtonView2Status btnStart = new ButtonView2Status(this, Config.BTN_TOP_START_X, Config.BTN_TOP_START_Y,
				Config.BTN_TOP_COMMON_HEIGHT, Config.BTN_TOP_COMMON_WIDTH, Config.BTN_TOP_START_UP,
				Config.BTN_TOP_START_DOWN);
		ButtonView2Status btnRanking = new ButtonView2Status(this, Config.BTN_TOP_RANKING_X, Config.BTN_TOP_RANKING_Y,
				Config.BTN_TOP_COMMON_HEIGHT, Config.BTN_TOP_RANKING_WIDTH, Config.BTN_TOP_RANKING_UP,
				Config.BTN_TOP_RANKING_DOWN);
		ButtonView2Status btnGameFeatSdk = new ButtonView2Status(this, Config.BTN_TOP_GAMEFEAT_X,
				Config.BTN_TOP_GAMEFEAT_Y, Config.BTN_TOP_COMMON_HEIGHT, Config.BTN_TOP_GAMEFEAT_WIDTH,
				Config.BTN_TOP_GAMEFEAT_UP, Config.BTN_TOP_GAMEFEAT_DOWN);
		ButtonView2Status btnVitalify = new ButtonView2Status(this, Config.BTN_TOP_VITALIFY_X,
				Config.BTN_TOP_VITALIFY_Y, Config.BTN_TOP_COMMON_HEIGHT, Config.BTN_TOP_VITALIFY_WIDTH,
				Config.BTN_TOP_VITALIFY_UP, Config.BTN_TOP_VITALIFY_DOWN);
		// These ids are the values onCustomTouch switches on, so both places must change together.
		btnStart.setId(800);
		btnRanking.setId(801);
		btnGameFeatSdk.setId(802);
		btnVitalify.setId(803);
		btnStart.setTouchCallBack(this);
		btnRanking.setTouchCallBack(this);
		btnGameFeatSdk.setTouchCallBack(this);
		btnVitalify.setTouchCallBack(this);

		parent.addView(btnStart);
		parent.addView(btnRanking);
		parent.addView(btnGameFeatSdk);
		parent.addView(btnVitalify);

		// mCommonBar is created here and is used later by onPause, onResume and onKeyDown.
		mCommonBar = new CommonToolBar(this, Config.SCREEN_WIDTH, Config.COMMON_TOOL_BAR_HEIGHT,
				Config.COMMON_TOOL_BAR_Y,Config.COMMON_TOOL_BAR_X,SCREEN_NAME);
		parent.addView(mCommonBar);
		showAniButton();

	}

	private void showAniButton() {
		final AnimationDrawable ani = Common.createAnimationDrawableSet(this, 1, 2, "top_anim_", 100);
		ImageView imgAni = new ImageView(this);
		imgAni.setBackgroundDrawable(ani);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (127 * Config.ratioX),
				(int) (69 * Config.ratioY));
		// The badge is offset 25 scaled units up and left from the GameFeat button's position. At
		// ratioX 2 that puts it 50 px to the left of the button.
		lp.setMargins((int) (Config.BTN_TOP_GAMEFEAT_X - Config.ratioX * 25),
				(int) (Config.BTN_TOP_GAMEFEAT_Y - Config.ratioY * 25), 0, 0);
		imgAni.setLayoutParams(lp);
		parent.addView(imgAni);
		imgAni.post(new Runnable() {
			public void run() {
				ani.start();
			}
		});
	}



	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		int id = v.getId();
		switch (id) {
		case 800:
			Common.trackEvent(this, Config.TOP_SCREEN,Config.GA_TOP_PLAY_BTN);
			// The shared Config flag is set before the game activity starts, so that activity can
			// read it.
			Config.SHOW_FLASH_MANUAL_VALUE = true;
			changeActivity(takinobori.class);
			break;
		case 801:
			Common.trackEvent(this, Config.TOP_SCREEN,Config.GA_TOP_RANKIN_BTN);
			changeActivity(RankingActivity.class);
			break;
		case 802:
			Common.trackEvent(this, Config.TOP_SCREEN,Config.GA_ADS_GAME_FEAT);
			GameFeatAppController.show(this);
			break;
		case 803:
			Common.trackEvent(this, Config.TOP_SCREEN,Config.GA_TOP_VFA_BTN);
			changeActivity(WebviewActivity.class);
			break;

		default:
			break;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// The toolbar is paused and resumed together with the activity so it stays in step with
		// the screen's lifecycle.
		mCommonBar.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCommonBar.onResume();		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		CustomLog.showLog("onKeyDown", ""); 
		// Volume keys refresh the toolbar's volume state and then fall through to super, so the
		// system still changes the volume.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
			mCommonBar.updateVolume();
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back shows the exit ad and is consumed, so the activity does not close directly from
			// here.
			mBeadExit.showAd(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The exit ad is ended before the activity is torn down.
		mBeadExit.endAd();
		super.onDestroy();
	}

}
