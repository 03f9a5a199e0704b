/*
 * Stand-in for the game engine's activity (cocos2d-x), which is not part of this build. It gives
 * the game screen its BaseActivity and runOnGLThread; the native game itself is not here.
 */
package org.cocos2dx.lib;

import jp.ixmevo.android.takinobori.basecode.BaseActivity;

public abstract class Cocos2dxActivity extends BaseActivity {

	/** There is no GL thread without the engine, so the runnable runs on the UI thread. */
	public void runOnGLThread(Runnable runnable) {
		// Unlike cocos2d-x, which queues it on the GL view's thread.
		runOnUiThread(runnable);
	}
}
