/*
 * Writes one message into a caller's stream, found by sequence number or by unique id. When a
 * non-blank uid is given, SettingLookupTask first turns it into a sequence number.
 * Pop3RetrieveTask then copies the message into output, which becomes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.Stream;

class Pop3StreamRetriever extends Pop3BaseSession
{
	/**
	 * Not final because execute overwrites it with the number resolved from a uid. The uid
	 * constructors leave it at 0.
	 */
	private int messageNumber;
	private final Stream output;
	private final boolean closeStream;
	private String messageUid;
	
	public Pop3StreamRetriever(IConnection connection, int messageNumber, Stream output, boolean bCloseStream)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
		this.messageNumber = messageNumber;
		this.output = output;
		this.closeStream = bCloseStream;
	}
	
	public Pop3StreamRetriever(EmailClient client, int messageNumber, Stream output, boolean bCloseStream)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
		this.messageNumber = messageNumber;
		this.output = output;
		this.closeStream = bCloseStream;
	}
	
	public Pop3StreamRetriever(IConnection connection, String messageUid, Stream output, boolean bCloseStream)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), connection);
		this.messageUid = messageUid;
		this.output = output;
		this.closeStream = bCloseStream;
	}
	
	public Pop3StreamRetriever(EmailClient client, String messageUid, Stream output, boolean bCloseStream)
	{
		super(com.aspose.email.StringDecoder.decode(new byte[] {}), client);
		this.messageUid = messageUid;
		this.output = output;
		this.closeStream = bCloseStream;
	}

	@Override
	void execute()
	{
		try
		{
			String muid = messageUid;
			if (muid == null)
			{
				muid = "";
			}

			// resolve the sequence number from the unique id first
			if (!"".equals(StringHelper.trim(muid)))
			{
				// Reached only for a non-blank uid. A null or whitespace-only uid keeps
				// messageNumber as given.
				SettingLookupTask task = new SettingLookupTask(this, messageUid);
				task.start();

				messageNumber = TypeConverter.unbox(task.getResult(), int.class).intValue();
			}

			Pop3RetrieveTask rt = new Pop3RetrieveTask(this, messageNumber, output);
			rt.start();

			setResult(output);
		}
		finally
		{
			// With closeStream set, the output is disposed even when retrieval fails. On success
			// the result then refers to a disposed stream.
			if (closeStream && output != null)
			{
				output.dispose();
			}
		}
	}

};
