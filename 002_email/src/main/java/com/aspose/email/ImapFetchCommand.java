/*
 * Builds the argument string of an IMAP fetch request and parses the server's replies into an
 * ImapMessageInfoCollection, one entry per accepted response line. The constructors fix the
 * sequence set and changedSince, and either a fetch mode or a set of upper-cased extra items.
 * buildArguments combines these with mailbox and server capability state when the request is sent.
 * processResponse then runs parseResponses, which walks the reply lines and hands item lines to
 * parseResponseLine. That method dispatches on each token's index in the shared keywords map to
 * the envelope, flag, size and date parsers, which fill one ImapMessageInfo. The collection is
 * kept in a volatile field that getMessageInfos returns.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.IntFormatter;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 • Command creates a collection of ImapMessageInfo objects.
 • Retrieves a basic information about the specified mail message(s) from the
 mail server without getting the entire mail message.
 
 **/
class ImapFetchCommand extends ImapCommand2 {
	/**
	 * Item list used only when fetchMode is 0; noItems, which is empty, is used in every other
	 * case.
	 */
	private final String[] headerItems = { StringDecoder.decode(new byte[] {}) };
	private final String[] noItems = new String[] {};
	/**
	 * Added to the item list only when the mailbox requests mod-seq and fetchMode is not 0.
	 */
	private static final String modSeqAttribute = StringDecoder.decode(new byte[] {});

	/**
	 * Entries are stored upper-cased, so the lookup in the default branch of parseResponseLine,
	 * which also upper-cases the keyword, matches regardless of the server's casing.
	 */
	private final List<String> extraFetchItems = new List<String>();
	/**
	 * Stays null until processResponse runs, and is replaced by each later run.
	 */
	private volatile ImapMessageInfoCollection messageInfos;
	private final long changedSince;
	private final String sequenceSet;
	/**
	 * Left null by the constructors that take extra items without a mode; in buildArguments, null
	 * acts the same as any value other than 0.
	 */
	private Integer fetchMode;

	public ImapFetchCommand(ImapSession session, long sequence, long changedSince, Iterable<String> extraItems) {
		// Wraps the single number in a one-element list and passes mode 1, so extra items and the
		// mod-seq item can still be requested.
		this(session, Array.toGenericList(new Long[] { sequence }), changedSince, extraItems, 1);
	}

	public ImapFetchCommand(ImapSession session, long start, long end, long changedSince, int fetchMode) {
		super(  StringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		// An end below 1 makes the range open-ended: start 5 with end 0 formats 5 together with
		// "*" as the upper bound.
		String to = end < 1 ? "*" : LongFormatter.format(end);
		this.sequenceSet = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { start, to });
		// This overload takes no extra items, so extraFetchItems stays empty.
		this.fetchMode = fetchMode;
	}

	public ImapFetchCommand(ImapSession session, long start, long end, long changedSince, Iterable<String> extraItems) {
		super( StringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;
		String to = end < 1 ? "*" : LongFormatter.format(end);
		this.sequenceSet = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { start, to });
		// A null extraItems is accepted and simply adds nothing.
		if (extraItems != null) {
			for (String item : extraItems) {
				extraFetchItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}
	}

	public ImapFetchCommand(ImapSession session, Iterable<?> sequences, long changedSince, Iterable<String> extraItems, int fetchMode) {
		super(  StringDecoder.decode(new byte[] {}), session);
		this.changedSince = changedSince;

		if (extraItems != null) {
			for (String item : extraItems) {
				extraFetchItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}

		// Joins the sequences with commas using each element's string form: 3, 7 and 9 give
		// "3,7,9". An empty iterable leaves just the trailing space.
		TextBuffer sb = new TextBuffer();
		for (Object seq : sequences) {
			if (sb.length() == 0) {
				sb.append(seq);
			} else {
				sb.append(",").append(seq);
			}
		}

		// The trailing space separates the sequence set from the item list that buildArguments
		// appends.
		sequenceSet = sb.append(" ").toString();
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.ImapFetchCommand" /> class.
	 
	 @param session Session.
	 */

	public ImapFetchCommand(ImapSession session, String sequenceSet, long changedSince, Iterable<String> extraItems) {
		// The boolean argument selects the String-sequence overload instead of the int-mode one,
		// so fetchMode stays null.
		this(session, Array.toGenericList(new String[] { sequenceSet }), changedSince, extraItems, true);
	}

	/** 
	 Initializes a new instance of the ImapFetchCommand class.
	 
	 @param session Current <see cref="T:Aspose.Email.ImapSession" />.
	 @param changedSince Retrieve the data of messages changed since specified mod sequence.
	 @param extraItems Items to get.
	 @param sequences UID array.
	 */

	public ImapFetchCommand(ImapSession session, Iterable<String> sequences, long changedSince, Iterable<String> extraItems,boolean t) {
		super( StringDecoder.decode(new byte[] {}), session);

		this.changedSince = changedSince;

		if (extraItems != null) {
			for (String item : extraItems) {
				extraFetchItems.addItem(StringHelper.toUpperInvariant(item));
			}
		}

		TextBuffer sb = new TextBuffer();
		// Same joining as the generic overload: "1:4" and "10" give "1:4,10 ".
		for (String seq : sequences) {
			if (sb.length() == 0) {
				sb.append(seq);
			} else {
				sb.append(",").append(seq);
			}
		}

		sequenceSet = sb.append(" ").toString();
	}

	@Override
	public String buildArguments() {
		// sequenceSet already ends with a space, so the item list follows it directly.
		TextBuffer sb = new TextBuffer(sequenceSet);
		List<String> items = new List<String>();
		if (fetchMode != null) {
			if (fetchMode == 0) {
				items.addRange(headerItems);
			} else {
				items.addRange(noItems);
			}
		} else {
			items.addRange(noItems);
		}

		// Extra items and the mod-seq attribute are skipped in mode 0, which sends the header item
		// alone.
		if (fetchMode == null || fetchMode != 0) {
			for (String item : extraFetchItems) {
				items.add(item);
			}

			// The Boolean is checked for null before unboxing, so an unset flag counts as false
			// rather than throwing.
			if (this.getMailbox().getModSeqRequested() != null && this.getMailbox().getModSeqRequested()) {
				items.add(modSeqAttribute);
			}
		}
                // This item is added in every mode, but only when the server reports mod-seq
                // support, a folder is selected, and that folder does not report NoModSeq.
                String sd = StringDecoder.decode(new byte[] {});
		if (((getClient().getCapabilities().getModSeqSupported() != null) && getClient().getCapabilities().getModSeqSupported()) && (getClient().getSelectedFolder() != null) && (!getClient().getSelectedFolder().getNoModSeq())){
			items.addItem(sd);
		}

		// Items are joined with single spaces inside one pair of parentheses, so A and B give "(A
		// B)". With no items, no parentheses are written.
		if (items.size() > 0) {
			sb.append("(");

			int index = 0;
			for (String item : items) {
				sb.append(index++ > 0 ? " " : "").append(item);
			}

			sb.append(")");
		}

		TextBuffer sb2 = new TextBuffer();
		// The modifier is only built when the server supports mod-seq and changedSince is
		// positive; zero or a negative value sends none.
		if (((getClient().getCapabilities().getModSeqSupported() != null) && getClient().getCapabilities().getModSeqSupported()) && changedSince > 0) {
			sb2.append( StringDecoder.decode(new byte[] {})).append(changedSince);
		}

		if (sb2.length() > 0) {
			sb.append(" (").append(sb2.toString()).append(")");
		}

		return sb.toString();
	}

	/** 
	 Gets message information collection.
	 */
	public ImapMessageInfoCollection getMessageInfos() {
		return messageInfos;
	}

	@Override
	public void processResponse() {
		// If parseResponses throws, the exception propagates and messageInfos keeps its previous
		// value.
		messageInfos = parseResponses(getResponses());
	}

	final ImapMessageInfoCollection parseResponses(ImapFetchItem[] responses) {
		ImapMessageInfoCollection infos = new ImapMessageInfoCollection();
		// A null or empty reply is treated as an error rather than producing an empty collection.
		if (responses == null || responses.length == 0) {
			throw new ImapException("Imap server returned an invalid response.");
		}

		for (ImapFetchItem response : responses) {

			// Leading '*' characters and whitespace are stripped before the prefix test. A match
			// throws with the line's status and untrimmed label.
			final String r = StringHelper.trimStart(response.getLabel(), '*', ' ', '\t', '\r', '\n');
			if (StringHelper.startsWith(r, StringDecoder.decode(new byte[] {}),(short) 3)) {
				throw new ImapException(response.getStatus(), response.getLabel());
			}
			// Status 4 stops parsing and returns what was collected; any later lines are not read.
			if (response.getStatus() == 4) {
				return infos;
			}

			try {
				parseResponseLine(response, infos);
			} catch (RuntimeException e) {
				// When errors are ignored, the failure is recorded against infos.size(), the index
				// the next entry would take. After two entries, an error is recorded at 2.
				if (!isIgnoreErrors()) {
					throw e;
				}

				infos.getProcessingExceptions().addItem(new ElementProcessingException(infos.size(), e));
			}
		}
		return infos;
	}

	private void parseResponseLine(ImapFetchItem source, ImapMessageInfoCollection infos) {
		ImapMessageInfo mi = null;
		// Only lines with a count of 1 are parsed; all others are skipped without adding anything.
		switch (source.getCount()) {
		case 1:
			ResponseTokenizer flt = source.createTokenizer();
			String[] numbers = new String[4];
			// If fewer than three leading tokens are read, mi stays null. The handlers that
			// require mi (indices 0, 1, 2, 3, 5 and 7) then throw, and parseResponses handles
			// that.
			if (flt.readTokens(3, numbers) == 3) {
                                String sd = StringDecoder.decode(new byte[] {});
				// Either of two values of the third token ends the line with no entry added.
				if ( sd.equals(numbers[2])) {
					return;
				}

                                sd = StringDecoder.decode(new byte[] {});
				if ( sd.equals(numbers[2])) {
					return;
				}

				int markId = 0;
				String name = null;

				// The folder name is taken when the reply is parsed, and is null if no folder is
				// selected.
				name = getClient().getSelectedFolder() != null ? getClient().getSelectedFolder().getName() : null;
				int[] _righe = { markId };


				// The second token must parse as an int. For example, "12" gives id 12; a
				// non-numeric token drops the line.
				boolean canReturn = IntFormatter.tryParse(numbers[1],_righe);
				markId = _righe[0];

				if (!canReturn)
					return;

				mi = new ImapMessageInfo(markId);

				mi.setFolderName(name);
			}

			// hasNext advances to the next token. Each handler consumes its own value tokens, so
			// the loop resumes at the next keyword.
			while (flt.hasNext()) {
				String keyword = StringHelper.toUpperInvariant(flt.currentToken());
				switch (keywords.indexOf(keyword)) {
				case 0:
					parseUid(flt, mi);
					break;

				case 1:
					parseSize(flt, mi);
					break;

				case 2:
					parseEnvelope(flt, mi);
					break;

				case 3:
					parseFlags(flt, mi);
					break;

				case 4:
					// Index 4 parses the following token directly with MailDateParser, whereas
					// index 5 goes through parseInternalDate and expects a list.
					if (flt.hasNext() && mi != null) {
						mi.setInternalDate(MailDateParser.parse(flt.currentToken()).Clone());
					}
					break;

				case 5:
					parseInternalDate(flt, mi);
					break;

				case 6:
					if (mi != null) {
						// The mod-seq value is stored verbatim as a string.
						String modSeq = flt.readToken();
						mi.setModSeq(modSeq);
					}
					break;

				case 7:
					parseFetchItems(flt, mi);
					break;
				default:
					// An unrecognised keyword is stored only if the caller asked for it as an
					// extra item; its value is then recorded under the keyword as it appeared.
					if (extraFetchItems.indexOf(StringHelper.toUpperInvariant(keyword)) >= 0) {
						String value = flt.readToken();
						if (mi != null) {
							mi.getExtraParameters().addItem(keyword, value);
						}
					}
					break;
				}
			}
			
                        // Only lines whose header tokens parsed successfully produce an entry.
                        if ( mi != null ) {
				infos.add(mi);
                        }
		}
	}

	/**
	 * Consumes all remaining tokens of the line. Tokens at keyword indices 7–10 are skipped; every
	 * other token is split into parts, and parts with known prefixes set the header subject or the
	 * message id.
	 */
	private void parseFetchItems(ResponseTokenizer flt, ImapMessageInfo mi) {
		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		while (flt.hasNext()) {
			// Unlike parseResponseLine, this lookup uses the raw token without upper-casing it.
			switch (keywords.indexOf(flt.currentToken())) {
			case 7:
			case 8:
			case 9:
			case 10:
				break;
			default:
				String[] parts = StringHelper.split(flt.currentToken(),new String[] {  StringDecoder.decode(new byte[] {}) }, 1);

				for (String part : parts) {
					if (StringHelper.startsWith(part, StringDecoder.decode(new byte[] {}) ,(short) 5)) {
						// The value is the text after the prefix, trimmed.
						mi.setHeaderSubject(StringHelper.trim(StringHelper.substring(part, StringDecoder.decode(new byte[] {}).length())));
					}
					else if (StringHelper.startsWith(part, StringDecoder.decode(new byte[] {}),(short) 5)) {
						final String messageId = StringHelper.trim(StringHelper.substring(part, StringDecoder.decode(new byte[] {}).length()));
						// The message id is only filled when none is set yet or the current one
						// equals a fixed placeholder, so an id taken from the envelope is kept.
						if (StringHelper.isNullOrEmpty(mi.getMessageId()) || StringHelper.equalsIgnoreCase(mi.getMessageId(), StringDecoder.decode(new byte[] {}))) {
							mi.setMessageId(messageId);
						}
					}
				}
				break;
			}
		}
	}

	private void parseUid(ResponseTokenizer flt, ImapMessageInfo mi) {
		if (flt == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		// Does nothing unless the current token matches the expected name. Otherwise the next
		// token is stored verbatim as uniqueId.
		if (!StringHelper.areEqual(flt.currentToken(), StringDecoder.decode(new byte[] {}),(short)5 )) {
			return;
		}

		if (flt.hasNext()) {
			mi.uniqueId=flt.currentToken();
		}
	}

	private void parseSize(ResponseTokenizer flt, ImapMessageInfo mi) {
		if (flt == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		// The size token is consumed even when it fails to parse; in that case the size is left
		// unchanged.
		if (!StringHelper.areEqual(flt.currentToken(), StringDecoder.decode(new byte[] {}),(short)5 )) {
			return;
		}
		if (flt.hasNext()) {
			int i=0;
			int[] _result = new int[] {i};
			boolean can = IntFormatter.tryParse(flt.currentToken(),_result);
			i=_result[0];
			if (can)
				mi.setSize( i);
		}
	}

	private void parseEnvelope(ResponseTokenizer flt, ImapMessageInfo mi) {
		// Each element of the list is either NIL, a string, or a
		// parenthesized token list.
		if (flt == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		// The envelope fields are read by position from a parenthesized list: date, subject, six
		// address lists, and then the message id. Parsing returns early if the list ends before
		// the date or the subject.
		if (StringHelper.areEqual(flt.currentToken(), StringDecoder.decode(new byte[] {}),(short)5) && flt.readList()) {
			ResponseTokenizer envlst = new ResponseTokenizer(flt.currentToken());
			if (!envlst.hasNext()) {
				return;
			}

			if (!envlst.isNil()) {
				mi.setDate(MailDateParser.parse(envlst.currentToken()).Clone());
			}

			if (!envlst.hasNext()) {
				return;
			}

			if (!envlst.isNil()) {
				String subject = MimeHeaderCodec.decodeEncodedWords(envlst.currentToken());
				if (subject != null) {
					// CR and LF are removed so a folded subject becomes one line, and then one
					// fixed sequence is replaced by a backslash.
					subject = StringHelper.replace(StringHelper.replace(subject, "\r", ""), "\n", "");
					subject = StringHelper.replace(subject, StringDecoder.decode(new byte[] {}), "\\");
				}
				mi.setSubject(subject);
			}

			MailAddressCollection col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				// Only the first address is kept for the from and sender fields; the later lists
				// are stored whole.
				mi.setFrom(col.get_Item(0));
			}

			col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				mi.setSender(col.get_Item(0));
			}

			col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				mi.setReplyTo(col);
			}

			col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				mi.setTo(col);
			}

			col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				mi.setCc(col);
			}

			col = parseAddressList(envlst);
			if (col != null && col.size() > 0) {
				mi.setBcc(col);
			}

			// The seventh address list is parsed and discarded so that the next token is the
			// message id.
			parseAddressList(envlst);

			if (envlst.hasNext() && !envlst.isNil()) {
				mi.setMessageId(envlst.currentToken());
			}
		}
	}

	/**
	 * Returns a collection for a list, an empty collection for NIL, and null when the next token
	 * is neither.
	 */
	private MailAddressCollection parseAddressList(ResponseTokenizer flt) {
		if (flt == null) {
			throw new ArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (flt.readList()) {
			ResponseTokenizer addlst = new ResponseTokenizer(flt.currentToken());

			// Each address structure is a parenthesized list that
			// describes an e-mail address.
			MailAddressCollection col = new MailAddressCollection();
			MailAddressCollection groupCol = new MailAddressCollection();
			boolean inGroup = false;
			// An address with a local part but no domain opens a group, whose members are read
			// until an empty end marker. For example, a group "team" with one member followed by
			// the marker adds just that member, and the group address is dropped. A group with no
			// members adds the group address itself.
			while (addlst.readList()) {
				boolean[] _result = new boolean[] {inGroup};
				MailAddress address = parseMailAddress(addlst.currentToken(), _result);
				inGroup = _result[0];
				if (inGroup) {
					MailAddress groupAddress = address;
					while (inGroup && addlst.readList()) {
						_result[0] = inGroup;
						address = parseMailAddress(addlst.currentToken(), _result);
						inGroup = _result[0];
						if (address == null) {
							break; // Group end marker.
						}
						groupCol.addMailAddress(address);
					}
					if (groupCol.size() > 0) {
						col.addRange(groupCol);
					} else {
						col.addMailAddress(groupAddress);
					}
					// Group state is reset before the outer loop reads the next entry.
					groupCol = new MailAddressCollection();
					inGroup = false;
				}
				if (address != null) {
					col.addMailAddress(address);
				}
			}
			return col;
		}

		// Empty address means NIL.
		if (flt.hasNext() && flt.isNil()) {
			return new MailAddressCollection();
		}

		// Unknown address.
		return null;
	}

	/**
	 * Reads the fields by position: display name, a skipped route, local part, and domain.
	 */
	private MailAddress parseMailAddress(String addressSource, boolean[] outInGroup) {
		if (StringHelper.isNullOrEmpty(addressSource)) {
			return null; // <group> end marker.
		}

		ResponseTokenizer addrtk = new ResponseTokenizer(addressSource);
		String display = addrtk.hasNext() && !addrtk.isNil() ? MimeHeaderCodec.decodeEncodedWords(addrtk.currentToken()) : null;
		addrtk.hasNext(); // Ignore at-domain-list.

		String localPart = addrtk.hasNext() && !addrtk.isNil() ? addrtk.currentToken() : null;
		String domain = addrtk.hasNext() && !addrtk.isNil() ? addrtk.currentToken() : null;
		// A missing domain either ends a group (when the local part is also missing) or starts
		// one. The group address gets an empty address, and its local part becomes the encoded
		// display name.
		if (domain == null) {
			if (localPart == null) {
				outInGroup[0] = false;
				return null; // <group> end marker.
			}

			outInGroup[0] = true;
			// Only a local part that is longer than one character, and starts and ends with a
			// double quote, is cut here.
			if (localPart.length() > 1 && localPart.charAt(0) == '"' && localPart.charAt(localPart.length() - 1) == '"') {
				localPart = StringHelper.substring(localPart, 1, localPart.length() - 2);
			}

			return new MailAddress("",MimeHeaderCodec.encodeEncodedWords(localPart, null, false), 0);
		}

		String address;
		// If both parts are empty the address is empty; if only one is present that part is used
		// alone; otherwise the two are combined with a fixed pattern.
		if (StringHelper.isNullOrEmpty(localPart) && StringHelper.isNullOrEmpty(domain)) {
			address = "";
		} else if (StringHelper.isNullOrEmpty(localPart)) {
			address = domain;
		} else if (StringHelper.isNullOrEmpty(domain)) {
			address = localPart;
		} else {
			address = StringHelper.format(  StringDecoder.decode(new byte[] {}), new Object[] { localPart, domain });
		}

		// A NIL display name becomes "" before it is encoded.
		if (display == null) {
			display = "";
		}

		return new MailAddress(address,MimeHeaderCodec.encodeEncodedWords(display, null, false), 0);
	}

	private void parseFlags(ResponseTokenizer flt, ImapMessageInfo mi) {
		if (flt == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		// Does nothing unless the current token matches the expected name and a list follows.
		if (!StringHelper.areEqual(flt.currentToken(), StringDecoder.decode(new byte[] {}),(short)5) || !flt.readList()) {
			return;
		}

		ResponseTokenizer flagTokenizer = new ResponseTokenizer(flt.currentToken());
		ImapMessageFlags flags ;
		// Flags are only ORed into the existing flags, never cleared. Keyword indices 11–16 map to
		// the built-in flags, and any other non-empty token becomes a keyword flag.
		while (flagTokenizer.hasNext()) {
			switch (keywords.indexOf(StringHelper.trimStart(flagTokenizer.currentToken()))) {
			case 11:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.isRead());
				mi.setFlags(flags);
				break;

			case 12:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.getDraft());
				mi.setFlags(flags);
				break;

			case 13:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.getDeleted());
				mi.setFlags(flags);
				break;

			case 14:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.getAnswered());
				mi.setFlags(flags);
				break;

			case 15:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.getFlagged());
				mi.setFlags(flags);
				break;

			case 16:
				flags = mi.getFlags();
				flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.getRecent());
				mi.setFlags(flags);
				break;

			default:
				String flagName = flagTokenizer.currentToken();
				if (flagName == null) {
					flagName = "";
				}

				// Null and empty tokens are skipped, so no empty keyword flag is added.
				if (!StringHelper.areEqual(flagName, StringHelper.EMPTY))
				{
					flags = mi.getFlags();
					flags = ImapMessageFlags.op_BitwiseOr(flags, ImapMessageFlags.keyword(flagTokenizer.currentToken()));
					mi.setFlags(flags);
				}
				break;
			}
		}
	}

	private void parseInternalDate(ResponseTokenizer flt, ImapMessageInfo mi) {
		if (flt == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		if (mi == null) {
			throw new AsposeArgumentNullException(  StringDecoder.decode(new byte[] {}) );
		}

		// Only the first element of the list is read, and it is passed to Base64Encoder.parse as
		// the internal date.
		if (StringHelper.areEqual(flt.currentToken(), StringDecoder.decode(new byte[] {}) ,(short) 5) && flt.readList()) {
			ResponseTokenizer t = new ResponseTokenizer(flt.currentToken());
			t.hasNext();
			mi.setInternalDate(com.aspose.email.internal.helpers.Base64Encoder.parse(t.currentToken()));
		}
	}

	/**
	 * Holds 17 names, and indexOf returns a name's position. The switch cases depend on that
	 * order: 0–7 in parseResponseLine, 7–10 in parseFetchItems, and 11–16 in parseFlags.
	 * Reordering the entries changes the dispatch, and a token with no match falls to the default
	 * branch.
	 */
	private static final CaseMapper keywords = new CaseMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
} // ImapFetchCommand
