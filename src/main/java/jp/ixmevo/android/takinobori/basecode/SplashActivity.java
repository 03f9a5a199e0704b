/*
 * Shows the splash screen for two seconds and then opens the top screen. The back key is swallowed
 * so the user cannot leave early.
 */
package jp.ixmevo.android.takinobori.basecode;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import jp.ixmevo.android.takinobori.basecode.common.Config;

public class SplashActivity extends BaseActivity {

	private Context mContext;
	private CountDownTimer countDownTimer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		moveToTop();
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.SPLASH_SCREEN;

	}

	private void moveToTop() {
		// The tick interval equals the total time, so onTick does nothing and onFinish fires once
		// after two seconds.
		countDownTimer = new CountDownTimer(2000, 2000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				changeActivity(TopActivity.class);
			}
		};
		countDownTimer.start();
	}

	/**
	 * Back is consumed on both key down and key up, so the framework never handles it. Other keys
	 * go to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("onKeyDown");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("onKeyUp");
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// Cancelling stops onFinish from opening TopActivity after this screen has been destroyed.
		// The timer always exists here because onCreate creates it.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
