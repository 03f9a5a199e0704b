/*
 * Stand-in for the Asta icon ad SDK's cell view, which is not part of this build: an empty view.
 */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleColor(int color) {
	}

	public void addToIconLoader(IconLoader<?> loader) {
	}
}
