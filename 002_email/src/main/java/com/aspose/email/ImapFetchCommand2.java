package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.io.MemoryStream;

/**
 * IMAP FETCH command object.
 * 
 */
class ImapFetchCommand2 extends ImapMailboxCommand
{
	/**
	 * Returns whether the command is finished.
	 */
	@Override
	public boolean isDone()
	{
		return this.isNil()
			|| this.isCanceled()
			|| this.getErrorInfo() != null
			|| this.getState() == Integer.MAX_VALUE;
	}
	
	/**
	 * Encoding of the fetched content: 1 and 0 select a decoder, other values keep the raw bytes.
	 */
	protected volatile int state;
	
	/**
	 * Target part number.
	 */
	protected volatile int partNumber;
	
	/**
	 * Target part specifier.
	 */
	protected volatile String partSpecifier;
	
	/**
	 * Content stream.
	 */
	protected volatile MemoryStream contentStream;
	
	/**
	 * Body structure.
	 */
	protected volatile MimePartInfo bodyPart;
	
	/**
	 * Header name.
	 */
	protected volatile String headerName;
	
	/**
	 * Stack of the states.
	 */
	private final com.aspose.email.internal.d.Stack<Integer> stateStack = new com.aspose.email.internal.d.Stack<Integer>();

	/**
	 * Initializes a new instance of this class with the specified facade object for the host IMAP mail server.
	 * 
	 * @param facadeValue The facade to attach this command to.
	 */
	public ImapFetchCommand2(ImapSession facadeValue)
	{
		super(facadeValue);
		this.state = -1;
		this.pushState(0);
	}
    
	/**
	 * Return the state of this object.
	 */
	protected final int getState()
	{
		synchronized (this.stateStack)
		{
			return this.stateStack.size() == 0
					 ? Integer.MAX_VALUE
					 : this.stateStack.peek();
		}
	}
    
	/**
	 * Push the state of this object.
	 * @param value The state to push.
	 */
	protected final void pushState(int value)
	{
		synchronized (this.stateStack)
		{
			this.stateStack.push(value);
		}
	}
    
	/**
	 * Takes the top state from the stack.
	 */
	protected final int getLastState()
	{
		synchronized (this.stateStack)
		{
			return this.stateStack.size() == 0
					 ? Integer.MAX_VALUE
					 : this.stateStack.pop();
		}
	}
	
	/**
	 * Return the command text.
	 *  
	 * @return A {@link String} that contains the command text.
	 */
	@Override
	public String getCommandText()
	{
		switch (this.getState())
		{
		case 1:
			{
				return StringHelper.isNullOrEmpty(this.partSpecifier)
						? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
							Integer.valueOf(this.partNumber)})
						: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
							Integer.valueOf(this.partNumber), this.partSpecifier});
			}
			
		case 2:
			{
				return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
						Integer.valueOf(this.partNumber)});
			}
			
		default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.getState());
			}
			
		}
	}
	

	/**
	 * Processes server's responses on this command.
	 */
	@Override
	public void processResponses()
	{
		try
		{
			switch (this.getState())
			{
			
			case 1:
                    
				this.decodeBodyContent();
				break;

			case 2:

				this.parseBodyStructure();
				break;

			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}
    
	/**
	 * Decodes the fetched body content according to the content encoding state.
	 */
	private void decodeBodyContent()
	{
		ImapFetchItem fetchItem = this.getResponses()[
			0];
		byte[] fetchContent = fetchItem.getChunks().size() > 0
								 ? (byte[]) fetchItem.getChunks().get_Item(0)
								 : new byte[0];
		if (fetchContent.length == 0)
		{
			this.contentStream = new MemoryStream(new byte[0]);
		}
		else if (this.state == 1 | this.state == 0)
		{
			MemoryStream binaryReader = new MemoryStream(fetchContent);
			MemoryStream temp = new MemoryStream();
			if (this.state == 1)
			{
				(new Base64Decoder()).decode(binaryReader, temp);
			}
			else
			{
				(new QuotedPrintableEncoder()).decode(binaryReader, temp);
			}

			temp.seek(0, 0);
			this.contentStream = temp;
		}
		else
		{
			this.contentStream = new MemoryStream(fetchContent);
		}
	}

	/**
	 * Parses the body structure of a message or its part.
	 */
	final void parseBodyStructure()
	{
		this.bodyPart = null;
		for (int i = 0; i < this.getResponses().length; i++)
		{
			switch (this.getResponses()[i].getCount())
			{
			
			case 1:
				{
					ResponseTokenizer tokens = this.getResponses()[i].createTokenizer();
					for (; tokens.hasNext(); )
					{
						String token = tokens.currentToken();
						if (token == null)
						{
							token = "";
						}

						switch (ImapFetchCommand2.keywordLookup.indexOf(StringHelper.toUpperInvariant(token)))
						{
						
						case 0:
							tokens.hasNext();
							this.headerName = tokens.currentToken();
							break;
						
						case 1:
							if (tokens.readList())
							{
								this.bodyPart = this.parseBodyPart(tokens.currentToken(),
										 "");
							}
							break;
							
						}
					}
				}
				break;
			
			case 2:
				if (this.getResponses()[i].getOffset() == 4)
				{
					throw new ImapException(this.getResponses()[i].getOffset(), this.getResponses()[i].getLabel());
				}
				break;
				
			}
		}
	}

	/**
	 * Parses the body structure of a message or its part.
	 * 
	 * @param bodyDescriptor Body descriptor.
	 * @param partName Part name.
	 * @return {@link MimePartInfo}.
	 */
	private MimePartInfo parseBodyPart(String bodyDescriptor, String partName)
	{
		ResponseTokenizer tokens = new ResponseTokenizer(bodyDescriptor);
		String partType,  item;
		MimePartInfo messagePart;
		if (tokens.readList())
		{
			ContentNode2 presentationPart = new ContentNode2();
			int itemNumber = 1;
			for (; ; )
			{
				item = StringHelper.isNullOrEmpty(partName) ? IntFormatter.format(itemNumber)
								: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{
										partName, Integer.valueOf(itemNumber)});
				presentationPart.getChildren().addItem(this.parseBodyPart(tokens.currentToken(), item));
				itemNumber++;
				if (!tokens.readList())
				{
					break;
				}
			}

			partType = StringDecoder.decode(new byte[] {});
			messagePart = (com.aspose.email.MimePartInfo) presentationPart;
		}
		else
		{
			messagePart = new MimePartInfo();
			tokens.hasNext();
			partType = StringHelper.toLower(tokens.currentToken());
		}

		messagePart.setCharsetName(partName);
		tokens.hasNext();
		TextBuffer contentType = new TextBuffer();
		contentType.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{partType, StringHelper.toLower(tokens.currentToken())});
		if (tokens.readList())
		{
			appendParameters(contentType, tokens.currentToken());
		}
		else if (!StringHelper.equalsInCulture(StringDecoder.decode(new byte[] {}), partType,
				 CodePageUtils.getCulture()))
		{
			tokens.hasNext();
		}

		messagePart.setContentType(new ContentType(contentType.toString()));
		if (!StringHelper.equalsInCulture(StringDecoder.decode(new byte[] {}), partType,
				 CodePageUtils.getCulture()))
		{
			tokens.hasNext();
			if (!tokens.isNil())
			{
				messagePart.setFileName(tokens.currentToken());
			}

			tokens.hasNext();
			if (!tokens.isNil())
			{
				messagePart.setBoundary(tokens.currentToken());
			}

			tokens.hasNext();
			if (!tokens.isNil())
			{
				messagePart.setTransferEncoding(tokens.currentToken());
			}

			tokens.hasNext();
			long[] __reference = new long[1];
			__reference[0] = 0;
			LongFormatter.tryParse(tokens.currentToken(), __reference);
			messagePart.setSize(__reference[0]);
			tokens.hasNext();
			int[] __reference3 = new int[1];
			__reference3[0] = 0;
			IntFormatter.tryParse(tokens.currentToken(), __reference3);
			messagePart.setLineCount(__reference3[0]);
			if (!tokens.hasNext())
			{
				return messagePart;
			}

			int[] __reference5 = new int[1];
			__reference5[0] = 0;
			IntFormatter.tryParse(tokens.currentToken(), __reference5);
			messagePart.setEncodedSize(__reference5[0]);
		}

		if (tokens.readList())
		{
			ResponseTokenizer dispositionTokenizer = new ResponseTokenizer(tokens.currentToken());
			dispositionTokenizer.hasNext();
			TextBuffer disposition = new TextBuffer(dispositionTokenizer.currentToken());
			if (dispositionTokenizer.readList())
			{
				appendParameters(disposition, dispositionTokenizer.currentToken());
			}

			messagePart.setContentDisposition(new ContentDisposition(disposition.toString()));
		}
		else if (!tokens.hasNext())
		{
			return messagePart;
		}

		if (tokens.readList() || tokens.hasNext())
		{
			if (tokens.readList() || tokens.hasNext())
			{
				return messagePart;
			}
			else
			{
				return messagePart;
			}
		}
		else
		{
			return messagePart;
		}
	}

	/**
	 * Appends the name and value pairs of a parameter list to the buffer.
	 * 
	 * @param list Target buffer.
	 * @param source Parameter list.
	 */
	private void appendParameters(TextBuffer list, String source)
	{
		if (list == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		ResponseTokenizer parameters = new ResponseTokenizer(source);
		for (; parameters.hasNext(); )
		{
			list.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{
					StringHelper.toLower(parameters.currentToken())});
			if (parameters.hasNext())
			{
				list.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{ parameters.currentToken()});
			}
		}
	}
	

	/**
	 * Keywords of server's response.
	 */
	private static final CaseMapper keywordLookup = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
