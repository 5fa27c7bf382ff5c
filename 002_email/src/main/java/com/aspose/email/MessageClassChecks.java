/*
 * Holds three static name constants and a check on a CharsetInfo's short name. The check is true
 * when that name equals the first or second constant; a null value gives false without reading any
 * name.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class MessageClassChecks
{
	public static final String NAME_PRIMARY = StringDecoder.decode(new byte[]{});
	public static final String NAME_SECONDARY = StringDecoder.decode(new byte[]{});
	public static final String NAME_TERTIARY = StringDecoder.decode(new byte[]{});

	// true when the short name equals the primary or secondary name
	public static boolean isSpecialFolder(CharsetInfo value)
	{
		return value != null && (StringHelper.equals(NAME_PRIMARY, value.getShortName())
				|| StringHelper.equals(NAME_SECONDARY, value.getShortName()));
	}
}
