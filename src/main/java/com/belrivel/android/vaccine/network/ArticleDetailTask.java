/*
 * Downloads an article's body and picture URL by id and returns them to the caller as an Account
 * through the ResultCallback. It uses the same endpoint, parameters, parsing and event codes as
 * ArticleContentTask. The request code and id are passed to execute. The request code is kept in a
 * field between the background and UI-thread halves.
 */
package com.belrivel.android.vaccine.network;

import android.os.AsyncTask;

import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.UrlBuilder;
import com.belrivel.android.vaccine.model.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取文章正文  内容，想信息
 * */
public class ArticleDetailTask extends AsyncTask<Object, Void, Object>{

	
	private ResultCallback listener;
	private HttpClient http;
	/**
	 * Kept from doInBackground so the matching callback can carry the caller's request code; it is
	 * only valid after doInBackground has run.
	 */
	int requestCode;
	
	public ArticleDetailTask(ResultCallback listener){
		this.listener=listener;
	}
	

	@Override
	protected Object doInBackground(Object... params) {

		// params[0] must be an Integer because of the direct cast; a String here throws
		// ClassCastException before any request is made.
		requestCode=(Integer)params[0];
		String id=params[1].toString();
		
		Map<String, String> serverParams =new HashMap<String, String>();
		serverParams.put("id", id);
		
		UrlBuilder urlBuilder=new UrlBuilder("http://203.0.113.10:8080/vaccine/vaccineServlet/queryTitles.action");
		http=new HttpClient();
		String url=urlBuilder.build();
		Logger.log(this.getClass().getName()+"url="+url);
		Logger.log(serverParams);
		String response=http.request(url,serverParams);
		Logger.log("返回json--->"+response.toString());
		return response;
	}


	@Override
	protected void onPostExecute(Object result) {
		// The sentinel is compared before JSON parsing, so an HTTP failure is reported as 1 and
		// never reaches the parser.
		if("HTTP_RESPONSE_ERROR".equals(result.toString())){
			listener.onEvent(1, requestCode, null);
		}else{
			try {
				JSONObject jo=new JSONObject(result.toString());
				
				String json=jo.get("result").toString();
			    Account account=new Account();
			    if("Y".equals(json)){
			    	// Paragraph markup is turned into indented line breaks, and an absent
			    	// "content" or "pic_url" key simply leaves that field null.
			    	if(jo.has("content"))
			    		account.setContent(jo.getString("content").replaceAll("<p>", "\n     ").replaceAll("</p>", ""));
			    	if(jo.has("pic_url"))
			    		account.setPicUrl(jo.getString("pic_url"));
			    	listener.onEvent(0, requestCode, account);
			    }else{
			    	listener.onEvent(2, requestCode, null);
			    }
			    
			} catch (Exception e) {
				// Any parse failure, including a missing "result" key, is reported as 2 with no
				// payload.
				e.printStackTrace();
				listener.onEvent(2, requestCode, null);
			}
			
		}
		super.onPostExecute(result);
	}
	
	
}
