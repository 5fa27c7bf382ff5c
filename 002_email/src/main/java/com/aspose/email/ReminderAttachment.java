package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents an Attachment to a Reminder object
 * 
 */
public class ReminderAttachment {
    private byte[] binaryData;
    private Uri uri;

    private ReminderAttachment() {
    }

    ReminderAttachment(AttachmentData attach) {
        if (attach.getUriValue() != null) {
            this.uri = attach.getUriValue();
        } else {
            byte[] data = attach.getBinaryData();
            if (data != null) {
                this.binaryData = new byte[data.length];
                ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(this.binaryData), 0, data.length);
            }
        }
    }

    /**
     * Creates a ReminderAttachment from binary data
     * 
     * 
     * <param name=" binaryData">The binary data for the new reminder
     * attachment.</param>
     * 
     */
    public ReminderAttachment(byte[] binaryData) {
        this.setBinaryData(binaryData);
    }

    /**
     * Creates a ReminderAttachment from URI
     * 
     * 
     * <param name=" uri">The URI for the new reminder
     * attachment.</param>
     * 
     */
    public ReminderAttachment(java.net.URI uri) {
        this(Uri.fromUri(uri));
    }

    /**
     * Creates a ReminderAttachment from URI
     * 
     * 
     * <param name=" uri">The URI for the new reminder
     * attachment.</param>
     * 
     */
    ReminderAttachment(Uri uri)
    {
        this.setUriValue(uri);
    }

    /**
     * Gets the binary data for this reminder attachment
     * 
     */
    public final byte[] getBinaryData() {
        return this.binaryData;
    }

    /**
     * Sets the binary data for this reminder attachment
     * 
     */
    public final void setBinaryData(byte[] value) {
        if (value == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.binaryData = value;
        this.uri = null;
    }

    /**
     * Gets the URI for this reminder attachment
     * 
     */
    public final java.net.URI getUri() {
        return Uri.toUri(this.getUriValue());
    }

    Uri getUriValue() {
        return this.uri;
    }

    /**
     * Sets the URI for this reminder attachment
     * 
     */
    public final void setUri(java.net.URI value) {
        this.setUriValue(Uri.fromUri(value));
    }

    void setUriValue(Uri value) {
        if (value == null) {
            throw new AsposeArgumentNullException( StringDecoder.decode(new byte[]{}));
        }
        this.uri = value;
        this.binaryData = null;
    }

    final AttachmentData toAttachmentData() {
        if ((binaryData != null) && (binaryData.length > 0)) {
            byte[] data = new byte[binaryData.length];
            ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(data), 0, binaryData.length);
            return new AttachmentData(data);
        }
        if (this.uri != null) {
            return new AttachmentData(this.uri);
        }
        throw new InvalidOperationException( StringDecoder.decode(new byte[]{}));
    }
}
