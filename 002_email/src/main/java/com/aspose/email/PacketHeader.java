package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PacketHeader extends HeaderBase
{
	long length;

	PacketHeader(byte[] bytes)
	{
		length = BitConverter.toUInt32(bytes, 0);
		headerType = bytes[4];
		headerFlags = bytes[5];
	}
}
