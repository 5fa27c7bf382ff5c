/*
 * Content line created under the shared textConstantCapV name, whose value is kept in the label
 * field, plus an enabled flag for the Toggle interface; the flag starts false and is set
 * independently of the label.
 */
package com.aspose.email;

class NamedToggle extends ContentLine implements Toggle 
{
	private String label;
	private boolean enabled;

	public NamedToggle() 
	{
		super(ContentLine.textConstantCapV);
	}

	public NamedToggle(String label) 
	{
		super(ContentLine.textConstantCapV);
		setValue(label);
	}

	public NamedToggle(ParameterList parameters, String label) 
	{
		super(ContentLine.textConstantCapV, parameters);
		setValue(label);
	}

	@Override
	protected void setValue(String value) 
	{
		label = value;
	}

	@Override
	protected String getValue() 
	{
		return label;
	}

	@Override
	public boolean isEnabled() 
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
	}
}
