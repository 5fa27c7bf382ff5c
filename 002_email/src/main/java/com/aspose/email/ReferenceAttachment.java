/*
 * Models an attachment that points at a resource by URI instead of holding its content, plus an
 * integer provider code, an integer permission code and an optional display name. The private
 * keywordTable drives text conversion in both directions. fromHeaders splits each value of one
 * header into an attachment, and applyParameters sets name, provider and permission from its
 * key=value segments. getFileNameFallback goes the other way and writes these properties into one
 * encoded string. The URI is kept as an internal Uri wrapper and converted to java.net.URI only at
 * the public getters and setters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents any resource available over the Internet.
 */
public class ReferenceAttachment extends Attachment {
    final static String placeholder = StringDecoder.decode(new byte[]{});
    /**
     * Attachment URI value
     */
    private Uri uriValue;
    /**
     * Raw permission code with no range check; the parser yields 0 to 6, and 0 is left out of
     * getFileNameFallback output.
     */
    private int permissionType;
    /**
     * Raw provider code; applyName and applyParameters only ever set 0 or 1, and any other stored
     * value is left as it is.
     */
    private int providerType;


    /**
     * Creates an empty reference attachment.
     */
    public ReferenceAttachment() {
        // isUri is inherited from Attachment and marks this as a URI-based attachment; every other
        // constructor chains here so the flag is always set.
        isUri = true;

    }

    public ReferenceAttachment(java.net.URI uri)
    {
        // Wraps the platform URI and hands it to the package-private Uri constructor, so both
        // public entry points end in setUriValue.
        this(Uri.fromUri(uri));
    }

    /**
     * Creates a new instance of this class from a uniform resource identifier
     * (URI).
     * 
     * 
     * <param name=" uri">The URI for the new referenced attachment.</param>
     */
    ReferenceAttachment(Uri uri)
    {
        this();
        this.setUriValue(uri);
    }

    /**
     * Creates a new instance of this class from a URI string.
     * 
     * 
     * <param name=" uri">The URI for the new referenced attachment.</param>
     */
    public ReferenceAttachment(String uri) {
        this();
        this.setUriValue(new Uri(uri));
    }

    /**
     * Gets the uniform resource identifier of the referenced resource.
     * 
     */
    public final java.net.URI getUri() {
        // Reads through resolveFileNameParameter, the same accessor getFileNameFallback encodes,
        // so both report one stored value.
        return Uri.toUri(this.resolveFileNameParameter());
    }

    /**
     * Returns the wrapped uniform resource identifier.
     * 
     */
    Uri resolveFileNameParameter() {
        return this.uriValue;
    }

    /**
     * Sets the uniform resource identifier.
     * 
     */
    public final void setUri(java.net.URI value) {
        this.setUriValue( Uri.fromUri(value));
    }

    void setUriValue(Uri value) {
        // Stores the value as given with no validation, unlike the reminder attachment setters.
        this.uriValue = value;
    }

    public final int getPermissionType() {
        return permissionType;
    }

    public final void setPermissionType(int value) {
        permissionType = value;
    }

    public final int getProviderType() {
        return providerType;
    }

    public final void setProviderType(int value) {
        providerType = value;
    }

    private String referenceUrl;

    /** Gets the original path (URL) of the referenced file. */
    final String getReferenceUrl() {
        return referenceUrl;
    }

    final void setReferenceUrl(String value) {
        referenceUrl = value;
    }

    private boolean cached;

    /** Gets whether the referenced file was loaded from a stored (cached) attachment. */
    final boolean isCached() {
        return cached;
    }

    final void setCached(boolean value) {
        cached = value;
    }


    @Override
    MapiAttachment createMapiAttachment(int mapiTag, int n1, int n2, boolean isEmbeddedItem)
    {
        // The argument order differs from this method's signature: n1 and n2 come before mapiTag.
        MapiAttachment attachment = new MapiAttachment(this, n1, n2, mapiTag,
                isEmbeddedItem);
        return attachment;
    }

    /**
     * Converts from textual representation.
     * 
     */
    final void applyName(String value)
    {
        // Keyword index 0 sets provider 0 and index 1 sets provider 1; any other index, including
        // a permission keyword or a word not in the table, leaves the provider unchanged.
        switch (keywordTable.indexOf(value)) {
            case 0:
                this.setProviderType(0);
                break;
            case 1:
                this.setProviderType(1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the header representation of this reference.
     */
    final String getFileNameFallback()
    {
        // Appends, in order, the encoded URI, an optional encoded name, the provider name and an
        // optional permission name, each through its own format pattern.
        TextBuffer see = new TextBuffer(1024);
        String encurl = HttpUtility.urlEncode(this.resolveFileNameParameter().
                toString());
        // The encoder's result is checked for null, and an empty string is used instead so the
        // format call always gets text.
        if (encurl == null) {
            encurl = StringHelper.EMPTY;
        }
        see.append(StringHelper.format( StringDecoder.decode(new byte[]{}), new Object[]{encurl}));
        // The name part is skipped for a null or empty name, so an unnamed reference writes only
        // the URI, the provider and perhaps the permission.
        if (!StringHelper.isNullOrEmpty( this.getName())) {
            see.append(StringHelper.format( StringDecoder.decode(new byte[]{}),
                    new Object[]{HttpUtility.urlEncode(this.getName())}));
        }
        see.append(StringHelper.format( StringDecoder.decode(new byte[]{}),
                new Object[]{EnumExtensions.toString(AttachmentProviderType.class, this.getProviderType())}));
        // Permission 0 is never written; for example permission 3 appends the text
        // permissionTypeName returns for 3.
        if (!EnumExtensions.equals(AttachmentPermissionType.class, this.getPermissionType(),
                                       AttachmentPermissionType.class, 0L)) {
            see.append(StringHelper.format( StringDecoder.decode(new byte[]{}),
                    new Object[]{permissionTypeName(this.getPermissionType())}));
        }
        return see.toString();
    }

    /**
     * Codes 1 to 6 each map to their own text; 0 and any out-of-range code share the default text.
     */
    private static String permissionTypeName(int type) {
        switch (type) {
            case 1:
                return StringDecoder.decode(new byte[]{}) ;
            case 2:
                return StringDecoder.decode(new byte[]{}) ;
            case 3:
                return StringDecoder.decode(new byte[]{}) ;
            case 4:
                return StringDecoder.decode(new byte[]{}) ;
            case 5:
                return StringDecoder.decode(new byte[]{}) ;
            case 6:
                return StringDecoder.decode(new byte[]{}) ;
            default:
                return StringDecoder.decode(new byte[]{}) ;
        }
    }

    /**
     * Turns keyword index 2 to 7 into permission 1 to 6, one less than the index, so index 4 gives
     * 3; an unmatched word gives 0, which getFileNameFallback then leaves out.
     */
    private static int parsePermissionType(String value) {
        switch (keywordTable.indexOf(value)) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 0;
        }
    }

    static List<ReferenceAttachment> fromHeaders(HeaderCollection headers) {
        List<ReferenceAttachment> result = new List<ReferenceAttachment>();
        // Takes every value of one header name; if there are none the method returns an empty
        // list.
        String[] Headers = headers.getValues( StringDecoder.decode(new byte[]{}));
        if (Headers != null) {
            for (String header : Headers) {
                ReferenceAttachment attach = new ReferenceAttachment();
                // Segment 0 is the URL-encoded URI; an empty segment 0 leaves uriValue null but
                // still adds the attachment.
                String[] paramValues = StringHelper.split( header, ';');
                if (!StringHelper.isNullOrEmpty( paramValues[0])) {
                    attach.setUriValue( new Uri(HttpUtility.urlDecode(paramValues[0])));
                }
                applyParameters(paramValues, attach);
                result.addItem(attach);
            }
        }
        return result;
    }

    private static void applyParameters(String[] paramValues,
                                        ReferenceAttachment attach) {
        // Starts at 1 because segment 0 has already been taken as the URI.
        for (int i = 1; i < paramValues.length; i++) {
            // Segments without '=' are skipped quietly rather than treated as errors.
            if (!StringHelper.contains( paramValues[i], "=")) {
                continue;
            }
            String[] nameValuePair = StringHelper.split( StringHelper.trim( paramValues[i]), '=');
            // Anything but exactly two parts throws, for example "a=b=c", and this aborts the
            // whole fromHeaders call.
            if (nameValuePair.length != 2) {
                throw new InvalidOperationException(
                        StringDecoder.decode(new byte[]{}));
            }

            // Index 8 sets the URL-decoded name, 9 sets the provider only on an exact match of one
            // of two texts, and 10 sets the permission; if a key repeats, the later value
            // overwrites the earlier one.
            switch (keywordTable.indexOf(nameValuePair[0])) {
                case 8:
                    attach.setName(HttpUtility.urlDecode(nameValuePair[1]));
                    break;
                case 9:
                    if ( StringDecoder.decode(new byte[]{}).equals(nameValuePair[1])) {
                        attach.setProviderType(0);
                    } else if (StringDecoder.decode(new byte[]{}).equals(
                            nameValuePair[1])) {
                        attach.setProviderType(1);
                    }
                    break;
                case 10:
                    attach.setPermissionType(
                            parsePermissionType(nameValuePair[1]));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The eleven entries are looked up by position: 0 and 1 are provider words, 2 to 7 permission
     * words, and 8 to 10 parameter keys, so reordering them breaks every switch above.
     */
    private static final CaseMapper keywordTable = new CaseMapper(
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}),
             StringDecoder.decode(new byte[]{}));
}
