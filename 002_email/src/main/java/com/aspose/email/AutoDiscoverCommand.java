/*
 * Base for autodiscover commands: subclasses supply the request type, command and response names,
 * request writing and the settings lookup. The shared code walks one response block and keeps the
 * last entry element it parsed as the result.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.collections.generic.List;

abstract class AutoDiscoverCommand {
    abstract int getRequestType();

    abstract String getCommandName();

    abstract void writeRequest(Uri resultBuilder);

    abstract String getResponseName();

    abstract GetUserSettingsResponse requestSettings(String namespace, List<Integer> responseTypes);

    private ServiceEntry result;

    final ServiceEntry getResult() {
        return result;
    }

    /**
     * Returns true only when the reader sits on an entry element, which it parses into result, so
     * a later entry replaces an earlier one. It is not final, so subclasses can claim other
     * elements.
     */
    boolean readResult(XmlElementReader xmlReader) {
        if (StringConstants.ENTRY_ELEMENT.equals(xmlReader.getLocalName())) {
            result = ServiceEntry.parse(xmlReader);
            return true;
        }

        return false;
    }


    /**
     * Requires the outer element and then the list element. It then advances until the list's end
     * element, skipping whole any start element that readResult rejects so its children are not
     * scanned. It ends by requiring the outer end element.
     */
    final void readBlock(XmlElementReader xmlReader) {
        xmlReader.expectElementOf(0, StringConstants.OUTER_ELEMENT);
        xmlReader.expectElementOf(0, StringConstants.LIST_ELEMENT);

        do {
            xmlReader.advance();

            if (xmlReader.isAtStartElement()) {
                if (!readResult(xmlReader)) {
                    xmlReader.skipElement();
                }
            }
        }
        while (!xmlReader.isEndElementOfType(0, StringConstants.LIST_ELEMENT));

        xmlReader.expectEndElementOf(0, StringConstants.OUTER_ELEMENT);
    }

}
