/*
 * Reads the "sound" preference into the shared Config.isSoundEnable flag at process start, then
 * builds the app-wide SoundManager with that flag and starts the background track. Activities
 * reach the same SoundManager and GameHelper through the getters and setters here.
 */
package jp.ixmevo.android.takinobori;

import android.app.Application;

import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.common.GameHelper;
import jp.ixmevo.android.takinobori.basecode.common.SoundManager;

public class swimmingApp extends Application {

    private SoundManager mSoundManager;
    private GameHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        Config.isSoundEnable = Common.GetPreferByBoolean(this, "sound");
        mSoundManager = new SoundManager(getApplicationContext(), Config.isSoundEnable);
        mSoundManager.playBackground(R.raw.bg_demo);
    }

    public SoundManager getSoundManager() {
        // If onCreate has not run or setSoundManager(null) cleared it, a new manager is built from
        // the current Config.isSoundEnable; no background track is started on this path.
        if (mSoundManager == null) {
            mSoundManager = new SoundManager(getApplicationContext(), Config.isSoundEnable);
        }

        return mSoundManager;
    }

    public void setSoundManager(SoundManager soundManager) {
        this.mSoundManager = soundManager;
    }

    public GameHelper getGameCenter() {
        // Stays null until setGameCenter is called; unlike getSoundManager there is no lazy
        // creation.
        return mHelper;
    }

    public void setGameCenter(GameHelper helper) {
        this.mHelper = helper;
    }

}
