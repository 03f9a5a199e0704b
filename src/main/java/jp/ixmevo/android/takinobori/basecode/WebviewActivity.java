package jp.ixmevo.android.takinobori.basecode;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import jp.ixmevo.android.takinobori.basecode.common.Config;

/**
 * The VFA page in a WebView that fills the screen between the ad rows and keeps its links inside.
 */
public class WebviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// A WebViewClient of its own keeps followed links in this view instead of handing them to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The margins equal the two ad heights, so the page sits between the rows.
		lp.topMargin = Config.ADV_NORMAL_HEIGHT;
		lp.bottomMargin = Config.ADV_ICON_HEIGHT;
		parent.addView(webView, lp);
		webView.loadUrl(Config.VFA_URL);
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.WEBVIEW_SCREEN;
	}
}
