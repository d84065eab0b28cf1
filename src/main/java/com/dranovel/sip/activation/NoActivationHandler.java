/*
 * ActivationHandler with no members; the registry tests expect this one selected.
 */
package com.dranovel.sip.activation;

public class NoActivationHandler implements ActivationHandler
{
}
