/*
 * Tests the vaccination point search under the helper tab. It covers the province, city and area
 * spinners, the result list and its detail screen, and a remembered choice that wins over the
 * located region. It also covers preselection from Logger and the message shown for an area with
 * no points.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.VacPointActivity;
import com.belrivel.android.vaccine.activity.VacPointDetailActivity;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.model.Address;

import host.AppHost;

import org.junit.Test;

public class PointsTest extends AppTesting {

	/**
	 * Spinner items are Address objects; this returns the name of the selected one.
	 */
	private static String selected(VacPointActivity points, int spinnerId) {
		return ((Address) ((Spinner) points.findViewById(spinnerId)).getSelectedItem()).getName();
	}

	private static void select(VacPointActivity points, int spinnerId, int position) {
		((Spinner) points.findViewById(spinnerId)).setSelection(position);
		// Idling lets the posted selection callbacks run before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pointsOfTheChosenAreaWithDetailAndTheChoiceRemembered() throws Exception {
		HelperActivity helper = AppHost.startTab(AppHost.launch(), "point_search");
		VacPointActivity points = AppHost.startTab(helper, "point");
		assertEquals(3, ((Spinner) points.findViewById(R.id.provincespinner)).getCount());
		// Picking the first province makes the city 北京市; area index 1 is 朝阳区.
		select(points, R.id.provincespinner, 0);
		assertEquals("北京市", selected(points, R.id.cityspinner));
		select(points, R.id.areaspinner, 1);
		assertEquals("朝阳区", selected(points, R.id.areaspinner));
		tap(points.findViewById(R.id.vaccinepoint_btn_search));
		ListView list = points.findViewById(R.id.vaccine_listview);
		// The adapter appears only once the background search has reported back.
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(list).performItemClick(1);
		VacPointDetailActivity detail = AppHost.startNext(points);
		ListView values = detail.findViewById(R.id.detail_listview);
		// Detail rows in order: name, address, phone and area list.
		String[] expected = { "朝阳区示例社区卫生服务中心", "朝阳区示例街2号", "010-00000002", "三里屯、左家庄" };
		for (int i = 0; i < 4; i++) {
			View row = values.getAdapter().getView(i, null, values);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.hospitaltextname)).getText().toString());
		}

		// Logger now names another region, yet the reopened tab still shows the last choice, so a
		// stored choice beats the location.
		Logger.province = "湖北省";
		Logger.city = "武汉市";
		Logger.district = "武昌区";
		points = AppHost.startTab(helper, "point");
		assertEquals("北京市", selected(points, R.id.provincespinner));
		assertEquals("朝阳区", selected(points, R.id.areaspinner));
	}

	@Test
	public void theLocatedRegionIsPreselectedAndAnEmptyAreaSaysSo() throws Exception {
		// With no stored choice, the located region is preselected in all three spinners.
		Logger.province = "湖北省";
		Logger.city = "宜昌市";
		Logger.district = "西陵区";
		HelperActivity helper = AppHost.startTab(AppHost.launch(), "point_search");
		VacPointActivity points = AppHost.startTab(helper, "point");
		assertEquals("湖北省", selected(points, R.id.provincespinner));
		assertEquals("宜昌市", selected(points, R.id.cityspinner));
		assertEquals("西陵区", selected(points, R.id.areaspinner));
		tap(points.findViewById(R.id.vaccinepoint_btn_search));
		// 西陵区 has no points, so the empty-result text view becomes visible.
		waitUntil(() -> points.findViewById(R.id.activity_proint_text).getVisibility() == View.VISIBLE);
	}
}
