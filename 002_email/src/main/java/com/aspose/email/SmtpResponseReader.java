/*
 * Runs SMTP traffic on two worker loops. The send loop takes queued commands, writes them and
 * passes unfinished ones to the receive queue. The receive loop reads a reply for each command in
 * queue order, lets the command process it and completes it. Replies are parsed byte by byte by a
 * state machine whose position is kept in the state field, so a line split across reads resumes
 * where it stopped. readResponses turns the bytes into one FormatSpec per reply line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpResponseReader extends AsyncCommandDispatcher

{
	/**
	 * Parser position kept between reads: 0 is the start of a line and 8 means the final line is
	 * complete.
	 */
	volatile int state;
	/**
	 * Code and separator of the line parsed most recently; both are read by readResponses.
	 */
	volatile int replyCode;
	volatile char separator;

	public SmtpResponseReader(ClientSession context)
	{
		super(context);
		this.state = 0;
		this.separator = 0;
	}

	@Override
	protected void processSend(Object state)
	{
		AsyncCommand request = null;
		CancellationToken token = (CancellationToken)state;
		try
		{
			// The loop ends when the dispatcher is disposed, or when the token is both cancelled
			// and asked to cancel.
			while (!this.isDisposed())
			{
				try
				{
					do
					{
						if ((token.isCancelled() && token.isCancelRequested()) || this.isDisposed())
						{
							return;
						}

						// With nothing queued, the worker waits up to 500 ms on the event and then
						// checks again.
						request = dequeueSend();
						if (request == null)
						{
							sendEvent.reset();
							sendEvent.waitOne(500);
						}
					}
					while (request == null);
					do
					{
						if (token.isCancelled() && token.isCancelRequested())
						{
							return;
						}

						// Each request's own timeout is applied before it is sent.
						getConnection().getOperation().setTimeout(request.getTimeout());
						request.send();
						request.checkAborted();
						if (!request.isCompleted())
						{
							request.process();
							request.checkAborted();
							this.enqueueReceive(request);
						}
					}
					while (!request.isCompleted());
					// Without pipelining, the worker waits for the reply before sending the next
					// command, so only one command is ever in flight.
					if (!PipeliningStatus.to_Boolean(getConnection().getPool().getPipeliningStatus()))
					{
						request.waitForCompletion();
					}

					request = null;
				}
				catch (ThreadAbortException ex1)
				{
					// An abort ends the worker without completing the current request.
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex1.getMessage());
					if (getConnection().isDisposeOnError())
					{
						getConnection().dispose();
					}

					return;
				}
				catch (IOException ex2)
				{
					// An I/O failure completes the request with the error and stops the worker.
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex2.getMessage());
					completeRequest(request, ex2);
					if (getConnection().isDisposeOnError())
					{
						getConnection().dispose();
					}
					return;
				}
				catch (TimeoutException ex3)
				{
					// A timeout is also rethrown after the request is completed.
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex3.getMessage());
					completeRequest(request, ex3);
					if (getConnection().isDisposeOnError())
					{
						getConnection().dispose();
					}

					throw ex3;
				}
				catch (RuntimeException ex)
				{
					// Other errors fail only the current request, and the loop moves on to the
					// next one.
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex.getMessage());
					completeRequest(request, ex);
				}
			}
		}
		finally
		{
			// The worker is cleared on every exit path, including a rethrown timeout.
			clearSendWorker();
		}
	}

	@Override
	protected void processReceive(Object state)
	{
		SmtpCommand request = null;
		CancellationToken token = (CancellationToken)state;

		try
		{
			while (!this.isDisposed())
			{
				try
				{
					do
					{
						if ((token.isCancelled() && token.isCancelRequested()) || this.isDisposed())
						{
							return;
						}

						request = (SmtpCommand)this.dequeueReceive();
						if (request == null)
						{
							this.receiveEvent.reset();
							this.receiveEvent.waitOne(500);
						}
					}
					while (request == null);

					// Abort checks surround the blocking read, so a cancelled command is never
					// given a reply.
					request.checkAborted();
					getConnection().getOperation().setTimeout(request.getTimeout());
					request.setResponses(this.readResponses());
					request.checkAborted();
					// processResponse may throw (SmtpExpectOkCommand does on any non-250 code);
					// the error is caught below and completes the request with it.
					request.processResponse();
					request.complete();
					request = null;
				}
				catch (ThreadAbortException ex1)
				{
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex1.getMessage());
					getConnection().disposeIfNeeded();
					return;
				}
				catch (IOException ex2)
				{
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex2.getMessage());
					completeRequest(request, ex2);
					getConnection().disposeIfNeeded();
					return;
				}
				catch (TimeoutException ex3)
				{
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex3.getMessage());
					completeRequest(request, ex3);
					getConnection().disposeIfNeeded();

					throw ex3;
				}
				catch (RuntimeException ex)
				{
					getConnection().logLine(StringDecoder.decode(new byte[] {}) + ex.getMessage());
					completeRequest(request, ex);
				}
			}
		}
		finally
		{
			this.clearReceiveWorker();
		}
	}

	private int parseResponse(byte[] byteToRead, int offset, int count, boolean isFinish)
	{
		// A read of zero bytes means the peer closed the connection.
		if (count == 0)
		{
			throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[] { "The connection was closed." }));
		}

		int start = offset;
		int i = offset;
		int to = offset + count;
		int state = this.state;
		// Each input byte moves the local state; when the input runs out, the current case saves
		// its state in the field and the loop ends.
		while (state >= 0)
		{
			switch (state)
			{
				case 0:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];

							if ((intCh & 0xff) >= (byte)(0x30) && (intCh & 0xff) <= (byte)(0x39))
							{
								// Digits build the code: "250" gives 200, then +50, then +0, so
								// 250.
								this.replyCode = (((intCh & 0xff) - (byte)(0x30)) * 100);
								state = 1;
								continue;
							}
							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 0;
						}
					}break;
				case 1:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) >= (byte)(0x30) && (intCh & 0xff) <= (byte)(0x39))
							{
								this.replyCode += (((intCh & 0xff) - (byte)(0x30)) * 10);
								state = 2;
								continue;
							}

							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 1;
						}
					}break;
				case 2:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) >= (byte)(0x30) && (intCh & 0xff) <= (byte)(0x39))
							{
								this.replyCode += ((intCh & 0xff) - (byte)(0x30));
								state = 3;
								continue;
							}

							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 2;
						}
					}break;
				case 3:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];
							// A space marks the final line and '-' a continuation line; any other
							// byte is a format error.
							this.separator = (char)(intCh & 0xff);
							if ((intCh & 0xff) == (byte)(0x20))
							{
								state = 6;
								continue;
							}
							if ((intCh & 0xff) == (byte)(0x2d))
							{
								state = 4;
								continue;
							}

							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 3;
						}
					}break;
				case 4:
					{
						boolean betReak = false;

						while (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) == (byte)(0x0D))
							{
								state = 5;
								betReak = true;
								break;
							}
						}

						if (betReak)
						{
							continue;
						}
						else
						{
							this.state = 4;
						}
					}break;
				case 5:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) == (byte)(0x0A))
							{
								// With isFinish, the parser returns after each continuation line,
								// so a call consumes at most one line.
								if (isFinish)
								{
									this.state = 0;
									return i - start;
								}
								state = 0;
								continue;
							}

							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 5;
						}
					}break;
				case 6:
					{
						boolean betReak = false;
						while (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) == (byte)(0x0D))
							{
								state = 7;
								betReak = true;
								break;
							}
						}

						if (betReak)
						{
							continue;
						}
						else
						{
							this.state = 6;
						}
					}break;
				case 7:
					{
						if (i < to)
						{
							byte intCh = byteToRead[i++];
							if ((intCh & 0xff) == (byte)(0x0A))
							{
								state = 8;
								continue;
							}

							throw new FormatException("Smtp server returned an invalid response.");
						}
						else
						{
							this.state = 7;
						}
					}break;
				case 8:
					{
						this.state = 8;
						return i - start;
					}
				default:
					break;
			}
			// input exhausted: the current state has been saved, leave the loop
			state = -1;
		}

		return i - start;
	}

	public final FormatSpec[] readResponses()
	{
		// Both buffers are rented from the pool and handed back in finally, even when parsing
		// throws.
		byte[] byteToRead = getConnection().getPool().getByteArrayPool().rent(32768);
		char[] chars = getConnection().getPool().getCharArrayPool().rent(32768);
		try
		{
			// Each reply starts from a fresh parser state.
			this.state = 0;
			int offset = 0, count = 0;
			TextBuffer builder = new TextBuffer();
			List<FormatSpec> responses = new List<FormatSpec>();
			int headLen = 0, chLen;

			do
			{
				if (offset == count)
				{
					// More bytes are read only once the buffer has been fully consumed.
					count = getConnection().read(byteToRead);
					offset = 0;
				}

				chLen = parseResponse(byteToRead, offset, count - offset, true);

				// The first 4 bytes of each line (the code and separator) are left out of the
				// text, even when the line is split across reads; for "250 OK\r\n" the 4 bytes are
				// skipped and "OK\r\n" is appended.
				if (headLen < 4)
				{
					int headerToRead = MathHelper.min(4 - headLen, chLen);
					headLen += headerToRead;
					offset += headerToRead;
					chLen -= headerToRead;
					if (chLen == 0)
					{
						continue;
					}
				}

				for (int i = offset; i < offset + chLen; i++)
				{
					// Each byte becomes the char with the same unsigned value, written at the same
					// index as in the byte buffer.
					chars[i] = (char)(byteToRead[i] & 0xff);
				}

				builder.append(chars, offset, chLen);
				offset += chLen;
				if (this.state == 0)
				{
					headLen = 0;
					// The trailing CRLF is cut from the text before each line's spec is stored.
					responses.addItem(new FormatSpec(this.replyCode, builder.substring(0, builder.length() - 2), this.separator));
					builder = new TextBuffer();
				}
				else if (this.state == 8)
				{
					responses.addItem(new FormatSpec(this.replyCode, builder.substring(0, builder.length() - 2), this.separator));

					// Bytes read past the final line are passed to writeBytes and are not dropped
					// with the rented buffer.
					getConnection().writeBytes(byteToRead, offset, count - offset);

					for (int i = 0; i < byteToRead.length; i++)
					{
						if ((byteToRead[i] & 0xff) == 0)
						{
							break;
						}
					}

					FormatSpec[] resArrays = new FormatSpec[0];
					resArrays = responses.toArray(resArrays);
					return resArrays;
				}
			}
			while (true);
		}
		finally
		{
			getConnection().getPool().getByteArrayPool().return_(byteToRead);
			getConnection().getPool().getCharArrayPool().return_(chars);
		}
	}
}
