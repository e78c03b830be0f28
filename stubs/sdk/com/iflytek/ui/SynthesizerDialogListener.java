package com.iflytek.ui;

import com.iflytek.speech.SpeechError;

/**
 * Stand-in for the iFlytek speech SDK's dialog listener: the end of the play.
 */
public interface SynthesizerDialogListener {
	void onEnd(SpeechError error);
}
