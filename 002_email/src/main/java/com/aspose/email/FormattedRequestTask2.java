/*
 * Wraps a FormattedRequest as an operation that can be built from either a connection or an email
 * client.
 */
package com.aspose.email;

class FormattedRequestTask2 extends ImapOperation
{
	private final String name;
	private final String value;
	private final int mode;

	public FormattedRequestTask2(IConnection ic, String name, String format, int mode)
	{
		super(StringDecoder.decode(new byte[] {}), ic);
		this.name = name;
		this.value = format;
		this.mode = mode;
	}

	public FormattedRequestTask2(EmailClient ec, String name, String format, int mode)
	{
		super(StringDecoder.decode(new byte[] {}), ec);
		this.name = name;
		this.value = format;
		this.mode = mode;
	}

	@Override
	void execute()
	{
		// Passes itself as the request's session, runs the request at once and copies its result
		// as this operation's result.
		FormattedRequest obj = new FormattedRequest(this, name, value, mode);
		obj.run();
		this.setResult(obj.getResult());
	}
}
