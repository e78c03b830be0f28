package com.iflytek.msc.f;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.msc.c.c;
import com.iflytek.msc.c.c$a;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

import java.io.UnsupportedEncodingException;

/**
 * Each public a(...) overload sets the listener and the request kind in j, then calls g(); a()
 * acts on that kind.
 */
public class a extends c {

	/**
	 * 数据关键字
	 */
	private String i = "";

	/**
	 * 请求类型
	 */
	private a$a j;

	private byte[] k;
	private String l;
	private String m;
	private String n;

	private b o;

	private SpeechListener p;

	public a(Context context) {
		super(context);
		j = a$a.upload;
		k = null;
		l = "";
		m = "";
		n = "";
		o = new b();
		p = null;
	}

	@Override
	protected void a() throws SpeechError, UnsupportedEncodingException,
			InterruptedException {
		// The init pass only advances to start; the request runs on the start pass.
		if (e_3 == c$a.init) {
			a(c$a.start);
		} else if (e_3 == c$a.start) {

			byte[] bresult = null;
			if (j == a$a.login) {
				// 登录
				b.a(c_3, m, n, f());
			} else if (j == a$a.upload) {
				// 上传
				if (k == null || k.length <= 0) {
					// Upload needs non-empty data and search a non-empty keyword; otherwise error
					// 13 is thrown before any request.
					throw new SpeechError(13, 30000);
				}
				bresult = o.a(c_3, l, k, f());
			} else if (j == a$a.download) {
				// 下载
				bresult = o.a(c_3, f());
			} else if (j == a$a.search) {
				// 查询
				if (TextUtils.isEmpty(i))
					throw (new SpeechError(13, 30000));
				bresult = o.a(c_3, f(), i);
			}

			// Login yields no bytes, so only the other kinds treat a null result as error 5 or
			// pass the bytes to the listener.
			if (j != a$a.login) {
				if (bresult == null) {
					throw (new SpeechError(5, 30000));
				} else {
					if (p != null) {
						p.onData(bresult);
					}
				}
			}

			d();
		}

		super.a();
	}

	@Override
	protected void b() {
		super.b();
		// No onEnd when the listener is null or d is set.
		if (p != null && !d) {
			p.onEnd(h_2);
		}
	}

	/**
	 * 下载
	 * 
	 * @param listener
	 * @param url
	 */
	public void a(SpeechListener listener, String url) {
		this.p = listener;
		a(url);
		j = a$a.download;
		g();
	}

	/**
	 * 搜索
	 * 
	 * @param listener
	 * @param url
	 * @param keyword
	 *            搜索词
	 */
	public void a(SpeechListener listener, String url, String keyword) {
		this.p = listener;
		a(url);
		j = a$a.search;
		this.i = keyword;
		g();
	}

	/**
	 * 登录
	 * 
	 * @param listener
	 * @param userName
	 *            login name
	 * @param password
	 *            the password of the login name
	 * @param devinfo
	 */
	public void a(SpeechListener listener, String userName,
			String password, com.iflytek.b.b devinfo) {
		this.m = userName;
		this.n = password;
		this.p = listener;

		j = a$a.login;
		a(devinfo);
		g();
	}

	/**
	 * Sets the listener that will be called to notify upload events
	 * 
	 * @param listener
	 * @param url
	 * @param data
	 * @param key
	 */
	public void a(SpeechListener listener, String key, String url,
			byte[] data) {

		// Arguments run key, url, data, unlike the order in the javadoc.
		this.p = listener;
		a(url);
		this.l = key;
		this.k = data;
		j = a$a.upload;
		g();
	}

}
