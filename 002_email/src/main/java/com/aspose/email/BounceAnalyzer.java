/*
 * Decides whether a mail message is a bounce and fills a BounceResult with its recipient, action,
 * status, reason and original message. A content type parameter is checked first, and only a
 * message marked bounced that way has its attachments read, either as delivery-status lines or as
 * an embedded message. When the message is still not bounced, or the result is uncertain, a
 * diagnostic header and then XML keyword rules are tried. The rules are matched against the
 * sender, subject and body, and they can set the action and pull a recipient out of the body.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceAnalyzer
{
	/**
	 * Resource name that loadRules combines with this class's name to open the XML rule set.
	 */
	static final String resourcePath = StringDecoder.decode(new byte[]{});
 
	public final BounceResult analyzeMapiMessage(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));
		// A MAPI message is first converted by the provider registered for its message class, then
		// analyzed as a MailMessage.
		MailMessage mail = ProviderRegistry.getInstance().getProviderFor(message.getMessageClass()).convertMessage(message);
		return analyzeMailMessage(mail);
	}

	/** 
	 Analyzes the mail message and returns an instance of BounceResult.
	 
	 @param message The Mail message.
 
	*/
	public final BounceResult analyzeMailMessage(MailMessage message)
	{
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

		BounceResult result = new BounceResult();

		// Attachments are examined only when this report type check has already marked the message
		// bounced.
		checkReportType(message, result);

		if (result.isBounced() && message.getAttachments().size() > 0)
		{
			// A first attachment with the matching name is read as delivery-status text; its
			// stream must actually be a MemoryStream for the parse to work.
			if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getName()))
				parseDeliveryStatus(TypeConverter.cast(message.getAttachments().get_Item(0).getStream(), MemoryStream.class), result);
			else
			{
				// Otherwise a first attachment of the matching media type is loaded as the
				// original message before the keyword rules run.
				if (message.getAttachments().get_Item(0).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType()))
					result.setOriginalMessage(MailMessage.loadWithDefaults(message.getAttachments().get_Item(0).getStream()));
				applyKeywordRules(message, result);
			}
			// A matching second attachment also supplies the original message, replacing any one
			// taken from the first attachment.
			if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType()))
				result.setOriginalMessage(MailMessage.loadWithDefaults(message.getAttachments().get_Item(1).getStream()));
		}

		if (!result.isBounced() || result.isUncertain())
		{
			applyDiagnosticHeader(message, result);
		}

		// The condition is checked again because applyDiagnosticHeader may have just marked the
		// message bounced, which skips the keyword rules unless the result is uncertain.
		if (!result.isBounced() || result.isUncertain())
			applyKeywordRules(message, result);

		return result;
	}

	private void applyDiagnosticHeader(MailMessage message, BounceResult result)
	{
		// A non-empty header value marks the bounce with action 4 and is stored as the recipient.
		String diag = (String)message.getHeaders().get(StringDecoder.decode(new byte[]{}));
		if (!StringHelper.isNullOrEmpty(diag))
		{
			result.setBounced(true);
			result.setAction(4);
			result.setRecipient(diag);
		}
	}

	private void checkReportType(MailMessage message, BounceResult result)
	{
		ContentType contentType = (ContentType)message.getHeaders().getFirstValue(StringDecoder.decode(new byte[]{}));

		if (contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
		{
			if (StringDecoder.decode(new byte[]{}).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
				result.setBounced(true);
		}
	}

	private void parseDeliveryStatus(MemoryStream stream, BounceResult result)
	{
		String line;
		String content = TextEncoding.getDefault().decode(stream.toArray());
		// Every line of the decoded text is treated as a possible key and value field.
		String[] lines = StringHelper.split(content, new String[] { StringDecoder.decode(new byte[]{}) }, 1);

		for (String l : lines)
		{
			line = l;

			String[] parts = StringHelper.split(line, new char[] {}, (short)1);

			// Only lines that split into exactly two parts are used; all other lines are ignored.
			if (parts.length == 2)
			{
				// The key index selects the field: 0 is the recipient, 1 the action, 2 the status
				// and 3 the reason. Other indexes are ignored.
				switch (keywordNames.find(parts[0]))
				{
					case 0:
					{
						// The value is trimmed, a case-insensitive match of a fixed text is
						// removed, and the result is trimmed again.
						result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim((parts[1])), StringDecoder.decode(new byte[]{}), StringHelper.compareOrdinalCI)));
						break;
					}
					case 1:
					{
						// Only two recognised values change the action, to 4 or 1; any other value
						// leaves it as it was.
						if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(parts[1])))
						{
							result.setAction(4);
						}
						else if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(parts[1])))
						{
							result.setAction(1);
						}
						break;
					}
					case 2:
					{
						result.setStatus(StringHelper.trim(parts[1]));
						break;
					}
					case 3:
					{
						result.setReason(StringHelper.trim(parts[1]));
						break;
					}
				}
			}
		}
	}


	private void applyKeywordRules(MailMessage message, BounceResult result)
	{
		int matchingCount = 0;

		// The rules are reloaded from the resource on every call.
		XmlDocument rules = loadRules();


		for (XmlNode bounceRule : (Iterable<XmlNode>) rules.getEntries(StringDecoder.decode(new byte[]{})))
		{
			int bCount = matchingCount; // remember if there was previous match
			// A one-element array lets the three match helpers add to one shared counter.
			int[] cnt = new int[]{0};

			countFromMatches(bounceRule, message, cnt);
			matchSubject(bounceRule, message, result, cnt);
			matchBody(bounceRule, message, result, cnt);

			// Taking the maximum keeps an earlier high count. For example, an earlier count of 2
			// and a current count of 0 give 2, so every later rule also enters the block below.
			matchingCount = MathHelper.max(cnt[0], bCount);

			// More than one match is needed, such as subject plus body, unless an earlier rule
			// already reached that count.
			if (matchingCount > 1)
			{
				String recipient;
				String messageBody = message.getBody();

				// The search starts where the rule's attribute text occurs in the body, or at 0
				// when it is absent, because -1 becomes 0 through max.
				int index = MathHelper.max(StringHelper.indexOf(messageBody, bounceRule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5), 0);

				String separators = StringDecoder.decode(new byte[]{});

				StringCipher reader = new StringCipher(separators);
				// The recipient is replaced only when the parse at that index succeeds.
				ParseResult res = reader.parse(messageBody, index);
				if (res != null && res.isMatched())
				{
					recipient = res.getValue();
					result.setRecipient(recipient);
				}

				result.setBounced(true);

				// The loop stops once both an action and a recipient are set; until then, later
				// rules may overwrite them.
				if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient()))
					break;
			}
		}
	}

	private void countFromMatches(XmlNode rule, MailMessage message, int[] count)
	{
		// A rule whose attribute is blank is skipped. Otherwise the sender address must contain
		// the attribute text to count as a match.
		if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))))
		{
			if (message.getFrom() != null && !StringHelper.isNullOrEmpty(message.getFrom().getAddress()))
			{
				if (StringHelper.indexOf(message.getFrom().getAddress(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != (short) - 1)
					count[0]++;
			}

		}
	}

	private void matchSubject(XmlNode rule, MailMessage message, BounceResult result, int[] count)
	{
		// A subject match adds to the count and applies the rule's action.
		if (message.getSubject() != null && !"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))))
		{
			if (StringHelper.indexOf(message.getSubject(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != (short) - 1)
			{
				count[0]++;
				applyRuleAction(rule, result);
			}

		}
	}

	private void matchBody(XmlNode rule, MailMessage message, BounceResult result, int[] count)
	{
		if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))))
		{
			if (StringHelper.indexOf(message.getBody(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != (short) - 1)
			{
				count[0]++;
				applyRuleAction(rule, result);
			}
		}
	}

	private void applyRuleAction(XmlNode rule, BounceResult result)
	{
		// Action names map to indexes 4 to 8, giving actions 4, 1, 5, 3 and 2 in that order. Other
		// names leave the action unchanged.
		switch (keywordNames.find(rule.getAttribute(StringDecoder.decode(new byte[]{}))))
		{
			case 8:
			{
				result.setAction(2);
				break;
			}
			case 4:
			{
				result.setAction(4);
				break;
			}
			case 7:
			{
				result.setAction(3);
				break;
			}
			case 6:
			{
				result.setAction(5);
				break;
			}
			case 5:
			{
				result.setAction(1);
				break;
			}

		}
	}

	private XmlDocument loadRules()
	{
		XmlDocument rules = new XmlDocument();
		rules.setSettings(null);

		// The stream is disposed in the finally block even when loading the XML throws.
		Stream stream = ResourceLoader.getInstance().openStream(TypeConverter.classToName(BounceAnalyzer.class), resourcePath);
		try
		{
			rules.load(stream);
		}
		finally
		{
			stream.dispose();
		}
		return rules;
	}


	/**
	 * Nine names are looked up by index: 0 to 3 are delivery-status field keys and 4 to 8 are rule
	 * action names.
	 */
	private static final CaseMapper keywordNames = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

}
