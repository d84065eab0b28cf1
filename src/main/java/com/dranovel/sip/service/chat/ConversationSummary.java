/*
 * Built only through fromCursor, which copies seven named columns of the cursor's current row into
 * private fields that the getters then return unchanged.
 */
package com.dranovel.sip.service.chat;

import android.database.Cursor;

/**
 * The unread messages of all conversations, as NotificationDao selects them: a contact and a
 * message of theirs, how many messages are unread and from how many contacts.
 */
public class ConversationSummary {
	private String name;
	private String jid;
	private byte[] avatar;
	private String lastMessage;
	private String date;
	private int unreadCount;
	/**
	 * How many distinct contacts the unread messages come from.
	 */
	private int contactsCount;

	/**
	 * The cursor must already be positioned on a row; if any of the seven column names is missing,
	 * getColumnIndexOrThrow throws IllegalArgumentException.
	 */
	public static ConversationSummary fromCursor(Cursor cursor) {
		ConversationSummary summary = new ConversationSummary();
		summary.name = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
		summary.jid = cursor.getString(cursor.getColumnIndexOrThrow("Jid"));
		summary.avatar = cursor.getBlob(cursor.getColumnIndexOrThrow("Avatar"));
		summary.lastMessage = cursor.getString(cursor.getColumnIndexOrThrow("LastMessage"));
		summary.date = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
		summary.unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("UnreadCount"));
		summary.contactsCount = cursor.getInt(cursor.getColumnIndexOrThrow("ContactsCount"));
		return summary;
	}

	public String getName() {
		return name;
	}

	public String getJid() {
		return jid;
	}

	/**
	 * Hands out the stored array itself, so a caller's changes to it show in later calls.
	 */
	public byte[] getAvatar() {
		return avatar;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public String getDate() {
		return date;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public int getContactsCount() {
		return contactsCount;
	}
}
