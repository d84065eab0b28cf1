/*
 * AccountHandler implementation that declares no fields or methods of its own.
 */
package com.dranovel.sip.balance.account;

public class DefaultAccountHandler implements AccountHandler
{
}
