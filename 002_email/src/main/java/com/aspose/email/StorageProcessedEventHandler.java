package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the StorageProcessed event of a {@link PersonalStorage}.
 */
public abstract class StorageProcessedEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, StorageProcessedEventArgs e);
}
