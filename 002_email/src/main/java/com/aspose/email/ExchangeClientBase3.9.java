package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.core.PropertySetId;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.af.QuotedPrintableDecoder;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;

abstract class ExchangeClientBase3 extends EWSClient {
    protected String primaryText;
    protected boolean flag;
    protected String secondaryText;
    protected ServerVersionInfo serverVersion;
    String extraText;
    protected ManualResetEvent resetEvent = new ManualResetEvent(false);

    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZone) {
        PathToExtendedFieldType path = ExchangeClientBase3.toExtendedFieldPath(descriptor);
        ExtendedPropertyType extendedFieldValue = new ExtendedPropertyType();
        List<String> lines = new List<>();
        extendedFieldValue.setExtendedFieldURI(path);

        int iType = descriptor.getDataType();
        new NonEmptyArrayOfPropertyValuesType();
        if (value == null) {
            return extendedFieldValue;
        }
        // cases are MAPI property type codes
        switch (iType) {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
            {
                extendedFieldValue.setItem(value.toString());
                break;
            }
            case 2:
            case 3:
            case 10:
            case 20:
            {
                if (value instanceof LegacyFreeBusyType &&
                        (descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName() ||
                                descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())) {
                    extendedFieldValue.setItem(((LegacyFreeBusyType) value).value());
                } else if (value instanceof ResponseTypeType
                        && descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()) {
                        extendedFieldValue.setItem(((ResponseTypeType) value).value());
                } else {
                        extendedFieldValue.setItem(value.toString());
                }
                break;
            }

            case 6:
            {
                String scaledValue;
                // currency is written as its value scaled by 10^4
                scaledValue = Int64Parser.toInt64String(TypeConverter.round(CurrencyValue.multiply(EntryIdCodec.toCurrency(value).copy(), TypeConverter.convertToCurrency(Integer.valueOf(10000), 9)), 15));
                extendedFieldValue.setItem(scaledValue);
                break;
            }
            case 64:
            {
                DateTime dt = new DateTime();
                if (TypeConverter.isType(value, String.class)) {
                            DateTime.parse(TypeConverter.asType(value, String.class)).CloneTo(dt);
                } else if (TypeConverter.isType(value, DateTime.class)) {
                    TypeConverter.unboxTo(value, DateTime.class).CloneTo(dt);
                } else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                DateTime utc = ExchangeClientBase3.toUtcTime(dt.Clone(), timeZone);
                extendedFieldValue.setItem(utc.toString(StringDecoder.decode(new byte[] {})));
                break;
            }
            case 4:
            case 5:
            {
                double doubleValue = EntryIdCodec.toDouble(value);
                extendedFieldValue.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                break;
            }
            case 7:
            {
                double doubleValue;
                if (TypeConverter.isType(value, String.class) ||
                        TypeConverter.isType(value, Float.class) || TypeConverter.isType(value, Double.class) ||
                        TypeConverter.isType(value, CurrencyValue.class)) {
                    doubleValue = EntryIdCodec.toDouble(value);
                }
                else if (TypeConverter.isType(value, DateTime.class)) {
                    DateTime dt = TypeConverter.unboxTo(value, DateTime.class);
                        doubleValue = OleDateConverter.toOleDate(dt.Clone());
                }
                else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                extendedFieldValue.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                break;
            }

            case 11:
            {
                extendedFieldValue.setItem(EntryIdCodec.toBoolean(value) ? "1" : "0");
                break;
            }
            case 30:
            case 31:
            {
                extendedFieldValue.setItem(ExchangeClientBase3.encodeText(value.toString()));
                break;
            }
            case 72:
            {
                PropertySetId uuid = new PropertySetId();
                String strUuid = TypeConverter.asType(value, String.class);
                if (strUuid != null) {
                    uuid = new PropertySetId(strUuid);
                } else if (TypeConverter.isType(value, PropertySetId.class)) {
                    TypeConverter.unboxTo(value, PropertySetId.class).copyTo(uuid);
                }else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.describe(value));
                }
                extendedFieldValue.setItem(uuid.toString());
                break;
            }
            case 258: {
                if (TypeConverter.isType(value, String.class)) {
                    extendedFieldValue.setItem((String) value);
                } else if (TypeConverter.isType(value, byte[].class)) {
                    extendedFieldValue.setItem(EntryIdCodec.toBase64String(TypeConverter.castTo(value, byte[].class)));
                } else if (ExchangeClientBase3.isCompatibleWith(value, Byte.class)) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte bt : (Iterable<Byte>) value) {
                            stream.write(bt.byteValue());
                    }
                    extendedFieldValue.setItem(EntryIdCodec.toBase64String(stream.toByteArray()));
                }else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                break;
            }
            case 4126:
            case 4127: {
                if (ExchangeClientBase3.isCompatibleWith(value, String.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.add(ExchangeClientBase3.encodeText((String) element));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4116:
            case 4099:
            case 4098: {
                if (TypeConverter.isType(value, long[].class)) {
                    for (long element : (long[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (TypeConverter.isType(value, int[].class)) {
                    for (int element : (int[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (TypeConverter.isType(value, short[].class)) {
                    for (short element : (short[]) value) {
                        lines.addItem(element + "");
                    }
                } else if (ExchangeClientBase3.isCompatibleWith(value, Long.class) ||
                        ExchangeClientBase3.isCompatibleWith(value, Integer.class) ||
                        ExchangeClientBase3.isCompatibleWith(value, Short.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(element.toString());
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4102: {
                if (ExchangeClientBase3.isCompatibleWith(value, CurrencyValue.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        String scaledValue;
                        scaledValue = Int64Parser.toInt64String(TypeConverter.round(CurrencyValue.multiply((CurrencyValue) element, TypeConverter.convertToCurrency(Integer.valueOf(10000), 9)), 15));
                        lines.addItem(scaledValue);
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }

            case 4100: {
                if (ExchangeClientBase3.isCompatibleWith(value, float.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        float floatValue = (Float) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxFloat(floatValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4101: {
                if (ExchangeClientBase3.isCompatibleWith(value, double.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        double doubleValue = (Double) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4103: {
                if (ExchangeClientBase3.isCompatibleWith(value, DateTime.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        DateTime dt = (DateTime) element;
                            double doubleValue = OleDateConverter.toOleDate(dt.Clone());
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else if (ExchangeClientBase3.isCompatibleWith(value, Double.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        double doubleValue = (Double) element;
                        lines.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.boxDouble(doubleValue)}), ',', '.'));
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4107: {
                if (ExchangeClientBase3.isCompatibleWith(value, Boolean.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(((Boolean) element).booleanValue() ? "1" : "0");
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4160: {
                if (ExchangeClientBase3.isCompatibleWith(value, DateTime.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        DateTime dt = (DateTime) element;
                        DateTime webTime = ExchangeClientBase3.toUtcTime(dt.Clone(), timeZone);
                        String s = webTime.toString(StringDecoder.decode(new byte[] {}));
                        lines.addItem(s);
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4354: {
                if (ExchangeClientBase3.isCompatibleWith(value, byte[].class)) {
                    for (Object bytes : ExchangeClientBase3.asIterable(value)) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (byte b : (byte[]) bytes) {
                            stream.write(b);
                        }
                        lines.addItem(EntryIdCodec.toBase64String(stream.toByteArray()));
                    }
                } else if (TypeConverter.isType(value, byte[].class)) {
                    lines.addItem(EntryIdCodec.toBase64String(TypeConverter.asType(value, byte[].class)));
                } else if (TypeConverter.isType(value, String.class)) {
                    lines.addItem(TypeConverter.asType(value, String.class));
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 4168: {
                if (ExchangeClientBase3.isCompatibleWith(value, PropertySetId.class)) {
                    for (Object element : ExchangeClientBase3.asIterable(value)) {
                        lines.addItem(((PropertySetId) element).toString());
                    }
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.describe(value));
                }
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);
            }
            case 999999:
                return ExchangeClientBase3.setArrayValue(lines, extendedFieldValue);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(descriptor.getDataType()).intValue());
        }
        return extendedFieldValue;
    }

    private static String encodeText(String value)
    {
        QuotedPrintableDecoder util = new QuotedPrintableDecoder(StringDecoder.decode(new byte[] {}));
        return util.replace(value, "");
    }

    private static ExtendedPropertyType setArrayValue(List<String> lines, ExtendedPropertyType extendedFieldValue)
    {
        NonEmptyArrayOfPropertyValuesType items = new NonEmptyArrayOfPropertyValuesType();
        items.setItems(lines.toArray(new String[0]));
        extendedFieldValue.setItem(items);
        return extendedFieldValue;
    }

    static MapiPropertyTypeType toMapiPropertyType(int dataType) {
        MapiPropertyTypeType mapiType;
        switch (dataType) {
            case 1:
                mapiType = MapiPropertyTypeType.NULL;
                break;
            case 2:
                mapiType = MapiPropertyTypeType.SHORT;
                break;
            case 3:
                mapiType = MapiPropertyTypeType.INTEGER;
                break;
            case 4:
                mapiType = MapiPropertyTypeType.FLOAT;
                break;
            case 5:
                mapiType = MapiPropertyTypeType.DOUBLE;
                break;
            case 30:
            case 31:
                mapiType = MapiPropertyTypeType.STRING;
                break;
            case 72:
                mapiType = MapiPropertyTypeType.CLSID;
                break;
            case 258:
                mapiType = MapiPropertyTypeType.BINARY;
                break;
            case 4098:
                mapiType = MapiPropertyTypeType.SHORT_ARRAY;
                break;
            case 4116:
                mapiType = MapiPropertyTypeType.LONG_ARRAY;
                break;
            case 4100:
                mapiType = MapiPropertyTypeType.FLOAT_ARRAY;
                break;
            case 4101:
                mapiType = MapiPropertyTypeType.DOUBLE_ARRAY;
                break;
            case 4099:
                mapiType = MapiPropertyTypeType.INTEGER_ARRAY;
                break;
            case 4126:
            case 4127:
                mapiType = MapiPropertyTypeType.STRING_ARRAY;
                break;
            case 4168:
                mapiType = MapiPropertyTypeType.CLSID_ARRAY;
                break;
            case 4354:
                mapiType = MapiPropertyTypeType.BINARY_ARRAY;
                break;
            case 4102:
                mapiType = MapiPropertyTypeType.CURRENCY_ARRAY;
                break;
            case 4160:
                mapiType = MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
                break;
            case 4103:
                mapiType = MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
                break;
            case 6:
                mapiType = MapiPropertyTypeType.CURRENCY;
                break;
            case 64:
                mapiType = MapiPropertyTypeType.SYSTEM_TIME;
                break;
            case 13:
                mapiType = MapiPropertyTypeType.OBJECT;
                break;
            case 20:
                mapiType = MapiPropertyTypeType.LONG;
                break;
            case 10:
                mapiType = MapiPropertyTypeType.ERROR;
                break;
            case 7:
                mapiType = MapiPropertyTypeType.APPLICATION_TIME;
                break;
            case 11:
                mapiType = MapiPropertyTypeType.BOOLEAN;
                break;
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeConverter.boxInt(dataType));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.boxInt(dataType).intValue());
        }
        return mapiType;
    }

    static int toMapiTypeCode(MapiPropertyTypeType dataType) {
        int mapiType;
        switch (dataType) {
            case NULL:
                mapiType = 1;
                break;
            case SHORT:
                mapiType = 2;
                break;
            case INTEGER:
                mapiType = 3;
                break;
            case FLOAT:
                mapiType = 4;
                break;
            case DOUBLE:
                mapiType = 5;
                break;
            case STRING:
                mapiType = 31;
                break;
            case CLSID:
                mapiType = 72;
                break;
            case BINARY:
                mapiType = 258;
                break;
            case SHORT_ARRAY:
                mapiType = 4098;
                break;
            case LONG_ARRAY:
                mapiType = 4116;
                break;
            case FLOAT_ARRAY:
                mapiType = 4100;
                break;
            case DOUBLE_ARRAY:
                mapiType = 4101;
                break;
            case INTEGER_ARRAY:
                mapiType = 4099;
                break;
            case STRING_ARRAY:
                mapiType = 4127;
                break;
            case CLSID_ARRAY:
                mapiType = 4168;
                break;
            case BINARY_ARRAY:
                mapiType = 4354;
                break;
            case CURRENCY_ARRAY:
                mapiType = 4102;
                break;
            case SYSTEM_TIME_ARRAY:
                mapiType = 4160;
                break;
            case APPLICATION_TIME_ARRAY:
                mapiType = 4103;
                break;
            case CURRENCY:
                mapiType = 6;
                break;
            case SYSTEM_TIME:
                mapiType = 64;
                break;
            case OBJECT:
                mapiType = 13;
                break;
            case LONG:
                mapiType = 20;
                break;
            case ERROR:
                mapiType = 10;
                break;
            case APPLICATION_TIME:
                mapiType = 7;
                break;
            case BOOLEAN:
                mapiType = 11;
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] {TypeConverter.boxValue(dataType)});
        }
        return mapiType;
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> properties) {
        return ExchangeClientBase3.mergePathElements(properties, null, null);
    }

    static BasePathToElementType[] buildPathElementsFromLists(Iterable<BasePathToElementType> itemFields, Iterable<BasePathToElementType> folderFields, int countToInfo) {
        return ExchangeClientBase3.mergePathElements(null, itemFields, folderFields);
    }

    static BasePathToElementType[] buildPathElementsWithExisting(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> existing) {
        return ExchangeClientBase3.mergePathElements(properties, existing, null);
    }

    static BasePathToElementType[] mergePathElements(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> itemFields, Iterable<BasePathToElementType> folderFields)
    {
        List<PropertyDescriptor> iterated = new List<>();
        List<BasePathToElementType> buildedPath = new List<>();
        if (itemFields != null) {
            for (Object field : itemFields) {
                BasePathToElementType baseField = (BasePathToElementType)field;
                PathToExtendedFieldType extendedField = TypeConverter.asType(field, PathToExtendedFieldType.class);
                if (extendedField != null) {
                    PropertyDescriptor existed = ExchangeClientBase3.toPropertyDescriptor(extendedField);
                    if (iterated.indexOf(existed) == -1) {
                        buildedPath.addItem(extendedField);
                        iterated.addItem(existed);
                    }
                } else {
                    buildedPath.addItem(baseField);
                }
            }
        }
        if (folderFields != null) {
            for (Object field : folderFields) {
                BasePathToElementType baseField = (BasePathToElementType)field;
                PathToExtendedFieldType extendedField = TypeConverter.asType(field, PathToExtendedFieldType.class);
                if (extendedField != null) {
                    PropertyDescriptor existed = ExchangeClientBase3.toPropertyDescriptor(extendedField);
                    if (iterated.indexOf(existed) == -1) {
                        buildedPath.addItem(extendedField);
                        iterated.addItem(existed);
                    }
                } else {
                    buildedPath.addItem(baseField);
                }
            }
        }
        if (properties != null) {
            for (PropertyDescriptor field : properties) {
                if (iterated.indexOf(field) == -1) {
                    buildedPath.addItem(ExchangeClientBase3.toExtendedFieldPath(field));
                    iterated.addItem(field);
                }
            }
        }
        return (buildedPath.size() > 0) ? buildedPath.toArray(new BasePathToElementType[0]) : null;
    }
}
