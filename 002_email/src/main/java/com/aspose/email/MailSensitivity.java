package com.aspose.email;

/**
 * Specifies the sensitivity of a mail message.
 */
public enum MailSensitivity
{
	/**
	 * No sensitivity is set.
	 */
	None(0),

	/**
	 * Normal sensitivity.
	 */
	Normal(1),

	/**
	 * Personal.
	 */
	Personal(2),

	/**
	 * Private.
	 */
	Private(3),

	/**
	 * Company confidential.
	 */
	CompanyConfidential(4);

	private final int value;

	MailSensitivity(int value)
	{
		this.value = value;
	}

	/**
	 * Gets the numeric value of the sensitivity.
	 */
	public int getValue()
	{
		return value;
	}
}
