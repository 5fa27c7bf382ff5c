package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;
import java.util.Date;

/**
 * <p>
 * Represents a vCard property in a vCard's content lines section.
 * </p>
 * <p>
 * Use VCardHeader to get the values from a vCard's content lines and to set
 * information about how to generate those content lines.
 * </p>
 * <p>
 * vCard properties may contain parameters which indicate such things as the
 * character set of the property and comments associated with the property.
 * These parameters are available in the Parameters property.
 * </p>
 */
public class VCardHeader {
    private String name;
    private String encodedValue;
    private int encoding = -1;
    private com.aspose.email.internal.ac.l codec;
    private String[] parameters;
    private int valueLocation;

    /**
     * <p>
     * Gets the name of the content line.
     * </p>
     */
    public String getName() {
        return name;
    }

    /**
     * <p>
     * Sets the name of the content line.
     * </p>
     */
    public void setName(String value) {
        if (com.aspose.email.internal.b.an.a(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        name = value;
    }

    /**
     * <p>
     * Gets the raw value of the content line as it occurs in the vCard
     * without any decoding applied.
     * </p>
     */
    public String getEncodedValue() {
        return encodedValue;
    }

    /**
     * <p>
     * Sets the raw value of the content line as it occurs in the vCard
     * without any decoding applied.
     * </p>
     */
    public void setEncodedValue(String value) {
        encodedValue = value;
    }

    int getEncoding() {
        return encoding;
    }

    void setEncoding(int value) {
        encoding = value;
    }

    com.aspose.email.internal.ac.l getCodec() {
        com.aspose.email.internal.ac.l codecCopy = codec;
        if (codecCopy == null)
            codecCopy = com.aspose.email.internal.ac.l.s();

        return codecCopy;
    }

    /**
     * <p>
     * Gets the encoding to use when decoding the value and compiling the header
     * line to the vCard's content lines section.
     * </p>
     */
    public Charset getCharset() {
        return com.aspose.email.internal.ac.l.a(getCodec());
    }

    void setCodec(com.aspose.email.internal.ac.l value) {
        codec = value;
    }

    /**
     * <p>
     * Sets the encoding to use when decoding the value and compiling the header
     * line to the vCard's content lines section.
     * </p>
     */
    public void setCharset(Charset value) {
        setCodec(com.aspose.email.internal.ac.l.a(value));
    }

    /**
     * <p>
     * Gets the parameter values, if any, for this content line.
     * </p>
     */
    public String[] getParameters() {
        return parameters;
    }

    /**
     * <p>
     * Sets the parameter values, if any, for this content line.
     * </p>
     */
    public void setParameters(String[] value) {
        parameters = value;
    }

    /**
     * <p>
     * Gets the decoded value of the content line.
     * </p>
     */
    public String getDecodedValue() {
        return decodeValue();
    }

    /**
     * <p>
     * Sets the decoded value of the content line.
     * </p>
     */
    public void setDecodedValue(String value) {
        applyDecodedValue(value);
    }

    /**
     * <p>
     * Gets the location where the value of the property is stored.<br />
     * This value is only available in vCard specifications supporting value
     * locations.
     * </p>
     */
    public int getValueLocation() {
        return valueLocation;
    }

    /**
     * <p>
     * Sets the location where the value of the property is stored.<br />
     * This value is only available in vCard specifications supporting value
     * locations.
     * </p>
     */
    public void setValueLocation(int value) {
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.eh.b.a(VCardValueLocation.class), value))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        valueLocation = value;
    }

    /**
     * <p>
     * Creates a copy of a vCard header.
     * </p>
     */
    public static VCardHeader deepClone(VCardHeader header) {
        if (header == null)
            return null;

        VCardHeader value = new VCardHeader();
        value.codec = header.codec;
        value.encodedValue = header.encodedValue;
        value.encoding = header.encoding;
        value.name = header.name;
        value.parameters = header.parameters;
        value.valueLocation = header.valueLocation;

        return value;
    }

    /**
     * Parses a string into a VCardHeader, using the default codec as the
     * fallback codec.
     */
    public static VCardHeader parse(String text) {
        return parseInternal(text, com.aspose.email.internal.ac.l.s());
    }

    /**
     * As the single argument parse, but requires a fallback codec to be passed,
     * for use when the value contains non-ASCII characters and no codec is
     * specified.
     */
    static VCardHeader parseInternal(String text, com.aspose.email.internal.ac.l fallbackCodec) {
        if (text == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        int headerSeparator = com.aspose.email.internal.b.an.d(text, ':');
        if (headerSeparator <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        ArrayList values = new ArrayList(
                Array.boxing(splitValues(com.aspose.email.internal.b.an.b(text, 0, headerSeparator))));
        if (values.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        VCardHeader header = new VCardHeader();
        header.setCodec(null);
        header.setName(com.aspose.email.internal.eh.b.a(values.get_Item(0), String.class));
        header.setEncodedValue(headerSeparator + 1 < text.length() ? com.aspose.email.internal.b.an.a(text, headerSeparator + 1) : com.aspose.email.internal.b.an.a);

        values.removeAt(0);// Remove the name

        // Only the first recognised parameter is processed.
        for (String value : (Iterable<String>) values) {
            if (com.aspose.email.internal.b.an.a(value, StringDecoder.decode(new byte[]{}), (short) 5)) {
                int valueIndex = com.aspose.email.internal.b.an.d(value, '=') + 1;
                String charsetCheck = com.aspose.email.internal.b.an.h(com.aspose.email.internal.b.an.b(com.aspose.email.internal.b.an.a(value, valueIndex)));
                switch (lookup.a(charsetCheck)) {
                case 0:
                case 1:
                    header.setEncoding(0x1);
                    values.removeItem(value);
                    break;
                case 2:
                case 3:
                    header.setEncoding(0x0);
                    values.removeItem(value);
                    break;
                case 4:
                    header.setEncoding(0x3);
                    values.removeItem(value);
                    break;
                }

                break;
            }
            if (com.aspose.email.internal.b.an.a(value, StringDecoder.decode(new byte[]{}), (short) 5)) {
                int valueIndex = com.aspose.email.internal.b.an.d(value, '=') + 1;

                header.setCodec(kc.a(com.aspose.email.internal.b.an.b(com.aspose.email.internal.b.an.a(value, valueIndex))));
                values.removeItem(value);
                break;
            }

            if (com.aspose.email.internal.b.an.a(value, StringDecoder.decode(new byte[]{}), (short) 5)) {
                int valueIndex = com.aspose.email.internal.b.an.d(value, '=') + 1;

                String valueCheck = com.aspose.email.internal.b.an.h(com.aspose.email.internal.b.an.b(com.aspose.email.internal.b.an.a(value, valueIndex)));
                switch (lookup.a(valueCheck)) {
                case 5:
                    header.setValueLocation(1);
                    values.removeItem(value);
                    break;
                case 7:
                case 8:
                    header.setValueLocation(2);
                    values.removeItem(value);
                    break;
                case 6:
                    header.setValueLocation(3);
                    values.removeItem(value);
                    break;
                }

                break;
            }
        }

        if (header.codec == null) {
            if (header.getEncodedValue() != null) {
                for (int i = 0; i < header.getEncodedValue().length(); i++) {
                    // Non-ASCII content uses the fallback codec.
                    if (header.getEncodedValue().charAt(i) > 0x7f) {
                        header.setCodec(fallbackCodec);
                        break;
                    }
                }

                // Only ASCII characters were found.
                if (header.codec == null) {
                    header.setCodec(com.aspose.email.internal.ac.l.o());
                }
            } else {
                // No value was provided.
                header.setCodec(com.aspose.email.internal.ac.l.o());
            }
        }

        header.setParameters((String[]) Array.unboxing(values.toArray(com.aspose.email.internal.eh.b.a(String.class))));

        return header;
    }

    /**
     * Parses a string into a VCardHeader, using the supplied charset as the
     * fallback codec.
     */
    public static VCardHeader parse(String text, Charset defaultEncoding) {
        return parseInternal(text, com.aspose.email.internal.ac.l.a(defaultEncoding));
    }

    /**
     * <p>
     * Returns the content line text for the vCard header, including its
     * parameters and encoded value.
     * </p>
     */
    @Override
    public String toString() {
        com.aspose.email.internal.ac.t builder = new com.aspose.email.internal.ac.t(getName());
        if (getParameters() != null) {
            for (String parameter : getParameters()) {
                if (!com.aspose.email.internal.b.an.a(parameter))
                    builder.a(StringDecoder.decode(new byte[]{}), new Object[]{parameter});
            }
        }

        switch (getEncoding()) {
        case 0:
            builder.a(StringDecoder.decode(new byte[]{}));
            break;
        case 1:
            builder.a(StringDecoder.decode(new byte[]{}));
            break;
        case 3:
            builder.a(StringDecoder.decode(new byte[]{}));
            break;
        }

        if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.eh.b.a(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
            builder.a(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, valueLocation)});

        if (getCodec() != null && !(getCodec() instanceof com.aspose.email.internal.ac.a))
            builder.a(StringDecoder.decode(new byte[]{}), new Object[]{getCodec().g()});

        builder.a(StringDecoder.decode(new byte[]{}));
        builder.a(getEncodedValue());

        if (!com.aspose.email.internal.b.an.d(getName(), StringDecoder.decode(new byte[]{}), (short) 5))
            builder.a(StringDecoder.decode(new byte[]{}));

        return builder.toString();
    }

    /**
     * <p>
     * Creates a copy of this instance.
     * </p>
     */
    public VCardHeader deepClone() {
        return deepClone(this);
    }

    boolean tryParseDateTime(com.aspose.email.system.DateTime[] result) {
        if (DateTime.tryParse(getDecodedValue(), result)) {
            return true;
        }

        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 0x40, result)) {
            return true;
        }

        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 0x00, result)) {
            return true;
        }

        if (com.aspose.email.system.DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 0x00, result)) {
            return true;
        }

        return false;
    }

    /**
     * <p>
     * Parses the decoded value of the header for a valid date and time.
     * </p>
     */
    public boolean tryGetDateTimeValue(Date[] result) {
        com.aspose.email.system.DateTime[] local_result = new com.aspose.email.system.DateTime[] {null};
        
        boolean tempVar_result = tryParseDateTime(local_result);
        result[0] = DateTime.toJava(local_result[0]);
        return tempVar_result;
    }

    static String[] splitValues(String value) {
        if (com.aspose.email.internal.b.an.a(value)) {
            return new String[]{};
        }

        String[] splits = com.aspose.email.internal.ad.f.a(value, StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < splits.length; i++) {
            splits[i] = com.aspose.email.internal.b.an.a(splits[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return splits;
    }

    static String[] splitItems(String value) {
        if (com.aspose.email.internal.b.an.a(value)) {
            return new String[]{};
        }

        String[] splits = com.aspose.email.internal.ad.f.a(value, StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < splits.length; i++) {
            splits[i] = com.aspose.email.internal.b.an.a(splits[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return splits;
    }

    static String joinValues(String[] values) {
        if (values == null || values.length <= 0)
            return com.aspose.email.internal.b.an.a;

        com.aspose.email.internal.ac.t builder = new com.aspose.email.internal.ac.t();
        builder.a((values[0] != null ? com.aspose.email.internal.b.an.a(values[0], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : com.aspose.email.internal.b.an.a));
        for (int i = 1; i < values.length; i++) {
            builder.a(StringDecoder.decode(new byte[]{}));
            builder.a((values[i] != null ? com.aspose.email.internal.b.an.a(values[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : com.aspose.email.internal.b.an.a));
        }

        return com.aspose.email.internal.ad.f.a(builder.toString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
    }

    byte[] getEncodedBytes() {
        // An empty value is encoded directly.
        if (com.aspose.email.internal.b.an.a(getEncodedValue())) {
            return com.aspose.email.internal.ac.l.o().c(getEncodedValue());
        }

        em codec = ags.a(getEncoding());

        if (codec != null) {
            byte[] data = new byte[]{};

            // Get the appropriate encoding for the conversion
            switch (getEncoding()) {
                case 0x0:
                case 0x1:
                case 0x5:
                case 0x6:
                    data = com.aspose.email.internal.ac.l.o().c(getEncodedValue());
                    break;

                default:
                    data = com.aspose.email.internal.ac.l.o().c(getEncodedValue());
                    break;
            }

            MemoryStream inputStream = new MemoryStream(data);
            MemoryStream outputStream = new MemoryStream();
            codec.a(inputStream, outputStream);

            return outputStream.toArray();
        }
        else {
            return com.aspose.email.internal.ac.l.o().c(getEncodedValue());
        }
    }

    void setEncodedBytes(byte[] value) {
        if (value == null) {
            encodedValue = com.aspose.email.internal.b.an.a;
            return;
        }

        em codec = ags.a(null, getEncoding());

        if (codec != null) {
            MemoryStream inputStream = new MemoryStream(value);
            MemoryStream outputStream = new MemoryStream();
            codec.a(inputStream, outputStream);

            // Get the appropriate encoding for the conversion
            switch (getEncoding()) {
                case 0x0:
                    encodedValue = com.aspose.email.internal.ac.l.o().a(outputStream.toArray());
                    encodedValue = com.aspose.email.internal.ad.f.a(getEncodedValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;

                case 0x1:
                case 0x5:
                case 0x6:
                    encodedValue = com.aspose.email.internal.b.an.a(com.aspose.email.internal.ac.l.o().a(outputStream.toArray()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;

                default:
                    encodedValue = getCodec().a(outputStream.toArray());
                    break;
            }
        }
        else {
            encodedValue = com.aspose.email.internal.ac.l.o().a(value);
        }
    }

    /**
     * Decode the text for the value, applying decoding mechanism and charset
     * transcoding if required.
     * 
     */
    private String decodeValue() {
        if (com.aspose.email.internal.b.an.a(getEncodedValue()))
            return getEncodedValue();

        // Get the appropriate encoding for the conversion
        em codec = ags.a(getEncoding());

        if (codec != null) {
            byte[] data = new byte[]{};

            switch (getEncoding()) {
                case 0x0:
                case 0x1:
                case 0x5:
                case 0x6:
                    data = com.aspose.email.internal.ac.l.o().c(getEncodedValue());
                    break;

                default:
                    data = getCodec().c(getEncodedValue());
                    break;
            }

            MemoryStream stream = new MemoryStream(data);
            MemoryStream semiDecodedStream = new MemoryStream();

            codec.a(stream, semiDecodedStream);

            return getCodec().a(semiDecodedStream.toArray());
        }

        return getEncodedValue();
    }

    /**
     * Encode a string value as the text to compile the value to a content line.
     * In this case the codec is modified according to the content of the value
     * if not already set.
     * 
     */
    private void applyDecodedValue(String value) {
        if (com.aspose.email.internal.b.an.a(value)) {
            encodedValue = value;
            return;
        }

        updateCodecFromValue(value);

        // Get the appropriate encoding for the conversion
        em codec = ags.a(null, getEncoding());

        if (codec != null) {
            byte[] data = getCodec().c(value);

            MemoryStream stream = new MemoryStream(data);
            MemoryStream semiDecodedStream = new MemoryStream();

            codec.a(stream, semiDecodedStream);

            switch (getEncoding()) {
                case 0x0:
                    encodedValue = com.aspose.email.internal.ac.l.o().a(semiDecodedStream.toArray());
                    encodedValue = com.aspose.email.internal.b.an.e(encodedValue, '=', '\r', '\n');
                    encodedValue = com.aspose.email.internal.ad.f.a(getEncodedValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;

                case 0x1:
                case 0x5:
                case 0x6:
                    encodedValue = com.aspose.email.internal.ac.l.o().a(semiDecodedStream.toArray());
                    break;

                default:
                    encodedValue = getCodec().a(semiDecodedStream.toArray());
                    break;
            }
        }
        else {
            encodedValue = value;
        }
    }

    /**
     * Review a string content to determine which codec to use if not
     * explicitly set.
     * 
     */
    private void updateCodecFromValue(String value) {
        // An explicitly set codec of another type is kept as it is.
        if ((codec == null || codec instanceof com.aspose.email.internal.ac.a) && value != null) {
            for (int i = 0; i < value.length(); i++) {
                // Non-ASCII characters found.
                if (value.charAt(i) > 0x7f) {
                    codec = com.aspose.email.internal.ac.l.s();
                    return;
                }
            }

            codec = com.aspose.email.internal.ac.l.o();
        }
    }

    private static final com.aspose.email.internal.eh.e lookup = new com.aspose.email.internal.eh.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
