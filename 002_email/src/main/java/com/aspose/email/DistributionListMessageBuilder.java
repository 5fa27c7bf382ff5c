/*
 * Turns a DistributionListType into a MapiMessage. The constructor validates the input and sets
 * sourceMode to 0. build dispatches on that mode, converting through MapiConverter and then
 * copying the display name.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListMessageBuilder
{
    private final DistributionListType distributionList;
    private final MapiMessage message = null;
    private final int sourceMode;
    private int version = 1;

    public DistributionListMessageBuilder(DistributionListType contact)
    {
        sourceMode = 0;
        if (contact != null)
        {
            // The item class must match a constant from StringDecoder under StringHelper
            // comparison mode 3. A mismatch throws before any field is set.
            if (!StringHelper.equalsWithComparison(contact.getItemClass(), StringDecoder.decode(new byte[]{}), (short) 3))
            {
                throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
            }
            this.distributionList = contact;
        }
        else
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }

    public final MapiMessage build()
    {
        switch (sourceMode)
        {
            case 0:
                return createMessage();
            case 1:
                return message;
            default:
                // MessageSource supplies the name of the unexpected mode for the error text.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                                            EnumExtensions.toString(MessageSource.class, sourceMode));
        }
    }

    private MapiMessage createMessage()
    {
        MapiMessage contactItem = MapiConverter.convert(distributionList);
        // The display name is set only when present, so a null leaves whatever the converter
        // produced.
        if (distributionList.getDisplayName() != null)
        {
            contactItem.setProperty(KnownPropertyList.DISPLAY_NAME, distributionList.getDisplayName());
        }
        return contactItem;
    }
}
