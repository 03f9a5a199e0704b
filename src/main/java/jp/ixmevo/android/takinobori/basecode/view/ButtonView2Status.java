/*
 * Draws one of two bitmaps and follows a press from down to up, reporting a tap to a registered
 * CustomButtonTouch listener. The constructor sets position and size as RelativeLayout margins and
 * registers the view as its own touch listener. On ACTION_DOWN it records its bounds in parent
 * coordinates, and later move and up events are tested against that rectangle. A move toggles the
 * pressed image, and only an up inside the rectangle fires the callback.
 */
package jp.ixmevo.android.takinobori.basecode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import jp.ixmevo.android.takinobori.basecode.common.CustomLog;

/**
 * Image button with two bitmaps: image when idle, imageDown while pressed. It places itself through
 * RelativeLayout margins, so its parent must be a RelativeLayout.
 */
public class ButtonView2Status extends View implements View.OnTouchListener {
	/**
	 * Layout params built or reused by resetLayout; the left and top margins carry x and y.
	 */
	private RelativeLayout.LayoutParams lp = null;
	protected Context mContext;
	protected Bitmap image;
	/**
	 * Bounds in parent coordinates, captured on ACTION_DOWN; later event points are offset by left
	 * and top before they are tested against it.
	 */
	protected Rect rect;
	protected Bitmap imageDown;
	protected CustomButtonTouch mTouchCallBack;
	/**
	 * True while a press is inside the bounds; it makes onDraw pick imageDown.
	 */
	protected boolean touched;
	private float x;

	/**
	 * When true, onDraw paints nothing, while the view keeps its size and still takes touches.
	 */
	public boolean stopDraw = false;

	private float y;
	private float height;
	private float width;

	public ButtonView2Status(Context context, float x, float y, float height,
			float width, Bitmap image, Bitmap imageDown) {
		super(context);
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		touched = false;
		stopDraw = false;
		this.image = image;
		this.imageDown = imageDown;
		mContext = context;
		resetLayout();
		setOnTouchListener(this);
	}
  
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!stopDraw) {
			if (touched) {
				// Bitmaps are drawn at the origin without scaling, so they fill the button exactly
				// only if they already have its width and height.
				canvas.drawBitmap(imageDown, 0, 0, null);
			} else {
				canvas.drawBitmap(image, 0, 0, null);
			}
		}

	}
	/**
	 * Returns the x given to the constructor, which is the left margin, rather than View's
	 * laid-out left plus translation.
	 */
	@Override
	public float getX() {
		return x;
	}
	public boolean getTouched(){
		return touched;
	}

	/**
	 * Lets outside code force the pressed look; invalidate schedules a redraw with the matching
	 * bitmap.
	 */
	public void setTouched(boolean touched) {
		this.touched = touched;
		invalidate();
	}
	// A fully transparent pixel counts as outside the button shape
	public boolean isOnSize(Bitmap b,int x,int y){
		boolean isOnSize=false;
		int pixelcolor=b.getPixel(x, y);
		if (pixelcolor ==0){
			CustomLog.showLog("test touch", "touch outside");
			isOnSize=false;
		}
		else{
			CustomLog.showLog("test touch", "touch inside");
			isOnSize=true;
		}
		return isOnSize;
	}
	@Override
	public float getY() {
		return y;
	}

	/**
	 * Right after construction no layout params exist, so the first branch builds new ones; the
	 * second branch updates existing params in place. Floats are truncated, so an x of 12.9
	 * becomes a 12 px margin.
	 */
	private void resetLayout() {
		lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams((int) width, (int) height);
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;

		} else {
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
			lp.height = (int) height;
			lp.width = (int) width;
		}
		this.setLayoutParams(lp);
	}

	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		CustomLog.showLog(ButtonView2Status.class.getSimpleName(), "Action "
				+ event.getAction());
		// Masking drops the pointer-index bits; secondary-pointer actions match no case and only
		// trigger the redraw below.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			isOnSize(image, (int)event.getX(), (int)event.getY());
			rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Action Down " + pointerId);
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			touched = true;
			break;
		case MotionEvent.ACTION_UP:
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Action UP " + pointerId);
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			touched = false;
			// Event coordinates are view-local, so adding left and top moves them into rect's
			// parent space. For a view at left 100, top 40, size 80x60, rect is (100,40,180,100):
			// an up at (10,5) tests (110,45) and fires, while one at (85,5) tests (185,45) and
			// does not. Rect.contains excludes the right and bottom edges.
			if (rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+ (int) event.getY())) {
				if (mTouchCallBack != null) {
					mTouchCallBack.onCustomTouch(v, event);
				}
			}

			break;
		case MotionEvent.ACTION_MOVE:
			CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
					"Coordinates " + event.getX() + " " + event.getY());
			// Sliding out clears the pressed look and sliding back restores it, so dragging away
			// and back still ends in a tap.
			if (!rect.contains(v.getLeft()+ (int) event.getX(),v.getTop()+ (int) event.getY())) {
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
						"Action move_out " + pointerId);
				touched = false;
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(), "move out");
			}
			else{
				CustomLog.showLog(ButtonView2Status.class.getSimpleName(),
						"Action move_in " + pointerId);
				touched = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touched = false;
			break;
		}
		// Returning true consumes ACTION_DOWN, which this view needs in order to keep getting the
		// move and up events of the same gesture.
		invalidate();
		return true;
	}
	public void setTouchCallBack(CustomButtonTouch callback){
		mTouchCallBack=callback;
	}
	/**
	 * Called on a release inside the button; it receives the view, so one listener can serve
	 * several buttons by id.
	 */
	public interface CustomButtonTouch{
		public void onCustomTouch(View v, MotionEvent event);
	}

}
