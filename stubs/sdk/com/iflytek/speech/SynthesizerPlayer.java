package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the iFlytek speech SDK's synthesizer player, which no registry serves. It has no
 * voice engine: playing writes the text with the voice, speed, volume and background sound it was
 * given to the log under the tag "SpeechStandIn", then reports the play as begun, fully buffered,
 * fully played and ended on the main thread. cancel drops the reports not yet made.
 */
public class SynthesizerPlayer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String voiceName;
	private int speed;
	private int volume;
	private String backgroundSound;

	public static SynthesizerPlayer createSynthesizerPlayer(Context context,
			String params) {
		return new SynthesizerPlayer();
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setBackgroundSound(String backgroundSound) {
		this.backgroundSound = backgroundSound;
	}

	public void playText(String text, String params,
			final SynthesizerPlayerListener listener) {
		Log.i("SpeechStandIn", "voice=" + voiceName + " speed=" + speed
				+ " volume=" + volume + " music=" + backgroundSound + " text="
				+ text);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPlayBegin();
				listener.onBufferPercent(100, 0, 0);
				listener.onPlayPercent(100, 0, 0);
				listener.onEnd(null);
			}
		});
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}
}
