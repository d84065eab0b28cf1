/*
 * ActivationHandler with a no-argument and a boolean constructor, and no fields.
 */
package com.dranovel.sip.activation;

public class SdkActivationHandler implements ActivationHandler
{
	public SdkActivationHandler()
	{
	}

	public SdkActivationHandler(boolean option)
	{
	}
}
