/*
 * Empty class that serves as both an ActivationHandler and a RateHandler.
 */
package com.dranovel.sip.activation;

import com.dranovel.sip.balance.rate.RateHandler;

public class OperatorCodeActivationHandler implements ActivationHandler, RateHandler
{
}
