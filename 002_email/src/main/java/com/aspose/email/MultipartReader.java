/*
 * Splits a MIME multipart body into header name/value pairs and parts by scanning a source stream
 * byte by byte through a window buffer. advance() steps the position and, when the window runs
 * out, flushes the bytes from markPosition into capture and refills the buffer. A span that
 * crosses a refill is therefore split between capture and buffer, and every reader joins the two.
 * Callers read headers with readHeader and bodies with readPart, looking at delimiter lines with
 * peekBoundary, skipBoundary and readPartBytes. boundaryEnd and continuing carry closing-delimiter
 * state from one call to the next.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultipartReader implements IDisposable
{
	public MultipartReader(Stream source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!source.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		// A source already at its end is rewound to 0 so a stream that has just been written can
		// be read.
		if (source.getPosition() == source.getLength())
			source.seek(0L, 0);

		this.sourceStream = source;
		this.prime();

	}

	/**
	 * Empty hook that prime calls before the buffer is allocated.
	 */
	protected void initialize()
	{

	}
	
	private void prime()
	{
		this.initialize();
		this.bufferLength = 100 * 1024;

		// The window is the smaller of 100 KiB and the whole source, e.g. a 4000-byte source gets
		// a 4000-byte buffer; the cast cannot overflow since the result is at most 102400.
		bufferLength = (int)MathHelper.min(this.sourceStream.getLength(), this.bufferLength);
		this.buffer = new byte[bufferLength];
		
		// bufferLength becomes the count actually read, and later refills reuse it as their
		// request size.
		this.bufferLength = this.sourceStream.read(buffer, 0, bufferLength);
		// position starts at -1, so this first advance loads byte 0 into currentByte.
		this.advance();


		this.skipUtf8Bom();
		// Leading spaces, tabs, CR, LF and colons are dropped before the first header or part.
		while (this.currentByte == ((byte) 0x20) || this.currentByte == ((byte) 0x09) || this.currentByte == ((byte) 0x0D)
			|| this.currentByte == ((byte) 0x0A) || this.currentByte == ((byte) 0x3a))
			this.advance();
		
	}

	/**
	 * Records the last break skipLineBreak consumed: CR, CRLF, or LF alone built as empty text
	 * plus LF.
	 */
	private String lineEnding;

	/**
	 * Gets a value indicating whether the end of the stream containing the MIME multipart entity has been reached.
	 * 
	 */
	public final boolean isEndOfStream()
	{
		// bufferLength drops to 0 when advance finds the source exhausted.
		return this.bufferLength == 0;
	}

	private boolean boundaryEnd;

	/**
	 * Gets a value indicating whether the part matches the end boundary.
	 * 
	 */
	public final boolean isBoundaryEnd()
	{
		return this.boundaryEnd;
	}

	public final void setBoundaryEnd(boolean value)
	{
		this.boundaryEnd = value;
	}

	/**
	 * Set after a closing delimiter, one ending in two dashes; while set, readPart adds line-break
	 * lengths to trailing instead of restarting it, and readHeader clears it.
	 */
	private boolean continuing;
	protected byte currentByte;

	protected final byte getCurrentByte()
	{
		return this.currentByte;
	}

	

	protected Stream sourceStream;

	/**
	 * Index in buffer of currentByte; -1 until the first advance.
	 */
	protected int position = -1;
	final int getPosition()
	{
		return this.position;
	}

	final void setPosition(int value)
	{
		this.position = value;
	}

	/**
	 * Start in buffer of the bytes being collected; advance flushes buffer from here into capture
	 * on a refill and then resets it to 0.
	 */
	protected int markPosition;

	protected final int getMarkPosition()
	{
		return this.markPosition;
	}

	protected final void setMarkPosition(int value)
	{
		this.markPosition = value;
	}

	/**
	 * Collected bytes that have already left the buffer; null means everything collected still
	 * lies in buffer between markPosition and position.
	 */
	protected MemoryStream capture;

	protected final MemoryStream getCapture()
	{
		return this.capture;
	}

	protected final void setCapture(MemoryStream value)
	{
		this.capture = value;
	}

	private boolean disposed;

	protected byte[] buffer;

	/**
	 * Count of valid bytes in buffer; 0 means the source is exhausted and buffer has been set to
	 * null.
	 */
	private int bufferLength;

	protected final byte[] getBuffer()
	{
		return buffer;
	}


	@Override
	public final void dispose()
	{
		this.releaseResources(true);
		ObjectDisposer.suppressFinalize(this);
	}

	/**
	 * Reads the next part of the MIME multipart entity.
	 * 
	 * @param boundary The delimiter, without the two dashes prefix.
	 * 
	 * @return A stream that contains the bytes of the sub-part.
	 */
	
	public final Stream readPart(byte[] boundary)
	{
		// Returns null at end of stream; a null or empty boundary returns everything left as one
		// stream.
		if (this.isEndOfStream())
			return null;

		if (boundary == null || boundary.length == 0)
			return this.readRemainder();

		this.boundaryEnd = false;
		// The part starts at the current byte; its bytes come from capture for spans advance
		// flushed and from buffer for the rest.
		this.capture = new MemoryStream();
		this.markPosition = this.position;

		// Counts bytes at the end of the collected data that belong to the delimiter line and not
		// the part: line break, two dashes, boundary, closing dashes, spaces and final line break.
		int trailing = 0;
		boolean capturePartLine = true;
		// E.g. boundary 'b' and input 'data\r\n--b\r\nnext': the break gives 2, the dashes 2 more,
		// the boundary 1, the final break 2, so trailing is 7; the loop stops at 'n', 11 bytes are
		// collected and cut to 4, 'data'.
		do
		{
			// A dash is included so a delimiter at the current byte, with no line break before it,
			// is also tried.
			if (this.currentByte == ((byte) 0x0D) || this.currentByte == ((byte) 0x0A) || this.currentByte == ((byte) 0x2D))
			{
				if (!continuing)
					trailing = this.skipLineBreak();
				else
					trailing += this.skipLineBreak();
				if (this.currentByte == ((byte) 0x2D))
				{
					advance();

					if (this.currentByte == ((byte) 0x2D))
					{
						advance();
						trailing += 2;

						// matchesBoundary consumes the bytes that matched even when it fails, so
						// after a failed attempt those bytes stay in the part and scanning resumes
						// at the first differing byte.
						if (this.matchesBoundary(boundary))
						{
							trailing += boundary.length;

							if (this.currentByte == ((byte) 0x2D))
							{
								advance();
								trailing++;

								if (this.currentByte == ((byte) 0x2D))
								{
									trailing++;
									advance();
									this.boundaryEnd = true;
								}
							}

							// A closing delimiter makes the next call keep counting trailing
							// across line breaks.
							this.continuing = this.boundaryEnd;
							while ((this.currentByte & 0xff) == ((int) 0x20))
							{
								trailing++;
								advance();
							}

							// the boundary line must end with a line break or the end of the stream
							int len = this.skipLineBreak();
							// Text after the boundary and spaces voids the delimiter, e.g. '--b x'
							// falls through and scanning goes on.
							if (len > 0 || this.isEndOfStream())
							{
								trailing += len;
								break;
							}
						}
					}
				}
				else if (capturePartLine && ((capture.getLength() + this.position - this.markPosition) == trailing))
				{
					// Drop a leading line break from the captured part.
					this.markPosition = this.position;
					this.capture = new MemoryStream();						
					capturePartLine = false;
				}

				// Not a complete delimiter.
				if (!this.continuing)
					trailing = 0;
				this.boundaryEnd = false;
				// Skips advance() because the byte where matching stopped must be examined again;
				// it may itself start a line break or a dash.
				continue;
			}

			advance();
		} while (this.bufferLength > 0);

		// Adds the bytes still in buffer, from markPosition up to the first byte after the
		// delimiter.
		if (this.markPosition < this.position)
			this.capture.write(this.buffer, this.markPosition, this.position - this.markPosition);
		// When trailing exceeds what was collected, the part is returned empty.
		if (trailing > 0)
		{
			// Discount any trailing whitespace (and final CRLF).
			if(this.capture.getLength() >= trailing)			
			    this.capture.setLength(this.capture.getLength() - trailing);
			else
			    this.capture.setLength(0L);

		}

		// The caller now owns the stream; clearing the field keeps advance from writing into it
		// and releaseResources from disposing it.
		MemoryStream part = this.capture;
		this.capture = null;
		part.seek(0L, 0);
		return part;
	}

	/**
	 * Compares the boundary byte by byte, advancing past each match. A match also needs the next
	 * byte to be CR, LF, dash, space or end of stream, so 'b' does not match in '--bc'.
	 */
	private boolean matchesBoundary(byte[] boundaryBuffer)
	{
		boolean match = true;
		for (byte b : boundaryBuffer)
		{
			if (this.currentByte != b)
			{
				match = false;
				break;
			}

			advance();
		}

		if ((this.currentByte & 0xff) != ((int) 0x0D) && (this.currentByte & 0xff) != ((int) 0x0A)
			&& (this.currentByte & 0xff) != ((int) 0x2D) && (this.currentByte & 0xff) != ((int) 0x20)
			&& !this.isEndOfStream())
			match = false;

		return match;
	}

	/**
	 * Reads the next header of the current part.
	 * 
	 * @return A NamedData object representing the next header.
	 */
	
	public final NamedData readHeader()
	{
		int marker = this.position;
		this.boundaryEnd = false;
		// readHeaderName returns null or empty at a blank line, at end of stream or on a line that
		// is not a header, which ends the header list here.
		String name = this.readHeaderName();
		if (StringHelper.isNullOrEmpty(name))
			return null;

		byte[] value = this.readHeaderValue();
		// this name and value pair is left unread
		if (StringDecoder.decode(new byte[]{}).equals(name) && StringDecoder.decode(new byte[]{}).equals(TextEncoding.getEncoding().getString(value)))
		{
			this.position = marker;
			return null;
		}
		// A header that was read ends any closing-delimiter carry-over from readPart.
		this.continuing = false;

		return new NamedData(name, value);

	}

	/**
	 * Reads the line that follows a line break and starts with two dashes, then restores the position.
	 * 
	 * @return The bytes of the line without the dashes, or null if there is no such line.
	 */
	
	public final byte[] readPartBytes()
	{
		// marker lets the look-ahead be undone once the line is copied.
		int marker = this.position;

		this.capture = new MemoryStream();
		this.markPosition = this.position;

		int trailing = 0;
		boolean valid = false;

		// skip line break
		// check for boundary --

		if ((this.currentByte & 0xff) == ((int) 0x0D) || (this.currentByte & 0xff) == ((int) 0x0A))
		{
			trailing = this.skipLineBreak();

			if ((this.currentByte & 0xff) == ((int) 0x2D))
			{
				advance();

				if ((this.currentByte & 0xff) == ((int) 0x2D))
				{
					advance();
					trailing += 2;
					valid = true;
				}
			}
		}

		// Without a line break followed by two dashes, position goes past the line break skipped,
		// if there was one, and null is returned.
		if (!valid)
		{
			this.capture = null;
			this.position = marker + trailing;
			return null;
		}

		// find line end
		while ((this.currentByte & 0xff) != ((int) 0x0D) && (this.currentByte & 0xff) != ((int) 0x0A))
		{
			advance();
		}
		
		// Copies from just after the dashes to the line end; e.g. for '\r\n--abcdef\r\n' trailing
		// is 4 and the six bytes 'abcdef' are returned.
		if (this.markPosition + trailing < this.position - trailing)
			this.capture.write(this.buffer, this.markPosition + trailing, this.position - this.markPosition - trailing);

		byte[] output = this.capture.toArray();

		// Steps back to before marker and advances once so currentByte is reloaded from buffer;
		// advance is skipped when the buffer was dropped at end of stream.
		this.position	 = marker - 1;
		if (this.buffer != null)
			advance();
		return output;
	}

	/**
	 * Peeks ahead looking for a MIME boundary.
	 * 
	 * @param boundary The boundary.
	 * 
	 * @return <c>true</c> if a boundary that is not the closing one follows; otherwise <c>false</c>.
	 */
	
	public final boolean peekBoundary(byte[] boundary)
	{
		// Returns true only for an opening delimiter, two dashes plus the boundary not followed by
		// a dash; a closing delimiter, a mismatch or end of stream give false.
		this.markPosition = this.position;

		this.skipLineBreak();
		
		if (this.isEndOfStream())
		{
			return false;
		}

		if (this.currentByte == ((byte) 0x2D))
		{
			advance();

			if (this.currentByte == ((byte) 0x2D))
			{
				advance();

				if (this.matchesBoundary(boundary))
				{
					if (this.currentByte == ((byte) 0x2D))
					{
						advance();

						if (this.currentByte == ((byte) 0x2D))
						{
							advance();
							this.position = this.markPosition;
							return false;
						}
					}
					else
					{
						this.position = this.markPosition;
						return true;
					}
				}
			}
		}

		// On a mismatch, position is set before the mark and advance reloads currentByte from it.
		this.position = this.markPosition - 1;
		if (this.buffer != null)
			advance();

		return false;
	}

	/**
	 * Looks ahead in the buffer for the first line that starts with two dashes and gives the rest of that line
	 * as the boundary (for a multipart entity whose content type names none); null when there is no such line.
	 * The position does not move.
	 */
	public final byte[] detectBoundary()
	{
		int start = this.position < 0 ? 0 : this.position;
		for (int i = start; i + 2 < this.bufferLength; i++)
		{
			// A line starts at the scan start or after LF; e.g. in 'x\n--abc \r\n' the dashes at
			// index 2 qualify and 'abc' is returned, the scan stopping at the space. Only the
			// current window is searched.
			boolean lineStart = i == start || this.buffer[i - 1] == ((byte) 0x0A);
			if (lineStart && this.buffer[i] == ((byte) 0x2D) && this.buffer[i + 1] == ((byte) 0x2D))
			{
				int end = i + 2;
				while (end < this.bufferLength && this.buffer[end] != ((byte) 0x0D) && this.buffer[end] != ((byte) 0x0A)
					&& this.buffer[end] != ((byte) 0x20) && this.buffer[end] != ((byte) 0x09))
				{
					end++;
				}
				// A line of only dashes yields nothing and the search goes on.
				if (end > i + 2)
				{
					return java.util.Arrays.copyOfRange(this.buffer, i + 2, end);
				}
			}
		}
		return null;
	}

	/**
	 * Advances past any boundary-delimited sub-part.
	 * 
	 * @param boundary The boundary.
	 */
	
	public final void skipBoundary(byte[] boundary)
	{
		// skip linear white space
		while ((this.currentByte & 0xff) == ((int) 0x20))
		{
			advance();
		}

		// skip line break
		this.skipLineBreak();

		// Runs twice so up to two line breaks before the delimiter are passed.
		this.skipLineBreak();
		// check for boundary --
		if (this.currentByte == ((byte) 0x2D))
		{
			advance();
			if (this.currentByte == ((byte) 0x2D))
			{
				advance();

				// The closing dashes are checked only after a full boundary match; boundaryEnd is
				// only ever set to true in this method.
				if (this.matchesBoundary(boundary) && this.currentByte == ((byte) 0x2D))
				{
					advance();
					if (this.currentByte == ((byte) 0x2D))
					{
						advance();
						this.boundaryEnd = true;
					}
				}

				// continuing follows boundaryEnd so readPart carries trailing across the next
				// break.
				this.continuing = this.boundaryEnd;
				this.skipLineBreak();
			}
		}
	}

	protected void releaseResources(boolean disposing)
	{
		// disposed keeps repeated calls from disposing twice; with disposing false only the
		// references are dropped.
		if (!this.disposed)
		{
			if (disposing)
			{
				if (this.sourceStream != null)
				{
					this.sourceStream.dispose();
				}

				if (this.capture != null)
				{
					this.capture.dispose();
				}
			}

			this.capture = null;
			this.sourceStream = null;
		}

		this.disposed = true;
	}

	/**
	 * Consumes one CR, one LF or one CRLF and returns the byte count, 0 to 2; in 'LF CR' the CR is
	 * left for the next call.
	 */
	protected int skipLineBreak()
	{
		int result = 0;

		if (this.currentByte == ((byte) 0x0D) || this.currentByte == ((byte) 0x0A))
		{
			if (this.currentByte == ((byte) 0x0D))
			{
				advance();
				result++;
				lineEnding = "\r"; 
			}
			else
			{
				lineEnding = StringHelper.EMPTY;
			}

			if (this.currentByte == ((byte) 0x0A))
			{
				advance();
				result++;
				lineEnding = StringHelper.concat(lineEnding, "\n");
			}
		}

		return result;
	}


	/**
	 * Past the window's end, buffer from markPosition to bufferLength is first saved into capture,
	 * creating it if needed, so the span being collected survives the refill. E.g. with
	 * bufferLength 100 and markPosition 90, stepping to 100 copies 10 bytes and both position and
	 * markPosition become 0.
	 */
	void advance()
	{
		
		this.position += 1;

		if (this.position >= this.bufferLength)
		{
			if (this.capture == null)
				this.capture = new MemoryStream();
			this.capture.write(this.buffer, this.markPosition,
				this.bufferLength - this.markPosition);
			this.position = 0;
			this.markPosition = 0;

			// Refills only while the source reports unread bytes; otherwise bufferLength 0, a null
			// buffer and currentByte 0 mark the end, and 0 matches none of the bytes callers test
			// for.
			if (this.sourceStream.getPosition() < this.sourceStream.getLength())
			{
				this.bufferLength = this.sourceStream.read(buffer, 0, bufferLength);
				this.currentByte = this.buffer[0];
			}
			else
			{
			    this.bufferLength = 0;
				this.buffer = null;
				this.currentByte = 0;
			}
		}
		else
			this.currentByte = this.buffer[this.position];
	}

	/**
	 * After an optional line break, returns the unread window from position plus further reads
	 * into the same buffer until a read returns less than 1, rewound to 0.
	 */
	private Stream readRemainder()
	{
		MemoryStream stream = null;

		skipLineBreak();
		if (this.isEndOfStream())
		{
			return null;
		}

		stream = new MemoryStream();
		//copy the rest of the buffer to the new stream
		if (this.position < this.bufferLength)
		{
			stream.write(this.buffer,this.position, this.bufferLength - this.position);
		}
		for (;;)
		{
			// Each read asks for at most the previous count, so the chunk size can only shrink.
			this.bufferLength = this.sourceStream.read(this.buffer,0, this.bufferLength);
			if (this.bufferLength < 1)
				break;
			stream.write(this.buffer,0, this.bufferLength);
		} 

		//Seek onto the beginning of the stream
	     stream.seek(0L, 0);

		return stream;
	}

	protected String readHeaderName()
	{
		// A name may start with a printable ASCII byte other than the colon, with 0xFF, or with
		// any byte 0x80 and up; otherwise there is no header.
		if (!this.isEndOfStream() && ((((this.currentByte & 0xff) >= ((int) 0x21)) && ((this.currentByte & 0xff) <= ((int) 0x7e))) && ((this.currentByte & 0xff) != ((int) 0x3a)))
			|| ((this.getCurrentByte() & 0xff) == ((int) 0xff)) || (!this.isEndOfStream() && (this.currentByte & 0xff) >= ((int) 0x80)))
		{
			// Name bytes run from markPosition; capture is cleared so a non-null capture after the
			// loop means a refill happened mid-name.
			this.markPosition = this.position;
			this.capture = null;

			byte previous;
			previous = this.currentByte;
			while (!this.isEndOfStream())
			{
				// A line break right after '<' means the line is not a header: position moves back
				// before the mark, or after a refill the captured bytes are put back in front of
				// buffer and scanning restarts at -1; null is returned.
				if ((previous & 0xff) == ((int) 0x3c) && ((this.currentByte & 0xff) == ((int) 0x0D) || (this.currentByte & 0xff) == ((int) 0x0A))
					&& this.markPosition < this.position)
				{
					if (this.capture == null)
					{
						// position becomes markPosition - 1, e.g. mark 10 and position 15 give 15
						// - 6 = 9.
						this.position -= this.position -this.markPosition + 1;
					}
					else
					{
																this.buffer = MapiHelper.concat(this.capture.toArray(), this.buffer);
																bufferLength = this.buffer.length;
																this.position = -1;

						this.capture = null;
					}

					return null;
				}

				if ((this.currentByte & 0xff) > ((int) 0x1f) && (this.currentByte & 0xff) != ((int) 0x7f))
				{
					// A space not followed by spaces up to a colon, or a bare line break, voids
					// the line; the rest of it and any following line breaks are skipped.
					if (((this.currentByte & 0xff) == ((int) 0x20) && !this.isHeaderSeparatorAhead()) || (this.currentByte & 0xff) == ((int) 0x0D)
						|| (this.currentByte & 0xff) == ((int) 0x0A))
					{
						// Invalid character or unfolded line break (which is also an invalid character).
						int lines = 0;
						while ((this.currentByte & 0xff) != ((int) 0x0D) && (this.currentByte & 0xff) != ((int) 0x0A))
						{
							if (this.isEndOfStream())
								return null;

							advance();
						}

						while (skipLineBreak() > 0)
						{
							lines++;
						}

						if (this.isEndOfStream())
							return null;
						this.capture = null; //reset the mark!

						// Two or more breaks in a row mean a blank line ended the headers; a
						// single one lets a new name start on the next line.
						if (lines > 1)
							return null;

						this.markPosition = this.position;
						this.capture = null; //reset the mark!
					}
				}
				else
				{
					// A control byte or DEL restarts the name after it.
					this.markPosition = this.position + 1;
					this.capture = null;
				}

				if (this.isEndOfStream())
					break;

				advance();
				// Stops on the colon, leaving currentByte on it for readHeaderValue.
				if ((this.currentByte & 0xff) == ((int) 0x3a))
					break;
			}

			// After a refill the name is the captured bytes plus the part of buffer before the
			// colon.
			if (this.capture != null)
			{
				if (this.position - 1 > this.markPosition)
					this.capture.write(this.buffer, this.markPosition, this.position - this.markPosition);

				byte[] buffer = this.capture.toArray();
				this.capture = null;

				
				return StringHelper.trimChars(TextEncoding.getEncoding().getString(buffer), new char[0]);
			}
			else
			{
				if (this.position == this.markPosition)
					return null;
				else
					return StringHelper.trimChars(TextEncoding.getEncoding().getString(this.buffer, this.markPosition, this.position - this.markPosition), new char[0]);
			}
		}

		// No header.
		return null;
	}

	/**
	 * Scans from the current space over further spaces; on a colon, position is set just before it
	 * so the caller's next advance lands on the colon. Any other byte, or the window end, gives
	 * false.
	 */
	private boolean isHeaderSeparatorAhead()
	{
		for (int pos = this.position; pos < this.bufferLength; pos++)
		{
			if (buffer[pos] == 0x3a)
			{
			    this.position = pos - 1;
				return true;
			}

			if (buffer[pos] != 0x20)
				return false;
		}

		return false;
	}

	/**
	 * Skips the colon, spaces and one tab, then reads to the end of the logical value, crossing
	 * line breaks followed by a space, tab or '>'.
	 */
	protected byte[] readHeaderValue()
	{
		byte[] value;

		if (this.isEndOfStream())
			return null;

		// separator
		if (this.currentByte == ((byte) 0x3a))
		{
			advance();
		}

		// linear white space
		while (this.currentByte == ((byte) 0x20))
		{
			advance();
		}

		if (this.currentByte == ((byte) 0x09))
		{
			advance();
		}

		this.markPosition = this.position;
		this.capture = null;

		// Length of the last line break, which is cut from the value; reset to 0 when the line
		// folds, so folded breaks stay in. E.g. 'a\r\n b\r\nX' yields 'a\r\n b'.
		int trailing = 0;

		while ((true))
		{
			if (this.currentByte == 0x0D || this.currentByte == 0x0A)
			{
				trailing = this.skipLineBreak();

				// Folded lines continue with a space, a tab or '>'.
				if (this.isEndOfStream() || ((this.currentByte & 0xff) != 0x20) && ((this.currentByte & 0xff) != 0x09) && ((this.currentByte & 0xff) != 0x3E))
					break;

				trailing = 0;
			}

			if (this.isEndOfStream())
				break;

			advance();
		}

		if (this.capture != null)
		{
			// Discount line break.
			if (this.position - trailing > this.markPosition)
			{ 
							this.capture.write(this.buffer, markPosition, this.position - markPosition - trailing);
			}
			else
			{
				// When the closing break began before a refill, the part of it already in capture
				// is cut; e.g. trailing 2 with position 1 past the mark removes one byte.
				int overflow = trailing - (this.position - markPosition);

				if (overflow > 0 && this.capture.getLength() >= overflow)
					this.capture.setLength(this.capture.getLength() - overflow);
			}

			value = this.capture.toArray();
			this.capture.close();
			
		}
		else
		{
			// Discount line break.

			if (this.position - trailing >= this.markPosition
				&& this.buffer != null)
			{
				// Copies the value without its last line break; when the buffer was dropped at end
				// of stream, an empty array is returned instead.
				value = new byte[this.position - trailing - markPosition];
				ArrayCopier.copy(Array.boxing(buffer), markPosition, Array.boxing(value), 0, value.length);
			}
			else
				value = new byte[0];
		}
		
		return value;
		
	}

	
	/**
	 * Skips the UTF-8 byte order mark EF BB BF at the start; a partial match stays consumed.
	 */
	private void skipUtf8Bom() {
		if ((currentByte & 0xff) == ((int) 0xEF)) {
			advance();
			if ((currentByte & 0xff) == ((int) 0xBB)) {
				advance();
				if ((currentByte & 0xff) == ((int) 0xBF)) {
					advance();
				}
			}

		}
	}

	
}
