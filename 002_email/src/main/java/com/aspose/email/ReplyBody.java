package com.aspose.email;

/**
 * Represents the text of an automatic reply and the language it is written in.
 */
public class ReplyBody
{
	private final String message;
	private final String language;

	/**
	 * Initializes a new instance of the ReplyBody class.
	 * @param message The text of the reply.
	 * @param language The language of the text.
	 */
	public ReplyBody(String message, String language)
	{
		this.message = message;
		this.language = language;
	}
}
