package com.iflytek.msc.c;

/**
 * Stand-in for the iFlytek speech SDK's session states: a session starts at init, does its work
 * at start and is over at exit.
 */
public enum c$a {
	init, start, exit
}
