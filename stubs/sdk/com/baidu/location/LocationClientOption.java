package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (coordinate type, service name, scan
 * settings). The stand-in client has no receiver for them to tune, so they are accepted and
 * dropped.
 */
public class LocationClientOption {

	public void a(boolean value) {
	}

	public void a(String value) {
	}

	public void a(int value) {
	}

	public void b(boolean value) {
	}

	public void b(String value) {
	}

	public void c(boolean value) {
	}

	public void c(String value) {
	}
}
