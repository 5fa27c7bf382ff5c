package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the StorageProcessing event of a {@link PersonalStorage}.
 */
public abstract class StorageProcessingEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, StorageProcessingEventArgs e);
}
