package com.aspose.email;

class StringSetting extends ContentLine implements Toggle
{
	private String value;
	
	/**
	 * Initializes a new instance of the StringSetting class.
	 */
	public StringSetting()
	{
		super(textConstantAi);
	}
	
	/**
	 * Initializes a new instance of the StringSetting class.
	 * 
	 * @param parameters
	 * @param data
	 */
	public StringSetting(ParameterList parameters, String data)
	{
		super(textConstantAi, parameters);
		setValue(data);
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}
	
	@Override
	protected String getValue()
	{
		return this.value;
	}
	
	private boolean enabled = false;
	
	@Override
	public boolean isEnabled() {
		return this.enabled;
	}
	
	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
};
