/*
 * ActivationHandler implementation that declares no fields or methods of its own.
 */
package com.dranovel.sip.activation;

public class BasicActivationHandler implements ActivationHandler
{
}
