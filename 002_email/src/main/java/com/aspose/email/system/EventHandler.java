package com.aspose.email.system;

/**
 * Handles an event raised by sender with data e.
 */
public abstract class EventHandler<TEventArgs extends EventArgs> extends MulticastDelegate {

	public abstract void invoke(Object sender, TEventArgs e);
}
