package com.dranovel.sip.balance.provider;

/**
 * Interface for consuming balance values.
 */
public interface BalanceListener
{
	/**
	 * This method is called when balance has changed.
	 * 
	 * @param balance - new balance value
	 */
	public void onBalanceChanged(String balance);
}
