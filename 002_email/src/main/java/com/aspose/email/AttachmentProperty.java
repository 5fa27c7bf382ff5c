package com.aspose.email;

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
	private com.aspose.email.internal.helpers.Uri uri;

	/**
	 * Gets attachment URI.
	 * 
	 * @return URI value internal representation
	 */
	com.aspose.email.internal.helpers.Uri uriValue()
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
		return com.aspose.email.internal.helpers.Uri.toUri(uriValue());
	}

	/**
	 * Sets attachment URI and clears the binary content.
	 * @param value URI to set
	 * 
	 */
	void setUriValue(com.aspose.email.internal.helpers.Uri value)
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
		setUriValue(com.aspose.email.internal.helpers.Uri.fromUri(value));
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
		getParameters().addItem(StringConstant.KIND_FIVE);
		getParameters().addItem(VCardKeyword.defaultKeyword);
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
	
	AttachmentProperty(com.aspose.email.internal.helpers.Uri uri)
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
		this(com.aspose.email.internal.helpers.Uri.fromUri(uri));
	}

	AttachmentProperty(ParameterList parameters, com.aspose.email.internal.helpers.Uri uri)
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
		this(parameters, com.aspose.email.internal.helpers.Uri.fromUri(uri));
	}

	/**
	 * Sets the value of the property.
	 * @param value The string representation of the property value.
	 */
	@Override
	protected void setValue(String value)
	{
		if (getParameter(HeaderItem.token07) != null)
		{
			try
			{
				binary = com.aspose.email.internal.helpers.Base64Encoder.decode(value);
			}
			catch(IOException e)
			{
                            
			}
		}
		else
		{
			try
			{
				uri = new com.aspose.email.internal.helpers.Uri(value, 0);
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
				return com.aspose.email.internal.helpers.Base64Encoder.encode(binary);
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
			com.aspose.email.internal.helpers.ArrayCopier.copy(Array.boxing(getBinary()), 0, Array.boxing(data), 0, getBinary().length);
			
			HeaderItem firstParameter = getParameter(StringDecoder.decode(new byte[]{}));
			
			if (firstParameter == null)
			{
				firstParameter = getParameter(StringDecoder.decode(new byte[]{}));
			}

			String firstValue = firstParameter != null ? firstParameter.getValue() : StringDecoder.decode(new byte[]{});
			HeaderItem secondParameter = getParameter(StringDecoder.decode(new byte[]{}));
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
