/*
 * Downloads a new app package, shows its progress in a dialog and starts the installer when the
 * package checks out. onPreExecute creates the HTTP client, the storage checker and the dialog on
 * the UI thread. doInBackground takes an Integer request id and an UpdateInfo, streams the file
 * into the app's files directory and returns a status string. onPostExecute or onCancelled then
 * cleans up and reports through the ResultCallback.
 */
package com.belrivel.android.vaccine.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrivel.android.vaccine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;

import com.belrivel.android.vaccine.helper.AppUtils;
import com.belrivel.android.vaccine.helper.HttpClient;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.model.UpdateInfo;

/**
 * 下载Vaccine安装包
 * 
 */
public class UpdateDownloadTask extends AsyncTask<Object, Integer, String> {
	private HttpClient httpClient;
	private ResultCallback callback;
	/* 请求ID编号 */
	private int requestId;
	private Activity activity;
	private String apkPath;
	private TextView progressText;
	/**
	 * Package-private so that CancelClickListener can check and dismiss it.
	 */
	Dialog progressDialog;
	private ProgressBar progressBar;
	private UpdateInfo updateInfo;
	private AppUtils storageChecker;
	private View.OnClickListener cancelListener = new CancelClickListener(this);

	public UpdateDownloadTask(ResultCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	/**
	 * 创建下载进度对话框
	 */
	private Dialog createProgressDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.update_dowing_dialog, null);
		builder.setView(view);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progressBar1);
		Button cancel = (Button) view.findViewById(R.id.update_cancel);
		progressText = (TextView) view
				.findViewById(R.id.baifenbi_update_textView1);

		cancel.setOnClickListener(cancelListener);
		return builder.create();
	}

	/**
	 * 安装下载好的apk
	 * 
	 * @param filePath
	 *            apk存放的绝对路径
	 */
	private void installApk(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 判断安装包与当前应用的包名及签名是否一致
	 */
	private boolean hasAppSignature(File file) {
		// Returns false unless the archive parses, carries signatures and has this app's package
		// name. If all of that holds, Arrays.equals requires the same signatures, in the same
		// order, as the installed app.
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !activity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs on the UI thread through onProgressUpdate; values[0] is the percentage computed in
	 * doInBackground.
	 */
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		progressBar.setProgress(values[0]);
		progressText.setText((progressBar.getProgress() + 1) + "%");
	}

	@Override
	protected String doInBackground(Object... params) {
		requestId = (Integer) params[0];
		updateInfo = (UpdateInfo) params[1];
		// Final status read by onPostExecute: ok, signature_mismatch, inputStream_null,
		// sdcard_full or exception. A cancelled run instead stores the current bar progress as
		// text.
		String result = "ok";
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			// 安装包放在应用私有目录，其他应用无法在校验签名后替换它
			apkPath = activity.getFilesDir() + "/Vaccine.apk";
			File apkFile = new File(apkPath);
			HttpEntity httpEntity = httpClient.get(updateInfo.getUrl());
			// getContentLength is negative when the length is unknown; in that case total <
			// totalSize never holds and no progress is published.
			long totalSize = httpEntity.getContentLength();
			Logger.log("Vaccine安装包大小"
					+ (int) totalSize / 1024 / 1024);
			// If the storage check fails, nothing is downloaded and the status becomes
			// sdcard_full, which onPostExecute reports as code 6.
			if (storageChecker.hasFreeSpace(10)) {
				if (!apkFile.exists()) {
					apkFile.createNewFile();
				}
				inputStream = httpEntity.getContent();
				if (null != inputStream) {
					outputStream = new FileOutputStream(
							apkFile);
					byte[] buffer = new byte[1024];
					int readSize = 0;
					int total = 0;
					while ((readSize = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, readSize);
						total += readSize;
						// Checked after each write, so cancel(true) stops the loop within one
						// chunk. AsyncTask then calls onCancelled instead of onPostExecute, and
						// onCancelled deletes the partial file.
						if (isCancelled()) {
							result = String.valueOf(progressBar.getProgress());
							break;
						}
						// Progress is the share written so far; for example, 512000 of 1024000
						// bytes gives 50. The chunk that reaches totalSize publishes nothing, so
						// no 100 comes from this loop.
						if (total < totalSize) {
							int progress = (int) (((float) total / (float) totalSize) * 100);
							publishProgress(progress);
						}
					}
					outputStream.flush();
					outputStream.close();
					inputStream.close();
					// 安装程序只需读取，不可写
					apkFile.setReadable(true, false);
					// The signature is checked only after a finished, uncancelled download, and a
					// mismatch status never reaches installApk.
					if ("ok".equals(result) && !hasAppSignature(apkFile)) {
						result = "signature_mismatch";
					}
				} else {
					result = "inputStream_null";
				}
			}else {
				result = "sdcard_full";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "exception";
		} finally {
			// On the normal path both streams were already closed above; this block closes them
			// after an exception.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		File apkFile = new File(apkPath);
		if (apkFile.exists()) {
			apkFile.delete();
		}
		progressBar.setProgress(0);
		progressText.setText("");

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Status ok installs the package and reports 0; installApk returns quietly if the file is
		// gone, and 0 is still sent. Status sdcard_full reports 6. Every other status reports 1
		// and deletes the downloaded file.
		if (result.toString().equals("ok")) {
			installApk(apkPath);
			callback.onEvent(0, requestId, null);
		} else if(result.toString().equals("sdcard_full")) {
			callback.onEvent(6, requestId, null);
		}else {
			callback.onEvent(1, requestId, null);
			File apkFile = new File(apkPath);
			if (apkFile.exists()) {
				apkFile.delete();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		httpClient = new HttpClient();
		storageChecker = new AppUtils();
		progressDialog = createProgressDialog();
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

}
