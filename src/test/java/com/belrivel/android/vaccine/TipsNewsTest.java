/*
 * Checks the paged tips and news lists and their detail screens, with network work running in the
 * background. A PausedExecutorService holds AsyncTask work until runAll, so the tests can look at
 * screens before their data arrives. Lists load 20 rows plus a footer row. Scrolling the footer
 * into view and going idle loads the next page, or shows a toast once nothing is left.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.MainActivity;
import com.belrivel.android.vaccine.activity.ProjectActivity;
import com.belrivel.android.vaccine.activity.TipsActivity;

import host.AppHost;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class TipsNewsTest extends AppTesting {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Scrolls the footer into view and lets the list rest, as a user does. */
	private static void scrollToFooter(AbsListView.OnScrollListener screen, ListView list) {
		// For 21 rows, onScroll reports 11 as the first visible row and 10 visible, so rows 11 to
		// 20 are on screen and the last of them is the footer. The idle state that follows is what
		// starts loading.
		int rows = list.getAdapter().getCount();
		screen.onScroll(list, rows - 10, 10, rows);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void tipsOnHomeThenPagedListThenDetail() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		// Holding background tasks lets the test check that both tip lines stay hidden before the
		// data loads.
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		assertFalse(main.findViewById(R.id.activity_main_text_tips1).isShown());
		assertFalse(main.findViewById(R.id.activity_main_text_tips2).isShown());
		// Restoring the default executor before runAll means tasks started later, such as paging
		// and details, run without manual release.
		ShadowPausedAsyncTask.overrideExecutor(null);
		background.runAll();
		waitUntil(() -> !text(main, R.id.activity_main_text_tips2).isEmpty());
		assertEquals("接种疫苗前要注意什么", text(main, R.id.activity_main_text_tips1));
		assertEquals("接种后为什么要留观30分钟", text(main, R.id.activity_main_text_tips2));
		tap(main.findViewById(R.id.activity_main_text_tips2));
		Intent second = shadowOf(main).getNextStartedActivity();
		assertEquals("2", second.getStringExtra("id"));

		tap(main.findViewById(R.id.main_todayTips_more));
		TipsActivity tips = AppHost.startNext(main);
		ListView list = tips.findViewById(R.id.activity_tips_listview);
		waitUntil(() -> list.getAdapter() != null);
		// Each page holds 20 items, and the extra row is the footer.
		assertEquals(20 + 1, list.getAdapter().getCount());
		scrollToFooter(tips, list);
		waitUntil(() -> list.getAdapter().getCount() == 21 + 1);
		// After the second page there are 21 items, and the footer at index 21 cannot be clicked.
		assertFalse(list.getAdapter().isEnabled(21));
		ShadowToast.reset();
		scrollToFooter(tips, list);
		waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		// Once no data is left, the footer row is removed, leaving only the 21 items.
		assertEquals(21, list.getAdapter().getCount());

		// Index 20 is the last data row, and it opens its detail screen.
		shadowOf(list).performItemClick(20);
		Activity detail = AppHost.startNext(tips);
		waitUntil(() -> !text(detail, R.id.tipsdetail_text).isEmpty());
		assertEquals("老年人接种肺炎疫苗的好处", text(detail, R.id.tipsdetail_title));
		assertTrue(text(detail, R.id.tipsdetail_text).contains("老年人接种肺炎疫苗的好处。"));
		ImageView image = detail.findViewById(R.id.tipsdetail_imageview);
		waitUntil(() -> image.getDrawable() != null);
	}

	@Test
	public void newsPagedListDetailAndReadAloud() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		HelperActivity helper = AppHost.startTab(AppHost.launch(), "point_search");
		ProjectActivity news = AppHost.startTab(helper, "manage");
		ListView list = news.findViewById(R.id.project_listview);
		// A touch-scroll state reported before any data arrives must not break the first load.
		news.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		background.runAll();
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(20 + 1, list.getAdapter().getCount());
		ShadowToast.reset();
		scrollToFooter(news, list);
		// The second scroll comes while the first page load is still held. Afterwards only one
		// page has been added and no toast appeared, so repeated scrolls while loading add
		// nothing.
		scrollToFooter(news, list);
		background.runAll();
		waitUntil(() -> list.getAdapter().getCount() == 21 + 1);
		assertNull(ShadowToast.getLatestToast());
		assertFalse(list.getAdapter().isEnabled(21));

		shadowOf(list).performItemClick(0);
		Activity detail = AppHost.startNext(news);
		background.runAll();
		waitUntil(() -> !text(detail, R.id.projectdetail_text).isEmpty());
		assertEquals("全市启动秋冬季流感疫苗接种工作", text(detail, R.id.projectdetail_title));
		ImageView image = detail.findViewById(R.id.projectdetail_imageview);
		// The image loads in a task separate from the text, so it stays empty until the next
		// runAll.
		assertNull(image.getDrawable());
		background.runAll();
		waitUntil(() -> image.getDrawable() != null);
		// The default executor is restored before the speak button is tapped, so reading aloud is
		// not held back.
		ShadowPausedAsyncTask.overrideExecutor(null);
		tap(detail.findViewById(R.id.vaccine_projectdetail_img_speak));
		assertTrue(spoke("全市启动秋冬季流感疫苗接种工作。"));
	}
}
