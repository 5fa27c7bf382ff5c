/*
 * Email address that adds a category, a routing type and a preferred flag to MailAddress. Equality
 * compares toString output, which is formatted from the category and the base address text.
 * Hashing and ordering use the address alone.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

public class EmailAddress extends MailAddress implements Comparable<EmailAddress>
{
	private EmailAddressCategory category;
	private String routingType;
	private boolean prefered;
	public EmailAddress()
	{
	}
	public EmailAddress(String address)
	{
		super(address);
	}
	public EmailAddress(String address, String displayName)
	{
		super(address, displayName, true);
	}
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	public final EmailAddressCategory getCategory()
	{
		return category;
	}
	public final void setCategory(EmailAddressCategory value)
	{
		category = value;
	}

	/** 
	 Gets routing type for this email address.
	*/

	public final String getRoutingType()
	{
		return routingType;
	}
	public final void setRoutingType(String value)
	{
		routingType = value;
	}

	public String toString()
	{
		String address = super.toString();
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { getCategory(), address });
	}

	/**
	 * Uses only the address string, and falls back to the base hash when the address is null.
	 */
	public int hashCode()
	{
		return getAddress() == null ? super.hashCode() : getAddress().hashCode();
	}

	/**
	 * Throws AsposeArgumentNullException on null instead of returning a hash; otherwise delegates
	 * to the argument's own hashCode.
	 */
	public final int hashCode(EmailAddress obj)
	{
		if (obj== null)
			throw new AsposeArgumentNullException("Parameter can not be null");

		return obj.hashCode();
	}

	public boolean equals(Object obj)
	{
		if (obj== null)
			return false;

		if (!TypeConverter.isInstanceOf(obj, EmailAddress.class))
			return false;

		return equals((EmailAddress) obj);
	}

	/**
	 * Compares toString output rather than getAddress, so the result depends on how that output
	 * renders the category and the base text.
	 */
	public final boolean equals(EmailAddress obj)
	{
		if (obj== null)
			return false;

		return StringHelper.areEqual(toString(), obj.toString());
	}

	public final boolean equals(EmailAddress x, EmailAddress y)
	{
		if (x== null && y== null)
			return true;
		else if (x== null || y== null)
			return false;
		else
			return x.equals(y);
	}

	public static boolean op_Equality(EmailAddress a, EmailAddress b)
	{
		if (a== null && b== null)
			return true;
		else if (a== null || b== null)
			return false;
		else
			return a.equals(b);
	}

	public static boolean op_Inequality(EmailAddress a, EmailAddress b)
	{
		return !op_Equality(a, b);
	}

	/**
	 * Orders by address only. A null argument returns 1, so null sorts before this object.
	 */
	public int compareTo(EmailAddress obj)
	{
		if (obj== null) return 1;

		return StringHelper.compare(getAddress(), obj.getAddress(), (short) 3);
	}
}
