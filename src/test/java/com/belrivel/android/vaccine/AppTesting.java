/*
 * Base for the app's Robolectric tests. Before each test it resets static fields that would
 * otherwise carry over within one JVM, prepares the data folder and starts a server, which is
 * stopped afterwards. Subclasses use waitUntil to pump the main looper while background work
 * reports back, tap to click past the double-click guard, and spoke to look for logged speech.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrivel.android.vaccine.database.ReminderDao;
import com.belrivel.android.vaccine.database.VaccineDao;
import com.belrivel.android.vaccine.helper.Logger;

import host.AppHost;
import host.DeviceSpinner;
import server.VaccineServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Each test is a fresh install and process of the app beside a fresh replacement server: the
 * app's static state is cleared, its data folder made anew, and its HTTP goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
public abstract class AppTesting {

	protected VaccineServer server;

	@Before
	public void freshInstall() throws Exception {
		// Static fields outlive a single test in the same JVM, so the DAOs' cached helpers are
		// cleared along with Logger's region and tab flag.
		setStatic(VaccineDao.class, "helper", null);
		setStatic(ReminderDao.class, "helper", null);
		Logger.province = null;
		Logger.city = null;
		Logger.district = null;
		Logger.notOnHomeTab = false;
		AppHost.installDataFolder();
		server = VaccineServer.start();
	}

	@After
	public void stopServer() {
		// Stopped after every test so the next one starts its own server.
		server.stop();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		// setAccessible lets tests write private fields such as Logger.lastClickTime.
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs the main thread until the condition holds, as background tasks report back. */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of idling plus a 20 ms sleep, about 10 s, before the final assertion
		// fails with "timed out".
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** A tap after a pause, so the app's guard against fast double clicks lets it through. */
	protected static void tap(View view) throws Exception {
		// With lastClickTime at 0, isFastDoubleClick measures an interval equal to the current
		// time, far above 500 ms.
		setStatic(Logger.class, "lastClickTime", 0L);
		view.performClick();
		// Idling runs anything the click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean spoke(String text) {
		// Matches any entry under that log tag whose message contains the text.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechStandIn")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
