package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.generic.List;

/** 
 Collection of GraphFolderInfo objects.
*/
public final class GraphFolderInfoCollection extends List<GraphFolderInfo>
{
	/// <summary>
 /// Create GraphFolderInfoCollection from PropertyBag object.
 /// </summary>
 /// <param name="data">PropertyBag object with child folder info collection.</param>
 /// <param name="parentId">Parent folder id</param>
 /// <param name="name">Parent folder name</param>
 /// <returns>GraphFolderInfoCollection object.</returns>
	static GraphFolderInfoCollection fromPropertyBag(PropertyBag data, ItemPath parentId, String name)
	{
		GraphFolderInfoCollection resultList = new GraphFolderInfoCollection();
		PropertyArray items = data.getArray(StringDecoder.decode(new byte[]{}));
		for (int i = 0; i < items.size(); i++)
		{
			GraphFolderInfo info = GraphFolderInfo.fromPropertyBag(items.get(i), parentId, name);
			resultList.addItem(info);
		}

		return resultList;
	}
}
