package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * Represents a collection of delivery addresses found on a vCard.
 * </p>
 */
public final class VCardDeliveryAddressCollection extends List<VCardDeliveryAddress>
{
}
