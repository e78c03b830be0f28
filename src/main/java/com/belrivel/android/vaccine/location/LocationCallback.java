/*
 * Callback through which MyLetterListView reports the letter under the finger each time it moves
 * to a different one.
 */
package com.belrivel.android.vaccine.location;

/**
 * 字母索引栏的回调: 手指所在的字母
 */
public interface LocationCallback {
	public void onTouchingLetterChanged(String letter);
}
