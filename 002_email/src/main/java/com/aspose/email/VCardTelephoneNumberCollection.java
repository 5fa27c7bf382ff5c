package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of telephone numbers found on a vCard.
 * </p>
 */
public final class VCardTelephoneNumberCollection extends List<VCardTelephoneNumber>
{
}
