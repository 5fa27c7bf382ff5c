/*
 * Holds a piece of header text together with its byte form and an optional text encoding, keeping
 * the two views in step. Setting bytes decodes them into text when an encoding is known. Setting
 * text stores the header-encoded form of the text as bytes in the default encoding. Changing the
 * encoding re-encodes existing text, while reencode instead reinterprets the existing bytes.
 * toString picks between the header-encoded text and a plain default-encoding decode of the bytes.
 */
package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Array;

class EncodedText {
    private byte[] bytes;
    private String text;
    private com.aspose.email.internal.text.TextEncoding encoding;

    public EncodedText() {
    }

    /**
     * The bytes come from the default encoding. Because no encoding is set yet, the stored text
     * stays empty and getText decodes on demand.
     */
    EncodedText(String val) {
        this.setBytes(TextEncoding.DEFAULT.getBytes(val));
    }

    EncodedText(byte[] bytes, com.aspose.email.internal.text.TextEncoding encoding) {
        this.encoding = encoding;
        this.setBytes(bytes);
    }

    public final byte[] getBytes() {
        return bytes;
    }

    /**
     * Text is decoded only when the bytes are non-empty and an encoding is set. Null bytes, empty
     * bytes or a missing encoding all leave the text as the empty string.
     */
    public final void setBytes(byte[] value) {
        bytes = value;
        if (bytes == null || bytes.length == 0 || encoding == null) {
            text = StringHelper.EMPTY;
        } else {
            text = MimeHeaderCodec.decodeBytes(bytes, encoding);
        }

    }

    /**
     * Decodes lazily when no text is stored but bytes exist, falling back to the default encoding
     * when none is set. The decoded result is returned but not cached.
     */
    public final String getText() {
        if (StringHelper.isNullOrEmpty(text) && bytes != null && bytes.length > 0) {
            com.aspose.email.internal.text.TextEncoding enc = this.encoding;
            if (enc == null) {
                enc = TextEncoding.DEFAULT;
            }

            return MimeHeaderCodec.decodeBytes(bytes, enc);
        }
        return text;
    }

    /**
     * Null or empty text clears the bytes. Otherwise the bytes hold the header-encoded form of the
     * text, using the CJK variant when the current encoding is one, always written in the default
     * encoding.
     */
    public final void setText(String val) {
        text = val;
        if (StringHelper.isNullOrEmpty(val)) {
            bytes = null;
        } else {
            bytes = TextEncoding.DEFAULT.getBytes(MimeHeaderCodec.encodeHeaderIfNeeded(val, this.getEncoding(), MimeHeaderCodec.isCjkEncoding(this.getEncoding())));
        }

    }

    public final com.aspose.email.internal.text.TextEncoding getEncoding() {
        return encoding;
    }

    /**
     * Setting the same encoding reference returns early, so no re-encoding happens. With non-empty
     * text the bytes are rebuilt from that text; the text itself is kept.
     */
    public final void setEncoding(com.aspose.email.internal.text.TextEncoding value) {
        if (encoding == value) {
            return;
        }

        encoding = value;
        if (!StringHelper.isNullOrEmpty(text)) {
            // Reencode
            bytes = TextEncoding.DEFAULT.getBytes(MimeHeaderCodec.encodeHeaderIfNeeded(text, this.getEncoding(), MimeHeaderCodec.isCjkEncoding(this.getEncoding())));
        }
    }

    /**
     * Unlike setEncoding, this discards the text and decodes the existing bytes with the new
     * encoding, so the bytes win.
     */
    final void reencode(com.aspose.email.internal.text.TextEncoding encoding) {
        text = null;
        this.encoding = encoding;
        this.setBytes(bytes);
    }

    /**
     * Returns empty when either bytes or text is missing. When the text matches the bytes decoded
     * with the current encoding, the header-encoded text is returned; otherwise the bytes are
     * decoded with the default encoding.
     */
    @Override
    public String toString() {
        if (bytes == null || text == null) {
            return StringHelper.EMPTY;
        } else if (encoding != null && StringHelper.areEqual(encoding.getString(bytes), text)) {
            return MimeHeaderCodec.encodeHeaderIfNeeded(text, this.getEncoding(), MimeHeaderCodec.isCjkEncoding(this.getEncoding()));
        } else {
            return TextEncoding.DEFAULT.getString(bytes);
        }

    }

    /**
     * Text and encoding references are carried over as they are. When bytes exist, the target gets
     * its own array of the same length.
     */
    final EncodedText copy() {
        EncodedText target = new EncodedText();
        target.text = text;
        target.encoding = encoding;
        if (bytes == null) {
            return target;
        } else {
            target.bytes = new byte[bytes.length];
            ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(target.bytes), 0, target.bytes.length);
            return target;
        }
    }
}
