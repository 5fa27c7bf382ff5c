/*
 * Collects the identification fields an IMAP client sends about itself, keeping them all in one
 * dictionary keyed by decoded field-name constants. Every property reads and writes that
 * dictionary the same way. The getter returns null for an absent key, and the setter drops any old
 * entry, then adds the new value only if it is non-empty. getDefaultValue fills a new instance
 * from client defaults and the current platform, toString formats whatever entries are present,
 * and package code can reach the dictionary directly through getEntries.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.OperatingSystemType;
import com.aspose.email.internal.b.PlatformsInformation;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 <p>The client information container passed by the IMAP client during connection.The client can send information before authentication and also after</p>
*/
public class ImapIdentificationInfo
    {
    /**
     * One dictionary key per field; each is decoded once when the class loads.
     */
    static final String name = StringDecoder.decode(new byte[]{});

    static final String version = StringDecoder.decode(new byte[]{});

    static final String osVersion = StringDecoder.decode(new byte[]{});

    static final String vendor = StringDecoder.decode(new byte[]{});

    static final String supportUrl = StringDecoder.decode(new byte[]{});

    static final String address = StringDecoder.decode(new byte[]{});

    static final String date = StringDecoder.decode(new byte[]{});

    static final String command = StringDecoder.decode(new byte[]{});

    static final String arguments = StringDecoder.decode(new byte[]{});

    static final String environment = StringDecoder.decode(new byte[]{});

    /**
     * Holds only the fields set to a non-empty value, so its size equals the number of fields
     * present.
     */
    private final Dictionary<String, String> entries = new Dictionary<String, String>();

    /**
     Gets or initializes Name.
    */
    public final String getName() {
        // Checks the key first, so an unset field yields null instead of a lookup on a missing
        // key.
        return entries.containsKey(name) ? entries.get_Item(name) : null;
    }
    public final void setName(String value) {
        // Removing first keeps at most one entry per key, and it means a null or empty value
        // clears the field. For example, setName("a") followed by setName(null) leaves getName
        // returning null.
        if (entries.containsKey(name))
            entries.removeItemByKey(name);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(name, value);
    }

    /**
     Gets or initializes Version.
    */
    public final String getVersion() {
        return entries.containsKey(version) ? entries.get_Item(version) : null;
    }
    public final void setVersion(String value) {
        if (entries.containsKey(version))
            entries.removeItemByKey(version);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(version, value);
    }

    /**
     Gets or initializes Os.
    */
    public final String getOs() {
        return entries.containsKey("") ? entries.get_Item("") : null;
    }
    /**
     * Os follows the same remove-then-add rule, under its own literal key.
     */
    public final void setOs(String value) {
        if (entries.containsKey(""))
            entries.removeItemByKey("");

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem("", value);
    }

    /**
     Gets or initializes OsVersion.
    */
    public final String getOsVersion() {
        return entries.containsKey(osVersion) ? entries.get_Item(osVersion) : null;
    }
    public final void setOsVersion(String value) {
        if (entries.containsKey(osVersion))
            entries.removeItemByKey(osVersion);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(osVersion, value);
    }

    /**
     Gets or initializes Vendor.
    */
    public final String getVendor() {
        return entries.containsKey(vendor) ? entries.get_Item(vendor) : null;
    }
    public final void setVendor(String value) {
        if (entries.containsKey(vendor))
            entries.removeItemByKey(vendor);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(vendor, value);
    }

    /**
     Gets or initializes SupportUrl.
    */
    public final String getSupportUrl() {
        return entries.containsKey(supportUrl) ? entries.get_Item(supportUrl) : null;
    }
    public final void setSupportUrl(String value) {
        if (entries.containsKey(supportUrl))
            entries.removeItemByKey(supportUrl);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(supportUrl, value);
    }

    /**
     Gets or initializes Address.
    */
    public final String getAddress() {
        return entries.containsKey(address) ? entries.get_Item(address) : null;
    }
    public final void setAddress(String value) {
        if (entries.containsKey(address))
            entries.removeItemByKey(address);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(address, value);
    }

    /**
     Gets or initializes DateTime.
    */
    public final String getDate() {
        return entries.containsKey(date) ? entries.get_Item(date) : null;
    }
    public final void setDate(String value) {
        if (entries.containsKey(date))
            entries.removeItemByKey(date);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(date, value);
    }

    /**
     Gets or initializes Command.
    */
    public final String getCommand() {
        return entries.containsKey(command) ? entries.get_Item(command) : null;
    }
    public final void setCommand(String value) {
        if (entries.containsKey(command))
            entries.removeItemByKey(command);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(command, value);
    }

    /**
     Gets or initializes Arguments.
    */
    public final String getArguments() {
        return entries.containsKey(arguments) ? entries.get_Item(arguments) : null;
    }
    public final void setArguments(String value) {
        if (entries.containsKey(arguments))
            entries.removeItemByKey(arguments);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(arguments, value);
    }

    /**
     Gets or initializes Environment.
    */
    public final String getEnvironment() {
        return entries.containsKey(environment) ? entries.get_Item(environment) : null;
    }
    public final void setEnvironment(String value) {
        if (entries.containsKey(environment))
            entries.removeItemByKey(environment);

        if (!StringHelper.isNullOrEmpty(value))
            entries.addItem(environment, value);
    }

    /**
     * Returns the live dictionary, not a copy, so changes made through it show up in the getters
     * and in toString.
     */
    final Dictionary<String, String> getEntries()
    {
        return entries;
    }

    /**
     Return default client / ID parameters.
          
     @return ImapIdentificationInfo default client / ID parameters.
    */
    public static ImapIdentificationInfo getDefaultValue()
    {
        // Address, command, arguments and environment are not set, so a default instance has no
        // entries for them.
        ImapIdentificationInfo imap = new ImapIdentificationInfo();
        imap.setName(ImapClientDefaults.NAME);
        imap.setVersion("24.1");
        // The OS name is the text form of the current platform's OperatingSystemType value; the OS
        // version comes from the same platform information.
        imap.setOs(EnumExtensions.toString(OperatingSystemType.class, PlatformsInformation.getCurrent().getOSType()));
        imap.setOsVersion(PlatformsInformation.getCurrent().getOSVersion());
        imap.setVendor(ImapClientDefaults.VENDOR);
        imap.setSupportUrl(ImapClientDefaults.SUPPORT_URL);
        // Any default that is null or empty is dropped by its setter instead of being stored.
        imap.setDate(ImapClientDefaults.DATE);

        return imap;
    }

    @Override
    public String toString()
    {
        TextBuffer builder = new TextBuffer();
        int index = 0;
        // Pairs come out in the dictionary's enumeration order. index++ > 0 is false only for the
        // first pair, so that pair uses one decoded format and every later pair uses the other.
        for (KeyValuePair<String, String> pair : this.getEntries())
            builder.append(index++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{pair.getKey(), pair.getValue()});

        return builder.toString();
    }
}
