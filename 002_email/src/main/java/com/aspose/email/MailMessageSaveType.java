/*
 * Provides a fixed set of seven save-format values, each a static instance made by the private
 * constructor from its own GuidHolder, so callers cannot create new ones. The static getters hand
 * out these shared instances. equals and hashCode work through the guid field, while toString
 * picks its text by comparing the instance's identity against the seven fields.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 * Identifies the format in which a mail message is saved.
 */
public final class MailMessageSaveType {

	/**
	 * Returns the EML save format.
	 */
	public static MailMessageSaveType getEmlFormat() {
		return emlFormat;
	}

	/**
	 * Returns the EMLX save format.
	 */
	public static MailMessageSaveType getEmlxFormat() {
		return emlxFormat;
	}
	
	/**
	 * Returns the MHTML save format.
	 */
	public static MailMessageSaveType getMHtmlFormat() {
		return mHtmlFormat;
	}

	/**
	 * Returns the Outlook message (MSG) save format.
	 */
	public static MailMessageSaveType getOutlookMessageFormat() {
		return outlookMessageFormat;
	}
	/**
	 * Returns the Unicode Outlook message (MSG) save format.
	 */
	public static MailMessageSaveType getOutlookMessageFormatUnicode() {
		return outlookMessageFormatUnicode;
	}

	/**
	 * Returns the Outlook template (OFT) save format.
	 */
	public static MailMessageSaveType getOutlookTemplateFormat() {
		return outlookTemplateFormat;
	}

	/**
	 * Returns the HTML save format.
	 */
	public static MailMessageSaveType getHtmlFormat() {
		return htmlFormat;
	}

	/**
	 * Field initializers run before this body, so this.guid already holds a fresh GuidHolder when
	 * it is passed to register on the supplied holder; the argument is used only here and is not
	 * kept.
	 */
	private MailMessageSaveType(GuidHolder guid) {
		guid.register(this.guid);
	}

	private final GuidHolder guid = new GuidHolder();

	@Override
	public boolean equals(Object obj) {
		MailMessageSaveType type = TypeConverter.cast(obj, MailMessageSaveType.class);
		// When the cast yields null, the objects count as unequal without reaching the guid
		// comparison.
		if (type == null) {
			return false;
		}

		// Equality is decided by GuidHolder.isEqual on the two guid fields, not by reference.
		return GuidHolder.isEqual(this.guid, type.guid);
	}

	@Override
	public int hashCode() {
		return this.guid.hashCode();
	}

	@Override
	public String toString() {
		// Both MSG variants share this branch, so they give the same text even though they are
		// distinct instances with separate holders.
		if (this == outlookMessageFormat || this == outlookMessageFormatUnicode) {
			return StringDecoder.decode(new byte[]{});
		} else if (this == emlxFormat) {
			return StringDecoder.decode(new byte[]{});
		} else if (this == emlFormat) {
			return StringDecoder.decode(new byte[]{});
		} else if (this == mHtmlFormat) {
			return StringDecoder.decode(new byte[]{});
		} else if (this == htmlFormat) {
			return StringDecoder.decode(new byte[]{});
		} else if (this == outlookTemplateFormat) {
			return StringDecoder.decode(new byte[]{});
		} else {
			// Fallback for an instance matching none of the seven fields: a decoded prefix, the
			// guid and a closing bracket.
			return StringHelper.concat(new Object[]{StringDecoder.decode(new byte[]{}), this.guid, "]"});
		}	
	}

	/**
	 * Static fields are set in source order when the class loads; each gets its own GuidHolder
	 * built from a decoded string, and the getters return these same shared objects.
	 */
	private static MailMessageSaveType emlFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType mHtmlFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType outlookMessageFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType emlxFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType htmlFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
	private static MailMessageSaveType outlookTemplateFormat = new MailMessageSaveType(new GuidHolder(StringDecoder.decode(new byte[]{})));
}
