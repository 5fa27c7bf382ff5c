/*
 * Keys message object properties by their property tag, so each tag maps to one property.
 * tryGetValue turns a failed lookup into a logged message and a null result instead of an
 * exception.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

public final class MessageObjectPropertiesCollection extends com.aspose.email.internal.collections.KeyedCollection<Long, MessageObjectProperty>
{
@Override
	protected Long getKeyForItem(MessageObjectProperty item)
	{
		if (item==null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		return item.getPropertyTag();
	}
	public final MessageObjectProperty tryGetValue(long propertyTag)
	{
		try
		{
			return get_Item(Long.valueOf(propertyTag));
		}
		catch (RuntimeException ex)
		{
			com.aspose.email.internal.diagnostics.DiagnosticLogger.log(ex.getMessage());
			return null;
		}
	}
	public void add(MessageObjectProperty item)
	{
		addItem(item);
	}
}
