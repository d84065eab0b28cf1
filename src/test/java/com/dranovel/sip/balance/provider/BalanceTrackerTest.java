/*
 * Runs BalanceTracker against a local CommandServer and checks two things: a balance fetched for
 * the account in the settings reaches listeners in its formatted form, and parseBalance applies
 * its formatting rules.
 */
package com.dranovel.sip.balance.provider;

import static org.junit.Assert.assertEquals;

import com.dranovel.sip.R;
import com.dranovel.sip.TestSupport;
import com.dranovel.sip.VippieApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.CommandServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceTrackerTest
{
	private final BalanceTracker tracker = new BalanceTracker();

	@Test
	public void commandServerBalanceReachesListeners() throws Exception
	{
		String setting = VippieApplication.getContext().getString(R.string.command_server);
		CommandServer server = new CommandServer();
		// Listens on the port part of the host:port setting, the same string that the command
		// client splits.
		server.start(Integer.parseInt(setting.split(":")[1]));
		server.putBalance("alice", "12,5 EUR");
		List<String> balances = new ArrayList<String>();
		tracker.addListener(balances::add);
		try
		{
			TestSupport.setAccount("alice");
			tracker.checkBalance(BalanceEvent.ON_REGISTRATION);
			TestSupport.finishTasks();
			// The second check, for bob, who has no stored balance, must call no listener and
			// leave alice's balance in place.
			TestSupport.setAccount("bob");
			tracker.checkBalance(BalanceEvent.ON_REGISTRATION);
			TestSupport.finishTasks();
		}
		finally
		{
			server.stop();
		}
		assertEquals(List.of("12.50"), balances);
		assertEquals("12.50", tracker.getBalance());
	}

	@Test
	public void parseBalanceRules()
	{
		// A comma becomes a decimal point with two places and the currency word is dropped;
		// unparseable, empty or null input gives 0.00.
		assertEquals("3.50", tracker.parseBalance("3,5 EUR"));
		assertEquals("4.00", tracker.parseBalance("4"));
		assertEquals("0.00", tracker.parseBalance("none"));
		assertEquals("0.00", tracker.parseBalance(""));
		assertEquals("0.00", tracker.parseBalance(null));
	}
}
