/*
 * Property parser whose header step reads nothing, only advancing the shared index checked against
 * the data length, and whose tag is constant.
 */
package com.aspose.email;

class FixedHeaderPropertyParser extends MapiPropertyParser
{
	@Override
	public void parseHeader(MapiPropertyContainer properties, byte[] data, int[] index)
	{
		// skip the 7-byte header
		advanceOrFail(index, 7, data.length);
	}
	@Override
	public long getTag()
	{
		return 9223372036854774803L;
	}
}
