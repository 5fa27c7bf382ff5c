/*
 * Manages a sequence of target storages cloned from a source PersonalStorage. A target is cloned
 * to a file on first request, then handed off and replaced on each rotate. The integer state
 * counts rotations, supplies the index in the target name as state - 1, and is checked against 3
 * by isReady. Both rotate and close raise StorageProcessed on the source with the current target
 * and its name before disposing it.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageSession
{
	private final PersonalStorage storage;
	private PersonalStorage cachedStorage;
	private PackedValue handler;	
	
	private final String name;
	private final long id;
	private final Dictionary<Long, Long> formatMap;
	
	private int state;
	
	public StorageSession(long id, String name, PersonalStorage storage)
	{
		this.state = 0;
		this.id = id;
		this.name = name;
		this.storage = storage;		
		// A source of format 0 maps four keys to themselves, and any other format maps only 290;
		// this map is passed to cloneToFile.
		if(storage.getFormat() == 0)
		{
			this.formatMap = new Dictionary<Long, Long>();
			formatMap.addItem(290L, 290L); 
			formatMap.addItem(32866L, 32866L); 
			formatMap.addItem(32834L, 32834L); 
			formatMap.addItem(32802L, 32802L); 
		}
		else
		{
			this.formatMap = new Dictionary<Long, Long>();
			formatMap.addItem(290L, 290L);				
		}
		
	}
	
	public final long getId()
	{
		return id;
	}

	public final Dictionary<Long, Long> getFormatMap()
	{
		return formatMap;
	}	
	
	/**
	 * Gets the target storage, creating it on first use.
	 * @return Target storage.
	 */
	public final PersonalStorage getOrCreateStorage()
	{
		if (cachedStorage != null)
			return cachedStorage;
		
		// Cloned once per state; repeated calls return the same instance until rotate clears it.
		cachedStorage = storage.cloneToFile(buildStorageName(), formatMap);
		
		return cachedStorage;
	}
	
	public final PackedValue getHandler()
	{
		return handler;
	}	
	
	public final void setHandler(PackedValue value)
	{
		handler = value;
	}
	
	/**
	 * Gets name of the target storage.
	 * @return Name of the target storage.
	 */
	private String buildStorageName()
	{
		// The numeric argument is state - 1: -1 before any rotate, 0 after the first one.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.name, this.state - 1 });
	}	
	
	public final boolean isReady()
	{
		// Ready only at state 3, and only when the source's encryption kind is 1, or is 0 while
		// LicenseValidator reports status 0.
		if (state == 3)
		{
			final int licenseStatus = storage.getEncryptionKind();
			if (licenseStatus == 1)
				return true;
			else if ((licenseStatus == 0) && (LicenseValidator.getLicenseStatus() == 0))
				return true;
		}
		return false;		
	}
	
	public final void rotate()
	{
		if (cachedStorage != null)
		{
			this.storage.raiseStorageProcessed(new StorageProcessedEventArgs(cachedStorage, buildStorageName()));
			cachedStorage.dispose();
		}
		cachedStorage = null;
		
		this.state += 1;
	}
	
	public final void close()
	{
		// Unlike rotate, close neither clears cachedStorage nor advances state.
		if (cachedStorage != null)
		{
			storage.raiseStorageProcessed(new StorageProcessedEventArgs(cachedStorage, buildStorageName()));
			
			cachedStorage.dispose();
		}
	}
}
