package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Collection of GraphCalendarInfo objects.
*/
public final class GraphCalendarInfoCollection extends List<GraphCalendarInfo>
{
}
