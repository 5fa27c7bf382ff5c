package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * A multipart entry of an IMAP body structure: the part information of the multipart and its nested parts.
 * The part name (such as "1.2") of every part is held by {@link MimePartInfo#getCharsetName()}.
 */
class ContentNode2 extends MimePartInfo
{
	private final List<MimePartInfo> children = new List<MimePartInfo>();

	/** The nested parts, in order. */
	final List<MimePartInfo> getChildren()
	{
		return children;
	}

	final List<MimePartInfo> getParts()
	{
		return children;
	}

	/**
	 * Finds the single part with the given part name among the nested parts, at any depth.
	 *
	 * @return The part, or null when no part has the name.
	 */
	final MimePartInfo findPart(String partName)
	{
		for (MimePartInfo part : children)
		{
			if (StringHelper.equals(part.getCharsetName(), partName))
			{
				return part;
			}
			ContentNode2 node = part instanceof ContentNode2 ? (ContentNode2) part : null;
			if (node != null)
			{
				MimePartInfo found = node.findPart(partName);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the single part whose file name (from its content disposition or content type) is the given name,
	 * at any depth; names are compared without regard to case.
	 *
	 * @return The part, or null when no part has the name.
	 */
	final MimePartInfo searchPart(String fileName)
	{
		for (MimePartInfo part : children)
		{
			ContentNode2 node = part instanceof ContentNode2 ? (ContentNode2) part : null;
			if (node != null)
			{
				MimePartInfo found = node.searchPart(fileName);
				if (found != null)
				{
					return found;
				}
				continue;
			}
			String name = null;
			if (part.getContentDisposition() != null)
			{
				name = part.getContentDisposition().getFileName();
			}
			if (StringHelper.isNullOrEmpty(name) && part.getContentType() != null)
			{
				name = part.getContentType().getName();
			}
			if (!StringHelper.isNullOrEmpty(name) && StringHelper.equals(name, fileName, StringHelper.IGNORE_CASE))
			{
				return part;
			}
		}
		return null;
	}
}
