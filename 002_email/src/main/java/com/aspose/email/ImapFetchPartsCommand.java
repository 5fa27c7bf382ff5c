package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * IMAP FETCH command object.
 * 
 */
class ImapFetchPartsCommand extends ImapCommand2
{
	/**
	 * Format of the command text.
	 */
	private final String commandFormat;
	
	/**
	 * Content streams.
	 */
	private final List<Stream> streams = new List<Stream>();
	
	/**
	 * Message identifiers to fetch information about.
	 */
	private final List  sequenceNumbers;

	/**
	 * Initializes a new instance of this class with numeric message identifiers.
	 * 
	 * @param facadeValue The connection within whose scope this command runs.
	 * @param paramsOfsequenceNumbers Numeric identifiers of messages.
	 */
	public ImapFetchPartsCommand(ImapSession facadeValue,
			int... paramsOfsequenceNumbers )
	{
			super(StringDecoder.decode(new byte[] {}), facadeValue);
			sequenceNumbers = new List<>(Array.toGenericList(Array.boxing(paramsOfsequenceNumbers )));
			commandFormat =  ((ImapClient) this.getSession().getConnection().getClient()).isAlternateSyntax()
							 ? StringDecoder.decode(new byte[] {})
							 : StringDecoder.decode(new byte[] {});

	}

	/**
	 * Initializes a new instance of this class with numeric message identifiers.
	 * 
	 * @param facadeValue The connection within whose scope this command runs.
	 * @param generic Numeric identifiers of messages.
	 * @param someThing Not used.
	 */
	public ImapFetchPartsCommand(ImapSession facadeValue,
			IGenericEnumerable<Integer> generic,
			boolean someThing )
	{
			super(StringDecoder.decode(new byte[] {}), facadeValue);
			sequenceNumbers = new List(generic);
			commandFormat =  ((ImapClient) this.getSession().getConnection().getClient()).isAlternateSyntax()
							 ? StringDecoder.decode(new byte[] {})
							 : StringDecoder.decode(new byte[] {});

	}

	/**
	 * Initializes a new instance of this class with string message identifiers.
	 * 
	 * @param facadeValue The connection within whose scope this command runs.
	 * @param rank Not used.
	 * @param uids String identifiers of messages.
	 */
	public ImapFetchPartsCommand(ImapSession facadeValue, 
			int rank,
			String... uids )
	{
			super(StringDecoder.decode(new byte[] {}), facadeValue);
			sequenceNumbers = new List<>(Array.toGenericList(uids));
			commandFormat =  ((ImapClient) this.getSession().getConnection().getClient()).isAlternateSyntax()
							 ? StringDecoder.decode(new byte[] {})
							 : StringDecoder.decode(new byte[] {});

	}

	/**
	 * Initializes a new instance of this class with string message identifiers.
	 * 
	 * @param facadeValue The connection within whose scope this command runs.
	 * @param generic String identifiers of messages.
	 * @param rank Not used.
	 */
	public ImapFetchPartsCommand(ImapSession facadeValue,
			IGenericEnumerable<String> generic,
			int rank )
	{
			super(StringDecoder.decode(new byte[] {}), facadeValue);
			sequenceNumbers = new List(generic);
			commandFormat =  ((ImapClient) this.getSession().getConnection().getClient()).isAlternateSyntax()
							 ? StringDecoder.decode(new byte[] {})
							 : StringDecoder.decode(new byte[] {});

	}

	/**
	 * Content streams collected from the responses.
	 */
	public final Stream[] getStreams()
	{
		return streams.toArray(new Stream[0 ]);
	}
	
	/**
	 * Return the command text.
	 *  
	 * @return A {@link String} that contains the command text.
	 */
	@Override
	public String getCommandText()
	{
				TextBuffer targetBuilder = new TextBuffer();
				for (Object uid : sequenceNumbers)
				{
					if (targetBuilder.length() > 0)
					{
						targetBuilder.append(",");
					}

					targetBuilder.append(uid);
				}

				return StringHelper.format(commandFormat, new Object[]{ targetBuilder});

	}
	

	/**
	 * Processes server's responses on this command.
	 */
	@Override
	public void processResponses()
	{
		for (int i = 0; i < this.getResponses().length; i++)
		{
			ImapFetchItem fetchItem = this.getResponses()[
				i];
			int contentSize =  0;
			String headerName = null;
			ResponseTokenizer tokens = fetchItem.createTokenizer();
			String[] parts = new String[4];
			if (tokens.readTokens(3, parts) == 3)
			{
				int[] __reference = new int[1];
				__reference[0] = contentSize;
				NumberParser.tryParse(parts[
					1], __reference);
				contentSize = __reference[0];
				while (tokens.hasNext())
				{
					String token = StringHelper.toUpper(tokens.currentToken());
					if (StringDecoder.decode(new byte[] {}).equals(token))
					{
						if (tokens.hasNext())
						{
							headerName = tokens.currentToken();
						}

						break;
					}
				}
			}

			byte[] fetchContent = fetchItem.getChunks().size() > 0
									 ? (byte[]) fetchItem.getChunks().get_Item(0)
									 : new byte[0];
			switch (fetchItem.getCount())
			{
			
			case 1:
                        
				if (StringHelper.startsWith(
					StringHelper.trim(fetchItem.getLabel(), '*', ' ', '\t', '\r', '\n'),
					StringDecoder.decode(new byte[] {}),(short) 3))
				{
					throw new ImapException(fetchItem.getOffset(), fetchItem.getLabel());
				}
				else if (fetchContent.length > 0)
				{
					streams.addItem(new DelegatingStream(new MemoryStream(fetchContent), contentSize, headerName));
				}
				
				break;

			case 2:
				if (fetchItem.getOffset() == 4
					|| fetchItem.getOffset() == 2)
				{
					throw new ImapException(fetchItem.getOffset(), fetchItem.getLabel());
				}
				
				break;

			}
		}
	}
	
}
