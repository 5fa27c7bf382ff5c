/*
 * Counts how often each matched token occurs in text, in a map sorted by token. countWords walks
 * the matches of tokenPattern over the body and adds one to the count of each match's first group.
 * Counts add up across calls on the same instance.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.system.collections.generic.SortedDictionary;

class WordFrequencyCounter {
    public static final String tokenPattern = StringDecoder.decode(new byte[]{});

    /**
     * Returns the counts.
     */
    private final SortedDictionary<String, Integer> counts = new SortedDictionary<String, Integer>();
    public final SortedDictionary<String, Integer> getCounts() {
        return counts;
    }
    
    public WordFrequencyCounter() {
    }

    // Counts the first group of every match; stops at the limit when the license status is 0.
    public final void countWords(String mailBody) {
        // The license status is read once for each call.
        final boolean limitedSize = LicenseValidator.getLicenseStatus() == 0;
        final int LimitSize = 3000;
        
        // Matches come from a StringCipher built from tokenPattern with option 0.
        ParseResult reg = new StringCipher(tokenPattern, 0).match(mailBody);
        while (reg.isSuccess()) {
            incrementCount(reg.getGroups().get(1).getValue());
            // The check runs after the increment and counts distinct keys, not matches. Repeats of
            // known tokens keep counting until the 3000th key appears. A call on a map that
            // already has 3000 keys still records its first match before stopping.
            if (limitedSize && counts.size() >= LimitSize) {
                break;
            }
            reg = reg.nextMatch();
        }
    }

    private void incrementCount(String item) {
        // A token seen for the first time gets 1; each later sighting stores the old count plus
        // one.
        if (!counts.containsKey(item)) {
            counts.addItem(item, 1);
        } else {
            counts.set_Item(item, counts.get_Item(item) + 1);
        }
    }
}
