package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** 
 Formats log entries as the header, a yyyy-MM-dd hh:mm:ss.fff time stamp,
 the message and the inner exception (each between separators), then the footer.
*/
public final class SimpleFormatter extends Formatter {
	
	/** 
	 Initializes a new instance of the SimpleFormatter class.
	 
	*/
	public SimpleFormatter () {}

	/** 
	 Initializes a new instance of the SimpleFormatter class with the given header and footer.
	 
	 
	 @param headerValue Value that contains a default simple file header.
	 @param footerValue Value that contains a default simple file footer.
	*/
	public SimpleFormatter (String headerValue, String footerValue){
		this();
		if (null == headerValue) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (null == footerValue) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		setHeader(headerValue);
		setFooter(footerValue);
	
	}

	/** 
	 Formats an entry for the log.
	 
	 
	 @param entry Entry that will be formated.
	 @return String that contains formated entry.
	*/
	@Override
	public String format(LogEntry entry) {
	
		//found in cache
		if (entry.formatterNames.containsKey(this)) {
			return entry.formatterNames.get_Item(this);
		}
	
		TextBuffer result = new TextBuffer(128);
	
		result.append(getHeader());
	
	
		int year = entry.getTimeStampInternal().getYear();
		if (year < getYearNames().length) {
			result.append(getYearNames()[year]).append('-');
		}
		else {
			result.append(IntFormatter.convert(year)).append('-');
		}
	
		result.append(getTwoDigitNames()[(entry.getTimeStampInternal().getMonth())]).append('-');
	
		result.append(getTwoDigitNames()[(entry.getTimeStampInternal().getDay())]).append(' ');
	
		result.append(getTwoDigitNames()[(entry.getTimeStampInternal().getHour())]).append(':');
	
		result.append(getTwoDigitNames()[(entry.getTimeStampInternal().getMinute())]).append(':');
	
		result.append(getTwoDigitNames()[(entry.getTimeStampInternal().getSecond())]).append('.');
	
		result.append(getMillisecondNames()[(entry.getTimeStampInternal().getMillisecond())]);
	
	
		if (entry.getMessage() != null) {
			result.append(separator).append(entry.getMessage()).append(separator);
		}
	
		if (entry.getInnerException() != null) {
			result.append(separator).append(entry.getInnerException().toString()).append(separator);
		}
	
		result.append(getFooter());
	
		//save in cache
		String formatResult = result.toString();
		entry.formatterNames.addItem(this, formatResult);

		return formatResult;
	}

	/** 
	 Formats time for the log.
	 
	 
	 @param timestamp Time that will be formated.
	 @return String that contains formated time.
	*/
	@Override
	public String format(Date timestamp) {
	
		return formatTime(DateTime.fromJava(timestamp));
	}

	@Override
	String formatTime(DateTime timestamp) {
		
		TextBuffer result = new TextBuffer(50);
	
		int year = timestamp.getYear();
		if (year < getYearNames().length) {
	
			result.append(getYearNames()[year]).append('-');
		}
		else {
			result.append(IntFormatter.convert(year)).append('-');
		}
	
		result.append(getTwoDigitNames()[(timestamp.getMonth())]).append('-');
	
		result.append(getTwoDigitNames()[(timestamp.getDay())]).append(' ');
	
		result.append(getTwoDigitNames()[(timestamp.getHour())]).append(':');
	
		result.append(getTwoDigitNames()[(timestamp.getMinute())]).append(':');
	
		result.append(getTwoDigitNames()[(timestamp.getSecond())]).append('.');
	
		result.append(getMillisecondNames()[(timestamp.getMillisecond())]);
	
		return result.toString();
	}
}
