package com.iflytek.msc.c;

import android.content.Context;

import com.iflytek.b.b;
import com.iflytek.speech.SpeechError;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the iFlytek speech SDK's session base, which no registry serves. g() runs a
 * session: it calls a() pass after pass, in the state the previous pass left (e_3), until a pass
 * ends it with d() or throws. A thrown SpeechError is kept in h_2 for the end; any other failure
 * is kept as error 5, no result. Then b() ends the session.
 */
public class c {

	/** The context the session works for. */
	protected Context c_3;

	/** The state the next pass of a() runs in. */
	protected c$a e_3;

	/** The error the session ended with, or null. */
	protected SpeechError h_2;

	/** Set when a session is cancelled; the stand-in offers no cancel, so it stays false. */
	protected boolean d;

	private String url = "";

	public c(Context context) {
		c_3 = context;
	}

	/** One pass of the session's work; the subclass's passes end here. */
	protected void a() throws SpeechError, UnsupportedEncodingException,
			InterruptedException {
	}

	protected void a(c$a state) {
		e_3 = state;
	}

	protected void a(String url) {
		this.url = url;
	}

	/** The device info goes with a real sign-in; the stand-in's sign-in needs none. */
	protected void a(b devinfo) {
	}

	/** The session's url. */
	protected String f() {
		return url;
	}

	/** Ends the session after the current pass. */
	protected void d() {
		a(c$a.exit);
	}

	/** Called once when the session is over. */
	protected void b() {
	}

	public void g() {
		e_3 = c$a.init;
		h_2 = null;
		try {
			while (e_3 != c$a.exit) {
				a();
			}
		} catch (SpeechError e) {
			h_2 = e;
		} catch (Exception e) {
			h_2 = new SpeechError(5, 30000);
		}
		b();
	}
}
