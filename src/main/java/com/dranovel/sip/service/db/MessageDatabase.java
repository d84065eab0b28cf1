package com.dranovel.sip.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The messages database that MessageDao and NotificationDao query. Dates are stored as text
 * that SQLite's date() reads, such as "2026-12-16 10:00:00".
 */
public class MessageDatabase extends SQLiteOpenHelper {
	public MessageDatabase(Context context) {
		super(context, "messages.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE xmpp_messages (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, "
				+ "body TEXT, status INTEGER NOT NULL DEFAULT 0, date TEXT, folder INTEGER)");
		db.execSQL("CREATE TABLE hub_contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_id INTEGER, "
				+ "name TEXT, jid TEXT, presence INTEGER, presence_text TEXT, avatar_hash INTEGER, avatar BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
