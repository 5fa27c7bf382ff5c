/*
 * Fetches one IMAP message in stages driven by a state stack: headers (100), body structure (2),
 * then the text and HTML parts (101, 102), each read through the part-body state (1), until
 * Integer.MAX_VALUE ends it. process blocks on responseEvent for each stage, pops the finished
 * state with getLastState, and pushes the next one. processResponses fills message, textPart and
 * htmlPart, and the decoded bodies, according to the current state.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

class FetchMessageCommand2 extends ImapFetchCommand2
{
	/**
	 * Built from the header response in state 100; getMessage returns null before that.
	 */
	private volatile MailMessage message;
	private volatile MimePartInfo htmlPart;
	private volatile MimePartInfo textPart;
	private volatile TextEncoding decoder;

	public FetchMessageCommand2(ImapSession session, int partNumber)
	{
		super(session);
		this.partNumber = partNumber;
	}

	public final MailMessage getMessage()
	{
		return message;
	}

	// States: 0 start, 100 headers, 2 body structure, 101 text part, 102 html part, 1 part body.
	@Override 
	public void process()
	{
		switch (getState())
		{
			case 0:
				// Clearing the event first means the wait in state 100 blocks until the header
				// response has been handled.
				responseEvent.reset();
				getLastState();
				pushState(100);
				break;
			case 1:
			case 101:
			case 102:
				responseEvent.waitOne();
				responseEvent.reset();
				getLastState();
				selectPart();
				// After a part is read and popped, reaching Integer.MAX_VALUE means no parts
				// remain, so the command finishes.
				if (getState() == Integer.MAX_VALUE)
				{
					finish();
				}
				break;
			case 2:
				responseEvent.waitOne();
				responseEvent.reset();
				getLastState();
				if (textPart != null)
				{
					// Text is pushed before HTML, so when both exist the HTML state is on top and
					// is fetched first.
					pushState(101);
				}
				if (htmlPart != null)
				{
					pushState(102);
				}
				selectPart();
				break;
			case 100:
				responseEvent.waitOne();
				responseEvent.reset();
				getLastState();
				pushState(2);
				break;
			case Integer.MAX_VALUE:
				finish();
				break;
		}
	}

	private void selectPart()
	{
		MimePartInfo info = null;
		// For any state other than 101 or 102, info stays null and nothing is pushed.
		if (getState() == 101)
		{
			info = textPart;
		}

		if (getState() == 102)
		{
			info = htmlPart;
		}

		if (info != null)
		{
			// The default encoding is used unless the part names a charset, in which case the
			// lookup's result replaces it.
			decoder = TextEncoding.getDefault();
			if (info.getContentType() != null && !StringHelper.isNullOrEmpty(info.getContentType().getCharSet()))
			{
				TextEncoding[] encodingOut = { null };
				CodePage2.tryGetEncodingByName(info.getContentType().getCharSet(), encodingOut);
				decoder = encodingOut[0];
			}
			partSpecifier = info.getPartSpecifier();
			encodingType = info.getEncodingType();
			// Pushing state 1 makes the next command text come from the base class, using the
			// partSpecifier and encodingType set just above.
			pushState(1);
		}
	}

	@Override
	public String getCommandText()
	{
		switch (getState())
		{
			case 100:
				return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(partNumber) });
			default:
				return super.getCommandText();
		}
	}

	@Override
	public void processResponses()
	{
		try
		{
			switch (getState())
			{
				case 100:
					buildMessage();
					break;
				case 2:
					super.processResponses();

					// A content node lets message.processPart pick the text and HTML parts. A
					// single part is instead matched by media type against one fixed type for
					// text, then another for HTML.
					ContentNode2 contentNode = TypeConverter.as(this.bodyPart, ContentNode2.class);
					if (contentNode != null)
					{
						MimePartInfo[] textPartOut = { null };
						MimePartInfo[] htmlPartOut = { null };
						message.processPart(contentNode, textPartOut, htmlPartOut);
						textPart = textPartOut[0];
						htmlPart = htmlPartOut[0];
					}
					else
					{
						if (StringHelper.areEqual(this.bodyPart.getContentType().getMediaType(),
								StringDecoder.decode(new byte[] {}),
								(short) 5))
						{
							textPart = this.bodyPart;
						}
						else
						{
							if (StringHelper.areEqual(this.bodyPart.getContentType().getMediaType(),
									StringDecoder.decode(new byte[] {}),
									(short) 5))
							{
								htmlPart = this.bodyPart;
							}
						}
					}
					break;
				case 1:
					super.processResponses();
					// Popping the part-body state exposes 101 or 102, which decides whether the
					// decoded bytes become the plain body or the HTML body.
					getLastState();

					switch (getState())
					{
						case 101:
							message.setBody(decoder.getString(contentStream.toArray()));
							break;
						case 102:
							message.setHtmlBody(decoder.getString(contentStream.toArray()));
							break;
					}
					break;
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	private void buildMessage()
	{
		message = new MailMessage(false);
		// The first response with count 1 loads headers from its first chunk and returns at once.
		// A count-2 response with offset 4 raises ImapException with its label. Without either,
		// the header-less message is still set as the result.
		for (int i = 0; i < this.getResponses().length; i++)
		{
			ImapFetchItem fetchItem = this.getResponses()[i];

			byte[] response = new byte[0];
			if (fetchItem.getChunks().size() > 0)
			{
				response = fetchItem.getChunks().get_Item(0);
			}

			switch (this.getResponses()[i].getCount())
			{
				case 1:
					try
					{
						MemoryStream memoryStream = new MemoryStream(response);
						try
						{
							message.loadHeaders(memoryStream);
							setResult(message);
						}
						finally
						{
							if (memoryStream != null)
							{
								memoryStream.dispose();
							}
						}
						return;
					}
					catch (RuntimeException exc)
					{
						String text = TextEncoding.getDefault().getString(response);
						throw new ImapException(StringHelper.concat(new String[] {}));
					}
				case 2:
					if (this.getResponses()[i].getOffset() == 4)
					{
						throw new ImapException(this.getResponses()[i].getOffset(),
								this.getResponses()[i].getLabel());
					}
					break;
			}
		}

		setResult(message);
	}
}
