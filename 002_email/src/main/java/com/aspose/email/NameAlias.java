package com.aspose.email;

/**
 * A product name and the name it stands for in a licence.
 */
final class NameAlias
{
	final String source;

	final String target;

	NameAlias(String source, String target)
	{
		this.source = source;
		this.target = target;
	}
}
