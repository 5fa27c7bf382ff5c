/*
 * Holds one entry read from an XML reader: a key and a version from attributes, plus a code, a
 * value and a label from child elements. parse walks the child nodes until it reaches the end
 * element of the entry. For each child element, a CaseMapper lookup picks which field it fills,
 * and unknown children are skipped. Only the value is readable from outside the class.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.runtime.CaseMapper;

@ApiMarker
final class ServiceEntry 
{
    private String key;
    /**
     * Stays "0" only for entries built with the three-argument constructor. parse overwrites it
     * with whatever getAttribute returns.
     */
    private String version = "0";
    private String value;
    private String label;
    private int code;
    
    private ServiceEntry() { // NOPMD - required by static factory method
    }
    
    ServiceEntry(int code, String value, String label) {
       
        this.code = code;        
        this.value = value;
        this.label = label;        
    }

    static ServiceEntry parse(XmlElementReader reader) {
        ArgumentGuard.notNull(reader, StringDecoder.decode(new byte[]{}));
        ServiceEntry entry = new ServiceEntry(); // NOPMD
        entry.key = reader.getAttribute(StringConstants.ENTRY_KEY_ATTRIBUTE);
        entry.version = reader.getAttribute("");

        do {
            reader.advance();
            // Only nodes of type 1 are dispatched. Every other node goes straight to the loop
            // test.
            if (reader.getNodeType() == 1) {
                // The index follows the order of the three names given to schema and selects code,
                // value or label. Any other result skips the whole child element.
                switch (schema.indexOf(reader.getLocalName()))
                {
                    case 0:
                        entry.code = (int)(reader.readTypedElement(Integer.class));
                        break;
                    case 1:
                        entry.value = reader.readElementValue();
                        break;
                    case 2: 
                        entry.label = reader.readElementValue();
                        break;
                    default: reader.skipElement();
                        break;
                }
            }
        } while (!reader.isEndElementOfType(0, StringConstants.ENTRY_ELEMENT));

       return entry;
    }

    public final String getValue() {
        return value;
    }

    private static final CaseMapper schema = 
            new CaseMapper(
                    StringDecoder.decode(new byte[]{}), 
                    StringDecoder.decode(new byte[]{}), 
                    StringDecoder.decode(new byte[]{}));
}
