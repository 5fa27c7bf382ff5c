package com.aspose.email.system;

/**
 * The base of event data; {@link #Empty} carries none.
 */
public class EventArgs {

	public static final EventArgs Empty = new EventArgs();

	public EventArgs() {
	}
}
