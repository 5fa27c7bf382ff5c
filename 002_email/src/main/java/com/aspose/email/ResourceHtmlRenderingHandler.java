package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handles the rendering of a resource of a message when the message is saved as HTML.
 */
public abstract class ResourceHtmlRenderingHandler extends MulticastDelegate
{
	/**
	 * Handles the rendering of the resource.
	 *
	 * @param sender The resource (an attachment or linked resource) being rendered.
	 * @param e The event data, which the handler may fill in.
	 */
	public abstract void invoke(Object sender, ResourceHtmlRenderingEventArgs e);
}
