/*
 * Callback that receives a result code, a request code and a result object.
 */
package com.belrivel.android.vaccine.helper;

public interface ResultCallback {
	public void onEvent(int resultCode,int requestCode,Object result);
}
