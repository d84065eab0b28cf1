/*
 * Builds one unread-message summary across all contacts from a single query and returns it as a
 * ConversationSummary. It returns null when the handle is null or the query throws. Only the first
 * cursor row is read, and the cursor is closed before returning.
 */
package com.dranovel.sip.service.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.voipswitch.util.Logger;
import com.dranovel.sip.service.chat.ConversationSummary;

public class NotificationDao {
	public static ConversationSummary getConversationSummary(final SQLiteDatabase db) {
		Cursor cursor = null;
		ConversationSummary notification = null;
		// The outer select uses aggregates without GROUP BY, so SQLite returns exactly one row
		// even when nothing matches; in that case UnreadCount is NULL and ContactsCount is 0.
		// Messages flagged by markConversationRead (bit 2) are left out.
		final String notificationQuery = " SELECT " +
				"     c.name        AS Name, " +
				"     c.jid         AS Jid, " +
				"     c.avatar      AS Avatar, " +
				"     t.Body        AS LastMessage, " +
				"     t.Date        AS Date, " +
				"     sum(t.Unread) AS UnreadCount, " +
				"     count(DISTINCT c.jid)  AS ContactsCount " +
				"FROM hub_contact c " +
				" JOIN ( " +
				"  SELECT m.address, count(status) AS UnRead , m.body AS Body, m.date AS Date " +
				"   FROM xmpp_messages m " +
				"   WHERE (m.status & ? = 0) AND (m.status & ? = 0) " +
				"   GROUP BY m.address, m.body, m.date " +
				"   ORDER BY m.date " +
				" ) t ON t.address = c.jid ";

		if (db != null) {
			try {					
				// only messages that have neither status bit 1 nor status bit 2 set
				cursor = db.rawQuery(notificationQuery, new String[] { String.valueOf(1),   String.valueOf(2) });
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						notification = ConversationSummary.fromCursor(cursor);
					}
				}				
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
			finally {
				if (cursor != null) cursor.close();
			}
		} else {
			Logger.error("getNotification failed! db handle is null");
		}

		return notification;		
	}	
}
