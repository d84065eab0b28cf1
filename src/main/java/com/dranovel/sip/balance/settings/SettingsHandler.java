/*
 * Marker interface with no members, implemented by both settings handlers.
 */
package com.dranovel.sip.balance.settings;

public interface SettingsHandler
{
}
