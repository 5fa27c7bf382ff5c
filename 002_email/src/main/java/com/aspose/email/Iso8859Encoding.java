package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ad.Decoder;
import com.aspose.email.internal.ad.Encoder;
import com.aspose.email.system.exceptions.ArgumentException;

class Iso8859Encoding extends TextEncoding implements Cloneable 
{
	
	private final TextEncoding primary;
	private final TextEncoding fallback;
	
	/** 
	 Initializes a new instance of the ISO8859 class with the specified code page.
	 Encoding uses the ISO code page, decoding uses the matching Windows code page.
	 
	 @param codePage The code page.
	*/
	public Iso8859Encoding(int codePage) 
	{
		super(codePage);

		switch (codePage)
		{
			case 28591:
				primary = CodePageUtils.getEncodingByCodePage(codePage);
				fallback = CodePageUtils.getEncodingByCodePage(1252);
			    break;
		    case 28599:
		    	primary = CodePageUtils.getEncodingByCodePage(codePage);
		    	fallback = CodePageUtils.getEncodingByCodePage(1254);
		        break;
		    default:
		        throw new ArgumentException();
		    }
	}

	/** 
	 Creates a deep clone of the object.
	*/
	@Override
	public Object deepClone() 
	{ 
		try 
		{
			return super.clone(); 
		} 
		catch (CloneNotSupportedException e) 
		{
			return super.deepClone(); 
		}
	}
	
	/** 
	 Returns number of bytes required to encode the specified string.
	 
	 @param chars Characters to be encoded.
	 @return number of bytes required to encode the specified string.
	*/	
	@Override
	public int getByteCount(String chars)
	{
		return primary.getByteCount(chars);
	}
	
	/** 
	 Returns number of bytes required to encode the specified array of characters.
	 
	 @param chars Characters to be encoded.
	 @return number of bytes required to encode the specified array of characters.
	*/
	@Override
	public int getByteCount(char[] chars)
	{
		return primary.getByteCount(chars);
	}
	
	/** 
	 Calculates the number of bytes produced by encoding a range of characters.
	 
	 @param chars Array of characters.
	 @param index The index to start reading from the array.
	 @param count The number of characters to encode.
	 @return the number of bytes produced by encoding the specified range.
	*/
	@Override
	public int getByteCount(char[] chars, int index, int count) 
	{
		return primary.getByteCount(chars, index, count);
	}

	/** 
	 Encodes a range of characters into a byte array.
	 
	 @param chars The characters to encode.
	 @param index The index in chars from which to start encoding.
	 @param count The number of characters to encode.
	 @param bytes The array of bytes to encode into.
	 @param start The byte offset at which to begin writing the encoded data.
	 @return the number of bytes written.
	*/
	@Override
	public int getBytes(char[] chars, int index, int count, byte[] bytes,
			int start) 
	{
		return primary.getBytes(chars, index, count, bytes, start);
	}

	/** 
	 Encodes a range of characters of a string into a byte array.
	 
	 @param s The string that contains the characters to encode.
	 @param index The index in s from which to start encoding.
	 @param count The number of characters to encode.
	 @param bytes The array of bytes to encode into.
	 @param start The byte offset at which to begin writing the encoded data.
	 @return the number of bytes written.
	*/
	@Override
	public int getBytes(String s, int index, int count, byte[] bytes,
			int start) 
	{
		return primary.getBytes(s, index, count, bytes, start);
	}

	/** 
	 Calculates the number of characters produced by decoding a range of bytes.
	 
	 @param bytes Array of bytes.
	 @param index The index to start reading from the array.
	 @param count The number of bytes to decode.
	 @return number of characters produced by decoding the specified range.
	*/
	@Override
	public int getCharCount(byte[] bytes, int index, int count) 
	{
		return fallback.getCharCount(bytes, index, count);
	}

	/** 
	 Decodes a range of bytes into a set of characters.
	 
	 @param bytes Bytes to be decoded.
	 @param index The index to start decoding from the byte sequence.
	 @param count The number of bytes to decode.
	 @param chars Output array.
	 @param charIndex The index in the character array to begin writing output.
	 @return the number of characters written into the output array.
	*/
	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars,
			int charIndex) 
	{
		return fallback.getChars(bytes, index, count, chars, charIndex);
	}
	
	/** 
	 Returns the decoder of the encoding.
	 
	 @return returns decoder of the current charset
	*/
	@Override
	public Decoder getDecoder() 
	{
		return fallback.getDecoder();
	}

	/** 
	 Returns the encoder of the encoding.
	 
	 @return returns encoder of the current charset
	*/
	@Override
	public Encoder getEncoder() 
	{
		return primary.getEncoder();
	}

	/** 
	 Returns the maximum number of bytes produced by encoding the specified number of characters.
	 
	 @param count Number of characters.
	 @return Number of bytes required.
	*/
	@Override
	public int getMaxByteCount(int count) 
	{
		return primary.getMaxByteCount(count);
	}

	/** 
	 Returns the maximum number of characters produced by decoding the specified number of bytes.
	 
	 @param count Number of bytes.
	 @return Number of characters required.
	*/
	@Override
	public int getMaxCharCount(int count) 
	{
		return fallback.getMaxCharCount(count);
	}

	/** 
	 Returns byte order mark.
	 
	 @return a byte array containing the prefix
	*/
	@Override
	public byte[] getPreamble()
	{
		return primary.getPreamble();
	}

	/** 
	 Decodes string from byte array.
	 
	 @param bytes Byte data to decode.
	 @param index Start index.
	 @param count Byte count.
	 @return the decoded string.
	*/
	@Override
	public String getString(byte[] bytes, int index, int count) 
	{
		return fallback.getString(bytes, index, count);
	}

	/** 
	 Returns the code page of the encoding.
	 
	 @return the code page.
	*/
	@Override
	public int getCodePage()
	{
		return primary.getCodePage();
	}
	
	/** 
	 Returns the body name of the current encoding.
	*/	
	@Override
	public String getBodyName() 
	{
		return primary.getBodyName();
	}
	
	/** 
	 Gets a value indicating whether the current encoding can be used by browser or news client to display content
	*/
	@Override
	public boolean isBrowserDisplay()
	{
		return primary.isBrowserDisplay();
	}
	
	/** 
	 Gets a human-readable description of the current encoding.
	*/
	@Override
	public String getEncodingName()
	{
		return primary.getEncodingName();
	}

	/** 
	 Returns the web name of the current encoding.
	*/
	@Override
	public String getWebName()
	{
		return CodePageUtils.getWebName(primary);
	}
	
	/** 
	 Returns the mail name of the current encoding.
	*/
	@Override
	public String getMailName()
	{
		return CodePageUtils.getMailName(primary);
	}

	/** 
	 Returns code page of current encoding.
	*/
	@Override
	public int getWindowsCodePage()
	{
		return CodePageUtils.getCodePage(primary);
	}
	

}
