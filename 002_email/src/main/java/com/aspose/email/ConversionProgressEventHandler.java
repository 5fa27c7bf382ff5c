package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 Represents the method that handles the progress events of a message conversion.
*/
public abstract class ConversionProgressEventHandler
	extends MulticastDelegate
{
	/**
	 Handles a progress event of the conversion.
	 @param e The progress of the conversion.
	*/
	public abstract void invoke(ProgressEventHandlerInfo e);
}
