/*
 * Adds to the collector a way to pass one stored exception, with a path, to the callback and then
 * drop it; invokeAndRemoveFirst requires a non-empty list.
 */
package com.aspose.email;

class InvokingExceptionCollector extends TraversalExceptionCollector {
	InvokingExceptionCollector(TraversalExceptionsCallback callback) {
		super(callback);
	}

	final void invokeAndRemoveFirst(String path) {
		callback.invoke(exceptions.get_Item(0), path);
		exceptions.removeAt(0);
	}

	final void invokeAndRemoveItem(TraversalAsposeException exception, String path) {
		callback.invoke(exception, path);
		exceptions.removeItem(exception);
	}
}
