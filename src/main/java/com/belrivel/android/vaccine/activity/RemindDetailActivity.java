/*
 * Shows and edits up to ten reminder times for one vaccine name, each held in a fixed row made of
 * a frame and a date text. When started with a time_stamp extra it loads that group's stored
 * reminders and keeps each reminder's id as the row's tag, so update and delete can address it.
 * Without that extra it collects times for a new group, stored under a fresh key when saved.
 * Tapping a row opens the date and time pickers, and updateSelectedDate writes the picked value
 * into selectedDateView, the row tapped last. Rows with text but no tag are the unsaved ones that
 * collectPendingRemind gathers. Back and the save button branch on whether timeStamp is set and
 * prompt before unsaved changes are lost.
 */
package com.belrivel.android.vaccine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.model.Schedule;
import com.belrivel.android.vaccine.repository.ReminderRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Row n is the triple remindFrameN, dateN and deleteNButton. Every method repeats the same ten-way
 * pattern, so a change to one row's handling must be made for all ten rows.
 */
@SuppressWarnings({ "deprecation" })
public class RemindDetailActivity extends Activity {
	private ImageButton backButton;
	private ImageButton deleteOneButton;
	private ImageButton deleteTwoButton;
	private ImageButton deleteThreeButton;
	private ImageButton deleteFourButton;
	private ImageButton deleteFiveButton;
	private ImageButton deleteSixButton;
	private ImageButton deleteSevenButton;
	private ImageButton deleteEightButton;
	private ImageButton deleteNineButton;
	private ImageButton deleteTenButton;

	private LinearLayout remindFrameOne, remindFrameTwo, remindFrameThree,
			remindFrameFour, remindFrameFive, remindFrameSix, remindFrameSeven,
			remindFrameEight, remindFrameNine, remindFrameTen;

	private TextView dateOne, dateTwo, dateThree, dateFour, dateFive, dateSix,
			dateSeven, dateEight, dateNine, dateTen, selectedDateView;

	private EditText nameEdit;

	// The name passed in the intent. confirmSaveName and saveName compare the trimmed edit text
	// against it to detect a rename.
	private String originalName;
	// Raw list of time strings. collectPendingRemind rebuilds it on every call and
	// savePendingTimes reads it, so it is only current right after a collect.
	private List pendingTimes;

	// Seeded with the current time by pickDateTime and used as the pickers' starting values; month
	// is zero-based as Calendar.MONTH returns it.
	private int hour;
	private int minute;
	private int year;
	private int month;
	private int day;

	// Holds the date and time being picked. pickDateTime resets it to now, and updateSelectedDate
	// formats it into the selected row.
	Calendar calendar = Calendar.getInstance();

	// Created in onCreate before loadReminders, so every later read and write goes through this
	// one instance.
	ReminderRepository database;

	// Key shared by all reminders of the group being edited, taken from the intent; null means
	// this screen builds a new group.
	String timeStamp;
	// editingStamp is the key of a stored reminder that the next pick should overwrite. It is
	// cleared once the time dialog, the last of the pick's two dialogs, closes, set or cancelled.
	String editingStamp;

	// Only prompts when the tagged reminder still exists in storage; if it is gone, the pick
	// starts straight away with no prompt.
	private void confirmUpdateRemind(String reminderStamp) {
		if (database.getReminder(reminderStamp) != null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					RemindDetailActivity.this);
			builder.setMessage("您确定要修改提醒时间吗?");
			builder.setPositiveButton("是", new ApplyValueListener(this,
					reminderStamp));

			builder.setNegativeButton("否", new CloseDialogListener(
					this));

			builder.create();
			builder.show();
		} else {

			pickDateTime();
		}

	}

	// A reminder already removed from storage is cleared only on screen, key included, with no
	// prompt and no delete call.
	private void confirmDeleteRemind(String reminderStamp,
			LinearLayout remindFrame, TextView dateText) {
		if (database.getReminder(reminderStamp) != null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					RemindDetailActivity.this);
			builder.setMessage("您确定要删除该条提醒吗?");
			// The listener receives both the key and the row views, so the stored reminder and its
			// on-screen row can be handled together.
			builder.setPositiveButton("是", new ClearValueConfirmListener(this,
					reminderStamp, remindFrame, dateText));

			builder.setNegativeButton("否", new DismissDialogListener(this));

			builder.create();
			builder.show();
		} else {
			dateText.setText("");
			dateText.setTag(null);
			remindFrame.setVisibility(View.GONE);
		}
	}

	private void confirmExit() {
		// Only called while timeStamp is null, when loadReminders has not run and no row carries a
		// tag, so any visible row with text counts as unsaved.
		if (collectPendingRemind()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					RemindDetailActivity.this);
			builder.setMessage("您没有保存新增的提醒,是否退出?");
			builder.setPositiveButton("是", new DismissAndFinishListener(this));
			builder.setNegativeButton("否", new DismissOnlyListener(this));

			builder.create();
			builder.show();
		} else {
			finish();
		}
	}

	private void confirmSaveName() {
		// Trimmed before comparing, so added leading or trailing spaces do not count as a rename.
		String newName = nameEdit.getText().toString().trim();

		// A changed name is checked first, so when both the name and new rows changed, only the
		// save-name prompt appears, and it receives the new name.
		if (!originalName.equals(newName)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					RemindDetailActivity.this);
			builder.setMessage("您修改了疫苗名称还未保存,是否进行保存?");
			builder.setPositiveButton("保存", new SaveReminderConfirmListener(this, newName));
			builder.setNegativeButton("不保存", new DismissFinishListener(
					this));

			builder.create();
			builder.show();

		} else if (collectPendingRemind()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					RemindDetailActivity.this);
			builder.setMessage("您有新增加的提醒没有保存,是否进行保存?");
			builder.setPositiveButton("保存", new SaveReminderListener(
					this));
			builder.setNegativeButton("不保存", new FinishDialogListener(
					this));

			builder.create();
			builder.show();

		} else {
			finish();
		}

	}

	private void saveName() {
		String newName = nameEdit.getText().toString().trim();
		// An empty or all-blank name stops here with a toast; nothing is renamed or added and the
		// screen stays open.
		if ("".equals(newName)) {
			Toast.makeText(RemindDetailActivity.this, "疫苗名称不能为空",
					Toast.LENGTH_SHORT).show();

		} else {
			// Renaming is skipped when the name is unchanged, so saving new rows alone makes no
			// rename call.
			if (!originalName.equals(newName)) {

				database.renameByTimestamp(newName, timeStamp);
			}

			// Collect runs right before savePendingTimes so pendingTimes reflects the rows as they
			// are now.
			if (collectPendingRemind()) {

				savePendingTimes();
			}

			Toast.makeText(RemindDetailActivity.this, "保存成功",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	// Returns whether a visible row holds a date that is not stored yet (no tag).
	final boolean collectPendingRemind() {

		boolean hasNewRemind = false;
		pendingTimes = new ArrayList();
		// Hidden rows are skipped even with text left in them, and tagged rows are already stored,
		// so only visible, untagged, non-blank rows count.
		if (remindFrameOne.getVisibility() == View.VISIBLE
				&& dateOne.getTag() == null
				&& !"".equals(dateOne.getText().toString().trim())) {

			pendingTimes.add(dateOne.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameTwo.getVisibility() == View.VISIBLE
				&& dateTwo.getTag() == null
				&& !"".equals(dateTwo.getText().toString().trim())) {

			pendingTimes.add(dateTwo.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameThree.getVisibility() == View.VISIBLE
				&& dateThree.getTag() == null
				&& !"".equals(dateThree.getText().toString().trim())) {

			pendingTimes.add(dateThree.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameFour.getVisibility() == View.VISIBLE
				&& dateFour.getTag() == null
				&& !"".equals(dateFour.getText().toString().trim())) {

			pendingTimes.add(dateFour.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameFive.getVisibility() == View.VISIBLE
				&& dateFive.getTag() == null
				&& !"".equals(dateFive.getText().toString().trim())) {

			pendingTimes.add(dateFive.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameSix.getVisibility() == View.VISIBLE
				&& dateSix.getTag() == null
				&& !"".equals(dateSix.getText().toString().trim())) {

			pendingTimes.add(dateSix.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameSeven.getVisibility() == View.VISIBLE
				&& dateSeven.getTag() == null
				&& !"".equals(dateSeven.getText().toString().trim())) {

			pendingTimes.add(dateSeven.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameEight.getVisibility() == View.VISIBLE
				&& dateEight.getTag() == null
				&& !"".equals(dateEight.getText().toString().trim())) {

			pendingTimes.add(dateEight.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameNine.getVisibility() == View.VISIBLE
				&& dateNine.getTag() == null
				&& !"".equals(dateNine.getText().toString().trim())) {

			pendingTimes.add(dateNine.getText().toString().trim());
			hasNewRemind = true;

		}
		if (remindFrameTen.getVisibility() == View.VISIBLE
				&& dateTen.getTag() == null
				&& !"".equals(dateTen.getText().toString().trim())) {

			pendingTimes.add(dateTen.getText().toString().trim());
			hasNewRemind = true;
		}

		return hasNewRemind;
	}

	// Stores each pending time under the name and this list's timeStamp.
	final void savePendingTimes() {
		// Read from the edit field rather than originalName, so after a rename in saveName the new
		// rows are stored under the new name.
		String name = nameEdit.getText().toString().trim();
		for (int i = 0; i < pendingTimes.size(); i++) {
			// Each time is added under the existing group key, so the new rows join the group that
			// loadReminders shows next time.
			database.addReminder(name, (String) pendingTimes.get(i), timeStamp);
		}
	}

	// Reveals the first row that is GONE, searching from one to ten, so a row hidden by delete is
	// reused before any later row. A row that is INVISIBLE rather than GONE is skipped.
	private void addReminderRow() {
		if (remindFrameOne.getVisibility() == View.GONE) {
			remindFrameOne.setVisibility(View.VISIBLE);
		} else if (remindFrameTwo.getVisibility() == View.GONE) {
			remindFrameTwo.setVisibility(View.VISIBLE);
		} else if (remindFrameThree.getVisibility() == View.GONE) {
			remindFrameThree.setVisibility(View.VISIBLE);
		} else if (remindFrameFour.getVisibility() == View.GONE) {
			remindFrameFour.setVisibility(View.VISIBLE);
		} else if (remindFrameFive.getVisibility() == View.GONE) {
			remindFrameFive.setVisibility(View.VISIBLE);
		} else if (remindFrameSix.getVisibility() == View.GONE) {
			remindFrameSix.setVisibility(View.VISIBLE);
		} else if (remindFrameSeven.getVisibility() == View.GONE) {
			remindFrameSeven.setVisibility(View.VISIBLE);
		} else if (remindFrameEight.getVisibility() == View.GONE) {
			remindFrameEight.setVisibility(View.VISIBLE);
		} else if (remindFrameNine.getVisibility() == View.GONE) {
			remindFrameNine.setVisibility(View.VISIBLE);
		} else if (remindFrameTen.getVisibility() == View.GONE) {
			remindFrameTen.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(RemindDetailActivity.this, "对不起,不能再添加更多了",
					Toast.LENGTH_SHORT).show();
		}
	}

	// Used only while timeStamp is null. Every filled visible row is stored under one shared key,
	// now_time, which groups them into one reminder set.
	private void saveNewReminders() {
		String newName = nameEdit.getText().toString().trim();
		// getTimeInMillis gives milliseconds since the epoch, which the time zone passed here does
		// not change.
		String now_time = Long.toString(Calendar.getInstance(
				TimeZone.getTimeZone("GMT+08:00")).getTimeInMillis());
		// Acts as a flag: it becomes 1 on the first stored row and stays 1. Example: three visible
		// rows, two with text, gives two addReminder calls sharing one key, count 1, then finish.
		int count = 0;
		if ("".equals(newName)) {
			Toast.makeText(RemindDetailActivity.this, "请输入需提醒的疫苗名称",
					Toast.LENGTH_SHORT).show();

		} else {
			if (remindFrameOne.getVisibility() == View.VISIBLE) {

				String time = dateOne.getText().toString();

				// Unlike collectPendingRemind this text is not trimmed, and hidden rows are
				// skipped even if they still hold text.
				if (!"".equals(time)) {
					count = 1;

					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameTwo.getVisibility() == View.VISIBLE) {

				String time = dateTwo.getText().toString();

				if (!"".equals(time)) {
					count = 1;

					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameThree.getVisibility() == View.VISIBLE) {

				String time = dateThree.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameFour.getVisibility() == View.VISIBLE) {

				String time = dateFour.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameFive.getVisibility() == View.VISIBLE) {

				String time = dateFive.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameSix.getVisibility() == View.VISIBLE) {

				String time = dateSix.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameSeven.getVisibility() == View.VISIBLE) {
				String time = dateSeven.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameEight.getVisibility() == View.VISIBLE) {
				String time = dateEight.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameNine.getVisibility() == View.VISIBLE) {
				String time = dateNine.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			if (remindFrameTen.getVisibility() == View.VISIBLE) {
				String time = dateTen.getText().toString();
				if (!"".equals(time)) {
					count = 1;
					database.addReminder(newName, time, now_time);
				}
			}

			// No visible row had a time, so nothing was stored; the screen stays open with a hint
			// toast.
			if (count == 0) {
				Toast.makeText(getApplicationContext(), "您还没有设置提醒的时间",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(getApplicationContext(), "保存成功了",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	final void updateSelectedDate() {
		// Twenty-four-hour pattern with zero padding, so 9:05 on the picked day shows as the date
		// followed by 09:05.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// selectedDateView must already point at a row; each row's click case in onClick sets it
		// before any pick starts.
		selectedDateView.setText(formatter.format(calendar.getTime()));
		// While editingStamp is set, the pick also updates the stored reminder, for its date and
		// then for its time.
		if (editingStamp != null) {
			database.updateAlertTime(editingStamp,
					formatter.format(calendar.getTime()));
		}
	}

	// Resets calendar and the five fields to the current moment, so every pick starts from now
	// rather than from the row's existing time.
	public void pickDateTime() {

		Date d = new Date();

		calendar.setTime(d);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		ReminderTimeSetListener timeSetListener = new ReminderTimeSetListener(this);
		TimePickerDialog timeDialog = new TimePickerDialog(RemindDetailActivity.this,
				timeSetListener, hour, minute, true);
		// The same object handles both the time set and the dialog's dismissal, so it also sees a
		// cancelled time dialog.
		timeDialog.setOnDismissListener(timeSetListener);
		timeDialog.show();
		// Shown after the time dialog, so the date dialog sits on top and the date is chosen
		// before the time.
		new DatePickerDialog(RemindDetailActivity.this,
				new ReminderDateSetListener(this), year, month, day).show();

	}

	// Shows each stored reminder's alert time as the row text and keeps its id as the row tag. The
	// tag is the key used for later update and delete. Entries past the tenth get no row.
	public void loadReminders() {
		// Overwrites any special_name prefill from onCreate with the stored name.
		nameEdit.setText(originalName);
		// Rows are filled in the order the repository returns the list; the index picks the row,
		// so entry zero goes to row one.
		List reminderList = database.getRemindersByTimestamp(timeStamp);

		// Earlier rows are hidden first, so a row keeps its text and tag only if the list reaches
		// its index and shows it again.
		remindFrameOne.setVisibility(View.GONE);
		remindFrameTwo.setVisibility(View.GONE);
		remindFrameThree.setVisibility(View.GONE);
		remindFrameFour.setVisibility(View.GONE);
		remindFrameFive.setVisibility(View.GONE);

		for (int i = 0; i < reminderList.size(); i++) {

			if (i == 0) {
				remindFrameOne.setVisibility(View.VISIBLE);
				dateOne.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateOne.setTag(((Schedule) reminderList.get(i)).getId());

			}

			else if (i == 1) {
				remindFrameTwo.setVisibility(View.VISIBLE);
				dateTwo.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateTwo.setTag((((Schedule) reminderList.get(i)).getId()));
			}

			else if (i == 2) {
				remindFrameThree.setVisibility(View.VISIBLE);
				dateThree.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateThree.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 3) {
				remindFrameFour.setVisibility(View.VISIBLE);
				dateFour.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateFour.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 4) {
				remindFrameFive.setVisibility(View.VISIBLE);
				dateFive.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateFive.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 5) {
				remindFrameSix.setVisibility(View.VISIBLE);
				dateSix.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateSix.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 6) {
				remindFrameSeven.setVisibility(View.VISIBLE);
				dateSeven.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateSeven.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 7) {
				remindFrameEight.setVisibility(View.VISIBLE);
				dateEight.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateEight.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 8) {
				remindFrameNine.setVisibility(View.VISIBLE);
				dateNine.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateNine.setTag((((Schedule) reminderList.get(i)).getId()));

			}

			else if (i == 9) {
				remindFrameTen.setVisibility(View.VISIBLE);
				dateTen.setText(((Schedule) reminderList.get(i)).getAlertTime());
				dateTen.setTag((((Schedule) reminderList.get(i)).getId()));

			}

		}
	}

	// Dispatches by view id: back, a row frame (pick or update), a row's delete button, add-row
	// and save. Each row's pair of cases follows the same pattern.
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backbtn:
			// Same branching as onKeyDown, so the on-screen back button and the hardware back key
			// prompt the same way.
			if (timeStamp == null) {

				confirmExit();
			} else {
				confirmSaveName();
			}
			break;

		// The row is chosen before any dialog opens, because updateSelectedDate writes into
		// selectedDateView.
		case R.id.remind_frame_one:
			selectedDateView = dateOne;

			Object timeOne = dateOne.getTag();

			// A tag means the row is a stored reminder, so changing it goes through the update
			// prompt with its id as the key; untagged rows pick freely.
			if (timeStamp != null && timeOne != null) {

				confirmUpdateRemind(dateOne.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		// Stored rows go through confirmDeleteRemind; an unsaved row is just emptied and hidden,
		// and addReminderRow can show it again later.
		case R.id.remind_delete_one:
			Object reminderOne = dateOne.getTag();
			if (timeStamp != null && reminderOne != null) {

				confirmDeleteRemind(dateOne.getTag().toString(),
						remindFrameOne, dateOne);
			} else {
				// Emptying the text keeps the row out of collectPendingRemind and saveNewReminders
				// even if it is shown again before a new pick.
				dateOne.setText("");

				remindFrameOne.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_two:
			selectedDateView = dateTwo;
			Object timeTwo = dateTwo.getTag();
			if (timeStamp != null && timeTwo != null) {
				confirmUpdateRemind(dateTwo.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_two:
			Object reminderTwo = dateTwo.getTag();
			if (timeStamp != null && reminderTwo != null) {

				confirmDeleteRemind(dateTwo.getTag().toString(),
						remindFrameTwo, dateTwo);
			} else {
				dateTwo.setText("");
				remindFrameTwo.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_three:
			selectedDateView = dateThree;
			Object timeThree = dateThree.getTag();
			if (timeStamp != null && timeThree != null) {
				confirmUpdateRemind(dateThree.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_three:
			Object reminderThree = dateThree.getTag();
			if (timeStamp != null && reminderThree != null) {

				confirmDeleteRemind(dateThree.getTag().toString(),
						remindFrameThree, dateThree);
			} else {
				dateThree.setText("");
				remindFrameThree.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_four:
			selectedDateView = dateFour;
			Object timeFour = dateFour.getTag();
			if (timeStamp != null && timeFour != null) {
				confirmUpdateRemind(dateFour.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_four:
			Object reminderFour = dateFour.getTag();
			if (timeStamp != null && reminderFour != null) {

				confirmDeleteRemind(dateFour.getTag().toString(),
						remindFrameFour, dateFour);
			} else {
				dateFour.setText("");
				remindFrameFour.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_five:
			selectedDateView = dateFive;
			Object timeFive = dateFive.getTag();
			if (timeStamp != null && timeFive != null) {
				confirmUpdateRemind(dateFive.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_five:
			Object reminderFive = dateFive.getTag();
			if (timeStamp != null && reminderFive != null) {

				confirmDeleteRemind(dateFive.getTag().toString(),
						remindFrameFive, dateFive);
			} else {
				dateFive.setText("");
				remindFrameFive.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_six:
			selectedDateView = dateSix;
			Object timeSix = dateSix.getTag();
			if (timeStamp != null && timeSix != null) {
				confirmUpdateRemind(dateSix.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_six:
			Object reminderSix = dateSix.getTag();
			if (timeStamp != null && reminderSix != null) {

				confirmDeleteRemind(dateSix.getTag().toString(),
						remindFrameSix, dateSix);
			} else {
				dateSix.setText("");
				remindFrameSix.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_seven:
			selectedDateView = dateSeven;
			Object timeSeven = dateSeven.getTag();
			if (timeStamp != null && timeSeven != null) {
				confirmUpdateRemind(dateSeven.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_seven:
			Object reminderSeven = dateSeven.getTag();
			if (timeStamp != null && reminderSeven != null) {

				confirmDeleteRemind(dateSeven.getTag().toString(),
						remindFrameSeven, dateSeven);
			} else {
				dateSeven.setText("");
				remindFrameSeven.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_eight:
			selectedDateView = dateEight;
			Object timeEight = dateEight.getTag();
			if (timeStamp != null && timeEight != null) {
				confirmUpdateRemind(dateEight.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_eight:
			Object reminderEight = dateEight.getTag();
			if (timeStamp != null && reminderEight != null) {

				confirmDeleteRemind(dateEight.getTag().toString(),
						remindFrameEight, dateEight);
			} else {
				dateEight.setText("");
				remindFrameEight.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_nine:
			selectedDateView = dateNine;
			Object timeNine = dateNine.getTag();
			if (timeStamp != null && timeNine != null) {
				confirmUpdateRemind(dateNine.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_nine:
			Object reminderNine = dateNine.getTag();
			if (timeStamp != null && reminderNine != null) {

				confirmDeleteRemind(dateNine.getTag().toString(),
						remindFrameNine, dateNine);
			} else {
				dateNine.setText("");
				remindFrameNine.setVisibility(View.GONE);
			}
			break;

		case R.id.remind_frame_ten:
			selectedDateView = dateTen;
			Object timeTen = dateTen.getTag();
			if (timeStamp != null && timeTen != null) {
				confirmUpdateRemind(dateTen.getTag().toString());
			} else {
				pickDateTime();
			}
			break;

		case R.id.remind_delete_ten:
			Object reminderTen = dateTen.getTag();
			if (timeStamp != null && reminderTen != null) {

				confirmDeleteRemind(dateTen.getTag().toString(), remindFrameTen,
						dateTen);
			} else {
				dateTen.setText("");
				remindFrameTen.setVisibility(View.GONE);
			}
			break;

		// Adds at most one row per tap; past ten visible rows it only shows a toast.
		case R.id.remind_txt_addMore:
			addReminderRow();
			break;

		// A new group saves all filled rows under a fresh key; an existing group saves the rename
		// and any untagged rows.
		case R.id.remind_btn_save:
			if (timeStamp == null) {
				saveNewReminders();
			} else {
				saveName();
			}
			break;
		default: // 其余按钮不处理事件
			break;
		}
	}

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activtiy_remindetail);

		 // Both extras may be missing; timeStamp staying null switches the whole screen into
		 // new-group mode.
		 originalName = getIntent().getStringExtra("name");
		 timeStamp = getIntent().getStringExtra("time_stamp");
		String specialName = getIntent().getStringExtra("special_name");

		remindFrameOne = (LinearLayout) findViewById(R.id.remind_frame_one);
		remindFrameTwo = (LinearLayout) findViewById(R.id.remind_frame_two);
		remindFrameThree = (LinearLayout) findViewById(R.id.remind_frame_three);
		remindFrameFour = (LinearLayout) findViewById(R.id.remind_frame_four);
		remindFrameFive = (LinearLayout) findViewById(R.id.remind_frame_five);
		remindFrameSix = (LinearLayout) findViewById(R.id.remind_frame_six);
		remindFrameSeven = (LinearLayout) findViewById(R.id.remind_frame_seven);
		remindFrameEight = (LinearLayout) findViewById(R.id.remind_frame_eight);
		remindFrameNine = (LinearLayout) findViewById(R.id.remind_frame_nine);
		remindFrameTen = (LinearLayout) findViewById(R.id.remind_frame_ten);

		dateOne = (TextView) findViewById(R.id.remind_date_one);
		dateTwo = (TextView) findViewById(R.id.remind_date_two);
		dateThree = (TextView) findViewById(R.id.remind_date_three);
		dateFour = (TextView) findViewById(R.id.remind_date_four);
		dateFive = (TextView) findViewById(R.id.remind_date_five);
		dateSix = (TextView) findViewById(R.id.remind_date_six);
		dateSeven = (TextView) findViewById(R.id.remind_date_seven);
		dateEight = (TextView) findViewById(R.id.remind_date_eight);
		dateNine = (TextView) findViewById(R.id.remind_date_nine);
		dateTen = (TextView) findViewById(R.id.remind_date_ten);

		nameEdit = (EditText) findViewById(R.id.remind_name);

		deleteOneButton = (ImageButton) findViewById(R.id.remind_delete_one);
		deleteTwoButton = (ImageButton) findViewById(R.id.remind_delete_two);
		deleteThreeButton = (ImageButton) findViewById(R.id.remind_delete_three);
		deleteFourButton = (ImageButton) findViewById(R.id.remind_delete_four);
		deleteFiveButton = (ImageButton) findViewById(R.id.remind_delete_five);
		deleteSixButton = (ImageButton) findViewById(R.id.remind_delete_six);
		deleteSevenButton = (ImageButton) findViewById(R.id.remind_delete_seven);
		deleteEightButton = (ImageButton) findViewById(R.id.remind_delete_eight);
		deleteNineButton = (ImageButton) findViewById(R.id.remind_delete_nine);
		deleteTenButton = (ImageButton) findViewById(R.id.remind_delete_ten);

		backButton = (ImageButton) findViewById(R.id.backbtn);
		database = new ReminderRepository(this);

		// special_name only prefills the name field; in edit mode loadReminders runs next and
		// replaces it with originalName.
		if (specialName != null) {
			nameEdit.setText(specialName);
		}
		// Loading needs every row view and the repository from above, so it must come last in
		// onCreate.
		if (timeStamp != null) {
			loadReminders();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first press opens a prompt; held-key repeats are ignored so prompts do not
			// stack.
			if (event.getRepeatCount() == 0) {
				if (timeStamp == null) {

					confirmExit();
				} else {

					confirmSaveName();
				}

			}
			break;
		default:
			break;
		}
		// Returns false for every key, including back after it has shown a prompt.
		return false;
	}

}
