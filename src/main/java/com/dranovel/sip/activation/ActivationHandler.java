/*
 * Marker interface with no members, implemented by the activation handlers.
 */
package com.dranovel.sip.activation;

public interface ActivationHandler
{
}
