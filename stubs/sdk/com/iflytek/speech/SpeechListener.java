package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech SDK's data session listener: the bytes that came back, then
 * the end of the session with its error, or null.
 */
public interface SpeechListener {
	void onData(byte[] data);

	void onEnd(SpeechError error);
}
