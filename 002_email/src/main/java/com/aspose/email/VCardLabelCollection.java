package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Represents a collection of labels found on a vCard.
 
*/
public final class VCardLabelCollection extends List<VCardLabel>
{
}
