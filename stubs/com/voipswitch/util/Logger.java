// Stand-in for the SIP SDK's logger: writes to the Android log.
package com.voipswitch.util;

import android.util.Log;

public final class Logger
{
	private static final String TAG = "Sip";

	public static void debug(String message)
	{
		Log.d(TAG, message);
	}

	public static void error(String message)
	{
		Log.e(TAG, message);
	}

	public static void exception(String message, Throwable throwable)
	{
		Log.e(TAG, message, throwable);
	}
}
