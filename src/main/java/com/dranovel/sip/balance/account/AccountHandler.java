/*
 * Marker interface with no members, implemented by the account handlers.
 */
package com.dranovel.sip.balance.account;

public interface AccountHandler
{
}
