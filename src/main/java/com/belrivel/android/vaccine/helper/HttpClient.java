/*
 * Wraps one Apache DefaultHttpClient for text requests. request builds a GET with a query string
 * and post builds a form-encoded POST, both from a map, and both go through execute. execute
 * returns the UTF-8 body on 200 and logs anything else before returning the ERROR marker. get
 * instead returns the raw entity and throws on failure. The constructor sets the proxy, a
 * header-adding request interceptor and a gzip-unwrapping response interceptor, so every method
 * shares them.
 */
package com.belrivel.android.vaccine.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求封装: request 以GET方式带参数请求, post 以表单方式提交, get 返回响应实体.
 * 参数中值为null的项不提交; 请求失败时返回 "HTTP_RESPONSE_ERROR". 响应支持gzip压缩,
 * 并使用系统的代理设置(http.proxyHost / http.proxyPort).
 */
public class HttpClient {

	/**
	 * Returned in place of a body whenever request or post fails. Callers must compare against
	 * this text, because no exception reaches them.
	 */
	private static final String ERROR = "HTTP_RESPONSE_ERROR";

	private DefaultHttpClient client;

	public HttpClient() {
		client = new DefaultHttpClient();
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(proxyHost, Integer.getInteger("http.proxyPort", 80)));
		}
		Map<String, String> headers = new HashMap<String, String>();
		// Asking for gzip pairs with the response interceptor below, which wraps such bodies so
		// readers get decompressed bytes.
		headers.put("Accept-Encoding", "gzip");
		client.addRequestInterceptor(new HeaderInterceptor(headers));
		client.addResponseInterceptor(new HttpResponseInterceptor() {
			public void process(HttpResponse response, HttpContext context) {
				HttpEntity entity = response.getEntity();
				// Responses without a body have no entity, so the null check skips them.
				Header encoding = entity == null ? null : entity.getContentEncoding();
				if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
					response.setEntity(new GzipEntityWrapper(entity));
				}
			}
		});
	}

	public String request(String url, Map<String, String> params) {
		String query = URLEncodedUtils.format(pairs(params), "UTF-8");
		// Examples: "a" becomes "a?q=1", "a?" becomes "a?q=1", and "a?x=2" becomes "a?x=2&q=1".
		// When every param is null or the map is empty, the URL is used unchanged.
		String separator = url.indexOf('?') < 0 ? "?" : url.endsWith("?") ? "" : "&";
		return execute(new HttpGet(query.length() == 0 ? url : url + separator + query));
	}

	public String post(String url, Map<String, String> params) {
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs(params), "UTF-8"));
		} catch (IOException e) {
			return ERROR;
		}
		return execute(post);
	}

	public HttpEntity get(String url) throws IOException {
		HttpResponse response = client.execute(new HttpGet(url));
		// Unlike execute, a non-200 status raises an IOException carrying the status line, and on
		// success the caller owns and must consume the returned entity.
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			throw new IOException(response.getStatusLine().toString());
		}
		return response.getEntity();
	}

	private String execute(HttpUriRequest request) {
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8 when the response names no charset; any gzip layer
				// has already been removed by the interceptor.
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
			Logger.log(request.getURI() + " " + response.getStatusLine());
		} catch (Exception e) {
			// Network and read failures are logged with the URI and fall through to ERROR.
			Logger.log(request.getURI() + " " + e);
		}
		return ERROR;
	}

	private static List<NameValuePair> pairs(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// params must not be null. Null values are dropped, and pair order follows the map's
		// iteration order.
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getValue() != null) {
				pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
			}
		}
		return pairs;
	}
}
