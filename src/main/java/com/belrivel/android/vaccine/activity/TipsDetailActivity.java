/*
 * Shows one tip in full. onCreate reads the title and id from the launching Intent, shows the
 * title, and calls loadDetail, which shows a progress dialog and starts ArticleContentTask with
 * requestCode and the id. onEvent handles only that request code: it closes the dialog; on status
 * 0 it sets the text and loads the picture; on 1 or 2 it shows the no-info image and a toast.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.model.Account;
import com.belrivel.android.vaccine.network.ArticleContentTask;
import com.belrivel.android.vaccine.network.ImageLoadTask;

public class TipsDetailActivity extends Activity implements ResultCallback {

	private TextView titleView;
	private ImageView imageView;
	private TextView contentView;
	private ProgressDialog progressDialog;
	private ArticleContentTask loadTask;
	private String tipId;
	private ImageButton backButton;
	private ImageView noInfoImage;
	/**
	 * onEvent ignores results that carry any other code.
	 */
	private int requestCode = 1;

	/**
	 * 加载显示详情
	 */
	public void loadDetail() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据,请稍候...");
		progressDialog.show();
		loadTask = new ArticleContentTask(this);
		loadTask.execute(requestCode, tipId);
	}

	/**
	 * 请求结束的处理
	 */
	@Override
	public void onEvent(int what, int requestCode, Object data) {
		// The dismiss sits inside this check, so a result with another code leaves the progress
		// dialog open.
		if (this.requestCode == requestCode) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			switch (what) {
			case 0:
				noInfoImage.setVisibility(View.GONE);
				// On status 0 the data must be an Account; any other type makes this cast throw
				// ClassCastException.
				Account article = (Account) data;
				contentView.setText(article.getContent());// 设置正文
				String picUrl = article.getPicUrl();// 设置图片
				// The picture loads in its own task after the text is already set, so text appears
				// first and a failed image leaves the text in place.
				new ImageLoadTask(imageView).execute(picUrl);
				break;
			case 1:
				noInfoImage.setVisibility(View.VISIBLE);
				Toast.makeText(this, "对不起,网络异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				noInfoImage.setVisibility(View.VISIBLE);
				Toast.makeText(this, "对不起,没有获得相关信息", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	}

	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tips_detail_img_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tips_detail);
		titleView = (TextView) findViewById(R.id.tipsdetail_title);
		imageView = (ImageView) findViewById(R.id.tipsdetail_imageview);
		contentView = (TextView) findViewById(R.id.tipsdetail_text);
		backButton = (ImageButton) findViewById(R.id.tips_detail_img_back);
		noInfoImage = (ImageView) findViewById(R.id.tips_detail_img_noInfo);
		String title = getIntent().getStringExtra("title");
		// getStringExtra returns null when the Intent has no "id" extra, and that null is passed
		// unchanged to the task.
		tipId = getIntent().getStringExtra("id");
		titleView.setText(title);
		loadDetail();
	}
}
