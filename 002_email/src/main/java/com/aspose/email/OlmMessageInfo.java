/*
 * Holds summary fields for one message entry and tests them against a search tree. The constructor
 * picks the child element at the given position of the parsed item node, uses its name to choose
 * which child fields to read from the byte buffer, and fills subject, dates, sender, recipients,
 * message class and attachment keys. The entry id is built once, from the zip entry's index and
 * start offset plus that position. The matches method walks an XML condition tree, combining group
 * nodes with all-of or any-of logic, and compares leaf conditions against the stored fields
 * through ImapSearchOperators.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

public class OlmMessageInfo {
	/**
	 * Zip index entry this message was read from, and the position of its element among the item
	 * node's children.
	 */
	ZipTextIndexEntry item;
	int index;
	/**
	 * Fixed at construction, so getEntryId returns the same text for the life of the object.
	 */
	private final BinaryHeader entryIdValue;
	private java.lang.String subject;
	private final DateTime date = new DateTime();
	private final DateTime modifiedDate = new DateTime();
	private MapiElectronicAddress from;
	private List<MapiElectronicAddress> to;
	private java.lang.String messageClass;
	/**
	 * Keys come from attribute values in the attachment fragment; parseAttachments stores every
	 * value as null.
	 */
	private final Dictionary<java.lang.String, ZipTextIndexEntry> attachments = new Dictionary<java.lang.String, ZipTextIndexEntry>();

	OlmMessageInfo(ZipTextIndexEntry item, int index, HtmlNode xmlItem, byte[] buffer) {
		this.item = item;
		this.index = index;
		// The entry id joins the entry index (narrowed to short), its start offset and the child
		// position.
		entryIdValue = new BinaryHeader((short)item.getIndex(), item.getStartOffset()).appendInt(index);

		// Indices 0 to 4 select the element kind, and each kind reads its own set of child names;
		// any other kind throws NotImplementedException, so the object is never half built.
		switch (caseMapper.getIndex(xmlItem.getChildren().get_Item(index).getName())) {
			case 0:
				// Each kind sets messageClass to its own fixed string, whether or not any child
				// fields are present.
				messageClass = StringDecoder.decode(new byte[]{});
				for (HtmlNode node : xmlItem.getChildren().get_Item(index).getChildren()) {
					switch (caseMapper.getIndex(node.getName())) {
						case 5:
							subject = node.readText(buffer);
							break;
						default:
							break;
					}
				}

				break;
			case 1:
				messageClass = StringDecoder.decode(new byte[]{});
				for (HtmlNode node : xmlItem.getChildren().get_Item(index).getChildren()) {
					switch (caseMapper.getIndex(node.getName())) {
						case 6:
							subject = node.readText(buffer);
							break;
						case 7:
							// The date field is final, so the parsed value is copied into it
							// rather than assigned; without such a child it keeps its initial
							// value.
							node.readDate(buffer).CloneTo(date);
							break;
						default:
							break;
					}
				}

				break;
			case 2:
				messageClass = StringDecoder.decode(new byte[]{});
				for (HtmlNode node : xmlItem.getChildren().get_Item(index).getChildren()) {
					switch (caseMapper.getIndex(node.getName())) {
						case 8:
							subject = node.readText(buffer);
							break;
						case 9:
							node.readDate(buffer).CloneTo(date);
							break;
						default:
							break;
					}
				}

				break;
			case 3:
				messageClass = StringDecoder.decode(new byte[]{});
				for (HtmlNode node : xmlItem.getChildren().get_Item(index).getChildren()) {
					switch (caseMapper.getIndex(node.getName())) {
						case 10:
							subject = node.readText(buffer);
							break;
						case 11:
							node.readDate(buffer).CloneTo(date);
							break;
						default:
							break;
					}
				}

				break;
			case 4:
				messageClass = StringDecoder.decode(new byte[]{});
				for (HtmlNode node : xmlItem.getChildren().get_Item(index).getChildren()) {
					switch (caseMapper.getIndex(node.getName())) {
						case 12:
							subject = node.readText(buffer);
							break;
						case 13:
							node.readDate(buffer).CloneTo(date);
							break;
						case 14: {
							List<MapiElectronicAddress> list = node.readAddresses(buffer);
							// Only the first parsed address is kept as the sender; an empty list
							// leaves from as null.
							from = list.size() > 0 ? list.get_Item(0) : null;
						}

						break;
						case 15:
							// The to list stays null when the element has no matching child, and
							// getTo and matchesLeaf then see null.
							to = node.readAddresses(buffer);
							break;
						case 16:
							// The attachment child holds a text fragment that parseAttachments
							// reads as XML.
							parseAttachments(node.readText(buffer));
							break;
						case 17:
							node.readDate(buffer).CloneTo(modifiedDate);
							break;
						default:
							break;
					}
				}

				break;
			default:
				throw new NotImplementedException();
		}
	}

	public final java.lang.String getEntryId() {
		return entryIdValue.toString();
	}

	public final java.lang.String getSubject() {
		return subject;
	}

	public final java.util.Date getDate() {
		return DateTime.toJava(getDateValue());
	}

	DateTime getDateValue() {
		return date;
	}

	public final java.util.Date getModifiedDate() {
		return DateTime.toJava(getModifiedDateValue());
	}

	DateTime getModifiedDateValue() {
		return modifiedDate;
	}

	public final MapiElectronicAddress getFrom() {
		return from;
	}

	public final java.util.List<MapiElectronicAddress> getTo() {
		return List.toJava(getToList());
	}

	List<MapiElectronicAddress> getToList() {
		return to;
	}

	public final java.lang.String getMessageClass() {
		return messageClass;
	}

	/**
	 * True once parseAttachments has added at least one key.
	 */
	public final boolean hasAttachments() {
		return getAttachments().size() > 0;
	}

	final Dictionary<java.lang.String, ZipTextIndexEntry> getAttachments() {
		return attachments;
	}

	// Reads the stored fragment as XML and collects the attachment references found on its elements.
	private void parseAttachments(java.lang.String value) {
		// A null or empty fragment adds no attachments.
		if (StringHelper.isNullOrEmpty(value))

			return;

		// The fragment is placed inside a format string before parsing, so the reader sees a
		// single wrapped document.
		java.lang.String buffer = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
		XmlStreamReader reader = XmlStreamReader.create(new LineReader(buffer));
		while (reader.read()) {
			// Only nodes of type 1 that carry at least one attribute are checked for the
			// attachment attribute.
			if ((reader.getNodeType() == 1) && (reader.getAttributeCount() > 0)) {
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
					attachments.addItem(reader.getValue(), null);
				}
			}
		}
	}

	/**
	 * Evaluates one condition node, recursing through matchesAll and matchesAny for groups; a null
	 * node or one without attributes never matches.
	 */
	final boolean matches(XmlNode tag) {
		if (tag == null)

			return false;

		if (tag.getAttributes() == null)

			return false;

		// The group attribute is checked first: a node that has it but names neither known group
		// kind returns false even when it also has a field attribute.
		if (tag.getAttributes().getItem(ProtocolStrings.keyword5) != null) {
			java.lang.String value = tag.getAttributes().getItem(ProtocolStrings.keyword5).getValue();
			switch (caseMapper.getIndex(value)) {
				case 18:
					return matchesAll(tag);
				case 19:
					return matchesAny(tag);
				default:
					break;
			}
		} else if (tag.getAttributes().getItem(ProtocolStrings.keyword1) != null) {
			return matchesLeaf(tag);
		}

		return false;
	}

	/**
	 * Reads field, comparator and value attributes from a leaf; ignoreCase stays false unless the
	 * node states it.
	 */
	private boolean matchesLeaf(XmlNode tag) {
		if (tag.getAttributes() == null)

			return false;

		boolean ignoreCase = false;
		java.lang.String field = ImapSearchOperators.getHeaderValue(tag, ProtocolStrings.keyword1);
		java.lang.String comparator = ImapSearchOperators.getHeaderValue(tag, ProtocolStrings.keyword2);
		java.lang.String value = ImapSearchOperators.getHeaderValue(tag, ProtocolStrings.keyword4);
		if (tag.getAttributes().getItem(ProtocolStrings.keyword3) != null) {
			ignoreCase = BooleanParser.parse(tag.getAttributes().getItem(ProtocolStrings.keyword3).getValue());
		}

		// A missing field or comparator fails the leaf instead of throwing.
		if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(comparator))

			return false;


		// An unknown field name throws NotSupportedException rather than returning false, so one
		// bad leaf stops the whole evaluation.
		switch (caseMapper.getIndex(field)) {
			case 20:
				return ImapSearchOperators.compareStrings(getSubject(), comparator, value, ignoreCase);
			case 21:
				// Recipients are compared as one joined string of their email addresses.
				return ImapSearchOperators.compareStrings(getToList() == null ? null : joinAddresses(getToList()), comparator, value, ignoreCase);
			case 22:
				return ImapSearchOperators.compareStrings(getFrom() == null ? null : getFrom().getEmailAddress(), comparator, value, ignoreCase);
			case 23:
				return ImapSearchOperators.compareStrings(getMessageClass(), comparator, value, ignoreCase);
			case 24:
				return matchesDate(comparator, value);
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
		}
	}

	/**
	 * The first address is appended as is and each later one through a format string; with three
	 * addresses, the second and third each go through that format.
	 */
	private java.lang.String joinAddresses(List<MapiElectronicAddress> list) {
		TextBuffer buffer = new TextBuffer();
		for (int n = 0; n < list.size(); n++) {
			MapiElectronicAddress address = list.get_Item(n);
			if (n != 0) {
				buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address.getEmailAddress()});
			} else {
				buffer.append(address.getEmailAddress());
			}
		}

		return buffer.toString();
	}

	private boolean matchesDate(java.lang.String comparator, java.lang.String value) {
		// A date left at DateTime.MinValue never matches, whatever the comparator.
		if (DateTime.op_Equality(date, DateTime.MinValue))

			return false;

		// The value is parsed with invariant culture, so the result does not depend on the
		// machine's locale settings.
		DateTime reference = DateTime.parse(value, DateTimeFormatInfo.getInvariantInfo()).Clone();
		// The mode depends only on text length: a 10-character value gives mode 0, a 19-character
		// value gives mode 1.
		int compareMode = value.length() > 12 ? 1 : 0;
		return ImapSearchOperators.compareDates(date.Clone(), comparator, reference.Clone(), compareMode);
	}

	/**
	 * Stops at the first child that matches; a group with no children returns false.
	 */
	private boolean matchesAny(XmlNode tag) {
		Iterator iterator = tag.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (matches((XmlNode) iterator.next()))

				return true;
		}

		return false;
	}

	/**
	 * Stops at the first child that fails; a group with no children returns true.
	 */
	private boolean matchesAll(XmlNode tag) {
		Iterator iterator = tag.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (!matches((XmlNode) iterator.next()))

				return false;
		}

		return true;
	}

	/**
	 * One shared lookup table serves every switch in the class: indices 0 to 17 are element and
	 * child names used by the constructor, 18 and 19 are group kinds, and 20 to 24 are leaf field
	 * names.
	 */
	private static final CaseMapper caseMapper = new CaseMapper(StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
	"", StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}),
	StringDecoder.decode(new byte[]{}));
}
