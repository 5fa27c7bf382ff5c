package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that can hand out further independent streams over the same content.
 */
interface StreamProvider
{
	Stream getStream();
}
