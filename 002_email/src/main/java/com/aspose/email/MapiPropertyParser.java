package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

/**
 * An implementation of {@link PropertyEntryParser} for parsing {@link PropertyEntry}s to {@link MapiPropertyContainer}s.
 */
class MapiPropertyParser extends RendererBase {

    @Override
    public long getLength2() {
        return 9223372036854774807L;
    }

    @Override
    public void render(MapiPropertyContainer container, PropertyEntry value, MapiStorageBuilder input) {
        ArgumentGuard.requireNonNull(input, StringDecoder.decode(new byte[]{}));
        try {
            parseProperties(container, input.getStream(value.getName()).getBuffer());
        }
        catch (MapiMessageParseException ignored) {

        }
    }

    /**
     * Reads a little-endian 32-bit value at the specified position.
     *
     * @param data Data.
     * @param pos  Position.
     * @return Result.
     */
    public static long readUInt32At(byte[] data, int pos) {
        int last = pos + 3;
        int result = data[last] & 255;
        for (int i = 1; i < 4; i++) {
            result = (result << 8) + (data[last - i] & 255);
        }

        return result;
    }

    /**
     * Reads Mapi header.
     *
     * @param container Container.
     * @param input     Input.
     * @param pos       Current position, updated in place.
     */
    public void parseHeader(MapiPropertyContainer container, byte[] input, int[] pos) {
        int length = input.length;

        // Seek past the start TDR
        advanceOrFail(pos, 8, length);

        // Read in entry count and store that for future use
        long entryCount = readUInt32At(input, pos[0]) & 0xFFL;
        container.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(entryCount)));

        // Seek past entry count
        advanceOrFail(pos, 4, length);

        readUInt32At(input, pos[0]); // result is not used

        advanceOrFail(pos, 11, length);

        // The next 8 bytes are skipped only if they are all zero.
        boolean allBytesZeros = true;
        for (int i = 0; i < 8; i++) {
            if (input[pos[0] + i] != 0) {
                allBytesZeros = false;
            }
        }
        if (allBytesZeros) {
            advanceOrFail(pos, 8, length);
        }
    }

    /**
     * Parses Mapi properties.
     *
     * @param container Container.
     * @param input     Input.
     */
    public void parseProperties(
            MapiPropertyContainer container,
            byte[] input) {
        final int length = input.length;
        final int[] pos = new int[]{0};

        parseHeader(container, input, pos);
        while (true) {
            // Move to the next 16-byte entry; stop when there are not enough bytes left.
            if (!tryAdvance(pos, 16, length)) {
                return;
            }
            int entryStart = pos[0] - 15;
            long id = input[entryStart + 3] & 255;
            for (int i = 2; i >= 0; i--) {
                id = (id << 8) + (input[entryStart + i] & 255);
            }
            int propType = input[entryStart + 4] & 255;
            if (!(MapiProperty.isExcludedType(id & 65535))) {
                MapiProperty toCopy = copyProperty(input, entryStart + 8, 8L, propType, id);
                // If a similar property is not already set, set the new property.
                if (!(container.getProperties().containsKey(toCopy.getTag()))) {
                    container.setProperty(toCopy);
                }
            }
        }
    }

    /**
     * Copies property from container.
     *
     * @param source     Source array.
     * @param sourcePos  Position.
     * @param valueCount Value count.
     * @param typeValue  Type.
     * @param full       Full.
     * @return Mapi property.
     */
    static MapiProperty copyProperty(byte[] source, long sourcePos,
                                     long valueCount, long typeValue, long full) {
        byte[] val = new byte[(int) valueCount];

        Array.copy(Array.boxing(source), sourcePos, Array.boxing(val), 0L, valueCount);

        return new MapiProperty(full, typeValue, val);
    }

    /**
     * Adds a value to a position and checks if that position is within a valid
     * range.
     *
     * @param start  Start position.
     * @param add    Add value.
     * @param maxPos Maximum position.
     */
    public static void advanceOrFail(int[] start, int add, int maxPos) {
        if (!(start[0] + add < maxPos)) {

            throw new MapiMessageParseException();
        }
        start[0] += add;
    }

    /**
     * Adds a value to a position and checks if that position is within a valid
     * range. If the value cannot be advanced, return false.
     *
     * @param start  Start position.
     * @param add    Add value.
     * @param maxPos Maximum position.
     * @return Result.
     */
    public static boolean tryAdvance(int[] start, int add, int maxPos) {
        if (!(start[0] + add < maxPos)) {
            return false;
        }

        start[0] += add;
        return true;
    }

}
