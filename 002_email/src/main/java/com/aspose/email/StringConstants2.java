/*
 * Holds twenty shared strings, Constant01 through Constant20, each produced by
 * StringDecoder.decode from a byte array. All of them are static final fields, so each decode runs
 * once, in declaration order, when the class is first initialized. Reading any one constant
 * therefore decodes all twenty, and later reads return the same String instances without decoding
 * again.
 */
package com.aspose.email;

class StringConstants2 
{

	/**
	 * These values come from a method call rather than a compile-time constant expression, so they
	 * are not inlined into other classes and each use reads the field.
	 */
	public static final String Constant01 = StringDecoder.decode(new byte[]{});
	public static final String Constant02 = StringDecoder.decode(new byte[]{});
	public static final String Constant03 = StringDecoder.decode(new byte[]{});
	public static final String Constant04 = StringDecoder.decode(new byte[]{});
	public static final String Constant05 = StringDecoder.decode(new byte[]{});
	public static final String Constant06 = StringDecoder.decode(new byte[]{});
	public static final String Constant07 = StringDecoder.decode(new byte[]{});
	public static final String Constant08 = StringDecoder.decode(new byte[]{});
	public static final String Constant09 = StringDecoder.decode(new byte[]{});
	public static final String Constant10 = StringDecoder.decode(new byte[]{});
	public static final String Constant11 = StringDecoder.decode(new byte[]{});
	public static final String Constant12 = StringDecoder.decode(new byte[]{});
	public static final String Constant13 = StringDecoder.decode(new byte[]{});
	public static final String Constant14 = StringDecoder.decode(new byte[]{});
	public static final String Constant15 = StringDecoder.decode(new byte[]{});
	public static final String Constant16 = StringDecoder.decode(new byte[]{});
	public static final String Constant17 = StringDecoder.decode(new byte[]{});
	public static final String Constant18 = StringDecoder.decode(new byte[]{});
	public static final String Constant19 = StringDecoder.decode(new byte[]{});
	public static final String Constant20 = StringDecoder.decode(new byte[]{});
}
