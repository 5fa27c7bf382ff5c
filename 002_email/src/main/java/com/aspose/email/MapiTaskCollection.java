package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of tasks.
 * </p>
 */
public class MapiTaskCollection extends List<MapiTask>
{
}
