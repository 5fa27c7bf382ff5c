package com.aspose.email;

/// <summary>
/// The exception that is thrown when use a unsupported encoding class library.
/// </summary>
class CodePageNotFoundException extends UnknownCodePageException
{
	public CodePageNotFoundException(int codePage, String charset)
	{
		super(codePage, charset);
	}
}
