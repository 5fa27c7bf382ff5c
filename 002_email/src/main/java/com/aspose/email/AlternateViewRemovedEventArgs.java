package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides data for the event raised when an alternate view is removed from a collection.
 */
class AlternateViewRemovedEventArgs extends EventArgs
{
	private final AlternateView alternateView;

	AlternateViewRemovedEventArgs(AlternateView alternateView)
	{
		this.alternateView = alternateView;
	}

	/**
	 * Gets the removed alternate view.
	 */
	final AlternateView getAlternateView()
	{
		return alternateView;
	}
}
