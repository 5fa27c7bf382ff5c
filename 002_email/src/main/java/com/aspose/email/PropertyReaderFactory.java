/*
 * Maps a property type code to one of the reader instances held in static fields, so repeated
 * lookups of a code return the same object. Scalar codes go to the inline reader, while string,
 * object and binary codes go to stream readers. Those stream readers stamp the same code on the
 * property they build. Multi-valued codes go to the multi readers, and an unknown code raises
 * ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory {
    /**
     * Because these readers are shared by every caller, a reader that kept state between calls
     * would leak that state across properties.
     */
    private static final MapiPropertyReader InlineReader = new InlinePropertyReader();

    private static final MapiPropertyReader ObjectReader = new ObjectReader();

    private static final MapiPropertyReader BinaryReader = new BinaryReader();

    private static final MapiPropertyReader AnsiStringReader = new AnsiStringReader();

    private static final MapiPropertyReader UnicodeStringReader = new UnicodeStringReader();

    /**
     * The generic argument is not used by MultiPropertyReader, so all the MultiPropertyReader
     * fields behave alike and differ only in name.
     */
    private static final MapiPropertyReader MultiShortReader = new MultiPropertyReader<Short>();

    private static final MapiPropertyReader MultiLongReader = new MultiPropertyReader<Long>();

    private static final MapiPropertyReader MultiCurrencyReader = new MultiPropertyReader<Long>();

    private static final MapiPropertyReader MultiFloatReader = new MultiPropertyReader<Float>();

    private static final MapiPropertyReader MultiDoubleReader = new MultiPropertyReader<Double>();

    private static final MapiPropertyReader MultiTimeReader = new MultiPropertyReader<Double>();

    private static final MapiPropertyReader MultiBinaryReader = new MultiBinaryReader();

    private static final MapiPropertyReader MultiStringReader = new MultiStringReader();

    private static final MapiPropertyReader MultiFileTimeReader = new MultiPropertyReader<Long>();

    /**
     * Gets PropertyReader for a given type.
     *
     * @param type The property type.
     * @return PropertyReader for the given type.
     */
    public static MapiPropertyReader forType(int type) {
        // Some codes share a reader: 4102 and 4116 both return MultiCurrencyReader, and 4103 and
        // 4160 both return MultiTimeReader.
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                // The eleven codes above all use one reader, which decodes the value from the tag
                // bytes instead of from a stream.
                return InlineReader;

            case 30:
                return AnsiStringReader;

            case 31:
                return UnicodeStringReader;

            case 72:
                return ObjectReader;

            case 258:
                return BinaryReader;

            case 4098:
                return MultiShortReader;

            case 4099:
                return MultiLongReader;

            case 4100:
                return MultiFloatReader;

            case 4101:
                return MultiDoubleReader;

            case 4102:
                return MultiCurrencyReader;

            case 4103:
                return MultiTimeReader;

            case 4116:
                return MultiCurrencyReader;

            case 4126:
            // Both multi-valued string codes use the same reader, and readValue chooses the
            // decoding from the base type.
            case 4127:
                return MultiStringReader;

            case 4160:
                return MultiTimeReader;

            case 4168:
                return MultiFileTimeReader;

            case 4354:
                return MultiBinaryReader;

            default:
                // Any code not listed ends here, including codes that the readers could otherwise
                // handle through readValue.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
