/*
 * Singleton holder of the preferred text encoding, which starts from TextEncoding's preferred
 * default. The Charset getter and setter convert through CharsetResolver and
 * TextEncoding.fromCharset, then delegate to getValue and setValue, which hold the internal
 * TextEncoding form shared by every user of INSTANCE.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import java.nio.charset.Charset;

class PreferredEncoding extends Holder
        implements IPreferredTextEncodingProvider {

    private PreferredEncoding() {
    }

    public static final PreferredEncoding INSTANCE = new PreferredEncoding();
    private TextEncoding encoding = TextEncoding.getPreferredDefault();

    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(getValue());
    }

    /**
     * Get value in internal format.
     */
    @Override
    TextEncoding getValue() {
        return this.encoding;
    };

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setValue(TextEncoding.fromCharset(value));
    }

    /**
     * Sets value in internal format
     */
    @Override
    void setValue(TextEncoding value) {
        this.encoding = value;
    }
}
