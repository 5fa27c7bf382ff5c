/*
 * A content line whose value is one of the eight strings in lookup, with eight shared constants
 * built from those strings. fromCode maps codes 1 to 8 onto the constants in order. toCode goes
 * back through the normalized value's position in lookup, using 0 for no value or an unknown one.
 * setValue rejects any non-empty value that is not in lookup.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class SignatureType extends ContentLine
{

	public static final SignatureType typeOne = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeTwo = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeThree = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeFour = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeFive = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeSix = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeSeven = new SignatureType(StringDecoder.decode(new byte[]{}));
	public static final SignatureType typeEight = new SignatureType(StringDecoder.decode(new byte[]{}));

	public SignatureType()
	{
		super(textConstantI);
	}

	/**
	 * Assigns the field directly, so unlike setValue this does no lookup check.
	 */
	public SignatureType(String value)
	{
		super(textConstantI);
		this.value = value;
	}

	public SignatureType(ParameterList parameters, String value)
	{
		super(textConstantI, parameters);
		this.value = value;
	}

	private String value;

	@Override
	protected String getValue()
	{
		return this.value;
	}

	@Override
	protected void setValue(String value)
	{
		// Null and empty values are stored without a check. Any other value is normalized and must
		// match one of the eight entries, or the method throws.
		if (!StringHelper.isNullOrEmpty(value))
		{
			switch (lookup.indexOf(StringHelper.normalize(value)))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				{
					break;
				}
				default:
				{
					throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
				}
			}
		}
		this.value = value;
	}

	static SignatureType fromCode(int code)
	{
		// Codes outside 1 to 8, including the 0 that toCode can return, give null.
		switch (code)
		{
			case 1:
			{
				return typeOne;
			}
			case 2:
			{
				return typeTwo;
			}
			case 3:
			{
				return typeThree;
			}
			case 4:
			{
				return typeFour;
			}
			case 5:
			{
				return typeFive;
			}
			case 6:
			{
				return typeSix;
			}
			case 7:
			{
				return typeSeven;
			}
			case 8:
			{
				return typeEight;
			}
			default:
			{
				return null;
			}
		}
	}

	public static int toCode(SignatureType obj)
	{
		if (obj == null || StringHelper.isNullOrEmpty(obj.getValue()))
			return 0;

		String val = obj.getValue();
		if (val == null)
			val = "";

		// The lookup position is not the code minus one: positions 0 to 7 map to codes 4, 5, 7, 8,
		// 1, 6, 3 and 2. For example, a value at position 4 gives code 1, which fromCode turns
		// into typeOne.
		switch (lookup.indexOf(StringHelper.normalize(val)))
		{
			case 0:
			{
				return 4;
			}
			case 1:
			{
				return 5;
			}
			case 2:
			{
				return 7;
			}
			case 3:
			{
				return 8;
			}
			case 4:
			{
				return 1;
			}
			case 5:
			{
				return 6;
			}
			case 6:
			{
				return 3;
			}
			case 7:
			{
				return 2;
			}
			default:
			{
				return 0;
			}

		}
	}

	/**
	 * Declared after the constants, so lookup is still null while they are built. The constructors
	 * must not call setValue or anything else that reads lookup.
	 */
	private static final CaseMapper lookup = new CaseMapper(
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
