/*
 * Identifies the format of an embedded document by a GUID. equals and hashCode both go only by
 * that GUID, while toString first checks a few shared static instances by reference, then this
 * instance's own name table, then falls back to a text that includes the GUID. Each instance keeps
 * a private copy of its id, so the holder a caller passes in is not shared. The named formats are
 * static singletons created during class initialization and returned by the public getters.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 Represents format of an OLE embedded document.
*/
public final class OleDocumentFormat
{
    @Override
    public boolean equals(Object value)
    {
        // If the cast yields null, the method returns false. Otherwise formats match whenever
        // their GUIDs match, even if they are different objects.
        OleDocumentFormat other = com.aspose.email.internal.types.TypeConverter.safeCast(value, OleDocumentFormat.class);
        if (other == null) return false;

        return GuidHolder.areEqual(guid, other.guid);
    }

    @Override
    public int hashCode()
    {
        // Uses only the GUID, the same field that equals compares.
        return guid.hashCode();
    }

    @Override
    public String toString()
    {
        // These checks use reference identity, not equals. A separately constructed instance with
        // the same GUID as one of these skips them and goes on to the table lookup below.
        if (this == microsoftOfficeExcelWorksheet) return OleFormatNames.EXCEL_WORKSHEET;
        if (this == microsoftPowerPointPresentation) return OleFormatNames.POWER_POINT_PRESENTATION;
        if (this == microsoftOfficeWordDocument) return OleFormatNames.WORD_DOCUMENT;
        if (this == microsoftOutlookMessage) return OleFormatNames.OUTLOOK_MESSAGE;
        if (this == adobeAcrobatDocument) return OleFormatNames.ADOBE_ACROBAT_DOCUMENT;
        if (this == unknownFormat) return StringDecoder.decode(new byte[] {});

        // The lookup table is built per instance in the constructor, so every format consults its
        // own table with a copy of its id as the key.
        if (formatNamesByGuid.containsKey(guid.copy())) return formatNamesByGuid.get_Item(guid.copy());

        // Fallback for ids found neither among the singletons nor in the table: a prefix, the
        // boxed GUID and a closing bracket.
        return StringHelper.concatObjects(new Object[] {StringDecoder.decode(new byte[] {}), com.aspose.email.internal.types.TypeConverter.box(guid), "]"});
    }

    /**
    * Initializes a new instance of the OleDocumentFormat class.
    * @param guid Id of the format.
    */
    public OleDocumentFormat(java.util.UUID guid)
    {
        // Converts the standard UUID into the internal holder and delegates, so both constructors
        // share one initialization path.
        this(GuidHolder.fromUuid(guid));
    }

    OleDocumentFormat(GuidHolder guid)
    {
        // copy the given id into this instance's own holder
        guid.copyTo(this.guid);

        // Each instance gets its own name table, which toString searches after the identity checks
        // fail.
        formatNamesByGuid = new Dictionary<GuidHolder, String>();
        formatNamesByGuid.addItem(new GuidHolder(StringDecoder.decode(new byte[] {})), OleFormatNames.EXCEL_WORKSHEET);
        formatNamesByGuid.addItem(new GuidHolder(StringDecoder.decode(new byte[] {})), OleFormatNames.EXCEL_WORKSHEET);
    }

    /**
     * Initialized at declaration, which runs before the constructor body, so the copyTo call in
     * the constructor always has a target to write into.
     */
    private final GuidHolder guid = new GuidHolder();

    /**
     * Created during class initialization in textual order, before the named formats declared
     * below.
     */
    static OleDocumentFormat emptyFormat = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
        
    private final Dictionary<GuidHolder, String> formatNamesByGuid;

    /**
     * Returns the live holder, not a copy. Changing it would change this format's equals and
     * hashCode results.
     */
    final GuidHolder getGuid()
    {
        return guid;
    }

    /**
    * Gets Microsoft Outlook message object.
    */
    public static OleDocumentFormat getMicrosoftOutlookMessage()
    {
        // Each getter returns the same shared instance every time, which is what the reference
        // checks in toString rely on.
        return microsoftOutlookMessage;
    }

    static final OleDocumentFormat microsoftOfficeExcelWorksheet = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat microsoftPowerPointPresentation = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat microsoftOfficeWordDocument = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    /**
     * Paintbrush, photo editor and picture metafile have no identity check in toString, so their
     * text comes from the table or the fallback.
     */
    static final OleDocumentFormat paintbrush = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));
    static final OleDocumentFormat unknownFormat = new OleDocumentFormat(new GuidHolder(StringDecoder.decode(new byte[] {})));

    /**
    * Gets Adobe Acrobat document object.
    */
    public static OleDocumentFormat getAdobeAcrobatDocument()
    {
        return adobeAcrobatDocument;
    }

    /**
    * Gets Microsoft Office Excel worksheet.
    */
    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
    {
        return microsoftOfficeExcelWorksheet;
    }

    /**
    * Gets Microsoft Office Word document.
    */
    public static OleDocumentFormat getMicrosoftOfficeWordDocument()
    {
        return microsoftOfficeWordDocument;
    }

    /**
    * Gets Microsoft Powerpoint presentation.
    */
    public static OleDocumentFormat getMicrosoftPowerPointPresentation()
    {
        return microsoftPowerPointPresentation;
    }

    /**
    * Gets Paintbrush image format.
    */
    public static OleDocumentFormat getPaintbrush()
    {
        return paintbrush;
    }

    /**
    * Gets Microsoft Photo Editor.
    */
    public static OleDocumentFormat getMicrosoftPhotoEditor()
    {
        return microsoftPhotoEditor;
    }

    /**
    * Gets picture metafile format.
    */
    public static OleDocumentFormat getPictureMetafile()
    {
        return pictureMetafile;
    }

    /**
    * Gets unknown format.
    */
    public static OleDocumentFormat getUnknown()
    {
        return unknownFormat;
    }
}
