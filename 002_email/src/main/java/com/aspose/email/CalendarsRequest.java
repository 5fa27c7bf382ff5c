/*
 * Lists calendars page by page and gathers them into one array. The setIncludeDeleted and
 * setAccessRole calls, made before execution, decide which optional query parameters addParameters
 * emits next to the fixed page size. parseResponse appends each page and calls fetchNextPage while
 * the reader reports a page token.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarsRequest extends GmailResponseReader {

	private final ArrayList calendars = new ArrayList();
	private String pageToken ;
	private String syncToken ;
	private boolean includeDeleted ;
	/**
	 * Zero means no access-role filter. Any other value is sent as its AccessRole name.
	 */
	private int accessRole = 0;
	private final int pageSize = 10000;

	public CalendarsRequest(IBaseGmailClient client) {
		super(client);
		this.baseUrl = StringDecoder.decode(new byte[]{});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(ParameterCollection parms) {
		// The page size of 10000 is always sent. The other parameters appear only when set, so
		// with the defaults the first query carries just this one.
		parms.add(StringDecoder.decode(new byte[]{}), IntFormatter.format(pageSize));
		if (accessRole != 0) {
			parms.add(StringDecoder.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, accessRole));
		}
		if (pageToken != null) {
			parms.add(StringDecoder.decode(new byte[]{}), pageToken);
		}
		// The flag is added only when true, so false and never-set produce the same query.
		if (includeDeleted) {
			parms.add(StringDecoder.decode(new byte[]{}), BooleanParser.format(includeDeleted));
		}
	}

	@Override
	protected void parseResponse(StreamReader reader, TextBuffer text) {
		ExtendedCalendar[][] result = new ExtendedCalendar[][]{null};
		String[] pageTokenRef = new String[]{ this.pageToken };
		String[] syncTokenRef = new String[]{ this.syncToken };
		new CalendarJsonReader().readCalendarList(reader, result, pageTokenRef, syncTokenRef);
		this.pageToken = pageTokenRef[0];
		this.syncToken = syncTokenRef[0];
		calendars.addRange(Array.boxing(result[0]));
		// Paging continues while a token remains. The stored token is what addParameters sends
		// with the next query.
		if (pageToken != null) {
			fetchNextPage();
		}
	}

	final public void setIncludeDeleted(boolean value) {
		this.includeDeleted = value;
	}

	final public void setAccessRole(int value) {
		this.accessRole = value;
	}

    final public ExtendedCalendar[] execute2()
    {
        return TypeConverter.cast(calendars.toArray(TypeConverter.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
    }
}
