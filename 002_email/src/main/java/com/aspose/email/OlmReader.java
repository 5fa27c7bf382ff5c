package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Internal data models for navigating .olm files.
 * Reads the entries of the underlying ZIP structure with .olm-specific format logic.
 */
class OlmReader implements IDisposable {
    private static final String contentMarker = StringDecoder.decode(new byte[] {});
    private static final String folderMarker = StringDecoder.decode(new byte[] {});
    
    // Path classification state
    private String lastRootPath = null;
    private String lastFolderPath = null;
    
    // Entry index for folder search
    private final EntryIndex entryIndex = new EntryIndex();
    
    private List<OlmItemCategory> folders;
    
    // .olm structure parsing
    private LittleEndianReader reader;
    private int entryCount;
    // The entry most recently read
    private TextIndexEntry currentEntry;
    // Next chunk of data from Zip file
    private byte[] buffer;
    private int folderIndex;
    private InvokingExceptionCollector errorHandler;
    
    // Zip format properties
    private final ZipFormat zipFormat = new ZipFormat();
    
    private ParserState innerReader;
    
    public OlmReader(String path, TraversalExceptionsCallback callback) {
        open(new FileStream(path, 3, 1), callback);
    }
    
    public OlmReader(Stream stream, TraversalExceptionsCallback callback) {
        open(stream, callback);
    }
    
    final ParserState getInnerReader() {
        return innerReader;
    }
    
    final TextIndexEntry getCurrentEntry() {
        return currentEntry;
    }
    
    final InvokingExceptionCollector getErrorHandler() {
        return errorHandler;
    }
    
    /**
     * Gets the item categories, reading them on first access.
     *
     * @return A {@link OlmItemCategory} list.
     */
    final List<OlmItemCategory> getFolders() {
        if (folders == null) {
            // folders variable is filled only in fillFolders method
            advanceToCategories();
        }
        return folders;
    }
    
    /**
     * Gets the zipped contents of the specified text index entry, as a DataException.
     *
     * @param entry A {@link ZipTextIndexEntry} that indexes the entry.
     * @return a {@link DataException} that represents the opened entry.
     * @throws InvalidOperationException The entry is null or cannot be read (if no error handler has been set).
     */
    final DataException openEntry(ZipTextIndexEntry entry) {
        // Read entry contents at current position
        long oldPosition = reader.getBaseStream().getPosition();
        try {
            if (entry == null) {
                throw new InvalidOperationException();
            }
            // Reset to requested Text Index Entry,
            // including the zip Header (30 bytes).
            reader.getBaseStream().seek(entry.getStartOffset(), 0);
            buffer = reader.readBytes(30);
            DataException result = getDataException(true, 0);
            if (result == null) {
                throw new InvalidOperationException();
            }
            // Return to current position
            reader.getBaseStream().seek(oldPosition, 0);
            return result;
        } catch (RuntimeException e) {
            if (errorHandler == null) {
                throw e;
            }
            // Return to current position
            reader.getBaseStream().seek(oldPosition, 0);
            return new DataException(0, expFactory(0, e));
        }
    }
    
    /**
     * Gets the text index entry corresponding to the specified full name.
     *
     * @param fullName The full name of the entry.
     * @return A {@link ZipTextIndexEntry} that indexes the requested entry.
     * Returns {@code null} if no match is found.
     */
    final ZipTextIndexEntry getEntry(String fullName) {
        return entryIndex.getEntry(fullName);
    }
    
    /**
     * Gets the zipped contents of the entry at the specified position, as a DataException.
     *
     * @param startPosition The starting position of the entry.
     * @param category      Type of the file.
     * @return A {@link DataException}.
     * @throws InvalidOperationException Cannot get current .olm data.
     * @throws RuntimeException          Any other exception (if no error handler has been set).
     */
    final DataException getDataEntry(long startPosition, int category) {
        // Read entry contents at current position
        long oldPosition = reader.getBaseStream().getPosition();
        try {
            // Reset to requested Text Index Entry,
            // including the zip Header (30 bytes).
            reader.getBaseStream().seek(startPosition, 0);
            buffer = reader.readBytes(30);
            DataException result = getDataException(false, category);
            if (result == null) {
                throw new InvalidOperationException();
            }
            // Return to current position
            reader.getBaseStream().seek(oldPosition, 0);
            return result;
        } catch (RuntimeException e) {
            if (this.errorHandler == null) {
                throw e;
            }
            // Return to current position
            reader.getBaseStream().seek(oldPosition, 0);
            return new DataException(category, expFactory(category, e));
        }
    }
    
    /**
     * Reads the item categories from the specified entry.
     *
     * @param entry The entry that holds the category data.
     */
    private void fillFolders(ZipTextIndexEntry entry) {
        long currentPosition = reader.getBaseStream().getPosition();
        reader.getBaseStream().seek((entry.getStartOffset() - currentPosition) + 26L, 1);
        short signature = reader.readInt16();
        reader.getBaseStream().seek(signature + 22, 1);
        byte[] zipBuffer = reader.readBytes(checkedLength(entry.getEndOffset()));
        
        XmlDocument encoder = new XmlDocument();
        encoder.load(new MemoryStream(zipBuffer));
        folders = new List<>();
        
        XmlNode contactStream = encoder.selectNode(StringDecoder.decode(new byte[] {}));
        
        if (contactStream != null && contactStream.hasChildNodes()) {
            for (XmlNode stream : (Iterable<XmlNode>) contactStream.getChildNodes()) {
                if (stream.getAttributes() != null) {
                    String name = null;
                    String color = null;
                    for (XmlAttributeNode val : (Iterable<XmlAttributeNode>) stream.getAttributes()) {
                        if (StringDecoder.decode(new byte[] 
                            {}).equals(val.getName())) {
                            name = val.getValue();
                        }
                        
                        if (StringDecoder.decode(new byte[] 
                            {}).equals(val.getName())) {
                            color = val.getValue();
                        }
                        
                        // After we obtain both values we can create new item
                        // and add it to the list
                        if (name != null && color != null) {
                            OlmItemCategory folder = new OlmItemCategory();
                            folder.setName(name);
                            folder.setColor(color);
                            folders.addItem(folder);
                        }
                    }
                }
            }
        }
        
        // Reset position back to original location
        reader.getBaseStream().seek(currentPosition - reader.getBaseStream().getPosition(), 1);
    }
    
    /**
     * Reads the start of the entry and parses the quoted number that follows a marker.
     *
     * @param startPosition The entry start position.
     * @return An {@link int} value parsed from the entry, or 0 if none is found.
     */
    private int readFolderIndex(long startPosition) {
        long currentPosition = reader.getBaseStream().getPosition();
        try {
            reader.getBaseStream().seek((startPosition - currentPosition) + 26L, 1);
            short signature = reader.readInt16();
            reader.getBaseStream().seek(signature + 22, 1);
            
            // Get String from byte array
            String text = TextEncoding.getInstance().getString(reader.readBytes(100));
            int index = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}),
                (short) 4);
            
            if (index != -1) {
                boolean itemIndexQuoteMatched = false;
                String itemIdString = "";
                for (int i = index + 13; i < text.length(); i++) {
                    if (text.charAt(i) == '\"') {
                        if (itemIndexQuoteMatched) {
                            reader.getBaseStream().seek(currentPosition - reader.getBaseStream().getPosition(), 1);
                            return IntFormatter.parse(itemIdString);
                        }
                        itemIndexQuoteMatched = true;
                    } else if (itemIndexQuoteMatched) {
                        itemIdString = StringHelper.concat(new Object[] {itemIdString, Character.valueOf(text.charAt(i))});
                    }
                }
            }
        } catch (RuntimeException e) {
        }
        reader.getBaseStream().seek(currentPosition - reader.getBaseStream().getPosition(), 1);
        return 0;
    }
    
    /**
     * Enumerates all folders in the archive.
     *
     * @return A {@link OlmFolder} list of folders in the archive.
     * @throws RuntimeException Any exception (if no error handler has been set).
     */
    final List<OlmFolder> getFolders2() {
        List<OlmFolder> folders = new List<OlmFolder>();
        OlmFolder currentFolder = null;
        while (true) {
            boolean hasCurrent;
            try {
                hasCurrent = moveNext();
            } catch (RuntimeException e) {
                if (errorHandler == null) {
                    throw e;
                }
                errorHandler.invokeAndRemoveItem(expFactory(2, e), null);
                break;
            }
            if (!hasCurrent) {
                break;
            }
            if (currentEntry == null) {
                continue;
            }
            if (currentEntry.getIndex() == 2) {
                if (currentFolder != null) {
                    insertFolder(folders, currentFolder, 0);
                }
                currentFolder = new OlmFolder(currentEntry.getText(), this);
            }
            if ((currentEntry.getIndex() == 1) &&
                (currentFolder != null) &&
                StringHelper.startsWith(currentEntry.getText(), currentFolder.getFullPath())) {
                currentFolder.addMessages(
                    ((!StringHelper.startsWith(currentEntry.getText(), 
                                        StringDecoder.decode(new byte[] {}),
                            (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}),
                            (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                    && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5)))
                        ? 1 : readFolderIndex(((ZipTextIndexEntry) currentEntry).getStartOffset()));
            }
            if ((currentEntry.getIndex() == 4) && (this.folders == null)) {
                fillFolders(((ZipTextIndexEntry) currentEntry));
            }
        }
        if (currentFolder != null) {
            insertFolder(folders, currentFolder, 0);
        }
        return folders;
    }
    
    /**
     * Advances to the category entry and reads the categories.
     *
     * @throws RuntimeException Any exception (if no error handler has been set).
     */
    final void advanceToCategories() {
        while (true) {
            boolean hasCurrent;
            try {
                hasCurrent = moveNext();
                if (!hasCurrent) {
                    break;
                }
            } catch (RuntimeException e) {
                if (errorHandler == null) {
                    throw e;
                }
                errorHandler.invokeAndRemoveItem(expFactory(2, e), null);
                return;
            }
            if (currentEntry == null) {
                continue;
            }
            if (currentEntry.getIndex() == 4) {
                fillFolders(((ZipTextIndexEntry) currentEntry));
                break;
            }
        }
    }
    
    /**
     * Counts all items in the archive.
     *
     * @return An integer value representing an item count.
     * @throws RuntimeException Any exception (if no error handler has been set).
     */
    final int getFolderItemCount() {
        int itemCount = 0;
        boolean hasCurrent;
        String fullPath = null;
        while (true) {
            try {
                hasCurrent = moveNext();
                if (!hasCurrent) {
                    break;
                }
            } catch (RuntimeException e) {
                if (errorHandler == null) {
                    throw e;
                }
                errorHandler.invokeAndRemoveItem(expFactory(2, e), null);
                break;
            }
            if (currentEntry == null) {
                continue;
            }
            if (currentEntry.getIndex() == 2) {
                fullPath = currentEntry.getText();
            }
            if ((currentEntry.getIndex() == 1) &&
                (fullPath != null) &&
                StringHelper.startsWith(currentEntry.getText(), fullPath)) {
                itemCount += ((!StringHelper.startsWith(currentEntry.getText(), 
                                        StringDecoder.decode(new byte[] {}), 
                                        (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                        && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5))
                    && (!StringHelper.startsWith(currentEntry.getText(), 
                            StringDecoder.decode(new byte[] {}), (short) 5)))
                    ? 1 : readFolderIndex(((ZipTextIndexEntry) currentEntry).getStartOffset());
            }
        }
        return itemCount;
    }
    
    /**
     * Advances to an item entry of the folder, indexing the folder's root entries on the way.
     *
     * @param folder The folder to look for.
     * @param index  The number of matching item entries to pass, or -1 to stop at the first one.
     * @return *TRUE* if a matching entry is found; *FALSE* otherwise.
     */
    final boolean seekFolder(OlmFolder folder, int index) {
        boolean hasCurrent;
        while (true) {
            try {
                hasCurrent = moveNext();
                if (!hasCurrent) {
                    break;
                }
            } catch (RuntimeException e) {
                if (errorHandler == null) {
                    throw e;
                }
                errorHandler.invokeAndRemoveItem(expFactory(1, e), null);
                hasCurrent = false;
                break;
            }
            if (currentEntry.getIndex() == 0) {
                if ((folder != null) &&
                    StringHelper.contains(currentEntry.getText(), folder.getFullPath())) {
                    entryIndex.addEntry(currentEntry.getText(), ((ZipTextIndexEntry) currentEntry));
                }
            }
            if (currentEntry.getIndex() == 1) {
                String accountEntryInfo = currentEntry.getText();
                int startIndex = StringHelper.lastIndexOf(
                    accountEntryInfo, "/", (short) 3);
                String containingFolderName = StringHelper.substring(accountEntryInfo, 0, (startIndex + 1));
                if ((folder != null) &&
                    StringHelper.areEqual(containingFolderName, folder.getFullPath())) {
                    if ((index != -1)) {
                        folderIndex += 1;
                        if (folderIndex < index) {
                            continue;
                        }
                    }
                    hasCurrent = true;
                    break;
                }
            }
        }
        return hasCurrent;
    }
    
    /**
     * Marks the traversal as not started, so the next read starts from the first entry.
     */
    final void reset() {
        zipFormat.setHasMore(false);
    }
    
    // Private Methods
    
    /**
     * Opens the .olm stream for reading.
     */
    private void open(Stream stream, TraversalExceptionsCallback callback) {
        // Initialize stream properties
        reader = new LittleEndianReader(stream);
        if (callback != null) {
            errorHandler = new InvokingExceptionCollector(callback);
            try {
                readEndOfCentralDirectory();
            } catch (RuntimeException e) {
                errorHandler.report(new TraversalAsposeException(
                    StringDecoder.decode(new byte[] {}), 0, 2, e));
            }
        } else {
            try {
                readEndOfCentralDirectory();
            } catch (FormatException formatException) {
                zipFormat.setZip64Mode(true);
            }
        }
        
        reset();
        folderIndex = -1;
    }
    
    /**
     * Classifies an entry by its path.
     *
     * @param path A {@link String} representing the Zip Entry Name.
     * @return A {@link int} representing the category of the file path.
     */
    private int getCategoryFromPath(String path) {
        if (StringHelper.endsWith(path, folderMarker)) {
            lastFolderPath = path;
            return 3;
        } else if (StringHelper.endsWith(path, contentMarker)) {
            lastRootPath = path;
            return 3;
        } else if ((lastRootPath != null) && StringHelper.startsWith(path, lastRootPath)) {
            return 0;
        } else if ((lastFolderPath != null) &&
            StringHelper.startsWith(path, lastFolderPath) &&
            StringHelper.endsWith(path, StringDecoder.decode(
                new byte[] {}))) {
            return 1;
        } else if (StringHelper.endsWith(path, StringDecoder.decode(
            new byte[] {}))
            || StringHelper.endsWith(path, StringDecoder.decode(
                new byte[] {}))
            || StringHelper.endsWith(path, StringDecoder.decode(
                new byte[] {}))
        || StringHelper.endsWith(path, StringDecoder.decode(
            new byte[] {}))) {
            return 1;
        } else if (StringHelper.endsWith(path, StringDecoder.decode(
            new byte[] {}))) {
            return 4;
        } else if (StringHelper.endsWith(path, "/")) {
            return 2;
        }
        return 5;
    }
    
    /**
     * Inserts a folder to the folder list.
     *
     * @param folders      The list of folders.
     * @param folderToAdd  A {@link OlmFolder} to add to the list of folders.
     * @param currentDepth An {@link int} value representing the current depth.
     */
    private void insertFolder(
        List<OlmFolder> folders, OlmFolder folderToAdd, int currentDepth) {
        if (folderToAdd.getDepth() == currentDepth) {
            boolean isMatch = false;
            for (OlmFolder folder : folders) {
                if (!StringHelper.areEqual(folderToAdd.getFullPath(), folder.getFullPath())) {
                    continue;
                }
                if (folderToAdd.getMessageCount() != folder.getMessageCount()) {
                    folder.addMessages(folderToAdd.getMessageCount());
                }
                isMatch = true;
                break;
            }
            if (!isMatch) {
                folders.addItem(folderToAdd);
            }
            return;
        }
        for (OlmFolder folder : folders) {
            if (StringHelper.startsWith(folderToAdd.getFullPath(), folder.getFullPath())) {
                insertFolder(folder.getSubFolderList(), folderToAdd, (currentDepth + 1));
            }
        }
    }
    
    /**
     * Reads and compiles a set of Text Index Entries.
     *
     * @param nameSet A {@link IGenericList<T>} of names must have exact name of the entries.
     * @return A compiled {@link EntryIndex} for the specified name set.
     */
    final EntryIndex readAllEntries(IGenericList<String> nameSet) {
        final long oldposition = reader.getBaseStream().getPosition();
        EntryIndex result = new EntryIndex();
        
        reader.getBaseStream().seek(zipFormat.getDataStart(), 0);
        
        while ((result.getCount() < nameSet.size()) && (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength()) &&
            ((zipFormat.getDataEnd() == 0) || (reader.getBaseStream().getPosition() != zipFormat.getDataEnd()))) {
            try {
                // Read the next header
                buffer = reader.readBytes(zipFormat.getHeaderLength());
                int signature = BitConverter.toInt32(buffer, 0);
                long startOffset = 0;
                if (signature != zipFormat.getSignature()) {
                    if (this.errorHandler == null) {
                        reportInvalidData(
                            StringDecoder.decode(
                                new byte[] 
                                {}),
                            signature,
                            StringDecoder.decode(new byte[] 
                                {}));
                    }
                }
                if (zipFormat.getZip64Mode()) {
                    startOffset = reader.getBaseStream().getPosition() - 30;
                }
                
                short nameLength = BitConverter.toInt16(buffer, zipFormat.getNameOffset());
                byte[] zipEntryNameBytes = reader.readBytes(nameLength);
                String zipEntryName = TextEncoding.getInstance().getString(zipEntryNameBytes);
                buffer = reader.readBytes(zipFormat.getSizeOffset());
                long length = zipFormat.getZip64Mode()
                    ? BitConverter.toInt64(buffer, 4)
                        : BitConverter.toInt64(buffer, 12);
                if (zipFormat.getZip64Mode()) {
                    reader.readBytes(checkedLength(length));
                } else {
                    startOffset = BitConverter.toInt64(buffer, 20);
                }
                
                if (nameSet.containsItem(zipEntryName)) {
                    result.addEntry(zipEntryName,
                        new ZipTextIndexEntry(zipEntryName, getCategoryFromPath(zipEntryName), startOffset, length));
                }
            } catch (RuntimeException e) {
                if ((this.errorHandler == null) ||
                    (!scanForSignature(reader.getBaseStream().getPosition(), zipFormat.getSignature()))) {
                    throw e;
                }
                this.errorHandler.invokeAndRemoveItem(expFactory(0, e), null);
            }
        }
        reader.getBaseStream().seek(oldposition, 0);
        return result;
    }
    
    /**
     * Advances to the next entry in the traversal.
     *
     * @return *TRUE* If there are more entries to read; *FALSE* otherwise.
     * @throws RuntimeException Any exception (if no error handler has been set).
     */
    private boolean moveNext() {
        while (true) {
            // If we haven't been here before,
            // then we need to position ourself at the first entry
            if (!zipFormat.getHasMore()) {
                reader.getBaseStream().seek(zipFormat.getDataStart(), 0);
                // Reset the path classification state
                lastRootPath = null;
                lastFolderPath = null;
                folderIndex = -1;
            }
            
            // Read entries until the end of the stream or of the entry data is reached
            if ((reader.getBaseStream().getPosition() != reader.getBaseStream().getLength()) &&
                (zipFormat.getDataEnd() == 0 || reader.getBaseStream().getPosition() != zipFormat.getDataEnd())) {
                try {
                    // Read the next header
                    buffer = reader.readBytes(zipFormat.getHeaderLength());
                    int signature = BitConverter.toInt32(buffer, 0);
                    long startOffset = 0;
                    
                    if (signature != zipFormat.getSignature()) {
                        if (this.errorHandler == null) {
                            reportInvalidData(
                                StringDecoder.decode(
                                    new byte[] {}),
                                signature,
                                StringDecoder.decode(new byte[] {}));
                        }
                    }
                    
                    if (zipFormat.getZip64Mode()) {
                        startOffset = reader.getBaseStream().getPosition() - 30;
                    }
                    
                    short nameLength = BitConverter.toInt16(
                        buffer, zipFormat.getNameOffset());
                    byte[] zipEntryNameBytes = reader.readBytes(nameLength);
                    String zipEntryName = TextEncoding.getInstance().getString(
                        zipEntryNameBytes);
                    buffer = reader.readBytes(zipFormat.getSizeOffset());
                    long length = zipFormat.getZip64Mode()
                        ? BitConverter.toInt64(buffer, 4)
                            : BitConverter.toInt64(buffer, 12);
                    
                    if (zipFormat.getZip64Mode()) {
                        reader.readBytes(checkedLength(length));
                    } else {
                        startOffset = BitConverter.toInt64(buffer, 20);
                    }
                    
                    currentEntry = new ZipTextIndexEntry(zipEntryName, getCategoryFromPath(zipEntryName), startOffset,
                        length);
                    
                } catch (RuntimeException e) {
                    if ((this.errorHandler == null) ||
                        (!scanForSignature(reader.getBaseStream().getPosition(), zipFormat.getSignature()))) {
                        throw e;
                    }
                    this.errorHandler.invokeAndRemoveItem(expFactory(1, e), null);
                    continue;
                }
                
                zipFormat.setHasMore(true);
            } else {
                zipFormat.setHasMore(false);
                
                entryIndex.clear();
                folderIndex = -1;
            }
            
            break;
        }
        return zipFormat.getHasMore();
    }
    
    /**
     * Gets a {@link DataException} from the current position in the .olm.
     *
     * @param isCollectingIndex If is collecting index.
     * @param errorIndex        Gets the error index.
     * @return A {@link DataException}.
     */
    private DataException getDataException(boolean isCollectingIndex, int errorIndex) {
        DataException result = null;
        int signature = BitConverter.toInt32(buffer, 0);
        long startOffset = 0;
        long length = 0;
        if (signature != 0x04034B50) {
            if (this.errorHandler == null) {
                reportInvalidData(
                    StringDecoder.decode(new byte[] {}),
                    signature,
                    StringDecoder.decode(new byte[] {}));
            }
        }
        
        startOffset = reader.getBaseStream().getPosition() - 30;
        short nameLength = BitConverter.toInt16(buffer, 26);
        byte[] zipEntryNameBytes = reader.readBytes(nameLength);
        String zipEntryName = TextEncoding.getInstance().getString(zipEntryNameBytes);
        buffer = reader.readBytes(20);
        length = BitConverter.toInt64(buffer, 4);
        if (!isCollectingIndex && length == 0) {
            return null;
        }
        
        // Read the data, and create an entry
        byte[] returnBuffer = reader.readBytes(checkedLength(length));
        // Create a data entry with the content,
        // and the correct category for the file path.
        result = new DataException(zipEntryName, returnBuffer, getCategoryFromPath(zipEntryName));
        return result;
    }
    
    /**
     * Checks that a data length fits in the rest of the stream.
     *
     * @param length The length read from the entry header.
     * @return The length as an {@link int}.
     * @throws InvalidOperationException The length is negative or exceeds the remaining stream data.
     */
    private int checkedLength(long length) {
        Stream stream = reader.getBaseStream();
        if (length < 0 || length > Integer.MAX_VALUE
            || length > stream.getLength() - stream.getPosition()) {
            throw new InvalidOperationException();
        }
        return (int) length;
    }
    
    /**
     * Reports the invalid data encountered.
     *
     * @param errorMessage A string value containing the error message.
     * @param signature    The signature of the zip Header.
     * @param positionMsg  A string value with further details.
     * @throws AsposeInvalidDataException if the data is not accepted by the exception.
     */
    private void reportInvalidData(String errorMessage, int signature, String positionMsg) {
        AsposeInvalidDataException badHeader = new AsposeInvalidDataException(errorMessage);
        badHeader.setDetail(positionMsg);
        if (!badHeader.tryAddData(StringDecoder.decode(new byte[] 
            {}),
            StringHelper.format(
                StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(signature)}))) {
            throw badHeader;
        }
    }
    
    /**
     * Scans the stream for a specific signature.
     *
     * @param startPosition An {@link long} value representing the stream start position.
     * @param signature     An {@link int} value representing the signature.
     * @return A boolean value containing the result. if found, return <em>True</em>; otherwise, return <em>False</em>.
     */
    private boolean scanForSignature(long startPosition, int signature) {
        long position = startPosition;
        int chunkSize = 100000;
        int matchIndex = 0;
        
        // Grab Signature Bytes
        byte[] signatureBytes = BitConverter.getBytesInt32(signature);
        
        // Read until we find it (and return true),
        // or hit end-of-stream (and return false).
        while (true) {
            if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) {
                // Return to start position
                reader.getBaseStream().seek(startPosition, 0);
                return false;
            }
            
            buffer = reader.readBytes(chunkSize);
            for (byte bite : buffer) {
                if (bite == signatureBytes[0]) {
                    matchIndex = 0;
                }
                if (bite == signatureBytes[matchIndex]) {
                    matchIndex += 1;
                    if (matchIndex == signatureBytes.length) {
                        // Return to matched position
                        reader.getBaseStream().seek(position, 0);
                        return true;
                    }
                }
                position += 1;
                if (position == zipFormat.getDataEnd()) {
                    // Return to start position
                    reader.getBaseStream().seek(startPosition, 0);
                    return false;
                }
            }
        }
    }
    
    /**
     * Parses the data in the EOCD record.
     */
    private void readEndOfCentralDirectory() {
        // Skip trailing line breaks at the end of the stream
        seekToLastNonNewline();
        reader.getBaseStream().seek(-42L, 1);
        
        // Read the Zip64 locator and the end of central directory record (42 bytes)
        buffer = reader.readBytes(42);
        if (BitConverter.toInt32(buffer, 0) != 0x07064B50) {
            if (errorHandler == null) {
                throw new FormatException();
            }
            errorHandler.invokeAndRemoveItem(createFormatException(), null);
            zipFormat.setZip64Mode(true);
        }
        
        if (BitConverter.toInt32(buffer, 20) != 0x06054B50) {
            if (errorHandler == null) {
                throw new FormatException();
            }
            errorHandler.invokeAndRemoveItem(createFormatException(), null);
            zipFormat.setZip64Mode(true);
        }
        
        zipFormat.setEndOffset(BitConverter.toInt64(buffer, 8));
        
        // Read Zip64 EOCD
        reader.getBaseStream().seek(zipFormat.getEndOffset(), 0);
        
        buffer = reader.readBytes(56);
        if (BitConverter.toInt32(buffer, 0) != 0x06064B50) {
            if (errorHandler == null) {
                throw new FormatException();
            }
            errorHandler.invokeAndRemoveItem(createFormatException(), null);
            zipFormat.setZip64Mode(true);
        }
        
        entryCount = BitConverter.toInt32(buffer, 24);
        zipFormat.setStartOffset(BitConverter.toInt64(buffer, 48));
    }
    
    /**
     * Creates an ASE exception for invalid file data.
     *
     * @param wrappedException The reason the error occurred.
     * @param errorType        An {@link int} value representing the error type.
     * @return A {@link TraversalAsposeException}.
     */
    final TraversalAsposeException expFactory(int errorType, Exception wrappedException) {
        String errorMessage = StringHelper.format(
            StringDecoder.decode(new byte[] {}),
            new Object[] {describeType(errorType)});
        return new TraversalAsposeException(errorMessage, mapCategoryType(errorType), 1, wrappedException);
    }
    
    /**
     * Creates an ASE exception for an invalid stream format.
     *
     * @return A {@link TraversalAsposeException}.
     */
    private TraversalAsposeException createFormatException() {
        String errorMessage = StringDecoder.decode(
            new byte[] {});
        return new TraversalAsposeException(errorMessage, 0, 3);
    }
    
    /**
     * Positions the stream just after the last byte that is not a line break.
     */
    private void seekToLastNonNewline() {
        long offset = 0L;
        byte lastByte;
        do {
            offset -= 1L;
            reader.getBaseStream().seek(offset, 2);
            lastByte = reader.readByte();
        } while (((lastByte & 0xff) == 10) || ((lastByte & 0xff) == 13));
    }
    
    /**
     * Maps an error type to the category passed to {@link TraversalAsposeException}.
     *
     * @param type An integer value representing the error type.
     * @return A {@link int} value containing the mapped category.
     */
    private int mapCategoryType(int type) {
        switch (type) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 1;
            case 5:
                return 0;
            default:
                return 0;
        }
    }
    
    /**
     * Describes the content type for Exception purposes.
     *
     * @param type The item type being read.
     * @return A string value containing an item type description.
     */
    private String describeType(int type) {
        switch (type) {
            case 0:
                return StringDecoder.decode(new byte[] {});
            case 1:
                return StringDecoder.decode(new byte[] {});
            case 2:
                return StringDecoder.decode(new byte[] {});
            case 3:
                return StringDecoder.decode(new byte[] {});
            case 5:
                return StringDecoder.decode(new byte[] {});
            default:
                return StringDecoder.decode(new byte[] {});
        }
    }
    
    /**
     * Releases all resources used by this Disposable implementation.
     */
    @Override
    public final void dispose() {
        releaseStream(true);
    }
    
    /**
     * Releases the stream.
     *
     * @param managed A boolean value which indicates if managed or unmanaged resources must be disposed.
     */
    private void releaseStream(boolean managed) {
        if (managed && reader != null) {
            reader.close();
        }
        reader = null;
    }
    
    /**
     * Indexed offset lookups by entry name, with handling for duplicate records.
     */
    static class EntryIndex {
        // Lookup collection for specified full name, i.e the dictionary key.
        private Dictionary<String, ZipTextIndexEntry> entries;
        
        /**
         * Creates a new instance of EntryIndex.
         */
        EntryIndex(){
            entries = new Dictionary<String, ZipTextIndexEntry>();
        }
        
        /**
         * Gets the text index entry corresponding to the specified full name.
         *
         * @param fullName The full name of the entry.
         * @return A {@link ZipTextIndexEntry} that indexes the requested entry.
         * Returns {@code null} if no match is found.
         */
        public final ZipTextIndexEntry getEntry(String fullName) {
            return entries.containsKey(fullName)
                ? entries.get_Item(fullName)
                    : null;
        }
        
        /**
         * Adds the entry to the index.
         * Includes duplicate detection and handling.
         *
         * @param fullName  The full name of the entry.
         * @param addEntry  The entry to be added.
         */
        public final void addEntry(String fullName, ZipTextIndexEntry addEntry) {
            if (!entries.containsKey(fullName)) {
                entries.addItem(fullName, addEntry);
            }
            
            // Increment state for entries at the same offset,
            // otherwise replace with the newer entry.
            if (addEntry.getStartOffset() == entries.get_Item(fullName).getStartOffset()) {
                entries.get_Item(fullName).setState(entries.get_Item(fullName).getState() + 1);
            } else {
                entries.set_Item(fullName, addEntry);
            }
        }
        
        /**
         * Gets the number of entries being tracked.
         *
         * @return An {@link int} value representing the total number of entries.
         */
        public final int getCount() {
            return entries.size();
        }
        
        /**
         * Removes all items from the index.
         */
        public final void clear() {
            entries.clear();
        }
    }
}
