/*
 * Shows one article in detail. onCreate reads the title and id extras, shows the title, and
 * loadDetail requests the article through ArticleDetailTask behind a progress dialog. onEvent
 * handles only results with the matching request code: on success it fills the content text and
 * starts ImageLoadTask for the picture, otherwise it shows the no-info image and a toast. The
 * speak button reads the content aloud through TtsPlayer. When the text splits into more than one
 * piece, it first asks which paragraph to read.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.TtsPlayer;
import com.belrivel.android.vaccine.model.Account;
import com.belrivel.android.vaccine.network.ArticleDetailTask;
import com.belrivel.android.vaccine.network.ImageLoadTask;

import java.util.List;

public class ProjectDetailActivity extends Activity implements ResultCallback{

	private TextView titleView;
	private ImageView imageView;
	private TextView contentView;
	TtsPlayer speechHelper;
	/**
	 * Pieces from the most recent speak call.
	 */
	List pages;
	private ArticleDetailTask loadTask;
	private String projectId;
	private ImageView noInfoView;
	private ProgressDialog progressDialog;
	private int requestCode = 1;

	private void speak(String que) {
		// Example: if splitText with limit 1000 returns 3 pieces, the dialog lists 第1段, 第2段 and
		// 第3段.
		pages = speechHelper.splitText(que, 1000);
		if (pages.size() > 1) {
			String[] names = new String[pages.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = "第" + (i + 1) + "段";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择朗读段落");
			// A checked index of -1 leaves no paragraph preselected.
			builder.setSingleChoiceItems(names, -1,
					new ItemSelectDialogListener(this));
			builder.setNegativeButton("取消", new CancelDialogListener(this));
			builder.show();
		} else {
			// A single piece is spoken as the whole original string, without the dialog.
			speechHelper.speak(que);
		}
	}

	public void loadDetail() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据,请稍候...");
		progressDialog.show();
		loadTask = new ArticleDetailTask(this);
		loadTask.execute(requestCode,projectId);
	}
	@Override
	public void onEvent(int what,int requestCode,Object data){
		if(requestCode==this.requestCode){
			// The dialog is dismissed only for the matching request code.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			switch (what) {
			case 0: 
				noInfoView.setVisibility(View.GONE);
				// On success, data is cast to Account. The title stays as set from the intent
				// extra.
				Account account=(Account)data;
				contentView.setText(account.getContent());
				 String imgUrl=account.getPicUrl();
				 new ImageLoadTask(imageView).execute(imgUrl);
				break;
			case 1:
				noInfoView.setVisibility(View.VISIBLE);
				Toast.makeText(this, "对不起,网络异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				noInfoView.setVisibility(View.VISIBLE);
				Toast.makeText(this, "对不起,没有获得相关信息", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vaccine_projectdetail_img_back:
			this.finish();
			break;
		case R.id.vaccine_projectdetail_img_speak:
			// Empty content yields the toast instead of speech.
			if (!"".equals(contentView.getText().toString())) {
				this.speak(contentView.getText().toString());
			} else {
				Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vaccine_projectdetail);
		String title = getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.projectdetail_title);
		// Read before loadDetail runs at the end of onCreate, which sends this id with the
		// request.
		projectId = getIntent().getStringExtra("id");
		titleView.setText(title);

		imageView = (ImageView) findViewById(R.id.projectdetail_imageview);
		contentView = (TextView) findViewById(R.id.projectdetail_text);
		
		noInfoView = (ImageView) findViewById(R.id.vaccine_projectdetail_img_noinfo);
		speechHelper = new TtsPlayer(this);
		loadDetail();
	}
}
