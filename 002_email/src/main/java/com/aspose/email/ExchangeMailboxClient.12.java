package com.aspose.email;
import com.aspose.email.internal.caching.StringCache;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CurrencyValue;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.ObjectUtil;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.ValueConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;

abstract class ExchangeMailboxClient extends EWSClient {
    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    protected ServerVersionInfo serverVersion;

    protected Dictionary<String, String> headers = new Dictionary<>();
    protected StringCache cache = new StringCache(false);

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZoneString)
    {
        PathToExtendedFieldType fieldURI = toExtendedFieldPath(descriptor);
        ExtendedPropertyType result = new ExtendedPropertyType();
        List<String> data = new List<String>();

        result.setExtendedFieldURI(fieldURI);

        // data type that is written as an empty list of values
        final int emptyValuesType = 999999;

        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();

        if ( value == null)
            return result;

        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
            {
                result.setItem(value.toString());
            }
            break;

            case 2:
            case 3:
            case 10:
            case 20:
            {
                if ((value instanceof LegacyFreeBusyType) && (
                    (descriptor.getCanonicalName()==KnownPropertyList.BUSY_STATUS.getCanonicalName()) ||
                    (descriptor.getCanonicalName()==KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())))
                    result.setItem(((LegacyFreeBusyType)value).value());
                else if (value instanceof ResponseTypeType && descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName())
                    result.setItem(((ResponseTypeType)value).value());
                else
                    result.setItem(value.toString());
            }
            break;

            case 4:
            case 5:
            {
                double val = ValueConverter.toDouble(value);
                result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.boxDouble(val)}), ',', '.'));
            }
            break;

            case 6:
            {
                result.setItem(LongFormatter.format(TypeCast.unboxLong(CurrencyValue.multiply(ValueConverter.toDecimal(value)
                        .copy(), TypeCast.convert(Integer.valueOf(10000), 9)), 15)));
            }
            break;

            case 7:
            {
                double val;
                if (TypeCast.isInstance(value, String.class) || TypeCast.isInstance(value, Float.class) ||
                    TypeCast.isInstance(value, Double.class) || TypeCast.isInstance(value, CurrencyValue.class)){
                    val = ValueConverter.toDouble(value);
                } else if (TypeCast.isInstance(value, DateTime.class)){
                    val = OleDateConverter.toOleDate(TypeCast.unbox(value, DateTime.class).Clone());
                } else {
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtil.describe(value));
                }
                result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.boxDouble(val)}), ',', '.'));
            }
            break;

            case 11:
            {
                result.setItem(ValueConverter.toBoolean(value) ? "1" : "0");
            }
            break;

            case 30:
            case 31:
            {
                result.setItem(escapeValue(value.toString()));
            }
            break;

            case 64:
            {
                DateTime val = new DateTime();

                if (TypeCast.isInstance(value, String.class))
                    DateTime.parse(TypeCast.asType(value, String.class)).CloneTo(val);
                else if(TypeCast.isInstance(value, DateTime.class))
                    TypeCast.unbox(value, DateTime.class).CloneTo(val);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtil.describe(value));

                result.setItem(toUtc(val.Clone(), timeZoneString).toString(StringDecoder.decode(new byte[]{})));
            }
            break;

            case 72:
            {
                GuidHolder guid = new GuidHolder();
                String val = TypeCast.asType(value, String.class);

                if (val != null)
                    guid = new GuidHolder(val);
                else if(TypeCast.isInstance(value, GuidHolder.class))
                    TypeCast.unbox(value, GuidHolder.class).cloneTo(guid);
                else
                    throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtil.describe(value));

                result.setItem(guid.toString());
            }
            break;

            case 258:
            {
                if (TypeCast.isInstance(value, String.class)){
                    result.setItem((String) value);
                }else if (TypeCast.isInstance(value, byte[].class)){
                    result.setItem(ValueConverter.toBase64(TypeCast.cast(value, byte[].class)));
                }else if (isArrayOfType(value, Byte.class)){
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    for (Byte item : (Iterable<Byte>) value) {
                        buffer.write(item.byteValue());
                    }
                    result.setItem(ValueConverter.toBase64(buffer.toByteArray()));
                } else {
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
                }
            }
            break;

            case 4098:
            case 4099:
            case 4116:
            {
                if (TypeCast.isInstance(value, long[].class))
                    for (long itm : (long[]) value) {
                        data.addItem(itm + "");
                    }
                else if (TypeCast.isInstance(value, int[].class))
                    for (int itm : (int[]) value) {
                        data.addItem(itm + "");
                    }
                else if(TypeCast.isInstance(value, short[].class))
                    for (short itm : (short[]) value) {
                        data.addItem(itm + "");
                    }
                else if (isArrayOfType(value, Long.class) || isArrayOfType(value, Integer.class)
                        || isArrayOfType(value, Short.class))
                    for (Object itm : toIterable(value)) {
                        data.addItem(itm.toString());
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));

                return withStringArray(data, result);
            }

            case 4100:
            {
                if (isArrayOfType(value, float.class))
                {
                    for (Float itm : (Iterable<Float>) (Iterable) toIterable(value)) {
                        float floatValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeCast.boxFloat(floatValue)}), ',', '.'));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4101:
            {
                if (isArrayOfType(value, double.class))
                {
                    for (Double itm : (Iterable<Double>) (Iterable) toIterable(value)) {
                        double doubleValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeCast.boxDouble(doubleValue)}), ',', '.'));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4102:
            {
                if (isArrayOfType(value, CurrencyValue.class))
                {
                    for (CurrencyValue itm : (Iterable<CurrencyValue>) (Iterable) toIterable(value)) {
                        data.addItem(LongFormatter.format(TypeCast.unboxLong(CurrencyValue.multiply(itm,
                                TypeCast.convert(Integer.valueOf(10000), 9)), 15)));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4103:
            {
                if (isArrayOfType(value, DateTime.class))
                    for (DateTime itm : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                        double oleDate = OleDateConverter.toOleDate(itm.Clone());
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeCast.boxDouble(oleDate)}), ',', '.'));
                    }
                else if (isArrayOfType(value, Double.class))
                    for (Double itm : (Iterable<Double>) (Iterable) toIterable(value)) {
                        double doubleValue = itm;
                        data.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeCast.boxDouble(doubleValue)}), ',', '.'));
                    }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));

                return withStringArray(data, result);
            }

            case 4107:
            {
                if (isArrayOfType(value, Boolean.class))
                {
                    for (Boolean itm : (Iterable<Boolean>) (Iterable) toIterable(value)) {
                        data.addItem(itm.booleanValue() ? "1" : "0");
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4126:
            case 4127:
            {
                if (isArrayOfType(value, String.class))
                {
                    for (String itm : (Iterable<String>) (Iterable) toIterable(value)) {
                        data.add(escapeValue(itm));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4160:
            {
                if (isArrayOfType(value, DateTime.class))
                {
                    for (DateTime itm : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                        data.addItem(toUtc(itm.Clone(), timeZoneString)
                                .toString(StringDecoder.decode(new byte[]{})));
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4168:
            {
                if (isArrayOfType(value, GuidHolder.class))
                {
                    for (GuidHolder itm : (Iterable<GuidHolder>) (Iterable) toIterable(value)) {
                        data.addItem(itm.toString());
                    }
                    return withStringArray(data, result);
                }
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));
            }

            case 4354:
            {
                if (isArrayOfType(value, byte[].class))
                {
                    for (byte[] itm : (Iterable<byte[]>) (Iterable) toIterable(value)) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        for (byte item : itm) {
                            buffer.write(item);
                        }

                        data.addItem(ValueConverter.toBase64(buffer.toByteArray()));
                    }
                }
                else if (TypeCast.isInstance(value, byte[].class))
                    data.addItem(ValueConverter.toBase64(TypeCast.asType(value, byte[].class)));
                else if (TypeCast.isInstance(value, String.class))
                    data.addItem(TypeCast.asType(value, String.class));
                else
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtil.describe(value));

                return withStringArray(data, result);
            }

            case emptyValuesType:
                return withStringArray(data, result);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeCast.boxInt(descriptor.getDataType()).intValue());
        }

        return result;
    }

    private static String escapeValue(String value) {
        return new StringCipher(StringDecoder.decode(new byte[]{}))
                .replace(value, "");
    }

    private static ExtendedPropertyType withStringArray(List<String> data, ExtendedPropertyType result) {
        NonEmptyArrayOfPropertyValuesType arr = new NonEmptyArrayOfPropertyValuesType();
        arr.setItems(data.toArray(new String[]{}));
        result.setItem(arr);
        return result;
    }

    static MapiPropertyTypeType toMapiPropertyType(int apiValue) {
        switch (apiValue) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCast.boxInt(apiValue));
            case 1:
                return MapiPropertyTypeType.NULL;
            case 30:
                return MapiPropertyTypeType.STRING;
            case 31:
                return MapiPropertyTypeType.STRING;
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            case 4126:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 10:
                return MapiPropertyTypeType.ERROR;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeCast.boxInt(apiValue).intValue());
        }
    }

    static int toDataType(MapiPropertyTypeType mapiPropertyType) {
        switch (mapiPropertyType) {
            case SHORT:
                return 2;
            case INTEGER:
                return 3;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 5;
            case CURRENCY:
                return 6;
            case APPLICATION_TIME:
                return 7;
            case BOOLEAN:
                return 11;
            case STRING:
                return 31;
            case SYSTEM_TIME:
                return 64;
            case CLSID:
                return 72;
            case LONG:
                return 20;
            case ERROR:
                return 10;
            case BINARY:
                return 258;
            case STRING_ARRAY:
                return 4127;
            case INTEGER_ARRAY:
                return 4099;
            case BINARY_ARRAY:
                return 4354;
            case CLSID_ARRAY:
                return 4168;
            case CURRENCY_ARRAY:
                return 4102;
            case DOUBLE_ARRAY:
                return 4101;
            case FLOAT_ARRAY:
                return 4100;
            case LONG_ARRAY:
                return 4116;
            case NULL:
                return 1;
            case SHORT_ARRAY:
                return 4098;
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case OBJECT:
                return 13;
            case APPLICATION_TIME_ARRAY:
                return 4103;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeCast.boxEnum(mapiPropertyType)});
        }
    }

    static BasePathToElementType[] buildPathsFromProperties(Iterable<PropertyDescriptor> properties)
    {
        return buildPathArray(properties, null, null);
    }

    static BasePathToElementType[] buildPathsFromElements(Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> graph, int reserved)
    {
        return buildPathArray(null, paths, graph);
    }

    static BasePathToElementType[] buildPathsWithElements(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> elements)
    {
        return buildPathArray(properties, elements, null);
    }

    static BasePathToElementType[] buildPathArray(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> graph){
        List<PropertyDescriptor> unique = new List<PropertyDescriptor>();
        List<BasePathToElementType> result = new List<BasePathToElementType>();

        if (paths != null)
            for (BasePathToElementType x : paths)
            {
                PathToExtendedFieldType field = TypeCast.asType(x, PathToExtendedFieldType.class);
                if (field != null)
                {
                    PropertyDescriptor descr = toPropertyDescriptor(field);

                    if (unique.indexOf(descr) == -1)
                    {
                        result.addItem(field);
                        unique.addItem(descr);
                    }
                }
                else
                    result.addItem(x);
            }

        if (graph != null)
            for (BasePathToElementType x : graph)
            {
                PathToExtendedFieldType field = TypeCast.asType(x, PathToExtendedFieldType.class);
                if (field != null)
                {
                    PropertyDescriptor descr = toPropertyDescriptor(field);

                    if (unique.indexOf(descr) == -1)
                    {
                        result.addItem(field);
                        unique.addItem(descr);
                    }
                }
                else
                    result.addItem(x);
            }

        if (properties != null)
            for (PropertyDescriptor x : properties)
            {
                if (unique.indexOf(x) == -1)
                {
                    PathToExtendedFieldType field = toExtendedFieldPath(x);
                    result.addItem(field);
                    unique.addItem(x);
                }
            }

        return result.size() > 0 ? result.toArray(new BasePathToElementType[]{}) : null;
    }


}
