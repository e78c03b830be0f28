/*
 * Listener for the speech synthesizer dialog whose end callback ignores both normal completion and
 * any error.
 */
package com.belrivel.android.vaccine.helper;

import com.iflytek.speech.SpeechError;
import com.iflytek.ui.SynthesizerDialogListener;

class TtsDialogListener implements SynthesizerDialogListener {
		/* (non-Javadoc)
		 * @see com.iflytek.ui.SynthesizerDialogListener#onEnd(com.iflytek.speech.SpeechError)
		 */
		@Override
		public void onEnd(SpeechError error) {
		}

		 
	}
