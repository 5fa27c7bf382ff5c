package com.aspose.email;

/**
 The participation status parameter of a calendar user (RFC 5545 PARTSTAT).
*/
class CapabilityValue extends HeaderItem
{
	static final CapabilityValue CAPABILITY_ONE = new CapabilityValue("NEEDS-ACTION");

	static final CapabilityValue CAPABILITY_TWO = new CapabilityValue("ACCEPTED");

	static final CapabilityValue CAPABILITY_THREE = new CapabilityValue("DECLINED");

	static final CapabilityValue CAPABILITY_FOUR = new CapabilityValue("TENTATIVE");

	static final CapabilityValue CAPABILITY_FIVE = new CapabilityValue("DELEGATED");

	static final CapabilityValue CAPABILITY_SIX = new CapabilityValue("COMPLETED");

	static final CapabilityValue CAPABILITY_SEVEN = new CapabilityValue("IN-PROCESS");

	private final String value;

	public CapabilityValue(String value)
	{
		super(token12);
		this.value = ParamValues.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
