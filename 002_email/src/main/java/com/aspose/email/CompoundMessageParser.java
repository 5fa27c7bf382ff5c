package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary> 
/// Class for enumerating properyList.

/// </summary> 

final class CompoundMessageParser implements com.aspose.email.system.IDisposable 
{ 
    ///  
    ///     Property bag used to get FileEntry from CompoundFile. 
    ///  
    private MapiStorageBuilder storage;
    ///  
    ///     Parent property bag.  
    ///  
    private MapiStorageBuilder parentStorage;
    ///  
    ///     Boolen variable, which determinate state of object disposing. 
    ///  
     
    private boolean disposed; 
 
    //This fields is set during file parsing. 
    ///  
    ///     Number of entries in Recipients BPT storage. 
    ///  
    private int recipientCount; 
    ///  
    ///     Number of entries in Attachments BPT starage. 
    ///  
    private int attachmentCount; 
    ///  
    ///     Offset to property table in root storage. 
    ///  
    private int offset = 32; 
    private final int attachmentOffset = 8; 
    private final int recipientOffset = 8; 
    private final int embeddedOffset = 24;
    ///  
    ///     Size of one entry in property table.  
    ///  
    ///  
    private final int entrySize = 16;
    ///  
    ///     NamedPropertySetCollection. 
    ///  
    private final EncodingHolder namedProperties; 
 
    /// <summary>
    /// Constructor 
    /// </summary>
    private CompoundMessageParser() 
    {
        this.namedProperties = new EncodingHolder();
    }

    ///  
    ///     Should be used for parsing file. 
    ///  
    ///      
    ///     Input stream. 
    ///  
    public CompoundMessageParser(Stream stream) 
    {
        this();
        if (stream == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); }
        CompoundFile compoundFile = new CompoundFile(stream);
        this.open(compoundFile.getRoot(), compoundFile.getRoot()); 
    
    }

    ///         Constructor.
    ///             Should be used to get attachment objects, which are stored in memory.  
    ///            
    ///         Property bag used to get FileEntry from compound file. 
    ///         Offset to property table in root storage. 
    private CompoundMessageParser(MapiStorageBuilder storage, MapiStorageBuilder parent, int offset) 
    { 
        this();
        this.offset = offset; 
        this.open(storage, parent); 
    } 

    ///      Should be used for load property table from storage.  
    ///            
    ///         Property bag used to get property entry.  
    ///         Parent property storage.  
     
    private void open(MapiStorageBuilder storage, MapiStorageBuilder parent) 
    { 

        if (storage == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); }
        if (parent == null) { throw new ArgumentNullException(StringDecoder.decode(new byte[]{})); }

        this.storage = storage; 
        this.parentStorage = parent; 
 
        MemoryStream stream = this.storage.getStream(ImapLiterals.getText6()); 
 
        if (stream == null) 
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } 
 
        int pos = 8; 
        LittleEndianReader.readInt32LE(stream, pos);

        pos = 12; 
        LittleEndianReader.readInt32LE(stream, pos);
        pos += 4;
 
 
        this.recipientCount = LittleEndianReader.readInt32LE(stream, pos);
 
        pos += 4; 
        this.attachmentCount = LittleEndianReader.readInt32LE(stream, pos);
      
        // read charset from property table (if any) 
        byte[] item = this.findHeaderEntry(0x3fde0003, stream, this.offset); 
 
        if (item != null) 
        { 
            // extract charset id from entry 
            int charsetId = BitConverter.toInt32(item, 8); 
 
            try 
            {
 
                // set charset encoding
                TextEncoding enc = CodePageUtils.getEncodingByCodePage(charsetId); 
                this.namedProperties.setValue(enc); 
            
            } 
            catch (RuntimeException ex) {
 
                DiagnosticLogger.write(StringHelper.concat(new String[]{}));
            
            } 
        
        } 
 
       
        stream.setPosition(0); 
    
    } 
 
    /// <summary>
    /// Get property list. 
    /// </summary>
    /// <returns>Collection of MessageObjectProperty objects</returns>
    public MessageObjectPropertiesCollection getProperties()
    {
        this.checkNotDisposed();
 
        // then load properties: 
        return this.readProperties(this.storage, this.offset); 
    } 

    /// <summary>
    /// Get attachment collection. 
    /// </summary>
    /// <returns>Collection of MessageObjectProperty objects</returns>
    public MessageObjectAttachmentsCollection getAttachments() {
        this.checkNotDisposed();
 
        MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
 
        MapiStorageBuilder entry;
        MessageObjectAttachmentEntity attachment;
 
        if (this.attachmentCount > 0 && LicenseValidator.getLicenseStatus() == 0) {
            this.attachmentCount = 1;
        }

        for (int i = 0; i < this.attachmentCount; i++) {

            entry = this.storage.getSubBag(ImapLiterals.formatIntAlt(i));
            if (entry != null) {

                // load attachment properties; 
                attachment = new MessageObjectAttachmentEntity(this.readProperties(entry, this.attachmentOffset));
                attachments.addItem(attachment);

                // *******************************************************************
                // * in case it is an embedded message - add embedded message object *
                // *******************************************************************  
                MapiStorageBuilder officeStorage = null;
                boolean hasStorage = false;

                if (entry.containsKey(ImapLiterals.getText4())) {
                    officeStorage = TypeConverter.tryCast(entry.getItem(ImapLiterals.getText4()), MapiStorageBuilder.class);
                    hasStorage = true;
                }

                if (hasStorage && officeStorage == null) {
                    throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
                }

                if (officeStorage != null) {
                    // parse nested storages 
                    MessageObjectProperty attachMethodProperty = attachment.getProperties().tryGetValue(0x37050003);

                    if (attachMethodProperty != null) {
                        // in case attachment is an embedded message 
                        // issue a new parser for embedded message 
                        int attachMethod = attachMethodProperty.toInt();

                        if (attachMethod == 5) {
                            // parse embedded message 
                            MessageObject mo;
                            CompoundMessageParser msgParser = new CompoundMessageParser(officeStorage, this.storage, this.embeddedOffset);
                           try{ 
                                mo = new MessageObject(msgParser.getProperties(), msgParser.getRecipients(), msgParser.getAttachments());
                            } finally { 
                                if (msgParser != null) { 
                                    msgParser.dispose(); 
                                } 
                            } 
                            // store embedded message
                            attachment.setEmbeddedMessage(mo);
                        } else if (attachMethod == 6) {
                            // copy the streams of the custom attachment storage
                            CustomAttachmentStorage customAttachmentStorage = new CustomAttachmentStorage();
                            for (String itemName : officeStorage.getKeys()) {
                                MemoryStream itemStream = officeStorage.getStream(itemName);
                                if (itemStream != null) {
                                    customAttachmentStorage.getDataSet().addItem(itemName, itemStream.toArray());
                                }
                            }
                            attachment.setCustomAttachmentStorageData(customAttachmentStorage);
                        }
                    }
                }
            }
        }

        // return resultant collection: 
        return attachments; 
    } 

      ///  
      ///     Get recipients collection. 
      ///  
      ///      
     ///         Collection of MessageObjectProperty objects 
 
    public MessageObjectRecipientsCollection getRecipients() 
    { 
        this.checkNotDisposed();
 
        // first create properties collection: 
        MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection(); 
 
        MapiStorageBuilder entry; 
        MessageObjectRecipientEntity recipient; 
 
 
        if (this.recipientCount > 0 && LicenseValidator.getLicenseStatus() == 0) {
            this.recipientCount = 1;
        } 

        for (int i = 0; i < this.recipientCount; i++) 
        { 
            // load properties; 
            entry = this.storage.getSubBag(ImapLiterals.formatInt(i));
            if (entry != null) 
            { 
                // load recipient properties; 
                recipient = new MessageObjectRecipientEntity(this.readProperties(entry, this.recipientOffset));
                recipients.addItem(recipient); 
            } 
        } 
    
        return recipients; 
    
    }

    ///         Method, which finds header entry by it tag  
    ///            
    ///         Property id searched for.  
    ///         Memory stream, with entries to search.  
    ///         Offset to property table in root storage.  
    ///         Entry description or null if not found.  
     
    private byte[] findHeaderEntry(long tag, MemoryStream stream, int offset) 
    { 
        stream.setPosition(offset); 
 
        long actualTag; 
        byte[] tmp = new byte[16]; 
 
        for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; i++) { 
            stream.read(tmp, 0, this.entrySize);
 
            actualTag = BitConverter.toUInt32(tmp,0) & 0xFFFFFFFFL;
            if (actualTag == tag) 
            { 
                stream.setPosition(0); 
                return tmp; 
            } 
        } 
 
        stream.setPosition(0); 
        return null; 
    }

    ///         Method, which reads entry properties from storage starting from offset.  
    ///            
    ///         Storage from which properties should be extracted.  
    ///         Read offset in storage specified.  
    ///         Properties, read from storage.  
     
    private MessageObjectPropertiesCollection readProperties(MapiStorageBuilder mainStorage, int offset) 
    { 
        // first create properties collection: 
        MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
 
        int type;
 
        MemoryStream stream = mainStorage.getStream(ImapLiterals.getText6());
        if (stream != null)
        {
            stream.setPosition(offset); 
 
            for (int i = 0; i < (stream.getLength() - offset) / this.entrySize; i++) {

                byte[] data = new byte[16];
                stream.read(data, 0, this.entrySize);
                type = BitConverter.toUInt16(data, 0) & 0xFFFF;


                // get mapi type id; 
                DebugAssert.assertTrue(
                  com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(MapiType.class), type),
                StringDecoder.decode(new byte[]{}));

                // init property:  
                // and add value into the collection: 
                properties.addItem(PropertyReaderFactory.forType(type).readProperty(mainStorage, parentStorage, this.namedProperties, data));
            }
 
 
            stream.setPosition(0); 
        } 
 
        return properties; 
    }

    ///  
    ///     Method which tests is current object disposed and throws ObjectDisposedException.  
    ///  
     
    private void checkNotDisposed() 
    { 
        if (disposed) 
        {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{})); 
        } 
    } 
 
    /// <summary>
    /// Dispose object. 
    /// </summary>
    /// <remarks>
    /// Release resources 
    /// </remarks>
    @Override
    public void dispose() 
    { 
        release(true); 
    } 
 
    ///  
    ///     Relese unmanaged resources.  
    ///  
    ///  
    private void release(boolean disposing) 
    { 
        if (!this.disposed) 
        { 
            this.storage = null; 
            this.disposed = true; 
        } 
    } 

}
