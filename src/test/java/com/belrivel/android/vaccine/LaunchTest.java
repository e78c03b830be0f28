/*
 * Checks the launch flow and screen wiring. The first test walks the first-run guide pager and its
 * flag in shared preferences, the two-second splash and the four home tabs. It then shows a second
 * guide start going straight to the splash. The second test opens every tab, including the three
 * nested under the helper tab, and each standalone screen.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrivel.android.vaccine.activity.AboutusActivity;
import com.belrivel.android.vaccine.activity.HelpActivity;
import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.HistoryActivity;
import com.belrivel.android.vaccine.activity.HomeActivity;
import com.belrivel.android.vaccine.activity.ListCityActivity;
import com.belrivel.android.vaccine.activity.LoadingActivity;
import com.belrivel.android.vaccine.activity.MainActivity;
import com.belrivel.android.vaccine.activity.ProjectActivity;
import com.belrivel.android.vaccine.activity.RemindActivity;
import com.belrivel.android.vaccine.activity.RemindDetailActivity;
import com.belrivel.android.vaccine.activity.SettingActivity;
import com.belrivel.android.vaccine.activity.TipsActivity;
import com.belrivel.android.vaccine.activity.TtsPreferenceActivity;
import com.belrivel.android.vaccine.activity.VacPointActivity;

import host.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTesting {

	@Test
	public void firstStartShowsTheGuideThenSplashThenHome() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ViewPager pager = help.findViewById(R.id.help_vp);
		View go = help.findViewById(R.id.help_imgView_go);
		// Four guide pages; the go button is shown only on the last one, index 3.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		assertEquals(View.INVISIBLE, go.getVisibility());
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, go.getVisibility());

		go.performClick();
		assertTrue(help.isFinishing());
		// Clicking go stores "Y" under is_help in the "help" preferences, which makes the next
		// guide start skip itself.
		assertEquals("Y", RuntimeEnvironment.getApplication()
				.getSharedPreferences("help", Context.MODE_PRIVATE).getString("is_help", ""));
		Activity loading = AppHost.startNext(help);
		assertTrue(loading instanceof LoadingActivity);
		// After one second the splash has started nothing; after the second, home starts and the
		// splash finishes, matching its 2000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(null, shadowOf(loading).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		HomeActivity home = AppHost.startNext(loading);
		assertTrue(loading.isFinishing());
		for (String tag : new String[] { "home_main", "point_search", "record_history", "my_remind" }) {
			assertNotNull(shadowOf(home.getTabHost()).getSpecByTag(tag));
		}

		// With the flag stored, the guide finishes at once and starts the splash.
		HelpActivity again = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(LoadingActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyTabAndScreenOpens() {
		HomeActivity home = AppHost.launch();
		assertTrue(AppHost.startTab(home, "home_main") instanceof MainActivity);
		HelperActivity helper = AppHost.startTab(home, "point_search");
		assertTrue(AppHost.startTab(home, "record_history") instanceof HistoryActivity);
		assertTrue(AppHost.startTab(home, "my_remind") instanceof SettingActivity);
		// point, remind and manage are tabs of the helper screen, not of home.
		assertTrue(AppHost.startTab(helper, "point") instanceof VacPointActivity);
		assertTrue(AppHost.startTab(helper, "remind") instanceof RemindActivity);
		assertTrue(AppHost.startTab(helper, "manage") instanceof ProjectActivity);
		for (Class<? extends Activity> screen : new Class[] { ListCityActivity.class,
				TipsActivity.class, RemindDetailActivity.class, TtsPreferenceActivity.class,
				AboutusActivity.class }) {
			// Each screen only has to start without throwing.
			assertNotNull(AppHost.start(new Intent(home, screen)));
		}
	}
}
