/*
 * Exercises the home tab of MainActivity against the test server. It covers live colour checks and
 * focus-loss toasts on the code and phone fields, and the scan flow through CaptureActivity that
 * fills the code field. It also covers SMS verification, which opens VaccineInfoActivity with code
 * and phone and makes the phone prefilled on the next launch.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrivel.android.vaccine.activity.MainActivity;
import com.belrivel.android.vaccine.activity.VaccineInfoActivity;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeScreenTest extends AppTesting {

	/**
	 * 20 characters, a valid code length; the scan test also encodes it as a CODE_128 barcode.
	 */
	private static final String CODE = "81234567890123456789";
	private static final String PHONE = "13800138000";

	private int color(Activity activity, int id) {
		// The single-argument getColor returns the resolved ARGB value, which is compared with the
		// field's current text colour.
		return activity.getResources().getColor(id);
	}

	@Test
	public void codeAndPhoneAreCheckedAsTyped() {
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		EditText code = main.findViewById(R.id.main_edt_code);
		EditText phone = main.findViewById(R.id.main_edt_phone);
		View sms = main.findViewById(R.id.main_layout_confirmCode);

		// 19 characters is neither 16 nor 20, so the field turns red and losing focus shows the
		// length toast.
		code.setText("8123456789012345678");
		assertEquals(color(main, R.color.red), code.getCurrentTextColor());
		code.getOnFocusChangeListener().onFocusChange(code, false);
		assertEquals("您所输入的监管码位数不对，请确认您输入了正确的16位或20位监管码后再查询",
				ShadowToast.getTextOfLatestToast());
		// 16 letters and digits pass; changing the last character to "-" fails, so the check
		// covers characters as well as length.
		code.setText("A1B2C3D4E5F6G7H8");
		assertEquals(color(main, R.color.dark_green), code.getCurrentTextColor());
		code.setText("A1B2C3D4E5F6G7H-");
		assertEquals(color(main, R.color.red), code.getCurrentTextColor());

		// Ten digits, one short of a valid number.
		phone.setText("1380013800");
		assertEquals(color(main, R.color.red), phone.getCurrentTextColor());
		phone.getOnFocusChangeListener().onFocusChange(phone, false);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// A valid number reveals the SMS code row, while the field's text colour stays red.
		phone.setText(PHONE);
		assertEquals(View.VISIBLE, sms.getVisibility());
		assertEquals(color(main, R.color.red), phone.getCurrentTextColor());

		ShadowToast.reset();
		// With another tab active, the focus-loss check is skipped and no toast appears.
		Logger.notOnHomeTab = true;
		code.getOnFocusChangeListener().onFocusChange(code, false);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aScannedCodeLandsInTheCodeField() throws Exception {
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		tap(main.findViewById(R.id.btn_scanNumber));
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		// The scanner is started for a result with request code 100.
		assertEquals(100, scan.requestCode);
		CaptureActivity capture = AppHost.start(scan.intent);

		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(320, 240);
		camera.setParameters(parameters);
		// A blank frame holds no barcode, so the activity keeps running.
		capture.onPreviewFrame(new byte[320 * 240], camera);
		assertFalse(capture.isFinishing());
		// Bars of 300 × 100 are placed 10 px from the left and 70 px from the top of a 320 × 240
		// luminance frame, with dark pixels 0 and the rest 255.
		BitMatrix bars = new MultiFormatWriter().encode(CODE, BarcodeFormat.CODE_128, 300, 100);
		byte[] frame = new byte[320 * 240];
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 320; x++) {
				boolean dark = x >= 10 && x < 310 && y >= 70 && y < 170 && bars.get(x - 10, y - 70);
				frame[y * 320 + x] = (byte) (dark ? 0 : 255);
			}
		}
		capture.onPreviewFrame(frame, camera);
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		Intent result = shadowOf(capture).getResultIntent();
		// Delivering the scan result back fills the code field and turns it dark green.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
		EditText code = main.findViewById(R.id.main_edt_code);
		assertEquals(CODE, code.getText().toString());
		assertEquals(color(main, R.color.dark_green), code.getCurrentTextColor());
	}

	@Test
	public void aPhoneVerifiedBySmsIsRememberedAndOpensTheQuery() throws Exception {
		// The region is set before launch, as if already located.
		Logger.province = "北京市";
		Logger.city = "北京市";
		Logger.district = "朝阳区";
		MainActivity main = AppHost.startTab(AppHost.launch(), "home_main");
		((EditText) main.findViewById(R.id.main_edt_code)).setText(CODE);
		((EditText) main.findViewById(R.id.main_edt_phone)).setText(PHONE);
		Button send = main.findViewById(R.id.main_btn_getSmsCode);
		tap(send);
		// Waits until the server has recorded a code for this phone and the send button is
		// disabled for its countdown.
		waitUntil(() -> server.smsCode(PHONE) != null && !send.isEnabled());
		assertEquals("短信验证码将通过短信的形式发送到手机,请注意查收", ShadowToast.getTextOfLatestToast());
		assertTrue(send.getText().toString().endsWith(" 秒"));

		String code = server.smsCode(PHONE);
		EditText smsCode = main.findViewById(R.id.main_edt_sms_code);
		// Changes the first digit so the code is always wrong: a leading "1" becomes "2", and
		// anything else becomes "1".
		smsCode.setText(code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
		tap(main.findViewById(R.id.btn_search));
		waitUntil(() -> "对不起,验证失败,请检查您输入的验证码".equals(ShadowToast.getTextOfLatestToast()));
		// A failed check opens no query screen.
		assertNull(shadowOf(main).peekNextStartedActivity());

		smsCode.setText(code);
		tap(main.findViewById(R.id.btn_search));
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent query = shadowOf(main).getNextStartedActivity();
		assertEquals(VaccineInfoActivity.class.getName(), query.getComponent().getClassName());
		assertEquals(CODE, query.getStringExtra("code"));
		assertEquals(PHONE, query.getStringExtra("phone"));
		// Five minutes of simulated time let the countdown finish, which re-enables the button in
		// black.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(send.isEnabled());
		assertEquals(color(main, R.color.black), send.getCurrentTextColor());

		// A new launch finds the verified phone prefilled and the SMS row hidden.
		MainActivity next = AppHost.startTab(AppHost.launch(), "home_main");
		EditText remembered = next.findViewById(R.id.main_edt_phone);
		assertEquals(PHONE, remembered.getText().toString());
		assertEquals(View.GONE, next.findViewById(R.id.main_layout_confirmCode).getVisibility());
	}
}
