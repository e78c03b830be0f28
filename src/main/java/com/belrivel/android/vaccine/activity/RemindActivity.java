/*
 * Lists reminders from ReminderRepository. The list is rebuilt on every onResume, so reminders
 * added in RemindDetailActivity show up on return. The add button opens RemindDetailActivity, and
 * pressing back twice within two seconds finishes the activity and exits the process.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.repository.ReminderRepository;

import java.util.ArrayList;
import java.util.List;

public class RemindActivity extends Activity {
    private ListView listView;
	 private long lastBackPressTime = 0;
	 
	 ReminderRepository reminderDao;
	 /**
	  * Starts empty and is replaced by the first loadReminders call.
	  */
	 List reminders =new ArrayList(); 
	 RemindListAdapter adapter = null;
	 
	public void loadReminders(){
		
		// Each call replaces the list and builds a new adapter and click listener instead of
		// updating the old ones.
		reminders = reminderDao.getDistinctReminders();
		adapter = new RemindListAdapter(this,getApplicationContext(),reminders);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RemindItemClickListener(this));
	}	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remind_btn_addAlart:
			Intent intent = new Intent();
			intent.setClass(this, RemindDetailActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_remind);
		listView = (ListView) findViewById(R.id.remind_list_alert);
		 // onCreate runs before onResume, so reminderDao is set before loadReminders uses it.
		 reminderDao =new ReminderRepository(this);
		
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Same rule as the other screens: a second press within 2000 ms of the toast
				// exits.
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
		// Runs when the screen first shows and on each return to it.
		loadReminders();
		super.onResume();
	}

}
