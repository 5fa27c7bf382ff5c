/*
 * Defines a closed set of named flags, each pairing a numeric value with a name, and keeps all of
 * them in allFlags so a flag can be found from its name. Every value is a single bit from 1 to
 * 33554432, and two constants share the value 2. Identity for equals and hashCode is the name
 * alone; the value plays no part.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MessageFlag {
    public static final MessageFlag flag256 = new MessageFlag(256, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag4 = new MessageFlag(4, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag2 = new MessageFlag(2, StringDecoder.decode(new byte[]{}));
    /**
     * Has the same value as flag2 but is a separate constant. If the two names match, fromName
     * always returns this one, because it is registered first, and equals treats the two as the
     * same flag.
     */
    public static final MessageFlag flag2Alt = new MessageFlag(2, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag16 = new MessageFlag(16, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag128 = new MessageFlag(128, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag8 = new MessageFlag(8, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag1 = new MessageFlag(1, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag64 = new MessageFlag(64, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag32 = new MessageFlag(32, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag512 = new MessageFlag(512, StringDecoder.decode(new byte[]{}));
    public static final MessageFlag flag1024 = new MessageFlag(1024, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag2048 = new MessageFlag(2048, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag4096 = new MessageFlag(4096, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag8192 = new MessageFlag(8192, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag16384 = new MessageFlag(16384, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag32768 = new MessageFlag(32768, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag65536 = new MessageFlag(65536, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag131072 = new MessageFlag(131072, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag262144 = new MessageFlag(262144, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag524288 = new MessageFlag(524288, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag1048576 = new MessageFlag(1048576, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag2097152 = new MessageFlag(2097152, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag4194304 = new MessageFlag(4194304, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag8388608 = new MessageFlag(8388608, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag16777216 = new MessageFlag(16777216, StringDecoder.decode(new byte[]{}));

    public static final MessageFlag flag33554432 = new MessageFlag(33554432, StringDecoder.decode(new byte[]{}));

    /**
     * The registry searched by fromName. Its order, not the order of the constants, decides which
     * flag wins when names compare equal.
     */
    static protected final List<MessageFlag> allFlags = new List<MessageFlag>();

    /**
     * Stored as a long, though every constant fits in an int.
     */
    protected final long value;
    protected final String name;

    /**
     * Static initializers run top to bottom, so this block sees every constant already built;
     * moved above them, it would register nulls. All 27 constants are added.
     */
    static
    {
        allFlags.addItem(MessageFlag.flag256);
        allFlags.addItem(MessageFlag.flag32);
        allFlags.addItem(MessageFlag.flag512);

        allFlags.addItem(MessageFlag.flag64);

        allFlags.addItem(MessageFlag.flag16);
        allFlags.addItem(MessageFlag.flag1024);
        allFlags.addItem(MessageFlag.flag128);
        allFlags.addItem(MessageFlag.flag1);
        allFlags.addItem(MessageFlag.flag4);
        allFlags.addItem(MessageFlag.flag2Alt);
        allFlags.addItem(MessageFlag.flag2);
        allFlags.addItem(MessageFlag.flag2048);

        allFlags.addItem(MessageFlag.flag4096);
        allFlags.addItem(MessageFlag.flag8192);

        allFlags.addItem(MessageFlag.flag32768);

        allFlags.addItem(MessageFlag.flag8);

        allFlags.addItem(MessageFlag.flag65536);
        allFlags.addItem(MessageFlag.flag131072);
        allFlags.addItem(MessageFlag.flag262144);
        allFlags.addItem(MessageFlag.flag524288);
        allFlags.addItem(MessageFlag.flag1048576);
        allFlags.addItem(MessageFlag.flag2097152);
        allFlags.addItem(MessageFlag.flag4194304);
        allFlags.addItem(MessageFlag.flag8388608);
        allFlags.addItem(MessageFlag.flag16777216);
        allFlags.addItem(MessageFlag.flag33554432);

        allFlags.addItem(MessageFlag.flag16384);

    }

    /**
     * Static forms of the instance getters; a null argument throws NullPointerException.
     */
    public static long getValue(MessageFlag messageFlag)
    {
        return messageFlag.getValue();
    }

    public static String getName(MessageFlag messageFlag)
    {
        return messageFlag.getName();
    }

    public static MessageFlag fromName(String name)
    {
        // Walks allFlags in registration order and returns the first flag whose name matches under
        // mode 3 of StringHelper.equalsWithMode, or null when none does.
        Iterator iterator = allFlags.iterator();
        try
        {
            while (iterator.hasNext())
            {
                MessageFlag flag = (MessageFlag) iterator.next();
                // A null flag name or a null argument is compared as the empty string, so neither
                // causes an exception here.
                String localName = (flag.getName() == null ? "" : flag.getName());

                if (StringHelper.equalsWithMode(localName, (name == null ? "" : name), ((short) 3)))
                    return flag;
            }

            return null;
        }
        finally
        {
            // The iterator is disposed in finally whenever it implements IDisposable, whether a
            // flag was found, none was, or the loop threw.
            if (TypeConverter.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Protected, so only code in this package and subclasses can create flags; both fields are
     * final, so a flag never changes after construction.
     */
    protected MessageFlag(long value, String name)
    {
        this.value = value;
        this.name = name;
    }

    public final long getValue()
    {
        return value;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public int hashCode()
    {
        // Hashes the name only, consistent with equals, which also compares names.
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any object that isn't a MessageFlag, including null, is unequal. Two flags with the same
        // name are equal even when their values differ.
        if (!TypeConverter.isInstanceOf(obj, MessageFlag.class))
            return false;
        MessageFlag flag = (MessageFlag) obj;

        return StringHelper.areEqual(flag.getName(), this.getName());
    }
}
