package com.aspose.email;

import com.aspose.email.internal.b.au;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

import java.net.URI;

/**
 * Represents the ATTACH property of a calendar component.
 */
public class AttachmentProperty extends CalendarProperty
{
	/**
	 * Attachment binary content.
	 * Setting it clears the attachment URI.
	 */
	private byte[] binary;
	
	/**
	 * Gets attachment binary content.
	 * @return the binary
	 */
	public byte[] getBinary()
	{
		return binary;
	}

	/**
	 * Sets attachment binary content and clears the attachment URI.
	 * @param value the binary to set
	 */
	public void setBinary(byte[] value)
	{
		binary = value;
		uri = null;
	}

	/**
	 * Attachment URI.
	 * Setting it clears the binary content.
	 */
	private au uri;

	/**
	 * Gets attachment URI.
	 * 
	 * @return URI value internal representation
	 */
	au uriValue()
	{
		return uri;
	}

	/**
	 * Gets attachment URI.
	 * 
	 * @return URI
	 */
	public URI getUri()
	{
		return au.a(uriValue());
	}

	/**
	 * Sets attachment URI and clears the binary content.
	 * @param value URI to set
	 * 
	 */
	void setUriValue(au value)
	{
		uri = value;
		binary = null;
	}

	/**
	 * Sets attachment URI and clears the binary content.
	 * @param value URI to set
	 */
	public void setUri(URI value)
	{
		setUriValue(au.a(value));
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 */
	public AttachmentProperty()
	{
		super(ATTACHMENT);
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 * @param parameters Initial parameters collection.
	 * @param value Initial property value.
	 */
	public AttachmentProperty(ParameterList parameters, String value)
	{
		super(ATTACHMENT, parameters);
		setValue(value);
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 * @param binary The binary content.
	 */
	public AttachmentProperty(byte[] binary)
	{
		super(ATTACHMENT);
		getParameters().add(nt.D);
		getParameters().add(ayq.z);
		this.binary = binary;
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 * @param parameters Initial parameters collection.
	 * @param binary The binary content.
	 */
	public AttachmentProperty(ParameterList parameters, byte[] binary)
	{
		super(ATTACHMENT, parameters);
		this.binary = binary;
	}
	
	AttachmentProperty(au uri)
	{
		super(ATTACHMENT);
		this.uri = uri;
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 * @param uri The URI of the external reference to attachment content.
	 */
	public AttachmentProperty(URI uri)
	{
		this(au.a(uri));
	}

	AttachmentProperty(ParameterList parameters, au uri)
	{
		super(ATTACHMENT, parameters);
		this.uri = uri;
	}

	/**
	 * Initializes a new instance of the {@link AttachmentProperty} class.
	 * @param parameters Initial parameters collection.
	 * @param uri The URI of the external reference to attachment content.
	 */
	public AttachmentProperty(ParameterList parameters, URI uri)
	{
		this(parameters, au.a(uri));
	}

	/**
	 * Sets the value of the property.
	 * @param value The string representation of the property value.
	 */
	@Override
	protected void setValue(String value)
	{
		if (getParameter(CalendarParameter.ENCODING) != null)
		{
			try
			{
				binary = com.aspose.email.internal.b.h.i(value);
			}
			catch(IOException e)
			{
                            
			}
		}
		else
		{
			try
			{
				uri = new au(value, 0);
			}
			catch(Exception e)
			{
                            
			}
		}
	}

	/**
	 * Generates the ical string representation of the value of the property.
	 * @return The string representation of the value of the property.
	 */
	@Override
	protected String getValue()
	{
		if (uriValue() != null)
		{
			return uri.toString();
		}

		if (getBinary() != null)
		{
			try
			{
				return com.aspose.email.internal.b.h.a(binary);
			}
			catch(IOException ex)
			{
			}
		}

		return null;
	}

	/**
	 * Converts the calendar property into an attachment.
	 * @return An attachment created from the property content.
	 */
	Attachment toAttachment()
	{
		Attachment result = null;

		if (getBinary() != null)
		{
			byte[] data = new byte[getBinary().length];
			com.aspose.email.internal.b.d.a(Array.boxing(getBinary()), 0, Array.boxing(data), 0, getBinary().length);
			
			CalendarParameter firstParameter = getParameter(StringDecoder.decode(new byte[]{}));
			
			if (firstParameter == null)
			{
				firstParameter = getParameter(StringDecoder.decode(new byte[]{}));
			}

			String firstValue = firstParameter != null ? firstParameter.getValue() : StringDecoder.decode(new byte[]{});
			CalendarParameter secondParameter = getParameter(StringDecoder.decode(new byte[]{}));
			if (secondParameter == null)
			{
				result = new Attachment(new MemoryStream(data), firstValue);
			}
			else
			{
				result = new Attachment(new MemoryStream(data), firstValue, secondParameter.getValue());
			}
		}

		return result;
	}

}
