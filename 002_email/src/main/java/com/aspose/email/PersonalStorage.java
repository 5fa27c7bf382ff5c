/*
 * Opens, creates, edits, merges, splits and copies personal storage files through one
 * MapiStoreReader session per instance. The factory methods (fromFile, fromStream, create) all end
 * in the private constructor, which reads the MessageStore, gives the session the store's record
 * key and builds the root FolderInfo; the load methods instead fill an instance made with a
 * traversal callback and report failures through it. Every editing method checks the store version
 * or format, changes data through the session, and then calls finishWrite. Merging, splitting and
 * cloning open or create other PersonalStorage instances, reach into their package-private
 * session, and re-raise each copied item through the single-handler ItemMoved event. dispose
 * releases the session and clears all three state fields.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.common.EntryIdCodec;
import com.aspose.email.internal.b.ObjectDisposer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.BlockMemoryStream;
import com.aspose.email.internal.files.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.KeyNotFoundException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 This class holds the contents of PST or OST file. It gives access to folders, mail messages, contacts, calendar events, journal entries etc.
*/
public class PersonalStorage implements IDisposable, Closeable {
    /**
     * Built from the session on open or load. Its record key is passed back to the session and is
     * combined with node ids in buildHeader calls to form full entry ids. It is null after
     * dispose.
     */
    private MessageStore store;
    /**
     * The top folder of the store. Its packed node id is the value that deleteItem,
     * getParentFolder and moveItem compare against to refuse operations on the root.
     */
    private FolderInfo rootFolder;
    /**
     * Only loadFromStream reads this field. Every factory path builds its MapiStoreReader without
     * a callback, or with a different reader constructor.
     */
    private TraversalExceptionsCallback callback;

    /**
     * Package-private so that other instances can use it directly: split targets, clones and merge
     * sources call copyProperties or finishWrite on it, and the OutputStream overloads set
     * reader.getStream().outputStream. It is null after dispose, so any getter that delegates to
     * it would then throw NullPointerException.
     */
    MapiStoreReader session;

    /**
     Creates an empty storage object whose later loading reports traversal problems to the specified callback.

     @param callback Receives the exceptions raised while the storage is traversed.
    */
    public PersonalStorage(TraversalExceptionsCallback callback) {
        // Only the callback is stored. session, store and rootFolder stay null until load
        // succeeds, so getFormat, canWrite and similar getters must not be called before that.
        this.callback = callback;
    }

    /**
     Returns the access to top level folder (so called Root Folder).
    */
    public final FolderInfo getRootFolder() {
        // Returns null before a successful load and after dispose.
        return this.rootFolder;
    }

    /**
     Returns information about storage object.
    */
    public final MessageStore getStore() {
        return this.store;
    }

    /**
     Returns the format of item store.
    */
    public final int getFormat() {
        // The store kind comes from the session. convertTo compares it with 0 and 1, and
        // createPredefinedFolder supports only kind 0.
        return this.session.getStoreKind();
    }

    /**
     Returns true if the item store can be edited.
    */
    public final boolean canWrite() {
        // The result is the session's isUnicodeStore value, not the writable flag the storage was
        // opened with. createPredefinedFolder refuses to run when this is false.
        return this.session.isUnicodeStore();
    }

    /**
     Returns true if the format of item store is Unicode.
    */
    public final boolean isUnicode() {
        // True only when the session's store version is exactly 0. deleteItem, moveItem,
        // changeMessage and createPredefinedFolder reject version 1 separately.
        return (this.session.getStoreVersion() == 0);
    }
	
	/**
     Loads data from file.
     
     @param fileName File name.
    */
	public static PersonalStorage fromFile(String fileName){
		// This single-argument form always opens the file for read/write.
		return fromFile(fileName, true);
	}

    /**
     Loads data from file.
     
     @param fileName File name.
     @param writable If set to 'true' then data is loaded for read/write and can be modified.
    */
    public static PersonalStorage fromFile(String fileName, boolean writable)
    {
        // A null or empty name is rejected before any file handle is opened, so there is nothing
        // to clean up.
        if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FileStream fileStream = null;
        try
        {
            // The two branches differ only in the last FileStream argument, which writable
            // selects. The same flag is passed on to openStream.
            if (writable)
                fileStream = new FileStream(fileName, 3, 3);
            else
                fileStream = new FileStream(fileName, 3, 1);
            // On success the returned storage owns fileStream through its session. The stream is
            // not closed here.
            return PersonalStorage.openStream(fileStream, writable);
        }
        catch (RuntimeException e)
        {
            // Only a RuntimeException reaches this point. The stream is disposed so that the file
            // handle is not held after a failed open, and the original exception is rethrown
            // unchanged.
            if (fileStream != null)
                fileStream.dispose();
            throw e;
        }
    }
	
	/**
     Loads file using specified settings.
     
     @param fileName  File name.
     @param loadOptions  Load options.
    */
	public static PersonalStorage fromFile(String fileName, PersonalStorageLoadOptions loadOptions) {
        // The file stream is created inside this method and has no other owner, so asking to leave
        // it open is rejected.
        if (loadOptions.getLeaveStreamOpen())
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        // The file is opened with only the writable option. The options' source object is applied
        // afterwards through applySettings, and its leave-open setting is not used.
        PersonalStorage result = PersonalStorage.fromFile(fileName, loadOptions.getWritable());
        result.applySettings(loadOptions.getSource());
        return result;
	}

    /**
     Loads data from stream.
    */
    public static PersonalStorage fromStream(InputStream inputStream, boolean writable)
    {
		// The Java stream is wrapped and opened with default options plus the given writable flag.
		return PersonalStorage.openStream(Stream.fromJava(inputStream), writable);
    }

    public static PersonalStorage fromStream(Stream stream, boolean writable)
    {
        return openStream(stream, writable);
    }

    /**
     * Builds fresh load options in which only writable is set, so leaveStreamOpen and the source
     * object keep their defaults.
     */
    static PersonalStorage openStream(Stream stream, boolean writable)
    {
        PersonalStorageLoadOptions loadOptions = new PersonalStorageLoadOptions();
        loadOptions.setWritable(writable);
        return openStreamWithOptions(stream, loadOptions);
    }
	
	/**
     Loads data from file.
     
     @param fileName  File name.
     @return Return 'true' in case of success. Otherwise 'false'.
    */
	public final boolean load(String fileName) {
        // Unlike fromFile, this fills an existing instance and reports traversal problems through
        // the constructor's callback rather than by throwing.
        if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FileStream fileStream = null;
        try
        {
            // The read-only access argument is always used here, whatever the store allows.
            fileStream = new FileStream(fileName, 3, 1);
            // A false result leaves fileStream open and owned by the new session. Only a
            // RuntimeException reaches the dispose call below.
            return loadFromStream(fileStream);
        }
        catch (RuntimeException e)
        {
            if (fileStream != null)
                fileStream.dispose();

            throw e;
        }
	}
	
	/**
     Loads from stream.
    */
	public final boolean load(InputStream inputStream) {
        // The Java stream is wrapped and handed to loadFromStream, so the same callback rules
        // apply.
        return loadFromStream(Stream.fromJava(inputStream));
	}

    public final boolean load(Stream stream)
    {
        return loadFromStream(stream);
    }

    /**
     * Shared by every factory path. An exception from MessageStore or FolderInfo propagates to the
     * factory, which then cleans up its stream.
     */
    private PersonalStorage(MapiStoreReader doer)
    {
        this.session = doer;
        this.store = new MessageStore(doer);
        // The record key must be set on the session before the root FolderInfo is built and before
        // any later folder or message lookup.
        this.session.setStoreKey(this.store.getRecordKey());

        // When the store carries no root folder entry id, the fixed id 290 is used. Otherwise the
        // id is the trailing UInt32 of that entry id.
        long rootId = this.store.getRootFolderEntryId() == null ? 290L : MapiPropertyUtils.readTrailerUInt32(this.store.getRootFolderEntryId());
        this.rootFolder = new FolderInfo(new PackedValue(rootId), session);
    }

    /**
     * Returns true when the store and root folder were read. Returns false when the callback was
     * raised or construction failed. Only a null stream throws.
     */
    boolean loadFromStream(Stream stream) {
        if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Usage is recorded only when a license is active, before any data is read.
        if (LicenseValidator2.isLicensed())
            Metered.recordUsage();

        // The session is read-only (first false) and does not leave the stream open (second
        // false). It receives this instance's callback.
        this.session = new MapiStoreReader(stream, false, false, this.callback);
        // checkStage may hand back a pending exception for stage 0/3. It is sent to the callback
        // with no item id.
        TraversalAsposeException aspEx = this.session.getCallback().checkStage(0, 3);
        if (aspEx != null)
            this.session.getCallback().invokeFor(aspEx, null);

        // Once the callback reports a raised state, invokeFirst is called with a null id and
        // loading stops before store and rootFolder are touched.
        if (this.session.getCallback().isRaised())
        {
            this.session.getCallback().invokeFirst((PackedValue)null);
            return false;
        }

        // stage reported on failure: 3 while the message store is opened, 4 while the root folder is read
		int stage = 3;

        try
        {
            this.store = new MessageStore(this.session);
            this.session.setStoreKey(this.store.getRecordKey());
            // The callback's payload is set to the record key so that later reports through it
            // carry this store's key.
            this.session.getCallback().setPayload(this.store.getRecordKey());

			// From here on, a failure is reported as a root-folder-read failure instead of a
			// store-open failure.
			stage = 4;
        
            long rootId = this.store.getRootFolderEntryId() == null ? 290L : MapiPropertyUtils.readTrailerUInt32(this.store.getRootFolderEntryId());
            // The three-argument FolderInfo constructor is used with false here, while the private
            // constructor uses the two-argument form.
            this.rootFolder = new FolderInfo(new PackedValue(rootId), this.session, false);
        }
        catch (RuntimeException ex)
        {
            // A failure is wrapped with the caught exception as its cause and sent to the callback
            // instead of being thrown. For example, if MessageStore throws, stage is still 3 and
            // store keeps its earlier value.
            TraversalFailureKind kind = new TraversalFailureKind(0, 2, stage);
            aspEx = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);
            this.session.getCallback().invokeFor(aspEx, null);
            return false;
        }
        // True means both store and rootFolder now refer to the newly read session.
        return true;
    }

    /**
     Loads data from stream using specified settings.
     
     @param inputStream  Input stream.
     @param loadOptions  Load options.
    */
	public static PersonalStorage fromStream(InputStream inputStream, PersonalStorageLoadOptions loadOptions) {
		return PersonalStorage.openStreamWithOptions(Stream.fromJava(inputStream), loadOptions);
	}

    public static PersonalStorage fromStream(Stream stream, PersonalStorageLoadOptions loadOptions)
    {
        return openStreamWithOptions(stream, loadOptions);
    }

    static PersonalStorage openStreamWithOptions(Stream stream, PersonalStorageLoadOptions loadOptions)
    {
        // A null stream is rejected before licensing is checked or a reader is built.
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (LicenseValidator2.isLicensed())
            Metered.recordUsage();

        // On this path the reader gets writable and leave-open from the options and no callback,
        // so traversal problems are not routed to a callback.
        PersonalStorage result = new PersonalStorage(new MapiStoreReader(stream, loadOptions.getWritable(),
                loadOptions.getLeaveStreamOpen(), null));
        // The options' source object is applied only after the store and root folder were read
        // successfully.
        result.applySettings(loadOptions.getSource());
        return result;
    }

    private void applySettings(Object settings) {
		// The settings object is passed unchanged to the session's writeItem. A null source from
		// default options is forwarded as null.
		session.writeItem(settings);
	}

    final int getEncryptionKind() {
        // Returns the session's flags value. splitInto treats values 0 and 1 as encryption kinds
        // when it checks the size limit.
        return session.getFlags();
    }

    /**
     Loads data from stream.
    */
    public static PersonalStorage fromStream(InputStream inputStream)
    {
		// The overloads without a flag open the stream for read/write, as openWritableStream
		// shows.
		return PersonalStorage.openWritableStream(Stream.fromJava(inputStream));
    }

    public static PersonalStorage fromStream(Stream stream)
    {
        return openWritableStream(stream);
    }

    /**
     * Also used by mergeStream, so merge sources given as streams are opened writable, while file
     * sources are opened read-only.
     */
    static PersonalStorage openWritableStream(Stream stream)
    {
        return openStream(stream, true);
    }

    /**
     Creates a new PST/OST file with the specified pathname.


     @param fileName  PST/OST file pathname.
     @param shareMode  Storage version.
     @return  PersonalStorage object.
    */
    public static PersonalStorage create(String fileName, int shareMode)
    {
        // shareMode 1 is refused before the name is checked or a file is created.
        if (shareMode == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The FileStream is opened with creation arguments 1 and 3. The new storage then owns it
        // when creation succeeds.
        FileStream fs = new FileStream(fileName, 1, 3);
        try
        {
            return create(fs, shareMode);
        }
        catch (RuntimeException e)
        {
            // On this path create passes leaveOpen false, so the failed creation has already
            // closed fs. The partly written file can then be deleted before the exception is
            // rethrown.
            if (FileHelper.exists(fileName))
                FileHelper.delete(fileName);

            throw e;
        }
    }


    /**
     Creates a new PST/OST file on the stream.


     @param stream PST/OST input stream.
     @param shareMode Storage version.
     @return PersonalStorage object.
    */
    public static PersonalStorage create(Stream stream, int shareMode)
    {
        return createOnStreamWithLeave(stream, shareMode, false);
	}

	/**
     Creates a new PST/OST file on the input stream.
     
     @param stream PST/OST input stream.
     @param shareMode Storage version.
     @param leaveOpen The flag indicates leave stream open.
     @return PersonalStorage object.
    */
    public static PersonalStorage create(Stream stream, int shareMode, boolean leaveOpen) {
        return createOnStreamWithLeave(stream, shareMode, leaveOpen);
    }

    /**
     * Package-level shortcut that never leaves the stream open. cloneToMemory uses it.
     */
    static PersonalStorage createOnStream(Stream stream, int shareMode)
    {
        return createOnStreamWithLeave(stream, shareMode, false);
    }

    /**
     * Uses the three-argument MapiStoreReader constructor, which builds a new store on the stream
     * instead of reading one.
     */
    static PersonalStorage createOnStreamWithLeave(Stream stream, int shareMode, boolean leaveOpen)
    {
        if (shareMode == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        try
        {
            // If this constructor or the store and root folder reads throw, the catch below
            // decides whether the stream is closed.
            PersonalStorage result = new PersonalStorage(new MapiStoreReader(stream, shareMode, leaveOpen));

            // Usage is recorded only after creation succeeded, unlike the load paths, which record
            // it first.
            if (LicenseValidator2.isLicensed())
                Metered.recordUsage();

            return result;
        }
        catch (RuntimeException e)
        {
            // The caller's stream is closed on failure only when it did not ask to keep it open.
            // The exception is always rethrown.
            if (!leaveOpen)
            {
                stream.close();
            }
            throw e;
        }
    }

    /**
     * The storage is built in a fresh MemoryStream. The caller's OutputStream is then attached to
     * the reader's stream object through its outputStream field.
     */
    public static PersonalStorage create(OutputStream stream, int shareMode) {
        PersonalStorage result = create(new MemoryStream(), shareMode);
        // This field is also set on the clone in saveAs(OutputStream).
        result.session.reader.getStream().outputStream = stream;
        return result;
    }

    public static PersonalStorage create(OutputStream stream, int shareMode, boolean leaveOpen) {
        PersonalStorage result = create(new MemoryStream(), shareMode, leaveOpen);
        result.session.reader.getStream().outputStream = stream;
        return result;
    }

    /**
     * Note the argument order: blockSize comes before shareMode. It sets the chunk size of the
     * BlockMemoryStream that holds the new storage.
     */
    public static PersonalStorage create(OutputStream stream, int blockSize, int shareMode) {
        PersonalStorage result = create(new BlockMemoryStream(blockSize), shareMode);
        result.session.reader.getStream().outputStream = stream;
        return result;
    }

    /**
     Saves persistent storage to file with specified path.
     If the specified file exists, the save operation will overwrite it
     @param fileName The save file path.
     @param format The file format.
     @see MapiStorageFormat
    */
    public final void saveAs(String fileName, int format) {
        // The target is opened with mode 2. Per the Javadoc above, an existing file is
        // overwritten.
        FileStream newFile = FileHelper.open(fileName, 2);
        // The file stream is disposed in finally, whether or not the conversion throws.
        try {
            this.saveConverted(newFile, format);
        } finally {
            if (newFile != null) {
                newFile.dispose();
            }
        }
    }

    /**
     Saves this {@link PersonalStorage} object to OutputStream.

     @param output The output stream.
     @param format The file format.
     @see MapiStorageFormat
    */
    public final void saveAs(OutputStream output, int format) {
        // The original storage is never converted. Its whole content is copied to a temporary
        // stream, and only the reopened copy is converted.
        ArgumentGuard.requireNonNull(output, StringDecoder.decode(new byte[]{}));
        // The chunk size is 100 * 1024 = 102400 bytes per block.
        BlockMemoryStream tempStream = new BlockMemoryStream(100 * 1024);
        session.writeStream(tempStream);
        // Rewinding to offset 0 from the beginning is required before reopening, because
        // writeStream leaves the position at the end of the copy.
        tempStream.seek(0L, 0);
        // openStream is static. The call only reuses it on the temporary copy, opened writable so
        // that convertTo can write store properties.
        PersonalStorage clone = this.openStream(tempStream, true);
        try {
            // The caller's stream is attached to the clone's reader stream before conversion, and
            // the clone is disposed in finally.
            clone.session.reader.getStream().outputStream = output;
            clone.convertTo(format);
        } finally {
            if (clone != null) {
                clone.dispose();
            }
        }

    }

    /**
     * Like saveAs(OutputStream), but the copy is written straight into newFile and converted in
     * place there.
     */
    void saveConverted(Stream newFile, int format) {
        ArgumentGuard.requireNonNull(newFile, StringDecoder.decode(new byte[]{}));
        // The whole session is written to the target, and the target is then rewound so that
        // openStream reads the copy from its start.
        session.writeStream(newFile);
        newFile.seek(0L, 0);
        PersonalStorage clone = openStream(newFile, true);
        try {
            // convertTo runs on the copy, so this instance's store properties stay unchanged.
            clone.convertTo(format);
        } finally {
            if (clone != null) {
                clone.dispose();
            }
        }
    }

    /**
     Converts the storage to the specified format.
     @param format The file format.
     @see MapiStorageFormat
    */
    public final void convertTo(int format) {
        // A non-Unicode store cannot be converted at all.
        if (!isUnicode()) {
            throw new NotImplementedException();
        }
        // Format 0 to 1 is not supported. Every combination other than 1 to 0, such as converting
        // to the same format, leaves the store untouched.
        if (getFormat() == 0 && format == 1) {
            throw new NotImplementedException();
        }
        // For 1 to 0, the needed entry ids are gathered first: the named folder under the search
        // root, and predefined folders 1 and 2. Each one stays null when it is not found.
        if (getFormat() == 1 && format == 0) {
            byte[] namedFolderEntryId = getNamedFolderEntryId();
            byte[] ipmSentEntryId = null;
            byte[] wasteEntryId = null;
            FolderInfo folder = getPredefinedFolder(1);
            if (folder != null) {
                ipmSentEntryId = folder.getEntryId();
            }
            folder = getPredefinedFolder(2);
            if (folder != null) {
                wasteEntryId = folder.getEntryId();
            }

            // The store is rewritten only when both the named folder and predefined folder 1
            // exist. wasteEntryId may still be null and is stored as it is.
            if (namedFolderEntryId != null && ipmSentEntryId != null) {
                MapiPropertyCollection destProps = new MapiPropertyCollection();
                // Either adds the property or overwrites its data, so the collection holds it in
                // both cases before it is copied into destProps.
                if (store.getDisplayName().length() == 0) {
                    store.getProperties().add(805371935L, new MapiProperty(805371935L, TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{}))));
                } else {
                    store.getProperties().get_Item(805371935L).setData(TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{})));
                }
                // destProps collects only the properties changed in this block, so
                // writeStoreProperties writes just these five tags.
                destProps.add(805371935L, store.getProperties().get_Item(805371935L));
                store.getProperties().add(903872770L, new MapiProperty(903872770L, namedFolderEntryId));
                destProps.add(903872770L, store.getProperties().get_Item(903872770L));
                store.getProperties().add(904069378L, new MapiProperty(904069378L, ipmSentEntryId));
                destProps.add(904069378L, store.getProperties().get_Item(904069378L));
                store.getProperties().add(904003842L, new MapiProperty(904003842L, wasteEntryId));
                destProps.add(904003842L, store.getProperties().get_Item(904003842L));
                // When the property exists and holds a nonzero value, its data is reset to eight
                // zero bytes. A zero value is left alone.
                if (store.getProperties().containsKey(1744764931L)) {
                    if (store.getProperties().get_Item(1744764931L).getLong() != 0) {
                        store.getProperties().get_Item(1744764931L).setData(new byte[8]);
                    }
                }
                destProps.add(1744764931L, store.getProperties().get_Item(1744764931L));

                // The five changed properties are written through the session in one call.
                session.writeStoreProperties(destProps);
            }
        }
    }

    /**
     * Returns null when the named subfolder is not found under the folder built from id 8354.
     */
    private byte[] getNamedFolderEntryId() {
        // The folder entry id is built from the fixed node id 8354 and this store's record key.
        FolderInfo searchRootFolder = getFolderById(MapiPropertyUtils.buildHeader(new PackedValue(8354L),
                this.store.getRecordKey()));
        if (searchRootFolder == null)
            return null;

        // The name is looked up as a direct subfolder of that search folder.
        String namedFolder = StringDecoder.decode(new byte[]{});
        FolderInfo namedFolderInfo = searchRootFolder.getSubFolder(namedFolder);
        return namedFolderInfo != null ? namedFolderInfo.getEntryId() : null;
    }

    /**
     Extracts specified property from item.

     @param entryId Item EntryID.
     @param propertyTag Property Tag code (identifies the property).
     @return Property object of MapiPropertyCollection if property exists otherwise null.
    */
    public final MapiProperty extractProperty(byte[] entryId, long propertyTag) {
        // A null entry id is rejected. Otherwise its trailing UInt32 is the node id the session
        // searches for the property tag.
        if (entryId == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        return this.session.findProperty(MapiPropertyUtils.readTrailerUInt32(entryId), propertyTag);
    }

	/**
     Extracts item from Storage and returns it as MAPI Message object.
     
     @param messageInfo Item to extract.
     @return MAPI Message object.
     @see MessageInfo
     @see MapiMessage
    */
    public final MapiMessage extractMessage(MessageInfo messageInfo) {
        // Two checks run in order: a null messageInfo, then a message without a node id, each with
        // its own exception type.
        ArgumentGuard.requireNonNull(messageInfo, StringDecoder.decode(new byte[]{}));

        if (messageInfo.getMsgNodeId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // The message is read by the packed node id that MessageInfo already holds, without
        // parsing an entry id.
        MapiMessage result = this.session.readMessage(messageInfo.getMsgNodeId().getPacked());

        if (LicenseValidator2.isLicensed())
            Metered.recordUsage();

        return result;
    }

    /**
     Extracts item from Storage and returns it as MAPI Message object.
     
     @param entryId Entry ID of the Item.
     @return MAPI Message object.
     @see MessageInfo
     @see MapiMessage
    */
    public final MapiMessage extractMessage(byte[] entryId) {
        // The node id is the trailing UInt32 of the entry id bytes. Usage is recorded after the
        // read succeeds.
        MapiMessage result = this.session.readMessage(MapiPropertyUtils.readTrailerUInt32(entryId));

        if (LicenseValidator2.isLicensed())
            Metered.recordUsage();

        return result;
    }

    /**
     Extracts item from Storage and returns it as MAPI Message object.
     
     @param entryId Entry ID string of the Item.
     @return MAPI Message object.
     @see MessageInfo
     @see MapiMessage
    */
    public final MapiMessage extractMessage(String entryId) {
        // The string is converted to bytes with EntryIdCodec and handed to the byte-array
        // overload.
        return extractMessage(EntryIdCodec.toBytes(entryId));
    }

	/**
     Delete the specified item.
     
     @param entryId Item EntryID.
     @see MessageInfo
     @see MapiMessage
    */
    public final void deleteItem(String entryId) {
        // Checks run in order: null id, then version 1 store, then the root folder. The parent
        // lookup comes last.
        if (entryId == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (this.session.getStoreVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

        // The string id is reduced to a node id with computeStringChecksum and compared with the
        // root's packed id.
        long id = MapiPropertyUtils.computeStringChecksum(entryId);
        if (id == this.rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // The parent is found by a second conversion of the same string. The parent then deletes
        // the child by its full entry id bytes.
        this.getParentFolder(entryId).deleteChildItem(EntryIdCodec.toBytes(entryId));
    }

	/**
     Saves message content to specified stream in .MSG file format.
     
     @param entryID Entry ID of the Item to save
     @param stream Stream to save to.
    */
    public final void saveMessageToStream(String entryID, OutputStream stream) {
        // The runner hands the action a Stream over the caller's OutputStream. saveMessage then
        // validates and writes through it.
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream messageStream) {
                PersonalStorage.this.saveMessage(entryID, messageStream);
            }
        });
    }

    /**
     * Rejects an empty id and a null stream, then reduces the id with computeStringChecksum and
     * writes the message through the session.
     */
    void saveMessage(java.lang.String itemEntryID, Stream stream) {
        if (StringHelper.isNullOrEmpty(itemEntryID))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        long entryTag = MapiPropertyUtils.computeStringChecksum(itemEntryID);
        this.session.writeMessage(entryTag, stream);
    }

	/**
     Enumerates items in the specified folder.
     
     @param entryID Identifies folder to enumerate.
     @return List of MessageInfo objects.
     @see MessageInfo
    */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryID) {
        // No empty check is made here. The id goes straight to computeStringChecksum, and the
        // enumeration is built by the session.
        long entryTag = MapiPropertyUtils.computeStringChecksum(entryID);
        return this.session.enumerateMessages(new PackedValue(entryTag));
    }

	/**
     Enumerates items in the specified folder starting from specified index.
     
     @param folderEntryID Folder Entry ID.
     @param startIndex The index of the first element in the enumeration.
     @param count Maximum number of elements included in the enumeration.
     @return List of MessageInfo objects.
     @see MessageInfo
    */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String folderEntryID, int startIndex, int count) {
        long folderID = MapiPropertyUtils.computeStringChecksum(folderEntryID);
        // The session is asked for at most count messages starting at startIndex, with a null
        // filter and the fixed mode argument 1.
        return this.session.enumerateMessagesFiltered(new PackedValue(folderID), startIndex, count, null, 1);
    }

	/**
     Saves message content to specified stream in .MSG format without firing the TraversalExceptions callback in case of problems.
     
     @param messageEntryID Message EntryId in string representation.
     @param destination .MSG format output stream.
     @return Result of the save operation.
    */
    public final SaveResult tryToSaveMessage(String messageEntryID, OutputStream destination) {
		// A one-element array carries the result out of the anonymous action, because a captured
		// local must be effectively final.
		SaveResult[] result = new SaveResult[1];
		StreamActionRunner.run(new StreamAction(destination) {
			@Override
			public void execute(Stream messageStream) {
				result[0] = PersonalStorage.this.trySaveMessage(messageEntryID, messageStream);
			}
		});
		
		return result[0];
	}

	SaveResult trySaveMessage(java.lang.String messageEntryID, Stream outStream) {
		if (StringHelper.isNullOrEmpty(messageEntryID))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (outStream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		long nid = MapiPropertyUtils.computeStringChecksum(messageEntryID);
		// Only the low 32 bits are tested. For example, an id of 0x100000000 has low bits 0 and is
		// rejected, while 0x100000001 passes.
		if ((nid & 0xffffffffL) == 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// The session returns a SaveResult describing the outcome instead of firing the traversal
		// callback.
		return this.session.saveMessage(nid, outStream);
    }

	/**
     Extracts all attachments from specified item. 
     
     @param messageInfo Source item.
     @return Attachment collection.
     @see FileAttachment
     @see MessageInfo
    */
    public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo) {
		// A null argument and a missing entry id are checked, but the attachments are then read by
		// the message node id.
		if (messageInfo == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		if (messageInfo.getEntryId() == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		return session.getAttachments(messageInfo.getMsgNodeId());
	}

	/**
     Extracts all attachments from specified item. 
     
     @param entryId Source item.
     @return Attachment collection.
     @see FileAttachment
     @see MessageInfo
    */
    public final MapiAttachmentCollection extractAttachments(String entryId) {
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// The packed value is built from the trailing UInt32 of the decoded entry id.
		long entryTag = MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.toBytes(entryId));
		PackedValue fref = new PackedValue(entryTag);
		// Only ids whose PackedValue flags equal 4 are accepted. changeMessage applies the same
		// test before editing a message.
		if (fref.getFlags() != 4)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		return session.getAttachments(fref);
	}

	/**
     Gets FolderInfo object by specified folder EntryID.
     
     @param folderId Entry ID of required folder.
     @return FolderInfo object.
     @see FolderInfo
    */
    public final FolderInfo getFolderById(byte[] folderId) {
        // The folder's existence is not checked. A new FolderInfo is always returned for the
        // trailing UInt32 of the id, unlike tryToGetFolderById.
        if (folderId == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        PackedValue eid = new PackedValue(MapiPropertyUtils.readTrailerUInt32(folderId));
        return new FolderInfo(eid, this.session);
    }

    /**
     Gets FolderInfo object by the specified folder EntryID.
	 @param folderIdString Entry ID string representation.
     @param folderInfo Contains FolderInfo object if returns True.
     @return True if Folder with specified EntryID exists.
     @see FolderInfo
    */
    public final boolean tryToGetFolderById(String folderIdString, FolderInfo[] folderInfo) {
		// The caller passes a one-element array as an out parameter. Its slot is overwritten even
		// when the lookup fails.
		byte[] folderId = EntryIdCodec.toBytes(folderIdString);
		// session.getFolder returns null for an unknown id, which turns the result into false.
		folderInfo[0] = this.session.getFolder(MapiPropertyUtils.readTrailerUInt32(folderId));

		return folderInfo[0] != null;
	}

	/**
     Gets FolderInfo object by specified folder ID.
     
     @param folderIdString Entry ID string representation of required folder.
     @return FolderInfo object.
     @see FolderInfo
    */
    public final FolderInfo getFolderById(String folderIdString) {
		// An empty string is rejected first. The bytes then go through the byte-array overload and
		// its null check.
		if (StringHelper.isNullOrEmpty(folderIdString))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		byte[] folderId = EntryIdCodec.toBytes(folderIdString);
		return getFolderById(folderId);
	}

    /**
     * Returns the subfolder ids that the session reports for the parent node, the trailing UInt32
     * of the decoded id.
     */
    public final IGenericList<String> findSubfolders(String parentEntryId) {
        if (StringHelper.isNullOrEmpty(parentEntryId))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        long folderID = MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.toBytes(parentEntryId));
        PackedValue parent = new PackedValue(folderID);
        return this.session.findSubfolders(parent);
    }

     /**
      * Lists the message ids of the folder whose node id is the trailing UInt32 of the decoded
      * string.
      */
     public final IGenericList<java.lang.String> findMessages(java.lang.String folderId) {
        if (StringHelper.isNullOrEmpty(folderId))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

       long folderID = MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.toBytes(folderId));
       PackedValue folder = new PackedValue(folderID);
       return this.session.listMessageIds(folder);
    }

	/**
     Gets parent folder object by specified item ID.
     
     @param entryIdString Entry ID of item to get parent folder by.
     @return FolderInfo object.
     @see FolderInfo
    */
    public final FolderInfo getParentFolder(String entryIdString) {
        // The string is decoded to entry id bytes and handled by the byte overload, including its
        // root check.
        if (StringHelper.isNullOrEmpty(entryIdString))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		return getParentFolder(EntryIdCodec.toBytes(entryIdString));
    }

	/**
     Gets parent folder object by specified item ID.
     
     @param entryId Byte array containing Entry ID of item to get parent folder by.
     @return FolderInfo object.
     @see FolderInfo
    */
    public final FolderInfo getParentFolder(byte[] entryId) {
        if (entryId == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The root folder has no parent, so asking for it throws instead of returning.
        long folderID = MapiPropertyUtils.readTrailerUInt32(entryId);
        if (folderID == this.rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // The session maps the child node id to its parent's packed id, which is wrapped in a new
        // FolderInfo.
        return new FolderInfo(this.session.getParent(folderID), this.session);
    }

    /**
     Gets default special folder object by specified folder type.

     @param folderType Special folder search type.
     @return FolderInfo object.
     @see FolderInfo
    */
    public final FolderInfo getPredefinedFolder(int folderType)
    {
        // The session resolves the folder type against the store properties. Callers in this class
        // treat a null result as "not present".
        return this.session.getSpecialFolder(folderType, this.store.getProperties());
    }

    /**
     Creates predefined folder object by FolderType.
     
     @param displayName Folder name.
     @param folderType Special folder TYPE.
	 @param withPath Create a folder allowing for the creation of hierarchy of subfolders in the path, if needed.
     @return FolderInfo object.
    */
    public final FolderInfo createPredefinedFolder(String displayName, int folderType, boolean withPath)
    {
        // With withPath true, the display name is treated as a path whose first segment names the
        // predefined folder.
        return withPath ? createPredefinedFolderPath(displayName, folderType) : createPredefinedFolder(displayName, folderType);
    }
	
	/**
     Saves a MAPI message to a file in the .MSG format.
     
     @param entryId The ID of the message to save.
     @param fileName A .MSG file to which a message will be saved.
    */
	public void saveMessageToFile(String entryId, String fileName){
		
		// The file is opened with mode 4 and disposed in finally, even when saveMessage throws on
		// a bad id.
		FileStream fs = new FileStream(fileName, 4);
		try {
			saveMessage(entryId, fs);
		} finally{
			fs.dispose();
		}
	}

	/**
     Creates and adds a special folder to current open Storage.
     
     @param displayName Folder Name.
     @param folderType Folder Type.
     @return FolderInfo object.
    */
    public final FolderInfo createPredefinedFolder(String displayName, int folderType)
    {
        // Checks run in order: writability, store version 1, format 0 only, and no existing folder
        // of the same type.
        if (!this.canWrite())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (this.session.getStoreVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (this.getFormat() == 0)
        {
            // Each predefined type may exist only once, so a second request for the same type
            // throws.
            if (this.getPredefinedFolder(folderType) != null)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            MapiPropertyCollection pc = null;
            // contentTag stays 0 for type 0. That folder records the other folders' ids in its own
            // properties instead.
            long contentTag = 0;

            switch (folderType)
            {
                // Type 0 also gets the entry ids of the existing folders of types 4 to 9 added to
                // its property collection.
                case 0:
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    this.addSpecialFolderProperties(pc);
                    break;
                // Each remaining case pairs a type with the store property tag passed to
                // insertProperty. Cases 4 to 9 use the same tags that addSpecialFolderProperties
                // writes, and case 2 uses the tag that convertTo fills with folder 2's id.
                case 2:
                    contentTag = 904003842L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 3:
                    contentTag = 904134914L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 4:
                    contentTag = 919601410L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 5:
                    contentTag = 919666946L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 6:
                    contentTag = 920060162L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 7:
                    contentTag = 919732482L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 8:
                    contentTag = 919798018L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                case 9:
                    contentTag = 919863554L;
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;
                // Types 10 and 11 become plain subfolders of the root. getStandardFolderType
                // likewise maps them to 12.
                case 10:
                case 11:
                    return this.rootFolder.addSubFolder(displayName, StringDecoder.decode(new byte[]{}));
                case 13:
                    contentTag = KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag();
                    pc = MapiPropertyUtils.buildPropertyCollection(displayName, false, StringDecoder.decode(new byte[]{}));
                    break;

                // Any type without a case is rejected, including type 1, which cloneToMemory and
                // cloneToFile take from getPredefinedFolder instead.
                default:
					throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            }

            // The folder is inserted under the root, together with the store and the chosen tag.
            // finishWrite then commits it before the FolderInfo is returned.
            PackedValue eid = this.session.insertProperty(this.getRootFolder().getNodeId(), pc, contentTag, this.store);
            this.session.finishWrite();
            return new FolderInfo(eid, this.session);
        }
        else
        {
            // Only format 0 supports creating predefined folders.
            throw new NotImplementedException(StringDecoder.decode(new byte[]{}));

        }
    }


    /**
     * For each type from 4 to 9 whose folder already exists, its entry id is added under that
     * type's tag. Missing folders are skipped.
     */
    private void addSpecialFolderProperties(MapiPropertyCollection propcoll) {
    FolderInfo f = this.getPredefinedFolder(4);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(919601410L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }

    f = this.getPredefinedFolder(5);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(919666946L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }

    f = this.getPredefinedFolder(6);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(920060162L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }

    f = this.getPredefinedFolder(7);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(919732482L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }

    f = this.getPredefinedFolder(8);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(919798018L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }

    f = this.getPredefinedFolder(9);
    if (f != null)
    {
        MapiProperty p = new MapiProperty(919863554L, f.getEntryId());
        propcoll.add(p.getTag(), p);
    }
    }

    /**
     Moves specified item to the destination folder specified by FolderInfo object.
     
     @param messageInfo Item to move.
     @param destinationFolder Folder object representing destination folder.
     @see MessageInfo
     @see FolderInfo
    */
    public final void moveItem(MessageInfo messageInfo, FolderInfo destinationFolder) {
        // Order matters: the properties are written under the destination, then the counts are
        // raised there, then the item is removed from the source. finishWrite commits everything
        // at the end.
        if (this.session.getStoreVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (messageInfo == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (destinationFolder == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The message's own properties are filled into the destination folder node, which creates
        // the moved copy.
        this.session.fillProperties(destinationFolder.getNodeId(), messageInfo.getProperties());
        // A clear bit 0x1 in MESSAGE_FLAGS counts as unread. For example, flags 0x4 give 1 unread,
        // and flags 0x5 give 0.
        boolean isUnread = (messageInfo.getProperties().get_Item(KnownPropertyList.MESSAGE_FLAGS.getTag()).getLong() & 0x1) != 0x1;

        // The destination is updated with false as the last argument and the source with true.
        // Both get one item and the same unread count.
        destinationFolder.updateContentCounts(1, isUnread ? 1 : 0, false);

        // The old entry is removed from the source folder, which is known from the MessageInfo's
        // parent node id.
        this.session.removeChild(messageInfo.getParentNodeId(), messageInfo.getMsgNodeId());
        FolderInfo sourceFolder = new FolderInfo(messageInfo.getParentNodeId(), this.session);
        sourceFolder.updateContentCounts(1, isUnread ? 1 : 0, true);

        // Nothing is committed until this call, after both folders' counts are updated.
        this.session.finishWrite();
    }

	/**
     Moves specified folder to the destination folder.
     
     @param sourceFolder Source folder.
     @param destinationFolder Destination folder.
     @see FolderInfo
    */
    public final void moveItem(FolderInfo sourceFolder, FolderInfo destinationFolder) {
        if (this.session.getStoreVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (sourceFolder == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (destinationFolder == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // Moving is refused for the root, for a folder onto itself, and into a folder below the
        // source.
        if (sourceFolder.getNodeId().getPacked() == this.rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (sourceFolder.getNodeId().getPacked() == destinationFolder.getNodeId().getPacked())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        if (this.session.isDescendantFolder(sourceFolder.getNodeId(), destinationFolder.getNodeId()))
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // The old parent is read before re-parenting, because afterwards the session would report
        // the new one.
        PackedValue oldParentRef = this.session.getParent(sourceFolder.getNodeId().getPacked());
        this.session.setParentEntry(destinationFolder.getNodeId(), sourceFolder.getProperties(), sourceFolder.getNodeId());

        // The destination's has-subfolders flag is set to 1 only when its subfolder list is empty
        // at this point.
        if (destinationFolder.getSubFolders().size() == 0)
        {
            destinationFolder.updateHasSubFolders((byte)1);
        }
        // The source is unlinked from its old parent only after it has been linked under the
        // destination.
        this.session.removeChild(oldParentRef, sourceFolder.getNodeId());

        FolderInfo oldParenrFolderInfo = new FolderInfo(oldParentRef,this.session);
        // The old parent's flag is cleared to 0 once it has no subfolders left.
        if (oldParenrFolderInfo.getSubFolders().size() == 0)
            oldParenrFolderInfo.updateHasSubFolders((byte)0);
        this.session.finishWrite();
    }

    /**
     Merges this current instances with the content of existing PST/OST files.

     @param sources PST/OST file names.
    */
    public final void mergeWith(java.lang.String[] sources) {
        // Each name is checked just before it is merged, so an empty entry throws after the
        // earlier files have already been merged.
        if (sources == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        for (String sourceFile : sources) {
            if (StringHelper.isNullOrEmpty(sourceFile))
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            // Each file is opened read-only, merged and disposed before the next one starts.
            this.mergeFile(sourceFile);
        }
    }

    /**
     Merges this current instances with the content of existing PST/OST file.

     @param sources PST/OST streams.
    */
	public final void mergeWith(InputStream[] sources){
		// Each Java stream is wrapped in order. mergeStreams then checks the array and its
		// elements.
		Stream[] sourceStreams = new Stream[sources.length];
		for (int i = 0; i < sources.length; i++){
			sourceStreams[i] = Stream.fromJava(sources[i]);
		}
		
		this.mergeStreams(sourceStreams);
	}

    void mergeStreams(Stream[] sources) {
        if (sources == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		// A null element throws only when it is reached, after the earlier streams were merged.
		for (Stream src: sources){
			if (src == null)
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			this.mergeStream(src);
		}
    }

    /**
     * Opens the source read-only, raises StorageProcessing with the file name, merges, raises
     * StorageProcessed, and always disposes the source.
     */
    private void mergeFile(java.lang.String pstFile) {
        PersonalStorage destPS = PersonalStorage.fromFile(pstFile, false);
        try
        {
            // StorageProcessing is raised before any folder is merged.
            this.raiseStorageProcessing(new StorageProcessingEventArgs(pstFile));
            this.mergeStorage(destPS);
            this.raiseStorageProcessed(new StorageProcessedEventArgs(destPS, pstFile));
        }
        finally
        {
            if (destPS != null)
                destPS.dispose();
        }
    }

    /**
     * Stream sources are opened writable, and their events carry the source store's display name
     * instead of a file name.
     */
    private void mergeStream(Stream sourceStream)
    {
        PersonalStorage destPS = PersonalStorage.openWritableStream(sourceStream);
        try
        {
            // The source store's display name is read here, so the event text depends on the
            // source.
            this.raiseStorageProcessing(new StorageProcessingEventArgs(destPS.getStore().getDisplayName()));
            this.mergeStorage(destPS);
            this.raiseStorageProcessed(new StorageProcessedEventArgs(destPS, destPS.getStore().getDisplayName()));
        }
        finally
        {
            if (destPS != null)
                destPS.dispose();
        }
    }

    /**
     * Merges the source root's own items when it has any, then matches each top-level source
     * folder to a destination folder by special type, or by display name for ordinary folders.
     * Unmatched folders are copied or created.
     */
    private void mergeStorage(PersonalStorage destPS) {
        // Merge RootFolder
        if (destPS.getRootFolder().getContentCount() != 0)
            this.mergeFolder(destPS.getRootFolder(), this.getRootFolder());

        // Both maps go from special folder type to packed node id, and only list the types that
        // exist in each store.
        Dictionary<Integer, Long> sourceSpecialFolders = destPS.getSpecialFolders();
        Dictionary<Integer, Long> destSpecialFolders = this.getSpecialFolders();

        // Merge sub-folders

        Iterable<FolderInfo> sourceFolders = destPS.rootFolder.getSubFolders();
        Iterable<FolderInfo> destFolders = this.rootFolder.getSubFolders();


        for(FolderInfo sourceFolder: sourceFolders)
        {
            // Type 12 means the folder is not one of the special folders.
            int sourceFolderType = this.getStandardFolderType(sourceSpecialFolders, sourceFolder.getNodeId());

            boolean found = false;


            for(FolderInfo destFolder : destFolders)
            {
                int destFolderType = this.getStandardFolderType(destSpecialFolders, destFolder.getNodeId());
                // Special folders match only on equal type. For example, a source type 3 folder
                // merges into the destination type 3 folder whatever their names are.
                if (destFolderType != 12 && destFolderType == sourceFolderType)
                {
                    found = true;
                    this.mergeFolder(sourceFolder, destFolder);
                    break;
                }
                else if (destFolderType == 12 && sourceFolderType == 12 && StringHelper.areEqual(destFolder.getDisplayName(), sourceFolder.getDisplayName()))
                {
                    found = true;
                    this.mergeFolder(sourceFolder, destFolder);
                    break;
                }
            }
            // With no match, the source folder's properties are adjusted and a destination folder
            // is made before merging.
            if (found == false)
            {
                // Properties from a version 1 source have their code page normalized before they
                // are copied.
                if (destPS.session.getStoreVersion() == 1)
                    MapiPropertyUtils.normalizeCodePage(sourceFolder.getProperties());

                // This property is set to 0 before copying. cloneToMemory, cloneToFile and
                // copySubFolders zero the same tag.
                if (sourceFolder.getProperties().containsKey(906100739L))
                    sourceFolder.getProperties().get_Item(906100739L).setLongValue(0L);
                // Ordinary folders are copied under the root with their properties. Special ones
                // go through createPredefinedFolder, which throws for types its switch does not
                // list.
                FolderInfo destFolder = sourceFolderType == 12
                    ? this.copyFolder(this.rootFolder, sourceFolder)
                    : this.createPredefinedFolder(sourceFolder.getDisplayName(), sourceFolderType);

                this.mergeFolder(sourceFolder, destFolder);
            }
        }
    }

    /**
     Splits PersonalStorage into multiple smaller PST/OST files.

     @param splitSize The number of bytes per PST/OST file.
     @param splitFilePath Use the existing directory to store splitted PST/OST documents.
    */
    public final void splitInto(long splitSize, String splitFilePath)
    {
        // When the store has a display name, the prefix is that name followed by "_". Otherwise
        // the decoded default is used.
        this.splitInto(splitSize, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? StringDecoder.decode(new byte[]{}) : StringHelper.concatAll(new String[]{this.store.getDisplayName(), "_"}), splitFilePath);
    }

    /**
     Splits PersonalStorage into multiple smaller PST/OST files.

     @param criteria Define a collection of MailQuery objects.
     @param splitFilePath Use the existing directory to store splitted PST/OST documents.
    */
    public final void splitInto(IGenericList<MailQuery> criteria, String splitFilePath)
    {
        // Builds the same prefix as the size-based overload, then splits by query.
        this.splitInto(criteria, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? StringDecoder.decode(new byte[]{}) : StringHelper.concatAll(new String[]{this.store.getDisplayName(), "_"}), splitFilePath);
    }

    /**
     Splits PersonalStorage into multiple smaller PST/OST files.

     @param splitSize The number of bytes per PST/OST file.
     @param splitFileNamePrefix The split file name perfix.
     @param splitFilePath The file save path.
    */
    public final void splitInto(long splitSize, String splitFileNamePrefix, String splitFilePath)
    {

        // Because && binds tighter than ||, the limit applies when the flags are 1, or when they
        // are 0 and the license status is 0. For example, 150000000 bytes with flags 1 throws.
        int storageEncryptionKind = this.session.getFlags();
        // Sizes of 100000000 or less always pass this check.
        if (splitSize > 100000000 && (storageEncryptionKind == 1 || storageEncryptionKind == 0 && LicenseValidator.getLicenseStatus() == 0))
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // The path is checked next, then the minimum size: 271360 is refused and 271361 passes.
        if (StringHelper.isNullOrEmpty(splitFilePath))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // smallest accepted part size
        if (splitSize <= 271360L)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        // A missing trailing separator is added. With separator '/', "out" becomes "out/", while
        // "out/" is left unchanged.
        boolean containsFileName = StringHelper.endsWith(splitFilePath, CharFormatter.asString(PathUtils.DIRECTORY_SEPARATOR_CHAR));
        if (containsFileName == false)
            splitFilePath = StringHelper.concat(splitFilePath, PathUtils.DIRECTORY_SEPARATOR_CHAR);

        // The context gets the size limit, the combined path plus prefix, and this storage as the
        // source of folders.
        StorageSession splitContext = new StorageSession(splitSize, PathUtils.combine(splitFilePath, StringHelper.isNullOrEmpty(splitFileNamePrefix)
            ? StringHelper.EMPTY
            : splitFileNamePrefix), this);

        // The first rotate prepares the first target. The handler is then set to the target folder
        // that the format map lists for the source root.
        splitContext.rotate();
        // The map's key is the source root's packed node id. Its value is the matching folder id
        // in the target.
        splitContext.setHandler(new PackedValue((Long) splitContext.getFormatMap().get_Item(this.getRootFolder().getNodeId().getPacked())));

        // A one-element array lets the recursive splitFolder calls share and replace the same
        // context reference.
        StorageSession[] splitContexts = new StorageSession[]{ splitContext };
        this.splitFolder(this.getRootFolder(), splitContexts, splitContexts[0].getFormatMap());

        // The context is closed once after all folders have been processed.
        splitContexts[0].close();
    }

    /**
     Splits PersonalStorage into multiple smaller PST/OST files.

     @param criteria Define a collection of MailQuery objects.
     @param splitFileNamePrefix The split file name prefix.
     @param splitFilePath Use the existing directory to store splitted PST/OST documents.
    */
    public final void splitInto(IGenericList<MailQuery> criteria, String splitFileNamePrefix, String splitFilePath)
    {
        // Only the path is validated here. No size limit applies, since the context is built with
        // -1.
        if (StringHelper.isNullOrEmpty(splitFilePath))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        boolean containsFileName = StringHelper.endsWith(splitFilePath, CharFormatter.asString(PathUtils.DIRECTORY_SEPARATOR_CHAR));
        if (containsFileName == false)
            splitFilePath = StringHelper.concat(splitFilePath, PathUtils.DIRECTORY_SEPARATOR_CHAR);

        // A size of -1 is passed, so splitFolderByQuery never compares file sizes.
        StorageSession splitContext = new StorageSession(-1, PathUtils.combine(splitFilePath, StringHelper.isNullOrEmpty(splitFileNamePrefix)
                ? StringHelper.EMPTY
                : splitFileNamePrefix), this);

        // Each query gets its own target, prepared by rotate, and the whole folder tree is
        // searched again for that query.
        for (MailQuery query : criteria)
        {
            splitContext.rotate();
            splitContext.setHandler(new PackedValue((Long) splitContext.getFormatMap().get_Item(this.getRootFolder().getNodeId().getPacked())));
            // isReady is checked right after rotate. If it is true, the loop stops before this
            // query is processed.
            if (splitContext.isReady())
                break;
            else
                this.splitFolderByQuery(this.getRootFolder(), splitContext, splitContext.getFormatMap(), query);
        }
    }

    /**
     Changes message properties.

     @param entryId Message Entry ID which will be modified.
     @param modifiedProperties The updated message properties collection.
    */

    public final void changeMessage(String entryId, MapiPropertyCollection modifiedProperties)
    {
        // Checks run in order: version 1, non-Unicode store, empty id, null properties.
        if (this.session.getStoreVersion() == 1)
			throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
        if (!this.session.isUnicodeStore())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
       if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
       if (modifiedProperties == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        // The collection is normalized before the writes, so both writes below use the same
        // adjusted values.
        this.session.normalizeProperties(modifiedProperties);
        PackedValue message = new PackedValue(MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.toBytes(entryId)));
        // Only ids whose flags equal 4 are treated as messages. Any other id throws
        // InvalidOperationException.
        if (message.getFlags() == 4)
        {
            // The message's own properties are written first. The same values are then written
            // into the parent's contents entry for this single id.
            this.session.writeFolderProperties(message, modifiedProperties);

            FolderInfo parentInfo = this.getParentFolder(entryId);
            IGenericList<Long> msgRefs = new List<Long>();
            msgRefs.addItem(message.getPacked());
            // The list holds exactly one packed id, the message being changed.
            this.session.writeProperties(parentInfo.getNodeId(), msgRefs, modifiedProperties);
            boolean isUnreadChange = true;
            // Counts change only when MESSAGE_FLAGS is among the modified properties.
            if (modifiedProperties.containsKey(KnownPropertyList.MESSAGE_FLAGS.getTag()))
            {
                MapiProperty p = modifiedProperties.get_Item(KnownPropertyList.MESSAGE_FLAGS.getTag());
                // Flags with bit 1 clear set the flag false. For example, flags 0 give false,
                // flags 1 give true, and a property with no data keeps true.
                if (p != null && p.getData() != null && (p.getLong() & 1L) != 1L)
                    isUnreadChange = false;
                // One unread item is passed, with the flag computed above as the last argument.
                parentInfo.updateContentCounts(0, 1, isUnreadChange);
            }
            this.session.finishWrite();
        }
        else
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Events from the destination folder are forwarded to this storage's ItemMoved only while this
     * merge runs.
     */
    private void mergeFolder(FolderInfo sourceFolder, FolderInfo destFolder) {
        // The forwarder is added before mergeWith so that every item the destination reports
        // during the merge reaches this storage's handler.
        destFolder.ItemMoved.add(new ItemMovedEventHandler() {
			@Override
			public void invoke(Object sender, ItemMovedEventArgs itemMovedEventArgs) {
				onItemMovedForward(sender, itemMovedEventArgs);
			}
		});
        // The destination folder pulls the items from the source folder. The second argument is
        // always true here.
        destFolder.mergeWith(sourceFolder, true);
        destFolder.ItemMoved.remove(new ItemMovedEventHandler() {
			@Override
			public void invoke(Object sender, ItemMovedEventArgs itemMovedEventArgs) {
				onItemMovedForward(sender, itemMovedEventArgs);
			}
		});
    }

    /**
     * Re-raises the folder event as this storage's own ItemMoved, with this storage as the sender.
     */
    private void onItemMovedForward(Object sender, ItemMovedEventArgs e)
    {
        this.raiseItemMoved(e);
    }


    /**
     * Copies a folder's messages into the current target storage, rotating to a new target
     * whenever the file size reaches the context's limit, then recurses into the subfolders.
     */
    private void splitFolder(FolderInfo folder, StorageSession[] splitContextList, Dictionary<Long, Long> splitEntryIDList)
    {

        int messageCount = 0;
        int hasRead = 0;
        FolderInfo targetFolderInfo = null;
        for (String messageEntryID : folder.enumerateMessagesEntryId())
        {
            // The context returns the current target storage, which changes after each rotate.
            PersonalStorage destPST = splitContextList[0].getOrCreateStorage();
            // The target folder is resolved once per target storage from the handler id and that
            // storage's record key, and reset after rotation.
            if (targetFolderInfo == null)
                targetFolderInfo = destPST.getFolderById(MapiPropertyUtils.buildHeader(splitContextList[0].getHandler(), destPST.getStore().getRecordKey()));

            // The source node id is the trailing UInt32 of the decoded message id.
            long entryID = MapiPropertyUtils.readTrailerUInt32(EntryIdCodec.toBytes(messageEntryID));

            // The message is copied from this session into the target folder. The returned
            // collection describes the new copy.
            MapiPropertyCollection mapiPc = destPST.session.copyProperties(this.session, entryID, targetFolderInfo.getNodeId());

            // Counts messages whose MESSAGE_FLAGS bit 0 is clear. The count is passed as
            // updateContentCounts' second argument, the same role moveItem's unread count has.
            if ((mapiPc.get_Item(KnownPropertyList.MESSAGE_FLAGS.getTag()).getInt32() & 1L) != 1L)
                hasRead++;

            // The copy's property 1743912963 gives the node id used to build the new entry id in
            // the target storage.
            PackedValue fowingRef = new PackedValue(mapiPc.get_Item(1743912963L).getInt32());

            byte[] followingEntryID = MapiPropertyUtils.buildHeader(fowingRef, destPST.getStore().getRecordKey());

            String followinIdStr = followingEntryID == null ? StringHelper.EMPTY : EntryIdCodec.fromBytes(followingEntryID);

            // Listeners receive the new entry id, the copied properties and the target folder for
            // every message.
            this.raiseItemMoved(new ItemMovedEventArgs(followinIdStr, mapiPc, targetFolderInfo));

            messageCount++;

            // The target's file size is compared with the context's getId value. For example, with
            // a limit of 300000 bytes, a file of 310000 bytes triggers the flush and rotation.
            if (destPST.session.getFileSize() >= splitContextList[0].getId())
            {
                targetFolderInfo.updateContentCounts(messageCount, hasRead, false);
                destPST.session.finishWrite();
                // A ready context ends the whole split. The return also skips this folder's
                // subfolders.
                if (splitContextList[0].isReady())
                    return;
                splitContextList[0].rotate();
                targetFolderInfo = null;
                // Counts restart for the next target, and the next message resolves its folder
                // again.
                messageCount = hasRead = 0;
            }
        }
        //if we didn't create a new storage yet and use current one which is not full, and there is message is processed, than need update count
        if (targetFolderInfo != null)
        {
            // Counts for a partly filled target are written here, followed by a commit.
            targetFolderInfo.updateContentCounts(messageCount, hasRead, false);

            splitContextList[0].getOrCreateStorage().session.finishWrite();
        }
        // Subfolders are processed after the folder's own messages, giving a depth-first order.
        if (folder.hasSubFolders())
            this.splitSubFolders(folder, splitContextList, splitEntryIDList);
    }

    /**
     * Same as splitFolder, but it copies only the messages that match the query into a single
     * target, with no size check or rotation.
     */
    private void splitFolderByQuery(FolderInfo folder, StorageSession splitContext, Dictionary<Long, Long> splitEntryIDList, MailQuery criteria)
    {
        int messageCount = 0;
        int hasRead = 0;
        // The target folder is resolved once from the handler and the current storage's record
        // key.
        FolderInfo targetFolderInfo = splitContext.getOrCreateStorage().getFolderById(MapiPropertyUtils.buildHeader(splitContext.getHandler(), splitContext.getOrCreateStorage().getStore().getRecordKey()));
        // Only messages that match the criteria are returned by getContents and copied.
        for (MessageInfo msgInfo: folder.getContents(criteria))
        {
            MapiPropertyCollection mapiPc = splitContext.getOrCreateStorage().session.copyProperties(this.session, msgInfo.getMsgNodeId().getPacked(), targetFolderInfo.getNodeId());

            if ((mapiPc.get_Item(KnownPropertyList.MESSAGE_FLAGS.getTag()).getInt32() & 1L) != 1L)
                hasRead++;

            PackedValue fowingRef = new PackedValue(mapiPc.get_Item(1743912963L).getInt32());

            byte[] followingEntryID = MapiPropertyUtils.buildHeader(fowingRef, splitContext.getOrCreateStorage().getStore().getRecordKey());

            String followinIdStr = followingEntryID == null ? StringHelper.EMPTY : EntryIdCodec.fromBytes(followingEntryID);



            this.raiseItemMoved(new ItemMovedEventArgs(followinIdStr, mapiPc, targetFolderInfo));

            messageCount++;
        }
        // Counts are updated and committed once per folder, after its matching messages are
        // copied.
        targetFolderInfo.updateContentCounts(messageCount, hasRead, false);

        splitContext.getOrCreateStorage().session.finishWrite();

        // Subfolders are searched with the same query, in depth-first order.
        if (folder.hasSubFolders())
            this.splitSubFoldersByQuery(folder, splitContext, splitEntryIDList, criteria);
    }

    /**
     * Before each subfolder is split, the handler is pointed at that subfolder's target folder.
     */
    private void splitSubFolders(FolderInfo folder, StorageSession[] splitContextList, Dictionary<Long, Long> splitEntryIDList)
    {
        for (FolderInfo subFolder: folder.getSubFolders())
        {
            try
            {
                // The map goes from source folder id to target folder id. When the key is missing,
                // the name is printed and the handler keeps its previous value.
                long destFolderID = splitEntryIDList.get_Item(subFolder.getNodeId().getPacked());
                splitContextList[0].setHandler(new PackedValue(destFolderID));
            }
            catch (KeyNotFoundException ex)
            {
                System.out.println(subFolder.getDisplayName());
            }

            splitFolder(subFolder, splitContextList, splitEntryIDList);
        }
    }

    /**
     * Unlike splitSubFolders, a subfolder missing from the map lets KeyNotFoundException
     * propagate.
     */
    private void splitSubFoldersByQuery(FolderInfo folder, StorageSession splitContext, Dictionary<Long, Long> splitEntryIDList, MailQuery criteria)
    {
        for (FolderInfo subFolder: folder.getSubFolders())
        {
            long destFolderID = splitEntryIDList.get_Item(subFolder.getNodeId().getPacked());
            splitContext.setHandler(new PackedValue(destFolderID));
           this.splitFolderByQuery(subFolder, splitContext, splitEntryIDList, criteria);
        }
    }

    /**
     * Builds a new empty storage in memory with the same folder tree but no messages. Each
     * source-to-target folder id pair is recorded when folderRefs is not null.
     */
    final PersonalStorage cloneToMemory(Dictionary<Long, Long> folderRefs) {
        MemoryStream ms = new MemoryStream();
        try
        {
            // shareMode 0 is used. The never-leave-open path applies, so a creation failure closes
            // the memory stream.
            PersonalStorage destPS = PersonalStorage.createOnStream(ms, 0);
            Dictionary<Integer, Long> sourceSpecialFolders = this.getSpecialFolders();
            // enumerateFolders(1) yields the top-level folders. Deeper levels are handled by
            // copySubFolders.
            for (FolderInfo folder: this.getRootFolder().enumerateFolders(1))
            {
                FolderInfo destFolder = null;
                int specialfoldertype = this.getStandardFolderType(sourceSpecialFolders, folder.getNodeId());

                // Type 1 already exists in the new storage and is reused. It is not added to
                // folderRefs.
                if (specialfoldertype == 1)
                {
                    destFolder = destPS.getPredefinedFolder(1);
                }
                else
                {
                    // Both properties are set to eight zero bytes on the source folder before its
                    // properties are copied.
                    if (folder.getProperties().containsKey(906100739L))
                        folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
                    if (folder.getProperties().containsKey(906166275L))
                        folder.getProperties().get_Item(906166275L).setData(BitConverter.getBytesInt64(0L));


                    // Properties from a version 1 store have their code page normalized before
                    // they are copied.
                    if (this.session.getStoreVersion() == 1)
                        MapiPropertyUtils.normalizeCodePage(folder.getProperties());

                    // Ordinary folders are copied under the root. Special folders are created by
                    // type with the source's display name.
                    destFolder = (specialfoldertype == 12)
                    ? destPS.copyFolder(destPS.rootFolder, folder)
                    : destPS.createPredefinedFolder(folder.getDisplayName(), specialfoldertype);

                    // The map goes from source packed id to target packed id. splitSubFolders
                    // later reads it this way.
                    if (folderRefs != null)
                        folderRefs.addItem(folder.getNodeId().getPacked(), destFolder.getNodeId().getPacked());
                }

                // Copy sub-folders if required
                if (folder.hasSubFolders())
                    destPS.copySubFolders(destFolder, folder, folderRefs);
            }
            return destPS;
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Same tree copy as cloneToMemory, but into a new file. StorageProcessing is raised first,
     * with the file name.
     */
    final PersonalStorage cloneToFile(java.lang.String destinationFile, Dictionary<Long, Long> folderRefs)
    {
        // Listeners are told about the destination file before it is created.
        this.raiseStorageProcessing(new StorageProcessingEventArgs(destinationFile));

        // create may throw before any folder is copied. In that case it deletes the partly written
        // file.
        PersonalStorage destPS = PersonalStorage.create(destinationFile, 0);
        Dictionary<Integer, Long> sourceSpecialFolders = this.getSpecialFolders();
        for (FolderInfo folder: this.getRootFolder().enumerateFolders(1))
        {
            FolderInfo destFolder = null;
            int specialfoldertype = this.getStandardFolderType(sourceSpecialFolders, folder.getNodeId());

            // As in cloneToMemory, type 1 reuses the folder that the new storage already holds and
            // is not recorded in folderRefs.
            if (specialfoldertype == 1)
            {
                destFolder = destPS.getPredefinedFolder(1);
            }
            else
            {
                if (folder.getProperties().containsKey(906100739L))
                    folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
                if (folder.getProperties().containsKey(906166275L))
                    folder.getProperties().get_Item(906166275L).setData(BitConverter.getBytesInt64(0L));


                if (this.session.getStoreVersion() == 1)
                    MapiPropertyUtils.normalizeCodePage(folder.getProperties());

                destFolder = (specialfoldertype == 12)
                ? destPS.copyFolder(destPS.rootFolder, folder)
                : destPS.createPredefinedFolder(folder.getDisplayName(), specialfoldertype);

                if (folderRefs != null)
                    folderRefs.addItem(folder.getNodeId().getPacked(), destFolder.getNodeId().getPacked());
            }

            // Copy sub-folders if required
            if (folder.hasSubFolders())
                destPS.copySubFolders(destFolder, folder, folderRefs);
        }
        return destPS;
    }

    /**
     Occurs when message is moved from source to destination file.
    */
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
        // Only one handler is kept. Adding a second replaces the first.
        public void add(ItemMovedEventHandler value) {
            itemMovedHandler = value;
        }

        // Removing clears the handler whatever argument is passed.
        public void remove(ItemMovedEventHandler value) {
            itemMovedHandler = null;
        }
    };

    /**
     * Set and cleared only through ItemMoved. raiseItemMoved checks it for null.
     */
    ItemMovedEventHandler itemMovedHandler;

    private void raiseItemMoved(ItemMovedEventArgs e) {
        if (itemMovedHandler != null) {
			itemMovedHandler.invoke(this, e);
		}
    }

    /**
     * A linear search over the map values. A match on key 10 or 11 maps to 12, and no match gives
     * 12. For example, a folder whose id equals the value for key 3 yields 3.
     */
    private int getStandardFolderType(Dictionary<Integer, Long> rootDict, PackedValue folderRef)
    {
        for(int key: rootDict.getKeys())
        {
            if (folderRef.getPacked() == rootDict.get_Item(key))
            {
                return key == 11 || key == 10 ? 12 : key;
            }
        }
        return 12;
    }

    /**
     * Copies folder properties recursively, depth first, below destParent. Messages are not
     * copied.
     */
    private void copySubFolders(FolderInfo destParent, FolderInfo sourceFolder, Dictionary<Long, Long> folderRefs) {
        Iterable<FolderInfo> folders = sourceFolder.enumerateFolders(1);
        for(FolderInfo folder: folders)
        {
            if (folder.getProperties().containsKey(906100739L))
                folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));

            // Normalization depends on the folder's isWritable flag here, not on the store
            // version.
            if (!folder.isWritable())
                MapiPropertyUtils.normalizeCodePage(folder.getProperties());

            // The copy is created in this storage's session under destParent.
            FolderInfo destFolder = this.copyFolder(destParent, folder);
            if (folderRefs != null)
                folderRefs.addItem(folder.getNodeId().getPacked(), destFolder.getNodeId().getPacked());

            // Recursion continues only for folders that report subfolders.
            if (folder.hasSubFolders())
                this.copySubFolders(destFolder, folder, folderRefs);
        }
    }

   /**
    * Tries every value of the StandardIpmFolder enumeration and keeps only the types that resolve
    * to an existing folder.
    */
   private Dictionary<Integer, Long> getSpecialFolders() {
    Dictionary<Integer, Long> rootFoldersID = new Dictionary<Integer, Long>();
    // The enumeration values are read as Long and narrowed to int.
    Iterator specialFolderRoles = com.aspose.email.system.Enum.getValues(TypeConverter.fromClass(StandardIpmFolder.class)).iterator();
    while (specialFolderRoles.hasNext())
    {
        long folderRoleID = (Long) specialFolderRoles.next();
        FolderInfo fi = this.getPredefinedFolder((int)folderRoleID);
        if (fi != null)
            rootFoldersID.addItem((int)folderRoleID, fi.getNodeId().getPacked());
    }
    return rootFoldersID;
    }

    /**
     * Invoked only when a handler is set. mergeFile and mergeStream raise it after each source is
     * merged.
     */
    final void raiseStorageProcessed(StorageProcessedEventArgs e)
    {
        if (storageProcessedHandler != null) {
			storageProcessedHandler.invoke(this, e);
		}
    }

    /**
     * Single handler: add replaces it, and remove clears it whatever argument is passed.
     */
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>() {
        public void add(StorageProcessedEventHandler value) {
            storageProcessedHandler = value;
        }

        public void remove(StorageProcessedEventHandler value) {
            storageProcessedHandler = null;
        }
    };
    StorageProcessedEventHandler storageProcessedHandler;

    private void raiseStorageProcessing(StorageProcessingEventArgs e) {
        if (storageProcessingHandler != null) {
			storageProcessingHandler.invoke(this, e);
		}
    }

    /**
     * Same single-handler rule as StorageProcessed.
     */
    public final Event<StorageProcessingEventHandler> StorageProcessing = new Event<StorageProcessingEventHandler>() {
        public void add(StorageProcessingEventHandler value) {
            storageProcessingHandler = value;
        }

        public void remove(StorageProcessingEventHandler value) {
            storageProcessingHandler = null;
        }
    };
    StorageProcessingEventHandler storageProcessingHandler;

    /**
     * The new folder is created under parentDest's node with fi's full property collection, in
     * this storage's session.
     */
    private FolderInfo copyFolder(FolderInfo parentDest, FolderInfo fi)
    {
        PackedValue newFolderRef = this.session.createFolder(parentDest.getNodeId(), fi.getProperties());
        return new FolderInfo(newFolderRef, this.session);
    }

    /**
     * The first path segment names the predefined folder: an existing one is renamed if its name
     * differs, otherwise one is created. The remaining segments are found or added in turn.
     * Segments A, B, C return the folder C under B under A.
     */
    private FolderInfo createPredefinedFolderPath(String displayName, int folderType) {
        String[] paths = StringHelper.split(displayName, new char[] { }, (short)1);
        // An existing predefined folder is reused rather than created, so a second call with the
        // same type is not rejected.
        FolderInfo tempFolder = this.getPredefinedFolder(folderType);
        if (tempFolder != null)
        {
            // Renaming happens only when the names differ.
            if (StringHelper.areEqual(tempFolder.getDisplayName(), paths[0]) == false)
                tempFolder.changeDisplayName(paths[0]);
        }
        else
            tempFolder = this.createPredefinedFolder(paths[0], folderType);
        // Walks the remaining segments, reusing an existing subfolder of the same name before
        // adding a new one.
        for (int i = 1; i < paths.length; i++)
        {
            FolderInfo next = tempFolder.getSubFolder(paths[i]);
            // Only missing segments are created, so repeating a path adds nothing new.
            if (next == null)
                next = tempFolder.addSubFolder(paths[i]);
            tempFolder = next;
        }
        return tempFolder;
    }

    /**
     Releases all resources used by this object.
    */
    @Override
    public final void dispose() {
        // Releases the session first, then tells the runtime helper not to run finalization for
        // this object.
        this.dispose(true);
		ObjectDisposer.suppressFinalize(this);
    }
	
	/**
     Releases all resources used by this object.
    */
    @Override
    public void close() {
        // close is the same as dispose, so try-with-resources releases the session.
        this.dispose();
    }

    /**
     Releases the unmanaged resources
     
     @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
    */
    protected void dispose(boolean disposing) {
        // The session is released only when disposing is true. A second call finds it null and
        // skips it.
        if (disposing) {
            if (this.session != null) {
                this.session.dispose();
            }
        }

        // All three fields are cleared in every case, so later getters return null or throw
        // NullPointerException.
        this.session = null;
        this.rootFolder = null;
        this.store = null;
    }
}
