package jp.ixmevo.android.takinobori.basecode.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Background music: one raw resource at a time, looping. Nothing sounds while sound is off.
 */
public class SoundManager {
	private final Context mContext;
	private boolean mSoundEnable;
	private MediaPlayer mPlayer;
	/**
	 * -1 means no music chosen yet; playBackground(-1) then does nothing.
	 */
	private int mCurrentMusic = -1;

	public SoundManager(Context context, boolean soundEnable) {
		mContext = context;
		mSoundEnable = soundEnable;
	}

	/** Plays the raw resource, or the current music again when resId is -1. */
	public void playBackground(int resId) {
		// A new resource releases the old player, so at most one is held. Passing the same id
		// again keeps the player and its position.
		if (resId != -1 && resId != mCurrentMusic) {
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
			mCurrentMusic = resId;
		}
		if (mPlayer == null && mCurrentMusic != -1) {
			// create returns null when the device cannot open the media
			mPlayer = MediaPlayer.create(mContext, mCurrentMusic);
			if (mPlayer == null) {
				return;
			}
			mPlayer.setLooping(true);
		}
		// Volume follows the flag even when the player is already in the right state.
		updateVolume();
		if (mPlayer == null) {
			return;
		}
		// Sound off both mutes and pauses, keeping the position for when it is turned back on.
		if (mSoundEnable && !mPlayer.isPlaying()) {
			mPlayer.start();
		} else if (!mSoundEnable && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}

	/** The device's music volume. */
	public int getVolumeMusic() {
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void setSoundEnable(boolean soundEnable) {
		mSoundEnable = soundEnable;
	}

	/** Applies the sound flag to the player: muted when sound is off. */
	public void updateVolume() {
		if (mPlayer != null) {
			float volume = mSoundEnable ? 1f : 0f;
			mPlayer.setVolume(volume, volume);
		}
	}

	public void onPause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}

	public void onResume() {
		// Resumes the current music under the current flag.
		playBackground(-1);
	}
}
