package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech SDK's error (the SDK is not served anywhere): an error code
 * and the kind of request it came from.
 */
public class SpeechError extends Exception {

	private final int errorCode;
	private final int type;

	public SpeechError(int errorCode, int type) {
		super("speech error " + errorCode);
		this.errorCode = errorCode;
		this.type = type;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return "speech error " + errorCode + " (" + type + ")";
	}
}
