package jp.ixmevo.android.takinobori.basecode;

import jp.ixmevo.android.takinobori.basecode.common.Config;

/**
 * The manual: its image is the screen's background.
 */
public class ManualActivity extends BaseActivity {

	@Override
	protected void initScreenName() {
		// Selects manual_bg in getBackgroundId; the screen adds no views of its own.
		SCREEN_NAME = Config.MANUAL_SCREEN;
	}
}
