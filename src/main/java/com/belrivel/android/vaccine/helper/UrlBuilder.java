/*
 * Builds a URL from a base and a map of parameters, appending them as an unencoded key=value query
 * joined by ampersands.
 */
package com.belrivel.android.vaccine.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {
	private String baseUrl;
	private Map params;

	public UrlBuilder(String baseUrl) {
		this.baseUrl = baseUrl;
		this.params = new HashMap();
	}

	public String build() {
		String url = this.baseUrl;
		if (!this.params.isEmpty()) {
			url += '?';
			Set keySet = this.params.keySet();
			for (Object key : keySet) {
				if (this.params.get(key) == null)
					continue;
				String value = this.params.get(key).toString();
				url += key + "=" + value + "&";
			}
			// Drops the trailing ampersand, or the question mark itself when every value was null,
			// which leaves just the base URL.
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}
}
