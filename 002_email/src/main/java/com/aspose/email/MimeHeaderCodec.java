/*
 * Holds a MIME entity's header collection and preferred text encoding, and maps the name,
 * description and content-type headers onto that collection by id from NameIndexTable. The static
 * helpers convert header text in both directions. Outgoing text with non-ASCII characters becomes
 * encoded words built from a "=?charset?...?" prefix plus encoded chunks. Incoming text is parsed
 * word by word: adjacent words that share a charset and encoding are grouped, and each group is
 * decoded through decodeEncodedText, which resolves the charset via CharsetMapper or a name
 * search. RFC 2231 parameter values and raw header bytes get their own decoders.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

/// <summary>
/// Encapsulates common MIME header metadata for MIME messages and body parts.
/// </summary>
class MimeHeaderCodec extends Holder implements IPreferredTextEncodingProvider
{
	/**
	 * Encoding name looked up by encodeEncodedWords when the caller passes no encoding.
	 */
	static final String DEFAULT_ENCODING_NAME = StringDecoder.decode(new byte[]{  });
	// the code page of encoded parameter values (UTF-8)
	static final int defaultCodePage = 65001;
	/// <summary>
	/// Initializes a new instance of the <see cref="MimeHeaderCodec"/> class.
	/// </summary>
	MimeHeaderCodec()
	{
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MimeHeaderCodec"/> class.
	/// </summary>
	/// <param name="headers">
	/// Collection of headers.
	/// </param>
	MimeHeaderCodec(HeaderCollection headers)
	{
		// Only this constructor checks for null; the no-argument constructor keeps the field's own
		// empty collection, so getHeaders never returns null from either path.
		if (headers == null)
		{
			throw (new ArgumentNullException(StringDecoder.decode(new byte[]{  })));
		}

		this.headers = headers;
	}

	/// <summary>
	/// Gets the character encoding for the message.
	/// </summary>
	@Override
	public final Charset getPreferredTextEncoding()
	{
		// The encoding field starts null and is set only through setValue or
		// setPreferredTextEncoding.
		return CharsetResolver.getCharset(this.getValue());
	}

	/**
	 * Holder-facing view of the same field the Charset property wraps, so both views always agree.
	 */
	@Override
	TextEncoding getValue()
	{
		return encoding;
	}

	private TextEncoding encoding;

	/// <summary>
	/// Sets the character encoding for the message.
	/// </summary>
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		// Goes through setValue, so both property forms write the one field.
		setValue(TextEncoding.fromCharset(value));
	}

	@Override
	void setValue(TextEncoding value)
	{
		encoding = value;
	}

	/**
	 * Getter and setter must use the same table id, otherwise a set value would not be read back.
	 */
	final String getName()
	{
		return this.getHeaders().get_Item(NameIndexTable.getNameById(5));
	}

	final void setName(String value)
	{
		// Null or empty removes the header rather than storing an empty value, so getName then
		// finds no entry.
		if (StringHelper.isNullOrEmpty(value))
		{
			this.getHeaders().remove(NameIndexTable.getNameById(5));
		}
		else
		{
			this.getHeaders().set_Item(NameIndexTable.getNameById(5), value);
		}
	}

	final String getDescription()
	{
		return this.getHeaders().get_Item(NameIndexTable.getNameById(6));
	}

	final void setDescription(String value)
	{
		// Same remove-on-empty rule as setName, applied to the description header.
		if (StringHelper.isNullOrEmpty(value))
		{
			this.getHeaders().remove(NameIndexTable.getNameById(6));
		}
		else
		{
			this.getHeaders().set_Item(NameIndexTable.getNameById(6), value);
		}
	}

	/// <summary>
	/// Gets a collection of email MIME headers.
	/// </summary>
	HeaderCollection headers = new HeaderCollection();

	/**
	 * Returns the live collection, not a copy; changes made by callers change this object's
	 * headers.
	 */
	final HeaderCollection getHeaders()
	{
		 return headers;
	}

	final ContentType getContentType()
	{
		// The stored value is an object, not text; castOrNull gives null when it is not a
		// ContentType instead of throwing.
		Object strMime = headers.getFirstValue(NameIndexTable.getNameById(8));
		return TypeConverter.castOrNull(strMime, ContentType.class);
	}

	final void setContentType(ContentType value)
	{
		// Unlike name and description there is no remove path: null is rejected outright.
		if (value == null)
		{
			throw (new ArgumentNullException(StringDecoder.decode(new byte[]{  })));
		}

		// setRaw stores the ContentType object itself, which is what lets getContentType cast it
		// back.
		headers.setRaw(NameIndexTable.getNameById(8), value);
	}

	/**
	 * Maps lower-cased charset names to indexes; in decodeEncodedWords index 0 selects the grouped
	 * path and every other result decodes each word on its own.
	 */
	private static final CaseMapper encodingCodes = new CaseMapper(StringDecoder.decode(new byte[]{  }));

	/**
	 * True for exactly five encodings, compared by reference: UTF-8, Latin-1, UTF-32, Unicode and
	 * the one for code page 50220.
	 */
	static boolean isCjkEncoding(TextEncoding enc)
	{
		return enc == TextEncoding.getUtf8() || enc == TextEncoding.getLatin1() || enc == TextEncoding.getUtf32() || enc == TextEncoding.getUnicode() || enc == CodePageUtils.getEncodingByCodePage(50220);
	}

	static String encodeHeaderIfNeeded(String text, TextEncoding enc, boolean isFileName)
	{
		// The text must not be null. The first character above 128 sends the whole text to
		// encodeEncodedWords; "abc" comes back unchanged, while "café" is encoded because 'é' is
		// 233.
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) > 128)
			{
				return encodeEncodedWords(text, enc, isFileName);
			}
		}

		return text;
	}

	static String encodeEncodedWords(String value, TextEncoding enc, boolean isFileName)
	{
		TextBuffer sb = new TextBuffer();

		// With no encoding given, plain ASCII is returned as is; checkFolding false makes any CR
		// or LF count as non-plain, so such text is encoded.
		if (enc == null && isSevenBitText(value, false))
		{
			return value;
		}

		if (enc == null)
		{
			enc = CodePageUtils.getEncodingByName(DEFAULT_ENCODING_NAME);
		}

		// The web name becomes the charset token inside the prefix; the Unicode encoding gets a
		// fixed token instead.
		String headerEncodingName = CodePageUtils.getWebName(enc);

		if (enc == TextEncoding.getUnicode())
		{
			headerEncodingName = StringDecoder.decode(new byte[]{  });
		}

		// The prefix is "=?", the charset token, "?", an encoding marker and "?"; every output
		// line repeats it.
		sb.append("=?");
		sb.append(headerEncodingName);
		sb.append("?");
		sb.append((isFileName) ? "" : "");
		sb.append("?");

		String prefix = sb.toString();
		String encodedText = null;
		if (isFileName)
		{
			// File names go through EncodedWordEncoder with a width budget of 75 minus the prefix,
			// e.g. a 12-character prefix leaves 63.
			encodedText = EncodedWordEncoder.encode(value, enc, 75 - prefix.length());
		}
		else
		{
			byte[] bytes = enc.getBytes(value);

			boolean singleLine = StringHelper.contains(StringHelper.toLower(headerEncodingName), StringDecoder.decode(new byte[]{  }));

			// The width subtracts two more characters than the file-name path, room for the
			// closing "?=": a 12-character prefix gives 61. When singleLine holds, the stream gets
			// -1 instead of a width.
			Base64EncodingStream encoder = (singleLine ? new Base64EncodingStream(-1) : new Base64EncodingStream(75 - (prefix.length() + 2)));
			encoder.encode(bytes, 0, bytes.length);

			// getLength limits the read to the bytes actually written, since the backing buffer
			// can be longer than the output.
			encodedText = TextEncoding.getAscii().getStringRange(encoder.getOutput().getBuffer(), 0, encoder.getOutput().getLength());
			if (StringHelper.contains(StringHelper.toLower(headerEncodingName), StringDecoder.decode(new byte[]{  })))
			{
				int stop = StringHelper.indexOfWithComparison(encodedText, StringDecoder.decode(new byte[]{  }), (short) 4);
				if (stop != -1)
				{
					encodedText = StringHelper.insert(encodedText, stop, StringDecoder.decode(new byte[]{  }));
				}
			}

			// Underscores are replaced before spaces become underscores further down, so an
			// underscore in the output can only stand for a space.
			encodedText = StringHelper.replace(encodedText, "_", StringDecoder.decode(new byte[]{  }));
			encodedText = StringHelper.replace(encodedText, "?", StringDecoder.decode(new byte[]{  }));
			encodedText = StringHelper.replace(encodedText, "\t", StringDecoder.decode(new byte[]{  }));
			encodedText = StringHelper.replace(encodedText, StringDecoder.decode(new byte[]{  }), StringDecoder.decode(new byte[]{  }));
			// convert spaces to _
			encodedText = StringHelper.replace(encodedText, " ", "_");
		}

		// chop it, if needed
		String[] lines = StringHelper.split(encodedText, new char[] {  }, (short) 1);

		// Each chunk line is wrapped with the prefix; the first line gets no separator because sb2
		// is still empty then.
		TextBuffer sb2 = new TextBuffer();

		for (int i = 0; i < lines.length; i++)
		{
			String line = lines[i];
			sb2.appendFormat(StringDecoder.decode(new byte[]{  }), prefix, line, (sb2.length() == 0) ? StringHelper.EMPTY :
				StringDecoder.decode(new byte[]{  }));
		}

		return sb2.toString();
	}

	static String decodeBytes(byte[] bytes, TextEncoding defaultEncoding)
	{
		// Latin-1 maps every byte to one char, so the "=?" and "?=" markers survive whatever
		// charset the bytes really use.
		String text = TextEncoding.getLatin1().getString(bytes);

		// decode...
		String decodedText = decodeEncodedWords(text);
		// Fallback runs only when decodeEncodedWords changed nothing and a default encoding was
		// given; with a null default the text stays as Latin-1 read it.
		if (StringHelper.equals(text, decodedText) && defaultEncoding != null)
		{
			// ...nothing was decoded: fall back to the given encoding
			if (StringHelper.equals(defaultEncoding.getEncodingName(), StringDecoder.decode(new byte[]{  })))
			{
				// For this one encoding name, non-7-bit bytes switch to another looked-up
				// encoding, while 7-bit bytes are decoded with the given default.
				if (!isSevenBit(bytes))
				{
					defaultEncoding = CodePageUtils.getEncodingByName(StringDecoder.decode(new byte[]{  }));
				}

				decodedText = defaultEncoding.getString(bytes);
			}
			else if (!isSevenBit(bytes))
			{
				// For any other default, 7-bit bytes keep the Latin-1 reading, which gives the
				// same characters.
				decodedText = defaultEncoding.getString(bytes);
			}
		}

		return decodedText;
	}

	// whether the value is an RFC 2231 extended value: charset'language'text
	static boolean isEncodedParameter(String value)
	{
		// Needs two apostrophes: "utf-8'en'x" gives true, "a'b" false, and null false.
		int first = value == null ? -1 : value.indexOf('\'');
		return first >= 0 && value.indexOf('\'', first + 1) > first;
	}

	static String decodeCharsetValue(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return StringHelper.EMPTY;
		}

		String charSet = null;
		String locale = null;
		String text = input;

		// Two parts mean charset'text and three mean charset'locale'text; any other count keeps
		// the whole input and decodes it as Latin-1. For "utf-8'en'%C3%A9" the result is "é".
		String[] parts = StringHelper.splitByStrings(input, new String[]{ "'" }, 0);

		TextEncoding enc = null;

		if (parts.length == 2)
		{
			charSet = parts[0];
			text = parts[1];
		}
		else if (parts.length == 3)
		{
			charSet = parts[0];
			locale = parts[1];
			text = parts[2];
		}
		else
		{
			text = input;
			enc = TextEncoding.getLatin1();
		}

		try
		{
			if (charSet != null)
			{
				// An unknown charset makes the lookup throw; the text part is then returned
				// without percent-decoding.
				enc = CodePageUtils.getEncodingByName(parts[0]);
			}
		}
		catch (RuntimeException ignored)
		{
			// charset unknown - return value w/o transform
			return text;
		}

		text = HttpUtility.urlDecode(text, enc);
		return text;
	}

	// drops the white space between two adjacent encoded words, which is not part of the text (RFC 2047, 6.2)
	static String normalizeEncodedWords(String input)
	{
		// For "=?a?B?x?= =?a?B?y?=" the result is "=?a?B?x?==?a?B?y?="; white space elsewhere is
		// kept.
		return input == null ? null : input.replaceAll("(\\?=)[ \\t\\r\\n]+(=\\?)", "$1$2");
	}

	static String decodeEncodedWords(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return StringHelper.EMPTY;
		}

		// A fixed sequence is removed before parsing; the same removal is repeated on the input at
		// the end so the final comparison is like for like.
		String inputUnfolded = StringHelper.replace(input, StringDecoder.decode(new byte[]{  }),  StringHelper.EMPTY);

		// Collects chunks from the special branch below; they are decoded once after the loop and
		// appended after all other output.
		TextBuffer buffer = new TextBuffer();
		// Single-element arrays let the anonymous helper reassign these values, because Java
		// captures only effectively final locals.
		final TextBuffer[] result = new TextBuffer[]{ new TextBuffer() };
		final TextBuffer[] resultTemp = new TextBuffer[]{ new TextBuffer() };
		final String[] tempCharSet = new String[]{ null };
		final String[] tempEncoding = new String[]{ null };

		String encoding = null;
		String charSet = null;

		int i = 0;
		// define helper 
		Action<Object> applyPartialResults = new Action<Object>()
		{
			@Override
			public void invoke(Object obj0)
			{
				// Decodes the pending group with the charset and encoding of its words, appends
				// the result, and starts an empty group; an empty group appends nothing.
				if (resultTemp[0].length() > 0)
				{
					result[0].append(decodeEncodedText(tempCharSet[0], tempEncoding[0], resultTemp[0].toString()));
				}

				resultTemp[0] = new TextBuffer();
			}
		};

		boolean isStart = true;

		// encoded-word = "=?" charset "?" encoding "?" encoded-text "?="
		while (i < inputUnfolded.length())
		{
			if (isStart)
			{
				isStart = false;

				// the first "?=" directly follows the first "=?" position: keep the prefix as plain text
				int pos1 = StringHelper.indexOf(inputUnfolded, "=?", 0);
				int pos2 = StringHelper.indexOf(inputUnfolded, "?=", 0);

				// Applies only on the first pass, when the first "?=" overlaps the first "=?", as
				// in "a=?=b"; the text up to that '?' is appended with the '?' replaced, and
				// scanning resumes at "b". It also matches an input that starts with "?=" and has
				// no "=?" at all.
				if (pos2 == pos1 + 1)
				{
					// skip
					i = pos2 + 1;
					// store ASCII value
					result[0].append(StringHelper.replace(StringHelper.substring(inputUnfolded, 0, i++), "?", StringDecoder.decode(new byte[]{  })));
					// continue processing
					continue;
				}
			}

			// step 1 - seek
			int posStart = StringHelper.indexOf(inputUnfolded, "=?", i);

			// No "=?" remains: the pending group is flushed and the rest is copied literally.
			if (posStart == -1)
			{
				// no more enc.words, store ASCII rest and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, i));
				break;
			}

			// store between enc.words
			// - it is ASCII value or non-enc.word
			if (posStart > 0)
			{
				// A gap of only white space, which includes an empty gap, is dropped and leaves
				// the pending group open, so words separated by spaces still join one group.
				String x = StringHelper.substring(inputUnfolded, i, (posStart - i));
				if (!isWhitespaceOnly(x))
				{
					applyPartialResults.invoke(null);
					result[0].append(x);
				}
			}

			// step 2 - extract charset
			int posCharSetStart = posStart + 2;
			// The charset ends at the next '?'; without one, the rest from "=?" is literal text.
			int posCharSetEnd = StringHelper.indexOfChar(inputUnfolded, '?', posCharSetStart);
			if (posCharSetEnd == -1)
			{
				// not a enc.word, store rest as ASCII and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, posStart));
				break;
			}

			charSet = StringHelper.substring(inputUnfolded, posCharSetStart, posCharSetEnd - posCharSetStart);

			// step3 - extract encoding
			int posEncodingStart = posCharSetEnd + 1;
			int posEncodingEnd = StringHelper.indexOfChar(inputUnfolded, '?', posEncodingStart);

			// An empty charset, as in "=??Q?x?=", also turns the rest into literal text.
			if (StringHelper.isNullOrEmpty(charSet))
			{
				// not a enc.word, store rest as ASCII and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, posStart));
				break;
			}

			if (posEncodingEnd == -1)
			{
				// not a enc.word, store rest as ASCII and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, posStart));
				break;
			}

			encoding = StringHelper.substring(inputUnfolded, posEncodingStart, posEncodingEnd - posEncodingStart);

			// The encoding token must be non-empty and equal one of two accepted values; otherwise
			// the rest is literal and parsing stops.
			if (StringHelper.isNullOrEmpty(encoding) || (!"".equals(StringHelper.toLower(encoding)) && !"".equals(StringHelper.toLower(encoding))))
			{
				// not a enc.word, store rest as ASCII and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, posStart));
				break;
			}

			// step4 - encoded text
			int posTextStart = posEncodingEnd + 1;
			int posTextEnd = StringHelper.indexOf(inputUnfolded, "?=", posTextStart);

			// move to an earlier end position if another encoded word starts before it
			int posTextNewEnd = StringHelper.indexOf(inputUnfolded, "=?", posTextStart);

			// If another "=?" starts before the "?=", the end moves back to the first '?' between
			// the text start and that "=?", so one word cannot swallow the next; with no such '?'
			// the end stays.
			if (posTextNewEnd > 0 && posTextEnd > posTextNewEnd)
			{
				// search for new charset-end value
				int posTextNewEnd2 = StringHelper.indexOfInRange(inputUnfolded, "?", posTextStart, posTextNewEnd - posTextStart);

				if (posTextNewEnd2 > 0)
				{
					// adjust to new value
					posTextEnd = posTextNewEnd2;
				}
			}

			// No closing "?=" at all: the rest from "=?" is literal.
			if (posTextEnd == -1)
			{
				// not a enc.word, store rest as ASCII and quit
				applyPartialResults.invoke(null);
				result[0].append(StringHelper.substringFrom(inputUnfolded, posStart));

				break;
			}

			String chunk = StringHelper.substring(inputUnfolded, posTextStart, posTextEnd - posTextStart);

			// check, if enc.word belongs to the same text-part
			// To decide - compare charsets and encodings
			if ((tempCharSet[0] != null) && (tempEncoding[0] != null)
				&& (!StringHelper.equals(tempCharSet[0], charSet) || !StringHelper.equals(tempEncoding[0], encoding)))
			{
				applyPartialResults.invoke(null);
			}
			else if (!StringHelper.isNullOrEmpty(encoding) && "".equals(StringHelper.toLower(encoding))
				&& (!StringHelper.endsWith(chunk, "=") || (posTextEnd == (inputUnfolded.length() - 2)))
				&& !StringHelper.isNullOrEmpty(charSet)
				&& StringDecoder.decode(new byte[]{  }).equals(StringHelper.toLower(charSet)))
			{
				// collected separately and decoded after the loop
				tempCharSet[0] = charSet;
				tempEncoding[0] = encoding;
				// These chunks skip result and resultTemp entirely; they are decoded together once
				// the loop ends.
				buffer.append(chunk);
				// Skips the two-character "?=" terminator.
				i = posTextEnd + 2;

				continue;
			}

			// Index 0 charsets join raw chunks, so bytes split across words are decoded together
			// when the group is flushed; others decode each word into result at once.
			switch (encodingCodes.getIndex(StringHelper.toLower(charSet)))
			{
				case 0:
					if (StringHelper.equals(tempCharSet[0], charSet) && StringHelper.equals(tempEncoding[0], encoding))
					{
						if (resultTemp[0].length() != 0)
						{
							// A pending run that ends in '=' is flushed first, so the new chunk
							// starts a separate decode.
							if (resultTemp[0].charAt(resultTemp[0].length() - 1) == '=')
							{
								applyPartialResults.invoke(null);
							}
						}
					}
					resultTemp[0].append(chunk);
					break;
				default:
					result[0].append(decodeEncodedText(charSet, encoding, chunk));
					break;
			}

			// Remembered for the next word's group comparison, whichever branch ran.
			tempCharSet[0] = charSet;
			tempEncoding[0] = encoding;

			// step 5 - end position of current encoded word
			i = posTextEnd + 2;
		}


		// apply remaining info
		applyPartialResults.invoke(null);

		String tempOutput = null;

		// The buffered chunks are decoded with the charset and encoding of the last word parsed,
		// and the result is appended after everything else.
		if (buffer.length() > 0)
		{
			// Accumulate Rest
			tempOutput = result[0].toString();
			tempOutput = StringHelper.replace(tempOutput, StringDecoder.decode(new byte[]{  }),  StringHelper.EMPTY);

			String x = decodeEncodedText(charSet, encoding, buffer.toString());
			tempOutput = StringHelper.concat(new String[]{ tempOutput, x });
		}
		else // Norm Operation
		{
			tempOutput = result[0].toString();
			tempOutput = StringHelper.replace(tempOutput, StringDecoder.decode(new byte[]{  }),  StringHelper.EMPTY);
		}

		// if nothing was decoded, keep the original input
		String inputTempUnfolded = StringHelper.replace(input, StringDecoder.decode(new byte[]{  }),  StringHelper.EMPTY);

		// If decoding changed nothing beyond the fixed removal, the original input is returned,
		// removal included.
		if (StringHelper.equals(inputTempUnfolded, tempOutput))
		{
			tempOutput = input;
		}

		return tempOutput;
	}

	static TextEncoding getCharsetFromEncodedWord(String str)
	{
		if (StringHelper.isNullOrEmpty(str))
		{
			return null;
		}

		// "=?utf-8?B?abc?=" splits into "=", "utf-8", "B", "abc" and "="; fewer than five parts,
		// or wrong first or fifth parts, give null.
		String[] parts = StringHelper.splitByChar(StringHelper.trim(str), '?');

		if ((parts.length < 5) || !"=".equals(parts[0]) || !StringHelper.startsWith(parts[4], "="))
		{
			return null;
		}
		else
		{
			String tempParam = parts[1];
			if (StringHelper.isNullOrEmpty(tempParam))
			{
				return null;
			}

			TextEncoding[] encodings = new TextEncoding[]{ null };
			boolean handledEncodingFound = CharsetMapper.tryGetEncoding(tempParam, encodings);
			TextEncoding enc = encodings[0];

			if (handledEncodingFound)
			{
				return enc;
			}
			else
			{
				// findEncodingByName never returns null, so a well-formed word always yields an
				// encoding.
				TextEncoding desiredEncoding = findEncodingByName(tempParam);
				return desiredEncoding;
			}
		}
	}

	static TextEncoding findEncodingByName(String encodingName)
	{
		EncodingInfo[] encodings = CodePageUtils.getAllEncodings();
		String desiredEncoding = StringHelper.trim(encodingName);
		for (EncodingInfo encoding : encodings)
		{
			// Matches the first encoding whose lower-cased name is contained in the requested
			// name, in getAllEncodings order; when nothing matches, the default encoding is used.
			if (StringHelper.contains(StringHelper.toLower(desiredEncoding), StringHelper.toLower(encoding.getName())))
			{
				return encoding.getEncoding();
			}
		}

		return TextEncoding.getDefault();
	}

	static boolean isEncodedWord(String text)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return false;
		}

		// A timed-out match counts as no match.
		ConversionResult isMatchTimeoutResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[]{  }), 66), new ConversionOptions(text));

		if (!isMatchTimeoutResult.isTimedOut())
		{
			return isMatchTimeoutResult.getResult().getCount() > 0;
		}

		return false;
	}

	static boolean containsEncodedWord(String text)
	{
		if (StringHelper.isNullOrEmpty(text))
		{
			return false;
		}

		// Same timeout rule as isEncodedWord, written as one expression.
		ConversionResult isMatchTimeoutResult = TimedConversion.convertWithTimeout(new StringCipher(StringDecoder.decode(new byte[]{  }), 66), new ConversionOptions(text));

		return !isMatchTimeoutResult.isTimedOut() && isMatchTimeoutResult.getResult().getCount() > 0;
	}

	// return true, if input without non-ASCII chars
	static boolean isSevenBitText(String input, boolean checkFolding)
	{
		if (input == null)
		{
			// Null throws; empty input gives true.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{  }));
		}

		for (int i = 0; i < input.length(); i++)
		{
			if (input.charAt(i) > 127)
			{
				return false;
			}

			// skip folding cases
			if (input.charAt(i) == '\r' && (i + 2 < input.length())
			&& input.charAt(i + 1) == '\n' && input.charAt(i + 2) == ' ')
			{
				// previous char is (=), or first; next char is (=), or last
				if ((i == 0 || input.charAt(i - 1) == '=') &&
					(i + 3 == input.length() || input.charAt(i + 3) == '='))
				{
					// A CRLF followed by a space is skipped only between '=' characters or at the
					// ends. The loop increment then also steps over the following '=', which the
					// condition has already checked.
					i += 3; // skip CRLF WSP sequence

					continue;
				}
			}


			// With checkFolding true, bare CR and LF are allowed; with false, any of them fails.
			if (!checkFolding)
			{
				if (input.charAt(i) == '\r' || input.charAt(i) == '\n')
				{
					return false;
				}
			}
		}

		return true;
	}

	// return true, if input without non-ASCII chars
	static boolean isSevenBit(byte[] bytes)
	{
		for (byte curval : bytes)
		{
			// Masking gives 0..255; 0–127 pass and anything higher fails. An empty array gives
			// true.
			switch (curval & 255)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 55:
				case 56:
				case 57:
				case 58:
				case 59:
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 70:
				case 71:
				case 72:
				case 73:
				case 74:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
				case 87:
				case 88:
				case 89:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
				case 95:
				case 96:
				case 97:
				case 98:
				case 99:
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
				case 112:
				case 113:
				case 114:
				case 115:
				case 116:
				case 117:
				case 118:
				case 119:
				case 120:
				case 121:
				case 122:
				case 123:
				case 124:
				case 125:
				case 126:
				case 127:
					break;
				default:
					return false;
			}


		}
		return true;
	}

	// This method checks all characters of the input text and and returns true if all of them are Latin-1 (i.e. ISO-8859-1) characters:
	// Unicode code points 0 - 255.
	static boolean isLatin1Text(String input, boolean checkFolding)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{  }));
		}

		// Unlike isSevenBitText there is no folding skip: checkFolding true accepts every CR and
		// LF, and false rejects them all.
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			if (c > 255)
			{
				return false;
			}

			if (!checkFolding)
			{
				if (c == '\r' || c == '\n')
				{
					return false;
				}
			}
		}

		return true;
	}

	// Not supported by this type.
	void processWithProgress(MimeWriterBase data, boolean simulate, boolean resetStream,
									ProgressEventHandlerInfo pei, ConversionProgressEventHandler asyncCallBack)
	{
		// Always throws, whatever the arguments.
		throw new NotImplementedException();
	}

	private static String decodeEncodedText(String charSet, String encoding, String encodedText)
	{
		if (StringHelper.isNullOrEmpty(charSet))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{  }));
		}

		if (StringHelper.isNullOrEmpty(encoding))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{  }));
		}

		boolean useWordCodec = StringHelper.equalsWithComparison(encoding, "", (short) 5);

		// check special case: non 7-bit chars in header
		if (!isSevenBitText(encodedText, true))
		{
			// A chunk with non-ASCII characters is returned undecoded; line breaks alone do not
			// trigger this, because checkFolding is true.
			return encodedText;
		}

		// complete it
		if (useWordCodec)
		{
			encodedText = StringHelper.replace(encodedText, "\t", "");

			// After tabs are removed, a chunk containing '"', '*' or ';' is returned undecoded.
			if (hasTspecials(encodedText))
			{
				return encodedText;
			}
		}
		else
		{
			encodedText = StringHelper.replace(encodedText, "_", StringDecoder.decode(new byte[]{  }));
		}

		TextEncoding[] encodings = new TextEncoding[]{ null };
		// If CharsetMapper does not know the charset, the name search runs; it falls back to the
		// default encoding, so enc is never null.
		boolean tempVal_enc = !CharsetMapper.tryGetEncoding(charSet, encodings);
		TextEncoding enc = encodings[0];
		if (tempVal_enc)
		{
			enc = findEncodingByName(charSet);
		}


		byte[] bytes = TextEncoding.getAscii().getBytes(encodedText);

		// the decoders work in place and return the decoded length
		int byteCount;
		// Both decoders write in place and return the decoded length; if 3 bytes come from 4,
		// tempByt gets the first 3.
		if (useWordCodec)
		{
			byteCount = new EncodedWordEncoder().decode(bytes, 0, bytes.length);
		}
		else
		{
			byteCount = new Base64EncodingStream().decode(bytes, 0, bytes.length);
		}

		byte[] tempByt = new byte[byteCount];
		Array.copy(Array.boxing(bytes), Array.boxing(tempByt), byteCount);

		// Code page 50220, the one isCjkEncoding also tests, is re-detected from the decoded bytes
		// before conversion.
		if (enc.getCodePage() == 50220)
		{
			enc = CodePageUtils.detectEncoding(enc, new MemoryStream(tempByt));
		}

		return enc.getString(tempByt);
	}

	private static boolean hasTspecials(String data)
	{
		return (StringHelper.contains(data, "\"") || StringHelper.contains(data, "*") || StringHelper.contains(data, ";"));
	}

	private static boolean isWhitespaceOnly(String s)
	{
		// Null gives false, but an empty string gives true, which is what makes decodeEncodedWords
		// drop empty gaps.
		if (s == null)
		{
			return false;
		}

		for (int i = 0; i < s.length(); i++)
		{
			if (!CharFormatter.isWhiteSpace(s.charAt(i)))
			{
				return false;
			}
		}

		return true;
	}

	final String getRawText()
	{
		// Only a MimeEntity whose content is a MemoryStream yields text, read as ASCII; anything
		// else gives an empty string.
		MimeEntity me = TypeConverter.castOrNull(this, MimeEntity.class);

		if (me == null)
		{
			return "";
		}

		MemoryStream dataStm = TypeConverter.castOrNull(me.getContentStream(), MemoryStream.class);
		if (dataStm == null)
		{
			return "";
		}

		return TextEncoding.getAscii().getString(dataStm.toArray());
	}

}
