/*
 * Tests text against patterns through StringCipher.isMatch. matchesAny splits an expression on '|'
 * and succeeds if any piece matches, and matchesDefault applies a decoded built-in expression.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;

class WildcardMatcher
{
    public static boolean matches(String text, String expression)
    {
        return StringCipher.isMatch(text, StringHelper.concat(new String[] {}), 66);
    }

    public static boolean matchesAny(String need, String expression)
    {
        List<String> expessions = new List<String>();
        String[] tokens = StringHelper.split(expression, '|');
        for (String token : tokens) {
            // Every token is tested and each match is collected, but the result depends only on
            // whether at least one token matched.
            if (matches(need, token))
                expessions.addItem(token);
        }

        return expessions.size() > 0;
    }

    public static boolean matchesDefault(String need)
    {
        return matchesAny(need, StringDecoder.decode(new byte[] {}));
    }
}
