package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;

/**
 * Stand-in for the iFlytek speech SDK's synthesizer dialog, which no registry serves: a plain
 * dialog showing the text while the stand-in player plays it with the settings given; at the end
 * of the play it closes and tells its listener.
 */
public class SynthesizerDialog extends Dialog implements SynthesizerPlayerListener {

	private final SynthesizerPlayer player;
	private SynthesizerDialogListener listener;
	private String text;

	public SynthesizerDialog(Context context, String params) {
		super(context);
		player = SynthesizerPlayer.createSynthesizerPlayer(context, params);
	}

	public void setListener(SynthesizerDialogListener listener) {
		this.listener = listener;
	}

	public void setText(String text, String params) {
		this.text = text;
	}

	public void setVoiceName(String voiceName) {
		player.setVoiceName(voiceName);
	}

	public void setSpeed(int speed) {
		player.setSpeed(speed);
	}

	public void setVolume(int volume) {
		player.setVolume(volume);
	}

	public void setBackgroundSound(String backgroundSound) {
		player.setBackgroundSound(backgroundSound);
	}

	@Override
	public void show() {
		TextView view = new TextView(getContext());
		view.setText(text);
		setContentView(view);
		super.show();
		player.playText(text, null, this);
	}

	@Override
	public void onEnd(SpeechError error) {
		dismiss();
		if (listener != null) {
			listener.onEnd(error);
		}
	}

	@Override
	public void onBufferPercent(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onPlayBegin() {
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayPercent(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onPlayResumed() {
	}
}
