/*
 * Looks up a drug barcode on a remote query page and scrapes the returned HTML into a
 * VaccineRecord. fetchDrugCode runs on the background thread and posts the code together with
 * fixed search parameters. handleDrugCode runs on the UI thread and sends the sentinel check and
 * the parse outcome to the ResultCallback. parseDrugCode returns null on any scraping failure, and
 * that null is what becomes event 2.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.VaccineRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回【药品条形码】相关的信息
 * */
public class DrugCodeTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Set in fetchDrugCode and echoed to the listener in handleDrugCode.
	 */
	private int requestCode;
	private ResultCallback listener;
	/**
	 * Holds the last parsed record, or null when parsing failed.
	 */
	private VaccineRecord result;
	private HttpClient http;
	
	public DrugCodeTask(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * 解析疫苗详细信息 html 要解析的html 返回：疫苗实体
	 */
	private VaccineRecord parseDrugCode(String html) {

		// Any missing marker makes some tem[1] throw ArrayIndexOutOfBoundsException; the catch
		// turns that into a null return.
		try {
			VaccineRecord vaccineInfo = new VaccineRecord();
			String[] tem;
			// The text before the first marker is stored here, but the loop replaces it with the
			// real name at i == 0.
			tem = html.split("【药品通用名】");
			vaccineInfo.setVaccineName(tem[0]);
			// Each pass takes the text after the current marker up to the next "</li>" as one
			// field, then re-splits the whole page on the next bracketed marker. For example,
			// "【剂型】Injection</li>" gives the dosage form "Injection". The nine passes cover the
			// nine markers in order, and i == 8 sets no new split.
			for (int i = 0; i < 9; i++) {
				tem = tem[1].split("</li>");
				String val = tem[0];
				if(i==0){
					vaccineInfo.setVaccineName(val);
					tem = html.split("【剂型】");
				}else if(i==1){
					vaccineInfo.setDosageForm(val);
					tem = html.split("【制剂规格】");
				}else if(i==2){
					vaccineInfo.setStandard(val);
					tem = html.split("【包装规格】");
				}else if(i==3){
					vaccineInfo.setPackStandard(val);
					tem = html.split("【生产企业】");
				}else if(i==4){
					vaccineInfo.setCompany(val);
					tem = html.split("【生产日期】");
				}else if(i==5){
					vaccineInfo.setDate(val);
					tem = html.split("【产品批号】");
				}else if(i==6){
					vaccineInfo.setLotNumber(val);
					tem = html.split("【有效期至】");
				}else if(i==7){
					vaccineInfo.setCutoffDate(val);
					tem = html.split("【批准文号】");
				}else if (i == 8) {
					vaccineInfo.setApprovalNumber(val);
				}
			}
			// The state text runs from the first occurrence of the "该药品" marker up to the
			// following "</p>".
			tem = html.split("该药品");
			tem = tem[1].split("</p>");
			vaccineInfo.setVaccineState(tem[0]);
			return (vaccineInfo);
		} catch (Exception e) {
			Logger.log("解析HTML出错:"+e.toString());
		}
		return null;
	}

	/**
	 * Accepts the request code as an Integer or a String, because it is parsed from toString().
	 */
	protected String fetchDrugCode(Object... params) {
		http = new HttpClient();
		requestCode = Integer.parseInt(params[0].toString());
		String code = params[1].toString();
		UrlBuilder urlBuilder = new UrlBuilder(
				"http://sp.drugadmin.com/ivr/code/codeQuery.jhtml");
		Map<String, String> serverParams = new HashMap<String, String>();
		serverParams.put("code", code);
		// Fixed values sent with every lookup alongside the scanned code.
		serverParams.put("searchthrough","3");
		serverParams.put("systemId","drug-web");
		String url = urlBuilder.build();
		Logger.log(this.getClass().getName() + "url=" + url);
		Logger.log(serverParams);
		String response = http.request(url, serverParams);
		Logger.log("返回json--->" + response.toString());
		return response;
	}

	/**
	 * Gives 1 for the sentinel, 2 when parseDrugCode returned null, and 0 with the record
	 * otherwise.
	 */
	protected void handleDrugCode(String response) {
		if ("HTTP_RESPONSE_ERROR".equals(response)) {
			listener.onEvent(1, requestCode, null);
		} else {
			result = parseDrugCode(response);
			if (result == null) {
				listener.onEvent(2,
						requestCode, null);
			} else {
				listener.onEvent(0, requestCode,
						result);
			}
		}
		super.onPostExecute(response);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchDrugCode(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast relies on doInBackground always returning fetchDrugCode's String.
		handleDrugCode((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
