package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client, which no registry serves. It has no positioning
 * of its own: a run or test supplies the device's fix with reportLocation, and while the client
 * is started (b) it hands the latest fix to its listeners, as the SDK does when a fix arrives.
 * Stopped (c), it hands on nothing.
 */
public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;
	private BDLocation fix;

	/**
	 * The context is ignored in this stub, while the SDK's client keeps it to bind its location
	 * service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** The options tune a real receiver; the stand-in has none to tune. */
	public void setLocOption(LocationClientOption option) {
	}

	/** Starts locating. */
	public void b() {
		started = true;
		deliver();
	}

	/** Stops locating. */
	public void c() {
		started = false;
	}

	/** The device's receiver reports a fix. */
	public void reportLocation(BDLocation fix) {
		this.fix = fix;
		deliver();
	}

	private void deliver() {
		if (started && fix != null) {
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(fix);
			}
		}
	}
}
