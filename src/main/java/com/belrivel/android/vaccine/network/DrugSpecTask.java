/*
 * Gets a vaccine's package-insert text by its approval number and splits it into the fields of a
 * Vaccination. requestSpecification posts the number with type "1" on the background thread.
 * onPostExecute reads the "specification" value and hands it to parseSpecification. The listener
 * then gets 0 with the object, 1 for the HTTP sentinel, or 2 when the value is "N", the JSON is
 * bad, or the text cannot be split.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.Vaccination;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取药品说明书及对象
 * */
public class DrugSpecTask extends AsyncTask<Object, Void, Object> {
	private ResultCallback listener;
	private HttpClient http;
	/**
	 * Assigned in requestSpecification during doInBackground and reused in every onPostExecute
	 * callback.
	 */
	private int requestCode;
    
	public DrugSpecTask(ResultCallback listener){
		this.listener=listener;
	}
	
	/**
	 * Walks the text once, cutting it at fourteen bracketed headings in a fixed order. Each field
	 * gets the text between one heading and the next, with every "</p>" turned into a newline. For
	 * example, "【药品名称】X</p>【成分和性状】Y" gives the name "X\n" and starts the composition at "Y". Any
	 * heading that is missing or out of order makes tem[1] throw, and the method returns null.
	 */
	public Vaccination parseSpecification(String html){
		
		try {
			Vaccination drugSpec=new  Vaccination();
			// All "<p>" tags are stripped first, so that only closing tags are left to mark line
			// breaks.
			String[] tem=html.replaceAll("<p>", "").split("【药品名称】");
			
			// If a heading appears twice, tem[1] holds only the text up to its second occurrence
			// and the rest is discarded.
			tem=tem[1].split("【成分和性状】");
			drugSpec.setName(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【接种对象】");
			drugSpec.setComposition(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【作用与用途】");
			drugSpec.setPerson(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【规格】");
			drugSpec.setUseful(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【免疫程序和剂量】");
			drugSpec.setStandard(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【不良反应】");
			drugSpec.setDose(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【禁忌】");
			drugSpec.setAdverseReaction(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【注意事项】");
			drugSpec.setTabu(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【贮藏】");
			drugSpec.setAttention(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【包装】");
			drugSpec.setDepot(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【有效期】");
			drugSpec.setPackages(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【执行标准】");
			drugSpec.setCutoffTime(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【批准文号】");
			drugSpec.setExecute(tem[0].replaceAll("</p>", "\n"));
			tem=tem[1].split("【生产企业】");
			drugSpec.setApproNumber(tem[0].replaceAll("</p>", "\n"));
			// The text after the last heading is the company name; if that heading ends the text,
			// split drops the empty tail and tem[1] throws.
			drugSpec.setCompanyName(tem[1].replaceAll("</p>", "\n"));
			return drugSpec;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	

	

	protected String requestSpecification(Object... params) {
		http = new HttpClient();
		// The request code must be an Integer; the approval number may be any object and is sent
		// as its toString().
		requestCode = (Integer) params[0];
		String number = params[1].toString();

		Map<String, String> serverParams = new HashMap<String, String>();
		serverParams.put("appronumber", number);
		serverParams.put("type", "1");

		UrlBuilder urlBuilder = new UrlBuilder(
				"http://203.0.113.10:8080/vaccine/vaccineServlet/queryApproContent.action");
		String url = urlBuilder.build();
		Logger.log(this.getClass().getName() + "url=" + url);
		Logger.log(serverParams);
		String response = http.request(url, serverParams);
		Logger.log("返回json--->" + response.toString());
		return response;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestSpecification(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		if ("HTTP_RESPONSE_ERROR".equals(result.toString())) {
			listener.onEvent(1, requestCode, null);
		} else {
			try {
				JSONObject jo = new JSONObject(result.toString());

				// A missing "specification" key throws here and is reported as 2.
				String verify = jo.get("specification").toString();
				// "N" is the only value treated as "no insert"; any other text, even an empty
				// string, goes to the parser.
				if (!"N".equals(verify)) {
					Vaccination drugSpec = parseSpecification(verify);
					if (drugSpec == null) {
						listener.onEvent(
								2,
								requestCode, null);
					} else {
						listener.onEvent(0,
								requestCode, drugSpec);
					}
				} else {
					listener.onEvent(2,
							requestCode, null);
				}
			} catch (Exception e) {
				listener.onEvent(2,
						requestCode, null);
			}
		}
		super.onPostExecute(result);
	}
}
