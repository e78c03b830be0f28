/*
 * Posts one vaccination record to the server in the background and reports the outcome through a
 * ResultCallback. The caller passes the request id, phone, code and a VaccineRecord to execute.
 * doInBackground builds the parameter map and posts it, and onPostExecute, on the UI thread, turns
 * the reply into an event code sent with the request id stored during the background call.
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
import com.belrivel.android.vaccine.model.VaccineRecord;

/**
 * 提交疫苗信息
 */
public class AddVaccineTask extends AsyncTask<Object, String, String> {

	private ResultCallback callback;
	private HttpClient httpClient;
	private int requestId;

	public AddVaccineTask(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * Expects params in the order request id, phone, code, record. The id is parsed from its
	 * toString, so a non-numeric value throws NumberFormatException, and params[3] must be a
	 * VaccineRecord or the cast fails.
	 */
	private String submitVaccine(Object... params) {
		httpClient = new HttpClient();
		requestId = Integer.parseInt(params[0].toString());
		String phone = params[1].toString();
		String code = params[2].toString();
		VaccineRecord vaccineRecord = (VaccineRecord) params[3];
		String url = "http://203.0.113.10:8080/vaccine/vaccineServlet/addVaccine.action";
		UrlBuilder urlBuilder = new UrlBuilder(url);
		Map<String, String> serverParams = new HashMap<String, String>();
		serverParams.put("phone", phone);
        serverParams.put("code", code);
        serverParams.put("vaccine_name", vaccineRecord.getVaccineName());
        serverParams.put("dosage_form", vaccineRecord.getDosageForm());
		serverParams.put("standard", vaccineRecord.getStandard());
		serverParams.put("packstandard", vaccineRecord.getPackStandard());
		serverParams.put("company", vaccineRecord.getCompany());
		serverParams.put("date", vaccineRecord.getDate());
		serverParams.put("lotnumber", vaccineRecord.getLotNumber());
		serverParams.put("cutoffdate", vaccineRecord.getCutoffDate());
		serverParams.put("appronumber", vaccineRecord.getApprovalNumber());
		serverParams.put("vaccine_state", vaccineRecord.getVaccineState());
		// Location comes from the static Logger fields, not from the record, so it is whatever
		// those fields hold when the task runs.
		serverParams.put("province", Logger.province);
		serverParams.put("city", Logger.city);
		serverParams.put("district", Logger.district);
		url = urlBuilder.build();
		Logger.log(getClass().getName() + "url=" + url);
		Logger.log(serverParams);

		String result = httpClient.post(url, serverParams);
		Logger.log("返回json--->" + result.toString());
		return result;
	}

	@Override
	protected String doInBackground(Object... params) {
		return submitVaccine(params);
	}

	@Override
	protected void onPostExecute(String result) {
		// Event codes are 1 for the HTTP_RESPONSE_ERROR reply and 0 when the result field is Y.
		// Code 2 covers any other result value, unparseable JSON or a missing result key.
		if ("HTTP_RESPONSE_ERROR".equals(result)) {
			callback.onEvent(1, requestId, null);
		} else {
			try {
				Logger.log(result);
				JSONObject jsonObj = new JSONObject(result.toString());
				if ("Y".equals(jsonObj.get("result").toString())) {
					callback.onEvent(0, requestId, null);
				} else {
					callback.onEvent(2, requestId,
							null);
				}
			} catch (Exception e) {
				callback.onEvent(2, requestId,
						null);
			}
			super.onPostExecute(result);
		}

	}

}
