/*
 * Sets the contract for balance sources: listener registration, a check triggered by a
 * BalanceEvent with optional strings, and the last known value.
 */
package com.dranovel.sip.balance.provider;

/**
 * Provider of the balance objects.
 */
public interface BalanceProvider
{
	public void addListener(BalanceListener listener);
	public void removeListener(BalanceListener listener);
	public void checkBalance(BalanceEvent event, String... auth);
	public String getBalance();
}
