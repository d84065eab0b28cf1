/*
 * Marker interface with no members, implemented by the rate handlers.
 */
package com.dranovel.sip.balance.rate;

public interface RateHandler
{
}
