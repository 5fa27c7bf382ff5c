package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/** 
 Object describing namespace on IMAP server.
*/
public class ImapNamespace
{
	/** 
	 Type of namespace
	*/
	private final int namespaceType;
	/** 
	 Namespace prefix
	*/
	private final String prefix;
	/** 
	 Namespace hierarchy delimiter
	*/
	private final String hierarchyDelimiter;
	/** 
	 Text returned by toString
	*/
	private final String description;

	/** 
	 Initializes a new instance of the ImapNamespace class, use the specified namespace type, prefix and hierarchy delimiter
	 
	 {@code namespaceType}
	 {@code prefix}
	 {@code hierarchyDelimiter}
	*/
	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter)
	{
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		this.description = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(namespaceType), prefix, hierarchyDelimiter});
	}

	/** 
	 Type of namespace
	*/
	public final int getNamespaceType()
	{
		return namespaceType;
	}

	/** 
	 Namespace prefix
	*/
	public final String getPrefix()
	{
		return prefix;
	}

	/** 
	 Namespace hierarchy delimiter
	*/
	public final String getHierarchyDelimiter()
	{
		return hierarchyDelimiter;
	}

	/** 
	 Returns a string that represents current object.
	*/
	@Override
	public String toString()
	{
		return description;
	}
}
