package com.dranovel.sip;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class TestSupport
{
	/** Lets the app's AsyncTasks finish, then runs what they posted to the main thread. */
	public static void finishTasks() throws Exception
	{
		FutureTask<Void> last = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(90, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts the account's user name in the app's settings. */
	public static void setAccount(String username)
	{
		PreferenceManager.getDefaultSharedPreferences(VippieApplication.getContext()).edit()
				.putString(Account.USERNAME, username).commit();
	}
}
