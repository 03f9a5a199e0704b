package jp.ixmevo.android.takinobori.basecode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ButtonView2Status that leaves touches to its parent, whose own touch listener drives it
 * through setTouched and isOnSize.
 */
public class ButtonView2Status1 extends ButtonView2Status {

	public ButtonView2Status1(Context context, float x, float y, float height, float width, Bitmap image,
			Bitmap imageDown) {
		super(context, x, y, height, width, image, imageDown);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes nothing, so the parent's listener decides the press state through setTouched.
		return false;
	}

	/** Whether the point, in the parent's coordinates, lies on the button. */
	public boolean isOnSize(float x, float y) {
		// Left and top edges count as on the button, right and bottom do not, so two adjacent
		// buttons never both claim a point.
		return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
	}
}
