/*
 * Opens a prebuilt SQLite database that ships as the raw resource province_city_district. open()
 * builds the file path and hands it to openDatabase, which copies the resource to that path on
 * first use and then opens it. close() releases whatever open() stored in the database field.
 */
package com.belrivel.android.vaccine.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.belrivel.android.vaccine.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProvinceCityDatabase {

	/**
	 * Where the platform data directory is /data, this yields
	 * /data/data/com.belrivel.android.vaccine, and open() appends the file name to it.
	 */
	public static final String databaseDirectory = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.belrivel.android.vaccine";

	private SQLiteDatabase database;
	private Context context;

	/**
	 * Bytes moved per read while copying the resource; files of any size are copied, and this only
	 * sets the chunk size.
	 */
	private final int bufferSize = 400000;

	public ProvinceCityDatabase(Context context) {
		this.context = context;
	}

	/**
	 * The resource is copied first when the file is missing. If the copy throws, the current field
	 * is returned, and before open() that field is null.
	 */
	private SQLiteDatabase openDatabase(String databaseFileName) {

		File file = new File(databaseFileName);

		// 数据库文件不存在时从raw资源复制
		if (!file.exists()) {

			InputStream inputStream = context.getResources().openRawResource(
					R.raw.province_city_district);

			try {

				FileOutputStream outputStream = new FileOutputStream(
						databaseFileName);

				byte[] buffer = new byte[bufferSize];

				int count = 0;

				// read returns -1 at end of stream, which ends the loop; each write uses count, so
				// a short final read writes only the bytes it got.
				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}

				outputStream.close();

				inputStream.close();

				// The copied file is opened right away, so the first call both creates the file
				// and opens it.
				return SQLiteDatabase.openOrCreateDatabase(databaseFileName, null);

			} catch (FileNotFoundException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();
			}

		} else {
			return SQLiteDatabase.openOrCreateDatabase(databaseFileName, null);
		}

		return database;

	}

	public void open() {
		database = openDatabase(databaseDirectory + "/"
				+ "province_city_district.db");
	}

	public void close() {
		// Guarded so close() does nothing before open(), after a failed open, or when called
		// twice.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}
