/*
 * Content line that holds an attachment either as bytes decoded from Base64 or as a Uri reference.
 * setValue parses the text into one of the two forms, and getValue turns the stored form back into
 * text, preferring the Uri. getName builds an Attachment from whichever form is present. toString
 * writes the name, parameters, ':' and value through LineWrapBuilder, which folds the line every
 * 75 characters of text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class EncodedAttachmentProperty extends ContentLine 
{
	/**
	 * Decoded payload. It stays null when the value is held as a Uri or when Base64 decoding
	 * failed.
	 */
	private byte[] rawBytes;
	
	public byte[] getRawBytes()
	{
		return rawBytes;
	}
	
	/**
	 * Uri form of the value, returned by hasSeparator. When it is non-null, getValue and getName
	 * take the reference path.
	 */
	private Uri decodedText;
	
	public Uri hasSeparator()
	{
		return decodedText;
	}
	public EncodedAttachmentProperty()
	{
		super(textConstantCapP);
	}
	
	public EncodedAttachmentProperty(ParameterList parameters, String value)
	{
		super(textConstantCapP, parameters);
		setValue(value);
	}
	
	public EncodedAttachmentProperty(byte[] rawBytes)
	{
		super(textConstantCapP);
		getParameters().addItem(StringConstant.KIND_FIVE);
		getParameters().addItem(VCardKeyword.defaultKeyword);
		this.rawBytes = rawBytes;
	}

	public EncodedAttachmentProperty(ParameterList parameters, byte[] rawBytes)
	{
		super(textConstantCapP, parameters);
		this.rawBytes = rawBytes;
	}

	public EncodedAttachmentProperty(Uri decodedText)
	{
		super(textConstantCapP);
		this.decodedText = decodedText;
	}
	
	@Override
	protected void setValue(String value)
	{
		// The presence of the HeaderItem.token07 parameter decides whether the text is Base64 data
		// or a Uri. A decode or parse failure is swallowed and leaves the field unchanged.
		if (getParameter(HeaderItem.token07) != null)
		{
			try
			{
				rawBytes = Base64Encoder.decode(value);
			}
			catch (RuntimeException e)
			{
			}	
		}
		else
		{
			try
			{
				decodedText = new Uri(value, 0);
			}
			catch (Exception exc)
			{
			}
		}
	}
	
	@Override
	protected String getValue()
	{
		// The Uri takes precedence over bytes. With neither set the result is null, which toString
		// writes through ParamValues.toStringOrEmpty.
		if (hasSeparator() != null)
		{
			return decodedText.toString();
		}
		else if (getRawBytes() != null)
		{
			try
			{
				return Base64Encoder.encode(rawBytes);
			}
			catch (RuntimeException e)
			{
				return null;
			}	
		}
		
		return null;
	}
	
	final Attachment getName() {
		
	    HeaderItem name;
	    // The second name lookup runs only when the first one found nothing and there is no Uri.
	    if((name = getParameter(StringDecoder.decode(new byte[]{}))) == null && hasSeparator() == null) {
	        name = getParameter(StringDecoder.decode(new byte[]{}));
	    }
	    
	    String nm = (name != null) ? name.getValue(): StringDecoder.decode(new byte[]{}) ;
	            
	    name = getParameter(StringDecoder.decode(new byte[]{}));
	    String contentType = (name == null) ? null : name.getValue();
	            
	    Attachment atch = null;
	    
        // A Uri yields a ReferenceAttachment, and the content type is applied only when that
        // parameter is present and non-empty.
        if (hasSeparator() != null) {
            atch = new ReferenceAttachment(hasSeparator());
            atch.setName(nm);
            if (!StringHelper.isNullOrEmpty(contentType))            	
                atch.setContentType(new ContentType(contentType));

        }
        else {        	
        	// With no bytes, the attachment gets an empty buffer rather than a null stream.
        	byte[] buf = (getRawBytes() != null)?new byte[getRawBytes().length]:new byte[0];
        	
            if(getRawBytes() != null){
            	ArrayCopier.copy(Array.boxing(getRawBytes()), 0, Array.boxing(buf), 0, buf.length);
            }
            atch = new Attachment(new MemoryStream(buf), nm, contentType);
        }        	
	            
	    return atch;
    }
	
	@Override 
	public String toString() {
	    // All pieces go through one builder, so the fold counter runs across the name, parameters
	    // and value together.
	    LineWrapBuilder builder = new LineWrapBuilder();
	    builder.appendFolded(getName2());
	    if (getParameters() != null)
	        builder.appendFolded(getParameters().toString());
	    builder.appendFolded(":");
	    builder.appendFolded(ParamValues.toStringOrEmpty((Object) getValue()));
	    // Appended raw so that the final piece is never split or counted toward a fold.
	    builder.appendRaw(ParamValues.EMPTY);
	    return builder.getBuilder().toString();
	}
	
	/**
	 * Wraps text so that each line carries at most 75 characters, adding a break string after each
	 * full line.
	 */
	private static class LineWrapBuilder
	{
		private final TextBuffer builder = new TextBuffer();
		/**
		 * Starts at 1 and is reset to 1, so a fold comes after 75 chars. Example: 200 chars of
		 * text are split 75, 75, 50.
		 */
		private int lineLength = 1;
		
		public final TextBuffer getBuilder()
		{
			return builder;
		}
		
		public final void appendFolded(String text)
		{
			for (int i = 0; i < text.length();)
			{
				int cnt = 76 - lineLength;
				if (i + cnt > text.length())
				{
					cnt = text.length() - i;
				}
				builder.append(StringHelper.substring(text, i, cnt));
				i += cnt;
				lineLength += cnt;
				if (lineLength >= 76)
				{
					// The break string itself is not counted in lineLength.
					builder.append(StringDecoder.decode(new byte[]{}));
					lineLength = 1;
				}
			}
		}
		
		public final void appendRaw(String text)
		{
			builder.append(text);
		}
	}
}
