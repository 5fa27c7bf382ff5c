package com.aspose.email;

/**
 * Thrown when a property stream of a message can not be parsed.
 */
class MapiMessageParseException extends AsposeException
{
	MapiMessageParseException()
	{
		super("The message property stream can not be parsed.");
	}

	MapiMessageParseException(String message)
	{
		super(message);
	}
}
