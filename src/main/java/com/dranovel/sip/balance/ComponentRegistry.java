/*
 * Gives callers access to the balance provider and the account, storage and activation handlers
 * without naming their concrete classes; BalanceManager supplies the instances.
 */
package com.dranovel.sip.balance;

import com.dranovel.sip.balance.storage.StorageHandler;
import com.dranovel.sip.balance.account.AccountHandler;
import com.dranovel.sip.activation.ActivationHandler;
import com.dranovel.sip.balance.provider.BalanceProvider;

/**
 * Facade for components, that can vary depending on specific implementation.
 */
public interface ComponentRegistry
{
	public BalanceProvider getBalanceProvider();
	public AccountHandler getAccountHandler();	
	public StorageHandler getStorageHandler();
	public ActivationHandler getActivationHandler();	
}
