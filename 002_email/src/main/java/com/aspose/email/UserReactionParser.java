/*
 * Decodes a binary list of user reactions into UserReaction objects. parse checks a two-byte
 * prefix, skips a header with skipHeader, then reads one record per user until the stream ends.
 * readString and skipUntil walk the comma- and NUL-delimited text, and toDateTime turns each
 * minute count into a date. Null input yields an empty list. The reader and the stream are
 * disposed in finally blocks whether or not parsing throws.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

class UserReactionParser
{
    private static final Dictionary<String, Integer> reactionTypes;
    /**
     * Base date for reaction times, which are counted in minutes from the start of 1601.
     */
    private static final DateTime epoch;

    static
    {
        reactionTypes = new Dictionary<String, Integer>();
        reactionTypes.addItem("", 0);
        reactionTypes.addItem("", 1);
        reactionTypes.addItem("", 2);
        reactionTypes.addItem("", 3);
        reactionTypes.addItem("", 4);
        reactionTypes.addItem("", 5);

        epoch = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
    }

    static List<UserReaction> parse(final byte[] data)
    {
        if (data == null)
        {
            return new List<UserReaction>();
        }

        List<UserReaction> returnList = null;
        //// Convert the byte array to a memory stream
        MemoryStream stream = new MemoryStream(data);
        try
        {
            //// Setup a reader object on the memory stream
            LittleEndianReader reader = new LittleEndianReader(stream);
            try
            {
                char version = (char)(reader.readByte() & 0xFF);
                int length = (reader.readByte() & 0xFF);

                // The first byte must be the letter v and the second must be nonzero. Because the
                // second is read as one unsigned byte, the upper bound of 255 always holds.
                if (version != 'v' || (length & 0xFFFF) < 1 || (length & 0xFFFF) > 255)
                {
                    throw new FormatException(StringDecoder.decode(new byte[]{}));
                }

                skipHeader(reader);

                // Starts at 6, outside the 0 to 5 values stored in the dictionary, and is replaced
                // when a record's type text matches a key.
                int reactionType = 6;
                //// Create a list to store the users reactions
                List<UserReaction> userReactions = new List<UserReaction>();

                //// Loop over all of the users
                while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
                {
                    // Each record is a version byte, an int minute count, and type, name and
                    // address texts that each end at a comma; bytes are then skipped up to a NUL.
                    reader.readByte(); //// user version param
                    DateTime dateTime = toDateTime((int)reader.readInt()).Clone();
                    String userType = readString(reader, (char)((byte)','));
                    for (String key : reactionTypes.getKeys())
                    {
                        String str = key;
                        if (str.equals(userType))
                        {
                            reactionType = reactionTypes.get_Item(key);
                            break;
                        }
                    }
                    String displayName = readString(reader, (char)((byte)','));
                    String address = readString(reader, (char)((byte)','));
                    skipUntil(reader, (char)((byte)'\0'));

                    UserReaction reaction = new UserReaction();
                    reaction.setReactionTime(dateTime.Clone());
                    reaction.setType(reactionType);
                    reaction.setEmail(address);
                    reaction.setName(displayName);
                    userReactions.addItem(reaction);
                }

                returnList = userReactions;
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        return returnList;
    }

    private static void skipHeader(LittleEndianReader r)
    {
        boolean flag = false;

        while (!flag)
        {
            char c = (char)(r.readByte() & 0xFF);

            // Byte 61, the '=' sign, makes the reader skip a value; byte 0 ends the header; any
            // other byte is passed over.
            switch (c)
            {
                case (char)61:
                    r.skipValue();
                    break;
                case (char)0:
                    flag = true;
                    break;
            }
        }
    }

    private static DateTime toDateTime(int input)
    {
        // A one-element array lets tryConvertDate write its result back to this caller.
        DateTime[] dateTime = new DateTime[1];
        dateTime[0] = new DateTime();

        if (tryConvertDate(input, dateTime))
        {
            return dateTime[0];
        }
        else
        {
            // A minute count outside the accepted range yields the current UTC time instead of an
            // error.
            return DateTime.getUtcNow();
        }
    }

    private static boolean tryConvertDate(int input, final DateTime[] output)
    {
        // Negative counts and counts above 1525252320 are rejected and MinValue goes into the
        // output slot. Otherwise the count is added to the epoch, so 1440 gives 1601-01-02.
        if (input < 0 || input > 1525252320)
        {
            DateTime.MinValue.CloneTo(output[0]);
            return false;
        }

        epoch.addMinutes(input).CloneTo(output[0]);
        return true;
    }

    private static String readString(LittleEndianReader r, char marker)
    {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        char c;
        byte b;
        // Bytes are gathered raw and decoded once with the default encoding. The marker is
        // consumed but not kept, so "Ann," yields Ann.
        for (b = r.readByte(), c = (char)(b & 0xFF); c != marker; b = r.readByte(), c = (char)(b & 0xFF))
        {
            s.write(b);
        }

        return TextEncoding.getDefault().getString(s.toByteArray());
    }

    private static void skipUntil(LittleEndianReader r, char marker)
    {
        byte b;
        char c;
        // Consumes bytes up to and including the marker.
        for (b = r.readByte(), c = (char)(b & 0xFF); c != marker; b = r.readByte(), c = (char)(b & 0xFF))
        {
        }
    }
}
