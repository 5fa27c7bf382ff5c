package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

/**
 * The base of the body decorators: each adds a text to a message body that already holds another text (the
 * source), before or after it as the mode says, with the decorator's separator tag between the two.
 */
abstract class FormulaRewriter
{
	/** The body text that the decorated text is added to. */
	protected String text;

	/** Where the new text goes: 0 before the source text, 1 after it. */
	protected int mode;

	/** Sets the body text that the decorated text is added to. */
	final void setSource(String value)
	{
		this.text = value;
	}

	/** Sets where the new text goes (0 before the source text, 1 after it). */
	final void setDepth(int value)
	{
		this.mode = value;
	}

	/**
	 * Adds the text to the source body.
	 *
	 * @param value The text to add.
	 * @return The decorated body.
	 */
	final String rewrite(String value)
	{
		return apply(value);
	}

	/** Adds the text to the source body. */
	public abstract String apply(String value);

	/** The separator written between the source body and the added text. */
	protected abstract String getTag();

	/** Writes the separator to the output. */
	protected final void apply(TextBuffer output)
	{
		output.append(getTag());
	}
}
