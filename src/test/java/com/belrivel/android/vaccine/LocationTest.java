/*
 * Covers the two ways the region gets set. One is a location report through the Application's
 * client, which fills the home screen text and Logger's fields. The other is the city list opened
 * for result, with its letter bar, search filter and district dialog.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.belrivel.android.vaccine.activity.ListCityActivity;
import com.belrivel.android.vaccine.activity.MainActivity;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.location.Location;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class LocationTest extends AppTesting {

	@Test
	public void aFixFillsTheHomeScreenAndLogger() {
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		((Location) main.getApplication()).locationClient
				.reportLocation(new BDLocation("湖北省", "武汉市", "武昌区"));
		// The parts appear joined with single spaces, as onReceiveLocation writes them.
		assertEquals("湖北省 武汉市 武昌区",
				((TextView) main.findViewById(R.id.main_txt_locaiton)).getText().toString());
		assertEquals("湖北省", Logger.province);
		assertEquals("武汉市", Logger.city);
		assertEquals("武昌区", Logger.district);
	}

	@Test
	public void cityAndDistrictPickedByHand() throws Exception {
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		tap(main.findViewById(R.id.main_linear_location));
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// The city list is started for a result with request code 200.
		assertEquals(200, request.requestCode);
		ListCityActivity cities = AppHost.start(request.intent);
		ListView list = cities.findViewById(R.id.city_list);
		assertEquals(5, list.getAdapter().getCount());

		View letters = cities.findViewById(R.id.cityLetterListView);
		// A touch at 22.5/26 of the bar's height maps to index 22, "W", which selects list row 3.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 22.5f / 26, 0));
		assertEquals(3, list.getSelectedItemPosition());

		EditText search = cities.findViewById(R.id.citylist_edt_search_city);
		search.setText("朝阳");
		// A Chinese search matches a district, and the row shows province, city and district
		// separated by spaces.
		TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.itemTitle);
		assertEquals("北京市 北京市 朝阳区", first.getText().toString());
		// A Latin query also filters, here down to the single row whose click sets the district to
		// 武昌区.
		search.setText("wuc");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertEquals("武昌区", Logger.district);
		assertEquals("湖北省 武汉市 武昌区", shadowOf(cities).getResultIntent().getStringExtra("name"));

		cities = AppHost.start(request.intent);
		list = cities.findViewById(R.id.city_list);
		// Row 4 opens a dialog of two districts instead of returning directly; picking the second
		// sets all three Logger fields.
		shadowOf(list).performItemClick(4);
		AlertDialog districts = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, districts.getListView().getCount());
		shadowOf(districts).clickOnItem(1);
		assertEquals("湖北省", Logger.province);
		assertEquals("宜昌市", Logger.city);
		assertEquals("伍家岗区", Logger.district);
		Intent picked = shadowOf(cities).getResultIntent();
		assertTrue(cities.isFinishing());
		shadowOf(main).receiveResult(request.intent, shadowOf(cities).getResultCode(), picked);
		// After the result returns, the home text shows the picked region without spaces, unlike
		// the spaced form written on a location report.
		assertEquals("湖北省宜昌市伍家岗区",
				((TextView) main.findViewById(R.id.main_txt_locaiton)).getText().toString());
	}
}
