/*
 * Category tag for an email address: shared instances cover the predefined values, and custom
 * instances carry a description. The string form is computed once in the constructor. It drives
 * toString, hashCode and both equals overloads, so two categories are equal exactly when their
 * string forms match.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

public class EmailAddressCategory
{
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
	public static final String EMAIL_1_VALUE = StringDecoder.decode(new byte[]{});
	public static final String EMAIL_2_VALUE = StringDecoder.decode(new byte[]{});
	public static final String EMAIL_3_VALUE = StringDecoder.decode(new byte[]{});
	public static final String EmailValue = StringDecoder.decode(new byte[]{});
	/**
	 * These instances depend on the String constants above being assigned first, because the
	 * constructor reads CUSTOM_VALUE. Placing them above the constants would pass it null and
	 * throw NullPointerException.
	 */
	private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL_1_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL_2_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL_3_VALUE, StringHelper.EMPTY);
	private static final EmailAddressCategory email = new EmailAddressCategory(EmailValue, StringHelper.EMPTY);

	public static EmailAddressCategory getHome()
	{
		return home;
	}
	public static EmailAddressCategory getWork()
	{
		return work;
	}
	public static EmailAddressCategory getCustom()
	{
		return custom;
	}
	public static EmailAddressCategory getEmail1()
	{
		return email1;
	}
	public static EmailAddressCategory getEmail2()
	{
		return email2;
	}
	public static EmailAddressCategory getEmail3()
	{
		return email3;
	}
	public static EmailAddressCategory getEmail()
	{
		return email;
	}
	private final String value;
	private final String description;
	private final int hashValue;
	private final String stringValue;

	/**
	 * Always builds a custom category; with a null or empty description it equals getCustom().
	 */
	public EmailAddressCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}
	/**
	 * A non-custom value uses itself as the string form. A custom value also uses itself when the
	 * description is null or empty; otherwise it uses a pattern formatted from CUSTOM_VALUE and
	 * the description. A null non-custom value leaves the string form null, and the hash line then
	 * throws NullPointerException.
	 */
	EmailAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		if (!CUSTOM_VALUE.equals(value))
			this.stringValue = value;
		else
			this.stringValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { CUSTOM_VALUE, description });

		hashValue = this.stringValue.hashCode();
	}
	public final String getValue()
	{
		return value;
	}
	public final String getDescription()
	{
		return description;
	}
	public String toString()
	{
		return this.stringValue;
	}

	public int hashCode()
	{
		return hashValue;
	}

	/**
	 * Compares string forms only, so value and description are never checked separately.
	 */
	public boolean equals(Object obj)
	{
		if (obj== null)
			return false;

		if (!TypeConverter.isInstanceOf(obj, EmailAddressCategory.class))
			return false;

		return StringHelper.areEqual(this.toString(), obj.toString());
	}
	public boolean equals(EmailAddressCategory other)
	{
		if (other== null)
			return false;

		return StringHelper.areEqual(this.toString(), other.toString());
	}

	public static boolean op_Equality(EmailAddressCategory a, EmailAddressCategory b)
	{
		if (a== null && b== null)
			return true;
		else if (a== null || b== null)
			return false;
		else
			return a.equals(b);
	}

	public static boolean op_Inequality(EmailAddressCategory a, EmailAddressCategory b)
	{
		return !op_Equality(a, b);
	}
}
