package com.aspose.email;

/**
 Classes of characters and bytes for the text writers and matchers.
*/
final class CharClassifier
{
    /**
     The class of the 7-bit (ASCII) values.
    */
    static final int ASCII = 1;

    /**
     The class of the other values.
    */
    static final int OTHER = 2;

    private CharClassifier()
    {
    }

    /**
     Gets the class of a byte or character value: {@link #ASCII} for 0 to 127, otherwise {@link #OTHER}.
    */
    static int classify(int value)
    {
        return value >= 0 && value < 128 ? ASCII : OTHER;
    }

    /**
     Tells whether a line may break at the character (a breaking white space; not the no-break space).
    */
    static boolean isBreaking(char c)
    {
        return c != '\u00A0' && c != '\u2007' && c != '\u202F' && Character.isWhitespace(c);
    }
}
