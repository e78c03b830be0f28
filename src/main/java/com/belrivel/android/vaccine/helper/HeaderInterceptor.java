/*
 * Adds a fixed set of default headers to every outgoing request, taking names and values from the
 * map given at construction.
 */
package com.belrivel.android.vaccine.helper;

import java.util.Map;
import java.util.Set;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class HeaderInterceptor implements HttpRequestInterceptor {
	private final Map headers;

		HeaderInterceptor(Map headers) {
			this.headers = headers;
		}

		public void process(HttpRequest request, HttpContext context) {
			// Add header
			Set<String> keySet = headers.keySet();
			for (String name : keySet) {
				// A header the request already carries keeps its own value, and map values must be
				// Strings for the cast below.
				if (!request.containsHeader(name))
					request.addHeader(name, (String) headers.get(name));
			}
		}
	}
