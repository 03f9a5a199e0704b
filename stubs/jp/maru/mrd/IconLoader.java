/*
 * Stand-in for the Asta icon ad SDK's loader, which is not part of this build: it loads nothing.
 */
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {
	public IconLoader(String key, Context context) {
	}

	public void setRefreshInterval(int seconds) {
	}

	public void startLoading() {
	}

	public void stopLoading() {
	}
}
