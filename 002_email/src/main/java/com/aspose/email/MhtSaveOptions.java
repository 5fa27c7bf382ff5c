package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Provides methods and properties to set MHT format options for saving messages from MailMessage.
 
*/
public class MhtSaveOptions extends HeadersFormattingOptions
{
	/** 
	 Initializes a new instance of the MhtSaveOptions class.
	 
	 <p><pre><code language="application/x-java">
	// Create a folder named EmailSource in C: directory
	// and place some Email.msg file in EmailSource folder
	// Get the Email.msg file
	String eml = "C:/EmailSource/Email.mht";
	// Get the email message from Email.msg file
	global::Aspose.Email.MailMessage message = global::Aspose.Email.MailMessage.load(eml);
	// set MHT format options
	MhtSaveOptions saveOptions = new MhtSaveOptions();
	// Save as HTML file
	message.save("C:/EmailSource/Email Out_MHT.html", saveOptions);
	</code></pre></p>
	*/
	public MhtSaveOptions()
	{
		setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
		saveAttachments = true;
		this.savedHeaders = new List<>();
	}

	private TimeoutReachedHandler timeoutReachedHandler;
	/** 
	 Gets and sets the specified delegate.
	 
	 <p>This event is raised after the timeout is reached. {@link #getTimeout()} field holds the value of the time to check. If saving is not finished by the corresponding moment, the event is raised. You should supply a handler for this function if you specify a timeout period.</p><p> Use the timeout to avoid getting the endless cycle into the getter if the saving will not happen for some reason. You might not need the timeout in the stream property because there are only two parts to be saved, so it is impossible to have an endless cycle. However, the thirdparty parts may contain some unpredictable errors.</p><blockquote><em>Note:</em> To set the timeout value, use the {@link #getTimeout()} field and to specify a handler for this function, set the {@link #getTimeoutReachedHandler()}field.</blockquote><p><strong>Example</strong></p><p>This is the partial example for timeout. The full code is below, after the exception example.</p><p><pre><code language="application/x-java">
	// If during 3000 milliseconds each 10 seconds are received, the code will not hang infinitely and exit with an exception.
	MhtSaveOptions opt = new MhtSaveOptions();
	opt.setTimeout(3000);
	opt.setTimeoutReachedHandler(TimeoutReachedHandler);
	</code></pre><pre><code language="application/x-java">
	// This is the message representation method, it returns the line of some message about timeout.
	private void TimeoutReachedHandler(Object sender, EventArgs args)
	{
		System.Console.WriteLine("Timeout reached!");
	}
	</code></pre></p><p><pre><code language="application/x-java">
	// This is the message representation method, it returns the line of some message about timeout.
	private void TimeoutReachedHandler(Object sender, EventArgs args)
	{
		System.Console.WriteLine(new TimeoutExceededException("Timeout reached!"));
	}
	</code></pre></p><p>The following code demonstrates the usage of the Timeout and the TimeoutReachedHandler.</p>
	*/
	public final TimeoutReachedHandler getTimeoutReachedHandler()
	{
		return timeoutReachedHandler;
	}
	/** 
	 Gets and sets the specified delegate.
	 
	 <p>This event is raised after the timeout is reached. {@link #getTimeout()} field holds the value of the time to check. If saving is not finished by the corresponding moment, the event is raised. You should supply a handler for this function if you specify a timeout period.</p><p> Use the timeout to avoid getting the endless cycle into the getter if the saving will not happen for some reason. You might not need the timeout in the stream property because there are only two parts to be saved, so it is impossible to have an endless cycle. However, the thirdparty parts may contain some unpredictable errors.</p><blockquote><em>Note:</em> To set the timeout value, use the {@link #getTimeout()} field and to specify a handler for this function, set the {@link #getTimeoutReachedHandler()}field.</blockquote><p><strong>Example</strong></p><p>This is the partial example for timeout. The full code is below, after the exception example.</p><p><pre><code language="application/x-java">
	// If during 3000 milliseconds each 10 seconds are received, the code will not hang infinitely and exit with an exception.
	MhtSaveOptions opt = new MhtSaveOptions();
	opt.setTimeout(3000);
	opt.setTimeoutReachedHandler(TimeoutReachedHandler);
	</code></pre><pre><code language="application/x-java">
	// This is the message representation method, it returns the line of some message about timeout.
	private void TimeoutReachedHandler(Object sender, EventArgs args)
	{
		System.Console.WriteLine("Timeout reached!");
	}
	</code></pre></p><p><pre><code language="application/x-java">
	// This is the message representation method, it returns the line of some message about timeout.
	private void TimeoutReachedHandler(Object sender, EventArgs args)
	{
		System.Console.WriteLine(new TimeoutExceededException("Timeout reached!"));
	}
	</code></pre></p><p>The following code demonstrates the usage of the Timeout and the TimeoutReachedHandler.</p>
	*/
	public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		timeoutReachedHandler = value;
	}

	private int timeout = 3000;
	/** 
	 Gets and sets the value  of the timeout. 
	 
	 <p>Timeout is a value of the waiting interval at which the {@link com.aspose.email.MailMessage}'s saving finishes due to the timeout. The timeout mechanism exists within the Save method to avoid endless cycles.</p><blockquote><em>Note:</em>Use {@link #getTimeoutReachedHandler()} field to handle this exception</blockquote><p><strong>Example</strong></p><p><pre><code language="application/x-java">
	// This code will throw an exception 0 ms after the Counter overflows.
	global::Aspose.Email.MailMessage mailMessage = global::Aspose.Email.MailMessage.load("filename.eml");
	MhtSaveOptions opt = new MhtSaveOptions();
	opt.setTimeout(0);
	opt.setTimeoutReachedHandler(TimeoutReachedHandler);
	mailMessage.save("filename.mht",opt);
	</code></pre><pre><code language="application/x-java">
	private void TimeoutReachedHandler(Object sender, EventArgs args)
	{
		System.Console.WriteLine(new TimeoutExceededException("Timeout reached!"));
	}
	</code></pre></p><p>In the timeout example below, if during 3000 milliseconds each 10 seconds are received, the code will not hang infinitely and exit with an exception.</p>
	*/
	public final int getTimeout()
	{
		return timeout;
	}
	public final void setTimeout(int value)
	{
		timeout = value;
	}

	private int mhtFormatOptions = (int) MhtFormatOptions.WriteHeader | (int) MhtFormatOptions.WriteOutlineAttachments;
	/** 
	 Gets or sets the MHT format options.
	 
	 <p><strong>Mht Format Options</strong> - A combination of two or more options of the MhtFormatOptions enumeration; specifies the MHT format options to export messages from the OST format. </p>
	*/
	public final int getMhtFormatOptions()
	{
		return mhtFormatOptions;
	}
	public final void setMhtFormatOptions(int value)
	{
		mhtFormatOptions = value;
	}

	private boolean preserveOriginalBoundaries;
	/** 
	 Indicates if types of boundaries should be changed from MixedBody to AlternateBody
	 
	*/
	public final boolean getPreserveOriginalBoundaries()
	{
		return preserveOriginalBoundaries;
	}
	public final void setPreserveOriginalBoundaries(boolean value)
	{
		preserveOriginalBoundaries = value;
	}

	private boolean checkBodyContentEncoding;
	/** 
	 Indicates whether the encoding should be checked or not.
	 
	*/
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}

	private boolean saveAttachments;
	/** 
	 Gets or sets the save attachments property.
	 
	 <p><strong>Save Attachments</strong>: A Boolean value that indicates whether the attachments should be saved. </p><p>The default value is <strong>true</strong>. If this property is set to false, then all attachments are removed before saving.</p>
	*/
	public final boolean getSaveAttachments()
	{
		return saveAttachments;
	}
	public final void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}

	private boolean preserveOriginalDate = true;
	/** 
	 Gets or sets a value indicating whether message date should be preserved duration save operation. Default value is True.
	 
	*/
	public final boolean getPreserveOriginalDate()
	{
		return preserveOriginalDate;
	}
	public final void setPreserveOriginalDate(boolean value)
	{
		preserveOriginalDate = value;
	}

	private boolean skipInlineImages;
	/** 
	 Gets or sets the skip inline images.
	 
	 <p><strong>Skip Inline Images</strong> - A Boolean property value that indicates whether inline images should be skipped. </p>
	*/
	public final boolean getSkipInlineImages()
	{
		return skipInlineImages;
	}
	public final void setSkipInlineImages(boolean value)
	{
		skipInlineImages = value;
	}

	private boolean saveAllHeaders;
	/** 
	 A Boolean property value that indicates whether to save all header fields, user defined and all custom headers, or only those selected using the {@link #getSavedHeaders()} property.  Default value is false.
	 
	*/
	public final boolean getSaveAllHeaders()
	{
		return saveAllHeaders;
	}
	public final void setSaveAllHeaders(boolean value)
	{
		saveAllHeaders = value;
	}

	private final List<String> savedHeaders;
	/** 
	 Gets the list of headers to save.
	 
	*/
	public final java.util.List<String> getSavedHeaders()
	{
		return List.toJava(loadFormatTemplates());
	}
	List<String> loadFormatTemplates()
	{
		return savedHeaders;
	}

	final void invokeTimeoutReachedHandler(MailMessage message)
	{
		if (timeoutReachedHandler != null)
		{
			timeoutReachedHandler.invoke(message, null);
		}
	}

	private boolean extractHTMLBodyResourcesAsAttachments;
	public final boolean getExtractHTMLBodyResourcesAsAttachments()
	{
		return extractHTMLBodyResourcesAsAttachments;
	}
	public final void setExtractHTMLBodyResourcesAsAttachments(boolean value)
	{
		extractHTMLBodyResourcesAsAttachments = value;
	}
}
