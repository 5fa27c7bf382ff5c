/*
 * Sends an IMAP SORT request and collects the ordered message numbers or unique ids from the
 * reply. The constructor refuses to build when the mailbox does not report sort support, then
 * keeps the caller's conditions or a default set. sendCommand writes the whole request itself:
 * mailbox name, optional prefix, command name, the parenthesized sort keys, the charset and the
 * search condition. parseResponse then turns each number on matching count-1 responses into a
 * MessageThreadResult.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the ImapSortCommand. Used to sort and search.
*/
class ImapSortCommand extends ImapCommand2
{
	private final SortConditions conditions;
	private final List<MessageThreadResult> results = new List<MessageThreadResult>();

	/** 
	 Initializes a new instance of the ImapSortCommand class.

	 @param session Allows interaction with the email service.
	 @param sortConditions The sort conditions.
	*/
	public ImapSortCommand(ImapSession session, SortConditions sortConditions)
	{
        super(StringDecoder.decode(new byte[]{}), session);
        // A null support flag counts as unsupported, so the check throws before any conditions are
        // stored.
        if (this.getMailbox().isSortSupported() == null || !this.getMailbox().isSortSupported()) {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensionNames.sort);
        }
		conditions = (sortConditions != null) ? sortConditions : new SortConditions();            
	}

	@Override
	public void sendCommand()
	{
		ByteArrayWriter writer = new ByteArrayWriter();
		writer.writeString(getMailboxName());
		writer.writeChar('\u0020');
		// With useUId set, a prefix goes before the command name; the same flag later makes
		// parseResponse keep each token as a unique-id string.
		if (conditions.getUseUId())
			writer.writeString(StringDecoder.decode(new byte[]{}));
		writer.writeString(getCommandName());
		writer.writeChar('\u0020');

		writer.writeChar('(');
		// Every SortingKey value as an int, tested in enum order as a bit against the sortBy and
		// reverseBy masks.
		int[] sortFlags = TypeConverter.cast(com.aspose.email.system.Enum.getValues(TypeConverter.toClass(SortingKey.class)),int[].class);

		int sortCount = 0;

		// Render ascending sort keys
		for (int flag : sortFlags)
		{
			// Ascending pass: any key whose bit is in sortBy is written in upper case, with a
			// space before every key after the first.
			if ((flag & conditions.getSortBy()) > 0)
			{
				if (sortCount++ > 0)
					writer.writeChar(' ');
				writer.writeString(StringHelper.toUpperCase(EnumExtensions.toString(SortingKey.class, flag)));
			}
		}

		// Render descending sort keys
		for (int flag : sortFlags)
		{
			// Descending pass: a reverseBy key is written, with a prefix, only when sortBy lacks
			// it; sortBy bit 1 with reverseBy bits 1 and 2 gives the bit-1 key ascending and only
			// the bit-2 key reversed.
			if ((flag & conditions.getReverseBy()) > 0 && (flag & conditions.getSortBy()) == 0)
			{
				if (sortCount++ > 0)
					writer.writeChar(' ');
				writer.writeString(StringDecoder.decode(new byte[]{})).
					writeString(StringHelper.toUpperCase(EnumExtensions.toString(SortingKey.class, flag)));
			}
		}
		// sortCount is shared by both passes, so spacing stays right across them; with no bits set
		// the key list is written as empty parentheses.
		writer.writeString(") ");

		// Calculate charset
		String charSet = (conditions.getCharset() != null) ? conditions.getCharset() : "";
		// A charset that is blank after trimming falls back to the mailbox configuration's
		// charset; otherwise the condition's own value is written.
		writer.writeString((charSet != null && StringHelper.trim(charSet).length() > 0)
			?  conditions.getCharset() : getMailbox().getConfiguration().getCharset())
			.writeChar(' ');

		String searchCondition = "";
		String text = conditions.getText();
		// The text and since filters are appended in that order, each built from its own format
		// pattern.
		if ((text != null ? StringHelper.trim(text).length() : 0) > 0)
		{
			searchCondition = StringHelper.concat(searchCondition, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{conditions.getText()}));
		}

		// The test reads getSince, but the written value comes from getSinceDate, formatted with
		// the invariant culture so it does not vary with locale.
		if (conditions.getSince() != null)
		{
			searchCondition = StringHelper.concat(searchCondition,(StringHelper.concatAll(new String[]{StringDecoder.decode(new byte[]{}),
				conditions.getSinceDate().toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture())})));
		}

		// When neither filter applies, a fixed fallback condition is written, so the request
		// always carries a search part.
		if ((searchCondition != null ? StringHelper.trim(searchCondition).length() : 0) == 0)
		{
			searchCondition = StringDecoder.decode(new byte[]{});
		}

		writer.writeString(StringHelper.trim(searchCondition));

		// The terminator ends the request before all bytes go out in one send; markSent then
		// records that it went.
		writer.writeString(terminator);

		getConnection().send(writer.toByteArray());

		markSent(true);
	}

	
	@Override
	public void parseResponse()
	{
		// Base parsing runs first, and results are cleared so parsing again never mixes old and
		// new numbers.
		super.parseResponse();

		// Clear previous results
		results.clear();

		for (ImapFetchItem imapFetchItem : this.getResponses())
		{
			if (imapFetchItem.getCount() == 1)
			{
				// Only count-1 items whose source starts with the expected prefix are read for
				// numbers.
				if (StringHelper.startsWith(imapFetchItem.getSource(), StringDecoder.decode(new byte[]{})))
				{
					String[] lines = StringHelper.split(imapFetchItem.getSource(), ' ');

					// After splitting on single spaces, the first two tokens are skipped; a source
					// of four tokens yields two results, from the third and fourth in server
					// order.
					for (int j = 2; j < lines.length; ++j)
					{
						String line = lines[j];
						String items = line != null ? line : "";
						String numberString = StringHelper.trim(items);

						MessageThreadResult messageThreadResult = new MessageThreadResult();
						messageThreadResult.setUseUId(conditions.getUseUId());

						{
							// UID mode keeps the trimmed token as text; otherwise it is parsed to
							// a message number.
							if (messageThreadResult.getUseUId())
								messageThreadResult.setUniqueId(numberString);
							else
								messageThreadResult.setMessageNumber(NumberParser.parseInt(numberString));
						}

						results.addItem(messageThreadResult);
					}
				}
			}
		}
	}

	/** 
	 Returns collection of sorted or searched message numbers.
	 @return The list with sorted message numbers.
	*/
	public final List<MessageThreadResult> getResults()
	{
		// Returns the field itself, which the next parseResponse clears and refills.
		return results;
	}
}
