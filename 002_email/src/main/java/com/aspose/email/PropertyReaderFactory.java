package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory {
    private static final PropertyReader InlineReader = new InlinePropertyReader();

    private static final PropertyReader ObjectReader = new ObjectReader();

    private static final PropertyReader BinaryReader = new BinaryReader();

    private static final PropertyReader AnsiStringReader = new AnsiStringReader();

    private static final PropertyReader UnicodeStringReader = new UnicodeStringReader();

    private static final PropertyReader MultiShortReader = new MultiPropertyReader<Short>();

    private static final PropertyReader MultiLongReader = new MultiPropertyReader<Long>();

    private static final PropertyReader MultiCurrencyReader = new MultiPropertyReader<Long>();

    private static final PropertyReader MultiFloatReader = new MultiPropertyReader<Float>();

    private static final PropertyReader MultiDoubleReader = new MultiPropertyReader<Double>();

    private static final PropertyReader MultiTimeReader = new MultiPropertyReader<Double>();

    private static final PropertyReader MultiBinaryReader = new MultiBinaryReader();

    private static final PropertyReader MultiStringReader = new MultiStringReader();

    private static final PropertyReader MultiFileTimeReader = new MultiPropertyReader<Long>();

    /**
     * Gets PropertyReader for a given type.
     *
     * @param type The property type.
     * @return PropertyReader for the given type.
     */
    public static PropertyReader forType(int type) {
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
            case 4127:
                return MultiStringReader;

            case 4160:
                return MultiTimeReader;

            case 4168:
                return MultiFileTimeReader;

            case 4354:
                return MultiBinaryReader;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
}
