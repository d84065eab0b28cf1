package com.dranovel.sip.service.chat;

/**
 * A chat contact, known by its jid.
 */
public class Contact {
	private final String jid;

	public Contact(String jid) {
		this.jid = jid;
	}

	public String getJid() {
		return jid;
	}

	@Override
	public String toString() {
		return jid;
	}
}
