/*
 * Reads MAPI property entries from a compound-file storage into MessageObjectProperty objects.
 * readProperty runs validateArguments, which a subclass overrides to build the property, and then
 * resolveNamedProperty fills in the GUID and name of named properties from the named-property
 * sub-storage. readValue decodes one raw value by its type code. readMultiValue reads fixed-size
 * elements from one stream into a list. Streams that are read are set back to position 0
 * afterwards, so later readers start at the beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Base class for readers that turn a property entry into a MessageObjectProperty.
 */
abstract class MapiPropertyReader {
    /**
     * Reads a property and resolves its name when it is a named property.
     *
     * @param properties             Storage holding the property streams.
     * @param namedPropertiesStorage Storage holding the named property mapping.
     * @param encoding               Encoding of 8-bit strings.
     * @param propertyTag            16-byte property entry.
     * @return The MessageObjectProperty.
     */
    public final MessageObjectProperty readProperty(MapiStorageBuilder properties, MapiStorageBuilder namedPropertiesStorage, EncodingHolder encoding, byte[] propertyTag) {
        // resolveNamedProperty calls getNamed on whatever validateArguments returns, so an
        // override must return a non-null property; the base version only checks the arguments and
        // returns null.
        return resolveNamedProperty(validateArguments(properties, encoding, propertyTag), namedPropertiesStorage);
    }

    /**
     * Validates the arguments.
     *
     * @param properties  Storage holding the property streams.
     * @param encoding    Encoding of 8-bit strings.
     * @param propertyTag 16-byte property entry.
     * @return The MessageObjectProperty
     */
    protected MessageObjectProperty validateArguments(MapiStorageBuilder properties, EncodingHolder encoding, byte[] propertyTag) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // An entry is exactly 16 bytes: readPropertyId reads bytes 0 to 3 and readPropertyFlags
        // reads byte 4.
        if ((propertyTag == null) || (propertyTag.length != 16)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (encoding == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return null;
    }

    /**
     * Resolve named property.
     *
     * @param property               The property read.
     * @param namedPropertiesStorage Storage holding the named property mapping.
     * @return The MessageObjectProperty.
     */
    private static MessageObjectProperty resolveNamedProperty(
            MessageObjectProperty property,
            MapiStorageBuilder namedPropertiesStorage) {
        if (property.getNamed()) {
            MapiStorageBuilder namedSubStorage = namedPropertiesStorage.getSubBag(ImapLiterals.getText5());

            if (namedSubStorage == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            MemoryStream guidStream = namedSubStorage.getStream(ImapLiterals.getText1());
            if (guidStream == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            // Named property ids start at 0x8000, and each has an 8-byte record in the entry
            // stream; for example, id 0x8003 gives index 3, which is the record at byte 24.
            int guidId = property.getId() - 0x8000;
            byte[] record = new byte[8];
            guidStream.setPosition(8 * guidId);
            guidStream.read(record, 0, 8);
            guidStream.setPosition(0);
            // The record holds a 4-byte unsigned name id or string offset, then a 2-byte kind at
            // byte 4. Bit 0 of kind marks a string name, and kind >> 1 selects the GUID.
            long namePointer = BitConverter.toUInt32(record, 0);
            int kind = BitConverter.toUInt16(record, 4) & 0xFFFF;

            if ((kind >> 1) == 1) {// UUID is MAPI
                property.setGuid(KnownPropertySets.MAPI.copy());
            } else if ((kind >> 1) == 2) {// UUID is PublicStrings
                property.setGuid(KnownPropertySets.PUBLIC_STRINGS.copy());
            } else {// UUID has its own place
                MemoryStream namedPropertyGuidStream = namedSubStorage.getStream(ImapLiterals.getText3());
                if (namedPropertyGuidStream == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                byte[] guidData = new byte[16];
                // A GUID index of 3 or more points into the GUID stream, 16 bytes per entry; for
                // example, kind 0x0009 gives 9 >> 1 = 4, which is slot 1 at bytes 16 to 31, and
                // its bit 0 is set, so the name is a string.
                namedPropertyGuidStream.setPosition(16 * ((kind >> 1) - 3));
                namedPropertyGuidStream.read(guidData, 0, 16);
                namedPropertyGuidStream.setPosition(0);
                GuidHolder nguid = new GuidHolder(guidData);
                property.setGuid(nguid);
            }

            if ((kind & 0x1) > 0) {// Name is a string
                MemoryStream namePointerStream = namedSubStorage.getStream(ImapLiterals.getText2());
                if (namePointerStream == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                // The string entry at namePointer is a 4-byte little-endian length followed by
                // that many bytes of text; the 0xFFFFFFFFL mask keeps the offset unsigned.
                int stringNameLength = LittleEndianReader.readInt32LE(namePointerStream,
                        namePointer & 0xFFFFFFFFL);
                long stringNameStart = (namePointer & 0xFFFFFFFFL) + 4;
                // Rejects a negative length or one that runs past the stream end; for example,
                // with a stream of 100 bytes and a pointer of 90 the text starts at 94, so at most
                // 6 bytes are allowed.
                if (stringNameLength < 0 || stringNameLength > namePointerStream.getLength() - stringNameStart) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                byte[] stringNameData = new byte[stringNameLength];
                namePointerStream.setPosition((namePointer & 0xFFFFFFFFL) + 4);
                namePointerStream.read(stringNameData, 0, stringNameLength);
                namePointerStream.setPosition(0);
                property.setName(TextEncoding.getUnicode().decode(stringNameData));
                // Kind 1 marks the property as named by a string rather than by a number.
                property.setPropertyKind(1);
            } else {
                // For a numeric name, namePointer holds the name id itself.
                property.setNameId(namePointer);
            }
        }
        return property;
    }

    protected static int readPropertyFlags(byte[] propertyTag) {
        return propertyTag[4] & 0xFF;
    }

    protected static long readPropertyId(byte[] propertyTag) {
        // The low 16 bits of the tag are the property type and the high 16 bits are the property
        // id, as readMultiValue splits them.
        return BitConverter.toUInt32(propertyTag, 0) & 0xFFFFFFFFL;
    }

    /**
     * Fixed-size types are read at offset; strings and binary take everything from offset to the
     * end of the buffer. A type code with no case throws.
     */
    protected static Object readValue(byte[] buffer, int offset, int propertyType, EncodingHolder encoding) {
        switch (propertyType) {
            case 2: // 16-bit integer
                return BitConverter.toInt16(buffer, offset);

            case 3: // 32-bit integer
            case 10: // error code
                return BitConverter.toInt32(buffer, offset);

            case 4: // float
                return BitConverter.toSingle(buffer, offset);

            case 5: // double
                return BitConverter.toDouble(buffer, offset);

            // Currency is returned as the raw 64-bit integer, with no scaling applied.
            case 6: // currency
                return BitConverter.toInt64(buffer, offset);

            case 7: // application time
                // An application time is a double count of days from the DateTime base set below;
                // the fraction holds the time of day.
                double days = BitConverter.toDouble(buffer, offset);
                DateTime start = new DateTime(1899, 12, 30);
                start.addDays(days);
                return start.Clone();

            case 11: // boolean
                byte b = buffer[offset];
                return Boolean.valueOf(b != 0);

            case 13: // object
                return BitConverter.toInt64(buffer, offset);

            case 20: // 64-bit integer
                return BitConverter.toInt64(buffer, offset);

            case 30: // 8-bit string
                // When no encoding is set, 8-bit strings fall back to the default code page
                // encoding.
                TextEncoding enc = encoding.getValue();
                if (enc == null) {
                    enc = CodePageUtils.getDefaultEncoding();
                }
                // NUL padding is trimmed, so fixed-size or padded buffers yield the bare text.
                return StringHelper.trimChars(enc.decode(buffer, offset, Array.boxing(buffer).getLength() - offset), new char[]{'\0'});

            case 31: // Unicode string
                return (StringHelper.trimChars(TextEncoding.getUnicode().decode(buffer, offset, Array.boxing(buffer).getLength() - offset), new char[]{'\0'}));

            case 64: // system time
                // A system time is a 64-bit FILETIME tick count read as UTC.
                return (DateTime.fromFileTimeUtc(BitConverter.toInt64(buffer, offset)).Clone());

            case 72: // GUID
                return new GuidHolder(buffer);

            case 258: // binary
                final int binaryLength = buffer.length - offset;
                byte[] binaryBuffer = new byte[binaryLength];
                Array.copy(Array.boxing(buffer), offset, Array.boxing(binaryBuffer), 0, binaryLength);
                return binaryBuffer;
        }

        // Unsupported property type
        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Reads a multi-valued property from the stream named after the full tag. The element count is
     * the stream length divided by the element size, and any remainder bytes are ignored; for
     * example, a 12-byte stream of 4-byte elements gives 3 values. If there is no stream, the list
     * is empty.
     */
    protected final <T> MessageObjectProperty readMultiValue(
            MapiStorageBuilder properties,
            EncodingHolder encoding,
            byte[] propertyTag) {
        validateArguments(properties, encoding, propertyTag);

        long id = readPropertyId(propertyTag);
        // The low 16 bits carry the type, including the multi-value bit; getBaseType strips it for
        // readValue.
        int tag = (int) (id & 0x0000FFFFL);
        MemoryStream countStream = properties.getStream(ImapLiterals.formatLong(id));
        List<Object> entries = new List<Object>();

        if (countStream != null) {
            int typeLength = PropertyTypeUtils.getElementSize(tag);
            byte[] record = new byte[typeLength];
            // Each read advances the stream, so elements come in order from the current position;
            // this assumes the stream starts at 0, which the reset below keeps true for later
            // calls.
            for (int i = 0; i < countStream.getLength() / typeLength; i++) {
                countStream.read(record, 0, typeLength);
                entries.addItem(readValue(record, 0, PropertyTypeUtils.getBaseType(tag), encoding));
            }
            countStream.setPosition(0);
        }

        // id >> 16 is the property id; the type goes in separately as tag.
        return new MessageObjectProperty(((int) (id >> 16)), tag, readPropertyFlags(propertyTag), entries);
    }

}
