package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * <p>
 * The data of a MAPI property kept in the message storage as a stream of its own (a large
 * binary value). A {@link DeferredMapiProperty} holds it in place of the bytes, and the value
 * is copied from it when it is saved (see {@link MapiAttachment}).
 * </p>
 */
class PropertyDataSource extends MemoryStream
{
	/**
	 * Initializes a new instance of the PropertyDataSource class over the property data.
	 *
	 * @param data The property data.
	 */
	PropertyDataSource(byte[] data)
	{
		super(data);
	}
}
