/*
 * Exercises the app's screens under Robolectric. Each test builds screens through their lifecycle,
 * presses keys or dispatches touches, then checks started intents, finishing state, logged
 * messages, saved files and preferences, or the state of shadow media players. The helpers either
 * tap a view through its own listener or through the result screen's parent. assertOpened pairs
 * the started intent with finish, matching Common.changeActivity. Config's static fields are not
 * rebuilt for each test, so the After method restores the ones tests change.
 */
package jp.ixmevo.android.takinobori.basecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.ixmevo.android.takinobori.R;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.view.TwisterButtonView;
import jp.ixmevo.android.takinobori.swimmingApp;
import jp.ixmevo.android.takinobori.takinobori;

/** The jobs of the app, each from the screen that starts it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every MediaPlayer created during the test, in creation order; tests take the last one as the
	 * current music.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void knowMedia() {
		// Gives every source a 1000 ms length and no preparation delay, so the app's players can
		// be created and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void resetConfig() {
		Config.isSoundEnable = true;
		Config.SHOW_FLASH_MANUAL_VALUE = false;
		Config.mBeadOptional = null;
	}

	/**
	 * setup drives create, start, resume and visible, so views are laid out and have the sizes tap
	 * needs for its centre point.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * The score travels as the ResultActivity.RESULT int extra, as the game screen sends it.
	 */
	private ResultActivity result(int score) {
		Intent intent = new Intent(app, ResultActivity.class).putExtra(ResultActivity.RESULT, score);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static void touch(View v, int action, float x, float y) {
		// Coordinates are relative to the view that receives the event.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
		touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	/** A tap on the result screen, whose own touch listener drives the button under the point. */
	private static void tapOnParent(ResultActivity activity, View button) {
		// The button's centre in the parent's coordinates, since ButtonView2Status1.isOnSize
		// compares against getLeft, getRight, getTop and getBottom.
		float x = (button.getLeft() + button.getRight()) / 2f, y = (button.getTop() + button.getBottom()) / 2f;
		touch(activity.parent, MotionEvent.ACTION_DOWN, x, y);
		touch(activity.parent, MotionEvent.ACTION_UP, x, y);
	}

	private static void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * Asserts both halves of Common.changeActivity: the next screen was started and the current
	 * one is finishing.
	 */
	private static void assertOpened(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/**
	 * For links opened with ACTION_VIEW; returns the address so callers can compare or decode it.
	 */
	private static String viewed(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		return next.getDataString();
	}

	/**
	 * The game screen's replies are logged under this tag, and the last entry is the latest reply.
	 */
	private static String lastNativeMessage() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AndroidNDKHelper");
		return logs.get(logs.size() - 1).msg;
	}

	private static boolean playing(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}

	@Test
	public void launchPlaysMusicAndMovesFromSplashToTopAfterTwoSeconds() {
		SplashActivity splash = start(SplashActivity.class);
		key(splash, KeyEvent.KEYCODE_BACK);
		// Back has been pressed, yet at 1.9 seconds the splash has neither moved on nor finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Another 0.2 seconds passes the two-second mark, so the top screen is started and the
		// splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertOpened(splash, TopActivity.class);
		start(TopActivity.class);
		assertTrue(Config.isSoundEnable);
		// The top screen's music is the last player created; it must come from bg_demo and be
		// playing.
		MediaPlayer music = players.get(players.size() - 1);
		assertEquals(R.raw.bg_demo, shadowOf(music).getSourceResId());
		assertTrue(playing(music));
	}

	@Test
	public void savedSoundOffKeepsTheMusicSilent() {
		// The preference is saved before the app's onCreate runs again, so Config.isSoundEnable is
		// read from it.
		Common.SetPreferByBoolean(app, "sound", false);
		((swimmingApp) app).onCreate();
		assertFalse(Config.isSoundEnable);
		start(TopActivity.class);
		assertFalse(playing(players.get(players.size() - 1)));
	}

	@Test
	public void topButtonsOpenTheirScreens() {
		TopActivity top = start(TopActivity.class);
		// Top screen ids: 800 opens the game and sets SHOW_FLASH_MANUAL_VALUE, 801 opens the
		// ranking, 803 the VFA page.
		tap(top.findViewById(800));
		assertTrue(Config.SHOW_FLASH_MANUAL_VALUE);
		assertOpened(top, takinobori.class);

		top = start(TopActivity.class);
		tap(top.findViewById(801));
		assertOpened(top, RankingActivity.class);

		top = start(TopActivity.class);
		tap(top.findViewById(803));
		assertOpened(top, WebviewActivity.class);

		top = start(TopActivity.class);
		// 802 only logs a request and stays on the top screen.
		tap(top.findViewById(802));
		assertEquals("show ad wall", ShadowLog.getLogsForTag("GameFeat").get(0).msg);
		assertFalse(top.isFinishing());
	}

	@Test
	public void topAnimationPlaysBackLeavesAndVolumeKeysRefreshTheSound() {
		TopActivity top = start(TopActivity.class);
		AnimationDrawable ani = null;
		// The last ImageView child of parent holds the animation as its background: two frames,
		// already running.
		for (int i = 0; i < top.parent.getChildCount(); i++) {
			if (top.parent.getChildAt(i) instanceof ImageView) {
				ani = (AnimationDrawable) top.parent.getChildAt(i).getBackground();
			}
		}
		assertEquals(2, ani.getNumberOfFrames());
		assertTrue(ani.isRunning());

		MediaPlayer music = players.get(players.size() - 1);
		// The volume is lowered by hand first. The key must call back into the sound code, which
		// sets full volume again while sound is on.
		music.setVolume(0.2f, 0.2f);
		key(top, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(1f, shadowOf(music).getLeftVolume(), 0f);

		// Back on the top screen finishes it without starting another screen; the other screens
		// return to the top screen instead.
		key(top, KeyEvent.KEYCODE_BACK);
		assertTrue(top.isFinishing());
		assertNull(shadowOf(top).getNextStartedActivity());
	}

	@Test
	public void toolbarOpensInfoManualAndTheStorePage() {
		TopActivity top = start(TopActivity.class);
		// Toolbar ids: 1 share, 2 info, 3 manual, 4 store page, 5 sound.
		tap(top.findViewById(2));
		assertOpened(top, InfoActivity.class);

		top = start(TopActivity.class);
		tap(top.findViewById(3));
		assertOpened(top, ManualActivity.class);

		top = start(TopActivity.class);
		tap(top.findViewById(4));
		assertEquals(Config.STORE_URL, viewed(top));
	}

	@Test
	public void toolbarSoundButtonTurnsTheMusicOffAndOnAndSavesIt() {
		TopActivity top = start(TopActivity.class);
		MediaPlayer music = players.get(players.size() - 1);
		// Id 5 toggles the flag, the saved "sound" preference and the player together; a second
		// tap restores all three.
		tap(top.findViewById(5));
		assertFalse(Config.isSoundEnable);
		assertFalse(Common.GetPreferByBoolean(app, "sound"));
		assertFalse(playing(music));

		tap(top.findViewById(5));
		assertTrue(Config.isSoundEnable);
		assertTrue(Common.GetPreferByBoolean(app, "sound"));
		assertTrue(playing(music));
	}

	@Test
	public void gameMessagesReplyAndChangeScreens() throws Exception {
		takinobori game = start(takinobori.class);
		// Messages are JSON with a string key. 1 asks for the sound state and gets soundEnable 1
		// and the current volume. 3 gets showFlashManual 0, as the flag is reset. 2 returns to the
		// top screen. 0 carries Result and opens the result screen.
		game.processDataFromNative(new JSONObject("{\"key\":\"1\"}"));
		JSONObject sound = new JSONObject(lastNativeMessage().replaceFirst("^checkSoundWithData ", ""));
		assertEquals(1, sound.getInt("soundEnable"));
		assertEquals(Config.soundVolume, sound.getInt("soundVolume"));

		game.processDataFromNative(new JSONObject("{\"key\":\"3\"}"));
		assertEquals("showFlashManual {\"showFlashManual\":0}", lastNativeMessage());

		game.processDataFromNative(new JSONObject("{\"key\":\"2\"}"));
		assertOpened(game, TopActivity.class);

		game = start(takinobori.class);
		game.processDataFromNative(new JSONObject("{\"key\":\"0\",\"Result\":\"120\"}"));
		// The result screen is started later, not during the call, so the loop polls every 50 ms
		// for up to five seconds.
		assertNull(shadowOf(game).getNextStartedActivity());
		Intent next = null;
		for (long end = SystemClock.uptimeMillis() + 5000; next == null && SystemClock.uptimeMillis() < end;) {
			Thread.sleep(50);
			next = shadowOf(game).getNextStartedActivity();
		}
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(120, next.getIntExtra(ResultActivity.RESULT, -1));
	}

	@Test
	public void gameMessageWithoutANumericKeyIsRejected() throws Exception {
		takinobori game = start(takinobori.class);
		// A non-numeric key throws NumberFormatException; a message with no key starts nothing.
		assertThrows(NumberFormatException.class,
				() -> game.processDataFromNative(new JSONObject("{\"key\":\"x\"}")));
		game.processDataFromNative(new JSONObject("{}"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void resultShowsAndSavesARankedScore() {
		// 250 lies between LEVEL_1 and LEVEL_2, so it shows Lv.2. It beats the first zero of the
		// fresh table, so it is saved at the top and the ranking stamp shows.
		ResultActivity result = result(250);
		assertEquals("250m", ((TextView) result.findViewById(R.id.tv_text_point)).getText().toString());
		assertEquals("Lv.2", ((TextView) result.findViewById(R.id.tv_lv)).getText().toString());
		assertEquals(View.VISIBLE, result.findViewById(R.id.img_ranking).getVisibility());
		assertArrayEquals(new int[] { 250, 0, 0, 0, 0 }, (int[]) Common.getObjFromInternalFile(app, "highScore.dat"));
		assertNotNull(Config.mBeadOptional);

		// 0 beats no entry, because isHighScore needs a strictly greater score, so the stamp is
		// hidden and the table is unchanged.
		result = result(0);
		assertEquals(View.INVISIBLE, result.findViewById(R.id.img_ranking).getVisibility());
		assertArrayEquals(new int[] { 250, 0, 0, 0, 0 }, (int[]) Common.getObjFromInternalFile(app, "highScore.dat"));
	}

	@Test
	public void resultButtonsOpenTheirScreensAndShareTheScore() throws Exception {
		ResultActivity result = result(42);
		// Result buttons 800 to 803 respond through the parent's listener: replay the game, top
		// screen, ad wall and VFA page. 804, the LINE share, has its own listener and is tapped
		// directly.
		tapOnParent(result, result.findViewById(800));
		assertOpened(result, takinobori.class);

		result = result(42);
		tapOnParent(result, result.findViewById(801));
		assertOpened(result, TopActivity.class);

		result = result(42);
		tapOnParent(result, result.findViewById(803));
		assertOpened(result, WebviewActivity.class);

		result = result(42);
		tapOnParent(result, result.findViewById(802));
		assertEquals(1, ShadowLog.getLogsForTag("GameFeat").size());
		assertFalse(result.isFinishing());

		tap(result.findViewById(804));
		String line = viewed(result);
		assertTrue(line.startsWith("http://line.naver.jp/R/msg/text/?"));
		assertTrue(URLDecoder.decode(line, "UTF-8").contains("42m"));

		// The Twitter button has no fixed id, so it is found by type.
		for (int i = 0; i < result.parent.getChildCount(); i++) {
			if (result.parent.getChildAt(i) instanceof TwisterButtonView) {
				tap(result.parent.getChildAt(i));
			}
		}
		String tweet = URLDecoder.decode(viewed(result), "UTF-8");
		assertTrue(tweet.startsWith("https://twitter.com/intent/tweet?text=42m"));
		assertTrue(tweet.contains(Config.STORE_URL));
	}

	@Test
	public void levelStampChangesAfterEachBound() {
		// Each bound is paired with the score one above it; a score equal to a bound keeps the
		// lower stamp.
		int[] scores = { Config.LEVEL_1, Config.LEVEL_1 + 1, Config.LEVEL_2, Config.LEVEL_2 + 1, Config.LEVEL_3,
				Config.LEVEL_3 + 1 };
		int[] stamps = { 0, 1, 1, 2, 2, 3 };
		for (int i = 0; i < scores.length; i++) {
			TextView level = (TextView) result(scores[i]).findViewById(R.id.tv_lv);
			assertEquals(Config.LEVEL_STRING[stamps[i]], level.getText().toString());
		}
	}

	@Test
	public void rankingShowsTheSavedScoresAndGoesBack() {
		// Written directly so the screen shows a known table; GameCenterActivity only writes a
		// file when none exists.
		Common.writeFileToInternal(app, "highScore.dat", new int[] { 500, 400, 300, 200, 100 });
		RankingActivity ranking = start(RankingActivity.class);
		assertEquals("1.  500m", ((TextView) ranking.findViewById(R.id.tv_text_first_point)).getText().toString());
		assertEquals("5.  100m", ((TextView) ranking.findViewById(R.id.tv_text_fifth_point)).getText().toString());

		// While signed out, the leaderboard button starts no screen.
		tap(ranking.findViewById(801));
		assertNull(shadowOf(ranking).getNextStartedActivity());
		tap(ranking.findViewById(800));
		assertOpened(ranking, TopActivity.class);

		ranking = start(RankingActivity.class);
		// Back on a screen other than the top one returns to the top one through
		// BaseActivity.onBackPressed.
		key(ranking, KeyEvent.KEYCODE_BACK);
		assertOpened(ranking, TopActivity.class);
	}

	@Test
	public void infoShowsTheTextAndOpensItsLinks() {
		InfoActivity info = start(InfoActivity.class);
		assertEquals(app.getString(R.string.info),
				((TextView) info.findViewById(R.id.infoContent_tv)).getText().toString());
		info.findViewById(R.id.url1).performClick();
		assertEquals(Config.STORE_URL, viewed(info));
		info.findViewById(R.id.url2).performClick();
		assertEquals(Config.VFA_URL, viewed(info));
	}

	@Test
	public void manualShowsTheManualImage() {
		ManualActivity manual = start(ManualActivity.class);
		// The manual screen adds no views; its image is parent's background resource.
		assertEquals(R.drawable.manual_bg, shadowOf(manual.parent.getBackground()).getCreatedFromResId());
	}

	@Test
	public void webPageLoadsTheVfaAddressAndKeepsLinksInside() {
		WebviewActivity page = start(WebviewActivity.class);
		WebView web = null;
		for (int i = 0; i < page.parent.getChildCount(); i++) {
			if (page.parent.getChildAt(i) instanceof WebView) {
				web = (WebView) page.parent.getChildAt(i);
			}
		}
		assertEquals(Config.VFA_URL, shadowOf(web).getLastLoadedUrl());
		assertNotNull(shadowOf(web).getWebViewClient());
	}

	@Test
	public void toolbarShareOpensTwitterWithTheAppText() throws Exception {
		TopActivity top = start(TopActivity.class);
		tap(top.findViewById(1));
		String tweet = URLDecoder.decode(viewed(top), "UTF-8");
		assertEquals("https://twitter.com/intent/tweet?text=" + app.getString(R.string.app_name) + " "
				+ Config.STORE_URL, tweet);
	}

	@Test
	public void fingerLeavingAButtonBeforeLiftingFiresNothing() {
		TopActivity top = start(TopActivity.class);
		View start = top.findViewById(800);
		// Down inside the button, then move and lift 20 pixels past its right edge: nothing opens
		// and the flag stays false.
		touch(start, MotionEvent.ACTION_DOWN, 5, 5);
		touch(start, MotionEvent.ACTION_MOVE, start.getWidth() + 20, 5);
		touch(start, MotionEvent.ACTION_UP, start.getWidth() + 20, 5);
		assertNull(shadowOf(top).getNextStartedActivity());
		assertFalse(Config.SHOW_FLASH_MANUAL_VALUE);
	}

	@Test
	public void highScoreTableTakesOnlyScoresAboveAnEntry() {
		int[] scores = { 50, 40, 30, 20, 10 };
		// 35 beats 30 at index 2, so 30 and 20 move down and 10 drops out. Neither 19 nor 20 beats
		// an entry, since a tie with the last entry does not count.
		assertTrue(Common.isHighScore(scores, 35));
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, scores);
		assertFalse(Common.isHighScore(scores, 19));
		assertFalse(Common.isHighScore(scores, 20));
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, scores);
	}
}
