package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Collection of GraphTaskListInfo objects.
*/
public final class GraphTaskListInfoCollection extends List<GraphTaskListInfo>
{
}
