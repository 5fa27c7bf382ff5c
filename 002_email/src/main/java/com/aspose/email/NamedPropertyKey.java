package com.aspose.email;

/**
 The group or list membership parameter: the quoted addresses of the groups (RFC 5545 MEMBER).
*/
class NamedPropertyKey extends HeaderItem
{
	private final StringList members;

	public NamedPropertyKey(String value)
	{
		super(token11);
		this.members = new StringList(value);
	}

	@Override
	protected boolean hasSeparator()
	{
		return false;
	}

	@Override
	protected String getValue()
	{
		return members.toString();
	}
}
