/*
 * Drives the reminder screens through Robolectric: creating a reminder with two times, reopening
 * it to change, cancel, delete and add times, then deleting it from the list. Picker dialogs are
 * answered through Robolectric's shadows, and each step is checked against ReminderRepository. The
 * helpers share one rule: count the dialogs already shown before an action, so only the dialogs
 * that action opens get answered. A second test runs ReminderRepository on its own to follow the
 * pending state of reminders through alerting and rescheduling.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.RemindActivity;
import com.belrivel.android.vaccine.activity.RemindDetailActivity;
import com.belrivel.android.vaccine.model.Schedule;
import com.belrivel.android.vaccine.repository.ReminderRepository;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ReminderTest extends AppTesting {

	/** Taps a reminder row and answers the date and time pickers it opens. */
	private static void pick(Activity screen, int rowId, int day, int hour) throws Exception {
		// The count is taken before the tap because the shown-dialog list keeps every dialog from
		// earlier steps, and answering an old picker again would change nothing on screen.
		int shown = ShadowDialog.getShownDialogs().size();
		tap(screen.findViewById(rowId));
		answerPickers(shown, day, hour);
	}

	/**
	 * Answers the date and time pickers shown after the first {@code shown} dialogs, the top one
	 * (the date) first.
	 */
	private static void answerPickers(int shown, int day, int hour) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks from the newest dialog back to index shown. With day 15 and hour 9 the slot reads
		// 2027-01-15 09:30, because the minute is always 30.
		for (int i = dialogs.size() - 1; i >= shown; i--) {
			Dialog dialog = dialogs.get(i);
			if (dialog instanceof DatePickerDialog) {
				// DatePicker months are zero-based, so month 0 is January. The view argument is
				// null because the callback is invoked directly.
				shadowOf((DatePickerDialog) dialog).getOnDateSetListenerCallback()
						.onDateSet(null, 2027, 0, day);
			} else if (dialog instanceof TimePickerDialog) {
				((TimePickerDialog) dialog).updateTime(hour, 30);
				((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
		}
	}

	/**
	 * Checking the message first makes a wrong prompt fail here instead of pressing the wrong
	 * button. Idling the main looper runs any work the button click posted.
	 */
	private static void answer(String message, int button) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(prompt).getMessage().toString());
		prompt.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Each alert time is followed by ';', so an empty list gives an empty string and the expected
	 * strings end with ';'.
	 */
	private static String times(List<?> rows) {
		StringBuilder times = new StringBuilder();
		for (Object row : rows) {
			times.append(((Schedule) row).getAlertTime()).append(';');
		}
		return times.toString();
	}

	@Test
	public void aReminderListIsMadeEditedAndDeleted() throws Exception {
		HelperActivity helper = AppHost.startTab(AppHost.launch(), "point_search");
		RemindActivity reminders = AppHost.startTab(helper, "remind");
		tap(reminders.findViewById(R.id.remind_btn_addAlart));
		RemindDetailActivity added = AppHost.startNext(reminders);
		((EditText) added.findViewById(R.id.remind_name)).setText("乙肝疫苗");
		pick(added, R.id.remind_frame_one, 15, 9);
		assertEquals("2027-01-15 09:30", text(added, R.id.remind_date_one));
		// Pressing back on an unsaved new reminder raises a prompt. The negative answer keeps the
		// screen open, which is why slot two can still be picked and saved afterwards.
		added.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer("您没有保存新增的提醒,是否退出?", DialogInterface.BUTTON_NEGATIVE);
		pick(added, R.id.remind_frame_two, 16, 10);
		tap(added.findViewById(R.id.remind_btn_save));
		assertTrue(added.isFinishing());

		ReminderRepository repository = new ReminderRepository(added);
		List<?> lists = repository.getDistinctReminders();
		assertEquals(1, lists.size());
		Schedule list = (Schedule) lists.get(0);
		assertEquals("乙肝疫苗", list.getName());
		// Both slots are stored under the one timestamp that groups this reminder, in slot order.
		assertEquals("2027-01-15 09:30;2027-01-16 10:30;",
				times(repository.getRemindersByTimestamp(list.getTimestamp())));

		reminders = AppHost.startTab(helper, "remind");
		ListView rows = reminders.findViewById(R.id.remind_list_alert);
		assertEquals(1, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(0);
		// performItemClick only records the intent, so the detail screen is started by hand from
		// it.
		Intent open = shadowOf(reminders).getNextStartedActivity();
		RemindDetailActivity edited = AppHost.start(open);
		assertEquals("乙肝疫苗", text(edited, R.id.remind_name));
		assertEquals("2027-01-16 10:30", text(edited, R.id.remind_date_two));

		tap(edited.findViewById(R.id.remind_frame_one));
		// The count is taken after the tap but before confirming, so the pickers the positive
		// answer opens lie past shown.
		int shown = ShadowDialog.getShownDialogs().size();
		answer("您确定要修改提醒时间吗?", DialogInterface.BUTTON_POSITIVE);
		answerPickers(shown, 14, 8);
		tap(edited.findViewById(R.id.remind_frame_one));
		shown = ShadowDialog.getShownDialogs().size();
		answer("您确定要修改提醒时间吗?", DialogInterface.BUTTON_POSITIVE);
		// Cancelling both pickers must leave slot one at the 2027-01-14 08:30 just set, as the
		// check after saving confirms.
		for (Dialog picker : ShadowDialog.getShownDialogs().subList(shown, shown + 2)) {
			picker.cancel();
		}
		// Deleting slot two drops the 2027-01-16 10:30 time.
		tap(edited.findViewById(R.id.remind_delete_two));
		answer("您确定要删除该条提醒吗?", DialogInterface.BUTTON_POSITIVE);
		// Each addMore tap brings up the next empty slot, which is then filled through its frame.
		tap(edited.findViewById(R.id.remind_txt_addMore));
		pick(edited, R.id.remind_frame_two, 20, 11);
		tap(edited.findViewById(R.id.remind_txt_addMore));
		pick(edited, R.id.remind_frame_three, 21, 12);
		((EditText) edited.findViewById(R.id.remind_name)).setText("乙肝疫苗加强");
		// Because the name changed, the back button asks whether to save. The positive answer
		// saves the name and times together and finishes the screen.
		tap(edited.findViewById(R.id.backbtn));
		answer("您修改了疫苗名称还未保存,是否进行保存?", DialogInterface.BUTTON_POSITIVE);
		assertTrue(edited.isFinishing());

		List<?> saved = repository.getRemindersByTimestamp(list.getTimestamp());
		assertEquals("2027-01-14 08:30;2027-01-20 11:30;2027-01-21 12:30;", times(saved));
		assertEquals("乙肝疫苗加强", ((Schedule) repository.getDistinctReminders().get(0)).getName());

		reminders = AppHost.startTab(helper, "remind");
		rows = reminders.findViewById(R.id.remind_list_alert);
		// The delete button comes from a fresh row view built by the adapter, and its click must
		// still reach the list and the repository.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.remind_delete_alert).performClick();
		answer("您确定要删除该条提醒吗?", DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(repository.getRemindersByTimestamp(list.getTimestamp()).isEmpty());
	}

	@Test
	public void pendingRemindersUntilAlerted() {
		ReminderRepository repository = new ReminderRepository(AppHost.launch());
		// With nothing stored, the pending list comes back as null, not as an empty list.
		assertNull(repository.getPendingReminders());
		repository.addReminder("乙肝疫苗", "2027-01-15 09:30", "1");
		repository.addReminder("乙肝疫苗", "2027-02-15 09:30", "1");
		List<?> pending = repository.getPendingReminders();
		assertEquals(2, pending.size());
		// Marking the 2027-01-15 reminder as alerted takes it out of the pending set, leaving only
		// the February one.
		repository.markAlerted((Schedule) pending.get(0));
		pending = repository.getPendingReminders();
		assertEquals(1, pending.size());
		assertEquals("2027-02-15 09:30", ((Schedule) pending.get(0)).getAlertTime());
		// Giving the first record under timestamp "1" a new alert time puts it back among the
		// pending reminders, so the count returns to two.
		repository.updateAlertTime(String.valueOf(((Schedule) repository.getRemindersByTimestamp("1")
				.get(0)).getId()), "2027-03-15 09:30");
		assertEquals(2, repository.getPendingReminders().size());
	}
}
