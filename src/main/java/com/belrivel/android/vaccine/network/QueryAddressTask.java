/*
 * Looks up contacts for a province, city and district. execute takes an Integer request id and an
 * Address. doInBackground posts the three location fields and returns the raw reply. onPostExecute
 * then parses it on the UI thread into a list of Contact objects, which it hands to the
 * ResultCallback with the stored request id.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.Address;
import com.belrivel.android.vaccine.model.Contact;

public class QueryAddressTask extends
		AsyncTask<Object, Object, Object> {
	private ResultCallback callback;
	private HttpClient httpClient;
	private int requestId;

	public QueryAddressTask(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This is a cast rather than a parse, so params[0] must be an Integer object; a String id
		// here throws ClassCastException.
		requestId = (Integer) params[0];
		Address address = (Address) params[1];
		httpClient = new HttpClient();
		String url = "http://203.0.113.10:8080/vaccine/vaccineServlet/queryAddress.action";

		UrlBuilder urlBuilder = new UrlBuilder(url);
		Map<String, String> map = new HashMap<String, String>();
		map.put("province", address.getProvince());
		map.put("city", address.getCity());
		map.put("district", address.getDistrict());
		url = urlBuilder.build();
		Logger.log(getClass().getName() + "url=" + url);
		Logger.log(map);
		String result = httpClient.post(url, map);
		Logger.log("返回json--->" + result.toString());
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Event codes are 1 for the HTTP_RESPONSE_ERROR reply and 0, with the contact list, for
		// result Y. Code 2 covers any other result and any JSONException while parsing, such as a
		// value entry that is not an array.
		if ("HTTP_RESPONSE_ERROR".equals(result.toString())) {
			callback.onEvent(1, requestId,
					null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				if ("Y".equals(jsonObject.get("result").toString())) {
					// The list is created before the value key is checked, so a Y reply without
					// that key still yields code 0 with an empty list rather than null.
					List<Contact> dataList = new ArrayList<Contact>();

					if (jsonObject.has("value")) {
						if (null != jsonObject.getJSONArray("value")) {
							JSONArray jsonArray = jsonObject
									.getJSONArray("value");
							for (int i = 0; i < jsonArray.length(); i++) {
								// Each element becomes one Contact, and any key it lacks leaves
								// that field null; for example, {"name":"A","phone":"1"} gives
								// name A, phone 1, and null address and community.
								Contact contact = new Contact();
								JSONObject temp = (JSONObject) jsonArray
										.opt(i);
								if (temp.has("name")) {
									if (null != temp.getString("name")) {
										contact.setName(temp.getString("name"));
									}
								}
								if (temp.has("phone")) {
									if (null != temp.getString("phone")) {
										contact.setPhone(temp.getString("phone"));
									}
								}
								if (temp.has("address")) {
									if (null != temp.getString("address")) {
										contact.setAddress(temp.getString("address"));
									}
								}
								if (temp.has("community")) {
									if (null != temp.getString("community")) {
										contact.setCommunity(temp.getString("community"));
									}
								}

								dataList.add(contact);
							}

						}
					}
					callback.onEvent(0, requestId, dataList);
				} else {
					callback.onEvent(2, requestId,
							null);
				}
			} catch (JSONException e) {
				callback.onEvent(2, requestId,
						null);
				e.printStackTrace();
			}

		}
		super.onPostExecute(result);
	}
}
