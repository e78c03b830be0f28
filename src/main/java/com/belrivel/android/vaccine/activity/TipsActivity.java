package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.TipsListAdapter;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.network.TipsListTask;

import java.util.List;

/**
 * Tips list, loaded 20 per page. Scrolling to the footer row requests the next page and appends
 * it.
 */
public class TipsActivity extends Activity implements AbsListView.OnScrollListener,
		ResultCallback {
	private ListView listView;
	private TipsListAdapter adapter;
	private ProgressDialog progressDialog;
	private TipsListTask loadTask;
	private int lastVisibleItem;
	private View footerView;
	List items;
	private int page = 1;
	private boolean loading = false;
	private int category = 1;
	private int previousCount;
	private TextView emptyText;
	private ImageView emptyImage;

	/**
	 * 加载显示数据 tips
	 */
	private void loadTips() {
		loadTask = new TipsListTask(this);
		// category also serves as the request code, which onEvent compares against.
		loadTask.execute(category, page, 20);
	}

	/**
	 * 显示tips数据
	 */
	@SuppressWarnings("unchecked")
	private void showTips(Object result) {
		if (adapter == null) {
			// items is the adapter's own list, so a tapped position finds its tip on every page.
			items = (List) result;
			adapter = new TipsListAdapter(this, items);
			// Removing the footer before adding it keeps exactly one footer attached across
			// repeated page loads. It is not selectable: a tap on it opens no tip.
			listView.removeFooterView(footerView);
			listView.addFooterView(footerView, null, false);
			// The footer is added before setAdapter, which older ListView versions require.
			listView.setAdapter(adapter);
		} else {
			adapter.addItems((List) result);
			listView.removeFooterView(footerView);
			listView.addFooterView(footerView, null, false);
			adapter.notifyDataSetChanged();
		}
		previousCount = adapter.getCount();
		Logger.log("COUNT=" + previousCount);
	}

	/**
	 * 异步加载完成的请求处理
	 */
	@Override
	public void onEvent(int what, int requestCode, Object data) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (requestCode == category) {
			// The loading footer is hidden on every result, whether success or failure.
			footerView.setVisibility(View.GONE);
			loading = false;
			switch (what) {
			case 0:
				emptyText.setVisibility(View.GONE);
				emptyImage.setVisibility(View.GONE);
				showTips(data);
				break;
			case 1:
				Toast.makeText(this, "对不起,网络异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				// The empty-state views appear only if nothing has loaded yet. A failure on a
				// later page keeps the existing list.
				if (adapter == null) {
					emptyText.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				Toast.makeText(this, "对不起,没有获得小贴士的信息", Toast.LENGTH_LONG)
						.show();
				if (adapter == null) {
					emptyText.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				if (adapter == null) {
					emptyText.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.VISIBLE);
				}
				// The footer goes, so scrolling past the last page asks for no more.
				listView.removeFooterView(footerView);
				Toast.makeText(this, "没有更多数据了", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tips_img_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tips);
		listView = (ListView) findViewById(R.id.activity_tips_listview);
		emptyText = (TextView) findViewById(R.id.activity_tips_txt_noInfo);
		emptyImage = (ImageView) findViewById(R.id.activity_tips_img_noInfo);
		listView.setOnItemClickListener(new TipsItemClickListener(this));
		listView.setOnScrollListener(this);
		footerView = getLayoutInflater().inflate(R.layout.footer, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen restarts from page 1. Clearing adapter makes showTips build a
		// fresh adapter instead of appending.
		page = 1;
		adapter = null;
		listView.setAdapter(null);
		loadTips();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// This is the index of the last visible row. The footer sits at index adapter.getCount(),
		// e.g. 20 tips put the footer at 20.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This is true when the footer row is visible, e.g. first 12 and 9 visible gives 20, which
		// equals a count of 20, so page 2 is requested, unless the first page or the last request
		// has not returned.
		if (adapter != null && !loading && (lastVisibleItem == adapter.getCount())
				&& (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)) {
			footerView.setVisibility(View.VISIBLE);
			previousCount = adapter.getCount();
			page = page + 1;
			loading = true;
			loadTask = new TipsListTask(this);
			loadTask.execute(category, page, 20);
		}
	}
}
