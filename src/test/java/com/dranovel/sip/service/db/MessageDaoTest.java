/*
 * Checks MessageDao and NotificationDao on a messages database seeded with two contacts and five
 * messages. It covers conversation rows with day separators, unread counts and contact counts,
 * marking a conversation read, and the row counts that deletes return, including calls on a closed
 * or null database.
 */
package com.dranovel.sip.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranovel.sip.VippieApplication;
import com.dranovel.sip.service.chat.Contact;
import com.dranovel.sip.service.chat.ConversationSummary;
import com.voipswitch.messaging.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest
{
	private final Contact ann = new Contact("ann@chat.example");
	private SQLiteDatabase db;

	@Before
	public void setUp()
	{
		db = new MessageDatabase(VippieApplication.getContext()).getWritableDatabase();
		db.execSQL("INSERT INTO hub_contact (name, jid) VALUES ('Ann', 'ann@chat.example'), ('Bob', 'bob@chat.example')");
		// Message 1 carries an xmpp: prefix yet is expected in Ann's conversation, and Bob's
		// message 5 has status 2 unlike the others.
		db.execSQL("INSERT INTO xmpp_messages (id, address, body, status, date) VALUES "
				+ "(1, 'xmpp:ann@chat.example', 'see you', 0, '2026-12-02 08:00:00'), "
				+ "(2, 'ann@chat.example', 'bye', 0, '2026-12-01 10:00:00'), "
				+ "(3, 'ann@chat.example', 'hi', 0, '2026-12-01 09:00:00'), "
				+ "(4, 'bob@chat.example', 'hello', 0, '2026-12-01 11:00:00'), "
				+ "(5, 'bob@chat.example', 'seen', 2, '2026-12-01 12:00:00')");
	}

	@Test
	public void conversationGivesASeparatorRowADayAndItsMessagesInTimeOrder()
	{
		List<String> rows = new ArrayList<String>();
		try (Cursor cursor = MessageDao.getConversation(db, ann))
		{
			while (cursor.moveToNext())
			{
				String day = cursor.getString(cursor.getColumnIndexOrThrow("TimeSeparator"));
				// Separator rows carry a day in TimeSeparator; message rows have it null and are
				// read as name and body.
				rows.add(day != null ? day : cursor.getString(cursor.getColumnIndexOrThrow("Name")) + ": "
						+ cursor.getString(cursor.getColumnIndexOrThrow("MessageBody")));
			}
		}
		// Days ascend, and within a day messages ascend by time although their ids run the other
		// way: 3, then 2, then 1 on the next day.
		assertEquals(List.of("2026-12-01", "Ann: hi", "Ann: bye", "2026-12-02", "Ann: see you"), rows);
	}

	@Test
	public void summaryCountsUnreadMessagesAndTheirContacts()
	{
		ConversationSummary summary = NotificationDao.getConversationSummary(db);
		assertEquals(3, summary.getUnreadCount());
		assertEquals(2, summary.getContactsCount());
		// A null database is expected to give a null summary instead of an exception.
		assertNull(NotificationDao.getConversationSummary(null));
	}

	@Test
	public void markedConversationLeavesTheSummary()
	{
		// Marking Ann's conversation read is expected to leave Bob's single unread message as the
		// whole summary.
		MessageDao.markConversationRead(db, ann);
		ConversationSummary summary = NotificationDao.getConversationSummary(db);
		assertEquals(1, summary.getUnreadCount());
		assertEquals(1, summary.getContactsCount());
		assertEquals("Bob", summary.getName());
	}

	@Test
	public void deletesReturnTheRowsRemoved()
	{
		// Message 2 is stored under Ann's address, so a Message with id 2 and Bob's address
		// deletes nothing: both the id and the address must match.
		assertEquals(0, MessageDao.deleteMessage(db, new Message(2, "bob@chat.example")));
		assertEquals(1, MessageDao.deleteMessage(db, new Message(2, "ann@chat.example")));
		assertEquals(1, MessageDao.deleteConversation(db, ann));
		db.close();
		// Once the database is closed, and also when it is null, deletes are expected to throw
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> MessageDao.deleteConversation(db, ann));
		assertThrows(IllegalStateException.class, () -> MessageDao.deleteMessage(null, new Message(4, "bob@chat.example")));
	}
}
