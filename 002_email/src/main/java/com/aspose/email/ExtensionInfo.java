/*
 * Stores a text and an extension for one item and classifies its charset name into a numeric
 * category code by the name's position in a fixed, case-mapped list of sixteen names.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;

class ExtensionInfo {
    private String text;
    private String extension;
    private String charsetName;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    public final String getExtension() {
        return extension;
    }

    public final void setExtension(String value) {
        extension = value;
    }

    public final void setCharsetName(String value) {
        charsetName = value;
    }

    /**
     * The upper-cased charset name is looked up by position in categoryRules, so the order of that
     * list's constructor arguments decides every result. Several neighbouring positions share one
     * code; for example positions 10 to 13 all return 64. A name that is not found falls through
     * to 30.
     */
    public final int getCategoryCode() {
        switch (categoryRules.indexOf(StringHelper.toUpper(charsetName))) {
            case 0:
            case 1:
            case 2:
                return 2;
            case 3:
            case 4:
                return 3;
            case 5:
            case 6:
                return 20;
            case 7:
                return 4;
            case 8:
            case 9:
                return 5;
            case 10:
            case 11:
            case 12:
            case 13:
                return 64;
            case 14:
                return 6;
            case 15:
                return 11;
            default:
                return 30;
        }
    }

    /**
     * Built once when the class loads, from sixteen strings that line up with the positions 0 to
     * 15 handled in getCategoryCode.
     */
    private static final CaseMapper categoryRules = new CaseMapper("", "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", "", "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
