package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

/**
 * Represents the category of url.
 **/
public class UrlCategory
{
	/**
	  Represents the string value of the profile category
	 **/
	public static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the home page category
	 **/
	public static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the home category
	 **/
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the work category
	 **/
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the blog category
	 **/
	public static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the ftp category
	 **/
	public static final String FTP_VALUE = StringDecoder.decode(new byte[]{});
	/**
	  Represents the string value of the custom category
	 **/
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
	
	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);
	private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);
	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);
	private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);
	private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	
	/**
	  Gets the profile category.
	 **/
	public static UrlCategory getProfile()
	{
		return profile;
	}
	
	public static UrlCategory getHomePage()
	{
		return homePage;
	}
	
	public static UrlCategory getHome()
	{
		return home;
	}
	
	public static UrlCategory getWork()
	{
		return work;
	}
	
	public static UrlCategory getBlog()
	{
		return blog;
	}
	
	public static UrlCategory getFtp()
	{
		return ftp;
	}
	
	public static UrlCategory getCustom()
	{
		return custom;
	}
	
	private final String value;
	private final String description;
	private final int hash;
	private final String text;
	
	UrlCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		if (!CUSTOM_VALUE.equals(value))
			text = value;
		else
			text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});

		hash = text.hashCode();
	}

	/**
	  Initializes a new instance of the class with the custom value and specified description. 
	 
	  @param description The description.
	  **/
	public UrlCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}
	
	/**
	  Gets the value.
	 
	  @value The value.
	  **/
	public final String getValue()
	{
		return this.value;
	}
	
	/**
	  Gets the description.
	 
	  @value The description.
	  **/
	public final String getDescription()
	{
		return this.description;
	}
	
	/**
	  Object equals
	 
	  @param other {@link UrlCategory}
	  @return boolean
	  **/
	public boolean equals(UrlCategory other)
	{
		return (other != null) && StringHelper.areEqual(this.toString(), other.toString());
	}
	
	@Override
	public String toString()
	{
		return this.text;
	}
	

	/**
	  Gets the hash code of the current object.
	 
	  @return The hash code.
	  **/
	@Override
	public int hashCode()
	{
		return this.hash;
	}
	

	/**
	  Determine if the current object is equalities the specified object
	 
	  @param obj The object to compare
	  @return if obj equalities the current object then <b>true</b>, else <b>false</b>.
	  **/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		UrlCategory cc = TypeConverter.tryCast(obj, UrlCategory.class);

		return (cc != null) && this.equals(cc);
	}
	

	/**
	  Check the specified is equalities.
	 
	  @param a The part a 
	  @param b The part b
	  @return if a equalities b then <b>true</b>, else <b>false</b>.
	  **/
	public static boolean op_Equality(UrlCategory a, UrlCategory b)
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
	public static boolean op_Inequality(UrlCategory a, UrlCategory b)
	{
		return !op_Equality(a, b);
	}
}
