/*
 * Reads text aloud with the iFlytek synthesizer, either through its built-in dialog or through a
 * headless player, chosen by a stored preference. Both paths take voice, speed, volume and
 * background sound from the shared preferences named after the package. speak() is the entry
 * point: it stops and drops any running player, then routes to one path. On the player path, the
 * listener callbacks feed progress into one reused toast, and onEnd may speak the stored text
 * again.
 */
package com.belrivel.android.vaccine.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.iflytek.ui.SynthesizerDialog;
import com.belrivel.android.vaccine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本转语音封装
 */
public class TtsPlayer implements SynthesizerPlayerListener {
	private SharedPreferences prefs;
	private Context context;
	private Toast toast;
	private SynthesizerPlayer player;
	/**
	 * Latest buffer and play percentages from the player callbacks; the toast shows both together.
	 */
	private int bufferPercent = 0;
	private int playPercent = 0;
	private SynthesizerDialog dialog;
	private boolean showDialog;
	private String text;
	/**
	 * Set while the single retry after error 20019 is under way, so a second such error in a row
	 * is not retried.
	 */
	private boolean replayed;

	public TtsPlayer(Context context) {
		this.context = context;
		dialog = new SynthesizerDialog(context, "appid="
				+ context.getString(R.string.app_id));
		dialog.setListener(new TtsDialogListener());
		prefs = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		// One Toast is built here and reused, so later calls only change its text and show it
		// again; it starts at zero buffered and zero played.
		toast = Toast
				.makeText(
						context,
						String.format(
								context.getString(R.string.tts_toast_format),
								0, 0), Toast.LENGTH_LONG);
	}

	private void speakWithPlayer(String speech) {
		// The player is created lazily, and speak() leaves it null before this path, so each
		// player-path call builds a fresh one.
		if (player == null) {
			Logger.log("Toast播报==null,实例化");
			player = SynthesizerPlayer.createSynthesizerPlayer(context,
					"appid=" + context.getString(R.string.app_id));
		}
		// 设置发音人
		String initRole = prefs.getString(
				context.getString(R.string.preference_key_tts_role),
				context.getString(R.string.preference_default_tts_role));
		player.setVoiceName(initRole);
		// 设置语速
		int initSpeed = prefs.getInt(
				context.getString(R.string.preference_key_tts_speed), 50);
		player.setSpeed(initSpeed);
		// 设置音量
		int initVolume = prefs.getInt(
				context.getString(R.string.preference_key_tts_volume), 50);
		player.setVolume(initVolume);
		// 设置背景音
		String initMusic = prefs.getString(
				context.getString(R.string.preference_key_tts_music),
				context.getString(R.string.preference_default_tts_music));
		player.setBackgroundSound(initMusic);
		player.playText(speech, null, this);
		toast.setText(String.format(
				context.getString(R.string.tts_toast_format), 0, 0));
		toast.show();
	}

	/**
	 * Splits s into pieces of about len bytes in the platform default encoding. Each piece ends
	 * just before the first character at which it reaches len to len+3 bytes; the slack lets a
	 * multi-byte character cross len. The remainder always forms the last piece. Example with
	 * ASCII "abcdefg" and len 3: i=3 emits "abc", i=6 emits "def", and the tail gives "g".
	 */
	public List splitText(String s, int len) {
		// split the string
		List list = new ArrayList();
		byte[] byt_txt = s.getBytes();
		// A string that fits in len bytes is returned whole as a single-element list.
		if (byt_txt.length > len) {
			int j = 0;
			for (int i = 0; i < s.length(); i++) {
				String s2 = s.substring(j, i);

				byte[] byt_tmp = s2.getBytes();

				if ((byt_tmp.length == len) || (byt_tmp.length == len + 1)
						|| (byt_tmp.length == len + 2)
						|| (byt_tmp.length == len + 3)) {
					list.add(s.substring(j, i));
					j = i;
				}
			}
			list.add(s.substring(j, s.length()));
		} else
			list.add(s);

		return list;
	}

	public void speak(String speech) {
		text = speech;
		// Cancelling the toast and the player first stops the previous utterance before the new
		// one starts.
		if (player != null) {
			Logger.log("Toast播报!=null,cancel,赋值为空");
			toast.cancel();
			player.cancel();
			player = null;
		}
		// The dialog path is used when this preference has never been set.
		showDialog = prefs.getBoolean(
				context.getString(R.string.preference_key_tts_show), true);
		if (showDialog)
			speakWithDialog(speech);
		else {
			speakWithPlayer(speech);
		}

	}

	public void speakWithDialog(String speech) {
		// 设置参数
		dialog.setText(speech, null);
		// 设置发音人
		String initRole = prefs.getString(
				context.getString(R.string.preference_key_tts_role),
				context.getString(R.string.preference_default_tts_role));
		dialog.setVoiceName(initRole);
		// 设置语速
		int initSpeed = prefs.getInt(
				context.getString(R.string.preference_key_tts_speed), 50);
		dialog.setSpeed(initSpeed);

		// 设置音量
		int initVolume = prefs.getInt(
				context.getString(R.string.preference_key_tts_volume), 50);
		dialog.setVolume(initVolume);

		// 设置背景音
		String initMusic = prefs.getString(
				context.getString(R.string.preference_key_tts_music),
				context.getString(R.string.preference_default_tts_music));
		dialog.setBackgroundSound(initMusic);
		dialog.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.iflytek.speech.SynthesizerPlayerListener#onBufferPercent(int, int,
	 * int)
	 */
	@Override
	public void onBufferPercent(int percent, int beginPos, int endPos) {
		Logger.log("Toast播报onBufferPercent");
		// Each progress callback stores only its own value but redraws the toast with both, so the
		// toast shows the latest pair.
		bufferPercent = percent;
		toast.setText(String.format(
				context.getString(R.string.tts_toast_format), bufferPercent,
				playPercent));
		toast.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.speech.SynthesizerPlayerListener#onEnd(com.iflytek.speech
	 * .SpeechError)
	 */
	@Override
	public void onEnd(SpeechError error) {
		// Only error code 20019 replays the stored text through speak(), once in a row. Other
		// errors and normal completion replay nothing and allow the next replay.
		if (error != null && error.getErrorCode() == 20019 && !replayed) {
			Logger.log("Toast播报onEnd" + error.getErrorCode());
			Logger.log("Toast播报onEnd" + error.getErrorDesc());
			replayed = true;
			speak(text);
		} else {
			replayed = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.speech.SynthesizerPlayerListener#onPlayBegin()
	 */
	@Override
	public void onPlayBegin() {
		Logger.log("Toast播报onPlayBegin");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.speech.SynthesizerPlayerListener#onPlayPaused()
	 */
	@Override
	public void onPlayPaused() {
		Logger.log("Toast播报onPlayPaused");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.speech.SynthesizerPlayerListener#onPlayPercent(int,
	 * int, int)
	 */
	@Override
	public void onPlayPercent(int percent, int beginPos, int endPos) {
		playPercent = percent;
		toast.setText(String.format(
				context.getString(R.string.tts_toast_format), bufferPercent,
				playPercent));
		toast.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.speech.SynthesizerPlayerListener#onPlayResumed()
	 */
	@Override
	public void onPlayResumed() {
		Logger.log("Toast播报onPlayResumed");
	}
}
