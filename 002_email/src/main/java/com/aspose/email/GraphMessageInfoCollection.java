package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.collections.generic.List;

/** 
 Collection of GraphMessageInfo objects
*/
public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{
	/// <summary>
 /// Create GraphMessageInfoCollection from PropertyBag object.
 /// </summary>
 /// <param name="data">PropertyBag object with messages info collection.</param>
 /// <param name="parentId">Parent folder id</param>
 /// <param name="name">Parent folder name</param>
 /// <returns>GraphMessageInfoCollection object.</returns>
	static GraphMessageInfoCollection fromPropertyBag(PropertyBag data, ItemPath parentId, String name)
	{
		GraphMessageInfoCollection resultList = new GraphMessageInfoCollection();
		PropertyArray items = data.getArray(StringDecoder.decode(new byte[]{}));
		for (int i = 0; i < items.size(); i++)
		{
			GraphMessageInfo info = GraphMessageInfo.createFromGraphItem(items.get(i), parentId, name);
			resultList.addItem(info);
		}

		return resultList;
	}
}
