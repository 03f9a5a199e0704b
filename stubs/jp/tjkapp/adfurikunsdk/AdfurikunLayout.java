/*
 * Stand-in for the Adfurikun banner SDK's view, which is not part of this build: an empty view.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.view.View;

public class AdfurikunLayout extends View {
	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
	}

	public void startRotateAd() {
	}

	public void onResume() {
	}
}
