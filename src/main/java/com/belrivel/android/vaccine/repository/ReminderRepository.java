package com.belrivel.android.vaccine.repository;

import android.content.Context;

import com.belrivel.android.vaccine.database.ReminderDao;
import com.belrivel.android.vaccine.model.Schedule;

import java.util.List;

/**
 * 疫苗提醒数据仓库类
 * 
 */
public class ReminderRepository {
	ReminderDao reminderDao;

	Context context;

	/**
	 * Each repository builds its own ReminderDao, but the DAO keeps one static helper, so all
	 * instances share the helper made from the first Context passed in.
	 */
	public ReminderRepository(Context context) {
		this.context = context;
		reminderDao = new ReminderDao(context);
	}

	/**
	 * 新增提醒
	 * 
	 * @param name
	 * @param alertTime
	 * @return
	 */
	public long addReminder(String name, String alertTime, String timestamp) {
		return reminderDao.insertReminder(name, alertTime, timestamp);
	}

	/**
	 * 查询提醒
	 * 
	 * @param id
	 * @return
	 */
	public Schedule getReminder(String id) {
		return reminderDao.findReminderById(id);
	}

	/**
	 * 获取待提醒事项
	 * 
	 * @return
	 */
	public List getPendingReminders() {
		// Returns null rather than an empty list when nothing is pending, so callers must check
		// for null.
		return reminderDao.findPendingReminders();
	}

	/**
	 * 标记提醒事项为已提醒状态
	 * 
	 * @param schedule
	 */
	public void markAlerted(Schedule schedule) {
		// The row is matched by schedule.getId(), which the DAO fills with the row id.
		reminderDao.markAsAlerted(schedule);
	}

	/**
	 * 更新提醒事项
	 * 
	 * @param id
	 * @param alertTime
	 */
	public void updateAlertTime(String id, String alertTime) {
		// Also sets the reminder back to not yet alerted, so it becomes pending again.
		reminderDao.updateAlertTime(id, alertTime);
	}

	/**
	 * 获取单独的提醒列表
	 * 
	 * @return
	 */
	public List getDistinctReminders() {
		return reminderDao.findDistinctReminders();
	}

	/**
	 * 获取列表详情
	 * 
	 * @param timestamp
	 * @return
	 */
	public List getRemindersByTimestamp(String timestamp) {
		return reminderDao.findRemindersByTimestamp(timestamp);
	}

	/**
	 * 修改列表名称
	 * 
	 * @param name
	 * @param timestamp
	 */
	public void renameByTimestamp(String name, String timestamp) {
		reminderDao.renameReminders(name, timestamp);
	}

	/**
	 * 删除列表根据时间戳
	 * 
	 * @param timestamp
	 * @return
	 */
	public long deleteByTimestamp(String timestamp) {
		// Removes every row with this timestamp, because the timestamp is what groups reminders
		// into one list.
		return reminderDao.deleteRemindersByTimestamp(timestamp);
	}

	/**
	 * 删除具体事项
	 * 
	 * @param id
	 * @return
	 */
	public long deleteById(String id) {
		return reminderDao.deleteReminderById(id);
	}
}
