/*
 * Checks the Porta and Vps balance providers. Porta takes the balance from registration header
 * lines and registers again after a call. Vps asks the app's shared SIP client and gets an answer
 * only once the client is registered.
 */
package com.dranovel.sip.balance.provider;

import static org.junit.Assert.assertEquals;

import com.dranovel.sip.TestSupport;
import com.dranovel.sip.VippieApplication;
import com.voipswitch.sip.SipClient;
import com.voipswitch.sip.SipClientListener;
import com.voipswitch.sip.SipClientState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SipBalanceProvidersTest
{
	private final List<String> balances = new ArrayList<String>();

	@Test
	public void portaRegistrationLineGivesTheBalance()
	{
		PortaBalanceProvider provider = new PortaBalanceProvider();
		provider.addListener(balances::add);
		// Only the PortaBilling line counts: available-funds 12.5 and currency USD become "12.50
		// USD", and the second check, which has no such line, adds nothing.
		provider.checkBalance(BalanceEvent.ON_REGISTRATION, "Expires: 3600",
				"PortaBilling: available-funds:12.5 currency:USD");
		provider.checkBalance(BalanceEvent.ON_REGISTRATION, "Expires: 3600");
		assertEquals(List.of("12.50 USD"), balances);
		assertEquals("12.50 USD", provider.getBalance());
	}

	@Test
	public void portaFinishedCallRegistersAgain() throws Exception
	{
		List<SipClientState> states = new ArrayList<SipClientState>();
		// Listening on the app's shared client lets the provider's unregister and register show up
		// as two state changes in that order.
		VippieApplication.getSipManager().getSipClient().addListener(new SipClientListener()
		{
			public void onBalance(SipClient client, String content) {}

			public void onMessage(SipClient client, String content) {}

			public void onStateChanged(SipClient client, SipClientState state)
			{
				states.add(state);
			}
		});
		new PortaBalanceProvider().checkBalance(BalanceEvent.ON_FINISH_CALL);
		TestSupport.finishTasks();
		assertEquals(List.of(SipClientState.UNREGISTERED, SipClientState.REGISTERED), states);
	}

	@Test
	public void vpsReportsTheFormattedBalanceOnceRegistered() throws Exception
	{
		SipClient client = VippieApplication.getSipManager().getSipClient();
		// The client passes this text to onBalance listeners when asked; the provider is expected
		// to report it to listeners as 7.25 while keeping the raw text as its balance.
		client.setServerBalance("7,25 USD");
		VpsBalanceProvider provider = new VpsBalanceProvider(client);
		List<String> other = new ArrayList<String>();
		provider.addListener(balances::add);
		provider.addListener(other::add);
		// The client throws when asked for a balance before registration, so no listener hears
		// anything yet.
		provider.checkBalance(BalanceEvent.ON_FINISH_CALL);
		assertEquals(List.of(), balances);
		// Registering through the app sets the shared client to REGISTERED, after which the same
		// check reaches both listeners.
		VippieApplication.register();
		TestSupport.finishTasks();
		provider.checkBalance(BalanceEvent.ON_FINISH_CALL);
		assertEquals(List.of("7.25"), balances);
		assertEquals(List.of("7.25"), other);
		assertEquals("7,25 USD", provider.getBalance());
	}
}
