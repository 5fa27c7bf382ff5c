package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The list of events of a contact (birthday, anniversary and other dates).
 * </p>
 */
public class EventList extends List<CustomerEvent>
{
}
