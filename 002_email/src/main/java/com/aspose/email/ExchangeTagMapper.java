/*
 * Two fixed lookup tables translate text: mapPrimary looks a tag up in one, and mapSecondary looks
 * a key up in the other. Each returns StringHelper.EMPTY instead of null when the key is absent.
 * The tables are filled once in the static initializer and only read afterwards, so all callers
 * share the same mappings. The secondary table holds the comparison operators and the symbols "|"
 * and "&" among its keys.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class ExchangeTagMapper
{

    public static String mapPrimary(String tag)
    {
        // Because of this fallback, a caller cannot tell a missing tag from one whose mapped value
        // equals StringHelper.EMPTY.
        return primaryMap.containsKey(tag) ? primaryMap.get_Item(tag) : StringHelper.EMPTY;
    }

    public static String mapSecondary(String key)
    {
        // Same fallback as mapPrimary, applied to the secondary table.
        return secondaryMap.containsKey(key) ? secondaryMap.get_Item(key) : StringHelper.EMPTY;
    }
    private static final IGenericDictionary<String, String> primaryMap;
    private static final IGenericDictionary<String, String> secondaryMap;

    static {

        primaryMap = new Dictionary<String, String>();

        primaryMap.addItem("", StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem("", StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        primaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        secondaryMap = new Dictionary<String, String>();

        secondaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        secondaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        secondaryMap.addItem("|", "");
        secondaryMap.addItem("&", StringDecoder.decode(new byte[]{}));
        // These operators map to themselves; they are listed so that mapSecondary passes them
        // through instead of returning the empty fallback.
        secondaryMap.addItem("=", "=");
        secondaryMap.addItem("<", "<");
        secondaryMap.addItem(">", ">");
        secondaryMap.addItem("<=", "<=");
        secondaryMap.addItem(">=", ">=");
        // "!=" is the only comparison rewritten, so the key "!=" yields "<>" while "<=" yields
        // "<=".
        secondaryMap.addItem("!=", "<>");
        secondaryMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
