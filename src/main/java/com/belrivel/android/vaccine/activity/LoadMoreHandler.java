/*
 * On message 1, loads the next page of history, appending up to ten records after those already
 * shown. Other messages are ignored.
 */
package com.belrivel.android.vaccine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class LoadMoreHandler extends Handler {
	final HistoryActivity activity;

	LoadMoreHandler(HistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The offset is the current row count, so with 20 records shown the call is
			// loadItems(20, 10).
			activity.position = activity.adapter.getCount();
			activity.loadedItems = activity.loadItems(activity.position, 10);
			// An empty page means no more data. The footer is removed so no more loading is offered.
			if (!activity.loadedItems.isEmpty()) {
				activity.adapter.addRecords(activity.loadedItems);
			} else {
				Toast.makeText(activity, "亲,没有更多数据了", 1000).show();
				activity.listView.removeFooterView(activity.footerView);
			}
			activity.adapter.notifyDataSetChanged();
			// The footer is hidden in both branches once loading ends.
			activity.footerView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
