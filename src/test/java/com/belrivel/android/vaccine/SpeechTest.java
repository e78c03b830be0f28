/*
 * Checks the speech settings and TtsPlayer. Choices made in the preference screen must reach the
 * next synthesis. Changes to shared preferences decide whether the synthesizer dialog is shown,
 * and one error code triggers a replay of the last text. A further test feeds a listener through a
 * session of class a to compare its received bytes and error codes. Help and About screens are
 * opened from settings and closed with their own buttons.
 */
package com.belrivel.android.vaccine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.SeekBar;

import com.belrivel.android.vaccine.activity.AboutusActivity;
import com.belrivel.android.vaccine.activity.HelpActivity;
import com.belrivel.android.vaccine.activity.SettingActivity;
import com.belrivel.android.vaccine.helper.TtsPlayer;
import com.iflytek.msc.f.a;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.ui.SynthesizerDialog;

import host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class SpeechTest extends AppTesting {

	@Test
	public void settingsSaveSpeechPreferencesAndOpenGuideAndAbout() throws Exception {
		SettingActivity settings = AppHost.startTab(AppHost.launch(), "my_remind");
		tap(settings.findViewById(R.id.setting_speak));
		PreferenceActivity preferences = AppHost.startNext(settings);
		ListView items = preferences.getListView();
		// Item 0 opens a list dialog of voices. Clicking its item 1 saves that voice, and its
		// shown name becomes the preference summary.
		shadowOf(items).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog voices = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(voices).clickOnItem(1);
		shadowOf(items).performItemClick(1);
		AlertDialog speed = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(speed).getView()).setProgress(80);
		speed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("小宇", preferences.findPreference("tts_role").getSummary());
		assertEquals("80", preferences.findPreference("tts_speed").getSummary());

		// A new player reads the saved voice and speed at speak time. Volume and music stay at
		// their defaults.
		new TtsPlayer(settings).speak("下一次朗读");
		assertTrue(spoke("voice=xiaoyu speed=80 volume=50 music=0 text=下一次朗读"));

		tap(settings.findViewById(R.id.setting_help));
		HelpActivity guide = AppHost.startNext(settings);
		assertFalse(guide.isFinishing());
		// The go button finishes the guide without starting any other activity.
		guide.findViewById(R.id.help_imgView_go).performClick();
		assertTrue(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());

		tap(settings.findViewById(R.id.setting_aboutus));
		AboutusActivity about = AppHost.startNext(settings);
		about.findViewById(R.id.aboutus_img_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void speechFollowsThePreferencesAndReplaysOnError20019() {
		SettingActivity context = AppHost.startTab(AppHost.launch(), "my_remind");
		TtsPlayer player = new TtsPlayer(context);
		player.speak("对话框朗读");
		assertTrue(ShadowDialog.getLatestDialog() instanceof SynthesizerDialog);
		// With default preferences, speaking shows a SynthesizerDialog and uses voice xiaoyan at
		// speed 50.
		assertTrue(spoke("voice=xiaoyan speed=50 volume=50 music=0 text=对话框朗读"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// commit writes synchronously, so the next speak call already sees the dialog turned off
		// and volume 30.
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
				.putBoolean("tts_show", false).putInt("tts_volume", 30).commit();
		// Clearing the log keeps earlier speech from satisfying the spoke checks that follow.
		ShadowLog.clear();
		Dialog shown = ShadowDialog.getLatestDialog();
		player.speak("播放器朗读");
		// The latest dialog is still the old one, so no new dialog opened while tts_show is false.
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertTrue(spoke("volume=30 music=0 text=播放器朗读"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("缓冲进度 100%, 播放进度 100%", ShadowToast.getTextOfLatestToast());

		ShadowLog.clear();
		// An end with error 10114 must not replay the text, while error 20019 must speak the last
		// text again.
		player.onEnd(new SpeechError(10114, 0));
		assertFalse(spoke("播放器朗读"));
		player.onEnd(new SpeechError(20019, 0));
		assertTrue(spoke("播放器朗读"));

		// splitText cuts into pieces of at most 4 units: "abcdefghij" gives abcd, efgh and ij. The
		// assertions show each of these Chinese characters counting two units, so "一二三" splits
		// after two characters.
		assertEquals(Arrays.asList("abcd", "efgh", "ij"), player.splitText("abcdefghij", 4));
		assertEquals(Arrays.asList("一二", "三"), player.splitText("一二三", 4));
	}

	@Test
	public void aDataSessionHandsOnTheBytesOrError13() throws Exception {
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		// One-element arrays let the anonymous listener store results, because captured locals
		// must be effectively final.
		SpeechError[] ended = new SpeechError[1];
		int[] ends = new int[1];
		SpeechListener listener = new SpeechListener() {
			@Override
			public void onData(byte[] data) {
				received.write(data, 0, data.length);
			}

			@Override
			public void onEnd(SpeechError error) {
				ended[0] = error;
				// ends counts every onEnd call, which lets the last check total the endings across
				// all four calls.
				ends[0]++;
			}
		};
		a session = new a(AppHost.launch());
		session.a(listener, "http://127.0.0.1:" + System.getProperty("http.proxyPort")
				+ "/vaccine/files/tip.png");
		// The received bytes must equal the file on disk exactly, and no error may have been
		// reported.
		assertArrayEquals(Files.readAllBytes(new File("stubs/run/server/tip.png").toPath()),
				received.toByteArray());
		assertNull(ended[0]);

		session.a(listener, "key", "http://127.0.0.1:1/upload", new byte[0]);
		assertEquals(13, ended[0].getErrorCode());
		session.a(listener, "http://127.0.0.1:1/search", "");
		assertEquals(13, ended[0].getErrorCode());
		session.a(listener, "http://127.0.0.1:1/missing");
		assertEquals(5, ended[0].getErrorCode());
		assertEquals(4, ends[0]);
	}
}
