/*
 * Fills a new MapiMessage from four values stored beforehand through the setters. toMapiMessage
 * turns the sender into sender fields and initiator properties, the invitee string into a To
 * recipient, and the two identifier strings into remote uid properties of the sharing property
 * set. The setters only store values, so they must all be called before toMapiMessage. A null
 * value, or an empty invitee string, leaves its part out, while the fixed flavor, capabilities,
 * provider and type properties are written on every call.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;

/// <summary>
/// Builds a calendar sharing invitation: a message of the sharing class addressed to the invitee, sent by
/// the initiator, whose sharing properties name the shared calendar folder and the store that holds it.
/// </summary>
class MapiMessageBuilder2
{
    /**
     * Fixed values written into the sharing flavor and capabilities properties of every built
     * message.
     */
    private static final int FLAVOR_INVITATION = 0x20310;
    private static final int CAPABILITIES_CALENDAR = 0x40290;

    /**
     * Each descriptor names a property by long id, MAPI data type (0x0102 binary, 0x001F Unicode
     * string, 0x0003 32-bit integer) and the sharing property set, rather than by a fixed tag.
     */
    private static final PidLidPropertyDescriptor SHARING_PROVIDER_GUID = new PidLidPropertyDescriptor(null, 0x8A01L, 0x0102, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_PROVIDER_NAME = new PidLidPropertyDescriptor(null, 0x8A02L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_REMOTE_NAME = new PidLidPropertyDescriptor(null, 0x8A05L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_REMOTE_UID = new PidLidPropertyDescriptor(null, 0x8A06L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_INITIATOR_NAME = new PidLidPropertyDescriptor(null, 0x8A07L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_INITIATOR_SMTP = new PidLidPropertyDescriptor(null, 0x8A08L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_LOCAL_TYPE = new PidLidPropertyDescriptor(null, 0x8A14L, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_CAPABILITIES = new PidLidPropertyDescriptor(null, 0x8A17L, 0x0003, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_FLAVOR = new PidLidPropertyDescriptor(null, 0x8A18L, 0x0003, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_REMOTE_TYPE = new PidLidPropertyDescriptor(null, 0x8A1DL, 0x001F, KnownPropertySets.SHARING);
    private static final PidLidPropertyDescriptor SHARING_REMOTE_STORE_UID = new PidLidPropertyDescriptor(null, 0x8A48L, 0x001F, KnownPropertySets.SHARING);

    /**
     * Held until toMapiMessage reads them; null means the matching part of the message is not
     * written.
     */
    private String displayName;
    private MailAddress sender;
    private String legacyDn;
    private String smtpAddress;

    /// <summary>Address of the invitee.</summary>
    final void setDisplayName(String value)
    {
        displayName = value;
    }

    /// <summary>The sharing initiator.</summary>
    final void setSender(MailAddress value)
    {
        sender = value;
    }

    /// <summary>Entry id (hex) of the store that holds the shared folder.</summary>
    final void setLegacyDn(String value)
    {
        // toMapiMessage writes this value as the remote store uid sharing property.
        legacyDn = value;
    }

    /// <summary>Entry id (hex) of the shared calendar folder.</summary>
    final void setSmtpAddress(String value)
    {
        // toMapiMessage writes this value as the remote uid sharing property.
        smtpAddress = value;
    }

    /**
     * Builds a new message on each call from the current field values, so repeated calls give
     * independent messages.
     */
    final MapiMessage toMapiMessage()
    {
        MapiMessage message = new MapiMessage(true);
        message.setMessageClass(StringDecoder.decode(new byte[]{}));

        if (sender != null)
        {
            // A null or empty display name falls back to the address, so a sender with no name
            // gets its address in both the sender name and the initiator name.
            String name = StringHelper.isNullOrEmpty(sender.getDisplayName()) ? sender.getAddress() : sender.getDisplayName();
            message.setSenderName(name);
            message.setSenderEmailAddress(sender.getAddress());
            message.setProperty(SHARING_INITIATOR_NAME, name);
            message.setProperty(SHARING_INITIATOR_SMTP, sender.getAddress());
        }
        if (!StringHelper.isNullOrEmpty(displayName))
        {
            // The invitee string serves as both the display name and the address of the single To
            // recipient.
            message.getRecipients().add(displayName, displayName, MapiRecipientType.MAPI_TO);
        }

        // Written unconditionally, so every built message carries these sharing properties even
        // when no field was set.
        message.setProperty(SHARING_FLAVOR, FLAVOR_INVITATION);
        message.setProperty(SHARING_CAPABILITIES, CAPABILITIES_CALENDAR);
        // The provider GUID property is binary, so the GUID parsed by GuidHolder is stored in its
        // byte form.
        message.setProperty(SHARING_PROVIDER_GUID, new GuidHolder(StringDecoder.decode(new byte[]{})).toByteArray());
        message.setProperty(SHARING_PROVIDER_NAME, StringDecoder.decode(new byte[]{}));
        message.setProperty(SHARING_REMOTE_NAME, StringDecoder.decode(new byte[]{}));
        message.setProperty(SHARING_REMOTE_TYPE, StringDecoder.decode(new byte[]{}));
        message.setProperty(SHARING_LOCAL_TYPE, StringDecoder.decode(new byte[]{}));
        // Only null skips the property; an empty string is still written.
        if (smtpAddress != null)
        {
            message.setProperty(SHARING_REMOTE_UID, smtpAddress);
        }
        if (legacyDn != null)
        {
            message.setProperty(SHARING_REMOTE_STORE_UID, legacyDn);
        }
        return message;
    }
}
