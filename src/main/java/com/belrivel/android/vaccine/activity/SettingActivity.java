/*
 * A settings screen that opens other screens on click and runs a version check whose outcome comes
 * back through onEvent. Clicking the version item shows a spinner dialog and starts a VersionTask
 * with upgradeRequestCode and the current version name. onEvent closes that dialog, and on status
 * 0 stores the UpdateInfo in versionInfo and opens a confirm dialog built from it. onEvent also
 * handles statuses sent with downloadRequestCode. The back key must be pressed twice within two
 * seconds to finish and exit the process.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.helper.DeviceInfo;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.model.UpdateInfo;
import com.belrivel.android.vaccine.network.UpdateDownloadTask;
import com.belrivel.android.vaccine.network.VersionTask;

public class SettingActivity extends Activity implements ResultCallback {

	/**
	 * 声明当前页面的升级任务请求码
	 */
	private int upgradeRequestCode = 1;
	/**
	 * onEvent tells download results from version-check results by this code, and it tests
	 * upgradeRequestCode first, so if both codes were equal, download statuses would be handled as
	 * version-check statuses.
	 */
	int downloadRequestCode = 2;

	/**
	 * Milliseconds of the last back press that showed the exit hint; starting at 0 makes the first
	 * press always show the hint, because the current time minus 0 exceeds 2000.
	 */
	private long lastBackPressTime = 0;

	private ProgressDialog progressDialog;// 进度对话框
	private VersionTask upgradeTask;
	/**
	 * Set only in onEvent on status 0, right before showUpgradeDialog reads it, so the dialog must
	 * not be shown before a successful check.
	 */
	UpdateInfo versionInfo;
	UpdateDownloadTask downloadTask;// 进行下载的任务
	private DeviceInfo deviceInfo;

	/**
	 * 显示升级对话框
	 */
	private void showUpgradeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Title and message both come from versionInfo, so it must be non-null here.
		builder.setTitle("检测到最新的版本:" + versionInfo.getVersion() + " ,是否升级");
		builder.setMessage(versionInfo.getDescription());
		// Both button listeners receive this activity rather than holding their own state.
		builder.setPositiveButton("确定", new SettingConfirmListener(this));
		builder.setNegativeButton("取消", new SettingCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * 接收到的任务结束通知
	 */
	@Override
	public void onEvent(int what, int requestCode, Object data) {
		// The dialog is closed before the request code is checked, so the spinner opened in
		// onClick closes whatever the outcome.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// what is the status. For the version check, 0 carries the UpdateInfo, 1 is a network
		// error, 2 a parse error and 6 means already up to date.
		if (requestCode == upgradeRequestCode) {
			switch (what) {
			case 0:
				Logger.log("upgrade联网操作成功");
				versionInfo = (UpdateInfo) data;
				showUpgradeDialog();
				break;
			case 1:
				Toast.makeText(SettingActivity.this,
						"亲,抱歉,网络连接异常,请您检查您的网络连接或稍后再试", Toast.LENGTH_LONG).show();
				Logger.log("upgrade联网异常");
				break;
			case 2:
				Toast.makeText(SettingActivity.this, "亲,抱歉,更新失败了",
						Toast.LENGTH_LONG).show();
				Logger.log("upgrade数据解析异常" + data);
				break;
			case 6:
				Toast.makeText(SettingActivity.this, "亲,当前是最新版本,不需要升级啦",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		} else if (requestCode == downloadRequestCode) {
			switch (what) {
			case 0:
				Logger.log("upgrade联网操作成功");
				break;
			case 1:
				Toast.makeText(SettingActivity.this, "亲,抱歉,网络异常下载失败了",
						Toast.LENGTH_LONG).show();
				break;
			case 6:
				Toast.makeText(SettingActivity.this, "亲,抱歉,SD卡不可用或者空间不足",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 点击事件的响应
	 */
	public void onClick(View v) {
		// While Logger.isFastDoubleClick() returns true, every click on this screen is ignored.
		if (Logger.isFastDoubleClick())
			return;
		Intent intent = null;
		switch (v.getId()) {
		case R.id.setting_speak:
			intent = new Intent(this, TtsPreferenceActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_changeversion:
			// A new dialog is made on each click and kept in the field so that onEvent can dismiss
			// it when the task reports back.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍后...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			String currentVersion = deviceInfo.getVersionName();
			upgradeTask = new VersionTask(this);
			// Concatenating with "" turns a null version name into the text "null" instead of
			// passing null to the task.
			upgradeTask.execute(upgradeRequestCode, currentVersion + "");
			break;
		case R.id.setting_help:
			intent = new Intent(this, HelpActivity.class);
			intent.putExtra("setting_help", "setting");
			startActivity(intent);
			break;
		case R.id.setting_aboutus:
			intent = new Intent(this, AboutusActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Built here with the application context; onClick reads the version name from it, so
		// clicks depend on onCreate having run.
		deviceInfo = new DeviceInfo(getApplication());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 shows the hint and stores 10000; a press at 11500 gives
			// 1500, not over 2000, so the activity finishes and System.exit(0) ends the process,
			// while a press at 12500 gives 2500 and only shows the hint again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the back key, so the default handling does not close the
			// screen on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
