/*
 * Shows a paged article list that NewsListTask fills and a TipsAdapter displays, with each page
 * arriving through onEvent. onResume resets to page 1 and drops the adapter, so every return to
 * the screen reloads the list from the start. When the footer scrolls into view,
 * onScrollStateChanged asks for the next page, and the loading flag blocks another request until
 * onEvent answers. The what codes 1, 2 and 6 show a toast, and they show the empty-state views
 * only while no page has loaded.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.TipsAdapter;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.network.NewsListTask;

import java.util.List;

public class ProjectActivity extends Activity implements
		OnScrollListener,ResultCallback {

	private ListView listView;
	private TipsAdapter adapter;
	/**
	 * Starting at zero, the gap to the current time is far above 2000, so the first back press
	 * always shows the toast.
	 */
	private long lastBackPressTime = 0;
	private View footerView;

	/**
	 * Index of the last visible row, counting the footer. onScroll updates it and
	 * onScrollStateChanged compares it with the adapter count.
	 */
	private int lastVisibleItem;
	private int totalCount;
	private TextView noInfoText;
	private ImageView noInfoImage;

	List items;
	private NewsListTask loadTask;
	/**
	 * Page number sent with each request. onResume sets it back to 1, and onScrollStateChanged
	 * raises it before asking for the next page.
	 */
	private int pageNo = 1;
	private ProgressDialog loadingDialog = null;
	
	private ProgressDialog progressDialog;
	/**
	 * Set when a next-page request goes out and cleared by onEvent, so a second scroll to the
	 * bottom sends nothing in the meantime.
	 */
	private boolean loading = false;
	/**
	 * Sent with every NewsListTask request and checked in onEvent, which ignores results that
	 * carry any other code.
	 */
	private int requestCode = 1;

	/**
	 * Called from onResume for page 1, after the adapter has been cleared.
	 */
	private void loadData() {
		loadTask = new NewsListTask(this);
		loadTask.execute(requestCode,pageNo);
	}

	@SuppressWarnings("unchecked")
	private void showData(Object data) {
		if (adapter == null) {
			// items is the adapter's own list, so a tapped position finds its article on every
			// page.
			items = (List) data;
			adapter = new TipsAdapter(this, items);
			// Removing the footer before adding it keeps exactly one footer attached, since each
			// addFooterView call adds another one. It is not selectable: a tap on it opens nothing.
			listView.removeFooterView(footerView);
			listView.addFooterView(footerView, null, false);
			listView.setAdapter(adapter);
		} else {
			// Later pages are appended to the existing adapter rather than replacing it.
			adapter.addItems((List) data);
			listView.removeFooterView(footerView);
			listView.addFooterView(footerView, null, false);
			adapter.notifyDataSetChanged();
		}
		totalCount = adapter.getCount();
		Logger.log("COUNT=" + totalCount);
	}
	@Override
	public void onEvent(int what,int requestCode,Object data){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(requestCode==this.requestCode){
			// The footer is hidden and loading is cleared for every outcome, including failures,
			// so a later scroll can send a new request.
			footerView.setVisibility(View.GONE);
			loading = false;
			switch (what) {
			case 0:
				noInfoText.setVisibility(View.GONE);
				noInfoImage.setVisibility(View.GONE);
				showData(data);
				break;
			case 1:
				// The empty-state views appear only when nothing has loaded yet. A failure after
				// the first page leaves the shown list in place.
				if (adapter == null) {
					noInfoText.setVisibility(View.VISIBLE);
					noInfoImage.setVisibility(View.VISIBLE);
				}
				Toast.makeText(this, "对不起,网络异常,请稍后再试", Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				if (adapter == null) {
					noInfoText.setVisibility(View.VISIBLE);
					noInfoImage.setVisibility(View.VISIBLE);
				}
				Toast.makeText(this, "对不起,获取信息失败", Toast.LENGTH_LONG).show();
				break;
			case 6:
				if (adapter == null) {
					noInfoText.setVisibility(View.VISIBLE);
					noInfoImage.setVisibility(View.VISIBLE);
				}
				// The footer goes, so scrolling past the last page asks for no more.
				listView.removeFooterView(footerView);
				Toast.makeText(this, "没有更多数据了", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_vaccineporject);
		listView = (ListView) findViewById(R.id.project_listview);
		noInfoText = (TextView) findViewById(R.id.activity_project_txt_noinfo);
		noInfoImage = (ImageView) findViewById(R.id.activity_project_img_noinfo);
		listView.setOnItemClickListener(new ProjectItemClickListener(this));
		listView.setOnScrollListener(this);
		footerView = getLayoutInflater().inflate(R.layout.footer, null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Example: a press at 10000 ms shows the toast. A second press at 11500 ms is 1500
				// apart, not above 2000, so the activity finishes and the process exits.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					this.finish();
					System.exit(0);
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With the adapter null, the next successful result takes the first branch of showData and
		// builds a fresh adapter.
		pageNo = 1;
		adapter = null;
		listView.setAdapter(null);
		loadData();
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: if rows 3 through 10 are visible, the first visible item is 3 and the count is
		// 8, giving 3 + 8 - 1 = 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 10 items the footer sits at position 10, so equality means the footer is in view
		// and the next page is due, unless the first page or the last request has not returned.
		if (adapter != null && !loading && lastVisibleItem == adapter.getCount()
				&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
			// 此时已经到了数据底部,该进行一些加载下一页数据的任务了!
			Logger.log("adapter=" + adapter);
			footerView.setVisibility(View.VISIBLE);
			totalCount = adapter.getCount();
			// The page number is raised before the request and is not lowered again when the
			// request fails.
			pageNo = pageNo + 1;
			loading = true;

			loadTask = new NewsListTask(this);
			loadTask.execute(requestCode,pageNo);
		}
	}
}
