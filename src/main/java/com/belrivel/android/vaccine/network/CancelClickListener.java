/*
 * Handles the cancel button in the update download dialog by hiding the task's progress dialog and
 * calling cancel(true). After that, the download loop stops and onCancelled deletes the partial
 * file.
 */
package com.belrivel.android.vaccine.network;

import android.view.View;

import com.belrivel.android.vaccine.R;

/**
 * 更新下载页面下载进度对话框中cancel按钮的点击响应处理
 *
 */
class CancelClickListener implements View.OnClickListener {
	final UpdateDownloadTask task;

	CancelClickListener(UpdateDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.update_cancel:
			if (task.progressDialog.isShowing()) {
				task.progressDialog.dismiss();
			}
			task.cancel(true);
			break;
		}
	}
}
