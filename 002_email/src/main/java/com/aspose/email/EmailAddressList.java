package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The e-mail addresses of a contact.
 * </p>
 */
public class EmailAddressList extends List<EmailAddress>
{
}
