/*
 * Turns a MIME header name and value into a typed object and turns such objects back into header
 * text. The typed objects include ContentType, ContentDisposition, MailAddress,
 * MailAddressCollection, EncodedText, a priority or sensitivity value, or a date. parseHeader
 * works on an already decoded string, while parseHeaderValue starts from the raw bytes of a
 * NamedData, picks a charset, may rewrite those bytes in place, and unfolds folded lines before
 * building encoded text. Both dispatch on the position of the lowercased header name in the static
 * headerTypes table and reuse that table to classify priority and sensitivity values, so the case
 * labels are tied to its order.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class HeaderValueFactory {


    /**
     * Throws ArgumentException for a null or empty name. A null or empty value returns null,
     * unlike parseHeaderValue, which returns an empty string. A name not found in headerTypes
     * falls to the default branch, and the value comes back unchanged as a String.
     */
    static Object parseHeader(String property, String value) {
        if (StringHelper.isNullOrEmpty(property))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(value))
            return null;

        // The case numbers are positions in headerTypes, so reordering or inserting entries in
        // that table changes which parser each header gets.
        switch (headerTypes.indexOf(StringHelper.toLower(property))) {
            case 0:
                return new ContentType(value);
            case 1:
                return new ContentDisposition(value);
            case 2:
            case 3:
                int pos = 0;
                MailAddress mailAddr = null;
                int[] intRef_pos = new int[]{pos};
                // pos is passed through a one-element array so the parser can report how far it
                // read. The updated position is copied back but not used afterwards.
                mailAddr = MailAddressParser.parseAddress(value, intRef_pos, false);
                pos = intRef_pos[0];
                // When the parser finds no address, the value is matched against a pattern. On
                // success, the matched text becomes the address, and the rest of the value,
                // trimmed of '>' and '<' by trimChars, becomes the display name.
                if (StringHelper.isNullOrEmpty(mailAddr.getAddress())) {
                    ParseResult res = StringCipher.match(value, StringDecoder.decode(new byte[]{}));
                    if (res.isSuccess()) {
                        String displayName = StringHelper.trimChars(StringHelper.replace(value, res.getValue(), StringHelper.EMPTY), ((char) (int) (62)), ((char) (int) (60)));
                        mailAddr = new MailAddress(res.getValue(), displayName);
                    }
                }
                // If the pattern does not match either, the MailAddress with the empty address is
                // still returned.
                return mailAddr;
            case 5:
            case 6:
            case 7:
            case 8:
                // Indexes 5 through 8, where index 6 is the literal "cc", build a collection by
                // handing the whole value to parseAndAdd.
                MailAddressCollection maiList = new MailAddressCollection();
                maiList.parseAndAdd(value, false);
                return maiList;
            case 9:
                return new EncodedText(value);
            case 10:
                // The value is looked up in the same table as the header names. Indexes 17 and 18
                // map to High and Low, and any other value, including one absent from the table,
                // gives Normal.
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 11:
                // The table entries at 19 and 20 are the literals "1" and "5". A value of 1
                // therefore gives High, 5 gives Low, and anything else gives Normal.
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 12:
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 21:
                        return MailPriority.High;
                    case 22:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 13:
                // Four listed values map to sensitivity levels, and an unrecognized value gives
                // None rather than Normal.
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 23:
                        return MailSensitivity.CompanyConfidential;
                    case 24:
                        return MailSensitivity.Private;
                    case 25:
                        return MailSensitivity.Normal;
                    case 26:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            case 14:
            case 15:
                // Indexes 14 and 15 are both parsed as DateTimeWithOffset, while 16 uses
                // ParsedDateHeader.
                return new DateTimeWithOffset(value);
            case 16:
                return new ParsedDateHeader(value);
            default:
                return value;
        }
    }

    /**
     * A null property throws ArgumentNullException, an empty name throws ArgumentException, and
     * missing or empty data returns an empty string. Unlike parseHeader, this method may call
     * property.setData, so the NamedData passed in can come back holding different bytes.
     */
    static Object parseHeaderValue(NamedData property, TextEncoding encoding) {

        if (property == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(property.getName()))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (property.getData() == null || property.getData().length < 1) {
            return StringHelper.EMPTY;
        }

        // Seven-bit data, or any data when no encoding is given, is read as Latin-1, which maps
        // each byte to one character. Otherwise the caller's encoding decodes it.
        String value = MimeHeaderCodec.isSevenBit(property.getData()) || encoding == null ? TextEncoding.getLatin1().getString(property.getData()) : encoding.getString(property.getData());

        // When the text contains a marker string and an encoding is known, the marker is replaced
        // by a formatted string built from the encoding's mail name. The header bytes are then
        // rewritten to match, as Latin-1 if the old data was seven-bit or with the encoding
        // otherwise.
        if (StringHelper.contains(value, StringDecoder.decode(new byte[]{})) && encoding != null) {
            value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CodePageUtils.getMailName(encoding)}));
            // store the rewritten value back into the header data
            property.setData(MimeHeaderCodec.isSevenBit(property.getData()) ? TextEncoding.getLatin1().getBytes(value) : encoding.getBytes(value));
        }

        // CR and LF are removed and the ends trimmed before dispatch, so a value made only of line
        // breaks and spaces returns an empty string.
        value = StringHelper.replace(StringHelper.replace(value, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
        value = StringHelper.trim(value);

        if (StringHelper.isNullOrEmpty(value))
            return StringHelper.EMPTY;

        // Same positional table as in parseHeader, except that index 27 also yields an address
        // collection and index 11 returns the text unchanged instead of a priority.
        switch (headerTypes.indexOf(StringHelper.toLower(property.getName()))) {
            case 0:
                return new ContentType(value);
            case 1:
                return new ContentDisposition(value);
            case 2:
            case 3:
                // Unlike parseHeader there is no pattern fallback here; whatever the parser
                // returns is the result.
                return MailAddressParser.parseAddress(value, new int[]{0}, false);
            case 5:
            case 6:
            case 7:
            case 8:
            case 27:
                MailAddressCollection maiList = new MailAddressCollection();
                maiList.parseAndAdd(value, false);
                return maiList;
            case 9: {
                // Encoded text is rebuilt from the raw bytes rather than the trimmed string, after
                // unfoldHeader removes the folding line breaks.
                byte[] lData = unfoldHeader(property.getData());
                // A charset named inside an encoded word takes precedence over the caller's
                // encoding. The Latin-1 view is used only to search for that charset.
                TextEncoding contEnc = MimeHeaderCodec.getCharsetFromEncodedWord(TextEncoding.getLatin1().getString(lData));
                if (contEnc == null) { // if charset is not specified, use specified by client
                    contEnc = encoding;
                }
                // Only 8-bit data with a known charset is decoded here. If the result still holds
                // encoded words ("=?"), they are normalized and decoded, and the decoded text is
                // stored back into the property as bytes in the default encoding.
                if (!MimeHeaderCodec.isSevenBit(lData) && contEnc != null) {
                    String str = contEnc.getString(lData);
                    if (StringHelper.contains(str, "=?")) {
                        str = MimeHeaderCodec.normalizeEncodedWords(str);
                        lData = TextEncoding.getDefault().getBytes(MimeHeaderCodec.decodeEncodedWords(str));
                        property.setData(lData);
                    }
                }
                EncodedText s = new EncodedText(lData, contEnc);
                // getText is called only to test decoding; if it throws, the text is replaced by
                // the bytes decoded as UTF-8.
                try {
                    s.getText();
                } catch (Exception e) {
                    s.setText(TextEncoding.getUtf8().getString(s.getBytes()));
                }
                // When a non-default charset is known and the current text compares equal to the
                // bytes decoded with that charset, the text is set to that decoding. The
                // comparison uses StringHelper.areEqual with the flag value 4.
                if (contEnc != null &&
                        !ObjectHelper.areEqual(contEnc, TextEncoding.getDefault()) &&
                        StringHelper.areEqual(s.getText(), contEnc.getString(s.getBytes()), (short) 4)) {

                    s.setText(contEnc.getString(s.getBytes()));
                }
                return s;
            }
            case 10:
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 11:
                return value;
            case 12:
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 21:
                        return MailPriority.High;
                    case 22:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 13:
                switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                    case 23:
                        return MailSensitivity.CompanyConfidential;
                    case 24:
                        return MailSensitivity.Private;
                    case 25:
                        return MailSensitivity.Normal;
                    case 26:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            case 14:
            case 15:
                return new DateTimeWithOffset(value);
            case 16:
                return new ParsedDateHeader(value);
            default:
                return value;
        }
    }


    // drops CR LF pairs from folded header data
    private static byte[] unfoldHeader(byte[] src) {
        ByteArrayOutputStream stm = new ByteArrayOutputStream();

        // A null input is treated as empty. The state tracks progress through a CR LF pair: state
        // 1 follows a CR and state 2 follows CR LF. Neither byte of the pair is written, and the
        // byte after the pair is written whatever it is, so the space or tab opening a folded line
        // is kept. Example: 41 0D 0A 20 42 becomes 41 20 42.
        int state = 0;
        byte[] _src = src;
        if (_src == null)
            _src = new byte[0];
        for (byte c : _src) {
            switch (state) {
                case 0:
                    if ((c & 0xFF) == 0x0D) {
                        state++;
                        continue;
                    }
                    break;
                case 1:
                    if ((c & 0xFF) == 0x0A) {
                        state++;
                        continue;
                    }
                    state = 0;
                    continue;
                case 2: {
                    if ((c & 0xFF) != 0x09 && (c & 0xFF) != 0x20) {
                        break;
                    }
                    int whitespaceCount = 0;
                    break;
                }
            }
            state = 0;
            stm.write(c);
        }

        return stm.toByteArray();
    }


    /**
     * Returns null for null. Address collections and single addresses each get their own header
     * form, checked in that order via asType, and every other object is written with toString.
     */
    static String toHeaderString(Object value) {
        if (value == null)
            return null;

        MailAddressCollection maiList = TypeConverter.asType(value, MailAddressCollection.class);
        if (maiList != null) {
            return maiList.joinAddresses();
        }
        MailAddress maiAddr = TypeConverter.asType(value, MailAddress.class);
        if (maiAddr != null) {
            return maiAddr.toEncodedString();
        }

        return value.toString();
    }

    /**
     * Lookup table shared by both parse methods. A string's position in it is the case label for
     * both header names and values, so entries must keep their order.
     */
    static private final CaseMapper headerTypes;

    static {
        headerTypes = new CaseMapper(
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "cc",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "1", "5",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
    }
}
