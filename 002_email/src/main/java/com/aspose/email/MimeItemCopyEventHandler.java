/*
 * Subclasses implement invoke to receive a sender and its MimeItemCopyEventArgs.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

public abstract class MimeItemCopyEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, MimeItemCopyEventArgs e);
}
