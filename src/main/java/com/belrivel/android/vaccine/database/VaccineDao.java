/*
 * Stores scanned vaccine records in the vaccine table and remembered phone numbers in
 * phone_confirm, both in the VaccineDatabaseHelper database. A record is found by its supervision
 * code. recordVaccination checks whether the code is already stored and, if so, raises its count
 * and time. insertVaccine adds a new row with a given count, and deleteVaccine removes rows by
 * code. Lookups map rows back into VaccineRecord objects, one by approval number or several by an
 * id range. The static helper is set only by the constructor, so a VaccineDao must exist before
 * the static recordVaccination is called.
 */
package com.belrivel.android.vaccine.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrivel.android.vaccine.helper.AppSettings;
import com.belrivel.android.vaccine.model.VaccineRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * VaccineRecord数据库访问类，提供查询、插入、修改方法
 * 
 */
public class VaccineDao {
	/**
	 * Shared by all instances and by the static recordVaccination; it stays null until the first
	 * constructor runs.
	 */
	static VaccineDatabaseHelper helper;

	public VaccineDao(Context context) {
		if (helper == null) {
			helper = new VaccineDatabaseHelper(context);
		}
	}

	/**
	 * 查询是否存在电子监管码，如果存在则接种次数加1并更新时间，返回2，不存在返回1
	 * 
	 * @param supervisionCode
	 * @return
	 */
	public static int recordVaccination(String supervisionCode) {

		int id = 0;
		int count = 0;
		int flag;
		SQLiteDatabase db = helper.getWritableDatabase();
		// count(*) always returns exactly one row, aliased as id, so after the loop id holds how
		// many rows carry this code.
		Cursor cursor = db
				.rawQuery(
						"select count(*) as id from vaccine where supervisioncode=?",
						new String[] { supervisionCode });
		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex("id"));
		}

		/**
		 * 如果查询到该针次的疫苗已经接种过，则需要在count中加1，以区分第几次接种该针疫苗，否则默认接种次数为1
		 */
		if (id == 0) {
			// For a code not seen before, nothing is written here and 1 is returned.
			flag = 1;
		} else {
			// 查询上次接种时间和接种针次
			Cursor cursor2 = db
					.rawQuery(
							"select count from vaccine where supervisioncode=? ",
							new String[] { supervisionCode });
			// When several rows share the code, the loop leaves the last row's count.
			while (cursor2.moveToNext()) {
				count = cursor2.getInt(cursor2.getColumnIndex("count"));
			}
			// 更新上次接种时间和接种针次
			count++;
			String time = AppSettings.getCurrentTime();

			ContentValues values = new ContentValues();
			values.put("count", count);
			values.put("time", time);
			db.update("vaccine", values, "supervisioncode=?",
					new String[] { supervisionCode + "" });
			cursor2.close();
			flag = 2;

		}
		cursor.close();
		db.close();

		return flag;
	}

	/**
	 * 插入疫苗纪录
	 * 
	 * @param vaccine
	 * @param supervisionCode
	 * @param phoneNumber
	 * @param currentTime
	 * @param count
	 * @return
	 */
	public long insertVaccine(VaccineRecord vaccine, String supervisionCode,
			String phoneNumber, String currentTime, int count) {
		SQLiteDatabase db = helper.getWritableDatabase();
		long id;
		ContentValues values = new ContentValues();

		// SQLite matches column names without regard to case, so supervisioncode and standardName
		// here fill the columns declared as supervisionCode and standardname.
		values.put("supervisioncode", supervisionCode);
		values.put("telephone", phoneNumber);
		values.put("standardName", vaccine.getStandard());
		values.put("name", vaccine.getVaccineName());
		values.put("dosagformname", vaccine.getDosageForm());
		values.put("packstandardname", vaccine.getPackStandard());
		values.put("companyname", vaccine.getCompany());
		values.put("dataname", vaccine.getDate());

		values.put("lotnumbername", vaccine.getLotNumber());
		values.put("cutoffdataname", vaccine.getCutoffDate());
		values.put("appronumbername", vaccine.getApprovalNumber());
		values.put("statename", vaccine.getVaccineState());
		values.put("time", currentTime);
		values.put("count", count);
		id = db.insert("vaccine", null, values);
		db.close();
		// insert returns -1 on failure, and that is reported as 0, so any positive result is the
		// new row id.
		if (id <= 0) {
			return 0;
		}
		return id;
	}

	/**
	 * 查询确定的手机号信息
	 * 
	 * @return
	 */
	public String latestConfirmedPhone() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Rows come newest id first and the loop breaks after one, so the most recently inserted
		// phone is returned. An empty string is returned when the table has no rows.
		Cursor cursor = db.rawQuery(
				"select * from phone_confirm order by id desc", null);
		String phone = "";
		while (cursor.moveToNext()) {
			phone = cursor.getString(cursor.getColumnIndex("phone"));
			break;
		}
		cursor.close();
		db.close();
		return phone;
	}

	/**
	 * 根据查询码和范围值分页查询疫苗纪录信息
	 * 
	 * @param offset
	 * @param limit
	 * @return
	 */
	public List findVaccinesInRange(int offset, int limit) {
		SQLiteDatabase db = helper.getWritableDatabase();
		List vaccines = new ArrayList();
		// offset and limit are compared with the row id, not used as a skip and a count. For
		// example, offset 1 and limit 11 select ids 1 to 10, and ids freed by deleted rows leave
		// gaps, so fewer records can come back. Both ints are concatenated into the SQL text.
		Cursor cursor = db
				.rawQuery(
						"select supervisionCode,name,time,count,appronumbername from vaccine where id>="
								+ offset + " and id<" + limit, null);
		while (cursor.moveToNext()) {
			String vaccineName = cursor.getString(cursor.getColumnIndex("name"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			int count = cursor.getInt(cursor.getColumnIndex("count"));
			String supervisionCode = cursor.getString(cursor
					.getColumnIndex("supervisionCode"));
			String approNumber = cursor.getString(cursor
					.getColumnIndex("appronumbername"));
			VaccineRecord vaccine = new VaccineRecord();
			vaccine.setVaccineName(vaccineName);
			// The row's count is stored in dose.
			vaccine.setSupervisionCode(supervisionCode);
			vaccine.setTime(time);
			vaccine.setDose(count);
			vaccine.setApprovalNumber(approNumber);
			vaccines.add(vaccine);
			System.out.println(vaccines.size());
		}
		cursor.close();
		db.close();
		return vaccines;

	}

	/**
	 * 查询电话号码是否已经验证
	 * 
	 * @param phone
	 * @return
	 */
	public boolean isPhoneConfirmed(String phone) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from phone_confirm where phone=?",
				new String[] { phone });
		boolean flag = false;
		// The result becomes true as soon as one row matches and stays false when none does.
		while (cursor.moveToNext()) {
			flag = true;
			break;
		}
		cursor.close();
		db.close();
		return flag;
	}

	/**
	 * 插入手机号验证表
	 * 
	 * @param phone
	 */
	public long insertConfirmedPhone(String phone) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("phone", phone);
		// Returns the new row id, or -1 if the insert fails; phone_confirm has no unique
		// constraint, so the same phone can be stored more than once.
		long flag = db.insert("phone_confirm", null, values);
		db.close();
		return flag;
	}

	/**
	 * 根据批准文号查询疫苗纪录信息
	 * 
	 * @param approvalNumber
	 * @return
	 */
	public VaccineRecord findVaccineByApprovalNumber(String approvalNumber) {
		VaccineRecord vaccine;
		SQLiteDatabase db = helper.getWritableDatabase();

		Cursor cursor = db.rawQuery(
				"select * from vaccine where appronumbername=?",
				new String[] { approvalNumber });
		vaccine = new VaccineRecord();
		// Only the first matching row is mapped, and time and count are not read. With no match,
		// the prepared object is dropped and null is returned.
		if (cursor.moveToFirst()) {
			vaccine.setSupervisionCode(cursor.getString(cursor
					.getColumnIndex("supervisionCode")));
			vaccine.setVaccineName(cursor.getString(cursor
					.getColumnIndex("name")));
			vaccine.setDosageForm(cursor.getString(cursor
					.getColumnIndex("dosagformname")));
			vaccine.setStandard(cursor.getString(cursor
					.getColumnIndex("standardname")));
			vaccine.setPackStandard(cursor.getString(cursor
					.getColumnIndex("packstandardname")));
			vaccine.setCompany(cursor.getString(cursor
					.getColumnIndex("companyname")));
			vaccine.setDate(cursor.getString(cursor.getColumnIndex("dataname")));

			vaccine.setLotNumber(cursor.getString(cursor
					.getColumnIndex("lotnumbername")));
			vaccine.setCutoffDate(cursor.getString(cursor
					.getColumnIndex("cutoffdataname")));

			vaccine.setApprovalNumber(cursor.getString(cursor
					.getColumnIndex("appronumbername")));
			vaccine.setVaccineState(cursor.getString(cursor
					.getColumnIndex("statename")));
		} else {
			vaccine = null;
		}
		cursor.close();
		db.close();
		return vaccine;
	}

	/**
	 * 根据电子监管码删除疫苗纪录
	 * 
	 * @param supervisionCode
	 * @return
	 */
	public long deleteVaccine(String supervisionCode) {
		long delete;
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes every row with the code and returns how many went, or 0 when none matched.
		delete = db.delete("vaccine", "supervisionCode=?",
				new String[] { supervisionCode });
		return delete > 0 ? delete : 0;
	}

}
