/*
 * Defines the app's own SQLite file, vaccine.db, at schema version 2, which ReminderDao and
 * VaccineDao open through this helper. SQLiteOpenHelper runs onCreate when the file does not exist
 * yet, creating the vaccine, specification, remindtable and phone_confirm tables. It runs
 * onUpgrade when an existing file carries a lower version number.
 */
package com.belrivel.android.vaccine.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类，定义表结构 1. 疫苗表，包含电子监管码、电话、疫苗信息、时间、接种次数等字段 2.
 * 规格表，包含批准文号、规格字段 3. 提醒事项表，包含是否已经提醒的字段 4.
 * 确认的手机号表，包含手机号填写字段，用以记忆上次填写的手机号
 * 
 */
public class VaccineDatabaseHelper extends SQLiteOpenHelper {
	public VaccineDatabaseHelper(Context context) {
		// The null argument selects the default cursor factory; raising the 2 makes onUpgrade run
		// for files created at an earlier version.
		super(context, "vaccine.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table vaccine("
				+ "id integer primary key autoincrement,"
				+ "supervisionCode varchar(20)," + "telephone varchar(11),"
				+ "name varchar(10 ),dosagformname varchar(10),"
				+ "standardname varchar(10)," + "packstandardname varchar(20),"
				+ "companyname varchar(50)," + "dataname varchar(20),"
				+ "lotnumbername varchar(20)," + "cutoffdataname varchar(20),"
				+ "appronumbername varchar(30)," + "statename varchar(50),"
				+ "time varchar(30)," + "count integer)");
		db.execSQL("create table specification("
				+ "id integer primary key autoincrement,"
				+ "approNumber varchar(255),"
				+ "specification varchar(255))");
		db.execSQL(

		// 创建提醒事项表
				"create table remindtable("
						+ "id integer primary key autoincrement,"
						+ "alert_time varchar(255)," + "name varchar(255),"
						+ "is_alert varchar(10)," + "timestamp varchar(30))");
		db.execSQL(

		// 创建确认验证了的表，存储已经输入的手机号
				"create table phone_confirm("
						+ "id integer primary key autoincrement,"
						+ "phone varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The only upgrade step adds a standardname column with no declared type. onCreate already
		// includes that column, so a fresh install never runs this step.
		db.execSQL("alter table vaccine add" + " standardname");
	}
}
