package com.aspose.email;
import com.aspose.email.internal.ah.ContactReader;
import com.aspose.email.internal.encoding.CharEncoding;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.helpers.Int32Parser;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {

    protected int position;
    protected Contact contact;
    private ContactReader context;
    private static final Dictionary<StringPair, Long> codeMap = new Dictionary<>();
   
    protected HtmlNode contactSink = null;
    private static final CaseMapper propertyIdMap;

    private MapiPropertyCollection toPropertyCollection(Iterable<EmailAddressEntry> collection) {
        MapiPropertyCollection result = new MapiPropertyCollection();
        for (EmailAddressEntry entry : collection) {
            if (tryAddProperty(entry, result)) {
                continue;
            }

            switch (propertyIdMap.lookup(StringHelper.toUpperInvariant(entry.getEmail()))) {
                case 243:
                    String propertyValue = HttpUtility.urlDecode(entry.getType());
                    long propertyId;
                    switch (propertyIdMap.lookup(StringHelper.toUpperInvariant(entry.getName()))) {
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection mailAddressCollection = new MailAddressCollection();
                            mailAddressCollection.parse(propertyValue);
                            if (mailAddressCollection.size() == 0) {
                                break;
                            }
                            MailAddress mailAddress = mailAddressCollection.get_Item(0);
                            // the sixth character of the name selects the address slot
                            switch (entry.getName().charAt(5)) {
                                case '1':
                                    propertyId = 2156068894L;
                                    break;
                                case '2':
                                    propertyId = 2157117470L;
                                    break;
                                default:
                                    propertyId = 2158166046L;
                                    break;
                            }
                            result.add(propertyId, new MapiProperty(propertyId,
                                    CharEncoding.getDefault().getBytes(mailAddress.getAddress())));
                            break;
                        case 251: {
                            long[] tempVar = new long[1];
                            boolean tempVar2 = !UInt32Parser.tryParse(propertyValue, tempVar);
                            long rfcTypeCode = tempVar[0];
                            if (tempVar2) {
                                break;
                            }
                            switch ((int) (rfcTypeCode)) {
                                case 0:
                                    break;
                                case 1:
                                    rfcTypeCode = 32791L;
                                    break;
                                case 3:
                                    rfcTypeCode = 14870L;
                                    break;
                                case 4:
                                    rfcTypeCode = 32793L;
                                    break;
                                case 5:
                                    rfcTypeCode = 32792L;
                                    break;
                                case 6:
                                    rfcTypeCode = 32816L;
                                    break;
                                case 7:
                                    rfcTypeCode = 32820L;
                                    break;
                                case 8:
                                    rfcTypeCode = 32818L;
                                    break;
                                case 10:
                                    rfcTypeCode = 32821L;
                                    break;
                                case 11:
                                    rfcTypeCode = 32819L;
                                    break;
                                case 12:
                                    rfcTypeCode = 32817L;
                                    break;
                                default:
                                    rfcTypeCode = 4294967293L;
                                    break;
                            }
                            byte[] rfcTypeCodeBuffer = new byte[8];

                            Array.boxing(BitConverter.getBytesUInt32(rfcTypeCode)).copyTo(Array.boxing(rfcTypeCodeBuffer), 0);
                            result.add(2147876867L, new MapiProperty(2147876867L, rfcTypeCodeBuffer));
                        }
                        break;
                    }
                    break;
                case 241:
                    switch (propertyIdMap.lookup(StringHelper.toUpperInvariant(entry.getName()))) {
                        case 245:
                            if (!(StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpperInvariant(entry.getType())) || StringDecoder.decode(new byte[] {}).equals(
                                     StringHelper.toUpperInvariant(entry.getType())))) {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                            } break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

   

    private MapiAttachment toMapiAttachment(Attachment attachment, int position) {
        MemoryStream ms = new MemoryStream();
        attachment.writeContentTo(ms);

        byte[] data = ms.toArray();

        CharEncoding encoding = attachment.getPreferredEncoding();
        if (encoding == null) {
            encoding = CharEncoding.getDefault();
        }
        boolean isUnicode = false;
        int codePage = 0;
        if (CodePageUtils.isSameEncoding(encoding, CharEncoding.getUnicode())) {
            isUnicode = true;
        } else if (!CodePageUtils.isSameEncoding(encoding, CharEncoding.getDefault())) {
            codePage = encoding.getCodePage();
        }
        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), data, position,
                isUnicode ? 1 : 0, true, codePage);

        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setStringProperty(923664414L,
                    attachment.getContentType().getMediaType(),
                    isUnicode ? 1 : 0);
        }
        String disposition = attachment.getMimePart().getHeaders().get_Item(
                NameIndexTable.getNameById(5));
        if (!StringHelper.isNullOrEmpty(disposition)) {
            String filedata = StringHelper.trimEnd(StringHelper.trimStart(disposition, new char[] {}), new char[] {});
            if (filedata.length() > 0) {
                mapiAttachment.setStringProperty(923926558L,
                        filedata,
                        isUnicode ? 1 : 0);
                if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline()) {
                    mapiAttachment.setLongProperty(924057603L, 4L);
                }
            }
        }
        mapiAttachment.setLongProperty(236978179L, mapiAttachment.getStreamSize() + 4);
        return mapiAttachment;
    }

    private boolean tryAddProperty(EmailAddressEntry entry, MapiPropertyCollection props) {
        StringPair key = new StringPair(entry.getName(), entry.getEmail());
        if (codeMap.containsKey(key)) {
            long typeIndicator = Base64Encoder.toUInt32(codeMap.get_Item(key));
            
            MapiProperty prop;
            String value = HttpUtility.urlDecode(entry.getType());
            switch ((int) typeIndicator & 0x0000ffff) {
                case 0x0002: //PtypInteger16
                case 0x000b: {
                    short[] value_tempVar = {0};
                    boolean value_tempVar2 = !Int16Parser.tryParse(value, value_tempVar);
                    short value_ = value_tempVar[0];
                    if (value_tempVar2) {
                        return false;
                    }
                    byte[] valueBuffer = new byte[8];

                    Array.boxing(BitConverter.getBytesInt16(value_)).copyTo(Array.boxing(valueBuffer), 0);
                    prop = new MapiProperty(typeIndicator, valueBuffer);
                    break;
                }
                case 0x0003: {//PtypInteger32
                    int[] value_tempVar = {0};
                    boolean value_tempVar2 = !Int32Parser.tryParse(value, value_tempVar);
                    int value_ = value_tempVar[0];
                    if (value_tempVar2) {
                        return false;
                    }
                    byte[] valueBuffer = new byte[8];

                    Array.boxing(BitConverter.getBytesInt32(value_)).copyTo(Array.boxing(valueBuffer), 0);
                    prop = new MapiProperty(typeIndicator, valueBuffer);
                    break;
                }
                case 0x001e: //PtypString8
                case 0x101e: {
                    prop = new MapiProperty(typeIndicator, CharEncoding.getDefault().getBytes(value));
                    break;
                }
                case 0x0040: {
                    DateTime time = new DateTime();
                    DateTime[] times = {time};
                    boolean times_tempVar2 = !DateTime.tryParse(value, times);
                    times[0].CloneTo(time);
                    if (times_tempVar2) {
                        return false;
                    }
                    prop = MapiProperty.fromDateTime(typeIndicator, time.Clone());
                    break;
                }
                default:
                    return false;
            }

            props.add(typeIndicator, prop);
            return true;
        }
        return false;
    }

    private VCardPropertyList toContactTable(MapiContact contact) {
        VCardPropertyList table = new VCardPropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().writeTo(table);
        }
        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().writeTo(table);
        }
        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().writeTo(table);
        }
        if (contact.getTelephones() != null) {
            contact.getTelephones().writeTo(table);
        }
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().writeTo(table);
        }
        if (contact.getPhysicalAddresses() != null) {
            String officeLocation = (contact.getProfessionalInfo() != null
                    && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation()))
                            ? contact.getProfessionalInfo().getOfficeLocation()
                            : StringHelper.EMPTY;
            contact.getPhysicalAddresses().writeTo(table, officeLocation);
        }
        if (contact.getEvents() != null) {
            contact.getEvents().writeTo(table);
        }
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().writeTo(table);
        }
        if (contact.getPhoto() != null) {
            contact.getPhoto().writeTo(table);
        }

        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            VCardProperty prop = new VCardProperty();
            prop.setName(StringDecoder.decode(new byte[] {}));
            prop.setEncoding(0);
            prop.setText(contact.getBody());
            table.setByName(StringDecoder.decode(new byte[] {}), prop);
        }

        if (!StringHelper.isNullOrEmpty(contact.getSubject())) {
            if (!table.hasName("")) {
                VCardProperty prop = new VCardProperty();
                prop.setName("");
                prop.setText(contact.getSubject());
                table.setByName("", prop);
            }
        }
        if (contact.getProperties() != null
                && contact.getProperties().containsKey(980422914L)) {
            MapiProperty certificateProperty = contact.getProperties()
                    .get_Item(980422914L);
            if (certificateProperty.getMVEntries().size() > 0) {
                for (byte[] entry : (Iterable<byte[]>) certificateProperty.getMVEntries()) {
                    byte[] binaryData = null;
                    // each entry is a run of records: 2-byte type, 2-byte length, then the payload
                    for (int i = 0; i < entry.length - 4; i += (BitConverter.toUInt16(entry, i + 2) & 0x0000ffff)) {
                        long type = BitConverter.toUInt16(entry, i);
                        long length = BitConverter.toUInt16(entry, i + 2);
                        int recordLength = (int) (length & 0x0000ffff);
                        if (recordLength < 4 || recordLength > entry.length - i) {
                            break;
                        }
                        if ((type & 0x0000ffff) == 3) {
                            binaryData = new byte[(int) ((length & 0x0000ffff) - 4)];
                            ArrayCopier.copy(Array.boxing(entry), i + 4, Array.boxing(binaryData), 0,
                                                    (int) ((length & 0x0000ffff) - 4));
                            break;
                        }
                    }
                    if (binaryData == null) {
                        continue;
                    }
                    VCardProperty certProp = new VCardProperty();
                    certProp.setName(StringDecoder.decode(new byte[] {}));
                    certProp.addValue(StringDecoder.decode(new byte[] {}));
                    certProp.setEncoding(1);
                    certProp.setCharset(CharEncoding.getDefault());
                    certProp.setValue(StringHelper.concat(new String[] {
                            StringDecoder.decode(new byte[] {}),
                            StringHelper.replace(Base64Encoder.toBase64String(binaryData, 1), StringDecoder.decode(new byte[] {}),
                                    StringDecoder.decode(new byte[] {})),
                            StringDecoder.decode(new byte[] {}) }));
                    table.setByName(StringDecoder.decode(new byte[] {}), certProp);
                    {
                        return table;
                    }
                }
            }

        }

        return table;
    }

}
