/*
 * Checks the tab navigation of the home screen and the double-back exit. Checking a button in a
 * radio group must switch its tab host to the matching tag, and the static Logger.notOnHomeTab
 * flag must follow whether the home tab is shown. For the exit, a temporary SecurityManager turns
 * System.exit into an exception that the test can catch and read.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.HomeActivity;
import com.belrivel.android.vaccine.activity.MainActivity;
import com.belrivel.android.vaccine.helper.Logger;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class TabsTest extends AppTesting {

	@Test
	public void radioButtonsSwitchTabs() {
		HomeActivity home = AppHost.launch();
		RadioGroup bar = home.findViewById(R.id.main_radioGroup_table);
		// Checking a radio button fires the group's listener, which switches tabs synchronously.
		// Any tab other than home must set notOnHomeTab.
		bar.check(R.id.main_rdo_safebox);
		assertEquals("point_search", home.getTabHost().getCurrentTabTag());
		assertTrue(Logger.notOnHomeTab);
		bar.check(R.id.main_rdo_person);
		assertEquals("record_history", home.getTabHost().getCurrentTabTag());
		bar.check(R.id.main_rdo_setting);
		assertEquals("my_remind", home.getTabHost().getCurrentTabTag());
		bar.check(R.id.main_rdo_home);
		assertEquals("home_main", home.getTabHost().getCurrentTabTag());
		assertFalse(Logger.notOnHomeTab);

		// The point_search tab hosts its own radio group and tab host, with tags remind, manage
		// and point.
		HelperActivity helper = AppHost.startTab(home, "point_search");
		RadioGroup inner = helper.findViewById(R.id.activity_mycardgroup);
		inner.check(R.id.activity_mycardtype);
		assertEquals("remind", helper.getTabHost().getCurrentTabTag());
		inner.check(R.id.activity_mycardfavorite);
		assertEquals("manage", helper.getTabHost().getCurrentTabTag());
		inner.check(R.id.activity_mycardall);
		assertEquals("point", helper.getTabHost().getCurrentTabTag());
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits() {
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed and only shows a toast, leaving the activity running.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Turning exit into an exception keeps the test JVM alive and carries the exit
				// status in the message.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restoring in finally keeps the replaced manager from affecting other tests, whether
			// or not the exit happened.
			System.setSecurityManager(previous);
		}
		// finish must have run before the exit call threw, because nothing after it on that path
		// was reached.
		assertTrue(main.isFinishing());
	}
}
