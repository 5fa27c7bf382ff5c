package com.aspose.email;

/**
 * <p>
 * The exception thrown when iCalendar content can't be parsed: the message and where in the text the
 * problem is.
 * </p>
 */
public class CalendarParseException extends AsposeException
{
	private final int lineNumber;
	private final int linePosition;

	/**
	 * Initializes a new instance of the CalendarParseException class.
	 *
	 * @param message      The message.
	 * @param lineNumber   The line the problem is on.
	 * @param linePosition The position in the line.
	 */
	public CalendarParseException(String message, int lineNumber, int linePosition)
	{
		super(message);
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
	}

	/**
	 * Gets the line the problem is on.
	 */
	public final int getLineNumber()
	{
		return lineNumber;
	}

	/**
	 * Gets the position in the line.
	 */
	public final int getLinePosition()
	{
		return linePosition;
	}
}
