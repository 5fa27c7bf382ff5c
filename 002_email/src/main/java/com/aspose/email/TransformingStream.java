/*
 * Stream that passes bytes through a ContentTransformer: mode 0 is read-only and returns
 * transformed data from the base stream, while mode 1 is write-only and pushes transformed data to
 * the base stream. A 4096-byte buffer holds raw input on the read side and transformed output on
 * the write side. Seeking is emulated: going backward resets the transformer and rewinds the base,
 * and going forward reads and discards output. getStream makes an independent clone, which
 * getLength uses to count the remaining output. Closing a writer flushes the transformer's final
 * block.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class TransformingStream extends Stream implements StreamProvider, Cloneable
{
	public TransformingStream(Stream baseStream, ContentTransformer transform, byte mode)
	{
		if (baseStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (transform == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (mode == 0)
		{
			if (!baseStream.canRead())
			{
				throw new NotSupportedException();
			}
		}
		else
		{
			if (!baseStream.canWrite())
			{
				throw new NotSupportedException();
			}
		}
		
		this.baseStream = baseStream;
		this.transform = transform;
		this.mode = mode;
		// Passed to SharedReadStream when getStream has to wrap the base stream.
		this.leaveOpen = true;
		
		// Long.MAX_VALUE means the transformed length is not known yet.
		knownLength = Long.MAX_VALUE;
		buffer = new byte[4096];
	}
	
	private void checkNotDisposed()
	{
		if (!isOpen())
		{
			throw new ObjectDisposedException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	@Override
	public final Stream getStream()
	{
		checkNotDisposed();
		if (1 == mode)
		{
			throw new NotSupportedException();
		}
		
		StreamProvider seekable = TypeConverter.as(baseStream, StreamProvider.class);
		// A seekable base that is not a StreamProvider is wrapped once and replaces baseStream, so
		// later calls reuse the wrapper.
		if (null == seekable && baseStream.canSeek())
		{
			baseStream = new SharedReadStream(baseStream, leaveOpen);
			leaveOpen = true;
			seekable = TypeConverter.as(baseStream, StreamProvider.class);
		}
		
		if (null == seekable)
		{
			throw new NotSupportedException();
		}
		
		// The shallow clone copies the counters; it then gets its own buffer, base stream and
		// transformer copy, so reading from it does not disturb this stream's state.
		TransformingStream clone = (TransformingStream)(cloneObject());
		clone.buffer = TypeConverter.as(Array.boxing(buffer).deepClone(), byte[].class);
		clone.baseStream = seekable.getStream();
		clone.transform = transform.copy();
		return clone;
	}
	
	@Override
	public final void close()
	{
		if (isOpen())
		{
			if (canWrite())
			{
				// Pushes out whatever output the transformer still holds before the base is
				// detached.
				flushTransform(true);
			}
			
			// A null baseStream is what isOpen checks, so every later call reports the stream as
			// disposed. The base stream itself is not disposed here.
			baseStream = null;
			transform.dispose();
			transform = null;
			
			super.close();
		}
	}
	
	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (baseStream != null)
			{
				baseStream.dispose();
			}
			
			if (transform != null)
			{
				transform.dispose();
			}
		}
		
		baseStream = null;
		transform = null;
		super.dispose(disposing);
	}
	
	@Override
	public final void flush()
	{
		checkNotDisposed();
		if (!canWrite())
		{
			throw new NotSupportedException();
		}
		
		flushTransform(true);
		baseStream.flush();
	}
	
	private void flushTransform(boolean finalBlock)
	{
		// Calls the transformer with no input until it produces no output or reports that it is
		// completed, and writes each chunk it gives to the base stream.
		DecodeResult dr = new DecodeResult();
		do
		{
			transform.transform(null, 0, 0, buffer, 0, buffer.length, finalBlock, dr);
			baseStream.write(buffer, 0, dr.getOutputUsed());
		} while (0 < dr.getOutputUsed() && !dr.isCompleted());
	}
	
	@Override
	public final int read(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		if (!canRead())
		{
			throw new NotSupportedException();
		}
		
		if (buffer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (offset + count > buffer.length)
		{
			throw new ArgumentOutOfRangeException();
		}
		
		if (0 > offset || 0 > count)
		{
			throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
		}
		
		int total = 0;
		// The loop runs until the caller's count is filled or the transformed data has ended.
		while (!finished && count != 0)
		{
			DecodeResult dr = new DecodeResult();
			if (bufferLength == 0)
			{
				bufferOffset = 0;
				// A base read of 0 leaves bufferLength at 0, which is then passed as finalBlock so
				// the transformer can emit its tail.
				bufferLength = baseStream.read(this.buffer, 0, 4096);
			}
			
			transform.transform(this.buffer, bufferOffset, bufferLength, buffer, offset, count, bufferLength == 0, dr);
			// Input is exhausted but the transformer is not completed, so the loop goes round
			// again to collect the rest.
			if (bufferLength == 0 && dr.isCompleted())
			{
				finished = true;
			}
			
			// If 4 input bytes give 6 output bytes with count 10, then count becomes 4, offset and
			// position grow by 6, and bufferOffset grows by 4.
			count -= dr.getOutputUsed();
			offset += dr.getOutputUsed();
			total += dr.getOutputUsed();
			position += dr.getOutputUsed();
			bufferOffset += dr.getInputUsed();
			bufferLength -= dr.getInputUsed();
		}
		
		return total;
	}
	
	@Override
	public final long seek(long offset, int origin)
	{
		checkNotDisposed();
		if (!canSeek())
		{
			throw new NotSupportedException();
		}
		
		if (origin == 1)
		{
			// Origin 1 is relative to the current position and origin 2 to the end.
			offset += position;
		}
		else if (origin == 2)
		{
			if (knownLength == Long.MAX_VALUE && offset == 0)
			{
				// Seeking to the end of an unknown length uses a target of MAX, so the forward
				// read below runs to the end and records the length without calling getLength.
				offset = Long.MAX_VALUE;
			}
			else
			{
				offset += getLength();
			}
		}
		
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		
		if (offset < position)
		{
			// The transformer cannot go backward, so it restarts from the start of the base
			// stream.
			bufferOffset = 0;
			bufferLength = 0;
			finished = false;
			transform.reset();
			baseStream.seek(0, 0);
			position = 0;
		}
		
		if (offset > position)
		{
			long count = offset - position;
			byte[] temp = new byte[4096];
			while (count > 0)
			{
				// Forward seeking reads and discards output in chunks of at most 4096 bytes.
				int read = read(temp, 0, (int)(MathHelper.min(count, temp.length)));
				if (read == 0)
				{
					if (knownLength == Long.MAX_VALUE)
					{
						knownLength = position;
					}
					
					// The data ended early: the end position is recorded and returned. A seek to
					// 10000 in 5000 bytes of output returns 5000.
					return position;
				}
				
				count -= read;
			}
		}
		
		return offset;
	}
	
	@Override
	public final void setLength(long value)
	{
		checkNotDisposed();
		
		throw new NotSupportedException();
	}
	
	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		if (!canWrite())
		{
			throw new NotSupportedException();
		}
		
		if (buffer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (count + offset > buffer.length)
		{
			throw new ArgumentException();
		}
		
		if (0 > offset || 0 > count)
		{
			throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
		}
		
		while (count != 0)
		{
			DecodeResult dr = new DecodeResult();
			// finalBlock is false here, so the transformer may hold back data until flush or
			// close.
			transform.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, dr);
			count -= dr.getInputUsed();
			offset += dr.getInputUsed();
			// In write mode, position counts input bytes accepted, and getLength returns that
			// count.
			position += dr.getInputUsed();
			baseStream.write(this.buffer, 0, dr.getOutputUsed());
		}
	}
	
	@Override
	public final boolean canRead()
	{
		return mode == 0 && isOpen();
	}
	
	@Override
	public final boolean canSeek()
	{
		return mode == 0 && isOpen() && baseStream.canSeek();
	}
	
	@Override
	public final boolean canWrite()
	{
		return 1 == mode && isOpen();
	}
	
	private boolean isOpen()
	{
		return null != baseStream;
	}
	
	@Override
	public final long getLength()
	{
		checkNotDisposed();
		if (mode != 0)
		{
			return position;
		}
		
		if (Long.MAX_VALUE == knownLength)
		{
			// A clone reads the rest of the data, and its byte count is added to the current
			// position, so this stream's own position does not move; the result is cached.
			Stream stream = getStream();
			long length = position;
			byte[] buffer = new byte[4096];
			long read;
			do
			{
				read = stream.read(buffer, 0, 4096);
				length += read;
			} while (read > 0);
			
			knownLength = length;
		}
		
		return knownLength;
	}
	
	@Override
	public final long getPosition()
	{
		checkNotDisposed();
		
		return position;
	}
	
	@Override
	public final void setPosition(long value)
	{
		checkNotDisposed();
		position = value;
		seek(value, 0);
	}
	
	protected Object cloneObject()
	{
		try
		{
			return super.clone();
		}
		
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
	
	private final byte mode;
	private Stream baseStream;
	private ContentTransformer transform;
	private byte[] buffer;
	/**
	 * bufferOffset and bufferLength mark the raw input in buffer that the transformer has not
	 * consumed yet.
	 */
	private int bufferOffset;
	private int bufferLength;
	private boolean finished;
	private boolean leaveOpen;
	private long position;
	private long knownLength;
}
