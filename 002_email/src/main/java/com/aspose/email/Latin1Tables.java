package com.aspose.email;

/**
 Tables the HTML writer uses to write characters as references: the entity of each Latin-1 character from
 U+00A0 to U+00FF (an index into {@link CharacterTables#charMappings}, 0 for none) and the ASCII characters that
 are markup in HTML text (bit 1).
*/
final class Latin1Tables
{
    private Latin1Tables()
    {
    }

    static final short[] entityIndex = buildEntityIndex();

    static final byte[] replacement = buildReplacement();

    /**
     Gets the index of the first named entity of c in {@link CharacterTables#charMappings}, or 0 when c has none.
    */
    static short indexOf(char c)
    {
        CharacterTables.CharacterMapping[] mappings = CharacterTables.charMappings;
        for (int i = 1; i < mappings.length; i++)
        {
            if ((mappings[i].codePoint & 0xFFFF) == c && mappings[i].name != null && mappings[i].name.length() != 0)
                return (short) i;
        }
        return 0;
    }

    private static short[] buildEntityIndex()
    {
        short[] index = new short[0x60];
        for (int c = 0xA0; c <= 0xFF; c++)
            index[c - 0xA0] = indexOf((char) c);
        return index;
    }

    private static byte[] buildReplacement()
    {
        byte[] map = new byte[128];
        map['<'] = 1;
        map['>'] = 1;
        map['&'] = 1;
        map['"'] = 1;
        return map;
    }
}
