package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

class StringList
{
	private final List<String> values;
	
	List<String> getValues() 
	{
		return values; 
	}
	
	public StringList() 
	{
		this.values = new List<String>();
	}
	
	/**
	 * Creates a list of the specified values.
	 * @param values 	The list of the string separated by the comma.
	 */
	public StringList(String values)
	{
		ArgumentGuard.requireNonNull(values, StringDecoder.decode(new byte[]{}));
		this.values = new List<String>();
		
		for (String token : StringHelper.split(values, ','))
		{
			this.values.addItem(ParamValues.quoteValue(token));
		}
	}
	
	@Override
	public String toString() 
	{
		TextBuffer builder = new TextBuffer();
		for (String value: this.values) 
		{	
			builder.append(ParamValues.stripSeparators(value))
				.append(',');
		}
		
		if (builder.getLength() > 0) 
		{
			return builder.toString(0, builder.getLength() - 1);
		}
		
		return builder.toString();
	}
	
	/**
	 * Adds a value to the list of values. 
	 * @param value	The value to be added
	 * @return	A bool value if the value is added
	 */
	public final boolean addValue(String value) 
	{
		this.values.addItem(value);
		return true;
	}	
}
