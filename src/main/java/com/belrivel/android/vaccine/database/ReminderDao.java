/*
 * Reads and writes reminder rows in remindtable of the shared VaccineDatabaseHelper database and
 * maps them to Schedule objects. Rows sharing a timestamp form one named list:
 * findDistinctReminders gives one entry per name and timestamp, while findRemindersByTimestamp,
 * renameReminders and deleteRemindersByTimestamp act on the whole list through that timestamp.
 * is_alert holds the text "0" for pending and "1" for alerted; insertReminder and updateAlertTime
 * write "0", markAsAlerted writes "1", and findPendingReminders selects the "0" rows. Every method
 * gets the writable database and closes it before returning.
 */
package com.belrivel.android.vaccine.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒事项数据库访问类，提供查询、插入、修改、删除方法
 * 
 */

public class ReminderDao {
	/**
	 * Shared by every ReminderDao instance; it is built from the first instance's context only,
	 * and later contexts are ignored.
	 */
	private static VaccineDatabaseHelper helper;

	public ReminderDao(Context context) {
		if (helper == null) {
			helper = new VaccineDatabaseHelper(context);
		}
	}

	/**
	 * 定义方法，用于添加提醒信息
	 * 
	 * @param name
	 * @param alertTime
	 * @param timestamp
	 * @return
	 */
	public long insertReminder(String name, String alertTime, String timestamp) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("alert_time", alertTime);
		values.put("is_alert", "0");
		values.put("timestamp", timestamp);
		// insert returns the new row id, or -1 if the row could not be written, and the caller
		// gets that value unchanged.
		long insert = db.insert("remindtable", null, values);
		db.close();
		return insert;
	}

	/**
	 * 定义方法，用于查询提醒信息
	 * 
	 * @param id
	 * @return
	 */
	public Schedule findReminderById(String id) {
		Schedule schedule = null;
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is bound as a parameter; id + "" turns a null id into the text "null", which
		// matches no integer id.
		Cursor cursor = db.rawQuery("select * from remindtable where id=?",
				new String[] { id + "" });
		// Only the first match is read, and id is the primary key, so there is at most one. With
		// no match null is returned. timestamp and is_alert are not copied into the Schedule.
		if (cursor.moveToNext()) {
			schedule = new Schedule();
			int key = cursor.getInt(cursor.getColumnIndex("id"));
			String alertTime = cursor.getString(cursor.getColumnIndex("alert_time"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			schedule.setId(key);
			schedule.setName(name);
			schedule.setAlertTime(alertTime);
		}
		cursor.close();
		db.close();
		return schedule;
	}

	/**
	 * 定义方法，用于查询等待提醒
	 * 
	 * @return
	 */
	public List findPendingReminders() {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from remindtable where is_alert='0'", null);
		List<Schedule> schedules = new ArrayList();
		Schedule schedule;
		int key;
		String name;
		String alertTime;
		String timestamp;

		while (cursor.moveToNext()) {
			schedule = new Schedule();

			key = cursor.getInt(cursor.getColumnIndex("id"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			alertTime = cursor.getString(cursor.getColumnIndex("alert_time"));
			timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));

			schedule.setId(key);
			schedule.setName(name);
			schedule.setAlertTime(alertTime);
			schedule.setTimestamp(timestamp);

			schedules.add(schedule);

		}
		cursor.close();
		db.close();
		// An empty result comes back as null, not as an empty list, so callers must check for null
		// before iterating.
		return (schedules.size() == 0) ? null : schedules;
	}

	/**
	 * 定义用于修改提醒时间的方法，注意修改后是否已提醒状态修改为未提醒
	 * 
	 * @param id
	 * @param afterTime
	 */
	public void updateAlertTime(String id, String afterTime) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("alert_time", afterTime);
		// Resetting is_alert to "0" puts a re-timed reminder back among the rows that
		// findPendingReminders returns.
		values.put("is_alert", "0");
		db.update("remindtable", values, "id=?", new String[] { id });
		db.close();
	}

	/**
	 * 查询提醒事项列表（分组显示）
	 * 
	 * @return
	 */
	public List findDistinctReminders() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// distinct applies to the name and timestamp pair, so rows with the same timestamp but
		// different names give one entry per name. Sorting compares the timestamp text, not a
		// parsed time.
		Cursor cursor = db
				.rawQuery(
						"select distinct name,timestamp from remindtable"
								+ " order by timestamp", null);
		List<Schedule> schedules = new ArrayList();
		Schedule schedule;
		while (cursor.moveToNext()) {
			schedule = new Schedule();
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String timestamp = cursor.getString(cursor
					.getColumnIndex("timestamp"));
			schedule.setName(name);
			schedule.setTimestamp(timestamp);
			schedules.add(schedule);
		}
		cursor.close();
		db.close();
		return schedules;
	}

	/**
	 * 查询提醒事项
	 * 
	 * @param timestamp
	 * @return
	 */
	public List findRemindersByTimestamp(String timestamp) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// alert_time is varchar, so asc orders by text: "09:30" sorts before "10:00", but "9:30"
		// would sort after "10:00".
		Cursor cursor = db
				.rawQuery(
						"select * from remindtable where timestamp=?"
								+ " order by alert_time asc",
						new String[] { timestamp + "" });
		List<Schedule> schedules = new ArrayList();
		Schedule schedule;
		int key;
		String alertTime;
		while (cursor.moveToNext()) {
			schedule = new Schedule();
			// Only id, alert_time and is_alert are set; name and timestamp stay unset on these
			// Schedule objects.
			key = cursor.getInt(cursor.getColumnIndex("id"));
			alertTime = cursor.getString(cursor.getColumnIndex("alert_time"));
			String isAlert = cursor.getString(cursor.getColumnIndex("is_alert"));
			schedule.setAlertTime(alertTime);
			// is_alert is the text "0" or "1".
			schedule.setIsAlert(isAlert);
			schedule.setId(key);
			schedules.add(schedule);
		}
		cursor.close();
		db.close();
		return schedules;
	}

	/**
	 * 重命名提醒事项列表
	 * 
	 * @param name
	 * @param timestamp
	 */
	public void renameReminders(String name, String timestamp) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		// Every row with this timestamp gets the new name, so the whole list is renamed at once;
		// the updated-row count is not returned.
		db.update("remindtable", values, "timestamp=?",
				new String[] { timestamp });
		db.close();
	}

	/**
	 * 删除提醒事项列表
	 * 
	 * @param timestamp
	 * @return
	 */
	public long deleteRemindersByTimestamp(String timestamp) {
		long delete;
		SQLiteDatabase db = helper.getWritableDatabase();
		// Returns the number of rows removed, which is 0 when no row has that timestamp.
		delete = db
				.delete("remindtable", "timestamp=?", new String[] { timestamp });
		db.close();
		return delete;
	}

	/**
	 * 删除提醒事项
	 * 
	 * @param id
	 * @return
	 */
	public long deleteReminderById(String id) {
		long delete;
		SQLiteDatabase db = helper.getWritableDatabase();
		// Returns 1 when the row existed and 0 otherwise, since id is the primary key.
		delete = db.delete("remindtable", "id=?", new String[] { id });
		db.close();
		return delete;
	}

	/**
	 * markAsAlerted 标记已提醒方法
	 * 
	 * @param schedule
	 */
	public void markAsAlerted(Schedule schedule) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("is_alert", "1");
		// schedule must be non-null with the row id set. The id is turned into text for the where
		// argument, and the number of rows changed is passed to Logger.log.
		int update = db.update("remindtable", values, "id=?",
				new String[] { schedule.getId() + "" });
		Logger.log("修改alert为true，入库结果：" + update);
		db.close();
	}

}
