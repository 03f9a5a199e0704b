/*
 * Turns the two-image button into a sound on/off toggle tied to the app-wide SoundManager.
 * Construction fetches or creates the shared manager through the application object, starts
 * background music and syncs the manager's enabled flag from Config.isSoundEnable. Each release
 * inside the button flips the flag, pushes it to the manager, saves it as the "sound" preference
 * and then fires the inherited callback. Drawing shows the current sound state instead of a
 * pressed state.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.CustomLog;
import jp.ixmevo.android.takinobori.basecode.common.SoundManager;
import jp.ixmevo.android.takinobori.swimmingApp;

/**
 * A sound toggle button: image shows sound on and imageDown shows sound off, with no pressed state.
 */
public class SoundButtonView extends ButtonView2Status{
	/**
	 * Field initializers run after the super constructor, and initVolume sets this value again
	 * from Config right after that.
	 */
	private boolean isSoundOn=Config.isSoundEnable;
	private SoundManager soundManager;
	public SoundButtonView(Context context, float x, float y, float height,
			float width, Bitmap image, Bitmap imageDown) {
		super(context, x, y, height, width, image, imageDown);
		initVolume();
	}
	  
	@Override
	protected void onDraw(Canvas canvas) {
		// Ignores touched and stopDraw from the parent, so this button never shows a pressed
		// image.
		if (isSoundOn) {
			canvas.drawBitmap(image, 0, 0, null);
		} else {
			canvas.drawBitmap(imageDown, 0, 0, null);
		}

	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		CustomLog.showLog(ButtonView2Status.class.getSimpleName(), "Action "
				+ event.getAction());
		// Unlike the parent, no case changes touched or calls invalidate, because the picture
		// changes only when settingVolume flips the state.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Action Down " + pointerId);
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			break;
		case MotionEvent.ACTION_UP:
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Action UP " + pointerId);
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			
			// Uses the same parent-space test as ButtonView2Status; the toggle runs before the
			// callback, so a listener already sees the new Config.isSoundEnable.
			if (rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+ (int) event.getY())) {
				settingVolume();
				if (mTouchCallBack != null) {
					mTouchCallBack.onCustomTouch(v, event);
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			if (!rect.contains(v.getLeft()+ (int) event.getX(),v.getTop()+ (int) event.getY())) {
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
						"Action move_out " + pointerId);
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
						"move out");				
			}
			else{
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
						"Action move_in " + pointerId);
			}
			break;
		}
		return true;
	}
	
	private void initVolume() {
		// Requires an Activity context whose Application is swimmingApp, since any other context
		// fails the cast.
		swimmingApp app = (swimmingApp) ((Activity) mContext)
				.getApplication();
		// The manager lives on the application, so every toolbar shares one instance; the first
		// button creates it with the current enabled flag.
		if (app.getSoundManager() != null) {
			soundManager = app.getSoundManager();
		} else {
			soundManager = new SoundManager(mContext,Config.isSoundEnable);
			app.setSoundManager(soundManager);
		}
		soundManager.playBackground(-1);
		// Copies the manager's music volume into the global Config value each time a button is
		// built.
		Config.soundVolume = soundManager.getVolumeMusic();
		isSoundOn=Config.isSoundEnable;
		soundManager.setSoundEnable(Config.isSoundEnable);
		soundManager.updateVolume();
		
		invalidate();
	}
	private void settingVolume() {
		// Flips the state and writes it to Config, to the shared manager and to the "sound"
		// preference, so the choice applies app-wide and is saved; invalidate then redraws the
		// icon.
		isSoundOn = !isSoundOn;
		Config.isSoundEnable = isSoundOn;
		soundManager.setSoundEnable(Config.isSoundEnable);
		soundManager.updateVolume();
		soundManager.playBackground(-1);
		Common.SetPreferByBoolean(mContext, "sound", Config.isSoundEnable);
		invalidate();
	}
	/**
	 * Reapplies the manager's volume and redraws the icon.
	 */
	public void updateVolume(){
		soundManager.updateVolume();
		invalidate();
	}
	/**
	 * Pause and resume go straight to the shared manager, which other toolbars also hold.
	 */
	public void onPause(){
		soundManager.onPause();
	}
	public void onResume(){
		soundManager.onResume();
	}
}
