/*
 * Builds a single process-wide set of balance, account, storage, activation, settings and rate
 * components, and hands four of them out through ComponentRegistry. Each create method switches on
 * a constant written into the code, so the choice is fixed at build time. The current constants
 * give a SoapBalanceProvider, a NoActivationHandler, a DefaultSettingsHandler and a
 * DefaultRateHandler, with null for the account and storage handlers. Every component is built
 * once, in the private constructor, on the first getInstance call.
 */
package com.dranovel.sip.balance;

import com.dranovel.sip.VippieApplication;
import com.dranovel.sip.balance.storage.DefaultStorageHandler;
import com.dranovel.sip.balance.storage.StorageHandler;
import com.dranovel.sip.balance.account.AccountHandler;
import com.dranovel.sip.balance.account.DefaultAccountHandler;
import com.dranovel.sip.balance.account.PortaAccountHandler;
import com.dranovel.sip.balance.rate.DefaultRateHandler;
import com.dranovel.sip.balance.rate.RateHandler;
import com.dranovel.sip.balance.settings.AlternateSettingsHandler;
import com.dranovel.sip.balance.settings.DefaultSettingsHandler;
import com.dranovel.sip.balance.settings.SettingsHandler;
import com.dranovel.sip.balance.provider.BalanceProvider;
import com.dranovel.sip.balance.provider.BalanceTracker;
import com.dranovel.sip.balance.provider.PortaBalanceProvider;
import com.dranovel.sip.balance.provider.SoapBalanceProvider;
import com.dranovel.sip.balance.provider.VpsBalanceProvider;
import com.dranovel.sip.activation.ActivationHandler;
import com.dranovel.sip.activation.ApiCallActivationHandler;
import com.dranovel.sip.activation.BasicActivationHandler;
import com.dranovel.sip.activation.NoActivationHandler;
import com.dranovel.sip.activation.OperatorCodeActivationHandler;
import com.dranovel.sip.activation.SdkActivationHandler;
import com.dranovel.sip.activation.SmsActivationHandler;

/**
 * Central factory.
 * Clients can switch between component implementations here.
 */
public class BalanceManager implements ComponentRegistry
{
	private BalanceProvider provider;
	private AccountHandler accountHandler;
	private StorageHandler storageHandler;
	private ActivationHandler activationHandler;
	private SettingsHandler	settingsHandler;
	private RateHandler rateHandler;
	
	/**
	 * Created lazily on the first getInstance call and never replaced afterwards.
	 */
	private static ComponentRegistry instance = null;
	
	public static ComponentRegistry getInstance()
	{
		// Locking on the class object keeps the null check and the construction together, so
		// concurrent first callers end up sharing one instance.
		synchronized (BalanceManager.class)
		{
			if (instance == null)
				instance = new BalanceManager();			
		}
		return instance;
	}
	
	private BalanceManager()
	{
		provider = createBalanceProvider();
		accountHandler = createAccountHandler();
		storageHandler = createStorageHandler();
		// The activation handler must exist before createRateHandler runs, because that method's
		// case 4 reads it back through getActivationHandler; in the opposite order that branch
		// would get null.
		activationHandler = createActivationHandler();
		settingsHandler = createSettingsHandler();
		rateHandler = createRateHandler();
	}
	
	public BalanceProvider getBalanceProvider()
	{
		return provider;
	}

	public AccountHandler getAccountHandler()
	{
		return accountHandler;
	}
	
	public StorageHandler getStorageHandler()
	{
		return storageHandler;
	}
	
	public ActivationHandler getActivationHandler()
	{
		return activationHandler;
	}

	private BalanceProvider createBalanceProvider()
	{
		// Constant 4 selects SoapBalanceProvider. Case 1 would need
		// VippieApplication.getSipManager() to be ready when the singleton is first built.
		switch (4)
		{
			case 1:
				return  new VpsBalanceProvider(VippieApplication.getSipManager().getSipClient());			
			case 2:
				return new BalanceTracker();			
			case 3:				
				return new PortaBalanceProvider();
			case 4:
				return new SoapBalanceProvider();
			default:
				return null;
		}
	}

	private AccountHandler createAccountHandler()
	{
		// Constant 0 matches no case, so getAccountHandler returns null and callers must allow for
		// that.
		switch (0)
		{
			case 1:
				return new PortaAccountHandler(VippieApplication.getSipManager().getSipClient());
			case 2:
				return new DefaultAccountHandler();
			default:
				return null;
		}
	}
	
	private StorageHandler createStorageHandler()
	{
		// Constant 0 falls to the default, so getStorageHandler returns null.
		switch (0)
		{
			case 1:
				return new DefaultStorageHandler();
			default:
				return null;	
		}
	}

	
	private ActivationHandler createActivationHandler()
	{
		// Constant 0 falls to the default, which is NoActivationHandler.
		switch (0) 
		{
		case 1:
			return new BasicActivationHandler();
		case 2:
			return new SdkActivationHandler();
		case 3:
			return new SdkActivationHandler(true);
		case 4:
			return new OperatorCodeActivationHandler();
		case 5:
			return new ApiCallActivationHandler();
		case 6:
			return new SmsActivationHandler();
		default:
			return new NoActivationHandler();
		}
	}
	
	private SettingsHandler createSettingsHandler()
	{
		switch(0)
		{
			case 4:
				return new AlternateSettingsHandler();
			default:
				return new DefaultSettingsHandler();
		}
	}
	
	private RateHandler createRateHandler()
	{
		switch(0)
		{
			case 4:
				// Reuses the activation handler as the rate handler. The cast only succeeds when
				// createActivationHandler chose case 4 (OperatorCodeActivationHandler); otherwise
				// it throws ClassCastException.
				return (OperatorCodeActivationHandler) getActivationHandler();
			default:
				return new DefaultRateHandler();
		}
	}
	
}
