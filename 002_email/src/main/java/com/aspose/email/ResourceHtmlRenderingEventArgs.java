package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Provides data for the event raised while a resource of a message is rendered to HTML.
 * A handler can give the path the resource is written to, a caption, or the content to use for the resource.
 */
public class ResourceHtmlRenderingEventArgs extends EventArgs
{
	private String pathToResourceFile;
	private String caption;
	private Stream resourceStream;

	/**
	 * Initializes a new instance of the ResourceHtmlRenderingEventArgs class.
	 */
	public ResourceHtmlRenderingEventArgs()
	{
	}

	/**
	 * Gets or sets the path of the file the resource is written to.
	 */
	public final String getPathToResourceFile()
	{
		return pathToResourceFile;
	}

	public final void setPathToResourceFile(String value)
	{
		pathToResourceFile = value;
	}

	/**
	 * Gets or sets the caption written for the resource.
	 */
	public final String getCaption()
	{
		return caption;
	}

	public final void setCaption(String value)
	{
		caption = value;
	}

	/**
	 * Gets the content to use for the resource instead of its own, or null.
	 */
	final Stream getResourceStream()
	{
		return resourceStream;
	}

	/**
	 * Sets the content to use for the resource instead of its own.
	 */
	public final void setResourceStream(InputStream value)
	{
		resourceStream = value == null ? null : Stream.fromJava(value);
	}
}
