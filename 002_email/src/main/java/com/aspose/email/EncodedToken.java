/*
 * A header item of kind token14 that holds an unquoted value; two shared instances, built when the
 * class loads, serve as the default and empty tokens.
 */
package com.aspose.email;

class EncodedToken extends HeaderItem {

	public static final EncodedToken DEFAULT_TOKEN = new EncodedToken(
			StringDecoder.decode(new byte[] {}));

	public static final EncodedToken EMPTY_TOKEN = new EncodedToken(
			StringDecoder.decode(new byte[] {}));

	public EncodedToken(String value) {
		super(token14);
		this.value = ParamValues.unquote(value);
	}

	private final String value;

	@Override
	protected String getValue() {
		return value;
	}

}
