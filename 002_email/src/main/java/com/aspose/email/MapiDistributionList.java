package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public final class MapiDistributionList extends MapiMessageItemBase
{
	private static final String messageClass = StringDecoder.decode(new byte[] {});

    private MapiDistributionListMemberCollection members;
    private String displayName;

    /**
     * Creates new instance of MapiDistributionList class
     */
    public MapiDistributionList()
    {
        super();
        this.members = new MapiDistributionListMemberCollection();

        // distribution list properties 
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x340D0003, (long)0x40E79));

        // Set the email object properties of a distribution list 
        this.setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);

        // distribution list properties 
        this.setProperty(MapiProperty.createMapiPropertyFromLong((long)0x0E070003, (long)0x00000009));

        // log that component has been created
		if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
		}
    }

    /**
     * Creates new instance of MapiDistributionList class
     */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
    {
        this();
        this.members = members;
        this.displayName = displayName;
    }

    /**
     * Load distribution list from a MapiMessage. MapiMessage should have valid messageClass and have properties which are related to distribution list
     */
    MapiDistributionList(MapiMessage msg)
    {
        super(msg == null ? null : msg.getProperties());
        ArgumentGuard.checkNotNull(msg, StringDecoder.decode(new byte[] {}));

        if (!StringHelper.equals(msg.getMessageClass(), StringDecoder.decode(new byte[] {})))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        // Get the namedPropertyMapping 
        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
        this.members = new MapiDistributionListMemberCollection();
        MapiProperty distListMemProperty = msg.getProperty(KnownPropertyList.DISTRIBUTION_LIST_STREAM);
        // members stored in a single stream property, otherwise in multi-value properties
        if (distListMemProperty != null && distListMemProperty.getData() != null && distListMemProperty.getData().length > 0)
        {
            this.loadMembers(distListMemProperty.getData());
        }
        else
        {
            long propTag = msg.findNamedPropertyTag(32853);
            MapiProperty member = msg.getProperties().get_Item(propTag);
            if (member != null)
            {
                for (int i = 0; i < member.getMVEntries().size(); i++)
                {
                    // Get the one-off entry id property
                    long shortEntryIdTag = msg.findNamedPropertyTag(32852);
                    MapiProperty shortEntryIdProperty = msg.getProperties().get_Item(shortEntryIdTag);
                    // Create a distribution list member based on the memberEntry
                    MapiDistributionListMember distributionListMember = this.createMember((byte[])member.getMVEntries().get_Item(i), shortEntryIdProperty != null ? (byte[])shortEntryIdProperty.getMVEntries().get_Item(i) : null);
                    // Add the distribution list member to the members collection of MapiDistributionList
                    this.getMembers().addItem(distributionListMember);
                }
            }
        }

        // Get the Distribution List Name
        String[] distributionListName = {this.getDisplayName()};
        msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 805371935L : 805371934L, distributionListName);
        this.setDisplayName(distributionListName[0]);

        // Extract the list of attachments 
        for (MapiAttachment att : msg.getAttachments())
        {
            this.attachments.addMapiAttachment(att.copy());
        }

        // Set the ItemId
        this.setItemId(msg.getItemId());
    }

    /**
     * Reads the distribution list members from the member stream data.
     */
    private void loadMembers(byte[] data)
    {
        MemoryStream stream = new MemoryStream(data);
        try
        {
            LittleEndianReader reader = new LittleEndianReader(stream);
            try
            {
                reader.getBaseStream().seek(12L, 0);
                int count = reader.readInt32();
                reader.readInt32();
                reader.readInt32();
                reader.readInt32();
                for (int i = 0; i < count; i++)
                {
                    int memberEntryIdLength = reader.readInt32();
                    if (memberEntryIdLength < 0 || memberEntryIdLength > data.length)
                    {
                        throw new InvalidOperationException("Invalid distribution list member stream.");
                    }
                    byte[] memberEntryId = reader.readBytes(memberEntryIdLength);
                    int shortEntryIdLength = reader.readInt32();
                    if (shortEntryIdLength < 0 || shortEntryIdLength > data.length)
                    {
                        throw new InvalidOperationException("Invalid distribution list member stream.");
                    }
                    MapiDistributionListMember member = this.createMember(memberEntryId, shortEntryIdLength == 0 ? null : reader.readBytes(shortEntryIdLength));
                    this.getMembers().addItem(member);
                    reader.readInt32();
                }
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Returns the list of distribution list members
     */
    public final MapiDistributionListMemberCollection getMembers()
    {
        return members;
    }

    /**
     * Gets the string representation of the distribution list's name.
     */
    public final String getDisplayName()
    {
        return displayName;
    }
    /**
     * Sets the string representation of the distribution list's name
     */
    public final void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
     * Save the distribution list to a file.
     */
    public final void save(String fileName)
    {
        save(fileName, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Save the distribution list to a file.
     */
    public final void save(String fileName, MapiDistributionListSaveOptions options)
    {
        FileStream fs = new FileStream(fileName, 2, 2);
        try
        {
            this.writeToStream(fs, options);

            if (LicenseValidator2.isLicensed())
            {
                Metered.recordUsage(fs);
            }
        }
        finally
        {
            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Save the distribution list to a Stream.
     */
    public final void save(java.io.OutputStream outputStream)
    {
        StreamActionRunner.run(new StreamAction(outputStream)
        {
		    @Override
		    public void execute(Stream stream)
		    {
			    MapiDistributionList.this.writeTo(stream);
		    }
        });
    }

    void writeTo(Stream stream)
    {
        writeToStream(stream, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Save the distribution list to a Stream.
     */
    public final void save(java.io.OutputStream outputStream, MapiDistributionListSaveOptions saveOptions)
    {
        StreamActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void execute(Stream stream)
            {
		        MapiDistributionList.this.writeToStream(stream, saveOptions);
            };
        });
    }

    /**
     * Save the distribution list to the stream with the format specified by the save options
     */
    void writeToStream(Stream stream, MapiDistributionListSaveOptions saveOptions)
    {
        switch (saveOptions.getSaveFormat())
        {
            case 0:
                if (this.members != null && this.members.size() != 0)
                {
                    byte[] crLf = new byte[] {(byte)'\r', (byte)'\n'};
                    for (MapiDistributionListMember member : this.members)
                    {
                        member.toMapiContact().writeToStream(stream, 0);
                        // write end of contact
                        stream.write(crLf, 0, crLf.length);
                    }
                }
                else
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                }
                break;
            case 1:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
            case 2:
                toMapiMessage().writeMsgStream(stream);
                break;
            default:
                break;
        }
    }

    /**
     * Converts distribution list into MapiMessage
     */
    public final MapiMessage getUnderlyingMessage()
    {
        return this.toMapiMessage();
    }

    /**
     * Create a MapiDistributionListMember object based on specified entry id
     */
    private MapiDistributionListMember createMember(byte[] memberEntryId, byte[] shortEntryId)
    {
        if (memberEntryId == null || memberEntryId.length < 21)
        {
            throw new InvalidOperationException("Invalid distribution list member entry id.");
        }
        byte reqByte = memberEntryId[20];

        // the entry id type
        int entryIDType = reqByte & 0xFF & 0xF;

        // set the contact address type
        int contactAddressType = ((reqByte & 0xFF) & 0x70) >> 4;

        // 1 when the memberEntryId is a short entry id, otherwise it is a member entry id
        int flag = ((reqByte & 0xFF) & 0x80) >> 7;

        if (flag == 0)
        {
            contactAddressType = 3;
        }

        byte[] entryIDStream = new byte[memberEntryId.length - 21];
        ArrayCopier.copy(Array.boxing(memberEntryId), 21, Array.boxing(entryIDStream), 0, entryIDStream.length);

        // create distribution list member
        MapiDistributionListMember member = new MapiDistributionListMember(entryIDStream, entryIDType, contactAddressType);
        if (flag == 0 && shortEntryId == null)
        {
            shortEntryId = entryIDStream;
        }
        // set the names
        if (shortEntryId != null)
        {
            this.applyNames(shortEntryId, member);
        }
        // return the created distribution list member
        return member;
    }

    /**
     * Extracts names from given entryId.
     */
    private void applyNames(byte[] entryId, MapiDistributionListMember member)
    {
        String[] mnames;
        if (entryId.length < 24)
        {
            throw new InvalidOperationException("Invalid distribution list member entry id.");
        }
        int flg = BitConverter.toUInt16(entryId, 22);
        // swap the bytes and take the flag bit which selects the unicode encoding
        flg = ((((flg & 0xFF) << 8) | ((flg & 0xFF00) >> 8)) & 0xFFFF & 0x80) >> 7;
        byte[] strinngEntryID = new byte[entryId.length - 24];
        ArrayCopier.copy(Array.boxing(entryId), 24, Array.boxing(strinngEntryID), 0, strinngEntryID.length);
        if (flg == 1)
        {
            mnames = StringHelper.split(TextEncoding.getUnicode().decode(strinngEntryID), new char[] {(char)0x0}, (short)1);
        }
        else
        {
            mnames = StringHelper.split(TextEncoding.getDefault().decode(strinngEntryID), new char[] {(char)0x0}, (short)1);
        }

        if (mnames.length >= 2)
        {
            member.setDisplayName(mnames[0]);
            member.setAddressType(mnames[1]);
            if (mnames.length == 3)
            {
                member.setEmailAddress(mnames[2]);
            }
        }
    }

    private MapiDistributionListMemberCollection orEmptyMembers(MapiDistributionListMemberCollection collection)
    {
        if (collection == null)
        {
            return new MapiDistributionListMemberCollection();
        }

        return collection;
    }

    /**
     * Returns the MapiMessage representation of current distribution list.
     */
    @Override
    MapiMessage toMapiMessage()
    {
        // Build the base MapiMessage
        MapiMessage mapiMessage = super.toMapiMessage();

        // Save display name property 
        if (this.getDisplayName() != null)
        {
            if (mapiMessage.getSubject() == null)
            {
                mapiMessage.setSubject(this.getDisplayName());
            }

            mapiMessage.setStringProperty(805371934L, this.getDisplayName());
            mapiMessage.setStringPropertyAuto(this.getDisplayName(), 0x8005, KnownPropertySets.ADDRESS);
            mapiMessage.setPropertyById(-1, 0x8006, KnownPropertySets.ADDRESS);
        }

        // Create multi-value property of the member entry ids
        IGenericList<byte[]> valueCollPIDTAGDISTLISTENTRYIDS = new List<byte[]>();
        for (MapiDistributionListMember member : this.orEmptyMembers(this.members))
        {
            byte[] entryId = member.getEntryId();
            if (entryId == null)
            {
                entryId = member.buildFullEntryId();
            }
            valueCollPIDTAGDISTLISTENTRYIDS.addItem(member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? entryId : member.buildShortEntryId());
        }
        byte[] dataPIDTAGDISTLISTENTRYIDS = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(valueCollPIDTAGDISTLISTENTRYIDS.size() * 8)), 0, Array.boxing(dataPIDTAGDISTLISTENTRYIDS), 0, 4);
        mapiMessage.setMultiValuePropertyById(4354, dataPIDTAGDISTLISTENTRYIDS, 32853L, KnownPropertySets.ADDRESS.getValue(), valueCollPIDTAGDISTLISTENTRYIDS);

        // Create multi-value property of the one-off entry ids
        IGenericList<byte[]> valueCollPIDTAGDISTLISTENTRYID = new List<byte[]>();
        for (MapiDistributionListMember member : this.orEmptyMembers(this.members))
        {
            byte[] entryId = member.getEntryId();
            if (entryId == null || member.getEntryIdType() != MapiDistributionListEntryIdType.OneOff)
            {
                entryId = member.buildFullEntryId();
            }
            valueCollPIDTAGDISTLISTENTRYID.addItem(entryId);
        }
        byte[] dataPIDTAGDISTLISTENTRYID = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(valueCollPIDTAGDISTLISTENTRYID.size() * 8)), 0, Array.boxing(dataPIDTAGDISTLISTENTRYID), 0, 4);
        mapiMessage.setMultiValuePropertyById(4354, dataPIDTAGDISTLISTENTRYID, 32852L, KnownPropertySets.ADDRESS.getValue(), valueCollPIDTAGDISTLISTENTRYID);

        // Add all attachments and set required internal mapi properties
        for (MapiAttachment att : this.attachments)
        {
            mapiMessage.getAttachments().addMapiAttachment(att.copy());
        }

        if (mapiMessage.getAttachments().size() != 0)
        {
            mapiMessage.setPropertyValue(236650507L, 1L);
            mapiMessage.setMessageFlags(mapiMessage.getFlags() | 0x10L);
        }

        return mapiMessage;
    }
}
