package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 Represents an action run on cancellation or retried by an operation.
*/
abstract class CancellationCallback
	extends MulticastDelegate
{
	public abstract void invoke();
}
