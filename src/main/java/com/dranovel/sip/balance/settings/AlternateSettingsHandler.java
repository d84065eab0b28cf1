/*
 * SettingsHandler implementation that declares no fields or methods of its own.
 */
package com.dranovel.sip.balance.settings;

public class AlternateSettingsHandler implements SettingsHandler
{
}
