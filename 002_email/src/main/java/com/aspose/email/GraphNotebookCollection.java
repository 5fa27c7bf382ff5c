package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Collection of GraphNotebook objects.
*/
public final class GraphNotebookCollection extends List<GraphNotebook>
{
}
