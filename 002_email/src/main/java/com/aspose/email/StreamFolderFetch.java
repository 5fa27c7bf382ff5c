/*
 * Fetches a single part, chosen either by number or by name, through an ImapFetchPartsCommand and
 * copies the first returned stream into the output. The constructors differ only in taking a
 * connection or a client, and a name or an index. When disposeOutput is set, the output is
 * disposed after the fetch, whether the fetch succeeds or throws.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.io.Stream;

class StreamFolderFetch extends ImapOperation {
	
	private String folderName;
	private int folderIndex;
	private final Stream output;
	private final boolean disposeOutput;
	
	public StreamFolderFetch(IConnection connection, Stream output, boolean disposeOutput, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folderName = folderName;
		this.output = output;
		this.disposeOutput = disposeOutput;
	}

	public StreamFolderFetch(EmailClient client, Stream output, boolean disposeOutput, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.folderName = folderName;
		this.output = output;
		this.disposeOutput = disposeOutput;
	}

	public StreamFolderFetch(IConnection connection, Stream output, boolean disposeOutput, int folderIndex)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folderIndex = folderIndex;
		this.output = output;
		this.disposeOutput = disposeOutput;
	}

	public StreamFolderFetch(EmailClient client, Stream output, boolean disposeOutput, int folderIndex)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.folderIndex = folderIndex;
		this.output = output;
		this.disposeOutput = disposeOutput;
	}
	
	@Override
	void perform()
	{
		try
		{
			 String fName = this.folderName;
			// A null name is treated like an empty one, so instances built with an index take the
			// index path. An instance built with a blank name falls back to index 0, the field's
			// default.
			if (fName == null)
			{
				fName = "";
			}
			if("".equals(StringHelper.trim(fName)))
			{
				ImapFetchPartsCommand command = new ImapFetchPartsCommand(this, true, new int[] { this.folderIndex });
				command.run();
				// Only the first stream is copied; if none comes back, the output is left
				// untouched.
				if (command.getStreams().length > 0)
				{
					StreamCopyHelper.copy(command.getStreams()[0], this.output);
				}
            }
            else
			{
				// The name is passed on as given, without trimming.
				ImapFetchPartsCommand command = new ImapFetchPartsCommand(this, 1, new String[] { this.folderName });
				command.run();
				if (command.getStreams().length > 0)
				{
					StreamCopyHelper.copy(command.getStreams()[0], this.output);
				}
			}
        }
		finally
		{
			// This block runs even when the fetch throws, and a null output is never disposed.
			if (this.disposeOutput && this.output != null)
			{
				this.output.dispose();
			}
		}
	}
}
