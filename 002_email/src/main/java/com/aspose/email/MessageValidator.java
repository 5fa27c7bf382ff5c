/*
 * Checks a MIME message read from a stream and gathers every problem it finds into an
 * EmlValidationErrorCollection instead of throwing. prime reads the top-level headers, picks a
 * rule for each by the position of its name in headerTypes, and then reads the body; for a
 * multipart message, matchesBoundary is called once per part, applies the content rules to the
 * part's headers and recurses into nested multipart parts. The fields errors, lineNumber and
 * __textAllowable are shared with the overridden reader hooks: skipLineBreak counts lines for
 * error positions, and advance reports raw bytes above 127 where the declared encoding forbids
 * them. prime creates the error collection, so the hooks that add errors expect it to have run
 * first.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageValidator extends MultipartReader
{
	public MessageValidator(Stream source)
	{
		super(source);
	}
	
	@Override
	protected void initialize()
	{
		__textAllowable = true;
	}
	
	public final EmlValidationErrorCollection prime()
	{
		// A fresh collection on each call; matchesBoundary and the reader hooks append to this
		// same object.
		errors = new EmlValidationErrorCollection();
		
		__textAllowable = true;
		byte[] boundary = null;
		// Set when the top-level content type is multipart, which means the body must end with a
		// closing boundary line.
		boolean boundaryRequired = false;
		// Records that a content type header has already been seen, so a second one can be
		// reported.
		boolean contentType = false;
		IGenericList<NamedData> fields = new List<NamedData>();
		
		// Header reading stops at end of stream or when readHeader returns null, for example at
		// the blank line that ends the header block.
		for ( ; !isEndOfStream(); )
		{
			NamedData field = readHeader();
			if (field == null)
			{
				break;
			}
			
			// Latin-1 maps each byte to one char; removing CR and LF joins folded lines, so "a\r\n
			// b" becomes "a b".
			String value = field.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(TextEncoding.getLatin1().getString(field.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
			// Only headers that carry data are kept for the "no headers" check further down.
			if (field.getData() != null)
			{
				fields.addItem(field);
			}
			
			// The header name's index in headerTypes selects the rule; names with no matching case
			// get no check.
			switch (headerTypes.indexOf(StringHelper.toLower(field.getName())))
			{
				case 0:
				{
					// The duplicate is reported, but the new value is still checked below.
					if (contentType)
					{
						errors.addItem(new EmlValidationError(0, lineNumber, StringDecoder.decode(new byte[] {})));
					}
					
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						// Leaving the switch here skips the line that sets contentType, so an
						// empty header is not counted as seen.
						break;
					}
					
					try
					{
						// the whole value must match the allowed syntax before it is parsed
						String fullValidRegex = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), "((",
								"", "|",
								"", "",
								"", "",
								StringDecoder.decode(new byte[] {}),
								"", "(",
								StringDecoder.decode(new byte[] {}),
								"|", "", "))*"});
						// The whole value must match this pattern, built with option 66, before
						// ContentType parses it; a mismatch raises FormatException, which the
						// catch below turns into an error.
						if (!new StringCipher(fullValidRegex, 66).isMatch(value))
						{
							throw new FormatException("The specified content type is invalid.");
						}
						
						ContentType ct = new ContentType(value);
						// A media type equal to the tested value is treated as multipart, and
						// multipart requires a boundary parameter.
						if (StringHelper.equals(ct.getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
						{
							boundaryRequired = true;
							
							if (StringHelper.isNullOrEmpty(ct.getBoundary()))
							{
								errors.addItem(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
							}
							else
							{
								// The boundary is kept as bytes in the boundary encoding, because
								// readPart and matchesBoundary compare raw bytes.
								boundary = com.aspose.email.internal.text.TextEncoding.getBoundaryEncoding().getBytes(ct.getBoundary());
							}
						}
					}
					
					catch (FormatException ex)
					{
						errors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
					}
					
					contentType = true;
				}
				break;
				// The value only has to parse as a ContentDisposition; a parse failure is recorded
				// as an error at the current line.
				case 1:
				{
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						break;
					}
					
					try
					{
						new ContentDisposition(value);
					}
					
					catch (FormatException ex)
					{
						errors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
					}
				}
				break;
				// These two headers must each hold exactly one address. The parser's message is a
				// format pattern that is filled with the header name, and it is recorded with
				// severity 1.
				case 2:
				case 3:
				{
					if (!StringHelper.isNullOrEmpty(value))
					{
						String addrError = MailAddressParser.validateSingleAddress(value);
						if (!StringHelper.isNullOrEmpty(addrError))
						{
							String message = StringHelper.format(addrError, new Object[] {field.getName()});
							errors.addItem(new EmlValidationError(1, lineNumber, message));
						}
					}
				}
				break;
				// These headers take an address list; an empty value is allowed and is not
				// checked.
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				{
					if (!StringHelper.isNullOrEmpty(value))
					{
						String addrError = MailAddressParser.validateAddressList(value);
						if (!StringHelper.isNullOrEmpty(addrError))
						{
							String message = StringHelper.format(addrError, new Object[] {field.getName()});
							errors.addItem(new EmlValidationError(1, lineNumber, message));
						}
					}
				}
				break;
				case 12:
				{
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						break;
					}
					
					// The value is looked up in the same table: entries 13 and 14 allow 8-bit
					// text, and any other value makes advance report bytes above 127.
					switch (headerTypes.indexOf(StringHelper.toLower(value)))
					{
						case 13:
						case 14:
							__textAllowable = true;
							break;
						default:
							__textAllowable = false;
					}
				}
				break;
			}
		}
		
		if (fields.size() != 0)
		{
			// Only the first stored header is inspected; a name starting with "<" means the input
			// did not begin with a real header block.
			for (int index = 0; index < fields.size(); index++)
			{
				if (index == 0)
				{
					if (StringHelper.startsWith(fields.get_Item(index).getName(), "<"))
					{
						errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
						break;
					}
				}
			}
		}
		else
		{
			// No header with data was found at all.
			errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
		}
		
		if (boundary == null)
		{
			// random bytes stand in for a boundary when none was declared
			boundary = new byte[100];
			// One hundred random bytes are practically never found in the body, so readPart reads
			// on without stopping at a boundary.
			new RuntimeInfo().nextBytes(boundary);
		}
		
		// Reads the top-level body, or for multipart the preamble, up to the first boundary line.
		readPart(boundary);
		
		if (boundaryRequired)
		{
			// Each call consumes one body part; the loop stops at the closing boundary or at the
			// end of the stream.
			while (matchesBoundary(boundary) && !isBoundaryEnd())
			{
				;
			}
			
			if (!isBoundaryEnd())
			{
				String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] {com.aspose.email.internal.text.TextEncoding.getBoundaryEncoding().getString(boundary)});
				errors.addItem(new EmlValidationError(0, lineNumber, message));
			}
		}
		
		// Only when no structural error was found is the stream rewound and fully loaded; a
		// message that loads as plain is reported as lacking headers.
		if (errors.size() == 0)
		{
			sourceStream.setPosition(0);
			MailMessage msg = MailMessage.loadStream(sourceStream);
			
			if (msg.isPlainMessage())
			{
				errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
			}
		}
		
		return errors;
	}
	
	@Override
	protected int skipLineBreak()
	{
		// lineNumber grows only when the base reader actually consumed a line break, which keeps
		// error lines in step with the input.
		int result = super.skipLineBreak();
		if (result > 0)
		{
			lineNumber += 1;
		}
		
		return result;
	}
	
	@Override
	void advance()
	{
		super.advance();
		
		// check unexpected unencoded non-ASCII text
		if (!__textAllowable && ((char)(getCurrentByte()) & 0xFF) > 127)
		{
			// At most one such error is added per line: five non-ASCII bytes on one line give one
			// error, and so does one such byte on a line that already has another error.
			if (errors.size() == 0 || errors.get_Item(errors.size() - 1).getLineNumber() != lineNumber)
			{
				errors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
			}
		}
	}
	
	@Override
	protected String readHeaderName()
	{
		final char EndOfFile = 0xFF;
		// Stops at end of stream, at any byte outside 33..126 (printable ASCII without space), or
		// at a leading colon (58).
		if (isEndOfStream() || ((char)(getCurrentByte()) & 0xFF) < 33 || ((char)(getCurrentByte()) & 0xFF) > 126 || getCurrentByte() == 58)
		{
			// A current byte of 0xFF is taken as end of file and returns null without an error.
			if ((getCurrentByte() & 0xFF) == EndOfFile)
			{
				return null;
			}
			
			if ((getCurrentByte() & 0xFF) > 126)
			{
				errors.addItem(new EmlValidationError(2, lineNumber, "The header name has an unexpected characters"));
			}
			
			return null;
		}
		
		setMarkPosition(getPosition());
		// The capture starts empty; if one exists after the loop, the name is put together from it
		// and the buffered tail.
		setCapture((MemoryStream)null);
		
		for ( ; !isEndOfStream(); )
		{
			// Control characters, DEL or a space inside a name end the header read without an
			// error.
			if ((char)(getCurrentByte()) <= 31 || getCurrentByte() == 127 || getCurrentByte() == 32)
			{
				return null;
			}
			
			advance();
			
			// The loop ends with the position on the colon, so "Subject:" yields a name of 7 bytes
			// without the colon.
			if (getCurrentByte() == 58)
			{
				break;
			}
		}
		
		if (getCapture() != null)
		{
			if (getPosition() - 1 > getMarkPosition())
			{
				getCapture().write(getBuffer(), getMarkPosition(), getPosition() - getMarkPosition());
			}
			
			byte[] bytes = getCapture().toArray();
			getCapture().close();
			return com.aspose.email.internal.text.TextEncoding.getHeaderNameEncoding().getString(bytes);
		}
		
		// Nothing was read, so there is no name.
		if (getPosition() == getMarkPosition())
		{
			return null;
		}
		
		return com.aspose.email.internal.text.TextEncoding.getHeaderNameEncoding().getString(getBuffer(), getMarkPosition(), getPosition() - getMarkPosition());
	}
	
	/**
	 * Consumes one boundary line and the part that follows it. Returns false at end of stream or
	 * at the closing boundary, and true once a part has been read, so the caller's loop can ask
	 * for the next part.
	 */
	private boolean matchesBoundary(byte[] boundary)
	{
		if (boundary == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (isEndOfStream())
		{
			return false;
		}
		
		try
		{
			// A malformed boundary line is recorded, and reading goes on with the part.
			skipBoundary(boundary);
		}
		
		catch (FormatException ex)
		{
			errors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
		}
		
		if (isBoundaryEnd())
		{
			return false;
		}
		
		// Each part starts out allowing 8-bit text until its own encoding header says otherwise.
		// Its headers get the content checks but not the address or duplicate checks.
		__textAllowable = true;
		byte[] newBoundary = null;
		boolean boundaryRequired = false;
		
		for ( ; !isEndOfStream(); )
		{
			NamedData field = readHeader();
			if (field == null)
			{
				break;
			}
			
			String value = field.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(TextEncoding.getLatin1().getString(field.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
			
			switch (headerTypes.indexOf(StringHelper.toLower(field.getName())))
			{
				case 0:
				{
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						break;
					}
					
					try
					{
						ContentType ct = new ContentType(value);
						if (StringHelper.equals(ct.getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
						{
							boundaryRequired = true;
							
							if (StringHelper.isNullOrEmpty(ct.getBoundary()))
							{
								errors.addItem(new EmlValidationError(0, lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
							}
							else
							{
								newBoundary = com.aspose.email.internal.text.TextEncoding.getBoundaryEncoding().getBytes(ct.getBoundary());
							}
						}
					}
					
					catch (FormatException ex)
					{
						errors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
					}
				}
				break;
				case 1:
				{
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						break;
					}
					
					try
					{
						new ContentDisposition(value);
					}
					
					catch (FormatException ex)
					{
						errors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
					}
				}
				break;
				case 12:
				{
					if (StringHelper.isNullOrEmpty(value))
					{
						String message = StringHelper.format("{0} header is empty.", new Object[] {});
						errors.addItem(new EmlValidationError(0, lineNumber, message));
						break;
					}
					
					switch (headerTypes.indexOf(StringHelper.toLower(value)))
					{
						case 13:
						case 14:
							__textAllowable = true;
							break;
						default:
							__textAllowable = false;
					}
				}
				break;
			}
		}
		
		// A nested multipart part is read up to its own first boundary; any other part is read up
		// to the parent's boundary.
		readPart(boundaryRequired ? newBoundary : boundary);
		
		if (boundaryRequired)
		{
			// Recursion reads the nested parts in the same way.
			while (matchesBoundary(newBoundary) && !isBoundaryEnd())
			{
				;
			}
			
			if (!isBoundaryEnd())
			{
				String message = StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] {com.aspose.email.internal.text.TextEncoding.getBoundaryEncoding().getString(newBoundary)});
				errors.addItem(new EmlValidationError(0, lineNumber, message));
			}
			
			// Clears the end flag set by the nested closing boundary, so the caller's loop does
			// not stop and goes on to the next sibling part.
			setBoundaryEnd(false);
		}
		
		return true;
	}
	
	/**
	 * The position of each entry is the case number used by both switches; entries 13 and 14 are
	 * values compared against the case 12 header, not header names.
	 */
	private static final CaseMapper headerTypes = new CaseMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "", "cc",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	/**
	 * When false, advance reports raw bytes above 127.
	 */
	private boolean __textAllowable = true;
	/**
	 * The current line number, counted from 0 and used in every error recorded.
	 */
	private int lineNumber;
	private EmlValidationErrorCollection errors;
}
