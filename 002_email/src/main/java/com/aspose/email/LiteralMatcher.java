/*
 * Checks whether a stream of bytes or chars spells a pattern, allowing whitespace before and after
 * it. start sets the pattern and resets state to 0. The state then counts the pattern chars
 * matched so far, reaches the pattern length on a full match, and becomes -1 on any mismatch. At
 * -1, isActive is false and isClosed is true.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.CharFormatter;

class LiteralMatcher implements ByteSink{

	private String pattern;

	private int state;

    public final void start(String pattern) {
		this.pattern = pattern;
		this.state = 0;
	}

    public final void markFailed() {
        this.state = -1;
    }

	@Override
	public final void writeByte(int value)
    {
		// A byte whose CharClassifier class is not 1 fails the match at once.
		if (CharClassifier.classify(value) != 1){
			this.state = -1;
			return;
		}

		if (this.state == 0)
		{
			if (CharFormatter.isWhitespace((char)value))
				return;
		}
		else
		{
			// After a full match only whitespace may follow: with pattern OK, the input " OK "
			// matches, but "OKX" fails at X.
			if (this.state == this.pattern.length())
			{
				if (!CharFormatter.isWhitespace((char)value))
					this.state = -1;

				return;
			}
		}

		if ((char)value != this.pattern.charAt(this.state)){
            this.state = -1;
		}else{
            this.state++;
		}
	}

	@Override
	public final void writeChars(char[] buffer, int offset, int count) {

        // Unlike writeByte, this method does not classify chars, and it reads nothing once the
        // match has failed.
        if (this.isActive())
        {
            int index = offset;
            int endPos = index + count;
            while (index < endPos)
            {
                if (this.state == 0)
                {
                    if (!CharFormatter.isWhitespace(buffer[index]))
                    {
                        if (buffer[index] != this.pattern.charAt(this.state)){
                            this.state = -1;
                            return;
                        }

                        this.state++;
                        ++index;
                        continue;
                    }
                }
                else if (this.state == this.pattern.length())
                {
                    if (!CharFormatter.isWhitespace(buffer[index]))
                    {
                        this.state = -1;
                        return;
                    }
                }
                else
                {
                    if (buffer[index] != this.pattern.charAt(this.state)){
                        this.state = -1;
                        return;
                    }

                    this.state++;
                }
                ++index;
            }
        }
    }

	public final boolean isActive() {
		return this.state >= 0;
	}

	@Override
	public final boolean isClosed()	{
		return this.state < 0;
	}

    public final boolean isMatched() {
		return this.state == this.pattern.length();
	}
}
