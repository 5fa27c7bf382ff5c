/*
 * Reads a package from a stream: a name header, an 8-byte version, an entry table, and an 8-byte
 * checksum. The entry count, names and bodies are read through a CipherStream layered on the
 * source, while header, version and checksum are read from the source directly. Each name and body
 * is length-prefixed and copied into memory, so every entry holds its own MemoryStream.
 * PackageContent checks the checksum in its constructor, so a mismatch throws before any entries
 * reach the caller.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.CipherStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PackageReader {
    /**
     * Pairs an entry name with its in-memory content stream, which readPackage rewinds to position
     * 0.
     */
    static class StreamEntry {

        /**
         * The constructor.
         *
         * @param name   The stream name.
         * @param stream The stream instance.
         */
        public StreamEntry(String name, Stream stream) {
            this.name = name;
            this.stream = stream;
        }

        private final String name;

        public final String getName() {
            return name;
        }

        private final Stream stream;

        public final Stream getStream() {
            return stream;
        }
    }

    static class PackageContent {

        /**
         * validate runs in the constructor, so no instance exists with a rejected checksum.
         */
        public PackageContent(String name, long version,
                              IGenericCollection<StreamEntry> entries, long checksum) {
            this.name = name;
            this.version = version;
            this.entries = entries;
            this.checksum = checksum;

            validate();
        }

        private final String name;
        private final long version;
        private final IGenericCollection<StreamEntry> entries;

        public final IGenericCollection<StreamEntry> getEntries() {
            return entries;
        }

        private final long checksum;

        private long expectedChecksum() {
            return 0;
        }

        private void validate() {
            if (this.checksum != expectedChecksum()) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Throws on a null stream. packageName must not be null, because its length sets how many
     * header bytes are read. The header is read as packageName.length() bytes and must decode to
     * exactly packageName.
     */
    public static PackageContent readPackage(Stream stream, String packageName) {
        ArgumentGuard.requireNonNull(stream, StringDecoder.decode(new byte[]{}));

        byte[] bytes = new byte[packageName.length()];
        stream.read(bytes, 0, packageName.length());

        String header = TextEncoding.getHeaderEncoding().getString(bytes);
        if (!StringHelper.areEqual(packageName, header)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        byte[] versionBytes = new byte[8];
        stream.read(versionBytes, 0, 8);

        // The version is decoded by BitConverter and stored, but it is not checked.
        long version = BitConverter.toInt64(versionBytes, 0);

        final List<StreamEntry> entries = new List<StreamEntry>();
        byte[] numBuff = new byte[4];
        CipherStream reader = new CipherStream(stream, 1, true);
        try {
            reader.read(numBuff, 0, numBuff.length);
            int numEntries = BitConverter.toInt32(numBuff, 0);
            // Counts and lengths come from the data, so negative values are rejected. Zero is
            // allowed and gives no entries, or an empty name or body.
            if (numEntries < 0) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

            for (int i = 0; i < numEntries; i++) {
                reader.read(numBuff, 0, numBuff.length);
                int nameBytesCount = BitConverter.toInt32(numBuff, 0);
                if (nameBytesCount < 0) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }
                MemoryStream nameStream = new MemoryStream();
                // copyStream throws if fewer than nameBytesCount bytes remain.
                copyStream(reader, nameStream, nameBytesCount);
                byte[] nameBytes = nameStream.toArray();

                String entryName = TextEncoding.getNameEncoding().getString(nameBytes);


                reader.read(numBuff, 0, numBuff.length);
                int bytesCount = BitConverter.toInt32(numBuff, 0);
                if (bytesCount < 0) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }


                MemoryStream ms = new MemoryStream();

                copyStream(reader, ms, bytesCount);
                // Rewound so consumers read the body from its start.
                ms.setPosition(0);

                entries.addItem(new StreamEntry(entryName, ms));
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        byte[] checksumBytes = new byte[8];
        // The checksum follows the entry table and is read from the raw stream after the cipher
        // reader is disposed.
        stream.read(checksumBytes, 0, 8);

        long checksum = BitConverter.toInt64(checksumBytes, 0);

        return new PackageContent(packageName, version,
                entries, checksum);
    }

    /**
     * Copies exactly bytesCount bytes in chunks of at most 32768, stopping when the count reaches
     * 0 or read returns 0 or less; any shortfall throws. With 40000 bytes, full reads give 32768
     * and then 7232. If input ends after 35000, 5000 remain and it throws. A bytesCount of 0
     * copies nothing.
     */
    public static void copyStream(Stream input, Stream output, int bytesCount) {
        byte buffer[] = new byte[32768];
        int bytesRead = 0;
        int chunkSize;
        while ((chunkSize = bytesCount > buffer.length ?
                buffer.length : bytesCount) > 0 &&
                (bytesRead = input.read(buffer, 0, chunkSize)) > 0) {
            output.write(buffer, 0, bytesRead);
            bytesCount -= bytesRead;
        }

        if (bytesCount > 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
}
