/*
 * Builds the info screen on top of BaseActivity's background and ad rows. It inflates the info
 * layout below the top ad row and writes the store and VFA addresses into its two link views. A
 * tap on either link opens that address in a viewer the system picks.
 */
package jp.ixmevo.android.takinobori.basecode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.ixmevo.android.takinobori.R;
import jp.ixmevo.android.takinobori.basecode.common.Config;

/**
 * The info text, with links to the app's store page and to the VFA page.
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating against parent without attaching gives the view RelativeLayout.LayoutParams,
		// which the cast on the next line relies on; the view is added only at the end.
		View info = getLayoutInflater().inflate(R.layout.activity_info, parent, false);
		((RelativeLayout.LayoutParams) info.getLayoutParams()).topMargin = Config.ADV_NORMAL_HEIGHT;
		TextView url1 = info.findViewById(R.id.url1);
		TextView url2 = info.findViewById(R.id.url2);
		url1.setText(Config.STORE_URL);
		url2.setText(Config.VFA_URL);
		url1.setOnClickListener(this);
		url2.setOnClickListener(this);
		parent.addView(info);
	}

	@Override
	protected void initScreenName() {
		SCREEN_NAME = Config.INFO_SCREEN;
	}

	@Override
	public void onClick(View v) {
		// Only url1 and url2 have this listener, so any id other than url1 means the VFA link.
		String url = v.getId() == R.id.url1 ? Config.STORE_URL : Config.VFA_URL;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
