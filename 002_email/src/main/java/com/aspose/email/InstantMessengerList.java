package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The instant messenger addresses of a contact.
 * </p>
 */
public class InstantMessengerList extends List<InstantMessengerAddress>
{
}
