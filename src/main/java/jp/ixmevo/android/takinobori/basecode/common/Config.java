/*
 * Holds the app-wide constants and the static state the screens share: screen names BaseActivity
 * switches on, event names for Common.trackEvent, addresses, level bounds, sound flags and every
 * scaled layout value. init reads the display, derives ratioX and ratioY from the design size, and
 * fills in positions, sizes and pre-scaled button bitmaps that screens hand to their button views.
 * Every layout field stays zero or null until init has run, which BaseActivity.onCreate does
 * before building any views.
 */
package jp.ixmevo.android.takinobori.basecode.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import jp.beyond.bead.Bead;
import jp.ixmevo.android.takinobori.R;

/**
 * Shared settings. Screens place their views by pixel on a 640 x 1136 design, scaled to the device
 * by ratioX and ratioY; init sets the sizes and the button bitmaps once, when the first screen
 * starts.
 */
public class Config {
	/**
	 * Keys for BaseActivity's background switch and ad decision; a screen stores one in
	 * SCREEN_NAME, and TwisterButtonView compares against RESULT_SCREEN.
	 */
	public static final String SPLASH_SCREEN = "Splash";
	public static final String TOP_SCREEN = "Top";
	public static final String GAME_SCREEN = "Game";
	public static final String RESULT_SCREEN = "Result";
	public static final String RANKING_SCREEN = "Ranking";
	public static final String INFO_SCREEN = "Info";
	public static final String MANUAL_SCREEN = "Manual";
	public static final String WEBVIEW_SCREEN = "Webview";

	/**
	 * Event names passed to Common.trackEvent together with a screen name.
	 */
	public static final String GA_TOP_PLAY_BTN = "top_play_btn";
	public static final String GA_TOP_RANKIN_BTN = "top_ranking_btn";
	public static final String GA_TOP_VFA_BTN = "top_vfa_btn";
	public static final String GA_TOP_INFO_BTN = "top_info_btn";
	public static final String GA_TOP_MANUAL_BTN = "top_manual_btn";
	public static final String GA_TOP_REVIEW_BTN = "top_review_btn";
	public static final String GA_TWITTER_BTN = "twitter_btn";
	public static final String GA_RESULT_REPLAY_BTN = "result_replay_btn";
	public static final String GA_RESULT_TOP_BTN = "result_top_btn";
	public static final String GA_RESULT_VFA_BTN = "result_vfa_btn";
	public static final String GA_ADS_GAME_FEAT = "ads_gamefeat";
	public static final String GA_ADS_ASTA = "ads_asta";
	public static final String GA_ADS_APPBANK = "ads_appbank";

	public static final String STORE_URL = "https://play.google.com/store/apps/details?id=jp.ixmevo.android.takinobori";
	public static final String VFA_URL = "https://YOUR_VFA_PAGE_URL/";

	/** Inclusive upper bounds of the level stamps, in metres. */
	public static final int LEVEL_1 = 100;
	public static final int LEVEL_2 = 300;
	public static final int LEVEL_3 = 600;
	/**
	 * One label per band: up to LEVEL_1, up to LEVEL_2, up to LEVEL_3, and above. For example 100
	 * shows Lv.1, 101 shows Lv.2 and 601 shows Lv.4.
	 */
	public static final String[] LEVEL_STRING = { "Lv.1", "Lv.2", "Lv.3", "Lv.4" };

	/**
	 * Read by the sound code; the tests show swimmingApp's onCreate setting it from the saved
	 * "sound" preference.
	 */
	public static boolean isSoundEnable = true;
	public static int soundVolume;
	public static boolean SHOW_FLASH_MANUAL_VALUE = false;
	public static Typeface fontRanking = Typeface.DEFAULT_BOLD;
	public static Bead mBeadOptional;

	/**
	 * Zero until init runs; init treats a positive width as its done flag.
	 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/**
	 * Device pixels per design pixel. On a 1080 x 1920 display, ratioX is 1080 / 640 = 1.6875 and
	 * ratioY is 1920 / 1136, about 1.690.
	 */
	public static float ratioX, ratioY;

	/**
	 * The info and web screens keep ADV_NORMAL_HEIGHT free at the top and ADV_ICON_HEIGHT at the
	 * bottom.
	 */
	public static int ADV_ICON_HEIGHT, ADV_NORMAL_HEIGHT;
	/**
	 * The tests find the toolbar buttons by the ids 1 to 5.
	 */
	public static final int COMMON_TOOL_BAR_BTN_COUNT = 5;
	public static int COMMON_TOOL_BAR_X, COMMON_TOOL_BAR_Y, COMMON_TOOL_BAR_HEIGHT;
	public static int COMMON_TOOL_BAR_BTN_WIDTH, COMMON_TOOL_BAR_BTN_HEIGHT;
	/**
	 * Up and down images for each toolbar button, plus on and off for sound, all pre-scaled to the
	 * toolbar button size.
	 */
	public static Bitmap BTN_COMMON_BAR_TWISTER_UP, BTN_COMMON_BAR_TWISTER_DOWN, BTN_COMMON_BAR_INFO_UP,
			BTN_COMMON_BAR_INFO_DOWN, BTN_COMMON_BAR_MANUAL_UP, BTN_COMMON_BAR_MANUAL_DOWN,
			BTN_COMMON_BAR_RATTING_UP, BTN_COMMON_BAR_RATTING_DOWN, BTN_COMMON_BAR_SOUND_ON,
			BTN_COMMON_BAR_SOUND_OFF;

	/**
	 * Floats, as the button views take float positions and sizes; fractions are cut only when
	 * bitmaps are scaled.
	 */
	public static float BTN_TOP_COMMON_WIDTH, BTN_TOP_COMMON_HEIGHT, BTN_TOP_RANKING_WIDTH, BTN_TOP_GAMEFEAT_WIDTH,
			BTN_TOP_VITALIFY_WIDTH;
	public static float BTN_TOP_START_X, BTN_TOP_START_Y, BTN_TOP_RANKING_X, BTN_TOP_RANKING_Y, BTN_TOP_GAMEFEAT_X,
			BTN_TOP_GAMEFEAT_Y, BTN_TOP_VITALIFY_X, BTN_TOP_VITALIFY_Y;
	public static Bitmap BTN_TOP_START_UP, BTN_TOP_START_DOWN, BTN_TOP_RANKING_UP, BTN_TOP_RANKING_DOWN,
			BTN_TOP_GAMEFEAT_UP, BTN_TOP_GAMEFEAT_DOWN, BTN_TOP_VITALIFY_UP, BTN_TOP_VITALIFY_DOWN;

	public static float BTN_RESULT_REPLAY_X, BTN_RESULT_REPLAY_Y, BTN_RESULT_REPLAY_WIDTH, BTN_RESULT_REPLAY_HEIGHT;
	public static float BTN_RESULT_TOP_X, BTN_RESULT_TOP_Y, BTN_RESULT_TOP_WIDTH, BTN_RESULT_TOP_HEIGHT;
	public static float BTN_RESULT_VFA_X, BTN_RESULT_VFA_Y, BTN_RESULT_VFA_WIDTH, BTN_RESULT_VFA_HEIGHT;
	public static float BTN_RESULT_GAMEFEAT_X, BTN_RESULT_GAMEFEAT_Y, BTN_RESULT_GAMEFEAT_WIDTH,
			BTN_RESULT_GAMEFEAT_HEIGHT;
	public static float BTN_RESULT_TWITTER_X, BTN_RESULT_TWITTER_Y, BTN_RESULT_TWITTER_WIDTH,
			BTN_RESULT_TWITTER_HEIGHT;
	public static float BTN_RESULT_LINE_X, BTN_RESULT_LINE_Y, BTN_RESULT_LINE_WIDTH, BTN_RESULT_LINE_HEIGHT;
	public static Bitmap BTN_RESULT_REPLAY_UP, BTN_RESULT_REPLAY_DOWN, BTN_RESULT_TOP_UP, BTN_RESULT_TOP_DOWN,
			BTN_RESULT_VFA_UP, BTN_RESULT_VFA_DOWN, BTN_RESULT_GAMEFEAT_UP, BTN_RESULT_GAMEFEAT_DOWN,
			BTN_RESULT_TWITTER_UP, BTN_RESULT_TWITTER_DOWN, BTN_RESULT_LINE_UP, BTN_RESULT_LINE_DOWN;

	public static float BTN_RANKING_BACK_X, BTN_RANKING_LEADERBOARD_X, BTN_RANKING_Y, BTN_RANKING_WIDTH,
			BTN_RANKING_HEIGHT;
	public static Bitmap BTN_RANKING_BACK_UP, BTN_RANKING_BACK_DOWN, BTN_RANKING_LEADERBOARD_UP,
			BTN_RANKING_LEADERBOARD_DOWN;
	/**
	 * An int because RankingActivity uses it as a layout margin.
	 */
	public static int RANKING_FRAME_Y;

	/**
	 * Reads the display and sets every size, position and button bitmap. Runs once: later calls
	 * keep the values of the first.
	 */
	public static void init(Context context) {
		// Every screen's onCreate calls init. This check makes every call after the first return
		// at once, so the bitmaps are decoded only once per process.
		if (SCREEN_WIDTH > 0) {
			return;
		}
		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
		// x and y scale separately, so the design stretches to the display's aspect ratio instead
		// of keeping its own.
		ratioX = SCREEN_WIDTH / 640f;
		ratioY = SCREEN_HEIGHT / 1136f;

		// The cast truncates: with ratioY at 1.690, 110 becomes 185 and 100 becomes 169.
		ADV_ICON_HEIGHT = (int) (110 * ratioY);
		ADV_NORMAL_HEIGHT = (int) (100 * ratioY);

		COMMON_TOOL_BAR_X = 0;
		COMMON_TOOL_BAR_Y = (int) (120 * ratioY);
		COMMON_TOOL_BAR_HEIGHT = (int) (100 * ratioY);
		COMMON_TOOL_BAR_BTN_WIDTH = (int) (90 * ratioX);
		COMMON_TOOL_BAR_BTN_HEIGHT = (int) (90 * ratioY);
		// Every toolbar image is scaled to the same 90 x 90 design size.
		int barW = COMMON_TOOL_BAR_BTN_WIDTH, barH = COMMON_TOOL_BAR_BTN_HEIGHT;
		BTN_COMMON_BAR_TWISTER_UP = bitmap(res, R.drawable.top_icon_twister, barW, barH);
		BTN_COMMON_BAR_TWISTER_DOWN = bitmap(res, R.drawable.top_icon_twister_down, barW, barH);
		BTN_COMMON_BAR_INFO_UP = bitmap(res, R.drawable.top_icon_info, barW, barH);
		BTN_COMMON_BAR_INFO_DOWN = bitmap(res, R.drawable.top_icon_info_down, barW, barH);
		BTN_COMMON_BAR_MANUAL_UP = bitmap(res, R.drawable.top_icon_manual, barW, barH);
		BTN_COMMON_BAR_MANUAL_DOWN = bitmap(res, R.drawable.top_icon_manual_down, barW, barH);
		BTN_COMMON_BAR_RATTING_UP = bitmap(res, R.drawable.top_icon_ratting, barW, barH);
		BTN_COMMON_BAR_RATTING_DOWN = bitmap(res, R.drawable.top_icon_ratting_down, barW, barH);
		BTN_COMMON_BAR_SOUND_ON = bitmap(res, R.drawable.top_icon_sound_on, barW, barH);
		BTN_COMMON_BAR_SOUND_OFF = bitmap(res, R.drawable.top_icon_sound_off, barW, barH);

		// Chained assignment gives all four top buttons a width of 300 design pixels. Starting at
		// x 170 leaves 170 on the right of 640, so the column is centred; with ratioX 1.6875 the
		// width is 506.25 pixels.
		BTN_TOP_COMMON_WIDTH = BTN_TOP_RANKING_WIDTH = BTN_TOP_GAMEFEAT_WIDTH = BTN_TOP_VITALIFY_WIDTH = 300 * ratioX;
		BTN_TOP_COMMON_HEIGHT = 100 * ratioY;
		BTN_TOP_START_X = BTN_TOP_RANKING_X = BTN_TOP_GAMEFEAT_X = BTN_TOP_VITALIFY_X = 170 * ratioX;
		// The column steps down by 130: 520, 650, 780 and 910. Each button is 100 tall, so 30
		// design pixels lie between buttons.
		BTN_TOP_START_Y = 520 * ratioY;
		BTN_TOP_RANKING_Y = 650 * ratioY;
		BTN_TOP_GAMEFEAT_Y = 780 * ratioY;
		BTN_TOP_VITALIFY_Y = 910 * ratioY;
		float topW = BTN_TOP_COMMON_WIDTH, topH = BTN_TOP_COMMON_HEIGHT;
		BTN_TOP_START_UP = bitmap(res, R.drawable.btn_top_start, topW, topH);
		BTN_TOP_START_DOWN = bitmap(res, R.drawable.btn_top_start_down, topW, topH);
		BTN_TOP_RANKING_UP = bitmap(res, R.drawable.btn_top_ranking, topW, topH);
		BTN_TOP_RANKING_DOWN = bitmap(res, R.drawable.btn_top_ranking_down, topW, topH);
		BTN_TOP_GAMEFEAT_UP = bitmap(res, R.drawable.btn_top_gamefeat, topW, topH);
		BTN_TOP_GAMEFEAT_DOWN = bitmap(res, R.drawable.btn_top_gamefeat_down, topW, topH);
		BTN_TOP_VITALIFY_UP = bitmap(res, R.drawable.btn_top_vitalify, topW, topH);
		BTN_TOP_VITALIFY_DOWN = bitmap(res, R.drawable.btn_top_vitalify_down, topW, topH);

		// Result buttons are 250 x 90 design pixels and the two share buttons 190 x 90; the
		// ranking buttons reuse resW and resH below.
		float resW = 250 * ratioX, resH = 90 * ratioY, shareW = 190 * ratioX;
		BTN_RESULT_REPLAY_WIDTH = BTN_RESULT_TOP_WIDTH = BTN_RESULT_VFA_WIDTH = BTN_RESULT_GAMEFEAT_WIDTH = resW;
		BTN_RESULT_TWITTER_WIDTH = BTN_RESULT_LINE_WIDTH = shareW;
		BTN_RESULT_REPLAY_HEIGHT = BTN_RESULT_TOP_HEIGHT = BTN_RESULT_VFA_HEIGHT = BTN_RESULT_GAMEFEAT_HEIGHT = resH;
		BTN_RESULT_TWITTER_HEIGHT = BTN_RESULT_LINE_HEIGHT = resH;
		// The share buttons span 120 to 310 and 330 to 520, leaving 20 between them and 120 at
		// each edge.
		BTN_RESULT_TWITTER_X = 120 * ratioX;
		BTN_RESULT_LINE_X = 330 * ratioX;
		BTN_RESULT_TWITTER_Y = BTN_RESULT_LINE_Y = 280 * ratioY;
		// Two columns, 50 to 300 and 340 to 590, each 50 from its edge. Replay sits beside top at
		// 720; the VFA button and the button below it follow at 820 and 920.
		BTN_RESULT_REPLAY_X = 50 * ratioX;
		BTN_RESULT_TOP_X = BTN_RESULT_VFA_X = BTN_RESULT_GAMEFEAT_X = 340 * ratioX;
		BTN_RESULT_REPLAY_Y = BTN_RESULT_TOP_Y = 720 * ratioY;
		BTN_RESULT_VFA_Y = 820 * ratioY;
		BTN_RESULT_GAMEFEAT_Y = 920 * ratioY;
		BTN_RESULT_REPLAY_UP = bitmap(res, R.drawable.btn_result_replay, resW, resH);
		BTN_RESULT_REPLAY_DOWN = bitmap(res, R.drawable.btn_result_replay_down, resW, resH);
		BTN_RESULT_TOP_UP = bitmap(res, R.drawable.btn_result_top, resW, resH);
		BTN_RESULT_TOP_DOWN = bitmap(res, R.drawable.btn_result_top_down, resW, resH);
		BTN_RESULT_VFA_UP = bitmap(res, R.drawable.btn_result_vfa, resW, resH);
		BTN_RESULT_VFA_DOWN = bitmap(res, R.drawable.btn_result_vfa_down, resW, resH);
		BTN_RESULT_GAMEFEAT_UP = bitmap(res, R.drawable.btn_result_gamefeat, resW, resH);
		BTN_RESULT_GAMEFEAT_DOWN = bitmap(res, R.drawable.btn_result_gamefeat_down, resW, resH);
		BTN_RESULT_TWITTER_UP = bitmap(res, R.drawable.btn_result_twitter, shareW, resH);
		BTN_RESULT_TWITTER_DOWN = bitmap(res, R.drawable.btn_result_twitter_down, shareW, resH);
		BTN_RESULT_LINE_UP = bitmap(res, R.drawable.btn_result_line, shareW, resH);
		BTN_RESULT_LINE_DOWN = bitmap(res, R.drawable.btn_result_line_down, shareW, resH);

		// The score frame starts 250 design pixels down; the ranking buttons use the result
		// screen's two columns at 850.
		RANKING_FRAME_Y = (int) (250 * ratioY);
		BTN_RANKING_BACK_X = 50 * ratioX;
		BTN_RANKING_LEADERBOARD_X = 340 * ratioX;
		BTN_RANKING_Y = 850 * ratioY;
		BTN_RANKING_WIDTH = resW;
		BTN_RANKING_HEIGHT = resH;
		BTN_RANKING_BACK_UP = bitmap(res, R.drawable.btn_ranking_back, resW, resH);
		BTN_RANKING_BACK_DOWN = bitmap(res, R.drawable.btn_ranking_back_down, resW, resH);
		BTN_RANKING_LEADERBOARD_UP = bitmap(res, R.drawable.btn_ranking_leaderboard, resW, resH);
		BTN_RANKING_LEADERBOARD_DOWN = bitmap(res, R.drawable.btn_ranking_leaderboard_down, resW, resH);
	}

	/** The drawable scaled to the button's size, as ButtonView2Status draws it unscaled. */
	private static Bitmap bitmap(Resources res, int id, float width, float height) {
		// The width and height are truncated, so 506.25 becomes 506; true turns on filtering for a
		// smoother resize.
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id), (int) width, (int) height, true);
	}
}
