package com.aspose.email;

/**
 Character tests and surrogate pairs, by the Unicode categories of java.lang.Character.
*/
final class CharUtil
{
    private CharUtil()
    {
    }

    /**
     Gets the high surrogate of a code point above U+FFFF.
    */
    static char highSurrogate(int codePoint)
    {
        return Character.highSurrogate(codePoint);
    }

    /**
     Gets the low surrogate of a code point above U+FFFF.
    */
    static char lowSurrogate(int codePoint)
    {
        return Character.lowSurrogate(codePoint);
    }

    static boolean isWhitespace(char c)
    {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     Gets the Unicode category of a character (a java.lang.Character type constant).
    */
    static int getCategory(char c)
    {
        return Character.getType(c);
    }

    /**
     Gets the Unicode category of a character (a java.lang.Character type constant).
    */
    static int category(char c)
    {
        return getCategory(c);
    }

    /**
     Tells whether the category is that of the control characters.
    */
    static boolean isControlCategory(int category)
    {
        return category == Character.CONTROL;
    }

    /**
     Tells whether the category is one of the letters.
    */
    static boolean isLetter(int category)
    {
        switch (category)
        {
            case Character.UPPERCASE_LETTER:
            case Character.LOWERCASE_LETTER:
            case Character.TITLECASE_LETTER:
            case Character.MODIFIER_LETTER:
            case Character.OTHER_LETTER:
                return true;
            default:
                return false;
        }
    }
}
