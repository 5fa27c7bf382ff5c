package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Renders a hyperlink when the HTML body of a message is turned into text.
 */
public abstract class HyperlinkRenderingCallback extends MulticastDelegate
{
	/**
	 * Renders the hyperlink.
	 *
	 * @param source The HTML text of the hyperlink element.
	 * @return The text written in place of the hyperlink.
	 */
	public abstract String invoke(String source);
}
