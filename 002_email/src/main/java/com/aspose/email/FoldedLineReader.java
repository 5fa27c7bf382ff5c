package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

/**
*	A stream reader that properly reads folded header lines.
*
*/
class FoldedLineReader extends MultipartReader
{

	/**
	Create a folded line reader instance for the given stream
	*/
	public FoldedLineReader(Stream stream)
	{
		super(stream);
	}
	
	final String prime()
	{
		return super.readHeaderName();
	}
	final byte[] readRemainder()
	{
		return super.readHeaderValue();
	}

	/**
	*	Returns the current byte.
	*
	*/
	final byte isHeaderSeparatorAhead()
	{
		return this.currentByte;
	}
	final byte[] skipUtf8Bom()
	{
		if (this.isEndOfStream())
		{
			return null;
		}

		if ((this.currentByte & 0xFF) == 0x3A) // :
		{
			// skip the colon
			this.advance();
		}

		// skip whitespace
		while ((this.currentByte & 0xFF) == 0x20)
		{
			this.advance();
		}

		if ((this.currentByte & 0xFF) == 0x9) // TAB
		{
			// TAB line folding - we remove the whitespace
			this.advance();
		}
		
		this.markPosition = this.position;
		this.capture = null;
		int length = 0;

		while (true)
		{
			if ((this.currentByte & 0xFF) == 0xD /*CR*/ || (this.currentByte & 0xFF) == 0xA /*LF*/)
			{
				// Stop at a line break unless it is escaped by a preceding '='
				if ((this.position > 0 && (char)(this.buffer[this.position - 1] & 0xFF) != 0x3D))
				{
					break;
				}
				// Line break is escaped for folding
				length = this.skipLineBreak();

				if (this.isEndOfStream())
				{
					break;
				}
				length = 0;
			}
			if (this.isEndOfStream())
			{
				break;
			}
			this.advance();
		}
		
		if (this.capture != null)
		{
			if (this.position - length > this.markPosition)
			{
				this.capture.write(this.buffer, this.markPosition, (this.position - this.markPosition) - length);
			}

			// Trim the line break bytes that were already captured
			else
			{
				int remove = length - (this.position - this.markPosition);
				if (remove > 0)
				{
					if (this.capture.getLength() >= remove)
					{
						this.capture.setLength(this.capture.getLength() - remove);
					}
				}
			}

			byte[] decoded = this.capture.toArray();
			this.capture.close();
			return decoded;
		}
		else if (this.position - length >= this.markPosition)
		{
			if (this.buffer != null)
			{
				byte[] decoded = new byte[(this.position - length) - this.markPosition];
				ArrayCopier.copy(Array.boxing(this.buffer), this.markPosition, Array.boxing(decoded), 0, decoded.length);
				return decoded;
			}
		}
		else
		{
			return new byte[] { };
		}
			
		return new byte[0];
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

	@Override
	protected void releaseResources(boolean disposing)
	{
		super.releaseResources(disposing);
	}

	@Override
	protected String readHeaderName()
	{
		return super.readHeaderName();
	}

	@Override
	protected byte[] readHeaderValue()
	{
		return super.readHeaderValue();
	}

	@Override
	protected int skipLineBreak()
	{
		return super.skipLineBreak();
	}

	@Override
	void advance()
	{
		super.advance();
	}
}
