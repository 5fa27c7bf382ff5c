/*
 * Turns the text or string-array values of Exchange Web Services extended properties into typed
 * objects, and holds state shared by the client subclasses. convertPropertyValue works in two
 * stages: for properties listed in KnownPropertyList it first swaps enum names for their ordinals,
 * then it picks a conversion from the descriptor's data type code. Scalar codes read the single
 * string (or the swapped value), while list codes walk the string array. The other helpers
 * normalise the shapes that arrive from the service, such as JAXB path wrappers and values that
 * may be arrays or iterables.
 */
package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.Tuple;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.b.GenderConverter;
import com.aspose.email.internal.runtime.PropertyMapping;
import com.aspose.email.internal.core.PropertySetId;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TickConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

abstract class EwsClientBase extends EWSClient {

    // Conversion

    static Object convertPropertyValue(PropertyDescriptor descriptor, Object value, String itemId) {
        // Any FormatException raised while parsing is rethrown as an ExchangeException that names
        // the descriptor and the raw value; all other exceptions pass through unchanged.
        try {
            // The culture is read once so that every floating-point branch can rewrite both '.'
            // and ',' into the same decimal separator before parsing; for example, "1,5" and "1.5"
            // end up identical.
            CultureInfo ci = CultureInfo.getCurrentCulture();
            // The null checks below treat a null result as "the value is not of this shape", so at
            // most one of strValue and strArray drives the conversion.
            String strValue = Tuple.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType arrValue = Tuple.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] strArray = null;
            if (arrValue != null)
                strArray = arrValue.getItems() == null ? new String[0] : arrValue.getItems().toArray(new String[0]);
            // The enum step replaces only value; strValue still holds the original name, so
            // string-returning branches still see the text, and only branches that read value see
            // the ordinal.
            if (KnownPropertyList.entries.containsKey(descriptor)) {
                PropertyMapping e = KnownPropertyList.entries.get_Item(descriptor);
                if (strValue != null) {
                    try {
                        // A name that fails to parse is ignored, and value keeps its original
                        // string.
                        value = parseEnumValue(e.getEnumType(), strValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (strArray != null) {
                    // Names that fail to parse are simply dropped; if none parse, value stays the
                    // original array object.
                    List<Integer> arr = new List<Integer>();
                    for (String s : strArray) {
                        try {
                            arr.addItem(parseEnumValue(e.getEnumType(), s).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }
                    // The list branches below iterate strArray, not value, so this converted
                    // Integer array is only visible to code that reads value.
                    if (arr.size() > 0)
                        value = arr.toArray(new Integer[0]);
                }
            }
            // Each code has a fixed target type; a code not listed here falls through to the
            // out-of-range exception after the switch.
            switch (descriptor.getDataType()) {
                // These codes return strValue as it is, so they yield null when the property
                // arrived as an array.
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return strValue;
                // Here value may already be the enum ordinal set above, and toInt16 receives that
                // instead of the text.
                case 2:
                    return Tuple.box(EntryIdCodec.toInt16(value));
                case 3:
                case 10:
                    return Tuple.box(EntryIdCodec.toInt32(value));
                // The separator rewrite means a value written with either a dot or a comma reads
                // the same; for example, "2.25" and "2,25" both become the culture's form of 2.25.
                case 4:
                    return Tuple.box(EntryIdCodec.toSingle(
                            StringHelper.replace(StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                case 5:
                    return Tuple.box(EntryIdCodec.toDouble(
                            StringHelper.replace(StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                    ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                // The value is read as a 64-bit tick count and handed to TickConverter together
                // with Tuple.unbox(10000, 9).
                case 6:
                    return Tuple.box(TickConverter.fromTicks(EntryIdCodec.toInt64(value),
                            Tuple.unbox(10000, 9)));
                // The number is parsed as a double after the same separator rewrite and passed to
                // OleDateConverter.fromOleDate.
                case 7:
                    return Tuple
                            .box(OleDateConverter
                                    .fromOleDate(EntryIdCodec
                                            .toDouble(StringHelper.replace(
                                                    StringHelper.replace((String) value, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                                    ",", ci.getNumberFormat().getNumberDecimalSeparator()))));
                case 11:
                    // The boolean path applies only when value is still a string; a non-string
                    // value, such as an enum ordinal, goes straight to toBoolean.
                    if (Tuple.isType(value, String.class)) {
                        boolean[] b = new boolean[1];
                        boolean ok = BooleanParser.tryParse(strValue, b);
                        boolean retVal = b[0];
                        if (ok) return Tuple.box(retVal);
                        // not a boolean literal: read it as a number
                        return Tuple.box(EntryIdCodec.toBoolean(GenderConverter.parse(strValue)));
                    } else
                        return Tuple.box(EntryIdCodec.toBoolean(value));

                case 20:
                    return Tuple.box(EntryIdCodec.toSingle(value));
                case 30:
                case 31:
                    return strValue;
                case 64:
                    // The text is parsed as a DateTime, and toTimeZone also receives the item id;
                    // the Clone keeps the parsed value from being shared.
                    return Tuple.box(toTimeZone(DateTime.parse(strValue).Clone(), itemId));
                case 72:
                    return Tuple.box(new PropertySetId((String) value));
                case 258:
                    // Binary values come back unboxed, as toBinary returns them.
                    return EntryIdCodec.toBinary((String) value);
                // This and the following list branches build a fresh List for each call; a scalar
                // input leaves strArray null, giving an empty list instead of an error.
                case 4098: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toInt16(s));
                    return arr;
                }
                case 4099: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toInt32(s));
                    return arr;
                }
                case 4100: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toSingle(
                                    StringHelper.replace(StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                    return arr;
                }
                case 4101: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toDouble(
                                    StringHelper.replace(StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())));
                    return arr;
                }
                // Each element is read as a decimal tick count, converted with the same factor as
                // the scalar tick case, and stored as a double.
                case 4102: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(
                                    TickConverter.fromTicks(EntryIdCodec.toDecimal(s), Tuple.unbox(10000, 9)).toDouble());
                    return arr;
                }
                case 4103: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(
                                    OleDateConverter
                                            .fromOleDate(EntryIdCodec
                                                    .toDouble(StringHelper.replace(
                                                            StringHelper.replace(s, ".", ci.getNumberFormat().getNumberDecimalSeparator()),
                                                            ",", ci.getNumberFormat().getNumberDecimalSeparator())))
                                            .Clone());
                    return arr;
                }
                case 4107: {
                    List arr = new List();
                    if (strArray != null)
                        for (String ignored : strArray)
                            arr.addItem(EntryIdCodec.toBoolean(value));
                    return arr;
                }
                case 4116: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toGuid(s));
                    return arr;
                }
                // These codes return the string array itself, which is null when the property
                // arrived as a single string.
                case 4126:
                case 4127:
                    return strArray;
                case 4160: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(toTimeZone(DateTime.parse(s).Clone(), itemId).Clone());
                    return arr;
                }
                case 4168: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(new PropertySetId(s));
                    return arr;
                }
                case 4354: {
                    List arr = new List();
                    if (strArray != null)
                        for (String s : strArray)
                            arr.addItem(EntryIdCodec.toBinary(s));
                    return arr;
                }
            }
            // Reaching here means the data type code matched no case above.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    Tuple.box(descriptor.getDataType()).intValue());
        } catch (FormatException e) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

    /**
     * Passes null as the third argument of createExtendedProperty.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        return createExtendedProperty(descriptor, value, null);
    }

    /**
     * A null value throws a NullPointerException at the first getClass call.
     */
    static boolean isCompatibleWith(Object value, Class<?> tp) {
        // Arrays need an exact component match; for example, an Integer[] checked against
        // Object.class gives false.
        if (value.getClass().isArray())
            return value.getClass().getComponentType() == tp;
        // For iterables, the first non-null element alone decides the result; for example, [null,
        // "a"] checked against String.class gives true.
        if (value instanceof Iterable) {
            int counter = 0;
            for (Object obj : (Iterable) value) {
                if (obj != null)
                    return tp.isInstance(obj);
                counter++;
            }
            // An empty iterable counts as compatible, while one holding only nulls does not; for
            // example, [null, null] leaves counter at 2 and returns false.
            return counter == 0;
        }
        return false;
    }

    // API Implementation

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    /* Converts NonEmptyArrayOfPathsToElementType to a List<BasePathToElementType> */
    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType obj) {
        // A null input yields an empty list, never null, so callers can iterate the result
        // directly.
        List<BasePathToElementType> arr = new List<BasePathToElementType>();
        if (obj == null)
            return arr;
        for (JAXBElement<? extends BasePathToElementType> o : obj.getPath()) {
            // Each JAXBElement is unwrapped, so the list holds the path objects themselves and
            // drops the element names.
            arr.add(o.getValue());
        }
        return arr;
    }

    /**
     * Arrays, including primitive arrays, are wrapped by ArrayHelper; any other object is cast
     * directly, so a non-iterable throws ClassCastException and null throws NullPointerException.
     */
    protected static Iterable<?> asIterable(Object obj) {
        if (obj.getClass().isArray())
            return ArrayHelper.toIterable(obj);
        else
            return (Iterable<?>) obj;
    }

    protected String mailbox;
    protected boolean recursive;
    TimeZoneDefinitionType timeZone;
}
