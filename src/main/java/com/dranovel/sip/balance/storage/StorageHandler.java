/*
 * Marker interface with no members, implemented by the storage handler.
 */
package com.dranovel.sip.balance.storage;

public interface StorageHandler
{
}
