package com.iflytek.msc.f;

/**
 * Stand-in for the iFlytek speech SDK's data session kinds.
 */
public enum a$a {
	upload, login, download, search
}
