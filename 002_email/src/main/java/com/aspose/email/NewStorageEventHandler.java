/*
 * Subclasses implement invoke to receive a sender and its NewStorageEventArgs.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

public abstract class NewStorageEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, NewStorageEventArgs e);
}
