package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ParamValues
{
	
	public static final String EMPTY = zbnn.a(new byte[]{});
	
	public static String formatObject(Object ob)
	{
		return (ob != null) ? StringHelper.format(zbnn.a(new byte[]{}), new Object[] { ob }) : zbnn.a(new byte[]{});
	}
	
	
	public static String unquote(String value)
	{
		if (value != null && value.length() >= 2 && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"')
		{
			return StringHelper.substring(value, 1, (value.length() - 2) - 1 + 1);
		}
		return value;
	}
	
	public static String stripSeparators(String value)
	{
		if(value == null)
			return null;
		
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
				value, zbnn.a(new byte[]{}), zbnn.a(new byte[]{})), ";", zbnn.a(new byte[]{})), ",", zbnn.a(new byte[]{})), "\n", zbnn.a(new byte[]{})), "\"", zbnn.a(new byte[]{}));
	}
	
	public static String quoteValue(String value)
	{
		if(value == null)
			return null;
		
		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
			    value, zbnn.a(new byte[]{}), "\""), zbnn.a(new byte[]{}), "\n"), zbnn.a(new byte[]{}), "\n"), zbnn.a(new byte[]{}), ","), zbnn.a(new byte[]{}), ";")
			    , zbnn.a(new byte[]{}), zbnn.a(new byte[]{}));
	}
	
	public static String toStringOrEmpty(Object value)
	{
		if(value == null)
			return "";
		return value.toString();
	}
}
