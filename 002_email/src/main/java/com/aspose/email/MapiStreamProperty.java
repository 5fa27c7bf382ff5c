/*
 * A property whose data lives in a stream: the base gets an empty array, and the data length is
 * read from the stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MapiStreamProperty extends MapiProperty
{
	final Stream stream;

	public MapiStreamProperty(long id, Stream stream)
	{
	    super(id, new byte[0]);
		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	@Override
	int getDataLength()
	{
		return (int)stream.getLength();
	}
}
