/*
 * Exception that wraps a failure raised while processing one element, keeping that element's index
 * for getElementIndex alongside the inner cause.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

public class ElementProcessingException extends AsposeException
{
	private final int elementIndex;

	public ElementProcessingException(int elementIndex, Throwable innerException)
	{
		super(StringHelper.concat(new String[]{}), innerException);
		this.elementIndex = elementIndex;
	}

	public final int getElementIndex()
	{
		return elementIndex;
	}
}
