/*
 * Checks vaccine lookups by supervision code, the instruction screen and the paged history of
 * stored vaccines. A query starts VaccineInfoActivity with code and phone extras and waits for a
 * toast or the no-info view. A successful query both stores the record through VaccineRepository
 * and uploads it with the location held in Logger's static fields. The history test adds more
 * records directly and pages through them with scroll events and looper time.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.android.vaccine.activity.HistoryActivity;
import com.belrivel.android.vaccine.activity.HistroyDetailActivity;
import com.belrivel.android.vaccine.activity.RemindDetailActivity;
import com.belrivel.android.vaccine.activity.SpecificationActivity;
import com.belrivel.android.vaccine.activity.VaccineInfoActivity;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.model.VaccineRecord;
import com.belrivel.android.vaccine.repository.VaccineRepository;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class VaccineQueryTest extends AppTesting {

	private static final String CODE = "81234567890123456789";
	private static final String APPROVAL = "国药准字S20990001";

	private VaccineInfoActivity query(String code) throws InterruptedException {
		Intent intent = new Intent(AppHost.launch(), VaccineInfoActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("phone", "13800138000");
		VaccineInfoActivity info = AppHost.start(intent);
		// A query ends in one of two ways: a toast, or the no-info view becoming visible. Waiting
		// for either one covers success, unknown codes and server failures.
		waitUntil(() -> ShadowToast.getLatestToast() != null
				|| info.findViewById(R.id.vaccineinfo_txt_noInfo).getVisibility() == View.VISIBLE);
		return info;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aQueryShowsRecordsAndUploadsTheVaccine() throws Exception {
		// These static location fields are sent along with the upload, as the district check below
		// shows.
		Logger.province = "北京市";
		Logger.city = "北京市";
		Logger.district = "朝阳区";
		VaccineInfoActivity info = query(CODE);
		assertEquals("添加到服务器成功了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, info.findViewById(R.id.vaccineinfo_liner_searchInfo).getVisibility());
		int[] ids = { R.id.vaccineinfo_txt_name, R.id.vaccineinfo_txt_dosagformName,
				R.id.vaccineinfo_txt_standardName, R.id.vaccineinfo_txt_packstandardName,
				R.id.vaccineinfo_txt_companyName, R.id.vaccineinfo_txt_dateName,
				R.id.vaccineinfo_txt_lotnumberName, R.id.vaccineinfo_txt_cutoffdateName,
				R.id.vaccineinfo_txt_appronumberName, R.id.vaccineinfo_txt_stateName };
		String[] shown = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			shown[i] = text(info, ids[i]);
		}
		// Ten fields are read in on-screen order, and the last one combines the state with the
		// query count.
		assertArrayEquals(new String[] { "乙型肝炎疫苗(酿酒酵母)", "注射剂", "10μg/0.5ml", "1支/盒",
				"示例生物制品有限公司", "2026-03-01", "202603001", "2028-02-29", APPROVAL,
				"在流通中, 此监管码已被查询1次" }, shown);

		VaccineRecord stored = new VaccineRepository(info).getVaccineByApprovalNumber(APPROVAL);
		assertEquals(CODE, stored.getSupervisionCode());
		assertEquals("乙型肝炎疫苗(酿酒酵母)", stored.getVaccineName());
		// Exactly one upload is expected, carrying the queried code and the district set above.
		List<Map<String, String>> uploads = server.uploads();
		assertEquals(1, uploads.size());
		assertEquals(CODE, uploads.get(0).get("code"));
		assertEquals("朝阳区", uploads.get(0).get("district"));

		tap(info.findViewById(R.id.vaccineinfo_frame_upOrDown));
		// The toggle frame hides the second info block.
		assertEquals(View.GONE, info.findViewById(R.id.vaccineinfo_liner_searchInfo2).getVisibility());
		tap(info.findViewById(R.id.vaccineinfo_btn_specification));
		assertEquals(APPROVAL, shadowOf(info).getNextStartedActivity().getStringExtra("appronumber"));
	}

	@Test
	public void anUnknownCodeOrAServerDownIsToldApart() throws Exception {
		// The expected result is the no-info view, with the result block hidden.
		VaccineInfoActivity info = query("00000000000000000000");
		assertEquals(View.VISIBLE, info.findViewById(R.id.vaccineinfo_txt_noInfo).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.vaccineinfo_liner_searchInfo).getVisibility());

		// With the server stopped, the query must end in the network-error toast, not the no-info
		// view, so the two failures can be told apart.
		server.stop();
		ShadowToast.reset();
		info = query(CODE);
		assertEquals("抱歉,当前网络异常,请检查您的网络或稍后再试!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, info.findViewById(R.id.vaccineinfo_txt_noInfo).getVisibility());
	}

	@Test
	public void instructionsShowEachSectionAndReadItAloud() throws Exception {
		Intent intent = new Intent(AppHost.launch(), SpecificationActivity.class);
		intent.putExtra("appronumber", APPROVAL);
		SpecificationActivity spec = AppHost.start(intent);
		waitUntil(() -> !text(spec, R.id.spec_txt_companyName).isEmpty());
		// Each section is shown with a trailing newline. The name section also carries its field
		// labels.
		assertEquals("通用名称:乙型肝炎疫苗(酿酒酵母)英文名称:Hepatitis B Vaccine (Made by Saccharomyces Cerevisiae)\n",
				text(spec, R.id.spec_txt_name));
		assertEquals("全程免疫共3剂,按0、1、6个月程序接种。于上臂三角肌肌内注射,每次0.5ml。\n",
				text(spec, R.id.spec_txt_dose));
		assertEquals("已知对本疫苗任何成分过敏者;发热、急性疾病或慢性疾病急性发作期者。\n", text(spec, R.id.spec_txt_tabu));
		assertEquals("36个月。\n", text(spec, R.id.spec_txt_cutoffTime));
		assertEquals(APPROVAL + "\n", text(spec, R.id.spec_txt_approNumber));
		assertEquals("示例生物制品有限公司\n", text(spec, R.id.spec_txt_companyName));

		tap(spec.findViewById(R.id.spec_frame_depot1));
		// Each tap on the first depot frame toggles the second one between visible and gone.
		assertEquals(View.VISIBLE, spec.findViewById(R.id.spec_frame_depot2).getVisibility());
		tap(spec.findViewById(R.id.spec_frame_depot1));
		assertEquals(View.GONE, spec.findViewById(R.id.spec_frame_depot2).getVisibility());

		tap(spec.findViewById(R.id.spec_img_depot_speak));
		assertTrue(spoke("于2至8℃避光保存和运输,严禁冻结。"));
		// Reading the depot section aloud also leaves its hidden part shown.
		assertEquals(View.VISIBLE, spec.findViewById(R.id.spec_frame_depot2).getVisibility());

		tap(spec.findViewById(R.id.spec_img_attention_speak));
		AlertDialog segments = ShadowAlertDialog.getLatestAlertDialog();
		// The attention text is offered as two segments, and only the chosen second one is spoken.
		assertEquals(2, segments.getListView().getCount());
		shadowOf(segments).clickOnItem(1);
		assertTrue(spoke("不良反应以及注意事项。"));
		assertFalse(spoke("1.疫苗瓶有裂纹"));

		tap(spec.findViewById(R.id.specificaiton_img_alarm));
		Intent remind = shadowOf(spec).getNextStartedActivity();
		assertEquals(RemindDetailActivity.class.getName(), remind.getComponent().getClassName());
		// The special_name extra carries the bare name, without the labels the name view showed.
		assertEquals("乙型肝炎疫苗(酿酒酵母)", remind.getStringExtra("special_name"));
		((TextView) spec.findViewById(R.id.spec_txt_name)).setText("乙型肝炎疫苗(酿酒酵母)");
		tap(spec.findViewById(R.id.specificaiton_img_alarm));
		remind = shadowOf(spec).getNextStartedActivity();
		assertEquals("乙型肝炎疫苗(酿酒酵母)", remind.getStringExtra("special_name"));
	}

	@Test
	public void historyPagesThroughStoredVaccines() throws Exception {
		query(CODE);
		VaccineRepository repository = new VaccineRepository(AppHost.launch());
		// With i from 2 to 12, eleven more records are added after the queried one, making twelve
		// in all, with dates from 2026-12-12 to 2026-12-22.
		for (int i = 2; i <= 12; i++) {
			VaccineRecord record = new VaccineRecord();
			record.setVaccineName("疫苗" + i);
			record.setApprovalNumber("国药准字S2099100" + i);
			repository.addVaccine(record, "A1B2C3D4E5F6G7" + (10 + i), "13800138000",
					"2026-12-" + (10 + i), 1);
		}
		HistoryActivity history = AppHost.startTab(AppHost.launch(), "record_history");
		ListView list = history.findViewById(R.id.history_listview);
		// The first page shows 10 records, and the footer sits at index 10 and cannot be clicked.
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertFalse(list.getAdapter().isEnabled(10));
		// First visible 1 with 10 visible out of 11 places the footer, index 10, on screen.
		history.onScroll(list, 1, 10, 11);
		history.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		// Right after the scroll only the footer shows. The next records appear after one second
		// of looper time, bringing the count to 12 plus the footer.
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, list.getAdapter().getView(10, null, list).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(12, list.getAdapter().getCount() - 1);
		// First visible 3 with 10 visible out of 13 reaches the footer again. With no records
		// left, a toast shows and the footer is removed, leaving 12 rows.
		history.onScroll(list, 3, 10, 13);
		history.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> "亲,没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows keep insertion order: the queried vaccine first, then row i shows 疫苗 followed
			// by i + 1.
			assertEquals(i == 0 ? "乙型肝炎疫苗(酿酒酵母)" : "疫苗" + (i + 1),
					((TextView) row.findViewById(R.id.text_name)).getText().toString());
		}

		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(history).getNextStartedActivity();
		HistroyDetailActivity detail = AppHost.start(open);
		ListView values = detail.findViewById(R.id.detail_listview);
		// The detail screen lists 11 values, and the supervision code sits in row 1.
		assertEquals(11, values.getAdapter().getCount());
		View code = values.getAdapter().getView(1, null, values);
		assertEquals(CODE, ((TextView) code.findViewById(R.id.hospitaltextname)).getText().toString());
		tap(detail.findViewById(R.id.history_tdetail_img_specification));
		assertEquals(APPROVAL, shadowOf(detail).getNextStartedActivity().getStringExtra("appronumber"));

		// The edit button shows a delete button on each row.
		tap(history.findViewById(R.id.editbtn));
		View first = list.getAdapter().getView(0, null, list);
		View delete = first.findViewById(R.id.history_item_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// Deleting the first row removes it from both the list and storage, leaving 11 rows.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals(null, repository.getVaccineByApprovalNumber(APPROVAL));
	}
}
