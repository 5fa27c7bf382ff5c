package com.aspose.email;

/**
 * Represents the out-of-office mail tip of a recipient: the automatic reply and the time it is on for.
 */
public class OutOfOfficeMailTip
{
	private final ReplyBody replyBody;
	private final DateRange duration;

	OutOfOfficeMailTip(ReplyBody replyBody, DateRange duration)
	{
		this.replyBody = replyBody;
		this.duration = duration;
	}
}
