/*
 * Reads and writes a sector-based compound file, mapping its directory tree to and from a tree of
 * MapiStorageBuilder bags that hold sub-bags and streams. Reading parses the header, loads the
 * regular allocation table through fat, reads the mini allocation table and the directory, loads
 * the root's mini stream, then walks the directory breadth-first with the two pending queues to
 * rebuild the bag tree. Writing goes the other way: addEntries flattens the bag tree into
 * directory entries while copying each stream's bytes either into the output or into the in-memory
 * mini stream. The mini stream, mini table and directory are then appended as regular chains, the
 * allocation blocks are written, and the header goes last at offset 0. The stream, header, fat,
 * miniFat, miniStream and directory fields are working state that readStream and writeStream each
 * replace before use.
 */
package com.aspose.email;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFile {
    /**
     * Starts with an empty root bag carrying the given class id; nothing is read, so fill the root
     * and then call writeStream.
     */
    public CompoundFile(GuidHolder clsid) {
        this(new MapiStorageBuilder(clsid.toByteArray()));
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="CompoundFile" /> class
    /// </summary>
    /// <param name="root">The root property bag.</param>
    public CompoundFile(MapiStorageBuilder root) {
        // The stream and table fields stay unset until writeStream runs.
        this.root = root;
    }

    public CompoundFile(String fileName) {
        // Parses at once, so getRoot reflects the file contents as soon as construction returns.
        readFile(fileName);
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="CompoundFile" /> class
    /// </summary>
    /// <param name="stream">The stream.</param>
    public CompoundFile(Stream stream) {
        // readStream rewinds to position 0, so parsing starts at the beginning whatever the
        // stream's current position.
        readStream(stream);
    }

    /// <summary>
    ///     Reads the file.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    public final void readFile(String fileName) {
        FileStream stream = com.aspose.email.internal.files.FileHelper.openRead(fileName);

        // The file stream is disposed in the finally block even when parsing throws.
        try {
            // Usage is recorded only when licensed, and before any parsing happens.
            if (LicenseValidator2.isLicensed()) {
                Metered.recordUsage(stream);
            }
            readStream(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    public final void readStream(Stream stream) {
        // The order of steps matters: the header supplies the offsets and sector size that every
        // later step needs, fat must be loaded before any chain is followed, and miniFat and
        // miniStream must exist before processQueue reads small streams.
        DebugAssert.assertTrue(stream != null);

        this.stream = stream;
        this.stream.setPosition(0);

        header = new PstHeader(new LittleEndianReader(this.stream, TextEncoding.getDefault()));
        fat = new BlockStreamWriter(this.stream, header);
        fat.readBlocks();

        // The mini allocation table is always read through the regular table (smallChain is true),
        // starting at header.bbatOffset for header.getTotalSize() bytes.
        miniFat =
                new BlockAllocationTable(
                        readData(
                                header.bbatOffset,
                                header.getTotalSize(),
                                true));
        readDirectory();

        // Entry 0 is the root; its start sector and size describe the mini stream, and 0xFFFFFFFF
        // there means there is no mini stream to load.
        DirectoryEntry rootEntry = directory.get_Item(0);
        if (rootEntry.startSector != 0xFFFFFFFFl) {
            miniStream =
                    readData(
                            rootEntry.startSector,
                            (int) rootEntry.streamSize,
                            true);
        }
        // The root is queued with a null parent; processQueue assigns root when it meets object
        // type 5.
        enqueue(rootEntry, null);
        processQueue();

    }

    public final void writeStream(Stream stream) {
        DebugAssert.assertTrue(stream != null);

        // Precondition: root must be set, because addEntries reads its keys.
        this.stream = stream;

        header = new PstHeader();
        // The first sector is skipped so the header can be written there last, once every offset
        // it records is known.
        this.stream.setPosition(header.getBlockSizeTable().getSectorSize());
        fat = new BlockStreamWriter(this.stream, header);
        miniFat = new BlockAllocationTable();
        miniStream = new MemoryStream();
        directory = new DirectoryEntryList();
        // While building entries, large streams are written straight into this.stream and small
        // ones go into miniStream.
        addEntries(root, null);

        if (miniStream.getLength() > 0) {
            // The mini stream's start sector and length are stored in root entry 0 before the
            // directory is serialized.
            directory.get_Item(0).startSector = this.writeData(miniStream, true);
            directory.get_Item(0).streamSize = miniStream.getLength();
            int[] sectorCount = new int[1];
            // writeDataChain resets the out value to 0 before filling it, so the seeded value is
            // discarded and blockCount ends up as the number of sectors the mini table occupies.
            sectorCount[0] = header.blockCount;
            header.bbatOffset = this.writeDataChain(miniFat.toStream(), true, sectorCount);
            header.blockCount = sectorCount[0];
        } else {
            // With no small streams there is no mini table, so bbatOffset gets the end-of-chain
            // value.
            header.bbatOffset = 0xFFFFFFFEl;
        }

        // write directory stream
        Stream directoryStream = directory.toStream(header.getBlockSizeTable());
        header.secondBlockStart = writeData(directoryStream, true);

        // The allocation blocks go last among the chains, because each writeDataChain call appends
        // links to fat.
        fat.writeBlocks();
        // Rewinds to write the header into the sector reserved at the start.
        this.stream.setPosition(0);

        header.write(new com.aspose.email.internal.io.LittleEndianWriter(this.stream, TextEncoding.getDefault()));

        // Leaves the stream positioned at its end after the header write.
        this.stream.setPosition(this.stream.getLength());
    }

    public final MapiStorageBuilder getRoot() {
        return root;
    }

    /**
     * Returns the same bag as getRoot.
     */
    final MapiStorageBuilder getRootEntry() {
        return root;
    }

    /**
     * Recursive depth-first flattening. Each non-empty bag gets childId set to the index of its
     * first child, and siblings are linked only through rightSiblingId in key order. Example: a
     * root with keys A (a bag holding stream x) and B (a stream) gives indices 0 root, 1 A, 2 x, 3
     * B, with root.childId 1, A.childId 2 and A.rightSiblingId 3.
     */
    private void addEntries(MapiStorageBuilder obj, DirectoryEntry parentEntry) {
        if (parentEntry == null) {
            // The root entry is the only one created with the true flag, and it always lands at
            // index 0.
            parentEntry = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, obj.getSettings());
            directory.addItem(parentEntry);
        }
        if (obj.size() > 0) {
            // The first child is the next entry to be added, so its index is the current directory
            // size.
            parentEntry.childId = directory.size();
        }

        int i = 0;
        for (String key : obj.getKeys()) {
            DirectoryEntry entry;
            Object subObject = obj.getItem(key);
            if (subObject instanceof MapiStorageBuilder) {
                MapiStorageBuilder propertyBag = TypeConverter.cast(subObject, MapiStorageBuilder.class);

                // Sub-bag entries keep the bag's own settings.
                entry = new DirectoryEntry(key, false, propertyBag.getSettings());
                directory.addItem(entry);
                addEntries(propertyBag, entry);
            } else if (subObject instanceof Stream) {
                Stream stream = TypeConverter.cast(subObject, Stream.class);
                // Stream entries use object type 2, which is the case processQueue reads back as a
                // stream.
                entry =
                        new DirectoryEntry(
                                key,
                                2,
                                stream.getLength());
                directory.addItem(entry);
                // storeInBbat is false here, so the stream goes to the mini stream unless the
                // header reports its length as past the limit.
                entry.startSector = writeData(stream, false);
            } else {
                // Bag values other than sub-bags and streams are rejected.
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // Computed after the recursion, so the id skips the whole subtree and points at the
            // index the next sibling will receive; the last key gets no right sibling.
            if (i < obj.size() - 1) {
                entry.rightSiblingId = directory.size();
            }

            i++;
        }
    }

    /**
     * Copies the stream into a fresh chain and returns its first sector id, reporting the sector
     * count through sectorCount[0]. An empty stream writes nothing, adds no table entries, and
     * returns the end-of-chain value with a count of 0.
     */
    private long writeDataChain(Stream stream, boolean storeInBbat, int[] sectorCount) {
        sectorCount[0] = 0;
        if (stream.getLength() == 0) {
            return 0xFFFFFFFEl;
        }

        // Data goes to the output file when it is past the header's size limit or the caller
        // forces it; otherwise it goes to the mini stream.
        boolean storeInFile = header.isPastLimit(stream.getLength()) || storeInBbat;

        BlockAllocationTable table = (storeInFile) ?
                fat :
                miniFat;

        Stream outputStream = storeInFile ?
                this.stream :
                miniStream;

        // mini stream sectors are 64 bytes long
        int sectorSize = storeInFile ?
                header.getBlockSizeTable().getSectorSize() :
                64;

        // The first sector id is derived from the output position before copying, which relies on
        // the output staying sector-aligned; the alignStream call below keeps it that way for the
        // next call.
        long newSectorId =
                header.getBlockSizeTable().sectorIndex(
                        outputStream.getPosition(),
                        storeInFile);

        // The source is rewound so the whole stream is copied, whatever its position.
        stream.setPosition(0);

        StreamCopyHelper.copy(stream, outputStream);
        StreamAlignment.alignStream(outputStream, sectorSize);

        // Example: 200 bytes in the mini stream take ceil(200/64) = 4 sectors, so the loop appends
        // n+1, n+2 and n+3 for a chain starting at n, and the terminator follows.
        sectorCount[0] =
                StreamAlignment.divideRoundUp(
                        stream.getLength(),
                        sectorSize);
        // The masks treat sector ids as unsigned 32-bit values.
        for (long i = 1; (i & 0xffffffffl) < sectorCount[0]; i++) {
            table.addItem((newSectorId & 0xffffffffl) + (i & 0xffffffffl));
        }
        table.addItem(0xFFFFFFFEL);

        return newSectorId;
    }

    /// <summary>
    ///     Writes the data.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="storeInBbat">if set to <c>true</c> store in big block allocation table.</param>
    private long writeData(Stream stream, boolean storeInBbat) {
        // Same as writeDataChain, but the sector count is discarded.
        return writeDataChain(stream, storeInBbat, new int[]{0});
    }

    /// <summary>
    ///     Reads the directory.
    /// </summary>
    private void readDirectory() {
        // Follows the directory chain through fat from header.secondBlockStart until end-of-chain.
        // Each sector holds sectorSize / 128 entries, so a 512-byte sector holds 4.
        DebugAssert.assertTrue(header != null, StringDecoder.decode(new byte[]{}));
        DebugAssert.assertTrue(fat != null, StringDecoder.decode(new byte[]{}));

        directory = new DirectoryEntryList();

        // The reader wraps the same stream, so after each seek the entries are read one after
        // another from that sector.
        LittleEndianReader reader = new LittleEndianReader(stream, TextEncoding.getDefault());

        // directory entries are 128 bytes long
        int dirSectorCount =
                header.getBlockSizeTable().getSectorSize()
                        / 128;

        for (long firstDirSector = header.secondBlockStart;
             firstDirSector != 0xFFFFFFFEL;
             firstDirSector = fat.getEntry(firstDirSector)) {
            // go to sector of directory stream
            stream.setPosition(
                    header.getBlockSizeTable().sectorOffset(
                            firstDirSector,
                            true));

            // Coming back to the first directory sector after entries were read means the chain
            // loops, and the file is treated as corrupted.
            if (directory.size() > 0
                    && firstDirSector == header.secondBlockStart) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }

            for (int i = 0; i < dirSectorCount; i++) {
                directory.addItem(new DirectoryEntry(reader));
            }

            // A sector that links to itself also ends the walk instead of looping forever.
            if (fat.getEntry(firstDirSector) == firstDirSector) {
                break;
            }
        }
    }

    /// <summary>
    ///     Loads the data chain.
    /// </summary>
    /// <param name="firstSector">The first sector.</param>
    /// <param name="totalSize">Size of the total.</param>
    /// <param name="smallChain">
    ///     if set to <c>true</c> then always read data from the regular sector table.
    /// </param>
    private MemoryStream readData(
            long firstSector,
            int totalSize,
            boolean smallChain) {
        // The size must be non-negative and no larger than the whole underlying stream; otherwise
        // the file is treated as corrupted.
        if (totalSize < 0 || totalSize > stream.getLength()) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream memStream =
                new MemoryStream(totalSize);

        readChainInto(memStream, firstSector, totalSize, smallChain);

        return memStream;
    }

    /// <summary>
    ///     Loads the data chain.
    /// </summary>
    /// <param name="outputStream">The stream that receives the data.</param>
    /// <param name="firstSector">The first sector.</param>
    /// <param name="smallChain">
    ///     if set to <c>true</c> then always read data from the regular sector table.
    /// </param>
    /// <param name="totalSize">Total size to read from the chain.</param>
    void readChainInto(Stream outputStream, long firstSector,
                       int totalSize, boolean smallChain) {
        // Data is read from regular sectors when smallChain is set or the header reports totalSize
        // as past the limit; otherwise it comes from the mini stream through miniFat.
        boolean useNormalSectors =
                header.isPastLimit(totalSize) || smallChain;

        BlockAllocationTable table =
                (!useNormalSectors ? miniFat : fat);

        Stream streamToUse =
                (!useNormalSectors ? miniStream : stream);

        // make sure the underlying stream is readable
        if (!streamToUse.canRead()) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        // mini stream sectors are 64 bytes long
        final int sectorSize = useNormalSectors ?
                header.getBlockSizeTable().getSectorSize() :
                64;

        byte[] buff;
        // A MemoryStream target is sized to totalSize and filled directly in its backing buffer at
        // buffPosition; any other target gets a one-sector scratch buffer and one write per
        // sector.
        if (outputStream instanceof MemoryStream) {
            outputStream.setLength(totalSize);
            buff = ((MemoryStream) outputStream).getBuffer();
        } else {
            buff = new byte[sectorSize];
        }
        int buffPosition = 0;

        long nextSectorId =
                firstSector;

        // Tracking the position avoids a seek when consecutive sectors are contiguous.
        long currentSectorPos =
                streamToUse.getPosition();

        // Either of the two terminator values ends the chain.
        while (nextSectorId != 0xfffffffeL
                && nextSectorId != 0xfffffffdl) {
            long sectorOffset =
                    header.getBlockSizeTable().sectorOffset(
                            nextSectorId,
                            useNormalSectors);

            // Seeks only when the next sector is not where the previous read ended and its offset
            // lies inside the stream.
            if (currentSectorPos != sectorOffset
                    && sectorOffset < streamToUse.getLength()) {
                currentSectorPos = sectorOffset;
                streamToUse.setPosition(currentSectorPos);
            }

            // Stops once totalSize bytes are read, even if the chain goes on.
            int bytesToRead = totalSize - buffPosition;
            if (bytesToRead == 0) {
                break;
            }
            // Example: totalSize 200 with 64-byte sectors reads 64, 64, 64 and then 8.
            int toRead = MathHelper.min(sectorSize, bytesToRead);

            //read data into buffer
            int readFromStream;
            if (outputStream instanceof MemoryStream) {
                readFromStream = streamToUse.read(buff, buffPosition, toRead);
            } else {
                readFromStream = streamToUse.read(buff, 0, toRead);
                outputStream.write(buff, 0, readFromStream);
            }


            // A short read is only reported; buffPosition still advances by the requested amount.
            if (readFromStream != toRead) {
                com.aspose.email.internal.diagnostics.DiagnosticLogger.report(StringDecoder.decode(new byte[]{}));
            }

            buffPosition += toRead;
            currentSectorPos += toRead;

            // A next id beyond the table is corruption; if tryHandle accepts the exception,
            // reading stops and keeps what was read so far.
            if (nextSectorId < table.size()) {
                nextSectorId = table.getEntry(nextSectorId);
            } else {
                AsposeException ex =
                        new FileCorruptedException(
                                StringDecoder.decode(new byte[]{}));
                ex.setContext(StringDecoder.decode(new byte[]{}));
                if (!ex.tryHandle(StringDecoder.decode(new byte[]{}), "")) {
                    throw ex;
                }
                break;
            }
        }

    }


    /**
     * The two queues are kept in lockstep, pairing each entry with the bag that will become its
     * parent.
     */
    private void enqueue(DirectoryEntry entry, MapiStorageBuilder parent) {
        this.pendingEntries.enqueue(entry);
        this.pendingValues.enqueue(parent);
    }

    /**
     * Breadth-first walk of the directory tree. Siblings are queued with the same parent, and a
     * storage's child is queued with the bag made for that storage. The dirty flag marks visited
     * entries; meeting one again means a cycle, which is reported and ends the whole walk.
     */
    private void processQueue() {
        while (pendingEntries.size() != 0) {
            DirectoryEntry entry = pendingEntries.dequeue();
            MapiStorageBuilder parent = pendingValues.dequeue();

            if (entry.dirty) {
                com.aspose.email.internal.diagnostics.DiagnosticLogger.report(StringDecoder.decode(new byte[]{}));
                return;
            }
            entry.dirty = true;
            // tryGetEntry gives null for ids with no entry, so nothing is queued for them.
            DirectoryEntry rightSiblingEntry =
                    directory.tryGetEntry(entry.rightSiblingId);

            if (rightSiblingEntry != null) {
                enqueue(rightSiblingEntry, parent);
            }

            DirectoryEntry leftSiblingEntry =
                    directory.tryGetEntry(entry.leftSiblingId);

            if (leftSiblingEntry != null) {
                enqueue(leftSiblingEntry, parent);
            }

            switch (entry.objectType) {
                // storage (1) or root storage (5)
                case 1:
                case 5:
                    MapiStorageBuilder targetObj = new MapiStorageBuilder(entry.clsid.toByteArray());
                    // Type 5 replaces root; for that entry parent is null, so addSubBag is reached
                    // only for type 1.
                    if (entry.objectType == 5) {
                        root = targetObj;
                    } else {
                        parent.addSubBag(entry.name, targetObj);
                    }


                    DirectoryEntry childEntry = directory.tryGetEntry(entry.childId);
                    if (childEntry != null) {
                        enqueue(childEntry, targetObj);
                    }
                    break;

                // stream
                case 2:
                    // Only the first stream with a given name in a bag is kept; later duplicates
                    // are skipped.
                    if (parent.getItem(entry.name) == null) {
                        // When notFoundIndex is positive and the stream is larger than it, a
                        // ChainStream over this file is stored instead of copying the bytes into
                        // memory; otherwise the whole stream is read now.
                        if (MapiMessageHelper.notFoundIndex > 0 && entry.streamSize > MapiMessageHelper.notFoundIndex)
                            parent.addStream(entry.name, new ChainStream(this, entry.startSector, entry.streamSize, false));
                        else
                            parent.addStream(entry.name, readData(entry.startSector, (int) entry.streamSize, false));
                    }

                    break;

                // Entries of type 255 are skipped.
                case 255:
                    break;

                default:
                    // Any other object type is rejected.
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            }
        }
    }

    /**
     * The source during reads and the destination during writes; ChainStream instances created in
     * processQueue read through this object.
     */
    private Stream stream;
    private PstHeader header;
    /**
     * Regular sector allocation table; it also reads and writes the allocation blocks themselves.
     */
    private BlockStreamWriter fat;
    /**
     * Links between 64-byte mini sectors.
     */
    private BlockAllocationTable miniFat;

    private DirectoryEntryList directory;

    /**
     * Holds the 64-byte mini sectors of small streams, read from or written to the root entry's
     * chain.
     */
    private MemoryStream miniStream;

    private MapiStorageBuilder root;
    /**
     * Entries waiting in processQueue, paired by position with pendingValues.
     */
    private final com.aspose.email.internal.collections.ValueQueue<DirectoryEntry> pendingEntries =
            new com.aspose.email.internal.collections.ValueQueue<DirectoryEntry>();

    private final com.aspose.email.internal.collections.ValueQueue<MapiStorageBuilder> pendingValues =
            new com.aspose.email.internal.collections.ValueQueue<MapiStorageBuilder>();


}
