package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry
{
    // Name of the directory entry.
    /* package */ String name;

    // Type of object
    /* package */ int objectType;

    // Color flag
    /* package */ int colorFlag;

    // ID of the left sibling, if any.
    /* package */ long leftSiblingId;

    // ID of the right sibling, if any.
    /* package */ long rightSiblingId;

    // ID of the child acting as the root of all the children of this element
    /* package */ long childId;

    /* package */ GuidHolder clsid = new GuidHolder();

    /* package */ long stateBits;

    /* package */ long creationTime;

    /* package */ long modifiedTime;

    /* package */ long startSector;

    // In bytes
    /* package */ long streamSize;

    /* package */ boolean dirty;

    /**
     * Initializes a new instance of the {@link DirectoryEntry} class.
     */
    /* package */ DirectoryEntry()
    {
        // initialize default values
        objectType = 0;
        colorFlag = 1;
        leftSiblingId = 4294967295L;
        rightSiblingId = 4294967295L;
        childId = 4294967295L;

        GuidHolder.EMPTY.copyTo(this.clsid);
    }

    /**
     * Initializes a new instance of the {@link DirectoryEntry} class.
     *
     * @param name the element name
     * @param root whether this is the root entry
     * @param sid the class id
     */
    /* package */ DirectoryEntry(String name, boolean root, GuidHolder sid)
    {
        this();
        this.name = name;
        this.objectType = root ? 5 : 1;
        sid.copyTo(this.clsid);
        this.startSector = root ? 4294967295L : 0L;
    }

    /**
     * Initializes a directory entry with the given type and length.
     *
     * @param name the element name
     * @param entryType the entry type
     * @param length the stream length
     */
    /* package */ DirectoryEntry(String name, int entryType, long length)
    {
        this();
        this.name = name;
        this.objectType = entryType;
        this.streamSize = length;
        this.startSector = 4294967295L;
    }

    /**
     * Load an existing directory entry.
     *
     * @param reader the reader
     */
    /* package */ DirectoryEntry(LittleEndianReader reader)
    {
        long entryStart = reader.getBaseStream().getPosition();

        byte[] nameBuffer = reader.readBytes(64);

        int nameLength = reader.readUInt16() & 0xFFFF;

        name = nameLength > 0 ? (nameLength > nameBuffer.length ? null
                                                                : TextEncoding.getUnicode().getString(nameBuffer, 0, nameLength - 2))
                              : null; // -2 for terminator which is not included here

        objectType = reader.readByte() & 0xFF;

        if (objectType == 0) // unused
        {
            reader.getBaseStream().setPosition(entryStart + 128);
            return;
        }

        colorFlag = reader.readByte() & 0xFF;

        // ID of the left sibling, if any.
        leftSiblingId = reader.readUInt32();

        // ID of the right sibling, if any.
        rightSiblingId = reader.readUInt32();

        // ID of the child acting as the root of all the children of this element
        childId = reader.readUInt32();

        this.clsid = new GuidHolder(reader.readBytes(16));

        stateBits = reader.readUInt32();

        creationTime = reader.readInt64();

        modifiedTime = reader.readInt64();

        startSector = reader.readUInt32();

        // In bytes
        streamSize = reader.readUInt32() & 0xFFFFFFFFL;

        reader.readInt32();
    }

    /**
     * Write the contents of this directory entry.
     *
     * @param writer Writer to use to write data. This must support 128 bytes of
     *            data.
     */
    /* package */ final void write(LittleEndianWriter writer)
    {
        byte[] buffer = new byte[64];

        int dataSize;

        if (StreamAlignment.isNotEmpty(this.name))
        {
            byte[] nameBuffer = TextEncoding.getUnicode().getBytes(this.name);

            if (nameBuffer.length > 62)
            {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                                                        new Object[]{this.name}));
            }

            Array.copy(Array.boxing(nameBuffer), 0, Array.boxing(buffer), 0, nameBuffer.length);

            dataSize = nameBuffer.length + 2;
        }
        else
        {
            dataSize = 0;
        }

        // Write as raw a array of bytes
        writer.write(buffer);

        writer.writeUInt16(dataSize);
        writer.writeByte((byte) this.objectType);
        writer.writeByte((byte) this.colorFlag);
        writer.writeUInt32((long) (this.leftSiblingId & 0xFFFFFFFFL));
        writer.writeUInt32((long) (this.rightSiblingId & 0xFFFFFFFFL));
        writer.writeUInt32((long) (this.childId & 0xFFFFFFFFL));

        // GUID (16 bytes)
        writer.write(this.clsid.toByteArray());

        writer.writeUInt32((long) (this.stateBits & 0xFFFFFFFFL));

        // Creation time in Windows filetime format.
        writer.writeInt64(this.creationTime);

        // Modified time in Windows filetime format.
        writer.writeInt64(this.modifiedTime);

        // Starting sector number
        writer.writeUInt32((long) (this.startSector & 0xFFFFFFFFL));

        // In bytes
        writer.writeUInt32(this.streamSize);

        // padding
        writer.writeInt32(0);
    }
}
