/*
 * Keeps string settings in the private shared-preferences file named help, fetching that file
 * again on every read and write.
 */
package com.belrivel.android.vaccine.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public  class  PreferenceStore{
	private Context context;
	
    public PreferenceStore(Application application) {
        this.context = application;
    }
    private SharedPreferences prefs;
	public String getPreference(String key){
		prefs = context.getSharedPreferences("help", Context.MODE_PRIVATE);
		// A key that was never set reads back as the empty string.
		return prefs.getString(key, "");
	}
	
	public void setPreference(String key,String value){
		prefs = context.getSharedPreferences("help", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored by the time this method returns.
		editor.commit();
	}
}
