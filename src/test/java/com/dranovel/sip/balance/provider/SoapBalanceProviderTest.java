/*
 * Runs the balance provider that BalanceManager selects against a local SoapService holding one
 * subscriber. It checks registration and enquiry results, the registry's choices, and that an
 * unknown account or an unreachable service keeps the last balance. setUp adds the test's listener
 * and tearDown removes it, because the provider comes from a shared singleton and would otherwise
 * keep listeners from earlier tests.
 */
package com.dranovel.sip.balance.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dranovel.sip.R;
import com.dranovel.sip.TestSupport;
import com.dranovel.sip.VippieApplication;
import com.dranovel.sip.activation.NoActivationHandler;
import com.dranovel.sip.balance.BalanceManager;
import com.dranovel.sip.balance.ComponentRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.SoapService;

@RunWith(RobolectricTestRunner.class)
public class SoapBalanceProviderTest
{
	private final SoapService service = new SoapService();
	private final List<String> balances = new ArrayList<String>();
	private final BalanceListener listener = balances::add;
	private BalanceProvider provider;

	@Before
	public void setUp() throws Exception
	{
		service.start();
		provider = BalanceManager.getInstance().getBalanceProvider();
		provider.addListener(listener);
		TestSupport.setAccount("447700900001");
		service.putSubscriber("447700900001", "15.75");
	}

	@After
	public void tearDown()
	{
		provider.removeListener(listener);
		service.stop();
	}

	@Test
	public void registrationReportsTheAccountsBalance() throws Exception
	{
		// Registering makes SipManager see REGISTERED and ask this same provider to check with
		// ON_REGISTRATION; the SOAP call completes within finishTasks.
		VippieApplication.register();
		TestSupport.finishTasks();
		System.out.println("Balance after registration: " + balances);
		assertEquals(List.of("15.75"), balances);
	}

	@Test
	public void registryHandsOutTheSelectedComponents()
	{
		ComponentRegistry registry = BalanceManager.getInstance();
		// getInstance is expected to return one shared registry each time.
		assertSame(registry, BalanceManager.getInstance());
		assertTrue(registry.getBalanceProvider() instanceof SoapBalanceProvider);
		assertTrue(registry.getActivationHandler() instanceof NoActivationHandler);
		// No account or storage handler is configured, so both getters give null.
		assertNull(registry.getAccountHandler());
		assertNull(registry.getStorageHandler());
	}

	@Test
	public void balanceEnquiryPassesTheBalanceToListeners() throws Exception
	{
		// Overwrites the balance set in setUp, so only 3.20 is expected to reach listeners.
		service.putSubscriber("447700900001", "3.20");
		provider.checkBalance(BalanceEvent.ON_FINISH_CALL);
		TestSupport.finishTasks();
		assertEquals(List.of("3.20"), balances);
		assertEquals("3.20", provider.getBalance());
	}

	/** Checks the balance, makes the change, checks again: the first balance stays. */
	private void balanceStaysAfter(Runnable change) throws Exception
	{
		provider.checkBalance(BalanceEvent.ON_FINISH_CALL);
		TestSupport.finishTasks();
		// change runs between the two checks, and afterwards the list must still hold only the
		// 15.75 from the first check.
		change.run();
		provider.checkBalance(BalanceEvent.ON_FINISH_CALL);
		TestSupport.finishTasks();
		assertEquals(List.of("15.75"), balances);
		assertEquals("15.75", provider.getBalance());
	}

	@Test
	public void anotherResultCodeLeavesTheBalance() throws Exception
	{
		// For an account the service does not know, the service answers with a non-success result,
		// which must not replace the balance.
		balanceStaysAfter(() -> TestSupport.setAccount("unknown"));
	}

	@Test
	public void unreachableServiceShowsTheErrorAndLeavesTheBalance() throws Exception
	{
		// With the service stopped, the second call fails; the provider is expected to show the
		// server error text as a toast.
		balanceStaysAfter(service::stop);
		assertEquals(VippieApplication.getContext().getString(R.string.regstate_server_error),
				ShadowToast.getTextOfLatestToast());
	}
}
