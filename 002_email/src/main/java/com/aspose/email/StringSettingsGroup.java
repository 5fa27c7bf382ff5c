/*
 * Holds four string settings read from one XML element and copies the non-empty ones into a
 * GetUserSettingsResponse under integer setting keys. readFrom fills the fields by looking up each
 * child element's local name in fieldTable and switching on the result. buildStringSettings pairs
 * each field with its fixed key (0, 1, 2, 89), and applyTo copies only the pairs whose key is in
 * the caller's allowed list. getSettingKeys builds the same map on an empty instance, because the
 * key set does not depend on field values.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class StringSettingsGroup
{
    private String first;
    private String second;
    private String third;
    private String fourth;

    /**
     * Rebuilt on every call so the values match the current fields; before readFrom runs, every
     * value is null but the four keys are still present.
     */
    private Dictionary<Integer, String> buildStringSettings()
    {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>();
        result.addItem(Integer.valueOf(0), first);
        result.addItem(Integer.valueOf(1), second);
        result.addItem(Integer.valueOf(2), third);
        result.addItem(Integer.valueOf(89), fourth);
        return result;
    }

    final void readFrom(XmlElementReader reader)
    {
        XmlReaderHelper.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        // advance runs before any inspection, so the node current on entry is passed over first;
        // the loop ends once the reader sits on this group's closing element.
        do
        {
            reader.advance();
            // Only nodes of type 1 are dispatched; any other node is stepped over by the next
            // advance.
            if (reader.getNodeType() == 1)
            {
                // The case number is the name's position in fieldTable; names it does not match
                // fall to default, which skips the whole element and its content.
                switch (fieldTable.indexOf(reader.getLocalName()))
                {
                    case 0:
                        first = reader.readElementValue();
                        break;
                    case 1:
                        second = reader.readElementValue();
                        break;
                    case 2:
                        third = reader.readElementValue();
                        break;
                    case 3:
                        fourth = reader.readElementValue();
                        break;
                    default:
                        reader.skipElement();
                        break;
                }
            }
        }
        while (!reader.isEndElementOfType(0, StringConstants.stringSettingsGroupElement));
    }

    final void applyTo(List<Integer> allowedKeys, GetUserSettingsResponse response)
    {
        // Null or empty values are not written, so an existing response entry is never replaced by
        // a blank one; e.g. key 89 allowed but fourth empty leaves key 89 untouched.
        for (KeyValuePair<Integer, String> dict : buildStringSettings())
        {
            if (allowedKeys.containsItem(dict.getKey()))
            {
                String value = dict.getValue();
                if (!StringHelper.isNullOrEmpty(value))
                    response.getSettings().set_Item(dict.getKey(), value);
            }
        }
    }

    static IGenericEnumerable<Integer> getSettingKeys()
    {
        StringSettingsGroup tempGroup = new StringSettingsGroup();
        return tempGroup.buildStringSettings().getKeys();
    }

    private static final CaseMapper fieldTable = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
