/*
 * Stores message header fields as an ordered, multi-valued map from header name to a list of value
 * objects, which are either parsed header objects or plain strings. The names are kept in
 * first-insertion order in orderedKeys, and the value lists live in valueMap, whose
 * case-insensitive ordering makes "To" and "to" share one list; the null name is kept apart in
 * nullKeyValues. Public add, insert and set validate the name and value, put the name in canonical
 * form and either append or replace, while the package-level parsed and raw paths skip that
 * validation. Reads render each stored object to text through HeaderValueFactory, then either join
 * the values with commas or return them one by one, and may rewrite them in decodeValue.
 * orderedKeys, valueMap and nullKeyValues must change together, which putValues, removeKey and
 * reset do.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringComparers;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Acts as an ICollection of header names: size, iteration, contains and remove all work on names,
 * but copyTo writes each name's joined value string.
 */
public class HeaderCollection implements ICollection<String> {

    /**
     * Fallback comparer for constructors given no comparer.
     */
    private static final StringComparers defaultEqualityComparer = CodePageResolver.createKeyComparer();
    private final boolean readOnly = false;
    /**
     * Used only when scanning orderedKeys in removeKey and addParsedValue; valueMap lookups follow
     * String.CASE_INSENSITIVE_ORDER instead.
     */
    private final IGenericEqualityComparer<String> keyComparer;
    /**
     * Read-only view over orderedKeys, rebuilt in reset along with the list it wraps.
     */
    private List<String> keys;
    /**
     * Names in the order first added, possibly including null; size() and all index-based access
     * go through this list.
     */
    private List<String> orderedKeys;
    /**
     * Values for the null name, kept outside valueMap because ConcurrentSkipListMap rejects null
     * keys.
     */
    private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valueMap;
    /**
     * Incremented on structural changes such as put, remove and reset.
     */
    private int modCount;


    /**
     * Takes col's comparer (the default when col is null), then copies every name and value of col
     * through add(HeaderCollection); a null col therefore passes construction but throws
     * ArgumentNullException from add.
     */
    public HeaderCollection(HeaderCollection col) {
        this(col != null ? col.keyComparer : null);
        this.add(col);

    }

    public HeaderCollection() {
        this(defaultEqualityComparer);
    }

    /**
     * A null comparer falls back to the default; reset then creates the empty stores that every
     * other member expects to be non-null.
     */
    HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
        super();
        this.keyComparer = equalityComparer == null ? defaultEqualityComparer : equalityComparer;
        this.reset();
    }

    /**
     * Snapshot in insertion order, so later changes do not affect the returned array; it can
     * contain null.
     */
    public String[] getAllKeys() {
        return this.orderedKeys.toArray(new String[0]);
    }

    /**
     * Live read-only view of the names; after clear it still shows the old list, because reset
     * replaces rather than empties it.
     */
    public List<String> getKeys() {
        return keys;
    }

    /**
     * Same lookup as get(String) but without the null and empty checks, so a null name reads the
     * values stored under the null name.
     */
    public final String get_Item(String name) {
        return lookupValue(name);
    }

    public final void set_Item(String name, String value) {
        setValue(name, value);
    }

    /**
     * Resolves the name at this index, then its joined value; an index outside 0..size()-1 throws
     * from ArrayList.get.
     */
    public final String get_Item(int index) {
        return get(index);
    }

    public String getKey(int index) {
        return orderedKeys.get(index);
    }

    /**
     * Goes through get(String), so an index whose name is null throws ArgumentNullException.
     */
    public String get(int index) {
        return get(this.getKey(index));
    }

    /**
     * Returns all stored values joined by commas and passed through decodeValue, or null when the
     * name has no list or its list is empty.
     */
    public final String get(String name) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));

        return lookupValue(name);
    }

    final String formatHeaders() {
        TextBuffer buffer = new TextBuffer();

        for (String key : this.getKeys()) {
            if (StringDecoder.decode(new byte[]{}).equals(key)) {
                // each value of this header goes on its own line
                String[] values = this.getValues(key);
                if (values != null) {
                    for (String value : values) {
                        buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{key, value});
                    }
                }
            } else {
                // get(key) joins multiple values with commas, so every other repeated header is
                // written as one line.
                buffer.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{key, get(key)});
            }
        }

        return buffer.toString();
    }

    /**
     * Reads only the first stored value; anything that is not already EncodedText is wrapped via
     * toString so getText can decode it. For values "A" and "B" under one name, only the decoded
     * "A" is returned.
     */
    public final String getDecodedValue(String name) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));

        // getFirstValue looks only in valueMap, which is why null and empty names are rejected
        // above.
        Object value = getFirstValue(name);
        if (value == null)
            return null;

        EncodedText headerFieldValue = TypeConverter.tryCast(value, EncodedText.class);
        if (headerFieldValue == null) {
            headerFieldValue = new EncodedText(value.toString());
        }

        return headerFieldValue.getText();
    }

    /**
     * Unlike get, keeps one string per stored value, each decoded separately; returns null rather
     * than an empty array when the name is absent or has no values.
     */
    public final String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));
        }

        String[] entVal = toStringArray(findValues(name));
        if (entVal != null) {
            for (int i = 0; i < entVal.length; i++) {
                entVal[i] = decodeValue(name, entVal[i]);
            }
        }
        return entVal;
    }

    /**
     * No validation or canonical naming: the name is stored exactly as given.
     */
    public void add_(String name, String value) {
        addOrInsert(name, value, false);
    }


    /**
     * Parses the value into a typed header object for non-empty names, keeping the raw string when
     * parsing yields null. A new name gets a list even when value is null, so the name is
     * registered with no values; for an existing name a null value is ignored, and insert puts the
     * new value first instead of last.
     */
    private void addOrInsert(String name, String value, boolean insert) {
        this.getClass();
        Object headerFieldValue = StringHelper.isNullOrEmpty(name) ? value :
                HeaderValueFactory.parseHeader(name, value);
        if (headerFieldValue == null) {
            headerFieldValue = value;
        }

        com.aspose.email.system.collections.generic.List<Object> entVal = findValues(name);

        if (entVal == null) {
            entVal = new com.aspose.email.system.collections.generic.List<>(1);
            if (value != null) {
                entVal.addItem(headerFieldValue);
            }

            putValues(name, entVal);
        } else if (value != null) {
            if (insert) {
                entVal.insertItem(0, headerFieldValue);
            } else {
                entVal.addItem(headerFieldValue);
            }
        }
    }


    /**
     * Merges source in source order: for each name, copies of the source values are appended after
     * this collection's own values for that name, and names new to this collection go to the end
     * of orderedKeys.
     */
    public final void add(HeaderCollection source) {
        if (source == null) {
            throw new ArgumentNullException("");
        }

        for (String key : source.orderedKeys) {

            com.aspose.email.system.collections.generic.List<Object> ownVal, val = source.findValues(key);
            ownVal = findValues(key);

            // ownVal is extended in place and returned, so the stored list grows; null comes back
            // only when neither collection holds a list for the name.
            com.aspose.email.system.collections.generic.List<Object> val2 = mergeValues(val, ownVal);

            if (val2 == null) {
                // Registers the name with an empty value list.
                this.add_(key, null);
                continue;
            }

            if (key == null) {
                // The contains check keeps the null name in orderedKeys at most once.
                if (!orderedKeys.contains(null)) {
                    orderedKeys.add(null);
                }
                nullKeyValues = val2;
            } else {
                // Both branches store the merged list; only the new-name branch appends to
                // orderedKeys, so existing names keep their position.
                if (valueMap.containsKey(key)) {
                    valueMap.put(key, val2);
                } else {
                    orderedKeys.add(key);
                    valueMap.put(key, val2);
                }
            }
        }
    }


    // Appends copies of the values in "from" to "to", creating "to" when needed
    private com.aspose.email.system.collections.generic.List<Object> mergeValues(
            com.aspose.email.system.collections.generic.List<Object> from,
            com.aspose.email.system.collections.generic.List<Object> to) {
        com.aspose.email.system.collections.generic.List<Object> entriesToWrite = to;

        if (from != null) {
            if (entriesToWrite == null) {
                entriesToWrite = new com.aspose.email.system.collections.generic.List<Object>();
            }

            for (Object value : from) {
                EncodedText headerFieldValue;

                // EncodedText and the other listed mutable header types are copied so that the two
                // collections never share one object; any other value, such as a string, is added
                // by reference.
                headerFieldValue = TypeConverter.tryCast(value, EncodedText.class);
                if (headerFieldValue != null) {
                    entriesToWrite.addItem(headerFieldValue.copy());
                    continue;
                }

                if (TypeConverter.isInstance(value, ContentType.class)) {
                    value = ((ContentType) value).copy();
                } else if (TypeConverter.isInstance(value, ContentDisposition.class)) {
                    value = ((ContentDisposition) value).copy();
                } else if (TypeConverter.isInstance(value, MailAddressCollection.class)) {
                    value = ((MailAddressCollection) value).deepCopy();
                } else if (TypeConverter.isInstance(value, MailAddress.class)) {
                    value = ((MailAddress) value).copy();
                }

                entriesToWrite.addItem(value);
            }
        }
        return entriesToWrite;
    }

    public final void add(String name, String value) {
        addValue(name, value, false);
    }

    public final void insert(String name, String value) {
        addValue(name, value, true);
    }

    /**
     * Checks run in order: null name throws, null value becomes empty, empty name throws, then the
     * name syntax is checked. A value that fails isValidValue is not rejected but re-encoded:
     * CodePageResolver picks an encoding from the analyzer's length, the value's bytes in that
     * encoding are passed through EntryIdCodec, and the result is formatted together with the
     * encoding name.
     */
    private void addValue(String name, String value, boolean insert) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (value == null) {
            value = StringHelper.EMPTY;
        }

        if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));
        }

        HeaderSyntax.validateName(name);

        if (!HeaderSyntax.isValidValue(value, false)) {
            CharsetAnalyzer table = new CharsetAnalyzer();
            table.appendString(value);

            TextEncoding encoding = CodePageResolver.getEncoding(table.length());

            table.clear();
            value = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{encoding.getName(),
                            EntryIdCodec.encode(encoding.getBytes(value))});
        }

        // Canonical naming runs after validation so that the include check and the stored key use
        // one spelling.
        name = NameIndexTable.canonicalName(name);

        // Names in NameIndexTable hold one value, so add and insert replace them; all other names
        // get a further value at the end or at the front.
        if (NameIndexTable.isIncluded(name)) {
            setValue(name, value);
        } else {
            if (insert) {
                addOrInsert(name, value, true);
            } else {
                this.add_(name, value);
            }
        }
    }

    /**
     * Stricter than add: a null or empty value is rejected, and invalid characters throw
     * FormatException instead of being re-encoded. The result always replaces every existing
     * value.
     */
    public final void set(String name, String value) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));

        if (StringHelper.areEqual(value, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));

        if (!HeaderSyntax.isValidName(name, false))
            throw new FormatException("An invalid character was found in header name.");

        if (!HeaderSyntax.isValidValue(value, false))
            throw new FormatException("An invalid character was found in header value.");

        name = NameIndexTable.canonicalName(name);

        setValue(name, value);
    }

    /**
     * True even when every name has an empty value list, since only names are counted.
     */
    public final boolean hasKeys() {
        return this.orderedKeys.size() > 0;
    }

    /**
     * Entry point for already split header input: the name is used as given, without canonical
     * naming, and the value is parsed with defaultEncoding as the fallback encoding.
     */
    final void addParsedValue(NamedData blob, TextEncoding defaultEncoding) {
        if (blob == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(blob.getName())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Object value;

        value = HeaderValueFactory.parseHeaderValue(blob, defaultEncoding);

        if (value == null) // a missing parsed value is stored as an empty string
            value = StringHelper.EMPTY;


        // A new name gets a new entry. For an existing name that is not a
        // single-instance header, address collections are combined and other
        // values are appended; otherwise the first value is replaced.
        Object tempObj = null;
        if (!valueMap.containsKey(blob.getName())) {
            com.aspose.email.system.collections.generic.List<Object> entry =
                    new com.aspose.email.system.collections.generic.List<Object>();
            valueMap.put(blob.getName(), entry);
            orderedKeys.add(blob.getName());
            entry.addItem(value);
        } else {
            com.aspose.email.system.collections.generic.List<Object> entry = valueMap.get(blob.getName());

            // For an existing name outside NameIndexTable: when both the first stored value and
            // the new value are MailAddressCollection objects, the new addresses go into that
            // first collection, so two "To" lines leave one entry. Otherwise the new value is
            // appended.
            if (orderedKeys.stream().anyMatch(key -> keyComparer.equals(key, blob.getName())) &&
                    !NameIndexTable.isIncluded(blob.getName())) {
                // get existing MailAddressCollection value (if any)
                tempObj = entry.size() > 0 ? entry.get_Item(0) : null;
                MailAddressCollection addrToCombine = TypeConverter.tryCast(tempObj, MailAddressCollection.class);

                // get MailAddressCollection for parameter
                tempObj = value;
                MailAddressCollection addr = TypeConverter.tryCast(tempObj, MailAddressCollection.class);

                if (addrToCombine == null || addr == null) {
                    entry.addItem(value);
                } else {
                    addrToCombine.addRange(addr);
                }
            } else {
                // Names in NameIndexTable keep a single value, so a repeat replaces the first
                // value.
                entry.set_Item(0, value);
            }
        }
    }

    /**
     * Deletes the name's values and every orderedKeys entry that keyComparer matches. The loop
     * runs backwards so that a removal does not shift the indices still to be visited. An absent
     * name changes nothing but modCount.
     */
    final void removeKey(String name) {
        this.getClass();
        if (name != null) {
            valueMap.remove(name);

            // Remove the name from orderedKeys as well
            for (int index = orderedKeys.size() - 1; index >= 0; index--) {
                if (keyComparer.equals(name, this.getKey(index))) {
                    orderedKeys.remove(index);
                }
            }
        } else {
            nullKeyValues = null;
            // Remove the null name from orderedKeys as well
            for (int index = orderedKeys.size() - 1; index >= 0; index--) {
                if (this.getKey(index) == null) {
                    orderedKeys.remove(index);
                }
            }
        }
        modCount++;
    }

    /**
     * Replaces every value of the name with one new value. If parsing yields null, the name is
     * removed entirely; for a null or empty name the raw value is used, so a null value there also
     * removes the name. An existing name keeps its place in orderedKeys because only its list is
     * swapped.
     */
    final void setValue(String name, String value) {
        this.getClass();
        Object headerFieldValue;

        headerFieldValue = StringHelper.isNullOrEmpty(name) ? value :
                HeaderValueFactory.parseHeader(name, value);

        if (headerFieldValue == null) {
            removeKey(name);
        } else {
            com.aspose.email.system.collections.generic.List<Object> valueList =
                    new com.aspose.email.system.collections.generic.List<Object>(1);
            valueList.addItem(headerFieldValue);
            com.aspose.email.system.collections.generic.List<Object> existingList = findValues(name);
            if (existingList == null) // add normally
            {
                putValues(name, valueList);
            } else {
                // Key already exists, so replace its value
                if (name == null) {
                    nullKeyValues = valueList;
                } else {
                    valueMap.put(name, valueList);
                    modCount++;
                }
            }
        }
    }

    /**
     * Null both for an absent name and for a name registered with an empty list.
     */
    final Object getFirstValue(String name) {
        com.aspose.email.system.collections.generic.List<Object> v = getRawList(name);
        if (v == null || v.size() < 1) {
            return null;
        }
        return v.get_Item(0);
    }

    /**
     * Returns the stored list itself, so a caller's changes alter the collection; the null name
     * cannot be reached here.
     */
    final com.aspose.email.system.collections.generic.List<Object> getRawList(String key) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<Object> list;
        list = null;

        if (valueMap.containsKey(key))
            list = valueMap.get(key);

        return list;
    }

    /**
     * Stores the object unparsed. An existing list is cleared and refilled in place, so a list
     * already obtained from getRawList then holds just the new value.
     */
    final void setRaw(String name, Object value) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<Object> existingList = findValues(name);
        if (existingList == null) {
            com.aspose.email.system.collections.generic.List<Object> valueList =
                    new com.aspose.email.system.collections.generic.List<Object>(1);
            valueList.addItem(value);
            putValues(name, valueList);
        } else {
            existingList.clear();
            existingList.addItem(value);
        }
    }

    /**
     * Like addOrInsert without parsing: a null value only registers the name, and an existing name
     * gets the value appended.
     */
    final void addRaw(String name, Object value) {
        this.getClass();
        com.aspose.email.system.collections.generic.List<Object> existingList = findValues(name);
        if (existingList == null) {
            com.aspose.email.system.collections.generic.List<Object> valueList;
            valueList = new com.aspose.email.system.collections.generic.List<Object>(1);
            if (value != null) {
                valueList.addItem(value);
            }
            putValues(name, valueList);
        } else if (value != null) {
            existingList.addItem(value);
        }
    }


    /**
     * Renders each object with toHeaderString and joins them with a bare comma, so values "a" and
     * "b" give "a,b"; returns null for an absent or empty list.
     */
    private static String joinValues(com.aspose.email.system.collections.generic.List<Object> entries) {
        if (entries == null || entries.size() < 1) {
            return null;
        }

        if (entries.size() == 1) // if there is a single value return it
        {
            return HeaderValueFactory.toHeaderString(entries.get_Item(0));
        } else {
            TextBuffer sb = new TextBuffer(HeaderValueFactory.toHeaderString(entries.get_Item(0)));
            for (int i = 1; i < entries.size(); i++) {
                sb.append(',');
                sb.append(HeaderValueFactory.toHeaderString(entries.get_Item(i)));
            }

            return sb.toString();
        }
    }

    /**
     * Same per-value rendering as joinValues, but kept as separate strings; returns null, not an
     * empty array, for no values.
     */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> entries) {
        if (entries == null || entries.size() < 1)
            return null;

        String[] entVal = new String[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            entVal[i] = HeaderValueFactory.toHeaderString(entries.get_Item(i));
        }
        return entVal;
    }

    /**
     * Looks up the case-normalized name in pattern: index 0 applies two replacements in turn,
     * index 1 applies one, and every other name, or a null name, leaves the value unchanged.
     */
    private static String decodeValue(String name, String value) {

        if (name == null)
            return value;

        switch (pattern.indexOf(StringHelper.normalizeCase(name))) {
            case 0:
                return StringHelper.replace(
                        StringHelper.replace(value,
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            case 1:
                return StringHelper.replace(value,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            default:
                return value;

        }
    }

    /**
     * Decoding runs on the comma-joined string, not on each value separately as in getValues.
     */
    private String lookupValue(String name) {
        return decodeValue(name, joinValues(findValues(name)));
    }

    /**
     * Plain lookup with no argument checks; valueMap.get matches names case-insensitively.
     */
    private com.aspose.email.system.collections.generic.List<Object> findValues(String key) {
        com.aspose.email.system.collections.generic.List<Object> list;
        if (key != null) {
            list = valueMap.get(key);
        } else {
            // the null key is kept outside the map
            list = nullKeyValues;
        }
        return list;
    }

    /**
     * Builds fresh structures instead of clearing the old ones, so views from an earlier getKeys
     * keep their contents.
     */
    private void reset() {
        orderedKeys = new ArrayList<String>();
        keys = Collections.unmodifiableList(orderedKeys);

        this.valueMap = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);

        nullKeyValues = null;
        modCount++;
    }

    /**
     * Never overwrites: an existing list, or existing null-name values, are kept, which is why
     * callers check findValues before calling this. orderedKeys gains the name only if an equal
     * string is not already present.
     */
    private void putValues(String key, com.aspose.email.system.collections.generic.List<Object> list) {
        this.getClass();
        if (key != null) {
            if (!valueMap.containsKey(key))
                valueMap.put(key, list);
        } else {
            if (nullKeyValues == null)
                nullKeyValues = list;
        }

        // Add to list of keys
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }
        modCount++;
    }


    /**
     * Counts names, not values: a header with three values counts once.
     */
    @Override
    public int size() {
        return orderedKeys.size();
    }


    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    /**
     * ICollection add registers the name with no value through add_, so there is no validation or
     * canonical naming.
     */
    public final void add(String item) {
        add_(item, null);
    }

    public void clear() {
        this.getClass();
        reset();
    }

    /**
     * Non-null names are matched case-insensitively through valueMap; null checks whether
     * null-name values exist.
     */
    public final boolean contains(String item) {
        return (item != null && valueMap.containsKey(item)) || (item == null && nullKeyValues !=
                null);
    }

    /**
     * Writes each name's joined value string, not the name, in index order. It needs room for
     * size() entries from arrayIndex: with size 3 and arrayIndex 2 the array must have length at
     * least 5.
     */
    public final void copyTo(String[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (Array.boxing(array).getRank() != 1) {
            throw new ArgumentException("Rank should be 1.");
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringHelper.format("Index out of range: {0}",
                            new Object[]{IntFormatter.format(arrayIndex, CultureInfo.getDefault())}));
        }
        if ((array.length - arrayIndex) < this.size()) {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }
        for (int i = 0; i < this.size(); i++)
            array[i + arrayIndex] = this.get(i);
    }

    /**
     * Returns whether the name was present beforehand; removeKey runs in either case.
     */
    public final boolean remove(String item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (item.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{StringDecoder.decode(new byte[]{})}),
                    StringDecoder.decode(new byte[]{}));
        }

        boolean keyIsInCollection;
        keyIsInCollection = contains(item);
        removeKey(item);

        return keyIsInCollection;
    }


    /**
     * Iterates names in insertion order through the read-only view.
     */
    @Override
    public final IGenericEnumerator<String> iterator(){
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }


    @Override
    public void copyTo(Array dest, int index){
        // Unboxes to a String[] and delegates to the typed copyTo, with the same bounds checks.
        copyTo((String[])(String[])Array.unboxing(dest), index);
    }

    @Override
    public Object getSyncRoot(){
        return null;
    }

    @Override
    public boolean isSynchronized(){
        return false;
    }

    /**
     * Maps case-normalized header names to the case indices used in decodeValue.
     */
    private static final CaseMapper pattern = new CaseMapper(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
