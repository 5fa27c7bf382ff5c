/*
 * Keeps a contact address either in local fields or as string properties on an attached message.
 * init stores the message and type, then hands off to the subclass's applyProperties. getProperty
 * and setProperty fall back to local values when there is no message or no key.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

public abstract class MapiContactAddress
{
	MapiMessageItemBase message;

	int type;

	final void init(MapiMessageItemBase value, int value2)
	{
		this.message = value;
		this.type = value2;
		// Runs last because the subclass's writes depend on both the message and the type.
		this.applyProperties();
	}

	abstract void applyProperties();

	String getProperty(Object id, String defaultValue)
	{
		String value;
		if ((this.message == null || id == null))
		{
			value = defaultValue;
		}
		else
		{
			// Integer keys are converted to a property tag first; Long keys are used directly.
			if (id instanceof Integer)
			{
				value = this.message.tryGetPropertyString(this.message.getNamedPropertyTag(((Integer) id)));
			}
			else if (id instanceof Long)
			{
				value = this.message.tryGetPropertyString(((Long) id));
			}
			else
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}
		return value;
	}

	/**
	 * field is a one-element array used as an out value. It is updated only on the local path.
	 */
	void setProperty(Object id, String value, final String[] field)
	{
		if ((this.message == null || id == null))
		{
			field[0] = value;
		}
		else
		{
			if (id instanceof Integer)
			{
				this.message.setNamedStringProperty(value, ((Integer) id), EmptyKeyHolder.emptyKeyC.getValue());
			}
			else if (id instanceof Long)
			{
				MapiMessageHelper.setStringProperty((long)(((Long) id)), value, this.message);
			}
			else
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	void setStringProperty(String value, int field)
	{
		// Requires an attached message.
		this.message.setNamedStringProperty(value, field, EmptyKeyHolder.emptyKeyC.getValue());
	}
}
