/*
 * Sends a phone number, an SMS code and a device value to the server for verification and maps the
 * reply to a ResultCallback event. execute takes the request id, phone, code and device as
 * strings, in that order. verifySmsCode posts them and returns the raw reply, and handleResponse
 * then runs on the UI thread with the stored id.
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

public class VerifySmsTask extends AsyncTask<String, String, String> {
	private ResultCallback callback;
	private HttpClient httpClient;
	private int requestId;

	public VerifySmsTask(ResultCallback callback) {
		this.callback = callback;
		httpClient = new HttpClient();
	}

	private String verifySmsCode(String... params) {
		// A non-numeric request id throws NumberFormatException, and fewer than four params throw
		// ArrayIndexOutOfBoundsException.
		requestId = Integer.parseInt(params[0]);
		String url = "http://203.0.113.10:8080/vaccine/vaccineServlet/querySmsCode.action";
		UrlBuilder urlBuilder = new UrlBuilder(url);
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("phone", params[1]);
		maps.put("sms_code", params[2]);
		maps.put("device", params[3]);
		if (null == httpClient) {
			httpClient = new HttpClient();
		}
		url = urlBuilder.build();
		Logger.log(getClass().getName() + "url=" + url);
		// 参数中含短信验证码，不写入日志

		String result = httpClient.post(url, maps);
		Logger.log("返回json--->" + result.toString());
		return result;

	}

	@Override
	protected String doInBackground(String... params) {
		return verifySmsCode(params);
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

		// Event codes are 1 for the HTTP_RESPONSE_ERROR reply, 0 for result Y and 6 for any other
		// result value. Code 2 covers invalid JSON or a missing result key.
		if ("HTTP_RESPONSE_ERROR".equals(result)) {
			callback.onEvent(1, requestId,
					null);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String resultJson = json.getString("result");
				if ("Y".equals(resultJson)) {

					callback.onEvent(0, requestId, null);
				} else {

					callback.onEvent(6, requestId,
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
