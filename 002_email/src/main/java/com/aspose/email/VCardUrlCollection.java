package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of web addresses found on a vCard.
 * </p>
 */
public final class VCardUrlCollection extends List<VCardUrl>
{
}
