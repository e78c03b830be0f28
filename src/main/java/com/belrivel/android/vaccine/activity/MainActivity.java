/*
 * Runs the main screen, where the user enters a 16- or 20-character supervision code and an
 * 11-digit phone number, and then opens VaccineInfoActivity with both values. A phone found in the
 * local VaccineDao store skips the network. Otherwise the phone is checked on the server and, if
 * needed, confirmed by an SMS code. Every network task is started with an integer task id as its
 * first argument and reports back through onEvent(result, taskId, data), which dismisses the
 * shared progress dialog and branches first on the id, then on the result code. onCreate also
 * starts a version check, location, and loading of two tips, and a search is refused until
 * Logger.province, city and district are all non-null.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.database.VaccineDao;
import com.belrivel.android.vaccine.helper.DeviceInfo;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.location.Location;
import com.belrivel.android.vaccine.model.Reminder;
import com.belrivel.android.vaccine.model.UpdateInfo;
import com.belrivel.android.vaccine.network.CheckPhoneTask;
import com.belrivel.android.vaccine.network.SmsCodeTask;
import com.belrivel.android.vaccine.network.TipsListTask;
import com.belrivel.android.vaccine.network.UpdateDownloadTask;
import com.belrivel.android.vaccine.network.VersionTask;
import com.belrivel.android.vaccine.network.VerifySmsTask;
import com.belrivel.android.vaccine.zxing.activity.CaptureActivity;

import java.util.List;

/**
 * 主程序
 * 
 */
public class MainActivity extends Activity implements ResultCallback {

	EditText codeInput, phoneInput;
	private EditText smsCodeInput;
	private long lastBackPressTime = 0;
	private LocationClient locationClient;

	/**
	 * Task ids travel as the first execute argument and come back unchanged in onEvent, which
	 * picks its branch by comparing them, so ids 1 to 6 must stay distinct.
	 */
	private int sendSmsTaskId = 2, validateTaskId = 3; // 网络加载任务Id,验证码

	private int verifyTaskId = 4; // 验证手机

	/**
	 * Set to true only when the send-SMS or phone-verify branch of onEvent gets result 4; the
	 * other handled results of those two branches set it back to false.
	 */
	private boolean smsSendDisabled; // 是否禁止发送短信
	/**
	 * One dialog field is shared by all requests: each request replaces the reference, and onEvent
	 * dismisses whichever one is current.
	 */
	private ProgressDialog progressDialog;

	private DeviceInfo idPrefs;
	private String deviceId;

	UpdateInfo upgradeInfo;

	private int upgradeTaskId = 5;
	int downloadTaskId = 6;

	private DeviceInfo versionPrefs;
	UpdateDownloadTask downloadTask;

	Button smsButton;
	LinearLayout smsConfirmLayout;

	private TextView locationText;

	private SmsCodeTask sendSmsTask;
	private VerifySmsTask validateCodeTask;

	private CodeCountDownTimer smsTimer;

	private VersionTask upgradeCheckTask;

	private CheckPhoneTask phoneVerifyTask;

	VaccineDao phoneStore;

	private TipsListTask loadTipsTask;
	private TextView tipTwoText;
	private List tipList;
	private TextView emptyText;
	private TextView tipOneText;
	private View divider;
	private int tipsTaskId = 1;

	private int tipsType = 1;

	/**
	 * Checks only the trimmed length, so spaces inside the number still count toward the 11
	 * characters. A confirmed number turns green and hides the SMS row; an unconfirmed one turns
	 * red and shows the SMS row so a code can be requested.
	 */
	final void checkPhoneInput() {
		String phone = phoneInput.getText().toString().trim();
		if (phone.length() != 11) {
			phoneInput.setTextColor(getResources().getColor(R.color.red));
			Toast.makeText(MainActivity.this, "请输入正确的手机号码",
					Toast.LENGTH_LONG).show();
		} else {
			if (phoneStore.isPhoneConfirmed(phone)) {
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				smsConfirmLayout.setVisibility(View.GONE);
			} else {
				phoneInput.setTextColor(getResources().getColor(R.color.red));
				smsConfirmLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Must run before locationClient.b() in onCreate, because the options only take effect through
	 * setLocOption here.
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.a(false);
		option.a("bd09ll"); // 百度经纬度坐标
		option.c("com.baidu.location.service_v2.9"); // 设置定位服务名称
		option.b(false);
		option.b("all");
		option.a(2);
		option.c(true);
		locationClient.setLocOption(option);
	}

	/**
	 * Reads upgradeInfo, which the upgrade branch of onEvent assigns just before calling this, so
	 * it must not be called before that result arrives.
	 */
	private void showUpgradeDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);

		ab.setTitle("检测到最新的版本:" + upgradeInfo.getVersion() + " ,是否升级");
		// 如果有更新，增加一个提示消息内容
		ab.setMessage(upgradeInfo.getDescription());
		ab.setPositiveButton("确定", new SendCodeDialogListener(this));
		ab.setNegativeButton("取消", new DismissDialogListener2(this));

		// 生成并显示对话框
		ab.create().show();
	}

	/**
	 * Re-reads both inputs at launch, so whatever is in the fields at that moment is passed,
	 * trimmed, under the extras "code" and "phone".
	 */
	private void openVaccineInfo() {
		Intent infoIntent = new Intent(this, VaccineInfoActivity.class);
		infoIntent.putExtra("code", codeInput.getText().toString().trim());
		infoIntent.putExtra("phone", phoneInput.getText().toString().trim());
		startActivity(infoIntent);
	}

	/**
	 * 获取验证码
	 */
	private void sendSmsCode() {
		// A confirmed number shows a toast and makes no request. Otherwise the task gets its id as
		// a string, then the phone, then deviceId, and its result arrives in the sendSmsTaskId
		// branch of onEvent.
		String phoneStr = phoneInput.getText().toString().trim();
		if (phoneStr.length() != 11) {
			Toast.makeText(getApplicationContext(), "您输入的手机号不正确",
					Toast.LENGTH_LONG).show();
			phoneInput.setTextColor(getResources().getColor(R.color.red));
			return;
		} else {
			if (!phoneStore.isPhoneConfirmed(phoneStr)) { // 没有验证过时发送验证码

				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage("请稍候...");
				progressDialog.setCancelable(true);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				sendSmsTask = new SmsCodeTask(this);
				sendSmsTask.execute(sendSmsTaskId + "", phoneStr, deviceId);
			} else {
				Toast.makeText(this, "该号码已经验证通过", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 验证短信验证码是否正确
	 */
	private void verifySmsCode() {
		// The phone is checked before the code, so a bad phone wins over an empty code. The
		// arguments go in the order id, phone, code, deviceId.
		String codeStr = smsCodeInput.getText().toString().trim();
		String phoneStr = phoneInput.getText().toString().trim();

		if (phoneStr.length() != 11) {
			Toast.makeText(getApplicationContext(), "您输入的手机号不正确",
					Toast.LENGTH_LONG).show();
			phoneInput.setTextColor(getResources().getColor(R.color.red));
			return;
		}
		if ("".equals(codeStr)) {
			Toast.makeText(getApplicationContext(), "验证码不能为空",
					Toast.LENGTH_LONG).show();
		} else {
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setMessage("请稍候...");
			progressDialog.setCancelable(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			validateCodeTask = new VerifySmsTask(this);
			validateCodeTask.execute(validateTaskId + "", phoneStr, codeStr,
					deviceId);
		}
	}

	/**
	 * Both rules must hold: a length of exactly 16 or 20, and only ASCII letters and digits. For
	 * example, a 16-character "AB12CD34EF56GH78" passes, an 18-character code fails, and a
	 * 16-character code containing "-" fails the regex. On failure it also shows a toast and turns
	 * the field red.
	 */
	final boolean validateSupervisionCode() {
		boolean isCodeLengthLegal = true;
		String supervisionCode = codeInput.getText().toString().trim();
		boolean isAllNumLetter = supervisionCode.matches("^[A-Za-z0-9]+$");
		if ((supervisionCode.length() == 16 || supervisionCode.length() == 20)
				&& isAllNumLetter) {
			codeInput.setTextColor(getResources().getColor(R.color.dark_green));
		} else {
			isCodeLengthLegal = false;
			Toast.makeText(this,
					"您所输入的监管码位数不对，请确认您输入了正确的16位或20位监管码后再查询",
					Toast.LENGTH_LONG).show();
			codeInput.setTextColor(getResources().getColor(R.color.red));
		}
		return isCodeLengthLegal;
	}

	/**
	 * 查询疫苗信息
	 */
	private void onSearch() {
		// Decision chain: region known, then supervision code valid, then phone length 11, then a
		// local confirmation, otherwise a server check. Each failed step stops with a toast, so
		// the phone is never judged when the code is invalid.
		String phoneStr = phoneInput.getText().toString().trim();

		// 先验证是否已定位或已选择区县
		if (Logger.province != null && Logger.city != null
				&& Logger.district != null) {
			// 疫苗码不合法，不需要联网查询，也不需要验证手机号
			if (!validateSupervisionCode()) {
				// validateSupervisionCode has already shown its own long toast, so the user sees
				// two messages here.
				Toast.makeText(this, "请输入正确的监管码", Toast.LENGTH_LONG).show();
			} else { // 疫苗码注通过验证时才验证电话号码是否合法
				if (phoneStr.length() != 11) {
					Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG)
							.show();
					codeInput.setTextColor(getResources().getColor(
							R.color.dark_green));
					phoneInput.setTextColor(getResources().getColor(R.color.red));
				} else { // 2个条件都满足了才可以到联网验证手机号
					// 判断本地保存的手机号如果不存在,或者都未验证的话直接进入联网验证手机号
					if (!phoneStore.isPhoneConfirmed(phoneInput.getText().toString().trim())) {
						// 短信验证码输入框可见且已填写时直接校验验证码
						if (smsConfirmLayout.getVisibility() == View.VISIBLE && !"".equals(smsCodeInput.getText().toString().trim())) {
							verifySmsCode();
						} else { // 页面没有选择确认短信输入
							progressDialog = new ProgressDialog(MainActivity.this);
							progressDialog.setMessage("请稍候...");
							progressDialog.setCancelable(true);
							progressDialog
									.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressDialog.show();
							phoneVerifyTask = new CheckPhoneTask(this);
							phoneVerifyTask.execute(verifyTaskId + "", phoneStr);
						}
					} else {
						phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
						openVaccineInfo();
					}
				}
			}

		} else { // 尚未定位
			Toast.makeText(MainActivity.this, "对不起,请等待自动定位或手动选择所在区县",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Any callback first closes the shared progress dialog, even for background tasks such as the
	 * tips or upgrade check that never opened one.
	 */
	@Override
	public void onEvent(int result, int taskId, Object data) {
		// 任何事件都会停止进度对话框
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// For tips, result 0 expects a non-empty List of Reminder and shows one or two of them.
		// Each id is stored as the view tag, and onClick casts it back to Integer. Results 1 and 2
		// both fall back to the empty text.
		if (taskId == tipsTaskId) {
			switch (result) {
			case 0:
				tipOneText.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				divider.setVisibility(View.VISIBLE);
				tipList = (List) data;
				Reminder tip1 = (Reminder) tipList.get(0);
				tipOneText.setText(tip1.getTitle());
				tipOneText.setTag(tip1.getId());
				if (tipList.size() >= 2) {
					tipTwoText.setVisibility(View.VISIBLE);
					Reminder tip2 = (Reminder) tipList.get(1);
					tipTwoText.setText(tip2.getTitle());
					tipTwoText.setTag(tip2.getId());
				} else {
					tipTwoText.setVisibility(View.GONE);
				}
				break;
			case 1:
				emptyText.setVisibility(View.VISIBLE);
				tipOneText.setVisibility(View.GONE);
				tipTwoText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);

				break;
			case 2:
				emptyText.setVisibility(View.VISIBLE);
				tipOneText.setVisibility(View.GONE);
				tipTwoText.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				break;
			}
		} else if (taskId == sendSmsTaskId) {
			// Result 0 means the SMS was sent: a countdown starts and the code row appears. The
			// other handled codes only show a message, except 3 and 4, which hide the row.
			switch (result) { // 发送验证码的回调处理结果
			case 0: // 网络连接正常
				smsSendDisabled = false;
				// The countdown runs for 5 * 60 * 1000 = 300000 ms and ticks every 1000 ms. An older
				// one stops first.
				if (smsTimer != null) {
					smsTimer.cancel();
				}
				smsTimer = new CodeCountDownTimer(this, 5 * 60 * 1000, 1000);
				smsTimer.start();

				smsConfirmLayout.setVisibility(View.VISIBLE);
				Toast.makeText(MainActivity.this, "短信验证码将通过短信的形式发送到手机,请注意查收",
						Toast.LENGTH_LONG).show();
				break;
			case 2: // 解析数据出错
				smsSendDisabled = false;
				Toast.makeText(MainActivity.this, "对不起,短信发送失败",
						Toast.LENGTH_LONG).show();
				break;
			case 1: // 网络连接异常
				smsSendDisabled = false;
				Toast.makeText(MainActivity.this, "网络连接异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			// The server says this number is already verified, so it is saved locally and later
			// searches skip the network.
			case 3:// 此手机号已经被验证过
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				smsSendDisabled = false;
				phoneStore.insertConfirmedPhone(phoneInput.getText().toString().trim());
				smsConfirmLayout.setVisibility(View.GONE);
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				Toast.makeText(MainActivity.this, "该手机号已被验证过,不需要进行验证",
						Toast.LENGTH_LONG).show();
				break;
			case 4:// 目前已关闭短信功能
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				smsSendDisabled = true;
				smsConfirmLayout.setVisibility(View.GONE);
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				Toast.makeText(MainActivity.this, "目前已关闭短信发送平台,无需验证手机号",
						Toast.LENGTH_LONG).show();
				break;
			case 5: // 本日申请短信超过总数限制
				smsSendDisabled = false;
				Toast.makeText(MainActivity.this, "对比起,您已超过了每天限制的短信次数,请明日再试",
						Toast.LENGTH_LONG).show();
				break;
			}
		} else if (taskId == verifyTaskId) { // 验证手机的回调处理结果
			switch (result) {
			// Result 0 saves the phone and opens the info screen. Result 4 opens it without
			// saving, so the next search asks the server again. Result 6 reveals the SMS row so
			// the user can request a code.
			case 0: // 联网查询有结果才直接加载详细信息
				smsSendDisabled = false;
				phoneStore.insertConfirmedPhone(phoneInput.getText().toString().trim());
				smsConfirmLayout.setVisibility(View.GONE);
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				openVaccineInfo();
				break;
			case 1: // 网络连接异常
				smsSendDisabled = false;
				Toast.makeText(MainActivity.this,
						"对不起,网络连接异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			case 2: // 服务器异常，本地无法解析
				smsSendDisabled = false;
				Toast.makeText(MainActivity.this, "对不起,服务器访问异常,请稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			case 4: // 已关闭短信发送平台
				smsSendDisabled = true;
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				smsConfirmLayout.setVisibility(View.GONE);
				openVaccineInfo();
				break;
			case 6: // 手机号没有经过验证
				smsSendDisabled = false;
				smsConfirmLayout.setVisibility(View.VISIBLE);
				Toast.makeText(MainActivity.this,
						"对不起,该手机号未经验证,请先获取验证码,进行验证",
						Toast.LENGTH_LONG).show();
				break;
			}
		} else if (taskId == validateTaskId) { // 短信验证的回调处理结果
			switch (result) {
			// Only result 0 saves the phone and continues to the info screen. Failures just show a
			// toast and leave the SMS row visible for another try.
			case 0: // 验证吗通过
				phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
				phoneStore.insertConfirmedPhone(phoneInput.getText().toString().trim());
				smsConfirmLayout.setVisibility(View.GONE);
				openVaccineInfo();
				break;
			case 6: // 验证码验证不通过
				Toast.makeText(MainActivity.this, "对不起,验证失败,请检查您输入的验证码",
						Toast.LENGTH_LONG).show();
				break;
			case 1: // 网络连接异常
				Toast.makeText(MainActivity.this,
						"网络连接异常,请检查您的网络或稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			case 2: // 服务器异常
				Toast.makeText(MainActivity.this, "对不起,服务器异常,请稍后再试",
						Toast.LENGTH_LONG).show();
				break;
			}
		} else if (taskId == upgradeTaskId) {
			// Only a successful check opens the upgrade dialog; network or parse failures are only
			// logged, and the user sees nothing.
			switch (result) {
			case 0:
				Logger.log("upgrade联网操作成功");
				upgradeInfo = (UpdateInfo) data;
				showUpgradeDialog();
				break;
			case 1:
				Logger.log("upgrade联网异常");
				break;
			case 2:
				Logger.log("upgrade数据解析异常" + data);
				break;

			}
		} else if (taskId == downloadTaskId) {
			// A successful download only logs here. Result 1 reports a network failure, and result
			// 6 reports an unusable or full SD card.
			switch (result) {
			case 0:
				Logger.log("upgrade联网操作成功");
				break;
			case 1:
				Toast.makeText(MainActivity.this, "亲,抱歉,网络异常下载失败了",
						Toast.LENGTH_LONG).show();
				break;
			case 6:
				Toast.makeText(MainActivity.this, "亲,抱歉,SD卡不可用或者空间不足",
						Toast.LENGTH_LONG).show();
				break;

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes 100 (scan) and 200 (city) must match the ones used by
		// startActivityForResult in onClick.
		if (requestCode == 100) { // from scanCode
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String codeResult = bundle.getString("result");
				// setText fires the CodeTextWatcher attached in onCreate, as any text change on an
				// EditText does.
				codeInput.setText(codeResult);
				String phoneStr = phoneInput.getText().toString().trim();

				// 先验证疫苗码
				if (!(codeResult.length() == 16 || codeResult.length() == 20)
						|| !codeResult.matches("^[A-Za-z0-9]+$")) {
					Toast.makeText(this,
							"您所输入的监管码位数不对，请确认您输入了正确的16位或20位监管码后再查询",
							Toast.LENGTH_LONG).show();
					codeInput
							.setTextColor(getResources().getColor(R.color.red));
				} else {
					codeInput.setTextColor(getResources().getColor(
							R.color.dark_green));
				}
			}
		} else if (requestCode == 200) {
			// Only the displayed name "name" is shown. The Logger region fields that onSearch
			// requires are not set here.
			if (null != data) {
				Bundle bundle = data.getExtras();
				String selectedCity = bundle.getString("name");
				locationText.setText(selectedCity);
			}
		}
	}

	public void onClick(View v) {
		// All clicks go through the Logger.isFastDoubleClick guard; when it returns true, the
		// click is dropped.
		if (!Logger.isFastDoubleClick()) { // 防止用户连续点击同一个按钮
			switch (v.getId()) {
			case R.id.btn_scanNumber: // scan button
				Intent it = new Intent(MainActivity.this, CaptureActivity.class);
				startActivityForResult(it, 100);
				break;
			case R.id.main_btn_getSmsCode: // 发送验证码
				sendSmsCode();
				break;
			case R.id.btn_search:
				onSearch();
				break;
			case R.id.main_linear_location: // 选择城市或区县
				Intent cityIntent = new Intent(MainActivity.this, ListCityActivity.class);
				startActivityForResult(cityIntent, 200);
				break;
			case R.id.main_todayTips_logo: // 进入消息提醒列表
			case R.id.main_todayTips_more:
				Intent intent = new Intent(this, TipsActivity.class);
				startActivity(intent);
				break;
			case R.id.activity_main_text_tips1:
				String title = tipOneText.getText().toString();
				// The tag was set from Reminder.getId() in the tips branch of onEvent. It is
				// passed on as a string extra "id" together with the shown title.
				int id = (Integer) tipOneText.getTag();
				Intent intent1 = new Intent();
				intent1.setClass(MainActivity.this, TipsDetailActivity.class);
				intent1.putExtra("title", title);
				intent1.putExtra("id", id + "");
				startActivity(intent1);

				break;
			case R.id.activity_main_text_tips2:
				String title2 = tipTwoText.getText().toString();
				int id2 = (Integer) tipTwoText.getTag();
				Intent intent2 = new Intent();
				intent2.setClass(MainActivity.this, TipsDetailActivity.class);
				intent2.putExtra("title", title2);
				intent2.putExtra("id", id2 + "");
				startActivity(intent2);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Order matters: the layout must be set before any findViewById. locationText is handed to the
	 * Location application object, and initLocation runs, before locating starts with b().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// 拿到版本号并检查更新
		versionPrefs = new DeviceInfo(this.getApplication());
		String version = versionPrefs.getVersionName();
		upgradeCheckTask = new VersionTask(this);
		// Unlike the other tasks, which receive a string id, this one is given the int id followed
		// by the version name.
		upgradeCheckTask.execute(upgradeTaskId, version + "");

		idPrefs = new DeviceInfo(this.getApplication());
		deviceId = idPrefs.getDeviceId();
		locationText = (TextView) findViewById(R.id.main_txt_locaiton);
		locationClient = ((Location) getApplication()).locationClient;
		((Location) getApplication()).locationText = locationText;
		initLocation();
		locationClient.b(); // 开始定位
		smsConfirmLayout = (LinearLayout) findViewById(R.id.main_layout_confirmCode);
		codeInput = (EditText) findViewById(R.id.main_edt_code);
		phoneInput = (EditText) findViewById(R.id.main_edt_phone);
		smsCodeInput = (EditText) findViewById(R.id.main_edt_sms_code);
		smsButton = (Button) findViewById(R.id.main_btn_getSmsCode);

		emptyText = (TextView) findViewById(R.id.activity_main_text);
		tipOneText = (TextView) findViewById(R.id.activity_main_text_tips1);
		tipTwoText = (TextView) findViewById(R.id.activity_main_text_tips2);
		divider = findViewById(R.id.activity_main_view_br);

		
		phoneStore = new VaccineDao(this);
		// An empty string means no confirmed phone is stored. Otherwise the number is prefilled in
		// green and the SMS row is hidden, because it is already confirmed.
		String mobiles = phoneStore.latestConfirmedPhone(); // 取出本地保存过的号码
		if(!"".equals(mobiles)){
			phoneInput.setText(mobiles);
			phoneInput.setTextColor(getResources().getColor(R.color.dark_green));
			smsConfirmLayout.setVisibility(View.GONE);
		}


		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		
		codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
		
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		
		loadTipsTask = new TipsListTask(this);
		// The arguments are the task id, tipsType and the count 2, which matches the two tip views
		// that onEvent can fill.
		loadTipsTask.execute(tipsTaskId,tipsType,2);//加载2条首页提醒信息

	}

	/**
	 * The SMS countdown is cancelled so it cannot keep ticking against this destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		locationClient.c();
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first press always shows the toast, since lastBackPressTime starts at 0. For
			// example, a press at t=0 shows the toast and a press at t=1500 ms exits, but a press
			// at t=2500 ms only shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);

			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
