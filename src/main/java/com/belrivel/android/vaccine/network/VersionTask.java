/*
 * Checks the server for a newer app version and returns the reply to the ResultCallback as an
 * UpdateInfo. doInBackground posts the current version with type "1" and turns "<br>" into
 * newlines before the JSON is parsed. onPostExecute gives 0 with the UpdateInfo when "result" is
 * "Y", and 6 for any other result. It gives 1 for the HTTP sentinel and 2 when a required key is
 * missing or the JSON is invalid.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 返回更新
 * */
public class VersionTask extends AsyncTask<Object, Void, Object>{

	private HttpClient http;
	private ResultCallback listener;
	private UrlBuilder urlBuilder;
	private int requestCode;
	
	
	public VersionTask(ResultCallback listener){
		this.listener=listener;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The request code must be an Integer; the version may be any object and is sent as its
		// toString().
		requestCode=(Integer)params[0];
		String version=params[1].toString();
		urlBuilder=new UrlBuilder("http://203.0.113.10:8080/vaccine/vaccineServlet/queryVersion.action?");
		http=new HttpClient();
		Map<String, String> serverParams = new HashMap<String, String>();
		serverParams.put("version", version);
		serverParams.put("type", "1");
		String url = urlBuilder.build();
		Logger.log(this.getClass().getName() + "url=" + url);
		Logger.log(serverParams);
		// Line breaks are converted on the raw reply, so text such as "a<br>b" in the changelog
		// arrives as "a\nb".
		String response = http.request(url, serverParams).replaceAll("<br>", "\n");
		Logger.log(response);
		return response;
	}
	@Override
	protected void onPostExecute(Object result) {
		// The comparison works because the sentinel has no "<br>" and so passes through the
		// replacement unchanged.
		if("HTTP_RESPONSE_ERROR".equals(result)){
			listener.onEvent(1, requestCode, null);
		}else{
			try {
				JSONObject jo=new JSONObject(result.toString());
				String json=jo.get("result").toString();
			    if("Y".equals(json)){
			    	// All four keys are required: getString throws on any missing one, and the
			    	// whole reply falls to event 2.
			    	String version=jo.getString("version");
			    	String url=jo.getString("url");
			    	String description=jo.getString("android_log");
			    	// The "clear_localSet" value is stored as the file name.
			    	String filename=jo.getString("clear_localSet");
			    	UpdateInfo info =new UpdateInfo();
			    	info.setVersion(version);
			    	info.setUrl(url);
			    	info.setDescription(description);
			    	info.setFileName(filename);
			    	listener.onEvent(0, requestCode, info);
			    }else{
			    	// Every value except "Y" gives 6, including values that are not "N".
			    	listener.onEvent(6, requestCode, null);
			    }
			} catch (Exception e) {
				// JSON errors give 2 without printing a stack trace.
				listener.onEvent(2, requestCode, null);
			}
			super.onPostExecute(result);
		}
	}
	

}
