/*
 * Draws A to Z stacked evenly down the view's height and maps touches onto the same equal slices.
 * choose is shared by drawing and touch handling. A letter is reported only when the touched slice
 * changes, and the current letter is drawn red until the touch lifts or is cancelled.
 */
package com.belrivel.android.vaccine.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引栏, 触摸或滑过某个字母时通知回调
 */
public class MyLetterListView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

	private LocationCallback callback;
	/**
	 * -1 means no letter is selected.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(LocationCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (float) getHeight() / LETTERS.length;
		// Text is 80% of a slot, but at least 1 px, so a zero-height view still gets a valid size.
		paint.setTextSize(Math.max(1f, cell * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
			// The baseline sits at 0.8 of each slot. For example, with a height of 260 each slot
			// is 10, and "C" (i = 2) is drawn at y = 28.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: with a height of 260, a touch at y = 225 gives 225 / 260 × 26 = 22.5, truncated
		// to 22, which is "W". Truncation goes toward zero, so a touch just above the top still
		// maps to "A"; indexes past 25 are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
		} else if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			if (callback != null) {
				callback.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
