package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Builds the additional property paths of a GetItem request for an item: the extended properties the
/// item already carries and the requested property descriptors, each once.
/// </summary>
class PropertyPathBuilder
{
    private final ItemType item;
    private final Iterable<PropertyDescriptor> properties;

    PropertyPathBuilder(ItemType item, Iterable<PropertyDescriptor> properties)
    {
        this.item = item;
        this.properties = properties;
    }

    final BasePathToElementType[] getPaths()
    {
        List<BasePathToElementType> itemPaths = new List<BasePathToElementType>();
        if (item != null && item.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType property : item.getExtendedProperty())
            {
                if (property.getExtendedFieldURI() != null)
                {
                    itemPaths.addItem(property.getExtendedFieldURI());
                }
            }
        }

        return ExchangeMailboxClient.buildPathsWithElements(properties, itemPaths);
    }
}
