/*
 * Shows the end-of-round screen: it reads the score from the launching intent, builds the score
 * frame and buttons over the base layout `parent`, checks the score against the stored high
 * scores, and shows a level stamp. The steps in onCreate must run in order. getCount fills mPoint
 * before initComponents passes it to the Twitter button. initComponents creates the text views
 * that calculatePoint writes into. Replay, Top, VFA and GameFeat are hit-tested by one touch
 * listener on `parent`. The Line button reports through onCustomTouch instead.
 */
package jp.ixmevo.android.takinobori.basecode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.ixmevo.android.takinobori.R;
import jp.ixmevo.android.takinobori.basecode.common.Common;
import jp.ixmevo.android.takinobori.basecode.common.Config;
import jp.ixmevo.android.takinobori.basecode.view.ButtonView2Status;
import jp.ixmevo.android.takinobori.basecode.view.ButtonView2Status1;
import jp.ixmevo.android.takinobori.basecode.view.TwisterButtonView;
import jp.ixmevo.android.takinobori.takinobori;

public class ResultActivity extends GameCenterActivity implements ButtonView2Status.CustomButtonTouch {
	private LayoutInflater inflater = null;
	private View mScoreFrame;

	private ButtonView2Status1 btnReplay;
	private ButtonView2Status1 btnTop;
	private ButtonView2Status1 btnVFA;
	private ButtonView2Status1 btnGameFeat;

	private int mPoint;
	private int mLevel;
	private TextView tvLevel;
	private ImageView imRanking;

	private TextView tvPointText;

	/**
	 * Extra keys read by getCount; the launching intent must put the score under RESULT and the
	 * level under LEVEL as ints.
	 */
	public static String RESULT = "result", LEVEL = "level";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getCount();
		initComponents();
		calculatePoint();
		initBead();
		viewClick();

	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.RESULT_SCREEN;
	}

	private void initBead() {
		// The Bead instance is shared through Config, so it is created only on the first screen
		// that needs it and reused afterwards.
		if (Config.mBeadOptional == null) {
			Common.initBead(this);
		}
		Config.mBeadOptional.showAd(this);
	}

	private void initComponents() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The frame is inflated without a parent, so its position comes only from the layout
		// params set next.
		mScoreFrame = inflater.inflate(R.layout.result_screen, null);
		// Full width and a fixed 1000 px height that is not scaled. The top margin is a design
		// coordinate scaled by ratioY, so 412 at ratioY 1.5 gives 618 px.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1000);
		lp.leftMargin = 0;
		lp.topMargin = (int) (412 * Config.ratioY);
		mScoreFrame.setLayoutParams(lp);

		Typeface typeface = Config.fontRanking;

		tvPointText = mScoreFrame.findViewById(R.id.tv_text_point);
		tvPointText.setTypeface(typeface);
		tvPointText.setTextColor(Color.BLACK);

		tvLevel = mScoreFrame.findViewById(R.id.tv_lv);
		tvLevel.setTypeface(typeface);
		tvLevel.setTextColor(Color.RED);

		imRanking = mScoreFrame.findViewById(R.id.img_ranking);
		// Stays hidden until postToScoreCenter finds a new high score.
		imRanking.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams pointLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pointLp.topMargin = (int) (80 * Config.ratioY);
		pointLp.leftMargin = (int) (100 * Config.ratioX);
		pointLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tvPointText.setLayoutParams(pointLp);
		tvPointText.setTextSize(30 * Config.ratioX);

		RelativeLayout.LayoutParams levelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		levelLp.topMargin = (int) (10 * Config.ratioY);
		levelLp.leftMargin = (int) (330 * Config.ratioX);
		levelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tvLevel.setLayoutParams(levelLp);
		// Placeholder text only; showScoreAndLevel replaces it with the level stamp during
		// onCreate.
		tvLevel.setText("4");
		tvLevel.setTextSize(25 * Config.ratioX);

		RelativeLayout.LayoutParams rankingLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rankingLp.topMargin = (int) (200 * Config.ratioY);
		rankingLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imRanking.setLayoutParams(rankingLp);

		btnReplay = new ButtonView2Status1(this, Config.BTN_RESULT_REPLAY_X, Config.BTN_RESULT_REPLAY_Y,
				Config.BTN_RESULT_REPLAY_HEIGHT, Config.BTN_RESULT_REPLAY_WIDTH, Config.BTN_RESULT_REPLAY_UP,
				Config.BTN_RESULT_REPLAY_DOWN);
		btnTop = new ButtonView2Status1(this, Config.BTN_RESULT_TOP_X, Config.BTN_RESULT_TOP_Y,
				Config.BTN_RESULT_TOP_HEIGHT, Config.BTN_RESULT_TOP_WIDTH, Config.BTN_RESULT_TOP_UP,
				Config.BTN_RESULT_TOP_DOWN);
		btnGameFeat = new ButtonView2Status1(this, Config.BTN_RESULT_GAMEFEAT_X, Config.BTN_RESULT_GAMEFEAT_Y,
				Config.BTN_RESULT_GAMEFEAT_HEIGHT, Config.BTN_RESULT_GAMEFEAT_WIDTH, Config.BTN_RESULT_GAMEFEAT_UP,
				Config.BTN_RESULT_GAMEFEAT_DOWN);
		btnVFA = new ButtonView2Status1(this, Config.BTN_RESULT_VFA_X, Config.BTN_RESULT_VFA_Y,
				Config.BTN_RESULT_VFA_HEIGHT, Config.BTN_RESULT_VFA_WIDTH, Config.BTN_RESULT_VFA_UP,
				Config.BTN_RESULT_VFA_DOWN);
		
		TwisterButtonView btnTwitter = new TwisterButtonView(this, Config.BTN_RESULT_TWITTER_X, Config.BTN_RESULT_TWITTER_Y,
				Config.BTN_RESULT_TWITTER_HEIGHT, Config.BTN_RESULT_TWITTER_WIDTH, Config.BTN_RESULT_TWITTER_UP,
				Config.BTN_RESULT_TWITTER_DOWN,SCREEN_NAME);
		ButtonView2Status btnLine = new ButtonView2Status(this, Config.BTN_RESULT_LINE_X, Config.BTN_RESULT_LINE_Y,
				Config.BTN_RESULT_LINE_HEIGHT, Config.BTN_RESULT_LINE_WIDTH, Config.BTN_RESULT_LINE_UP,
				Config.BTN_RESULT_LINE_DOWN);
		btnTwitter.setScore(mPoint);
		// Ids 800 to 804 are the values onCustomTouch switches on, so they must stay unique and in
		// step with it.
		btnReplay.setId(800);
		btnTop.setId(801);
		btnGameFeat.setId(802);
		btnVFA.setId(803);
		btnLine.setId(804);
		// Only the Line button reports through onCustomTouch here; the other four buttons are
		// driven by the touch listener on `parent` in viewClick.
		btnLine.setTouchCallBack(this);

		// The score frame is added before the buttons, so the buttons are drawn above it.
		loadContentLayout();

		parent.addView(btnReplay);
		parent.addView(btnTop);
		parent.addView(btnGameFeat);
		parent.addView(btnVFA);
		parent.addView(btnTwitter);
		parent.addView(btnLine);

		showAniButton();


	}

	/**
	 * Clears or sets the pressed state of the four buttons handled by viewClick. The Twitter and
	 * Line buttons are not touched.
	 */
	private void setTouch(boolean touch) {
		btnReplay.setTouched(touch);
		btnTop.setTouched(touch);
		btnVFA.setTouched(touch);
		btnGameFeat.setTouched(touch);
	}

	private void viewClick() {
		parent.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				System.out.println("parent ontouch");
				float x = event.getX();
				float y = event.getY();
				// Pressed state follows the finger on down and move, and the action fires only on
				// up over a button. Sliding off a button before lifting therefore does nothing.
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// highlight only the first button under the finger
					setTouch(false);
					if (btnReplay.isOnSize(x, y)) {
						btnReplay.setTouched(true);
					} else {
						btnReplay.setTouched(false);
						if (btnTop.isOnSize(x, y)) {
							btnTop.setTouched(true);
						} else {
							btnTop.setTouched(false);
							if (btnVFA.isOnSize(x, y)) {
								btnVFA.setTouched(true);
							} else {
								btnVFA.setTouched(false);
								if (btnGameFeat.isOnSize(x, y)) {
									btnGameFeat.setTouched(true);
								} else {
									btnGameFeat.setTouched(false);
								}
							}
						}
					}
					break;
				// Unlike the highlight chain above, these checks are independent ifs rather than
				// else-ifs. Every button under the lift point runs its action.
				case MotionEvent.ACTION_UP:
					if (btnReplay.isOnSize(x, y)) {
						btnReplay.setTouched(false);
						Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN,Config.GA_RESULT_REPLAY_BTN);
						changeActivity(takinobori.class);
					}
					if (btnTop.isOnSize(x, y)) {
						btnTop.setTouched(false);
						Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN,Config.GA_RESULT_TOP_BTN);
						changeActivity(TopActivity.class);
					}
					if (btnVFA.isOnSize(x, y)) {
						btnVFA.setTouched(false);
						Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN,Config.GA_RESULT_VFA_BTN);
						changeActivity(WebviewActivity.class);
					}
					if (btnGameFeat.isOnSize(x, y)) {
						btnGameFeat.setTouched(false);
						Common.trackEvent(ResultActivity.this, Config.RESULT_SCREEN,Config.GA_ADS_GAME_FEAT);
						GameFeatAppController.show(ResultActivity.this);
					}
					break;
				}
				// Returning true consumes every event, which keeps the move and up events of the
				// gesture arriving at this listener.
				return true;
			}
		});
	}

	private void showAniButton() {
		// Builds a two-frame animation from the result_anim_ resources and places it at design
		// position (180, 880), scaled by ratioX and ratioY.
		final AnimationDrawable ani = Common.createAnimationDrawableSet(this, 1, 2, "result_anim_", 100);
		ImageView imgAni = new ImageView(this);
		imgAni.setBackgroundDrawable(ani);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (104 * Config.ratioX),
				(int) (80 * Config.ratioY));
		lp.setMargins((int) (180 * Config.ratioX), (int) (880 * Config.ratioY), 0, 0);
		imgAni.setLayoutParams(lp);
		parent.addView(imgAni);
		// start() is posted so it runs after the view is attached to the window; an
		// AnimationDrawable started earlier may stay on its first frame.
		imgAni.post(new Runnable() {
			public void run() {
				ani.start();
			}
		});
	}

	protected void loadContentLayout() {
		parent.addView(mScoreFrame);
		// The ad views are raised after the frame is added, so the full-width frame does not cover
		// them.
		bringAdsToFront();
	}

	private void getCount() {
		// With no extras, or a missing key, mPoint and mLevel keep their default of 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey(RESULT)) {
				mPoint = bundle.getInt(RESULT);
			}
			if (bundle.containsKey(LEVEL)) {
				mLevel = bundle.getInt(LEVEL);
			}
		}
	}

	private void calculatePoint() {
		// This plain number is overwritten at once by showScoreAndLevel, which adds the "m"
		// suffix, so a score of 120 ends up shown as "120m".
		tvPointText.setText(mPoint + "");
		showScoreAndLevel(mPoint);
	}

	private void showScoreAndLevel(int score) {
		// The high-score check and submission run before the stamp is chosen, so the ranking image
		// is set up whatever the level.
		postToScoreCenter(score);

		tvPointText.setText(score + "m");

		String levelStamp;
		// The thresholds are inclusive upper bounds checked from lowest to highest. A score above
		// LEVEL_1 but no more than LEVEL_2 gets LEVEL_STRING[1], and anything above LEVEL_3 gets
		// LEVEL_STRING[3].
		if (score <= Config.LEVEL_1) {
			levelStamp = Config.LEVEL_STRING[0];
		} else if (score <= Config.LEVEL_2) {
			levelStamp = Config.LEVEL_STRING[1];
		} else if (score <= Config.LEVEL_3) {
			levelStamp = Config.LEVEL_STRING[2];
		} else {
			levelStamp = Config.LEVEL_STRING[3];
		}
		tvLevel.setText(levelStamp);
	}

	private void postToScoreCenter(int score) {
		// Reads the stored high-score array from internal storage and lets Common.isHighScore
		// decide whether this score qualifies.
		int[] scoreCurrent = (int[]) Common.getObjFromInternalFile(this, "highScore.dat");
		boolean isTopFive = Common.isHighScore(scoreCurrent, score);
		if (!isTopFive) {
			imRanking.setVisibility(View.INVISIBLE);
		} else {
			// On a qualifying score it shows the ranking image, submits the score to Google's
			// games service through mHelper, and writes the array back to highScore.dat.
			imRanking.setVisibility(View.VISIBLE);
			mPoint = score;
			Common.sendScoreToGoogle(this, mHelper, score);
			Common.writeFileToInternal(this, "highScore.dat", scoreCurrent);
		}
	}

	@Override
	public void onCustomTouch(View v, MotionEvent event) {
		int id = v.getId();
		switch (id) {
		case 800:
			Common.trackEvent(this, Config.RESULT_SCREEN,Config.GA_RESULT_REPLAY_BTN);
			changeActivity(takinobori.class);
			break;
		case 801:
			Common.trackEvent(this, Config.RESULT_SCREEN,Config.GA_RESULT_TOP_BTN);
			changeActivity(TopActivity.class);
			break;
		case 802:
			Common.trackEvent(this, Config.RESULT_SCREEN,Config.GA_ADS_GAME_FEAT);
			GameFeatAppController.show(this);
			break;
		case 803:
			Common.trackEvent(this, Config.RESULT_SCREEN,Config.GA_RESULT_VFA_BTN);
			changeActivity(WebviewActivity.class);
			break;
		case 804:
			// Appends the share text for the current mPoint to a Line message URL and opens it
			// with ACTION_VIEW, so whichever app handles that URI takes over the screen.
			String lineUrl = "http://line.naver.jp/R/msg/text/?" + Common.getTwitterContentForResult(this, mPoint);
			Intent lineIntent = new Intent(Intent.ACTION_VIEW);
			lineIntent.setData(Uri.parse(lineUrl));
			startActivity(lineIntent);
			break;
		default:
			break;
		}
	}

	private String getStringToTwitter() {
		// Uses only the first entry of the stored array, so the file must exist and hold at least
		// one score.
		int[] scoreCurrent = (int[]) Common.getObjFromInternalFile(this, "highScore.dat");
		int scoreTop = scoreCurrent[0];
		String level;
		// The checks use >= and run from LEVEL_1 downward to pick one of the four level strings
		// for that top score.
		if (scoreTop >= Config.LEVEL_1) {
			level = Config.LEVEL_STRING[0];
		} else if (scoreTop >= Config.LEVEL_2) {
			level = Config.LEVEL_STRING[1];
		} else if (scoreTop >= Config.LEVEL_3) {
			level = Config.LEVEL_STRING[2];
		} else {
			level = Config.LEVEL_STRING[3];
		}
		String url = String.format("https://play.google.com/store/apps/details?id=%s", "jp.ixmevo.android.takinobori");
		// The tweet text is the top score, the level string, a fixed message and the store page
		// address built just above, joined by spaces.
		return String.format("%d Points %s %s %s", scoreTop, level,
				"\u52dd\u3064\u3060\u3051\u304c\u30b8\u30e3\u30f3\u30b1\u30f3\u3058\u3083\u306a\u3044\uff01", url);
	}
	
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// Submits mPoint again once the games sign-in completes, whether or not it passed the
		// high-score check.
		Common.sendScoreToGoogle(ResultActivity.this, mHelper, mPoint);
	}	
}
