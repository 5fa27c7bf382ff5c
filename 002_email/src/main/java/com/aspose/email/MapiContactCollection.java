package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of contacts.
 * </p>
 */
public class MapiContactCollection extends List<MapiContact>
{
}
