/*
 * Groups eight label strings that are decoded once when the class loads. combinedLabel joins
 * fourthLabel and fifthLabel with a decoded separator. It depends on those two being set first,
 * which their earlier declaration order guarantees.
 */
package com.aspose.email;

class TextConstants {
    static final String firstLabel = StringDecoder.decode(new byte[]{});    
    static final String secondLabel = StringDecoder.decode(new byte[]{});
    static final String thirdLabel = StringDecoder.decode(new byte[]{});
    static final String fourthLabel = StringDecoder.decode(new byte[]{});
    static final String fifthLabel = StringDecoder.decode(new byte[]{});
    static final String combinedLabel = fourthLabel + StringDecoder.decode(new byte[]{})
            + fifthLabel;
    static final String sixthLabel = StringDecoder.decode(new byte[]{});
    static final String seventhLabel = StringDecoder.decode(new byte[]{});
}
