/*
 * Keeps the app's context and its single SipManager in static fields set by onCreate, which must
 * run before any static getter, register or unregister is used.
 */
package com.dranovel.sip;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The application: holds the SIP manager and the account the user put in the app's settings.
 */
public class VippieApplication extends Application
{
	private static Context context;
	private static SipManager sipManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		sipManager = new SipManager();
	}

	public static Context getContext()
	{
		return context;
	}

	public static SipManager getSipManager()
	{
		return sipManager;
	}

	public static Account getAccount()
	{
		// Builds a new Account from the default settings on each call, so a changed user name
		// takes effect at once; an unset key gives a null name.
		return new Account(PreferenceManager.getDefaultSharedPreferences(context)
				.getString(Account.USERNAME, null));
	}

	public static void register()
	{
		sipManager.register(getAccount());
	}

	public static void unregister()
	{
		sipManager.unregister();
	}
}
