package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;

class EmailAddressInfo {
	private final String text;

	/** Represents Email Address */
	public String address;

	public final String getAddress() {
		return this.address;
	}

	final void setAddress(String value) {
		this.address = value;
	}

	/** Represents Display Name */
	public String displayName;

	public final String getDisplayName() {
		return this.displayName;
	}

	final void setDisplayName(String value) {
		this.displayName = value;
	}

	public EmailAddressInfo(String address, String displayName) {
		this.setAddress(address);
		this.setDisplayName(displayName);
		this.text = EmailAddressInfo.buildText(this);
	}

	@Override
	public String toString() {
		return this.text;
	}

	/**
	 * Parses string into EmailAddressInfo structure.
	 * 
	 * @param value
	 *            String value.
	 * @return Corresponding EmailAddressInfo to the string.
	 */
	public static EmailAddressInfo fromString(String value) {
		return parseAddress(value);
	}

	/**
	 * Converts EmailAddressInfo into string.
	 * 
	 * @param address
	 *            EmailAddressInfo.
	 * @return String corresponding to EmailAddressInfo.
	 */
	public static String toText(EmailAddressInfo address) {
		return buildText(address);
	}

	/**
	 * Converts EmailAddressInfo into string.
	 * 
	 * @param address
	 *            EmailAddressInfo.
	 * @return String corresponding to EmailAddressInfo.
	 */
	public static String buildText(EmailAddressInfo address) {
		if (address != null && !StringHelper.isNullOrEmpty(address.getAddress())) {
			return StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Integer.valueOf(address.getAddress().length()), address.getAddress(),
					address.getDisplayName()});
		} else {
			return null;
		}
	}

	/**
	 * Parses string into EmailAddressInfo structure.
	 * 
	 * @param value
	 *            String value.
	 * @return Corresponding EmailAddressInfo to the string.
	 */
	public static EmailAddressInfo parseAddress(String value) {
		if (!StringHelper.isNullOrEmpty(value) && !""
				.equals(StringHelper.trim(value))) {
			int colon = StringHelper.indexOf(value, ':');

			int[] lengthValue = new int[] { 0 };

			boolean tryParsed = IntFormatter.tryParse(
					StringHelper.substring(value, 0, colon), lengthValue);

			int length = lengthValue[0];

			if (!tryParsed || length < 0 || length >= value.length()) {
				// invalid address
				return new EmailAddressInfo(value, null);
			}

			return new EmailAddressInfo(StringHelper.substring(value, colon + 1,
					length), StringHelper.substringFrom(value, colon + 1 + length));
		} else {
			return null;
		}
	}
}
