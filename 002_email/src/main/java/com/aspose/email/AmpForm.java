package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the HTML form element.
*/
public class AmpForm extends AmpComponent
{
	private final List<FormField> fields = new List<FormField>();

	List<FormField> getFields()
	{
		return fields;
	}
	public final java.util.List<FormField> getFieldset()
	{
		return List.toJava(getFields());
	}

	/** 
	 Gets or sets HTTP method used to submit the form.
	*/
	private int method = 0;

	public final int getMethod()
	{
		return method;
	}
	public final void setMethod(int value)
	{
		method = value;
	}

	/** 
	 Gets or sets window or frame where the response from the form submission should be displayed.
	*/
	private int target = 0;
	private String action;
	private String actionXhr;

	public final int getTarget()
	{
		return target;
	}
	public final void setTarget(int value)
	{
		target = value;
	}

	public final String getAction()
	{
		return action;
	}
	public final void setAction(String value)
	{
		action = value;
	}

	public final String getActionXhr()
	{
		return actionXhr;
	}
	public final void setActionXhr(String value)
	{
		actionXhr = value;
	}

	/** 
	 Gets the script required by this component.
	 
	 @return Script markup represented by a string value.
	*/
	@Override
	public String getRequiredScript()
	{
		return StringDecoder.decode(new byte[] { });
	}

	/** 
	 Converts component to AMP html
	 
	 @return AMP html code of this component
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer b = new TextBuffer(StringDecoder.decode(new byte[] { }));

		b.appendFormat(StringDecoder.decode(new byte[] { }), StringHelper.toLowerCase(EnumExtensions.toString(FormMethod.class, getMethod())));
		if (!StringHelper.isNullOrEmpty(getAction()))
		{
			b.appendFormat(StringDecoder.decode(new byte[] { }), getAction());
		}
		if (!StringHelper.isNullOrEmpty(getActionXhr()))
		{
			b.appendFormat(StringDecoder.decode(new byte[] { }), getActionXhr());
		}
		if (getTarget() != 0)
		{
			String target = getTarget() == 2 ? StringDecoder.decode(new byte[] { }) : StringDecoder.decode(new byte[] { });
			b.appendFormat(StringDecoder.decode(new byte[] { }), target);
		}

		b.appendLine(">");
		if (!getFields().isEmpty())
		{
			writeFieldset(b);
		}
		b.appendLine(StringDecoder.decode(new byte[] { }));

		return b.toString();
	}

	private void writeFieldset(TextBuffer b)
	{
		b.appendLine(StringDecoder.decode(new byte[] { }));
		for (int i = 0; i < fields.size(); i++)
		{
			b.append(fields.get_Item(i).toAmpHtml());
			if (i != fields.size() - 1)
			{
				b.appendLine(StringDecoder.decode(new byte[] { }));
			}
		}
		b.appendLine(StringDecoder.decode(new byte[] { }));
	}

	/** 
	 Converts component to html
	 
	 @return html code of this component
	*/
	@Override
	public String toHtml()
	{
		return this.toAmpHtml();
	}
}
