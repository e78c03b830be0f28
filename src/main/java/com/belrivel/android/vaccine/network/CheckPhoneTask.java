/*
 * Asks the server, off the UI thread, whether a phone number exists and maps the reply to a
 * ResultCallback event. execute takes the request id and the phone as strings. checkPhoneExist
 * posts the phone and returns the raw reply, and handleResponse then runs on the UI thread with
 * the id stored during the background call.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;

/**
 * 发送手机号至服务器，根据响应判断手机号是否存在
 * 
 */
public class CheckPhoneTask extends AsyncTask<String, String, String> {
	private ResultCallback callback;
	private HttpClient httpClient;
	private int requestId;

	public CheckPhoneTask(ResultCallback callback) {
		this.callback = callback;
		httpClient = new HttpClient();
	}

	/**
	 * params[0] is parsed as the request id, so a non-numeric value throws NumberFormatException;
	 * params[1] is the phone.
	 */
	private String checkPhoneExist(String... params) {
		requestId = Integer.parseInt(params[0]);
		String url = "http://203.0.113.10:8080/vaccine/vaccineServlet/queryPhoneExist.action";
		UrlBuilder urlBuilder = new UrlBuilder(url);
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("phone", params[1]);

		if (null == httpClient) {
			httpClient = new HttpClient();
		}
		url = urlBuilder.build();
		Logger.log(getClass().getName() + "url=" + url);
		Logger.log(maps);

		String result = httpClient.post(url, maps);
		Logger.log("返回json--->" + result.toString());
		return result;

	}

	@Override
	protected String doInBackground(String... params) {
		return checkPhoneExist(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private void handleResponse(String result) {

		// Event codes are 1 for the HTTP_RESPONSE_ERROR reply, 0 for result Y, 4 for lock and 6
		// for N. Code 2 covers any other value, invalid JSON or a missing result key.
		if ("HTTP_RESPONSE_ERROR".equals(result)) {
			callback.onEvent(1, requestId,
					null);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String resultJson = json.getString("result");
				if ("Y".equals(resultJson)) {
					callback.onEvent(0, requestId, null);
				} else if ("lock".equals(resultJson)) {
					callback.onEvent(4, requestId,
							null);
				} else if ("N".equals(resultJson)) {
					callback.onEvent(6, requestId,
							null);
				} else {

					callback.onEvent(2, requestId,
							null);

				}
			} catch (Exception e) {
				callback.onEvent(2, requestId,
						null);
				e.printStackTrace();
			}
		}
		super.onPostExecute(result);
	}

}
