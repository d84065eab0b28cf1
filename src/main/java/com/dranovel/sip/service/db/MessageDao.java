package com.dranovel.sip.service.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.voipswitch.messaging.Message;
import com.voipswitch.util.Logger;
import com.dranovel.sip.service.chat.Contact;

/**
 * Each public method calls ensureOpen first, so a null or closed handle throws
 * IllegalStateException before any SQL runs.
 */
public class MessageDao {
	/**
	 * Returns an open cursor the caller must close, or null if the query throws; the exception is
	 * only logged. Both UNION ALL branches must keep the same 17 columns in the same order. SQLite
	 * sorts NULL lowest, so TimeSeparator DESC puts each day's separator row before that day's
	 * messages, which MessageDate then puts in time order.
	 */
	public static Cursor getConversation(final SQLiteDatabase db, final Contact contact) {
		ensureOpen(db);
		Cursor cursor = null;
		// One separator row per day, followed by that day's messages joined with their contact
		final String messageQuery = "SELECT * " +
				"FROM (  SELECT   0           AS MessageId, " +
				"  NULL        AS MessageAddress, " +
				"  NULL        AS MessageBody, " +
				"  NULL        AS MessageStatus, " +
				"  m.date        AS MessageDate, " +
				"  NULL        AS MessageFolder, " +
				"  0           AS _id, " +
				"  0           AS Id, " +
				"  0           AS AccountId, " +
				"  NULL        AS Name, " +
				"  NULL        AS Jid, " +
				"  NULL        AS Presence, " +
				"  NULL        AS PresenceText, " +
				"  0           AS AvatarHash, " +
				"  NULL        AS Avatar, " +
				"  date(m.date)    AS TimeSeparator, " +
				"  date(m.date)    AS SortOrder " +
				" FROM xmpp_messages m " +
				" WHERE m.address = ? OR m.address = ? " +
				" GROUP BY date(m.date) " +
				" UNION ALL " +
				" SELECT   m.id           AS MessageId, " +
				"  m.address      AS MessageAddress, " +
				"  m.body         AS MessageBody, " +
				"  m.status       AS MessageStatus, " +
				"  m.date         AS MessageDate, " +
				"  m.folder       AS MessageFolder, " +
				"  c._id          AS _id, " +
				"  c._id          AS Id, " +
				"  c.account_id   AS AccountId, " +
				"  c.name         AS Name, " +
				"  c.jid          AS Jid, " +
				"  c.presence     AS Presence, " +
				"  c.presence_text AS PresenceText, " +
				"  c.avatar_hash   AS AvatarHash, " +
				"  c.avatar        AS Avatar, " +
				"  NULL            AS TimeSeparator, " +
				"  date(m.date)    AS SortOrder " +
				" FROM xmpp_messages m " +
				" JOIN hub_contact c ON (m.address = c.jid OR m.address = 'xmpp:' || c.jid) " +
				" WHERE m.address = ? OR m.address = ? " +
				") t " +
				"ORDER BY  t.SortOrder ASC, t.TimeSeparator DESC, t.MessageDate ASC "; 


		try {												
			final String jid = contact.getJid();
			// the address is matched both with and without the "xmpp:" prefix
			final String xmppJid = String.format("%s%s", "xmpp:", jid);

			// The four arguments fill the two placeholder pairs, one pair per branch. For example,
			// "user@host" gives "user@host" and "xmpp:user@host".
			cursor = db.rawQuery(messageQuery, new String[] { jid, xmppJid,  jid, xmppJid });

		} catch (final Exception e) {
			Logger.error(String.format("Getting coversation for %s failed!", contact));
		}

		return cursor;
	}		
	
	
	/**
	 * Precondition for every query here: the handle must be non-null and open.
	 */
	private static void ensureOpen(final SQLiteDatabase db) {
		if (db == null || (db.isOpen() == false)) throw new IllegalStateException("MessageDAO: sanity check failed!");

	}

	/**
	 * Sets bit 2 and keeps the bits already in status. Only rows whose address equals the bare jid
	 * are updated. NotificationDao skips messages with bit 2 set, so after this they are no longer
	 * counted.
	 */
	public static void markConversationRead(final SQLiteDatabase db, final Contact contact) {
		ensureOpen(db);
		final ContentValues values = new ContentValues();
		values.put("status", Integer.valueOf(2));
		db.execSQL("UPDATE xmpp_messages SET status=status|? WHERE address=?",
				new String[]{String.valueOf(2), contact.getJid()});
	}

	/**
	 * Returns the number of rows deleted. Both id and address must match, so the result is 0 if
	 * the message's address differs from the stored one.
	 */
	public static int deleteMessage(final SQLiteDatabase db, final Message message) {
		ensureOpen(db);
		return db.delete("xmpp_messages", "id = ? AND address = ?", new String[] { String.valueOf(message.getId()), message.getAddress()});
	}

	/**
	 * Removes every message whose address equals the bare jid and returns how many were removed.
	 */
	public static int deleteConversation(final SQLiteDatabase db, final Contact contact) {
		ensureOpen(db);
		return db.delete("xmpp_messages", "address = ?", new String[] { contact.getJid()});
	}

}
