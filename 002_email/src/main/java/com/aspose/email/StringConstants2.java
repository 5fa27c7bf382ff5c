package com.aspose.email;

class StringConstants2 
{

	public static final String Constant01 = zbnn.a(new byte[]{});
	public static final String Constant02 = zbnn.a(new byte[]{});
	public static final String Constant03 = zbnn.a(new byte[]{});
	public static final String Constant04 = zbnn.a(new byte[]{});
	public static final String Constant05 = zbnn.a(new byte[]{});
	public static final String Constant06 = zbnn.a(new byte[]{});
	public static final String Constant07 = zbnn.a(new byte[]{});
	public static final String Constant08 = zbnn.a(new byte[]{});
	public static final String Constant09 = zbnn.a(new byte[]{});
	public static final String Constant10 = zbnn.a(new byte[]{});
	public static final String Constant11 = zbnn.a(new byte[]{});
	public static final String Constant12 = zbnn.a(new byte[]{});
	public static final String Constant13 = zbnn.a(new byte[]{});
	public static final String Constant14 = zbnn.a(new byte[]{});
	public static final String Constant15 = zbnn.a(new byte[]{});
	public static final String Constant16 = zbnn.a(new byte[]{});
	public static final String Constant17 = zbnn.a(new byte[]{});
	public static final String Constant18 = zbnn.a(new byte[]{});
	public static final String Constant19 = zbnn.a(new byte[]{});
	public static final String Constant20 = zbnn.a(new byte[]{});
}
