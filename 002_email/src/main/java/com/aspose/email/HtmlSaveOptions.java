package com.aspose.email;

/**
 * Encapsulates options which customize creation of HTML files
 */
public class HtmlSaveOptions extends HeadersFormattingOptions {

	private int htmlFormatOptions = HtmlFormatOptions.None;

	private boolean checkBodyContentEncoding;

	private ResourceHtmlRenderingHandler resourceHtmlRenderingHandler;

	private int resourceRenderingMode = 1;

	private boolean useRelativePathToResources;

	private String resourceBasePath;

	public HtmlSaveOptions() {
		setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
	}

	/**
	 * Gets a value indicates which formatting options to use. You can set the
	 * flag value by binary ORing the required Html Format Options For more
	 * information see {@link com.aspose.email.HtmlFormatOptions}
	 * 
	 * @see #setHtmlFormatOptions(int)
	 * 
	 * @return the htmlFormatOptions
	 */
	public final int getHtmlFormatOptions() {
		return htmlFormatOptions;
	}

	/**
	 * Sets a value indicates which formatting options to use. You can set the
	 * flag value by binary ORing the required Html Format Options. For more
	 * information see {@link com.aspose.email.HtmlFormatOptions}
	 * 
	 * @see #getHtmlFormatOptions()
	 * 
	 * @param value
	 *            the htmlFormatOptions to set
	 */
	public final void setHtmlFormatOptions(int value) {
		htmlFormatOptions = value;
	}

	/**
	 * Gets a value indicates whether Encoding of message's Body is checked.
	 * 
	 * @see #setCheckBodyContentEncoding(boolean value)
	 * 
	 * @return the isCheckBodyContentEncoding
	 */
	public final boolean getCheckBodyContentEncoding() {
		return checkBodyContentEncoding;
	}

	/**
	 * Sets a value indicates whether Encoding of message's Body is checked.
	 * 
	 * @see #getCheckBodyContentEncoding
	 * 
	 * @param value
	 *            Encoding of message's Body is checked.
	 */
	public final void setCheckBodyContentEncoding(boolean value) {
		checkBodyContentEncoding = value;
	}

	/**
	 * Gets a reference to an object which allows custom handling of resource
	 * rendering.
	 * 
	 * @see #setResourceHtmlRenderingHandler(ResourceHtmlRenderingHandler)
	 * 
	 * @return the resourceHtmlRenderingHandler
	 */
	public final ResourceHtmlRenderingHandler getResourceHtmlRenderingHandler() {
		return resourceHtmlRenderingHandler;
	}

	/**
	 * Sets a reference to an object which allows custom handling of resource
	 * rendering.
	 * 
	 * @see #getResourceHtmlRenderingHandler()
	 * 
	 * @param value
	 *            reference to the resourceHtmlRenderingHandler to set
	 */
	public final void setResourceHtmlRenderingHandler(
			ResourceHtmlRenderingHandler value) {
		resourceHtmlRenderingHandler = value;
	}

	/**
	 * Gets a value indicating how resources should be handled during the
	 * save/render operation.
	 * 
	 * @see #setResourceRenderingMode(int)
	 * 
	 * @return the resourceRenderingMode
	 */
	public final int getResourceRenderingMode() {
		return resourceRenderingMode;
	}

	/**
	 * Sets a value indicating how resources should be handled during the
	 * save/render operation.
	 * 
	 * @see #getResourceRenderingMode()
	 * 
	 * @param value
	 *            a value of the ResourceHtmlRenderingMode enumeration indicating
	 *            what dealing with linked resources should be performed.
	 */
	public final void setResourceRenderingMode(int value) {
		resourceRenderingMode = value;
	}

	/**
	 * Indicates whether LinkedResource's ContentLocation should be interpreted
	 * as a relative path to the LinkedResource. The default value is false.
	 * 
	 * @see #setUseRelativePathToResources(boolean)
	 * 
	 * @return the useRelativePathToResources
	 */
	public final boolean getUseRelativePathToResources() {
		return useRelativePathToResources;
	}

	/**
	 * Set useRelativePathToResources to true if you use paths relative to the
	 * LinkedResource.
	 * 
	 * @see #getUseRelativePathToResources()
	 * 
	 * @param useRelativePathToResources
	 *            the useRelativePathToResources to set
	 */
	public final void setUseRelativePathToResources(
			boolean useRelativePathToResources) {
		this.useRelativePathToResources = useRelativePathToResources;
	}

	/**
	 * Allows custom handling of resource rendering.
	 * 
	 * @param linkedResource
	 *            Linked resource which should be processed.
	 * @param renderingEventArgs
	 *            arguments of the event.
	 */
	void invokeRenderingHandler(AttachmentBase linkedResource,
			ResourceHtmlRenderingEventArgs renderingEventArgs) {
		if (resourceHtmlRenderingHandler != null) {
			resourceHtmlRenderingHandler.invoke(linkedResource,
					renderingEventArgs);
		}
	}

	/**
	 * Gets base path which is a prefix for adding to link to the linked
	 * resources.
	 * 
	 * @see #setResourceBasePath
	 * 
	 * @return base path which points to the location of the HTML file
	 */
	final String loadFormatTemplates() {
		return resourceBasePath;
	}

	/**
	 * Sets base path which is a prefix for adding to link to the linked
	 * resources.
	 * 
	 * @see #loadFormatTemplates
	 * 
	 * @param resourceBasePath
	 *            the resourceBasePath to set
	 */
	final void setResourceBasePath(String resourceBasePath) {
		this.resourceBasePath = resourceBasePath;
	}

	private boolean extractHTMLBodyResourcesAsAttachments;

	public final boolean getExtractHTMLBodyResourcesAsAttachments() {
		return extractHTMLBodyResourcesAsAttachments;
	}

	public final void setExtractHTMLBodyResourcesAsAttachments(boolean value) {
		extractHTMLBodyResourcesAsAttachments = value;
	}

	private int timeout = 3000;

	public final int getTimeout() {
		return timeout;
	}

	public final void setTimeout(int value) {
		timeout = value;
	}

	private TimeoutReachedHandler timeoutReachedHandler;

	public final TimeoutReachedHandler getTimeoutReachedHandler() {
		return timeoutReachedHandler;
	}

	public final void setTimeoutReachedHandler(TimeoutReachedHandler value) {
		timeoutReachedHandler = value;
	}

	final void invokeTimeoutReachedHandler(MailMessage message) {
		if (timeoutReachedHandler != null) {
			timeoutReachedHandler.invoke(message, null);
		}
	}

}
