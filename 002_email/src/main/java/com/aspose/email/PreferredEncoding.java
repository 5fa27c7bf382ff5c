package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;
import java.nio.charset.Charset;

class PreferredEncoding extends Holder
        implements IPreferredTextEncodingProvider {

    private PreferredEncoding() {
    }

    public static final PreferredEncoding INSTANCE = new PreferredEncoding();
    private ContentBuffer encoding = ContentBuffer.getPreferredDefault();

    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(getValue());
    }

    /**
     * Get value in internal format.
     */
    @Override
    ContentBuffer getValue() {
        return this.encoding;
    };

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setValue(ContentBuffer.fromCharset(value));
    }

    /**
     * Sets value in internal format
     */
    @Override
    void setValue(ContentBuffer value) {
        this.encoding = value;
    }
}
