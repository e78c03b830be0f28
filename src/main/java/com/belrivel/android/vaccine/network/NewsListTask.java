/*
 * Loads one page of news headlines and turns the JSON array into a list of Reminder objects for
 * the ResultCallback. fetchNews sends the page number with a fixed size of 20 on the background
 * thread. onPostExecute, on the UI thread, maps "result" values to events: "Y" gives 0 with the
 * list, "N" gives 6, anything else gives 2. The HTTP sentinel gives 1, and a JSONException gives
 * 2.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.Reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListTask extends AsyncTask<Object, Void, Object> {
	private ResultCallback listener;
	private HttpClient http;
	/**
	 * Copied from params[0] in fetchNews so the UI-thread callback can report which request
	 * finished.
	 */
	private int requestCode;
	public NewsListTask(ResultCallback listener) {
		super();
		this.listener = listener;
	}

	protected String fetchNews(Object... params) {
		http = new HttpClient();
		// Both params are parsed from toString(), so Integers and numeric Strings both work; other
		// text throws NumberFormatException.
		requestCode = Integer.parseInt(params[0].toString());
		int pageNumber = Integer.parseInt(params[1].toString());
		UrlBuilder urlBuilder = new UrlBuilder(
				"http://203.0.113.10:8080/vaccine/vaccineServlet/queryNews.action");
		Map<String, String> serverParams = new HashMap<String, String>();
		serverParams.put("page", pageNumber+"");
		// The page size is fixed at 20 here, while TipsListTask takes it from the caller.
		serverParams.put("size", "20");
		String url = urlBuilder.build();
		Logger.log(this.getClass().getName() + "url=" + url);
		Logger.log(serverParams);
		String response = http.request(url, serverParams);
		Logger.log("返回json--->" + response.toString());
		return response;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchNews(params);
	}
	@Override
	protected void onPostExecute(Object response) {
		if ("HTTP_RESPONSE_ERROR".equals(response.toString())) {
			listener.onEvent(1, requestCode,
					null);
		} else {
			try {
				JSONObject jo = new JSONObject(response.toString());
				String result = jo.get("result").toString();
				List<Reminder> reminders;
				if ("Y".equals(result)) {
					reminders = new ArrayList<Reminder>();
					// A "Y" reply without a "value" array still yields event 0, with an empty
					// list.
					if(jo.has("value")&&jo.getJSONArray("value")!=null){
						JSONArray arr = jo.getJSONArray("value");
						for (int k = 0; k <arr.length() ; k++) {
							Reminder reminder = new Reminder();
							// Each element is assumed to be an object; opt returns null for a
							// missing index, but the loop stays within length().
							JSONObject ob=(JSONObject)arr.opt(k);
							// Each field is copied only when its key exists, so an entry missing
							// "title" is still added with that field unset.
							if(ob.has("id")&&ob.getString("id")!=null)
								reminder.setId(Integer.parseInt(ob.getString("id")));
							if(ob.has("title")&&ob.getString("title")!=null)
								reminder.setTitle(ob.getString("title"));
							if(ob.has("date")&&ob.getString("date")!=null)
								reminder.setDate(ob.getString("date"));
							reminders.add(reminder);
						}
					}
					listener.onEvent(0,
							requestCode, reminders);		
				} else if("N".equals(result)){
					// Event 6 is kept apart from 2 so that callers can tell a "N" reply from a
					// malformed one.
					listener.onEvent(6,
							requestCode, null);
				}else{
					listener.onEvent(2,
							requestCode, null);
				}
			} catch (JSONException e) {
    			// Only JSONException is caught, so parse failures in the body become event 2 here.
    			listener.onEvent(2,
    					requestCode, null);
    			e.printStackTrace();
    		}
		}
		super.onPostExecute(response);
	}
}
