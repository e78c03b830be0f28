package com.iflytek.b;

/**
 * Stand-in for the iFlytek speech SDK's device info, which goes with a sign-in.
 */
public class b {
}
