/*
 * Reads the property entries of one attachment into a new MapiAttachment, fills in its naming
 * properties and attaches it to the parent message. processEntries lets each entry's node either
 * be taken by PropertyReader.applyHandler or render itself, then calls writeAttachmentNames.
 * writeAttachmentNames derives a display name and a short file name from the embedded message's
 * property 0x0037001E or 0x0037001F, or else from the attachment's property 0x3001001E.
 * buildShortFileName fits a name into a stem of at most eight chars plus a lowercase suffix of at
 * most four chars.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class MapiAttachmentWriter extends PropertyReader  {
    
    static void writeAttachmentNames(MapiAttachment attachment, boolean store_unicode_ok) {
        // Adding 1 turns a tag ending in 001E into the one ending in 001F. The offset is used only
        // when checking for properties that already exist.
        int unicode_offset = store_unicode_ok ? 1 : 0;
        MapiObjectProperty mapiOutlookMessage = attachment.getObjectData();
        // Returns without changes unless the attachment's object data is an Outlook message.
        if(mapiOutlookMessage == null || !mapiOutlookMessage.isOutlookMessage()) return; 
        
        String messagetype = StringDecoder.decode(new byte[]{});
        // Tries tag 0x0037001E first and falls back to 0x0037001F.
        MapiProperty  MapiOutlookAttachmentName = mapiOutlookMessage.getProperties().get_Item(0x0037001EL);
        if (MapiOutlookAttachmentName == null)
            MapiOutlookAttachmentName = mapiOutlookMessage.getProperties().get_Item(0x0037001FL);

        if (MapiOutlookAttachmentName != null && !StringHelper.isNullOrEmpty(MapiOutlookAttachmentName.getString())) {
            String sub = MapiOutlookAttachmentName.getString(getAttachmentCodePage(mapiOutlookMessage));
            // Trims the name, drops ':' and turns / * ? " < > | into spaces before using it as a
            // name.
            sub = StringHelper.trim(sub);
            sub = StringHelper.replace(sub, ":", StringHelper.EMPTY);
            sub = StringHelper.replace(sub, '/', ' ');
            sub = StringHelper.replace(sub, '*', ' ');
            sub = StringHelper.replace(sub, '?', ' ');
            sub = StringHelper.replace(sub, '\"', ' ');
            sub = StringHelper.replace(sub, '<', ' ');
            sub = StringHelper.replace(sub, '>', ' ');
            sub = StringHelper.replace(sub, '|', ' ');

            String display_name = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{sub, messagetype});
            String file_name = buildShortFileName(sub, messagetype);
            
            // The file name is written only if none exists yet, while the display name and message
            // type are always overwritten.
            if (attachment.getProperties().containsKey(0x3704001EL + unicode_offset) == false)
                attachment.setStringProperty(0x3704001EL, file_name, store_unicode_ok);
            attachment.setStringProperty(0x3707001EL, display_name, store_unicode_ok);
            attachment.setStringProperty(0x3703001EL, messagetype, store_unicode_ok);
        } else {
            // The message type is set even when no name can be found. Without property 0x3001001E
            // (or its offset form) the method stops here.
            attachment.setStringProperty(0x3703001EL, messagetype, store_unicode_ok);
            String baseSubjectName;
            if (!attachment.getProperties().containsKey(0x3001001EL + unicode_offset))
                return;

            baseSubjectName = attachment.getProperties().get_Item(0x3001001EL + unicode_offset).getString();
            String baseDisplayName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{baseSubjectName, messagetype});
            
            if (baseSubjectName != null) {
                String baseFileName = buildShortFileName(baseSubjectName, messagetype);

                attachment.setStringProperty(0x3707001EL, baseDisplayName, store_unicode_ok);
                if (!attachment.getProperties().containsKey(0x3704001EL + unicode_offset))
                    attachment.setStringProperty(0x3704001EL, baseFileName, store_unicode_ok);
            } 
        }
    }


    /**
     * Returns the value of the first tag found among 0x3FDE0003, 0x3FFD0003 and 0x3FF10003. The
     * short-circuit || stops at the first hit, so found[0] holds that property. If none is found,
     * TextEncoding's default code page is used.
     */
    private static int getAttachmentCodePage(MapiObjectProperty mapiOutlookMessage) {
        int attachment_codepage = 0;
        MapiProperty[] found = {null};
        boolean hasCodePage = mapiOutlookMessage.getProperties().tryGetValue(0x3FDE0003L, found) || 
            mapiOutlookMessage.getProperties().tryGetValue(0x3FFD0003L, found) ||
            mapiOutlookMessage.getProperties().tryGetValue(0x3FF10003L, found);
        MapiProperty mapiProperty = found[0];
        
        if (hasCodePage) {
            attachment_codepage = mapiProperty.getInt32();
        } else {
            TextEncoding utilities = TextEncoding.getInstance();
            attachment_codepage = utilities.getDefaultCodePage();
        }
        return attachment_codepage;
    }

    @Override
    protected void processEntries(MapiPropertyContainer parent, PropertyEntry dir,PropertyEntryList page, MapiStorageBuilder message) {
        // A null or empty page adds nothing to the parent.
        if(page != null && page.size() > 0) {
            MapiAttachment attachment = new MapiAttachment();
            // The attachment inherits the parent's code page, so its strings are read with the
            // same encoding.
            attachment.codePage = parent.getCodePage();
            for(PropertyEntry entry : page) {
                Renderer node = attachment.createMapiNode(entry.getName());
                if(TypeConverter.isInstance(node, PropertyReader.class)) {
                     // Nodes that are PropertyReaders share this reader's storage, so that they
                     // read from the same source.
                     TypeConverter.cast(node,PropertyReader.class).storage =  storage;
                }
                // When applyHandler returns true, the entry has been handled and rendering is
                // skipped.
                if(PropertyReader.applyHandler(node, attachment,entry, message)) continue;
                node.render(attachment, entry, message);
            }            
            writeAttachmentNames(attachment, parent.isStoreUnicodeOk());
            
            // The parent must be a MapiMessage, since this cast would otherwise throw a
            // ClassCastException.
            if(attachment.getProperties().size() > 0) 
                ((MapiMessage)parent).setProperty(attachment,6L,getTag());
        }
    }

    @Override
    public long getTag() {        
        return 9223372036854774805L;
    }

    /**
     * Example: name "Quarterly Report-Q1" with type "Abcdef" becomes "quarterlyreport_q1" (18
     * chars) with suffix "abcd". Since the name is over 8 chars, the result is "quarte~1abcd".
     */
    private static String buildShortFileName(String file_name, String messagetype) {
        TextBuffer strBuild = new TextBuffer();
        for (int i = 0; i < file_name.length(); i++) {
            int ch = (int)file_name.charAt(i);
            // Any char above 127 becomes code 88 ('X'), which the lowercasing below turns into
            // 'x'.
            if (ch > 127) {
                strBuild.append((char) 88);
            } else {
                strBuild.append(file_name.charAt(i));
            }
        }
        messagetype = StringHelper.toLowerCase(messagetype);
        file_name = StringHelper.toLowerCase(strBuild.toString());

        if (messagetype.length() > 4) { 
            messagetype = StringHelper.substring(messagetype,0, 4);
        }

        //Remove characters that are not correct in a file name
        file_name = StringHelper.replace(file_name, ";" , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "." , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "=" , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, " " , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "\\" , StringHelper.EMPTY); 
        file_name = StringHelper.replace(file_name, "[" , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "]" , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "+" , StringHelper.EMPTY);
        file_name = StringHelper.replace(file_name, "-" , "_");

        // A name with nothing left after cleanup gives an empty result with no suffix.
        if(StringHelper.isEqual(file_name,StringHelper.EMPTY)) {
            return StringHelper.EMPTY;
        }

        // Names of 8 chars or fewer are kept whole; longer ones are cut to 6 chars and "~1".
        if (file_name.length() <= 8)
            return StringHelper.concat(new String[]{file_name, messagetype});
        return StringHelper.concat(new String[]{StringHelper.substring(file_name,0, 6) , "~1" , messagetype});
    }
}
