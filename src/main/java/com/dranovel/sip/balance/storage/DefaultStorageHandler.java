/*
 * StorageHandler implementation that declares no fields or methods of its own.
 */
package com.dranovel.sip.balance.storage;

public class DefaultStorageHandler implements StorageHandler
{
}
