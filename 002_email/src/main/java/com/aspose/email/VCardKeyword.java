package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * The VALUE parameter (RFC 5545, 3.2.20; RFC 6350, 5.2): the value type of the property it qualifies.
 */
class VCardKeyword extends HeaderItem
{
	static final String VALUE = "VALUE";

	// the value types of RFC 5545, 3.3
	static final VCardKeyword KEYWORD_ONE = new VCardKeyword("BINARY");
	static final VCardKeyword KEYWORD_TWO = new VCardKeyword("BOOLEAN");
	static final VCardKeyword KEYWORD_THREE = new VCardKeyword("CAL-ADDRESS");
	static final VCardKeyword KEYWORD_FOUR = new VCardKeyword("DATE");
	static final VCardKeyword KEYWORD_FIVE = new VCardKeyword("DATE-TIME");
	static final VCardKeyword KEYWORD_SIX = new VCardKeyword("DURATION");
	static final VCardKeyword KEYWORD_SEVEN = new VCardKeyword("FLOAT");
	static final VCardKeyword KEYWORD_EIGHT = new VCardKeyword("INTEGER");
	static final VCardKeyword KEYWORD_NINE = new VCardKeyword("PERIOD");
	static final VCardKeyword KEYWORD_TEN = new VCardKeyword("RECUR");
	static final VCardKeyword KEYWORD_ELEVEN = new VCardKeyword("TEXT");
	static final VCardKeyword KEYWORD_TWELVE = new VCardKeyword("TIME");
	static final VCardKeyword KEYWORD_THIRTEEN = new VCardKeyword("URI");
	static final VCardKeyword KEYWORD_FOURTEEN = new VCardKeyword("UTC-OFFSET");

	static final VCardKeyword defaultKeyword = KEYWORD_ONE;
	static final VCardKeyword DATE = KEYWORD_FOUR;
	static final VCardKeyword DATE_TIME = KEYWORD_FIVE;
	static final VCardKeyword DURATION = KEYWORD_SIX;

	private final String value;

	public VCardKeyword(String value)
	{
		super(VALUE);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	/**
	 * Tells whether the given parameter is a VALUE parameter naming this value type (case ignored).
	 *
	 * @param other The parameter.
	 * @return True when it names the same value type.
	 */
	public final boolean matches(HeaderItem other)
	{
		return other != null
				&& StringHelper.compare(other.getName(), getName(), true) == 0
				&& StringHelper.compare(other.getValue(), getValue(), true) == 0;
	}
}
