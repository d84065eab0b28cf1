// Stand-in for the SIP SDK's listener interface.
package com.voipswitch.sip;

public interface SipClientListener
{
	public void onBalance(SipClient client, String content);

	public void onMessage(SipClient client, String content);

	public void onStateChanged(SipClient client, SipClientState state);
}
