package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of e-mail addresses found on a vCard.
 * </p>
 */
public final class VCardEmailCollection extends List<VCardEmail>
{
}
