/*
 * Asks the server to send an SMS code to a phone number and converts the one-word "result" reply
 * into a callback event. The caller passes three Strings to execute: the request code, the phone
 * and the device. requestSend posts them on the background thread. handleSendResult then maps
 * "send" to 0, "exist" to 3, "lock" to 4 and "limit" to 5, and any other value or parse error to
 * 2. The HTTP sentinel maps to 1.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmsCodeTask extends AsyncTask<String, Void, String> {
	private ResultCallback listener;
	private int requestCode;
	private HttpClient http;

	public SmsCodeTask(ResultCallback listener) {
		super();
		this.listener = listener;
		// The client is made up front, so the null check in requestSend only matters if the field
		// is cleared later.
		http = new HttpClient();
	}

	protected void handleSendResult(String result) {
		// {"result":"exist"}code类型:send,lock,exist,limit
		if ("HTTP_RESPONSE_ERROR".equals(result)) {
			listener.onEvent(1, requestCode, null);
		} else {
			try {
				JSONObject jo = new JSONObject(result);
				// getString throws when "result" is missing, and the catch reports that case as 2.
				String json = jo.getString("result");
				if ("exist".equals(json)) {
					listener.onEvent(3,
							requestCode, null);
				} else if ("lock".equals(json)) {
					listener.onEvent(4,
							requestCode, null);
				} else if ("send".equals(json)) {
					listener.onEvent(0,
							requestCode, null);
				} else if ("limit".equals(json)) {
					listener.onEvent(5,
							requestCode, null);
				} else {
					listener.onEvent(2,
							requestCode, null);
				}

			} catch (Exception e) {
				listener.onEvent(2,
						requestCode, null);
				e.printStackTrace();
			}
		}
		// Runs for every outcome, after the listener has been told.
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		return requestSend(params);
	}

	protected String requestSend(String... params) {
		// 发送短信
		requestCode = Integer.parseInt(params[0]);
		UrlBuilder urlBuilder = new UrlBuilder(
				"http://203.0.113.10:8080/vaccine/vaccineServlet/sendMessage.action");
		Map<String, String> serverParams = new HashMap<String, String>();
		// params[1] is sent as the phone and params[2] as the device; fewer than three params
		// throws ArrayIndexOutOfBoundsException.
		serverParams.put("phone", params[1]);
		serverParams.put("device", params[2]);
		if (http == null) {
			http = new HttpClient();
		}
		String url = urlBuilder.build();
		Logger.log(this.getClass().getName() + "url=" + url);
		Logger.log(serverParams);
		String response = http.request(url, serverParams);
		Logger.log("返回json--->" + response.toString());
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		handleSendResult(result);
	}
}
