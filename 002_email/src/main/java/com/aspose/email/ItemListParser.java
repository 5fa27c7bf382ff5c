/*
 * Builds a list of ServerSetting entries from an XML reader. parse moves forward node by node,
 * parses each node of type 1 whose local name is the item element name, and stops at an end
 * element of type 10 named as the list element.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ItemListParser {
    ItemListParser() {
        // Starts with an empty list, so a list with no items gives an empty, non-null result.
        setItems(new List<ServerSetting>());
    }
    static ItemListParser parse(XmlElementReader reader) {
        // A null reader is rejected before any reading.
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        
        ItemListParser obj = new ItemListParser();
        
        // The do-while advances before the first test, so the node the reader starts on is never
        // checked.
        do {
            reader.advance();
            
            if (reader.getNodeType() == 1 && StringConstants.itemElementName.equals(reader.getLocalName())) {
                obj.getItems().addItem(ServerSetting.parse(reader));
            }
        }
        
        while (!reader.isEndElementOfType(10, StringConstants.listElementName));
        
        return obj;
    }
    
    private List<ServerSetting> items;
    /**
     * Gets the items.
     */
    List<ServerSetting> getItems() {
        return items;
    }
    private void setItems(List<ServerSetting> value) {
        items = value;
    }
}
