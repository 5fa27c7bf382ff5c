package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Url defined in Contacts
 **/
public class Url implements Comparable<Url>
{
	private UrlCategory category;
	private String href;
	private boolean prefered;

	public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	public final UrlCategory getCategory()
	{
		return category;
	}

	public final void setCategory(UrlCategory value)
	{
		category = value;
	}

	public final String getHref()
	{
		return href;
	}

	public final void setHref(String value)
	{
		href = value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
	}

	@Override
	public int hashCode()
	{
		return getHref() == null ? 0 : getHref().hashCode();
	}

	/**
	  Hash code of the specified url
	 
	  @param obj {@link Url}
	  @return int
	  **/
	public int hashCode(Url obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");

		return obj.hashCode();
	}

	/**
	  Object equals
	 
	  @param obj {@link Url}
	  @return boolean
	  **/
	public final boolean equals(Url obj)
	{
		if (obj == null)
			return false;

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/**
	  Object equals
	 
	  @param x {@link Url}
	  @param y {@link Url}
	  @return boolean
	  **/
	public final boolean equals(Url x, Url y)
	{
		if (Url.op_Equality(x, y))
			return true;

		if (x == null || y == null)
			return false;

		return x.equals(y);
	}

	/**
	  Check the specified is equalities.
	 
	  @param a The part a 
	  @param b The part b
	  @return if a equalities b then <b>true</b>, else <b>false</b>.
	  **/
	public static boolean op_Equality(Url a, Url b)
	{
		if (a == null && b == null)
			return true;

		if (a == null || b == null)
			return false;

		return a.equals(b);
	}

	/**
	  Check the specified is inequalites.
	 
	  @param a The part a 
	  @param b The part b
	  @return if a inequalites b then <b>true</b>, else <b>false</b>.
	  **/
	public static boolean op_Inequality(Url a, Url b)
	{
		return !op_Equality(a, b);
	}

	/**
	  Compare to.
	 
	  @param other The object
	 
	  @return Zero if current's object is being equal to the input object. Negative number if current object is less. Positive number if current object is greater. 
	  **/
	@Override
	public int compareTo(Url other)
	{
		if (other == null)
			return 1;

		return StringHelper.compare(this.getHref(), other.getHref(), CodePageResolver.getCulture());
	}
}
