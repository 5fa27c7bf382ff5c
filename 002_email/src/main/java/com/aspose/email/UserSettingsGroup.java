/*
 * Gathers user settings parsed from one XML element and publishes a mode-dependent subset of them
 * into a GetUserSettingsResponse, keyed by integer setting ids. readFrom walks the child elements,
 * storing most text values in fields, turning a few into booleans, collecting named parameter
 * elements into two VCardParameterList fields through readEntries, and setting mode from a key
 * lookup. applyTo asks selectSettings for the map that matches mode: the primary map merged with
 * either the secondary or the tertiary map, or the list map. It then copies each entry whose key
 * the caller allows and whose value is non-null. Many derived values come from joinWithPrefix, so
 * they exist only when prefix is set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsGroup
{
    private String name;
    private String mailbox;
    private String defaultName;
    private String prefix;
    private String language;
    private String timeZone;
    private String dateFormat;
    private String timeFormat;
    private String culture;
    private String currency;
    private String region;
    private String calendar;
    private String signature;
    private String replyTo;
    private String forwardTo;
    private String folderPath;
    private String theme;
    private String pageSize;
    private String displayNameOverride;
    private String nickname;
    private String host;
    private String port;
    private String notes;
    private String extraNotes;
    private String server;
    private String phone;
    private String fax;
    private String website;
    /**
     * Set by readFrom from whether its element's text is non-empty, not by parsing that text as a
     * boolean.
     */
    private boolean hasLocation;
    private boolean hasSchedule;
    private boolean isEnabled;
    private String lastSync;
    private String syncToken;
    /**
     * Assigned in the constructor; readEntries appends to it, and buildListSettings publishes it
     * under key 63.
     */
    private final VCardParameterList customProperties;
    /**
     * Filled by readEntries and published under key 25 when mode is 2.
     */
    private final VCardParameterList extendedProperties = new VCardParameterList();
    /**
     * Lookup keys for getKeyIndex; they map to mode values 0, 1 and 2 in that order.
     */
    private static final String keyFirst = StringDecoder.decode(new byte[]{});
    private static final String keySecond = StringDecoder.decode(new byte[]{});
    private static final String keyThird = StringDecoder.decode(new byte[]{});
    /**
     * Chooses the map selectSettings returns: 0 and 1 give the two merged maps, 2 the list map,
     * anything else nothing. It stays 0 until readFrom meets the mode element.
     */
    private int mode;

    /**
     * Raw field values shared by both merged maps; its keys (32 to 43 and 82) appear in neither
     * the secondary nor the tertiary map.
     */
    private Dictionary<Integer, Object> buildPrimarySettings()
    {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();
        result.addItem(Integer.valueOf(35), timeZone);
        result.addItem(Integer.valueOf(33), language);
        result.addItem(Integer.valueOf(37), dateFormat);
        result.addItem(Integer.valueOf(38), timeFormat);
        result.addItem(Integer.valueOf(36), currency);
        result.addItem(Integer.valueOf(34), region);
        result.addItem(Integer.valueOf(32), calendar);
        result.addItem(Integer.valueOf(39), culture);
        result.addItem(Integer.valueOf(40), signature);
        result.addItem(Integer.valueOf(41), replyTo);
        result.addItem(Integer.valueOf(42), forwardTo);
        result.addItem(Integer.valueOf(43), pageSize);
        result.addItem(Integer.valueOf(82), theme);
        return result;
    }

    /**
     * Mostly prefixed forms of the primary values. For example, prefix "p" and timeZone "x" give
     * key 10 the value "px"; if either is empty the value is null, and applyTo then skips it.
     */
    private Dictionary<Integer, Object> buildSecondarySettings()
    {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();
        result.addItem(Integer.valueOf(28), name);
        // Booleans here go out as strings through BooleanParser.encode, while key 74 below stores
        // a boxed Boolean, so consumers see different value types for these keys.
        result.addItem(Integer.valueOf(64), BooleanParser.encode(hasLocation));

        result.addItem(Integer.valueOf(6), prefix);
        result.addItem(Integer.valueOf(10), joinWithPrefix(this.timeZone));
        result.addItem(Integer.valueOf(8), joinWithPrefix(this.language));
        result.addItem(Integer.valueOf(12), joinWithPrefix(this.dateFormat));
        result.addItem(Integer.valueOf(13), joinWithPrefix(this.timeFormat));
        result.addItem(Integer.valueOf(11), joinWithPrefix(this.currency));
        result.addItem(Integer.valueOf(9), joinWithPrefix(this.region));
        result.addItem(Integer.valueOf(7), joinWithPrefix(this.calendar));
        result.addItem(Integer.valueOf(14), joinWithPrefix(this.culture));
        result.addItem(Integer.valueOf(15), joinWithPrefix(this.signature));
        result.addItem(Integer.valueOf(16), joinWithPrefix(this.replyTo));
        result.addItem(Integer.valueOf(17), joinWithPrefix(this.forwardTo));
        result.addItem(Integer.valueOf(18), joinWithPrefix(this.folderPath));
        result.addItem(Integer.valueOf(19), joinWithPrefix(this.pageSize));

        // The override wins whenever it was read, even when it is empty; defaultName is used only
        // when the override is null.
        String displayName = this.displayNameOverride != null ? this.displayNameOverride : this.defaultName;
        result.addItem(Integer.valueOf(20), displayName);
        result.addItem(Integer.valueOf(21), nickname);
        result.addItem(Integer.valueOf(5), fax);
        result.addItem(Integer.valueOf(4), phone);
        result.addItem(Integer.valueOf(22), port);
        result.addItem(Integer.valueOf(24), this.website);
        result.addItem(Integer.valueOf(26), host);
        result.addItem(Integer.valueOf(27), server);
        result.addItem(Integer.valueOf(74), TypeConverter.box(isEnabled));
        return result;
    }

    /**
     * Mirrors the secondary map under another key range, adding mailbox, notes and the sync
     * values.
     */
    private Dictionary<Integer, Object> buildTertiarySettings()
    {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();
        result.addItem(Integer.valueOf(48), joinWithPrefix(this.currency));
        result.addItem(Integer.valueOf(46), joinWithPrefix(this.language));
        result.addItem(Integer.valueOf(50), joinWithPrefix(this.dateFormat));
        result.addItem(Integer.valueOf(51), joinWithPrefix(this.timeFormat));
        result.addItem(Integer.valueOf(49), joinWithPrefix(this.currency));
        result.addItem(Integer.valueOf(47), joinWithPrefix(this.region));
        result.addItem(Integer.valueOf(44), prefix);
        result.addItem(Integer.valueOf(45), joinWithPrefix(this.calendar));
        result.addItem(Integer.valueOf(52), joinWithPrefix(this.culture));
        result.addItem(Integer.valueOf(53), joinWithPrefix(this.signature));
        result.addItem(Integer.valueOf(54), joinWithPrefix(this.replyTo));
        result.addItem(Integer.valueOf(55), joinWithPrefix(this.forwardTo));
        result.addItem(Integer.valueOf(56), joinWithPrefix(this.folderPath));
        result.addItem(Integer.valueOf(57), joinWithPrefix(this.pageSize));

        String displayName = this.displayNameOverride != null ? this.displayNameOverride : this.defaultName;
        result.addItem(Integer.valueOf(58), displayName);
        result.addItem(Integer.valueOf(59), nickname);
        result.addItem(Integer.valueOf(29), phone);
        result.addItem(Integer.valueOf(31), mailbox);
        result.addItem(Integer.valueOf(30), BooleanParser.encode(hasSchedule));
        result.addItem(Integer.valueOf(60), port);
        result.addItem(Integer.valueOf(62), website);
        result.addItem(Integer.valueOf(87), notes);
        result.addItem(Integer.valueOf(94), this.extraNotes);
        result.addItem(Integer.valueOf(86), BooleanParser.encode(this.isEnabled));
        result.addItem(Integer.valueOf(95), lastSync);
        result.addItem(Integer.valueOf(96), this.syncToken);
        return result;
    }

    private Dictionary<Integer, Object> buildPrimaryAndSecondary()
    {
        // The key sets of the two source maps are disjoint, so copying them in sequence never
        // repeats a key.
        Dictionary<Integer, Object> merged = new Dictionary<Integer, Object>();
        Iterable<KeyValuePair<Integer, Object>> primaryPairs = buildPrimarySettings();
        for (KeyValuePair<Integer, Object> pair : primaryPairs)
            merged.addItem(pair.getKey(), pair.getValue());
        Iterable<KeyValuePair<Integer, Object>> secondaryPairs = buildSecondarySettings();
        for (KeyValuePair<Integer, Object> pair : secondaryPairs)
            merged.addItem(pair.getKey(), pair.getValue());
        return merged;
    }

    private Dictionary<Integer, Object> buildPrimaryAndTertiary()
    {
        Dictionary<Integer, Object> merged = new Dictionary<Integer, Object>();
        Iterable<KeyValuePair<Integer, Object>> primaryPairs = buildPrimarySettings();
        for (KeyValuePair<Integer, Object> pair : primaryPairs)
            merged.addItem(pair.getKey(), pair.getValue());
        Iterable<KeyValuePair<Integer, Object>> tertiaryPairs = buildTertiarySettings();
        for (KeyValuePair<Integer, Object> pair : tertiaryPairs)
            merged.addItem(pair.getKey(), pair.getValue());
        return merged;
    }

    /**
     * These values are the list objects themselves and are never null, so applyTo copies them even
     * when they hold no parameters.
     */
    private Dictionary<Integer, Object> buildListSettings()
    {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();
        result.addItem(Integer.valueOf(25), extendedProperties);
        result.addItem(Integer.valueOf(63), customProperties);
        return result;
    }

    /**
     * Concatenates the keys of all four maps, 66 ids with no repeats, whatever the current mode.
     */
    private List<Integer> collectAllKeys()
    {
        List<Integer> allKeys = new List<Integer>();
        allKeys.addRange(buildPrimarySettings().getKeys());
        allKeys.addRange(buildSecondarySettings().getKeys());
        allKeys.addRange(buildTertiarySettings().getKeys());
        allKeys.addRange(buildListSettings().getKeys());
        return allKeys;
    }

    /**
     * Rebuilt on every call; getKeyIndex reads it twice per lookup.
     */
    private Dictionary<String, Integer> buildKeyIndexMap()
    {
        Dictionary<String, Integer> indexMap = new Dictionary<String, Integer>();
        indexMap.addItem(keyFirst, Integer.valueOf(0));
        indexMap.addItem(keySecond, Integer.valueOf(1));
        indexMap.addItem(keyThird, Integer.valueOf(2));
        return indexMap;
    }

    /**
     * Only customProperties is assigned here; extendedProperties is created at its declaration.
     */
    UserSettingsGroup()
    {
        // Initialize the custom properties list.
        customProperties = new VCardParameterList();
    }

    final void readFrom(XmlElementReader reader)
    {
        XmlReaderHelper.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        // Same loop as in readEntries: advance first, dispatch element nodes only, and stop at
        // this group's closing element.
        do
        {
            reader.advance();
            if (reader.getNodeType() == 1)
            {
                switch (fieldTable.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A value equal to keyThird gives mode 2, the list map; an unmatched value
                        // gives 3, so selectSettings returns null and applyTo copies nothing.
                        int modeKey = getKeyIndex(reader.readElementValue());
                        setMode(modeKey);
                        break;
                    case 1:
                        mailbox = reader.readElementValue();
                        break;
                    case 2:
                        phone = reader.readElementValue();
                        break;
                    case 3:
                        fax = reader.readElementValue();
                        break;
                    case 4:
                        // The value is read only to move the reader past this element; nothing is
                        // stored.
                        reader.readElementValue();
                        break;
                    case 5:
                        name = reader.readElementValue();
                        break;
                    case 6:
                        host = reader.readElementValue();
                        break;
                    case 7:
                        displayNameOverride = reader.readElementValue();
                        break;
                    case 8:
                        nickname = reader.readElementValue();
                        break;
                    case 9:
                        defaultName = reader.readElementValue();
                        break;
                    case 10:
                        reader.readElementValue();
                        break;
                    case 11:
                        website = reader.readElementValue();
                        break;
                    case 12:
                        port = reader.readElementValue();
                        break;
                    case 13:
                        server = reader.readElementValue();
                        break;
                    case 14:
                        // The current element's own name is passed as the end name, so readEntries
                        // stops at this element's closing tag and leaves the outer loop in step.
                        readEntries(reader, this.extendedProperties, reader.getLocalName());
                        break;
                    case 15:
                        readEntries(reader, this.customProperties, reader.getLocalName());
                        break;
                    case 16:
                        // The value's text is parsed into a boolean; case 35 parses isEnabled the
                        // same way.
                        hasSchedule = StringHelper.parseBoolean(reader.readElementValue(), "", (short) 5);
                        break;
                    case 17:
                        String locationValue = reader.readElementValue();
                        // A non-empty value of any content sets the flag, and an empty element
                        // clears it.
                        hasLocation = locationValue.length() > 0;
                        break;
                    case 18:
                        prefix = reader.readElementValue();
                        break;
                    case 19:
                        calendar = reader.readElementValue();
                        break;
                    case 20:
                        language = reader.readElementValue();
                        break;
                    case 21:
                        region = reader.readElementValue();
                        break;
                    case 22:
                        timeZone = reader.readElementValue();
                        break;
                    case 23:
                        currency = reader.readElementValue();
                        break;
                    case 24:
                        dateFormat = reader.readElementValue();
                        break;
                    case 25:
                        timeFormat = reader.readElementValue();
                        break;
                    case 26:
                        notes = reader.readElementValue();
                        break;
                    case 27:
                        extraNotes = reader.readElementValue();
                        break;
                    case 28:
                        culture = reader.readElementValue();
                        break;
                    case 29:
                        signature = reader.readElementValue();
                        break;
                    case 30:
                        replyTo = reader.readElementValue();
                        break;
                    case 31:
                        forwardTo = reader.readElementValue();
                        break;
                    case 32:
                        folderPath = reader.readElementValue();
                        break;
                    case 33:
                        theme = reader.readElementValue();
                        break;
                    case 34:
                        pageSize = reader.readElementValue();
                        break;
                    case 35:
                        isEnabled = StringHelper.parseBoolean(reader.readElementValue(), "", (short) 5);
                        break;
                    case 36:
                        lastSync = reader.readElementValue();
                        break;
                    case 37:
                        syncToken = reader.readElementValue();
                        break;
                    default:
                        reader.skipElement();
                        break;
                }
            }
        }
        while (!reader.isEndElementOfType(0, StringConstants.userSettingsGroupElement));
    }

    /**
     * Returns the index stored in buildKeyIndexMap, or 3 for any key it lacks, including null.
     */
    private int getKeyIndex(String key)
    {
        if (buildKeyIndexMap().containsKey(key))
        {
            return buildKeyIndexMap().get_Item(key).intValue();
        }
        else
        {
            return 3; // Default key index
        }
    }

    /**
     * Reads only elements that fieldTable maps to 38, skipping all others along with their
     * content. Each match becomes a VCardParameter built from its name attribute and text,
     * appended in document order, and entries with duplicate names are all kept.
     */
    private static void readEntries(XmlElementReader reader, VCardParameterList list, String endName)
    {
        do
        {
            reader.advance();
            if (reader.getNodeType() == 1)
            {
                switch (fieldTable.indexOf(reader.getLocalName()))
                {
                    case 38:
                        String name = reader.getAttribute(StringConstants.nameAttribute);
                        String value = reader.readElementValue();
                        VCardParameter param = new VCardParameter(name, value);
                        list.getParameters().addItem(param);
                        break;
                    default:
                        reader.skipElement();
                        break;
                }
            }
        }
        while (!reader.isEndElementOfType(0, endName));
    }

    /**
     * Returns prefix followed by value only when both are non-empty; e.g. prefix "a" and value "b"
     * give "ab", while a null or empty side gives null.
     */
    private String joinWithPrefix(String value)
    {
        if (!StringHelper.isNullOrEmpty(prefix) && !StringHelper.isNullOrEmpty(value))
        {
            return StringHelper.concat(new String[] { prefix, value });
        }
        return null;
    }

    final void applyTo(List<Integer> keysToCopy, GetUserSettingsResponse response)
    {
        // Null when mode is outside 0 to 2; in that case the response is left unchanged.
        Iterable<KeyValuePair<Integer, Object>> source = selectSettings();
        if (source != null)
        {
            for (KeyValuePair<Integer, Object> pair : source)
            {
                if (keysToCopy.containsItem(pair.getKey()))
                {
                    Object value = pair.getValue();
                    if (value != null)
                    {
                        // set_Item overwrites any value the response already holds for this key.
                        response.getSettings().set_Item(pair.getKey(), value);
                    }
                }
            }
        }
    }

    final int getMode()
    {
        return mode;
    }
    final void setMode(int value)
    {
        mode = value;
    }

    /**
     * Each call builds fresh maps from the current fields, so a later setMode or readFrom changes
     * what applyTo copies.
     */
    private Dictionary<Integer, Object> selectSettings()
    {
        switch (getMode())
        {
            case 0: return buildPrimaryAndSecondary();
            case 1: return buildPrimaryAndTertiary();
            case 2: return buildListSettings();
            default: return null;
        }
    }

    /**
     * Uses an empty instance, because the keys do not depend on field values or on mode.
     */
    static List<Integer> getSettingKeys()
    {
        UserSettingsGroup tempGroup = new UserSettingsGroup();
        return tempGroup.collectAllKeys();
    }

    // Element names mapped to the switch cases of readFrom and readEntries.
    private static final CaseMapper fieldTable = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
