/*
 * Checks the version update flow: the check reached from settings, the download, and whether the
 * downloaded package is handed to the installer or thrown away. downloadWithSignature prepares
 * mounted external storage, registers a package archive with a chosen signature, gives the
 * installed package its own signature, confirms the offer dialog and waits for either an install
 * intent or a toast. A matching signature must lead to an install intent, and a different one to a
 * toast and a deleted file.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.belrivel.android.vaccine.activity.SettingActivity;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class UpdateTest extends AppTesting {

	/** The dialog offering a new version, once it shows. */
	private static AlertDialog offer() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so a progress dialog shown while checking is
		// filtered out until the real offer appears.
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	/** Asks for the version check from settings, confirms the new version and waits for the end. */
	private SettingActivity downloadWithSignature(String signature) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage must be mounted and report free blocks for the download step to go
		// ahead.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		SettingActivity settings = AppHost.startTab(AppHost.launch(), "my_remind");
		String apk = settings.getFilesDir() + "/Vaccine.apk";
		PackageInfo archive = new PackageInfo();
		archive.packageName = settings.getPackageName();
		archive.signatures = new Signature[] { new Signature(signature) };
		// The archive at the download path reports the given signature for the package name, and
		// the installed package is given signature "0a0b0c" to compare against.
		shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk, archive);
		shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName())
				.signatures = new Signature[] { new Signature("0a0b0c") };

		tap(settings.findViewById(R.id.setting_changeversion));
		waitUntil(() -> offer() != null);
		AlertDialog offer = offer();
		assertEquals("检测到最新的版本:1.1 ,是否升级", shadowOf(offer).getTitle().toString());
		assertEquals("1.修复已知问题\n2.优化查询速度", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait ends on either result: a started install activity when the signatures match, or
		// a toast when they do not.
		waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != null);
		return settings;
	}

	@Test
	public void aNewVersionIsDownloadedAndInstalled() throws Exception {
		SettingActivity settings = downloadWithSignature("0a0b0c");
		Intent install = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(settings.getFilesDir(), apk.getParentFile());
		// The file in the install intent lies in the files directory and has the same length as
		// the stub package on disk.
		assertEquals(new File("stubs/run/server/vaccine-1.1.apk").length(), apk.length());
	}

	@Test
	public void aPackageSignedByOthersIsRefusedAndDeleted() throws Exception {
		SettingActivity settings = downloadWithSignature("0d0e0f");
		assertEquals("亲,抱歉,网络异常下载失败了", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
		// A package with a different signature is refused with the network-failure toast, and its
		// file is deleted.
		assertFalse(new File(settings.getFilesDir(), "Vaccine.apk").exists());
	}

	@Test
	public void theHomeScreenOffersTheNewVersionOnStart() throws Exception {
		// Starting the home tab alone must trigger the version check, with no tap.
		AppHost.startTab(AppHost.launch(), "home_main");
		waitUntil(() -> offer() != null);
		assertEquals("检测到最新的版本:1.1 ,是否升级", shadowOf(offer()).getTitle().toString());
	}
}
