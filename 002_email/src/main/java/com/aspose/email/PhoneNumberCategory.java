/*
 * An immutable category value built from a key string and a description, with one shared
 * predefined instance for each key constant and a public constructor for custom categories. The
 * constructor derives a display string, which is the key alone for predefined keys, or the custom
 * key combined with a non-empty description. The display string is cached together with its hash.
 * toString, hashCode and both equals overloads all use that display string, so two instances with
 * the same display text are interchangeable.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 List of phone number categories.
*/
public class PhoneNumberCategory
{
	/**
	 * CUSTOM_VALUE is the key the constructor checks to decide whether the description becomes
	 * part of the display string.
	 */
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String OFFICE_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String MOBILE_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String FAX_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String HOME_FAX_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String WORK_FAX_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String PAGER_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String CAR_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String ISDN_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String TELEX_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String CALLBACK_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String RADIO_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String COMPANY_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String TTY_TDD_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
	
	public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * These instances must stay below the key constants: static fields initialize in textual
	 * order, and the constructor reads CUSTOM_VALUE, which would still be null if these lines came
	 * first and would throw a NullPointerException. Each predefined instance has an empty
	 * description.
	 */
	private static final PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.Empty);
	private static final PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.Empty);
	
	public static PhoneNumberCategory getCustom()
	{
		return custom;
	}
	
	public static PhoneNumberCategory getHome()
	{
		return home;
	}
	
	public static PhoneNumberCategory getWork()
	{
		return work;
	}
	
	public static PhoneNumberCategory getOffice()
	{
		return office;
	}
	
	public static PhoneNumberCategory getMobile()
	{
		return mobile;
	}
	
	public static PhoneNumberCategory getFax()
	{
		return fax;
	}
	
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFax;
	}
	
	public static PhoneNumberCategory getWorkFax()
	{
		return workFax;
	}
	
	public static PhoneNumberCategory getPager()
	{
		return pager;
	}
	
	public static PhoneNumberCategory getCar()
	{
		return car;
	}
	
	public static PhoneNumberCategory getIsdn()
	{
		return isdn;
	}
	
	public static PhoneNumberCategory getTelex()
	{
		return telex;
	}
	
	public static PhoneNumberCategory getCallback()
	{
		return callback;
	}
	
	public static PhoneNumberCategory getRadio()
	{
		return radio;
	}
	
	public static PhoneNumberCategory getCompany()
	{
		return company;
	}
	
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTdd;
	}
	
	public static PhoneNumberCategory getAssistant()
	{
		return assistant;
	}
	
	public static PhoneNumberCategory getPrimary()
	{
		return primary;
	}

	

	/**
	 * The key passed to the constructor; two categories can share it and still differ in display
	 * text.
	 */
	private final String value;

	
	public final String getValue()
	{
		return value;
	}

	/**
	 * Stored as given even for predefined keys, where it plays no part in equality.
	 */
	private final String description;
	
	
	public final String getDescription()
	{
		return description;
	}
	
	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		
		
		// For a non-custom key the description is ignored, so two categories with the same
		// non-custom key are equal whatever their descriptions.
		if (!CUSTOM_VALUE.equals(value))
		{
			displayValue = value;
		}
		else
		{
			// For example, new PhoneNumberCategory("") or a null description gives a display of
			// CUSTOM_VALUE alone and so equals getCustom(), while a non-empty description is
			// formatted together with CUSTOM_VALUE.
			displayValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}
		// The hash can be cached because every field is final, and it matches equals because both
		// come from displayValue.
		hash = displayValue.hashCode();
	}

	/**
	 * Always builds a custom category, whatever text is passed.
	 */
	public PhoneNumberCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	private final String displayValue;

	private final int hash;

	public String toString()
	{
		return displayValue;
	}

	public int hashCode()
	{
		return hash;
	}

	

	/**
	 * Any non-category object, or null, gives false; otherwise this defers to the typed overload.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		PhoneNumberCategory o = TypeConverter.tryCast(obj, PhoneNumberCategory.class);
		return o != null && this.equals(o);
	}

	/**
	 * Both null is true, one null is false; otherwise it compares display strings.
	 */
	public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		if (left == null && right == null)
		{
			return true;
		}
		if (left == null || right == null)
		{
			return false;
		}
		return left.equals(right);
	}

	public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		return !op_Equality(left, right);
	}

	/**
	 * Only the display strings are compared, not value and description separately.
	 */
	public boolean equals(PhoneNumberCategory other)
	{
		return other != null && StringHelper.areEqual(this.toString(), other.toString());
	}
}
