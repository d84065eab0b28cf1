// Stand-in for the SIP SDK's registration states.
package com.voipswitch.sip;

public enum SipClientState
{
	REGISTERED,
	UNREGISTERED
}
