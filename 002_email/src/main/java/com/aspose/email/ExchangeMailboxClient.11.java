package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageMap;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.BooleanHelper;
import com.aspose.email.internal.helpers.DecimalValue;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntegerHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.TypeInfo;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

abstract class ExchangeMailboxClient extends EWSClient {
	protected String serverUrl;

	protected boolean useImpersonation;

	TimeZoneDefinitionType timeZone;

	protected Dictionary<String, String> headers = new Dictionary<String, String>();

	private static final PathToUnindexedFieldType messageIsReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	/// <summary>
	/// Converts the MAPI property value to a value of the appropriate type.
	/// </summary>
	/// <param name="property">The MAPI property.</param>
	/// <param name="value">The MAPI property value.</param>
	/// <returns>Converted value.</returns>
	static Object convertValue(PropertyDescriptor property, Object value, String pstMessageClass) {
		try {
			CodePageMap cp = CodePageMap.getCurrent();
			String singleString = TypeCast.tryCast(value, String.class);
			NonEmptyArrayOfPropertyValuesType multi = TypeCast.tryCast(value, NonEmptyArrayOfPropertyValuesType.class);
			String[] propertyValues = null;
			if (multi != null) {

				// Null items become an empty array, so multi-valued cases return an empty list
				// instead of nothing.
				propertyValues = (multi.getItems() == null ? new String[] {} : multi.getItems().toArray(new String[] {}));
			}

			// Matching enum text is replaced by its ordinal in value, so integer cases below read
			// the ordinal, while string cases still return the original singleString.
			if (KnownPropertyList.propertyEnumTypes.containsKey(property)) {
				TypeInfo descriptor = KnownPropertyList.propertyEnumTypes.get_Item(property);
				if (singleString != null) {
					try {
						value = parseEnumValue(descriptor.getEnumType(), singleString).ordinal();
					} catch (RuntimeException e2) {
						// If value doesn't correspond to any enum defined value
						// then leave it as-is
					}

				} else if (propertyValues != null) {
					List<Integer> list = new List<Integer>();
					for (String text : propertyValues) {
						try {
							int val = parseEnumValue(descriptor.getEnumType(), text).ordinal();
							list.addItem(val);
						} catch (RuntimeException exc) {
							// If value doesn't correspond to any enum defined value
							// then leave it as-is
						}
					}
					// Entries that match no enum constant are dropped. If none match, value keeps
					// the original multi-valued object.
					if (list.size() > 0) {
						value = list.toArray(new Integer[] {});
					}
				}
			}

			// Cases are MAPI property type codes.
			switch (property.getDataType()) {
			case 0:
			case 1:
			case 13:
			case 251:
			case 253:
			case 254:
				return singleString;

			case 2:
				return TypeCast.box(Base64Encoder.toInt16(value));
			case 3:
			case 10:
				return TypeCast.boxInteger(Base64Encoder.toInt32(value));
			case 4:
				// Both '.' and ',' become the current culture's decimal separator, so "1.5" and
				// "1,5" parse alike. With separator ",", "1.5" becomes "1,5".
				return (TypeCast.box(Base64Encoder.toSingle((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",", cp.getNumberFormat().getDecimalSeparator())))));
			case 5:
				return (TypeCast.box(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",", cp.getNumberFormat().getDecimalSeparator())))));
			// The stored integer is scaled by 10000, so "1234500" yields 123.45.
			case 6: {
				return TypeCast.box(DecimalValue
						.divide(Base64Encoder.toDecimal(value), TypeCast.convert(Integer.valueOf(10000), 9)));
			}
			case 7: {
				return TypeCast.box(OleDateConverter.fromOleDate(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace((String) value, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
						cp.getNumberFormat().getDecimalSeparator())))));
			}
			case 11: {
				if (TypeCast.isType(value, String.class)) {
					boolean[] parsedValue = {false};
					boolean parsed = BooleanHelper.tryParse(singleString, parsedValue);
					boolean flag = parsedValue[0];
					if (parsed) {
						return TypeCast.box(flag);
					}
					// Not "true"/"false": treat the text as a number
					return TypeCast.box(Base64Encoder.toBoolean(Integer.valueOf(IntegerHelper.parse(singleString))));
				}
				return TypeCast.box(Base64Encoder.toBoolean(value));
			}
			case 20:
				return TypeCast.box(Base64Encoder.toInt64(value));
			case 30:
			case 31:
				return singleString;
			case 64:
				// The parsed date is converted to local time, which depends on pstMessageClass.
				return TypeCast.box(convertToLocalTime(DateTime.parse(singleString).Clone(), pstMessageClass));
			case 72:
				return TypeCast.box(new GuidHolder((String) value));
			case 258:
				return (Base64Encoder.fromBase64String((String) value));
			case 4098: {
				List<Object> list = new List<Object>();

				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt16(item));
					}
				}
				return list;
			}
			case 4099: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt32(item));
					}
				}

				return list;
			}
			case 4100: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toSingle((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator()))));
					}
				}

				return list;
			}
			case 4101: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator()))));
					}
				}

				return list;
			}
			case 4102: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(DecimalValue
								.divide(Base64Encoder.toDecimal(item), TypeCast.convert(Integer.valueOf(10000), 9)).Clone());
					}
				}

				return list;
			}
			case 4103: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(OleDateConverter.fromOleDate(Base64Encoder.toDouble((StringHelper.replace(StringHelper.replace(item, ".", cp.getNumberFormat().getDecimalSeparator()), ",",
								cp.getNumberFormat().getDecimalSeparator())))).Clone());
					}
				}

				return list;
			}
			case 4107: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toBoolean(value));
					}
				}

				return list;
			}
			case 4116: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(Base64Encoder.toInt64(item));
					}
				}
				return list;
			}
			// The raw string array is returned as-is. It is null when value was not a multi-valued
			// object.
			case 4126:
			case 4127:
				return propertyValues;
			case 4160: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String item : propertyValues) {
						list.addItem(convertToLocalTime(DateTime.parse(item).Clone(), pstMessageClass).Clone());
					}
				}

				return list;
			}
			case 4168: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {
					for (String guidText : propertyValues) {
						list.addItem(new GuidHolder(guidText));
					}
				}
				return list;
			}
			case 4354: {
				List<Object> list = new List<Object>();
				if (propertyValues != null) {

					for (String item : propertyValues) {
						list.addItem(Base64Encoder.fromBase64String(item));
					}

				}

				return list;
			}
			// Any type code without a case here is rejected rather than passed through.
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						TypeCast.boxInteger(property.getDataType()).intValue());
			}
		} catch (FormatException exc) {
			throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", property, value);
		}
	}

	/// <summary>
	/// Converts <see cref="PropertyDescriptor"/> and its value to <see cref="ExtendedPropertyType"/> instance.
	/// </summary>
	/// <param name="mapiProperty">The mapi property.</param>
	/// <param name="value">The value.</param>
	/// <returns>Instance of <see cref="ExtendedPropertyType"/> class.</returns>
	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor mapiProperty, Object value) {
		// Delegates with a null third argument.
		return toExtendedProperty(mapiProperty, value, null);
	}

	/// <summary>
	/// Determines whether [is array of type] [the specified value].
	/// </summary>
	/// <param name="value">The value.</param>
	/// <param name="type">The type.</param>
	/// <returns>
	///   <c>true</c> if [is array of type] [the specified value]; otherwise, <c>false</c>.
	/// </returns>
	static boolean isArrayOfType(Object value, Class<?> type) {
		// Arrays match only on their exact component type, so a subclass component type gives
		// false.
		if (value.getClass().isArray()) {
			return value.getClass().getComponentType() == type;
		}

		// An Iterable is judged by its first non-null element only. An empty one gives true; one
		// holding only nulls gives false.
		if (value instanceof Iterable) {
			int nullCount = 0;
			for (Object i : ((Iterable) value)) {
				if (i != null) {
					return type.isInstance(i);
				}

				++nullCount;
			}

			return nullCount == 0;
		}

		return false;
	}

	/// <summary>
	/// Tries the convert the given <see cref="NonEmptyArrayOfPathsToElementType"/> instance to collection of <see cref="BasePathToElementType"/> instances.
	/// </summary>
	/// <param name="paths">The array of paths to elements.</param>
	/// <returns>Collection of <see cref="BasePathToElementType"/> instances.</returns>
	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths) {
		List<BasePathToElementType> result = new List<BasePathToElementType>();
		// A null paths argument yields an empty list, never null.
		if (paths == null) {
			return result;
		}

		// Every path element's value must be a BasePathToElementType, or the cast throws
		// ClassCastException.
		for (JAXBElement element : paths.getPath()) {
			result.add((BasePathToElementType) element.getValue());
		}

		return result;
	}

	/// <summary>
	/// Converts an array or an iterable object to <see cref="Iterable"/>.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns>Collection of the value's elements.</returns>
	protected static Iterable<?> asIterable(Object value) {
		if (value.getClass().isArray()) {
			return ArrayHelper.toIterable(value);
		}

		// A value that is neither an array nor an Iterable throws ClassCastException here. A null
		// value throws NullPointerException earlier at getClass.
		return (Iterable) value;
	}

}
