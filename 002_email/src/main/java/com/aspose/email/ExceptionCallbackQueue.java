/*
 * Delivers collected traversal exceptions to the callback, each with an optional string encoded
 * from the stored payload and the given arguments, and removes each exception once it is
 * delivered.
 */
package com.aspose.email;

class ExceptionCallbackQueue extends TraversalExceptionCollector
{
	private byte[] payload;

	ExceptionCallbackQueue(TraversalExceptionsCallback callback)
	{
		super(callback);
	}

	final void setPayload(byte[] payload)
	{
		this.payload = payload;
	}

	/**
	 * Needs at least one queued exception; removal happens after the callback returns, so if the
	 * callback throws, the exception stays queued.
	 */
	final void invokeFirst(PackedValue arguments)
	{
		String payload = ((this.payload == null) || (arguments == null))
			? null
			: MapiHelper.toEncodedString(arguments, this.payload);
		
		callback.invoke(exceptions.get_Item(0), payload);
		exceptions.removeAt(0);
	}

	/**
	 * The string is null whenever the payload or the arguments are null.
	 */
	final void invokeFor(TraversalAsposeException exception, PackedValue arguments)
	{
		String payload = ((this.payload == null) || (arguments == null))
			? null
			: MapiHelper.toEncodedString(arguments, this.payload);
		
		callback.invoke(exception, payload);
		exceptions.removeItem(exception);
	}
}
