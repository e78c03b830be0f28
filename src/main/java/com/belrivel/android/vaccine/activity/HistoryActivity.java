package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.adapter.HistoryAdapter;
import com.belrivel.android.vaccine.repository.VaccineRepository;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity implements
		AbsListView.OnScrollListener {

	private Button editButton;
	private Button finishButton;
	HistoryAdapter adapter;
	boolean editMode = true;
	View footerView;
	ListView listView;
	List items;
	int position;
	List loadedItems;
	private VaccineRepository database;
	private long lastBackTime = 0;
	private int itemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history);

		listView = (ListView) this.findViewById(R.id.history_listview);
		listView.setOnScrollListener(this);

		finishButton = (Button) this.findViewById(R.id.finishbtn);
		editButton = (Button) this.findViewById(R.id.editbtn);

		loadedItems = new ArrayList();
		database = new VaccineRepository(this.getApplicationContext());

		footerView = getLayoutInflater().inflate(R.layout.footer, null);

		setupList();
	}

	public void setupList() {
		items = new ArrayList();
		// The footer is added before setAdapter because older ListView versions accept footers
		// only before an adapter is set. Removing it first keeps one footer across rebuilds. It is
		// not selectable: a tap on it opens no record.
		listView.removeFooterView(footerView);
		listView.addFooterView(footerView, null, false);
		// The first page is 10 records, starting at index 0.
		items = loadItems(0, 10);

		adapter = new HistoryAdapter(this, items, editMode, listView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnScrollListener(this);
	}

	// Rows are read by id, which starts at 1: the records after the first startIndex ones.
	public List loadItems(int startIndex, int loadSize) {
		return database.getVaccinesInRange(startIndex + 1, startIndex + 1 + loadSize);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.editbtn:
			editButton.setVisibility(View.GONE);
			finishButton.setVisibility(View.VISIBLE);
			// editMode is false while the Finish button is showing. The adapter is rebuilt so each
			// row picks up the new flag.
			editMode = false;

			adapter = new HistoryAdapter(this, items, editMode, listView);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			break;
		case R.id.finishbtn:
			finishButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);

			editMode = true;

			adapter = new HistoryAdapter(this, items, editMode, listView);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			break;
		}
	}

	Handler handler = new LoadMoreHandler(this);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last visible row; the footer sits at adapter.getCount().
		itemCount = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More records are requested only when itemCount equals the adapter's count and the list
		// is idle or flinging. Message 1 goes to LoadMoreHandler a second later, while the footer
		// shows.
		if (itemCount == adapter.getCount()
				&& (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)) {
			footerView.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms exit the app. For example, with a first press at
			// t=5000 and a second at t=6500, the second exits; a second press at t=7100 shows the
			// toast again. Because lastBackTime starts at 0, the first press always toasts.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(HistoryActivity.this.getApplicationContext(),
						"再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Back is consumed on both paths, so the default handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume so records changed elsewhere show up. On first
		// start, setupList runs from both onCreate and here.
		adapter = null;
		listView.setAdapter(null);
		setupList();
	}

}
