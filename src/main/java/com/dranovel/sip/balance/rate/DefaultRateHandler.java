/*
 * RateHandler implementation that declares no fields or methods of its own.
 */
package com.dranovel.sip.balance.rate;

public class DefaultRateHandler implements RateHandler
{
}
