/*
 * Converts one contact between several forms: the Contact model, MapiContact and MapiMessage
 * items, vCard property lists, XML text written to a stream, ExchangeStringFields records, lists
 * of EmailAddressEntry name/value entries and a PropertyBag. Each constructor stores one source
 * object and sets the integer position tag. The to* methods switch on that tag to choose a path,
 * and many paths go through a Contact first; for example, a vCard list becomes a Contact through
 * buildContact before writeVCard serializes it. Names and category values are turned into integers
 * by the shared static propertyIdMap and matched against fixed case labels, while codeMap turns
 * name pairs into typed MAPI property tags. Both tables are filled once in the static initializer.
 * readContactEntry keeps its root element and namespace manager in instance fields while it works.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.PlatformInfo;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlNamespaceManager;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.ah.XmlAttributeNode;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.UInt32Helper;
import com.aspose.email.system.BitConverter;

class ContactConverter {
    /**
     * Source-kind tag that each constructor sets and every to* switch reads: 0 Contact, 2 entry
     * list, 3 MapiContact, 4 vCard list, 6 ExchangeStringFields record, 7 HTML node plus byte
     * buffer, 8 PropertyBag. The switches also treat 5 as reading the contactSource document. Each
     * switch lists only some tags and sends the rest to NotImplementedException or an out-of-range
     * exception, so adding a source kind means touching every switch.
     */
    protected int position;
    /**
     * Entry list used by the tag-2 paths; fromPropertyList turns it into a Contact and
     * fromProperties into a MapiContact, and both iterate it from the start on every call.
     */
    protected Iterable<EmailAddressEntry> items;
    protected Contact contact;
    protected MapiContact mapiContact;
    protected VCardPropertyList vCardModel;
    private XmlNode rootNode;
    private XmlNamespaceManager context;
    protected com.aspose.email.internal.xml.XmlDocument contactSource;
    protected ExchangeStringFields contactItem;

    protected PropertyBag converter;
    /**
     * Maps a (name, group) pair taken from an EmailAddressEntry to a 32-bit MAPI property tag;
     * tryAddProperty reads the low 16 bits of the tag as the value type. The field is declared and
     * created before the static block, so loadCodes finds a live dictionary when the block runs.
     */
    private static final Dictionary<StringPair, Long> codeMap = new Dictionary<>();
    /**
     * Node whose children buildMapiMessage reads; the node only holds names and positions, and the
     * actual values are read out of buffer by each child's read methods, so the two must come from
     * the same parse.
     */
    protected HtmlNode contactSink = null;
    protected byte[] buffer = null;
    /**
     * Parser state handed to the built MapiMessage through setContext; it is stored as given and
     * not read anywhere else in this class.
     */
    private ParserState context2;
    /**
     * Shared name-to-integer mapper; every switch in this class compares what it returns against
     * fixed integer labels such as 86, 165 or 243, so the order of the constructor arguments below
     * and those labels are tied together.
     */
    private static final CaseMapper propertyIdMap;

    static {
        // Static initializers run in source order, so codeMap already exists here; loadCodes only
        // touches codeMap and does not need propertyIdMap, which is assigned on the next
        // statement.
        loadCodes();
        // The arguments form one ordered list, literal entries such as "0" and "QQ" included;
        // inserting or removing any entry would shift the integer that every later name maps to
        // and silently change which case branch each switch below takes.
        propertyIdMap = new CaseMapper(StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "QQ",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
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
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                "", StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Leaves position at 0 with no contact stored, so toContact on such an instance returns null
     * and the other conversions receive a null contact.
     */
    public ContactConverter() {}

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from a set of properties.</para></summary>
    /// <param name="items">
    /// An iterator over the property descriptors.</param>
    public ContactConverter(Iterable<EmailAddressEntry> items, int n) {
        // Every constructor that takes a source object rejects null up front, so the to* methods
        // can assume their source is present; the int argument of this overload is not stored.
        if (items == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Tag 2 sends toContact and toStream through fromPropertyList and toMapiContact through
        // fromProperties.
        position = 2;
        this.items = items;
    }

    public ContactConverter(PropertyBag converter) {
        if (converter == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Tag 8 is handled only by toContact; toMapiContact, toStream and toVCardModel have no
        // case for it and throw.
        position = 8;
        this.converter = converter;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="Contact"/> object.</para></summary>
    /// <param name="item"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(Contact item) {
        if (item == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Tag 0 means the stored Contact is returned as-is by toContact, so callers receive the
        // same object they passed in, not a copy.
        position = 0;
        contact = item;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from a stream.</para></summary>
    /// <param name="stream"> Stream with the VCard data to be loaded.</param>
    public ContactConverter(Stream stream) {
        if (stream == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // The stream is parsed here with default load options, so every later conversion works
        // from the parsed list and the stream is not read again.
        position = 4;
        vCardModel = VCardFile.loadCard(stream, new VCardLoadOptions());
    }

    /// <summary>
    /// Creates an instance of <see cref="ContactConverter"/> and initializes it with a given
    /// <see cref="VCardPropertyList"/> object.
    /// </summary>
    /// <param name="vCardModel">A parsed VCard containing contact details.</param>
    public ContactConverter(VCardPropertyList vCardModel) {
        if (vCardModel == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Shares tag 4 with the stream constructor; from here on both sources behave identically.
        position = 4;
        this.vCardModel = vCardModel;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="MapiContact"/> object.</para></summary>
    /// <param name="contact"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(MapiContact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Tag 3 lets toMapiContact return the stored object directly, while toContact and toStream
        // convert it.
        position = 3;
        mapiContact = contact;
    }

    /// <summary><para>Creates an instance of <see cref="ContactConverter"/> from the <see cref="ExchangeStringFields"/> object.</para></summary>
    /// <param name="contactItem"> Contact object to be hold inside the ContactConverter.</param>
    public ContactConverter(ExchangeStringFields contactItem) {
        if (contactItem == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        // Tag 6 covers the small ExchangeStringFields record, read by readContactRecord and
        // fromSimpleContact.
        position = 6;
        this.contactItem = contactItem;
    }

    public ContactConverter(HtmlNode contactSink, byte[] buffer, ParserState context2) {
        // No null checks here; buildMapiMessage instead returns null when the node or the buffer
        // is missing, so tag 7 conversions can yield null rather than throw.
        position = 7;
        this.buffer = buffer;
        this.contactSink = contactSink;
        this.context2 = context2;
    }

    // Contact toContact()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="Contact"/> class which is build from this
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="Contact"/> object.</returns>
    Contact toContact() {
        // Tag 7 has no case here and lands in default, so an HTML-node converter must use
        // toMapiMessage or toMapiContact instead.
        switch (position) {
            case 0:
                return this.contact;
            case 1:
                throw new NotImplementedException();
            case 2:
                // Entries are re-read on each call, so two calls build two independent Contact
                // objects.
                return fromPropertyList(this.items);
            case 3:
                // Goes through convertContact, which maps the MAPI property sets one field at a
                // time into Contact collections.
                return convertContact(mapiContact);
            case 4:
                // vCard properties are matched by normalized name in buildContact; unknown names
                // are dropped.
                return buildContact(this.vCardModel);
            case 5:
                return readContactEntry(contactSource);
            case 6:
                return readContactRecord(contactItem);
            case 8:
                // Delegates wholly to ContactMapper, the only path that reads the property bag.
                return buildContactFromSource(converter);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }

    // MapiContact toMapiContact()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="MapiContact"/> class which is build from this
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="MapiContact"/> object.</returns>
    MapiContact toMapiContact() {
        // Only tag 3 returns the stored object; every other tag builds a new MapiContact, and tag
        // 5 does it in two steps, XML to Contact and Contact to MapiContact.
        switch (position) {
            case 3:
                return this.mapiContact;
            case 0:
                return toMapiContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return fromProperties(this.items);
            case 4:
                // The vCard list is handed to the MapiContact constructor unchanged, without
                // passing through a Contact.
                return wrapMapiContact(this.vCardModel);
            case 5:
                return toMapiContact(readContactEntry(contactSource));
            case 6:
                return fromSimpleContact(this.contactItem);
            case 7:
                // The message is built by buildMapiMessage and converted through
                // toMapiMessageItem, then cast; buildMapiMessage sets the contact message class
                // first.
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    position);
        }
    }

    /**
     * Only the HTML-node source (tag 7) can produce a raw MapiMessage; every other tag throws
     * NotImplementedException.
     */
    MapiMessage toMapiMessage() {
        switch (position) {
            case 7:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds a contact MapiMessage from the stored node and buffer.
     * 
     * @return A mapi message, or null if it can not be built.
     */
    private MapiMessage buildMapiMessage() {
        // Both the node and the buffer are needed, because the node only locates values that live
        // in the buffer.
        if ((contactSink == null) || (buffer == null)) {
            return null;
        }

        // The node must carry one fixed element name; any other element yields null instead of a
        // partial message.
        if (StringDecoder.decode(new byte[]{}).equals(contactSink.getName()) == false) {
            return null;
        }

        // The message is built up one property at a time below; children processed later overwrite
        // properties written by earlier children with the same target.
        MapiMessage contact = new MapiMessage(1);
        contact.setContext((Object) context2);
        contact.setProperty(KnownPropertyList.MESSAGE_CLASS,
            StringDecoder.decode(new byte[]{}));
        // Each child is classified by its element name through propertyIdMap; indexes with no case
        // here fall through the switch untouched, so unknown elements are skipped.
        for (HtmlNode child : contactSink.getChildren()) {
            switch (propertyIdMap.indexOf(child.getName())) {

                case 0:
                    // Categories are copied only when the array is non-null and holds at least one
                    // entry, so an empty element leaves the message without categories.
                    String[] categories = child.readStringArray(buffer);
                    if ((categories != null) && (categories.length > 0)) {
                        contact.setCategories(categories);
                    }
                    break;
                case 4:
                    // Clone passes a copy of the DateTime value, so the message does not share the
                    // instance returned by readDate.
                    contact.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                        child.readDate(buffer).Clone());
                    break;
                case 5:
                    contact.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 8:
                    contact.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.readText(buffer));
                    break;
                case 9:
                    contact.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.readText(buffer));
                    break;
                case 10:
                    contact.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 14:
                    contact.setProperty(KnownPropertyList.BIRTHDAY, child.readDate(buffer).Clone());
                    break;
                case 15:
                    // Written by raw numeric tag through the helper, since there is no
                    // KnownPropertyList descriptor used for it here; cases 19, 22, 23 and 25
                    // follow the same pattern.
                    MapiMessageHelper.setStringProperty(975634463L, // 0x3A27001F
                        child.readText(buffer), contact);
                    break;
                case 16:
                    contact.setProperty(KnownPropertyList.COMPANY_NAME, child.readText(buffer));
                    break;
                case 18:
                    contact.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 19:
                    MapiMessageHelper.setStringProperty(975568927L, // 0x3A26001F
                        child.readText(buffer), contact);
                    break;
                case 20:
                    contact.setProperty(KnownPropertyList.DEPARTMENT_NAME, child.readText(buffer));
                    break;
                case 21:
                    contact.setProperty(KnownPropertyList.OFFICE_LOCATION, child.readText(buffer));
                    break;
                case 22:
                    MapiMessageHelper.setStringProperty(975699999L, // 0x3A28001F
                        child.readText(buffer), contact);
                    break;
                case 23:
                    MapiMessageHelper.setStringProperty(975765535L, // 0x3A29001F
                        child.readText(buffer), contact);
                    break;
                case 24:
                    contact.setProperty(KnownPropertyList.TITLE, child.readText(buffer));
                    break;
                case 25:
                    MapiMessageHelper.setStringProperty(975831071L, // 0x3A2A001F
                        child.readText(buffer), contact);
                    break;
                case 29: {
                    // The same text goes to both the display name and the subject, so a contact
                    // message shows its name as its subject.
                    String name = child.readText(buffer);
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME, name);
                    contact.setProperty(KnownPropertyList.TAG_SUBJECT, name);
                    break;
                }
                case 30:
                case 31:
                case 32:
                    // The three e-mail slot elements share one handler; addEmailAddresses looks
                    // the element name up again to decide which of the three descriptor sets to
                    // fill.
                    addEmailAddresses(child.getName(), child.readText(buffer), contact);
                    break;
                case 33:
                    contact.setProperty(KnownPropertyList.GIVEN_NAME, child.readText(buffer));
                    break;
                case 34:
                    contact.setProperty(KnownPropertyList.SURNAME, child.readText(buffer));
                    break;
                case 35: {
                    DateTime date = child.readDate(buffer).Clone();
                    // A date equal to DateTime.MinValue is treated as absent, so the modification
                    // time is only written when the element held a real value.
                    if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                        contact.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
                            date.Clone());
                    }
                    break;
                }
                case 36:
                    // The text is stored as body content with mode argument 1.
                    contact.setBodyContent(child.readText(buffer), 1);
                    break;
                case 41:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, child.readText(buffer));
                    break;
                case 42:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
                        child.readText(buffer));
                    break;
                case 43:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
                        child.readText(buffer));
                    break;
                case 44:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
                        child.readText(buffer));
                    break;
                case 45:
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
                        child.readText(buffer));
                    break;
                case 61:
                    contact.setProperty(KnownPropertyList.HOME_FAX_NUMBER, child.readText(buffer));
                    break;
                case 62:
                    contact.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 63:
                    contact.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 66:
                    contact.setProperty(KnownPropertyList.MIDDLE_NAME, child.readText(buffer));
                    break;
                case 67:
                    contact.setProperty(KnownPropertyList.NICKNAME, child.readText(buffer));
                    break;
                case 68:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
                        child.readText(buffer));
                    break;
                case 69:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
                        child.readText(buffer));
                    break;
                case 71:
                    contact.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 72:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
                        child.readText(buffer));
                    break;
                case 73:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
                        child.readText(buffer));
                    break;
                case 74:
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
                        child.readText(buffer));
                    break;
                case 75:
                    contact.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 76:
                    contact.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;

                case 78:
                    contact.setProperty(KnownPropertyList.SPOUSE_NAME, child.readText(buffer));
                    break;
                case 79:
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, child.readText(buffer));
                    break;
                case 84:
                    contact.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
                        child.readText(buffer));
                    break;
                case 358: // entryIds
                    // The entry id text is Base64-decoded and stored as a one-element list, the
                    // shape the multi-valued CONTACT_ENTRYIDS property takes.
                    IGenericList entryIds = new List<>();
                    entryIds.addItem(Base64Encoder.decode(child.readText(buffer)));
                    contact.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, entryIds));
                    break;
                case 359: { // attachment
                    byte[] entryIds_1 = child.readBytes(buffer);
                    // The attachment index is the current attachment count, so attachments receive
                    // 0, 1, 2 and so on in document order.
                    MapiAttachment attchment = new MapiAttachment(StringDecoder.decode(new byte[]{}), entryIds_1,
                        contact.getAttachments().size(), 1, false,
                        contact.attachmentMode);
                    attchment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L)); // 0x7FFF000B

                    // Set attachment size
                    attchment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L,
                        attchment.getStreamSize() + 4)); // 0x0E200003
                    contact.getAttachments().addMapiAttachment(attchment);
                }
            }
        }

        return contact;
    }

    /**
     * Picks the EMAIL_1, EMAIL_2 or EMAIL_3 descriptor set from the element name, then reads the
     * address, display name and type out of an XML fragment built from the value. Names other than
     * the three slot names leave every descriptor null; buildMapiMessage only calls this for those
     * three.
     */
    private void addEmailAddresses(String nodeName, String value, MapiMessage contact) {
        PidLidPropertyDescriptor emailAddressPropName = null;
        PidLidPropertyDescriptor emailDisplayNamePropName = null;
        PidLidPropertyDescriptor adressTypePropName = null;
        PidLidPropertyDescriptor originalEntryIdPropName = null;
        switch (propertyIdMap.indexOf(nodeName)) {
            case 30:
                emailAddressPropName = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddressPropName = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddressPropName = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                emailDisplayNamePropName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                adressTypePropName = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryIdPropName = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }

        String type = null;
        String displayName = null;
        String emailAddress = null;

        // The raw value is placed inside a fixed format pattern so that the XML reader receives a
        // complete fragment it can parse.
        String content = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { value });
        XmlStreamReader reader = XmlStreamReader.create(new LineReader(content));

        while (reader.read()) {
            // Node type 1 is an element start; elements without attributes carry nothing usable
            // and are skipped.
            if (reader.getNodeType() == 1) {
                if (reader.getAttributeCount() <= 0) {
                    continue;
                }
                // The three values are reset for each element so that nothing leaks from a
                // previous element; because each matching element writes the same three properties
                // again, the last element that has an address wins.
                type = null;

                displayName = null;
                emailAddress = null;
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    // A type value that maps to 85 becomes one fixed type string; any other value
                    // becomes the empty string, which still counts as present for the type check
                    // below.
                    switch (propertyIdMap.indexOf(reader.getValue())) {
                        case 85:
                            type = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            type = "";
                            break;
                    }
                }
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    displayName = reader.getValue();
                }
                if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})))
                {
                    emailAddress = reader.getValue();
                }

                // Without an address attribute the element writes nothing at all, even if it has a
                // display name or type.
                if (emailAddress != null) {
                    contact.setProperty(emailAddressPropName, emailAddress);
                    if (displayName == null) {
                        displayName = emailAddress;
                    }
                    contact.setProperty(emailDisplayNamePropName, displayName);
                    // Type is null only when the attribute was missing; then neither the address
                    // type nor the original entry id is written.
                    if (type != null) {
                        contact.setProperty(adressTypePropName, type);
                        contact.setProperty(originalEntryIdPropName,
                            MapiMessageHelper.buildBlobPayload(emailAddress, displayName, type));
                    }
                }
            }
        }
    }

    // Stream toStream()----------------------------
    /// <summary>
    /// Returns a stream with the VCard text.
    /// </summary>
    /// <returns>A VCard stream.</returns>
    Stream toStream() {
        // All paths produce XML text: Contact-based sources go through writeVCard and the
        // MapiContact source goes through exportContact; tags 7 and 8 throw.
        switch (position) {
            case 0:
                return writeVCard(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return writeVCard(fromPropertyList(this.items));
            case 3:
                return exportContact(mapiContact);
            case 4:
                return writeVCard(this.buildContact(this.vCardModel));
            case 5:
                return writeVCard(readContactEntry(contactSource));
            case 6:
                return writeVCard(this.readContactRecord(contactItem));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }

    // VCardPropertyList toVCardModel()----------------------------
    /// <summary>
    /// Returns an instance of a <see cref="VCardPropertyList"/> class which is build from this 
    /// <see cref="ContactConverter"/> object.
    /// </summary>
    /// <returns>An action result with the <see cref="VCardPropertyList"/> object.</returns>
    VCardPropertyList toVCardModel() {
        // Tag 3 builds the list directly from the MAPI property sets in toContactTable instead of
        // passing through a Contact, and tag 4 returns the stored list itself.
        switch (position) {
            case 0:
                return buildVCard(this.contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return buildVCard(fromPropertyList(this.items));
            case 3:
                return toContactTable(mapiContact);
            case 4:
                return this.vCardModel;
            case 5:
                return buildVCard(readContactEntry(contactSource));
            case 6:
                return buildVCard(readContactRecord(contactItem));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    position);
        }
    }

    /// <summary>
    /// Converts a Contact into a VCard property list.
    /// </summary>
    protected final VCardPropertyList buildVCard(Contact contact)
	{
		// Builds a vCard list from a Contact: single-value fields are stored with setByName,
		// repeatable ones (job title, photo, e-mails, phones, addresses, URLs, people, events,
		// messengers) with addItem. Most optional fields are skipped when empty, but the
		// structured name is written even when all five parts are null.
		VCardPropertyList result = new VCardPropertyList();

		VCardProperty property = new VCardProperty();

		// Structured name
		String[] n = new String[5];
		// Part order surname, given, middle, prefix, suffix matches the order buildContact reads
		// back in its name case, so a round trip keeps each part in its slot.
		n[0] = contact.getSurname();
		n[1] = contact.getGivenName();
		n[2] = contact.getMiddleName();
		n[3] = contact.getPrefix();
		n[4] = contact.getSuffix();

		property.setName("");
		property.setText(VCardProperty.joinSemicolons(n));

		result.setByName(property.getName(), property);

		// The display-name property is only written when the contact has one, unlike the
		// structured name above.
		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			// Display name
			property = new VCardProperty();
			property.setName("");
			property.setText(contact.getDisplayName());

			result.setByName(property.getName(), property);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			// Nickname
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getNickname());

			result.setByName(property.getName(), property);
		}

		//note
		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			// Each occurrence of the string returned by PlatformInfo.getVersion is replaced by a
			// fixed sequence before the notes are stored; buildContact reverses fixed sequences
			// when reading notes back.
			property.setText(StringHelper.replace(contact.getNotes(), PlatformInfo.getVersion(), StringDecoder.decode(new byte[]{})));

			result.setByName(property.getName(), property);
		}

		//Organization
		String org = StringCipher.replace(StringHelper.format(StringDecoder.decode(new byte[]{}),new Object[]{contact.getCompanyName(),contact.getDepartmentName()}),StringDecoder.decode(new byte[]{}),StringHelper.EMPTY);

		// When both parts are missing the cleaned text can be empty, and then no organization
		// property is written at all.
		if (!StringHelper.isNullOrEmpty(org))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(org);

			result.setByName(property.getName(),  property);
		}

		// Job title
		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getJobTitle());

			result.addItem(property);
		}

		//Photo
		if (contact.getPhoto() != null)
		{

			VCardPhoto photo = new VCardPhoto();
			// The photo type comes from the image format; value location 0 makes the photo inline
			// data rather than a reference.
			photo.setPhotoType(MapiContactPhoto.toVCardPhotoType(contact.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			// The bytes pass through deepClone before being handed to the photo object.
			photo.setData(TypeConverter.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),byte[].class));

			result.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
		}

		// Hobbies
		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getHobbies());

			result.addItem(property);
		}

		// Language
		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getLanguage());

			result.addItem(property);
		}

		// Profession
		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getProfession());

			result.addItem(property);
		}

		// FileAs
		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(contact.getFileAs());

			result.addItem(property);
		}

		// Indexed loop because the index also feeds the preference marker below; every address
		// produces one property, whatever its category.
		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress address = contact.getEmailAddresses().get_Item(i);

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(address.getAddress());

			// Only categories mapping to 86 through 90 set parameters; any other category leaves
			// them empty.
			switch (propertyIdMap.lookup((address.getCategory().getValue())))
			{
				case 86:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 88:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 89:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 90:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			// A preferred address appends a fixed marker followed by its 1-based position; the
			// third address (i = 2) gets "3", with the earlier parameters kept in front when there
			// are any.
			if (address.getPrefered())
			{
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(i + 1)}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(), StringDecoder.decode(new byte[]{}), IntFormatter.format(i + 1)}));
			}

			result.addItem(property);
		}

		// Every phone number becomes one property; its name and parameters both depend on the
		// category.
		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber num = contact.getPhoneNumbers().get_Item(i);

			// Default property name for numbers whose category matches none of the cases below.
			String name = StringDecoder.decode(new byte[]{});
			property = new VCardProperty();

			property.setText(num.getNumber());

			// Categories 86, 87 and 91 to 103 each set their own name and parameters; any other
			// category keeps the default name with no parameters.
			switch (propertyIdMap.lookup(num.getCategory().getValue()))
			{
				case 86: // 0x56
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87: // 0x57
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 91: // 0x5B
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 92: // 0x5C
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 93: // 0x5D
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 94: // 0x5E
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 95: // 0x5F
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 96: // 0x60
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 97: // 0x61
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 98: // 0x62
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 99: // 0x63
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 100: // 0x64
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 101: // 0x65
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 102: // 0x66
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 103: // 0x67	
					name = StringDecoder.decode(new byte[]{});
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			// A preferred number gets a fixed marker, either as its only parameter or appended
			// after the category parameters.
			if (num.getPrefered())
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringDecoder.decode(new byte[]{}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(), StringDecoder.decode(new byte[]{})}));

			// The name is set only after the switch, because the switch may have replaced the
			// default name.
			property.setName(name);

			result.addItem(property);
		}

		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress physicalAddress = contact.getPhysicalAddresses().get_Item(i);
			// Seven semicolon-joined parts: post office box, an always-empty second part, street,
			// city, state, postal code, country; buildContact skips part 1 when reading, so the
			// slot order must stay the same.
			String _address = VCardProperty.joinSemicolons(new String[]
					{
							physicalAddress.getPostOfficeBox(),
							StringHelper.EMPTY,
							physicalAddress.getStreet(),
							physicalAddress.getCity(),
							physicalAddress.getStateOrProvince(),
							physicalAddress.getPostalCode(),
							physicalAddress.getCountry()
					} );

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));

			property.setText(_address);

			// Unlike the phone switch, this one has a default, so every address gets some
			// parameter value.
			switch (propertyIdMap.lookup(physicalAddress.getCategory().getValue()))
			{
				case 86:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				case 87:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
				default:
					property.setParameters(StringDecoder.decode(new byte[]{}));
					break;
			}

			if (physicalAddress.getPrefered())
				if (StringHelper.isNullOrEmpty(property.getParameters()))
					property.setParameters(StringDecoder.decode(new byte[]{}));
				else
					property.setParameters(StringHelper.concat(new String[]{property.getParameters(),
							StringDecoder.decode(new byte[]{})}));
			// Each address is added twice, once under the first fixed name and once as a copy
			// renamed to a second fixed name, both carrying the same text and parameters.
			result.addItem(property);
			VCardProperty p = VCardProperty.copy(property);
			p.setName(StringDecoder.decode(new byte[]{}));
			result.addItem(p);
		}

		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			VCardUrl vURL;
			Url url = contact.getUrls().get_Item(i);

			vURL = new VCardUrl();
			vURL.setUrl(url.getHref());

			// Category 86 gives URL type 1 and 87 gives 2; other categories keep whatever type
			// VCardUrl starts with.
			switch (propertyIdMap.lookup(url.getCategory().getValue()))
			{
				case 86:
					vURL.setUrlType(1);
					break;
				case 87:
					vURL.setUrlType(2);
					break;
			}

			result.addItem(vURL.toProperty());
		}

		for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
		{
			String name = null;

			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			// Only categories 98, 104, 105 and 106 give a property name; any other person is
			// skipped by the check below.
			switch (propertyIdMap.lookup(person.getCategory().getValue()))
			{
				case 98: // 0x62
					name = StringDecoder.decode(new byte[]{});
					break;
				case 104: // 0x68
					name = StringDecoder.decode(new byte[]{});
					break;
				case 105: // 0x69
					name = StringDecoder.decode(new byte[]{});
					break;
				case 106: // 0x6A
					name = StringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(name))
			{
				property = new VCardProperty();

				property.setName(name);
				property.setText(person.getName());

				result.addItem(property);
			}
		}

		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String name = null;

			CustomerEvent event = contact.getEvents().get_Item(i);

			// Categories 115 and 116 are written; all other events are dropped.
			switch (propertyIdMap.lookup(event.getCategory().getValue()))
			{
				case 115: // 0x73
					name = StringDecoder.decode(new byte[]{});
					break;
				case 116: // 0x74
					name = StringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(name))
			{
				property = new VCardProperty();
				property.setName(name);
				// The date is written with a fixed format pattern; buildContact's date cases try a
				// free parse first and that same kind of fixed pattern second.
				property.setText(event.getDateTime().toString(StringDecoder.decode(new byte[]{})));

				result.addItem(property);
			}
		}

		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);

			property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setText(address.getAddress());

			// Messenger kinds are attached as values through addValue rather than as parameters,
			// and a category outside 117 to 127 adds none.
			switch (propertyIdMap.lookup(address.getCategory().getValue()))
			{
				case 117:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 118:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 119:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 120:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 121:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 122:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 123:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 124:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 125:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 126:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
				case 127:
					property.addValue(StringDecoder.decode(new byte[]{}));
					break;
			}

			result.addItem(property);
		}
		return result;
	}
    
    /**
     * Builds a Contact by walking every property in list order, matching each normalized property
     * name through propertyIdMap; names without a case are ignored. Later properties of the same
     * kind overwrite single fields such as the display name, while list-valued kinds (e-mails,
     * phones, URLs, addresses, events, people, messengers) append.
     */
    protected final Contact buildContact(VCardPropertyList props)
    {
        final Contact contact = new Contact();
        for (final VCardProperty prop : props)
        {
            switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(prop.getName())))
            {
                case 129:
                {
                    // Missing trailing parts simply stay unset; "Doe;John" fills only surname and
                    // given name.
                    final String[] names = VCardProperty.splitAtSemicolons(prop.getText());
                    if (names.length > 0)
                    {
                        contact.setSurname(names[0]);
                    }
                    if (names.length > 1)
                    {
                        contact.setGivenName(names[1]);
                    }
                    if (names.length > 2)
                    {
                        contact.setMiddleName(names[2]);
                    }
                    if (names.length > 3)
                    {
                        contact.setPrefix(names[3]);
                    }
                    if (names.length > 4)
                    {
                        contact.setSuffix(names[4]);
                    }
                    break;
                }
                case 131:
                {
                    contact.setFileAs(prop.getText());
                    break;
                }
                case 141:
                {
                    final Url url = new Url();
                    url.setHref(prop.getText());
                    // Every parameter value is checked and the last label that maps to 167 or 168
                    // decides the category; unknown labels leave it unchanged.
                    for (final String category : VCardPropertyUtils.getParameterValues(prop))
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(category)))
                        {
                            case 167:
                            {
                                url.setCategory(UrlCategory.getWork());
                                break;
                            }
                            case 168:
                            {
                                url.setCategory(UrlCategory.getHomePage());
                                break;
                            }
                        }
                    }
                    contact.getUrls().add(url);
                    break;
                }
                case 165:
                {
                    final EmailAddress address = new EmailAddress();
                    address.setAddress(prop.getText());
                    // Every address read from a vCard is marked preferred regardless of its
                    // parameters.
                    address.setPrefered(true);
                    final List<String> values = VCardPropertyUtils.getParameterValues(prop);
                    // With labels, each label overwrites the category, so the last one wins and
                    // any unknown label becomes a custom category carrying its raw text; with no
                    // labels the plain Email category is used.
                    if (values.size() > 0)
                    {
                        for (final String typeLabel : values)
                        {
                            switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel)))
                            {
                                case 167:
                                {
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                }
                                case 168:
                                {
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                }
                                case 181:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                }
                                case 182:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                }
                                case 183:
                                {
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                }
                                default:
                                {
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, typeLabel));
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        address.setCategory(EmailAddressCategory.getEmail());
                    }
                    contact.getEmailAddresses().add(address);
                    break;
                }
                case 166:
                {
                    // Phone handling runs in two passes: the first records whether any label means
                    // work, home or fax, the second sets the category, and later labels overwrite
                    // earlier ones. Work-fax example: pass one sets isWork and isFax; in pass two
                    // the work label is skipped because isFax is true, and the fax label picks
                    // WorkFax.
                    final List<String> types = new List<String>();
                    boolean isWork = false;
                    boolean isHome = false;
                    boolean isFax = false;
                    final PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(prop.getText());
                    final Iterable<String> values2 = VCardPropertyUtils.getParameterValues(prop);
                    for (String typeLabel2 : values2)
                    {
                        // A null label is treated as empty text so that normalize and the lookup
                        // receive a string.
                        if (typeLabel2 == null)
                        {
                            typeLabel2 = "";
                        }
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel2)))
                        {
                            case 167:
                            {
                                isWork = true;
                                break;
                            }
                            case 168:
                            {
                                isHome = true;
                                break;
                            }
                            case 184:
                            {
                                isFax = true;
                                break;
                            }
                        }
                    }
                    // The second pass iterates a copy of the same labels, so both passes see them
                    // in the same order.
                    types.addRange(values2);
                    for (String typeLabel3 : types)
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel3)))
                        {
                            case 167:
                            {
                                if (!isFax)
                                {
                                    phone.setCategory(PhoneNumberCategory.getWork());
                                    // continue moves on to the next label; the category just set
                                    // can still be overwritten by a later label.
                                    continue;
                                }
                                continue;
                            }
                            case 168:
                            {
                                if (!isFax)
                                {
                                    phone.setCategory(PhoneNumberCategory.getHome());
                                    continue;
                                }
                                continue;
                            }
                            case 180:
                            {
                                phone.setCategory(PhoneNumberCategory.getPrimary());
                                continue;
                            }
                            case 184:
                            {
                                // Home takes precedence over work when both are present with fax,
                                // giving HomeFax; fax with neither gives the plain Fax category.
                                if (isHome)
                                {
                                    phone.setCategory(PhoneNumberCategory.getHomeFax());
                                    continue;
                                }
                                if (isWork)
                                {
                                    phone.setCategory(PhoneNumberCategory.getWorkFax());
                                    continue;
                                }
                                phone.setCategory(PhoneNumberCategory.getFax());
                                continue;
                            }
                            case 185:
                            {
                                phone.setCategory(PhoneNumberCategory.getMobile());
                                continue;
                            }
                            case 186:
                            {
                                phone.setCategory(PhoneNumberCategory.getCar());
                                continue;
                            }
                            case 187:
                            {
                                phone.setCategory(PhoneNumberCategory.getIsdn());
                                continue;
                            }
                            case 188:
                            {
                                phone.setCategory(PhoneNumberCategory.getPager());
                                continue;
                            }
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                            {
                                // These five labels keep their own text as a custom category
                                // instead of mapping to a fixed one.
                                phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, typeLabel3));
                                continue;
                            }
                        }
                    }
                    contact.getPhoneNumbers().add(phone);
                    break;
                }
                case 130:
                {
                    contact.setNickname(prop.getText());
                    break;
                }
                case 135:
                {
                    // The first part is the company and the second the department; parts beyond
                    // those are ignored.
                    final String[] company = VCardProperty.splitAtSemicolons(prop.getText());
                    if (company.length > 0)
                    {
                        contact.setCompanyName(company[0]);
                    }
                    if (company.length > 1)
                    {
                        contact.setDepartmentName(company[1]);
                    }
                    break;
                }
                case 136:
                {
                    contact.setJobTitle(prop.getText());
                    break;
                }
                case 139:
                {
                    // The property is wrapped as a VCardPhoto and then converted, so inline and
                    // referenced photos both go through the same converter.
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(prop)));
                    break;
                }
                case 132:
                {
                    // Six fixed escape sequences are replaced, innermost call first: two of them
                    // become line breaks and the others become ".", ",", ":" and ";". The order
                    // matters when one sequence is a prefix of another, so the calls should not be
                    // reordered.
                    contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(prop.getText(), StringDecoder.decode(new byte[]{}), StringHelper.LINE_FEED),
                            StringDecoder.decode(new byte[]{}), LineBreaks.getNewLine()),
                            StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","),
                            StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
                    break;
                }
                case 133:
                case 134:
                {
                    contact.setHobbies(prop.getText());
                    break;
                }
                case 137:
                case 138:
                {
                    contact.setProfession(prop.getText());
                    break;
                }
                case 140:
                {
                    // Text matching the fixed pattern under comparison mode 5 stores gender 2; any
                    // other text, including an empty value, stores 1.
                    contact.setGender(StringHelper.matches(prop.getText(), StringDecoder.decode(new byte[]{}), (short)5) ? 2 : 1);
                    break;
                }
                case 142:
                {
                    contact.setLanguage(prop.getText());
                    break;
                }
                case 143:
                {
                    final DateTime date = new DateTime();
                    final DateTime[] dates = {date};
                    // A free-form parse runs first, and only on failure does the exact parse with
                    // a fixed format run; the event is added either way, carrying whatever value
                    // the last parse left.
                    final boolean failed = !DateTime.tryParse(prop.getText(), dates);
                    dates[0].CloneTo(date);
                    if (failed)
                    {
                        dates[0] = date;
                        DateTime.tryParseExact(prop.getText(), StringDecoder.decode(new byte[]{}), null, 0, dates);
                        dates[0].CloneTo(date);
                    }
                    final CustomerEvent ev = new CustomerEvent();
                    ev.setDateTime(date.Clone());
                    ev.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(ev);
                    break;
                }
                case 144:
                case 145:
                case 146:
                case 147:
                {
                    // Same two-step date parse as the birthday case; any of these four property
                    // names yields an anniversary event.
                    final DateTime date2 = new DateTime();
                    final DateTime[] dates2 = {date2};
                    final boolean failed2 = !DateTime.tryParse(prop.getText(), dates2);
                    dates2[0].CloneTo(date2);
                    if (failed2)
                    {
                        dates2[0] = date2;
                        DateTime.tryParseExact(prop.getText(), StringDecoder.decode(new byte[]{}), null, 0, dates2);
                        dates2[0].CloneTo(date2);
                    }
                    final CustomerEvent ev2 = new CustomerEvent();
                    ev2.setDateTime(date2.Clone());
                    ev2.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(ev2);
                    break;
                }
                case 148:
                case 149:
                case 150:
                case 151:
                {
                    // Four property names all map to an assistant; the two groups below follow the
                    // same pattern for manager and spouse.
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 152:
                case 153:
                case 154:
                case 155:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 156:
                case 157:
                case 158:
                case 159:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 160:
                {
                    final AssociatedPerson p = new AssociatedPerson();
                    p.setName(prop.getText());
                    p.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(p);
                    break;
                }
                case 161:
                {
                    // Only an inline agent value (location 0) is parsed; an agent given by
                    // reference is skipped.
                    if (prop.getValueLocation() == 0)
                    {
                        // The agent value holds an embedded vCard
                        final String sAgentVcard = StringHelper.replace(StringHelper.replace(prop.getText(), "\n", StringDecoder.decode(new byte[]{})),
                                StringDecoder.decode(new byte[]{}), ";");
                        // The text is encoded and decoded with the same default encoding, set on
                        // the load options, so characters come back unchanged.
                        final MemoryStream s = new MemoryStream(TextEncoding.getDefault().getBytes(sAgentVcard));
                        final VCardLoadOptions options = new VCardLoadOptions();
                        options.setContentBuffer(TextEncoding.getDefault());
                        final VCardPropertyList agentPropertyList = VCardFile.loadCard(s, options);
                        // From the embedded card only a name and one fixed property are taken,
                        // becoming an assistant person and an assistant phone number; everything
                        // else in it is ignored.
                        if (agentPropertyList.hasName(""))
                        {
                            AssociatedPerson p = new AssociatedPerson();
                            p.setName(agentPropertyList.getByName("").getText());
                            p.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(p);
                        }
                        if (agentPropertyList.hasName(StringDecoder.decode(new byte[]{})))
                        {
                            PhoneNumber phone2 = new PhoneNumber();
                            phone2.setNumber(agentPropertyList.getByName(StringDecoder.decode(new byte[]{})).getText());
                            phone2.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phone2);
                        }
                        break;
                    }
                    break;
                }
                case 163:
                case 162:
                {
                    final InstantMessengerAddress imAddress = new InstantMessengerAddress();
                    imAddress.setAddress(prop.getText());
                    for (final String typeLabel4 : VCardPropertyUtils.getParameterValues(prop))
                    {
                        // The last label decides the category; an unknown label becomes a custom
                        // category holding its raw text.
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(typeLabel4)))
                        {
                            case 169:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                                break;
                            }
                            case 170:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                                break;
                            }
                            case 171:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                                break;
                            }
                            case 172:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getAIM());
                                break;
                            }
                            case 173:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                                break;
                            }
                            case 174:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getICQ());
                                break;
                            }
                            case 175:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getJabber());
                                break;
                            }
                            case 176:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getMSN());
                                break;
                            }
                            case 177:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getQQ());
                                break;
                            }
                            case 178:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getSkype());
                                break;
                            }
                            case 179:
                            {
                                imAddress.setCategory(InstantMessengerCategory.getYahoo());
                                break;
                            }
                            default:
                            {
                                imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, typeLabel4));
                                break;
                            }
                        }
                    }
                    contact.getInstantMessengers().add(imAddress);
                    break;
                }
                case 164:
                {
                    final PostalAddress address2 = new PostalAddress();
                    // Part 1 is skipped on purpose to match the always-empty slot buildVCard
                    // writes, so index 2 is the street.
                    final String[] addrparts = VCardProperty.splitAtSemicolons(prop.getText());
                    if (addrparts.length > 0)
                    {
                        address2.setPostOfficeBox(addrparts[0]);
                    }
                    if (addrparts.length > 2)
                    {
                        address2.setStreet(addrparts[2]);
                    }
                    if (addrparts.length > 3)
                    {
                        address2.setCity(addrparts[3]);
                    }
                    if (addrparts.length > 4)
                    {
                        address2.setStateOrProvince(addrparts[4]);
                    }
                    if (addrparts.length > 5)
                    {
                        address2.setPostalCode(addrparts[5]);
                    }
                    if (addrparts.length > 6)
                    {
                        address2.setCountry(addrparts[6]);
                    }
                    // Labels 167 and 168 set the category; 180 marks the address preferred without
                    // changing its category.
                    for (final String category2 : VCardPropertyUtils.getParameterValues(prop))
                    {
                        switch (ContactConverter.propertyIdMap.indexOf(StringHelper.normalize(category2)))
                        {
                            case 167:
                            {
                                address2.setCategory(PostalAddressCategory.getWork());
                                break;
                            }
                            case 168:
                            {
                                address2.setCategory(PostalAddressCategory.getHome());
                                break;
                            }
                            case 180:
                            {
                                address2.setPrefered(true);
                                break;
                            }
                        }
                    }
                    contact.getPhysicalAddresses().add(address2);
                    break;
                }
                case 128:
                {
                    contact.setDisplayName(prop.getText());
                    break;
                }
            }
        }
        return contact;
    }
    
    protected final Contact buildContactFromSource(final PropertyBag source)
    {
        // The property bag is mapped entirely by ContactMapper; nothing else in this class reads
        // it.
        return new ContactMapper(source).createContact();
    }

	protected int mode;
	protected Iterable<EmailAddressEntry> fields;
	/**
	 * Set by readContactEntry each time it runs and used by all of its node selections.
	 */
	private XmlNode rootElement;
	private XmlNamespaceManager namespaceManager;
	// Maps lower-cased category names to the case labels of the switches below.
	private static final CaseMapper caseMap = propertyIdMap;

	/**
	 Gets the value of the named attribute of the node, or null if it has none.
	*/
	private static String getAttributeValue(XmlNode node, String name) {
		// Tolerates nodes with no attribute collection as well as a missing attribute, returning
		// null in both cases.
		XmlAttributeNode attribute = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getValue();
	}

	/**
	 Gets the text of the first child element with the given local name, or null if there is none.
	*/
	private static String getChildText(XmlNode parent, String localName) {
		// Compares only the local name, so a child in any namespace matches; the first match wins
		// and later ones are ignored.
		for (XmlNode child : parent.getChildNodes()) {
			if (StringHelper.areEqual(child.getLocalName(), localName)) {
				return child.getInnerText();
			}
		}
		return null;
	}

	/**
	 Gets the text of the element that the path selects below the parent, or null if there is none.
	*/
	private static String getElementText(XmlNode parent, String path, XmlNamespaceManager namespaces) {
		// The path is resolved with the given namespace manager; no match gives null instead of an
		// empty string.
		XmlNode element = parent.selectSingleNode(path, namespaces);
		return element == null ? null : element.getInnerText();
	}

	/**
	 Reads a contact from an XML contact entry.
	*/
	protected final Contact readContactEntry(XmlDocument document) {
		// Reads a contact from an XML entry: each repeating element group becomes one collection,
		// and single elements fill name, organization, notes and ids. Most collection items are
		// marked preferred. The namespace manager and root element are kept in fields and used by
		// every selection below.
		Contact contact = new Contact();
		// The manager must be built from the document's own name table and registered before any
		// selectNodes call, since all paths below use its prefixes.
		namespaceManager = new XmlNamespaceManager(document.getNameTable());
		namespaceManager.addNamespace("", ContactNamespaces.DEFAULT_URI);
		namespaceManager.addNamespace(StringDecoder.decode(new byte[]{}), ContactNamespaces.EXTENSION_URI);
		rootElement = document.getDocumentElement();
		// The version attribute is kept so it can be combined with the entry id near the end.
		String entryVersion = getAttributeValue(rootElement, ContactXmlNames.ENTRY_VERSION);

		Iterable emailNodes = rootElement.selectNodes(ContactXmlNames.EMAIL, namespaceManager);
		if (emailNodes != null) {
			for (XmlNode emailNode : (Iterable<XmlNode>) emailNodes) {
				String primary = getAttributeValue(emailNode, ContactXmlAttributes.PRIMARY);
				EmailAddress address = new EmailAddress(getAttributeValue(emailNode, ContactXmlAttributes.ADDRESS), getAttributeValue(emailNode, ContactXmlAttributes.DISPLAY_NAME));
				// A missing or empty primary attribute is replaced by a fixed default before
				// parsing, so every address gets a definite preferred flag.
				address.setPrefered(BooleanParser.parse(StringHelper.isNullOrEmpty(primary)
						? StringDecoder.decode(new byte[]{}) : primary));
				// Every address read here gets the Custom category regardless of its attributes.
				address.setCategory(EmailAddressCategory.getCustom());
				contact.getEmailAddresses().add(address);
			}
		}

		Iterable postalNodes = rootElement.selectNodes(ContactXmlNames.POSTAL_ADDRESS, namespaceManager);
		if (postalNodes != null) {
			for (XmlNode postalNode : (Iterable<XmlNode>) postalNodes) {
				PostalAddress address = readPostalAddress(postalNode);
				// readPostalAddress sets the preferred flag from the primary attribute, but this
				// line sets it to true for every address afterwards.
				address.setPrefered(true);
				contact.getPhysicalAddresses().add(address);
			}
		}

		Iterable phoneNodes = rootElement.selectNodes(ContactXmlNames.PHONE_NUMBER, namespaceManager);
		if (phoneNodes != null) {
			for (XmlNode phoneNode : (Iterable<XmlNode>) phoneNodes) {
				PhoneNumber number = new PhoneNumber();
				number.setNumber(phoneNode.getInnerText());
				String phoneType = getAttributeValue(phoneNode, ContactXmlAttributes.TYPE);
				// A missing type attribute becomes empty text, which matches no case and therefore
				// takes the default branch below.
				if (phoneType == null) {
					phoneType = StringHelper.EMPTY;
				}

				String categoryName = phoneType;
				// caseMap is the same mapper object as propertyIdMap; its initializer comes after
				// the static block in the source, which is why it is already set here. Values are
				// lower-cased first.
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 194:
						number.setCategory(PhoneNumberCategory.getWork());
						break;
					case 195:
						number.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 196:
						number.setCategory(PhoneNumberCategory.getHome());
						break;
					case 197:
						number.setCategory(PhoneNumberCategory.getPager());
						break;
					case 198:
						number.setCategory(PhoneNumberCategory.getCustom());
						// This type is the only one that marks a number preferred inside the
						// switch; all numbers are set preferred after the switch anyway.
						number.setPrefered(true);
						break;
					case 199:
						number.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 200:
						number.setCategory(PhoneNumberCategory.getCar());
						break;
					case 201:
						number.setCategory(PhoneNumberCategory.getCallback());
						break;
					case 202:
						number.setCategory(PhoneNumberCategory.getCustom());
						break;
					case 203:
						number.setCategory(PhoneNumberCategory.getAssistant());
						break;
					case 204:
						number.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
					case 205:
						number.setCategory(PhoneNumberCategory.getCompany());
						break;
					case 206:
						number.setCategory(PhoneNumberCategory.getTelex());
						break;
					case 207:
						number.setCategory(PhoneNumberCategory.getWorkFax());
						break;
					case 208:
						number.setCategory(PhoneNumberCategory.getHomeFax());
						break;
					default:
						// An unknown type keeps its raw text as a custom category, so "Work" and
						// "home-office" stay distinguishable after import.
						number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, categoryName));
						break;
				}

				number.setPrefered(true);
				contact.getPhoneNumbers().add(number);
			}
		}

		Iterable websiteNodes = rootElement.selectNodes(ContactXmlNames.WEBSITE, namespaceManager);
		if (websiteNodes != null) {
			for (XmlNode websiteNode : (Iterable<XmlNode>) websiteNodes) {
				Url url = new Url();
				// The link target comes from the href attribute, not from the element text.
				url.setHref(getAttributeValue(websiteNode, ContactXmlAttributes.HREF));
				String urlType = getAttributeValue(websiteNode, ContactXmlAttributes.TYPE);
				if (urlType == null) {
					urlType = StringHelper.EMPTY;
				}

				String categoryName = urlType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
					default:
						// An unknown type becomes a category named after the raw text.
						url.setCategory(new UrlCategory(categoryName));
						break;
				}

				url.setPrefered(true);
				contact.getUrls().add(url);
			}
		}

		XmlNode birthdayNode = rootElement.selectSingleNode(ContactXmlNames.BIRTHDAY, namespaceManager);
		if (birthdayNode != null) {
			CustomerEvent event = new CustomerEvent();
			event.setCategory(EventCategory.getBirthday());
			// The birthday comes from the date attribute of the single birthday element.
			event.setDateTime(DateTime.parse(getAttributeValue(birthdayNode, ContactXmlAttributes.DATE)).Clone());
			contact.getEvents().add(event);
		}

		Iterable eventNodes = rootElement.selectNodes(ContactXmlNames.EVENT, namespaceManager);
		if (eventNodes != null) {
			for (XmlNode eventNode : (Iterable<XmlNode>) eventNodes) {
				CustomerEvent event = new CustomerEvent();
				XmlNode eventDateNode = eventNode.selectSingleNode(ContactXmlNames.EVENT_DATE, namespaceManager);
				// Event elements without a date child are skipped entirely instead of producing an
				// undated event.
				if (eventDateNode == null) {
					continue;
				}

				event.setDateTime(DateTime.parse(getAttributeValue(eventDateNode, ContactXmlAttributes.START_TIME)).Clone());
				String eventType = getAttributeValue(eventNode, ContactXmlAttributes.TYPE);
				if (eventType == null) {
					eventType = StringHelper.EMPTY;
				}

				String categoryName = eventType;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 214:
						event.setCategory(EventCategory.getAnniversary());
						break;
					default:
						// An unknown event type becomes a category named by its raw text, with an
						// empty second argument.
						event.setCategory(new EventCategory(categoryName, StringHelper.EMPTY));
						break;
				}

				contact.getEvents().add(event);
			}
		}

		Iterable messengerNodes = rootElement.selectNodes(ContactXmlNames.INSTANT_MESSENGER, namespaceManager);
		if (messengerNodes != null) {
			for (XmlNode messengerNode : (Iterable<XmlNode>) messengerNodes) {
				InstantMessengerAddress address = new InstantMessengerAddress();
				address.setAddress(getAttributeValue(messengerNode, ContactXmlAttributes.ADDRESS));
				String protocol = getAttributeValue(messengerNode, ContactXmlAttributes.PROTOCOL);
				if (protocol == null) {
					protocol = StringHelper.EMPTY;
				}

				String categoryName = protocol;
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 215:
						address.setCategory(InstantMessengerCategory.getAIM());
						break;
					case 216:
						address.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
					case 217:
						address.setCategory(InstantMessengerCategory.getICQ());
						break;
					case 218:
						address.setCategory(InstantMessengerCategory.getJabber());
						break;
					case 219:
						address.setCategory(InstantMessengerCategory.getMSN());
						break;
					case 220:
						address.setCategory(InstantMessengerCategory.getQQ());
						break;
					case 221:
						address.setCategory(InstantMessengerCategory.getSkype());
						break;
					case 222:
						address.setCategory(InstantMessengerCategory.getYahoo());
						break;
					default:
						// An unknown protocol becomes a category named by its raw text.
						address.setCategory(new InstantMessengerCategory(categoryName));
						break;
				}

				address.setPrefered(true);
				contact.getInstantMessengers().add(address);
			}
		}

		Iterable relationNodes = rootElement.selectNodes(ContactXmlNames.RELATION, namespaceManager);
		if (relationNodes != null) {
			for (XmlNode relationNode : (Iterable<XmlNode>) relationNodes) {
				AssociatedPerson person = new AssociatedPerson();
				person.setName(relationNode.getInnerText());
				String relationType = getAttributeValue(relationNode, ContactXmlAttributes.TYPE);
				if (relationType == null) {
					relationType = StringHelper.EMPTY;
				}

				String categoryName = relationType;
				// Case pairs 226/227 and 234/235 are two spellings of one relation, so both lead
				// to the same category.
				switch (caseMap.map(StringHelper.toLower(categoryName))) {
					case 223:
						person.setCategory(AssociatedPersonCategory.getAssistant());
						break;
					case 224:
						person.setCategory(AssociatedPersonCategory.getBrother());
						break;
					case 225:
						person.setCategory(AssociatedPersonCategory.getChild());
						break;
					case 226:
					case 227:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 228:
						person.setCategory(AssociatedPersonCategory.getFather());
						break;
					case 229:
						person.setCategory(AssociatedPersonCategory.getFriend());
						break;
					case 230:
						person.setCategory(AssociatedPersonCategory.getManager());
						break;
					case 231:
						person.setCategory(AssociatedPersonCategory.getMother());
						break;
					case 232:
						person.setCategory(AssociatedPersonCategory.getParent());
						break;
					case 233:
						person.setCategory(AssociatedPersonCategory.getPartner());
						break;
					case 234:
					case 235:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					case 236:
						person.setCategory(AssociatedPersonCategory.getRelative());
						break;
					case 237:
						person.setCategory(AssociatedPersonCategory.getSister());
						break;
					case 238:
						person.setCategory(AssociatedPersonCategory.getSpouse());
						break;
					default:
						// Any other relation keeps its raw text as the category.
						person.setCategory(new AssociatedPersonCategory(categoryName));
						break;
				}

				person.setPrefered(true);
				contact.getAssociatedPersons().add(person);
			}
		}

		// The path is built from the link element name and the photo attribute through a fixed
		// format pattern and is resolved without the namespace manager.
		String photoPath = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ContactXmlNames.LINK, ContactXmlAttributes.PHOTO});
		XmlNode photoNode = rootElement.selectSingleNodeByPath(photoPath);
		// A photo is only recorded when the node has both a fixed attribute and an href; the href
		// becomes the photo's id and no image bytes are loaded.
		if (photoNode != null && photoNode.getAttributes() != null
				&& photoNode.getAttributes().getNamedItem(StringDecoder.decode(new byte[]{})) != null
				&& photoNode.getAttributes().getNamedItem(ContactXmlAttributes.HREF) != null) {
			contact.setPhoto(new ContactPhoto());
			contact.getPhoto().getId().setGoogleId(getAttributeValue(photoNode, ContactXmlAttributes.HREF));
		}

		String entryId = getChildText(rootElement, "");
		// The entry id and the version read at the start are combined by EmailAddressInfo.toText
		// into the value given to setGoogleId.
		contact.getId().setGoogleId(EmailAddressInfo.toText(new EmailAddressInfo(entryId, entryVersion)));

		XmlNode nameNode = rootElement.selectSingleNode(ContactXmlNames.NAME, namespaceManager);
		if (nameNode != null) {
			// Each name part is read separately; a missing part sets the contact field to null.
			contact.setPrefix(getElementText(nameNode, ContactXmlNames.NAME_PREFIX, namespaceManager));
			contact.setGivenName(getElementText(nameNode, ContactXmlNames.GIVEN_NAME, namespaceManager));
			contact.setSurname(getElementText(nameNode, ContactXmlNames.FAMILY_NAME, namespaceManager));
			contact.setMiddleName(getElementText(nameNode, ContactXmlNames.ADDITIONAL_NAME, namespaceManager));
			contact.setDisplayName(getElementText(nameNode, ContactXmlNames.FULL_NAME, namespaceManager));
			contact.setSuffix(getElementText(nameNode, ContactXmlNames.NAME_SUFFIX, namespaceManager));
		}

		XmlNode organizationNode = rootElement.selectSingleNode(ContactXmlNames.ORGANIZATION, namespaceManager);
		if (organizationNode != null) {
			// The four organization fields are read only when the organization element exists.
			contact.setJobTitle(getElementText(organizationNode, ContactXmlNames.JOB_TITLE, namespaceManager));
			contact.setDepartmentName(getElementText(organizationNode, ContactXmlNames.DEPARTMENT, namespaceManager));
			contact.setCompanyName(getElementText(organizationNode, ContactXmlNames.COMPANY_NAME, namespaceManager));
			contact.setProfession(getElementText(organizationNode, ContactXmlNames.PROFESSION, namespaceManager));
		}

		contact.setNotes(getChildText(rootElement, ContactXmlNames.CONTENT));
		// The notes format comes from a fixed attribute on the root: a value mapping to 239 gives
		// format 1, 240 gives 0, and any other value or a missing attribute leaves the default.
		String notesType = getAttributeValue(rootElement, StringDecoder.decode(new byte[]{}));
		if (notesType != null) {
			switch (caseMap.map(StringHelper.toLower(notesType))) {
				case 239:
					contact.setNotesFormat(1);
					break;
				case 240:
					contact.setNotesFormat(0);
					break;
				default:
					break;
			}
		}

		return contact;
	}

	/**
	 Converts a simple record to a contact.
	*/
	protected final Contact readContactRecord(ExchangeStringFields record) {
		// Copies the record's plain fields one to one; the single e-mail address becomes the
		// preferred Email1 entry even when the address is null or empty.
		Contact imported = new Contact();
		imported.setGivenName(record.getGivenName());
		imported.setSurname(record.getSurname());
		imported.setDisplayName(record.getDisplayName());
		imported.setNickname(record.getNickname());
		imported.getPhoneNumbers().setWork(record.getWorkPhone());
		imported.setCompanyName(record.getCompanyName());
		imported.setDepartmentName(record.getDepartmentName());
		imported.setOfficeLocation(record.getOfficeLocation());
		imported.setJobTitle(record.getJobTitle());
		EmailAddress item = new EmailAddress();
		item.setCategory(com.aspose.email.EmailAddressCategory.getEmail1());
		item.setPrefered(true);
		item.setAddress(record.getEmailAddress());
		imported.getEmailAddresses().add(item);
		return imported;
	}
  
  /**
   * Builds a Contact from name/value entries: each entry's email field picks a group (241, 242 or
   * 243), its name picks the target field and its type holds the value. Postal addresses are
   * created lazily as their first field arrives, and after the loop the postal address id decides
   * which one is marked as the mailing address.
   */
  protected final Contact fromPropertyList(Iterable<EmailAddressEntry> p)
  {
    Contact contact = new Contact();
    // Work, home and other addresses, created on first use and registered with the contact at that
    // moment, so later fields fill the same object.
    PostalAddress postalAddress1 = (PostalAddress) null;
    PostalAddress postalAddress2 = (PostalAddress) null;
    PostalAddress postalAddress3 = (PostalAddress) null;
    
    // Holds the last postal address id seen; 0 means none, and no address is then flagged.
    int mailingAddressId = 0;
    
    for (EmailAddressEntry entry : p)
    {
      // The value is decoded once per entry with HttpUtility.decode, and every branch below uses
      // this decoded form.
      final String val = HttpUtility.decode(entry.getType());
      switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getEmail())))
      {
        case 241:
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 244:
              contact.getId().setWebDavId(val);
              break;
            case 245:
              // The type must normalize to one of two fixed values; anything else throws
              // InvalidOperationException and aborts the whole conversion.
              if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(entry.getType())) 
                  && !StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(entry.getType())))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
              break;
          }
          break;
        case 242:
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 246:
              contact.setNotes(val);
              break;
          }
          break;
        case 243:
          // Receives parsed event dates, converted to universal time
          DateTime result1 = new DateTime();
          switch (propertyIdMap.indexOf(StringHelper.normalize(entry.getName())))
          {
            case 230:
              contact.getAssociatedPersons().setManager(val);
              break;
            case 235:
              contact.getAssociatedPersons().setReferredBy(val);
              break;
            case 247:
            case 248:
            case 249:
              // The value is parsed as a mail address list; if nothing parses, the entry is
              // skipped.
              MailAddressCollection addressCollection = new MailAddressCollection();
              addressCollection.add(val);
              if (addressCollection.size() != 0)
              {
                MailAddress mailAddress = addressCollection.get_Item(0);
                EmailAddress email = new EmailAddress(mailAddress.getAddress(), mailAddress.getDisplayName());
                // The sixth character of the property name selects the e-mail slot
                switch (entry.getName().charAt(5))
                {
                  case '1':
                    // set_Item replaces whatever address already holds that slot, so a later entry
                    // for the same slot wins.
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), email);
                    break;
                  case '2':
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), email);
                    break;
                  case '3':
                    contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), email);
                    break;
                }
                break;
              }
              break;
            case 250:
              contact.setFileAs(val);
              break;
            case 251:
              // A value that is not an integer is ignored and the mapping keeps its previous
              // value.
              int[] result2 = new int[1];
              if (!IntFormatter.tryParse(val, result2))
                break;
              int index = result2[0];
              // Index 1 gives 32791, 2 gives 32823, 3 gives 14870, 4 gives 32793, 5 gives 32792,
              // and any other integer gives 4294967295; writeVCard maps those codes back, so 4
              // becomes 32793 and is written there as 4 again.
              contact.setFileAsMapping(index != 1 ? (index != 2 ? (index != 3 ? (index != 4 ? (index != 5 ? 4294967295L : 32792L) : 32793L) : 14870L) : 32823L) : 32791L);
              break;
            case 252:
              contact.setAccount(val);
              break;
            case 253:
              contact.getUrls().setBusinessHomePage(val);
              break;
            case 254:
              contact.setDisplayName(val);
              break;
            case 255:
              contact.setCustomerId(val);
              break;
            case 256:
              contact.setDepartmentName(val);
              break;
            case 257:
              contact.getUrls().setFtp(val);
              break;
            case 258:
              // A value equal to a fixed text gives 0; anything else is converted through
              // Base64Encoder.toInt32.
              contact.setGender(StringDecoder.decode(new byte[]{}).equals(val) ? 0 : Base64Encoder.toInt32(val));
              break;
            case 259:
              contact.setGivenName(val);
              break;
            case 260:
              contact.setGovernmentIdNumber(val);
              break;
            case 261:
              contact.setHobbies(val);
              break;
            case 262:
              contact.setInitials(val);
              break;
            case 263:
              contact.setLanguage(val);
              break;
            case 264:
              contact.setLocation(val);
              break;
            case 265:
              contact.getUrls().setProfile(val);
              break;
            case 266:
              contact.setMiddleName(val);
              break;
            case 267:
              contact.setSuffix(val);
              break;
            case 268:
              contact.setNickname(val);
              break;
            case 269:
              contact.setCompanyName(val);
              break;
            case 270:
              contact.getUrls().setHomePage(val);
              break;
            case 271:
              contact.setPrefix(val);
              break;
            case 272:
              contact.setProfession(val);
              break;
            case 273:
              contact.setOfficeLocation(val);
              break;
            case 274:
              contact.getAssociatedPersons().setAssistant(val);
              break;
            case 275:
              contact.setSurname(val);
              break;
            case 276:
              contact.getAssociatedPersons().setSpouse(val);
              break;
            case 277:
              contact.setJobTitle(val);
              break;
            case 278:
              DateTime[] result3 = { result1 };
              // A parsed birthday is converted to universal time before storage; a value that
              // fails to parse clears the birthday instead of keeping an older one.
              if (DateTime.tryParse(val, result3))
              {
                result3[0].toUniversalTime().CloneTo(result1);
                contact.getEvents().setBirthdayUtc(result1);
                break;
              }
              contact.getEvents().setBirthdayUtc((DateTime) null);
              break;
            case 279:
              DateTime[] result4 = { result1 };
              // Same parse-or-clear rule as the birthday, for the anniversary.
              if (DateTime.tryParse(val, result4))
              {
                result4[0].toUniversalTime().CloneTo(result1);
                contact.getEvents().setAnniversaryUtc(result1);
                break;
              }
              contact.getEvents().setAnniversaryUtc(null);
              break;
            case 280:
              // The first work-address field creates the address and registers it as the work
              // address; every later work field updates that same object.
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setAddress(val);
              break;
            case 281:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCountryCode(val);
              break;
            case 282:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCountry(val);
              break;
            case 283:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setCity(val);
              break;
            case 284:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setPostalCode(val);
              break;
            case 285:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setPostOfficeBox(val);
              break;
            case 286:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setStateOrProvince(val);
              break;
            case 287:
              if (postalAddress1 == null)
              {
                postalAddress1 = new PostalAddress();
                contact.getPhysicalAddresses().setWorkAddress(postalAddress1);
              }
              postalAddress1.setStreet(val);
              break;
            case 288:
              // Home-address fields follow the same lazy rule, registering the object through
              // setHomeAddress.
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setCity(val);
              break;
            case 289:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setCountry(val);
              break;
            case 290:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setAddress(val);
              break;
            case 291:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setPostalCode(val);
              break;
            case 292:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setPostOfficeBox(val);
              break;
            case 293:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setStateOrProvince(val);
              break;
            case 294:
              if (postalAddress2 == null)
              {
                postalAddress2 = new PostalAddress();
                contact.getPhysicalAddresses().setHomeAddress(postalAddress2);
              }
              postalAddress2.setStreet(val);
              break;
            case 295:
              // Other-address fields follow the same lazy rule through setOtherAddress.
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCountryCode(val);
              break;
            case 296:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCity(val);
              break;
            case 297:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setCountry(val);
              break;
            case 298:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setAddress(val);
              break;
            case 299:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setPostalCode(val);
              break;
            case 300:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setPostOfficeBox(val);
              break;
            case 301:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setStateOrProvince(val);
              break;
            case 302:
              if (postalAddress3 == null)
              {
                postalAddress3 = new PostalAddress();
                contact.getPhysicalAddresses().setOtherAddress(postalAddress3);
              }
              postalAddress3.setStreet(val);
              break;
            case 303:
              // Fills the custom phone slot, replacing any earlier value set through setCustom.
              contact.getPhoneNumbers().setCustom(val);
              break;
            case 304:
              // These fields have no typed setter and are stored as raw property values under
              // their KnownPropertyList keys.
              contact.getPropertyValues().addItem(KnownPropertyList.LOCALITY, val);
              break;
            case 305:
              contact.getPropertyValues().addItem(KnownPropertyList.COUNTRY, val);
              break;
            case 306:
              contact.getPropertyValues().addItem(KnownPropertyList.POSTAL_ADDRESS, val);
              break;
            case 307:
              contact.getPropertyValues().addItem(KnownPropertyList.POSTAL_CODE, val);
              break;
            case 308:
              contact.getPropertyValues().addItem(KnownPropertyList.POST_OFFICE_BOX, val);
              break;
            case 309:
              contact.getPropertyValues().addItem(KnownPropertyList.STATE_OR_PROVINCE, val);
              break;
            case 310:
              contact.getPropertyValues().addItem(KnownPropertyList.STREET_ADDRESS, val);
              break;
            case 311:
              // The id is kept for the mailing-address step after the loop and is also stored as a
              // property value.
              mailingAddressId = Base64Encoder.toInt32(val);
              contact.getPropertyValues().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeConverter.fromInt(mailingAddressId));
              break;
            case 312:
              contact.getPropertyValues().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, val);
              break;
            case 313:
              contact.getPropertyValues().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, val);
              break;
            case 314:
              contact.getPropertyValues().addItem(KnownPropertyList.BILLING, val);
              break;
            case 315:
              contact.getPropertyValues().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, val);
              break;
            case 316:
              // The organizational id is stored twice, once on the typed field and once as a raw
              // property.
              contact.setOrganizationalIdNumber(val);
              contact.getPropertyValues().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, val);
              break;
            case 317:
              long[] result5 = new long[1];
              // Cases 317 and 318 each parse the value as a long and store it only on success; a
              // failed parse stores nothing.
              boolean flag = LongFormatter.tryParse(val, result5);
              long coord = result5[0];
              if (flag)
                contact.getPropertyValues().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeConverter.fromLong(coord));
              break;
            case 318:
              long[] result6 = new long[1];
              boolean flag1 = LongFormatter.tryParse(val, result6);
              long coord1 = result6[0];
              if (flag1)
                contact.getPropertyValues().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeConverter.fromLong(coord1));
              break;
            case 326:
              contact.getPropertyValues().addItem(KnownPropertyList.USER_CERTIFICATE, val);
              break;
            case 330:
              contact.getPhoneNumbers().setCallback(val);
              break;
            case 331:
              contact.getPhoneNumbers().setWorkFax(val);
              break;
            case 332:
              contact.getPhoneNumbers().setHomeFax(val);
              break;
            case 333:
              contact.getPhoneNumbers().setHome(val);
              break;
            case 334:
              // Unlike setHome, this adds a separate home number marked not preferred, so both can
              // exist side by side.
              PhoneNumber phoneNumber1 = new PhoneNumber();
              phoneNumber1.setNumber(val);
              phoneNumber1.setCategory(PhoneNumberCategory.getHome());
              phoneNumber1.setPrefered(false);
              contact.getPhoneNumbers().add(phoneNumber1);
              break;
            case 335:
              contact.getPhoneNumbers().setIsdn(val);
              break;
            case 336:
              contact.getPhoneNumbers().setMobile(val);
              break;
            case 337:
              // Cases 337 and 338 both add Office numbers; only 338 marks the number preferred.
              PhoneNumber phoneNumber2 = new PhoneNumber();
              phoneNumber2.setNumber(val);
              phoneNumber2.setCategory(PhoneNumberCategory.getOffice());
              contact.getPhoneNumbers().add(phoneNumber2);
              break;
            case 338:
              PhoneNumber phoneNumber3 = new PhoneNumber();
              phoneNumber3.setNumber(val);
              phoneNumber3.setCategory(PhoneNumberCategory.getOffice());
              phoneNumber3.setPrefered(true);
              contact.getPhoneNumbers().add(phoneNumber3);
              break;
            case 339:
              contact.getPhoneNumbers().setCompany(val);
              break;
            case 340:
              contact.getPhoneNumbers().setFax(val);
              break;
            case 341:
              contact.getPhoneNumbers().setCar(val);
              break;
            case 342:
              PhoneNumber phoneNumber4 = new PhoneNumber();
              phoneNumber4.setCategory(PhoneNumberCategory.getPager());
              phoneNumber4.setNumber(val);
              contact.getPhoneNumbers().add(phoneNumber4);
              break;
            case 343:
              contact.getPhoneNumbers().setPager(val);
              break;
            case 344:
              contact.getPhoneNumbers().setAssistant(val);
              break;
            case 345:
              contact.getPhoneNumbers().setWork(val);
              break;
            case 346:
              PhoneNumber phoneNumber5 = new PhoneNumber();
              phoneNumber5.setCategory(PhoneNumberCategory.getWork());
              phoneNumber5.setNumber(val);
              contact.getPhoneNumbers().add(phoneNumber5);
              break;
            case 347:
              contact.getPhoneNumbers().setTelex(val);
              break;
            case 348:
              contact.getPhoneNumbers().setTtyTdd(val);
              break;
          }
          break;
      }
    }
    // Mark the address chosen by the postal address id as the mailing address
    PostalAddress postalAddress4 = (PostalAddress) null;
    // 1 selects the home, 2 the work and 3 the other address; any other id, or an id whose address
    // was never created, flags nothing.
    switch (mailingAddressId)
    {
      case 1:
        postalAddress4 = contact.getPhysicalAddresses().getHomeAddress();
        break;
      case 2:
        postalAddress4 = contact.getPhysicalAddresses().getWorkAddress();
        break;
      case 3:
        postalAddress4 = contact.getPhysicalAddresses().getOtherAddress();
        break;
    }
    if (postalAddress4 != null)
      postalAddress4.setMailingAddress(true);
    return contact;
  }

	/**
	 * Serializes a Contact as an XML document into a new memory stream: a root element with fixed
	 * attributes, two nested elements, then one element per field in a fixed order. Null Contact
	 * values are passed to writeElementString as they are. The writer is disposed in the finally
	 * block and the stream is returned.
	 */
	protected final Stream writeVCard(Contact contact) {
		MemoryStream output;
		output = new MemoryStream();
		XmlWriter writer;
		writer = new XmlWriter(output, TextEncoding.getDefault());
		try {
			// Formatting mode 1 is set before anything is written, so the whole document uses the
			// same layout.
			writer.setFormatting(1);
			writer.writeStartDocument();
			writer.writeStartElement("", StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), "",null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),null,StringDecoder.decode(new byte[] {}));
			writer.writeStartElement(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			writer.writeStartElement(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getDisplayName());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getGivenName());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getMiddleName());
			writer.writeElementString("", StringDecoder.decode(new byte[] {}),contact.getSurname());
			writer.writeElementString("", StringDecoder.decode(new byte[] {}),contact.getDisplayName());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getFileAs());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getNotes());
			// Translates the stored file-as code into a small index; codes not listed keep 0.
			int map = 0;

			// The cast keeps the low 32 bits, so 4294967295 becomes -1, matches no case and writes
			// 0; 32823 writes 2.
			switch ((int)contact.getFileAsMapping())
			{
				case (int)14870:
					map = 3;
					break;
				case (int)32791:
				case (int)32816:
				case (int)32817:
					map = 1;
					break;
				case (int)32792:
				case (int)32818:
				case (int)32819:
					map = 5;
					break;
				case (int)32793:
				case (int)32820:
				case (int)32821:
					map = 4;
					break;
				case (int)32823:
					map = 2;
					break;
			
			}
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),IntFormatter.format(map));
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getInitials());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getNickname());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getPrefix());
			// Within this block the mailing flag is checked home, work, other in turn and each
			// later flagged address overwrites val, so the last flagged one decides; exportContact
			// instead keeps the first.
			if (contact.getPhysicalAddresses() != null)
			{
				int val = 0;
				PostalAddress physicalAddress = contact.getPhysicalAddresses().getHomeAddress();
				if (physicalAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 1;
					}
										
				}
				physicalAddress = contact.getPhysicalAddresses().getWorkAddress();
				if (physicalAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.writeElementString("", StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 2;
					}
										
				}
				physicalAddress = contact.getPhysicalAddresses().getOtherAddress();
				if (physicalAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStreet());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostOfficeBox());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCity());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getStateOrProvince());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getPostalCode());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),physicalAddress.getCountry());
					if (physicalAddress.isMailingAddress())
					{
						val = 3;
					}
										
				}
				// The preferred-address element is written only when some address is flagged,
				// unlike exportContact, which always writes it.
				if (val != 0)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),IntFormatter.format(val));
				}
				
			}
			if (contact.getPropertyValues().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
			{
				writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getPropertyValues().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}
			if (contact.getPhoneNumbers() != null )
			{
				// Counts numbers per category; only the first (or first two) of a category are written.
				Dictionary<String, Integer> phones = new Dictionary<String, Integer>();
				for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
				{
					// Numbers with empty text are skipped before counting, so they do not use up a
					// category's slots.
					if (StringHelper.isNullOrEmpty((phoneNumber.getNumber())))
					{
						continue;
					}
					if (phoneNumber.getCategory() != null && !StringHelper.isNullOrEmpty(phoneNumber.getCategory().getValue()))
					{
						if (phones.containsKey(phoneNumber.getCategory().getValue()))
						{
							phones.set_Item(phoneNumber.getCategory().getValue(),phones.get_Item(phoneNumber.getCategory().getValue()) + 1);
						}
						else 
						{
							// The first number of a category is counted as 0 and the second as 1;
							// three home numbers give 0, 1 and 2, so only the first two get
							// written.
							phones.addItem(phoneNumber.getCategory().getValue(), 0);
						}
						int count = phones.get_Item(phoneNumber.getCategory().getValue());
						switch (propertyIdMap.indexOf(phoneNumber.getCategory().getValue()))
						{
							// Categories 86 and 87 have two distinct elements for the first and
							// second number; the others have one element and drop repeats.
							case 86:
								switch (count)
								{
									case 0:
										writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
									case 1:
										writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
								}
								break;
							case 87:
								switch (count)
								{
									case 0:
										writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
									case 1:
										writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
										break;
								}
								break;
							case 91:
								if (count > 0)
								{
									// continue skips to the next number, which here has the same
									// effect as breaking out of the switch.
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 92:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 93:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 94:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 95:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 96:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 97:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 98:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 99:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 102:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 103:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
							case 349:
								if (count > 0)
								{
									continue;
								}
								writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
								break;
						}
					}
					else 
					{
						// Numbers without a category value bypass the counting and are each
						// written with the same fixed element.
						writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),phoneNumber.getNumber());
					}
				}
			}
			if (contact.getEmailAddresses() != null)
			{
				// A fixed "1" element is written whenever the list exists, even if none of the
				// slots below is filled.
				writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),"1");
				// Five slots are looked up in a fixed order; only filled slots produce their three
				// elements.
				EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
				if (emailAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
				if (emailAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
				if (emailAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
				if (emailAddress != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
				emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
				if (emailAddress != null)
				{
					// For the custom slot the type element holds the category description instead
					// of a fixed text.
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getCategory().getDescription());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getAddress());
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),emailAddress.getDisplayName());
				}
								
			}
			writer.writeElementString("", StringDecoder.decode(new byte[] {}),contact.getCompanyName());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getDepartmentName());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getProfession());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getJobTitle());
			if (contact.getAssociatedPersons() != null)
			{
				writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getManager());
				writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getAssistant());
				writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAssociatedPersons().getSpouse());
			}
			if (contact.getEvents() != null)
			{
				// Each date is formatted with a fixed pattern and written only when set.
				if (contact.getEvents().getBirthdayDate() != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getEvents().getBirthdayDate().toString(StringDecoder.decode(new byte[] {})));
				}
				if (contact.getEvents().getAnniversaryDate() != null)
				{
					writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getEvents().getAnniversaryDate().toString(StringDecoder.decode(new byte[] {})));
				}
								
			}
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getBusinessHomePage());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getUrls().getFtp());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getHobbies());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getCustomerId());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getAccount());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getLanguage());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getLocation());
			writer.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),contact.getGovernmentIdNumber());
			// These three closings match the elements opened at the root and the two nested
			// starts, so all the field elements end up inside the innermost one.
			writer.writeEndElement();
			writer.writeEndElement();
			writer.writeEndElement();
		}
		finally {
			// Disposing in finally releases the writer even when a write fails; the memory stream
			// itself is returned to the caller.
			if (writer != null) {
				writer.dispose();
			}

		}
		return output;
	}
	
	/**
	 * Copies a MapiContact into a new Contact section by section: e-mails, addresses, phones,
	 * faxes, URLs, events, messengers, attachments, photo, people, names, personal and
	 * professional fields, then ids. Each section runs only when its property set is non-null, and
	 * most single values are added only when non-empty.
	 */
	private Contact convertContact(MapiContact mapiContact)
    {
		Contact contact = new Contact();

		if (mapiContact.getElectronicAddresses() != null)
        {
			// Each slot is added only when both the address and the display name are non-empty, as
			// checked in addEmailAddress.
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
			addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }

		if (mapiContact.getPhysicalAddresses() != null)
        {
			if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
            {
				// Home, work and other addresses become Home, Work and Custom categories, each
				// marked preferred.
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }

			if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
            {
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }

			if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
            {
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

		if (mapiContact.getTelephones() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness()))
            {
				// The plain business number is added as not preferred and the business telephone
				// number below as preferred; home numbers follow the same pairing.
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusiness(), PhoneNumberCategory.getWork(), false));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHome(), PhoneNumberCategory.getHome(), false));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }

		if (mapiContact.getElectronicAddresses() != null)
        {
			// Faxes are added whenever the fax object exists, even if its number is empty, since
			// only the object is checked here.
			if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }

			if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }

			if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
				// The business home page wins; the HTML value is used only when the business home
				// page is null.
				String url = mapiContact.getPersonalInfo().getBusinessHomePage();
				if (url == null)
                {
					url = mapiContact.getPersonalInfo().getHtml();
                }

				contact.getUrls().add(createUrl(url, UrlCategory.getWork(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

		if (mapiContact.getEvents() != null)
        {
			// Dates not later than DateTime.MinValue are treated as unset and produce no event.
			if (DateTime.op_GreaterThan(mapiContact.getEvents().birthdayTime(), DateTime.MinValue))
            {
				contact.getEvents().add(createEvent(mapiContact.getEvents().birthdayTime().Clone(), EventCategory.getBirthday()));
            }

			if (DateTime.op_GreaterThan(mapiContact.getEvents().weddingAnniversaryTime(), DateTime.MinValue))
            {
				contact.getEvents().add(createEvent(mapiContact.getEvents().weddingAnniversaryTime().Clone(), EventCategory.getAnniversary()));
            }
        }

		if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
			// The messaging address is added here with the Custom category; the personal-info
			// block further down adds it again with the ImAddress1 category.
			contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

		if (mapiContact.getAttachments() != null)
        {
			for (MapiAttachment mapiAttachment : mapiContact.getAttachments())
            {
				// Attachments with null or empty binary data are skipped.
				if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)
                {
					Attachment attachment = createAttachment(mapiAttachment);
					contact.getAttachments().addItem(attachment);
                }
            }
        }

		if (mapiContact.getPhoto() != null)
        {
			byte[] data = new byte[0];

			// A fresh array receives a copy of the photo bytes, so the Contact's photo does not
			// share the MAPI array; a null or empty source gives an empty array.
			if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
				data = new byte[mapiContact.getPhoto().getData().length];
				Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }

			contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }

		if (mapiContact.getProfessionalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }

			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }

			if (mapiContact.getPersonalInfo().getChildren() != null)
            {
				for (String child : mapiContact.getPersonalInfo().getChildren())
                {
					contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }

		if (mapiContact.getNameInfo() != null)
        {
			contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
			contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
			contact.setGivenName(mapiContact.getNameInfo().getGivenName());
			contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
			contact.setSurname(mapiContact.getNameInfo().getSurname());
			contact.setInitials(mapiContact.getNameInfo().getInitials());
			contact.setSuffix(mapiContact.getNameInfo().getGeneration());
			contact.setNickname(mapiContact.getNameInfo().getNickname());
			contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
			// The mask treats the id as unsigned 32-bit, so a stored -1 becomes 4294967295.
			contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 0xFFFFFFFFL);
        }

		if (mapiContact.getPersonalInfo() != null)
        {
			contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
			contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
			contact.setGender(mapiContact.getPersonalInfo().getGender());

			contact.setNotes(mapiContact.getPersonalInfo().getNotes());
			// Body type 2 decodes the notes with TextCodec.decodeStreamDefault and stores them
			// with format 1; types 0 and 1 keep the notes as they are, and any other type leaves
			// the format unchanged.
			switch (mapiContact.getPersonalInfo().getBodyType())
            {
				case 0:
					contact.setNotesFormat(0);
					break;
				case 1:
					contact.setNotesFormat(1);
					break;
				case 2:
					// the notes are converted and stored with format 1
					contact.setNotesFormat(1);
					contact.setNotes(TextCodec.decodeStreamDefault(mapiContact.getPersonalInfo().getNotes()));
					break;
				default:
					break;
            }

			contact.setAccount(mapiContact.getPersonalInfo().getAccount());
			contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
			contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
			contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
			contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
			contact.setLocation(mapiContact.getPersonalInfo().getLocation());
			contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());

			String instantAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
			// Null becomes empty text so that the check below handles both cases the same way.
			if (instantAddress == null)
            {
				instantAddress = "";
            }

			if (!StringHelper.isNullOrEmpty(instantAddress))
            {
				// This second entry uses ImAddress1 and is marked preferred; the contact therefore
				// carries two entries for the same address.
				InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
				instantMessengerAddress.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
				instantMessengerAddress.setPrefered(true);
				instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
				contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }

		if (mapiContact.getProfessionalInfo() != null)
        {
			contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
			contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
			contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
			contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
			contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

		// The three ids are copied unconditionally, so null ids on the source become null ids on
		// the Contact.
		contact.getId().setEWSId(mapiContact.getItemId());
		contact.getId().setChangeKey(mapiContact.getChangeKey());
		contact.getId().setParentFolderId(mapiContact.getParentFolderId());

		return contact;
    }

	private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category)
    {
		// Every person built here is preferred; callers only choose the name and category.
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(category);
		person.setName(name);
		person.setPrefered(true);

		return person;
    }

    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        // The attachment is rebuilt from its raw bytes and long file name; other attachment
        // properties are not carried over.
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        return new Attachment(stream, mapiAttachment.getLongFileName());
    }

	private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory category)
    {
		InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
		instantMessengerAddress.setCategory(category);
		instantMessengerAddress.setAddress(address);
		instantMessengerAddress.setPrefered(true);

		return instantMessengerAddress;
    }

	private CustomerEvent createEvent(DateTime data, EventCategory category)
    {
        // The date is cloned so that the event does not share the caller's DateTime value.
        DateTime _data = data.Clone();
		CustomerEvent customerEvent = new CustomerEvent();
		customerEvent.setDateTime(_data);
		customerEvent.setCategory(category);

		return customerEvent;
    }

	private Url createUrl(String address, UrlCategory category, boolean isPrefered)
    {
		Url url = new Url();
		url.setHref(address);
		url.setCategory(category);
		url.setPrefered(isPrefered);

		return url;
    }

	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
    {
		// Numbers created without an explicit flag are preferred.
		return createPhoneNumber(number, category, true);
    }

	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category, boolean isPrefered)
    {
		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setCategory(category);
		phoneNumber.setNumber(number);
		phoneNumber.setPrefered(isPrefered);

		return phoneNumber;
    }

	private PostalAddress createPostalAddress(MapiContactPhysicalAddress mailingAddress, PostalAddressCategory category)
    {
		PostalAddress contactPostalAddress = new PostalAddress();
		// Copies every address field plus the mailing flag, then sets the given category and marks
		// the address preferred.
		contactPostalAddress.setAddress(mailingAddress.getAddress());
		contactPostalAddress.setCity(mailingAddress.getCity());
		contactPostalAddress.setCountry(mailingAddress.getCountry());
		contactPostalAddress.setCountryCode(mailingAddress.getCountryCode());
		contactPostalAddress.setPostOfficeBox(mailingAddress.getPostOfficeBox());
		contactPostalAddress.setPostalCode(mailingAddress.getPostalCode());
		contactPostalAddress.setStateOrProvince(mailingAddress.getStateOrProvince());
		contactPostalAddress.setStreet(mailingAddress.getStreet());
		contactPostalAddress.setMailingAddress(mailingAddress.isMailingAddress());
		contactPostalAddress.setCategory(category);
		contactPostalAddress.setPrefered(true);

		return contactPostalAddress;
    }

	private void addEmailAddress(EmailAddressList list, EmailAddressCategory category, MapiContactElectronicAddress emailAddress)
    {
		addEmailAddress (list, category, emailAddress, true);
    }

	private void addEmailAddress(EmailAddressList emailAddresses, EmailAddressCategory category, MapiContactElectronicAddress emailAddress, boolean isPreferred)
	{
		// An address missing either its display name or its address text is silently skipped.
		if (emailAddress != null && !StringHelper.isNullOrEmpty(emailAddress.getDisplayName()) && !StringHelper.isNullOrEmpty(emailAddress.getEmailAddress()))
		{
			EmailAddress temp = new EmailAddress(emailAddress.getEmailAddress(), emailAddress.getDisplayName());
			// The address type is kept as the routing type so that toMapiContact can write it back
			// as the address type.
			temp.setRoutingType(emailAddress.getAddressType());
			temp.setCategory(category);
			temp.setPrefered(isPreferred);
			emailAddresses.add(temp);
		}
	}

	/** 
	 * Gets the property Text.
	 * 
	 * @param contactInfo
	 * @param propertyName
	 * @return The property.
	*/
	private String getPropertyText(com.aspose.email.internal.xml.XmlNode contactInfo, String propertyName)
	{
		// Same lookup without a namespace manager.
		return getNamedPropertyText(contactInfo, propertyName, null);
	}

	/** 
	 * Gets the named Property Text.
	 * 
	 * @param contactInfo
	 * @param propertyName
	 * @param context
	 * @return The property Text.
	*/
	private String getNamedPropertyText(XmlNode contactInfo, String propertyName, XmlNamespaceManager context)
	{
		// With a manager the namespaced overload is used; a missing property yields empty text,
		// and otherwise the value is HTML-decoded.
		XmlNode ci = context != null ? contactInfo.getProperty(propertyName, context) : contactInfo.getProperty(propertyName);
		return ci == null ? "" : HttpUtility.htmlDecode(ci.getValue());
	}


	/** 
	 Gets raw item property Text.
	 
	 @param contactReader The contact reader.
	 @param propertyName The propety name.
	 @return the property value.
	*/
	static String getRawPropertyValue(XmlNode contactReader, String propertyName)
	{
		if (null == contactReader)
		{
			// A null node is rejected, while a node without a property bag just yields empty text.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (contactReader.getBag() == null)
		{
			return StringHelper.EMPTY;
		}

		XmlAttributeNode prop = contactReader.getBag().get(propertyName);
		return prop != null ? prop.getString() : StringHelper.EMPTY;
	}

	/** 
	 Reads property as a postal address.
	 
	 @param mapiProperty The property.
	 @return the property.
	*/
	private PostalAddress readPostalAddress(XmlNode mapiProperty)
	{
		// Reads a postal address from a node: the type picks Work, Home or Custom, the primary
		// flag sets the preferred state, and seven text fields are read through
		// getNamedPropertyText.
		PostalAddress res = new PostalAddress();

		String category = getRawPropertyValue(mapiProperty, ContactXmlAttributes.TYPE);
		if (category == null)
		{
			category = StringHelper.EMPTY;
		}
		String label = getRawPropertyValue(mapiProperty, ContactXmlAttributes.PRIMARY);
		// An empty or missing primary value is replaced by a fixed default before conversion
		// through Base64Encoder.toBoolean.
		res.setPrefered(Base64Encoder.toBoolean(StringHelper.isNullOrEmpty(label) ? StringDecoder.decode(new byte[]{}) : label));
		// The type is case-normalized first; 194 gives Work and 196 gives Home, the same labels
		// readContactEntry uses for phone types.
		switch (ContactConverter.propertyIdMap.mapCode(StringHelper.normalizeCase(category)))
		{
			case 194:
				res.setCategory(PostalAddressCategory.getWork());
				break;
			case 196:
				res.setCategory(PostalAddressCategory.getHome());
				break;
			default:
				res.setCategory(PostalAddressCategory.getCustom());
				break;
		}

		// Each field is read with the context field as the namespace manager; when it is null the
		// lookup falls back to the overload without one.
		res.setStreet(getNamedPropertyText(mapiProperty, ContactElementNames.street, context));
		res.setPostOfficeBox(getNamedPropertyText(mapiProperty, ContactElementNames.postOfficeBox, context));
		res.setCity(getNamedPropertyText(mapiProperty, ContactElementNames.city, context));
		res.setStateOrProvince(getNamedPropertyText(mapiProperty, ContactElementNames.stateOrProvince, context));
		res.setPostalCode(getNamedPropertyText(mapiProperty, ContactElementNames.postalCode, context));
		res.setCountry(getNamedPropertyText(mapiProperty, ContactElementNames.country, context));
		res.setAddress(getNamedPropertyText(mapiProperty, ContactElementNames.address, context));

		return res;
	}

	/** 
	 Converts the contact into a MapiContact.
	 
	 @param contact The contact to convert.
	 @return The contact information.
	*/
	private MapiContact toMapiContact(Contact contact)
	{
		// Builds a MapiContact from a Contact by filling each MAPI property set from the matching
		// Contact fields or collections. Where several items share a category, the last one in
		// collection order wins, because each match overwrites the same setter.
		MapiContact result = new MapiContact();
		MapiContactNamePropertySet mapiName = new MapiContactNamePropertySet();

		mapiName.setDisplayName(contact.getDisplayName());
		mapiName.setDisplayNamePrefix(contact.getPrefix());
		mapiName.setGeneration(contact.getSuffix());
		mapiName.setFileUnder(contact.getFileAs());
		// The mask keeps the code in unsigned 32-bit range, so a code of -1 is stored as
		// 4294967295.
		mapiName.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
		mapiName.setGivenName(contact.getGivenName());
		mapiName.setMiddleName(contact.getMiddleName());
		mapiName.setSurname(contact.getSurname());
		mapiName.setNickname(contact.getNickname());
		mapiName.setInitials(contact.getInitials());
		result.setNameInfo(mapiName);

		MapiContactTelephonePropertySet mapiNumbers = new MapiContactTelephonePropertySet();
		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			switch (propertyIdMap.mapCode(phone.getCategory().getValue()))
			{
				case 86:
					// Preferred home and work numbers go to the telephone-number properties, and
					// non-preferred ones to the plain home and business properties.
					if (phone.getPrefered())
					{
						mapiNumbers.setHomeTelephoneNumber(phone.getNumber());
					}
					else
					{
						mapiNumbers.setHome(phone.getNumber());
					}
					break;
				case 87:
					if (phone.getPrefered())
					{
						mapiNumbers.setBusinessTelephoneNumber(phone.getNumber());
					}
					else
					{
						mapiNumbers.setBusiness(phone.getNumber());
					}
					break;
				case 94:
					mapiNumbers.setIsdnNumber(phone.getNumber());
					break;
				case 95:
					mapiNumbers.setMobileTelephoneNumber(phone.getNumber());
					break;
				case 96:
					mapiNumbers.setPagerTelephoneNumber(phone.getNumber());
					break;
				case 97:
					mapiNumbers.setCarTelephoneNumber(phone.getNumber());
					break;
				case 98:
					mapiNumbers.setAssistantTelephoneNumber(phone.getNumber());
					break;
				case 99:
					mapiNumbers.setCallbackTelephoneNumber(phone.getNumber());
					break;
				case 100:
					mapiNumbers.setCompanyMainTelephoneNumber(phone.getNumber());
					break;
				case 101:
					mapiNumbers.setRadioTelephoneNumber(phone.getNumber());
					break;
				case 102:
					mapiNumbers.setTelexNumber(phone.getNumber());
					break;
				case 103:
					mapiNumbers.setTtyTddPhoneNumber(phone.getNumber());
					break;
				case 349:
					mapiNumbers.setOtherTelephoneNumber(phone.getNumber());
					break;
				case 350:
					mapiNumbers.setPrimaryTelephoneNumber(phone.getNumber());
					break;
			}
		}

		result.setTelephones(mapiNumbers);
		MapiContactProfessionalPropertySet mapiProf = new MapiContactProfessionalPropertySet();
		mapiProf.setAssistant(contact.getAssociatedPersons().getAssistant());
		mapiProf.setManagerName(contact.getAssociatedPersons().getManager());
		mapiProf.setCompanyName(contact.getCompanyName());
		mapiProf.setProfession(contact.getProfession());
		mapiProf.setTitle(contact.getJobTitle());
		mapiProf.setDepartmentName(contact.getDepartmentName());
		mapiProf.setOfficeLocation(contact.getOfficeLocation());

		result.setProfessionalInfo(mapiProf);

		MapiContactElectronicAddressPropertySet mapiEmailProps = new MapiContactElectronicAddressPropertySet();
		// Only categories 88, 89 and 90 are stored, as the three e-mail slots; the routing type
		// travels as the address type.
		for (EmailAddress emailProp : contact.getEmailAddresses())
		{
			MapiContactElectronicAddress elecAddress = new MapiContactElectronicAddress();

			elecAddress.setEmailAddress(emailProp.getAddress());
			elecAddress.setDisplayName(emailProp.getDisplayName());
			elecAddress.setAddressType(emailProp.getRoutingType());

			switch (propertyIdMap.mapCode(emailProp.getCategory().getValue()))
			{
				case 88:
					mapiEmailProps.setEmail1(elecAddress);
					break;
				case 89:
					mapiEmailProps.setEmail2(elecAddress);
					break;
				case 90:
					mapiEmailProps.setEmail3(elecAddress);
					break;
			}
		}

		// A second pass over the phone numbers picks out faxes; categories 91, 92 and 93 become
		// the primary, home and business fax.
		for (PhoneNumber fax : contact.getPhoneNumbers())
		{
			MapiContactElectronicAddress sabeFax = new MapiContactElectronicAddress();
			sabeFax.setFaxNumber(fax.getNumber());
			switch (propertyIdMap.mapCode(fax.getCategory().getValue()))
			{
				case 91:
					mapiEmailProps.setPrimaryFax(sabeFax);
					break;
				case 92:
					mapiEmailProps.setHomeFax(sabeFax);
					break;
				case 93:
					mapiEmailProps.setBusinessFax(sabeFax);
					break;
			}
		}

		result.setElectronicAddresses(mapiEmailProps);

		MapiContactPhysicalAddressPropertySet mappropertyphsicaladdress = new MapiContactPhysicalAddressPropertySet();

		// Only Home, Work and 349 addresses are kept, each keeping its mailing flag; other
		// categories are dropped.
		for (PostalAddress physicaladdress : contact.getPhysicalAddresses())
		{
			MapiContactPhysicalAddress mapiPhysicaladdress = new MapiContactPhysicalAddress();
			mapiPhysicaladdress.setAddress(physicaladdress.getAddress());
			mapiPhysicaladdress.setCity(physicaladdress.getCity());
			mapiPhysicaladdress.setCountry(physicaladdress.getCountry());
			mapiPhysicaladdress.setCountryCode(physicaladdress.getCountryCode());
			mapiPhysicaladdress.setPostOfficeBox(physicaladdress.getPostOfficeBox());
			mapiPhysicaladdress.setPostalCode(physicaladdress.getPostalCode());
			mapiPhysicaladdress.setStateOrProvince(physicaladdress.getStateOrProvince());
			mapiPhysicaladdress.setStreet(physicaladdress.getStreet());
			mapiPhysicaladdress.setMailingAddress(physicaladdress.isMailingAddress());

			switch (propertyIdMap.mapCode(physicaladdress.getCategory().getValue()))
			{
				case 86:
					mappropertyphsicaladdress.setHomeAddress(mapiPhysicaladdress);
					break;
				case 87:
					mappropertyphsicaladdress.setWorkAddress(mapiPhysicaladdress);
					break;
				case 349:
					mappropertyphsicaladdress.setOtherAddress(mapiPhysicaladdress);
					break;
			}
		}

		result.setPhysicalAddresses(mappropertyphsicaladdress);
		MapiContactEventPropertySet events = new MapiContactEventPropertySet();

		// Dates are copied only when present, so absent dates leave the event set at its defaults.
		if (contact.getEvents().getBirthdayDate() != null)
		{
			events.setBirthdayTime(contact.getEvents().getBirthdayDate().Clone());
		}

		if (contact.getEvents().getAnniversaryDate() != null)
		{
			events.setWeddingAnniversaryTime(contact.getEvents().getAnniversaryDate().Clone());
		}

		result.setEvents(events);
		MapiContactPersonalInfoPropertySet personInfo = new MapiContactPersonalInfoPropertySet();
		com.aspose.email.system.collections.generic.List<String> children = new List<String>();

		// Spouse, child and referred-by persons go to personal info here; assistant and manager
		// were already taken through the collection's own getters above.
		for (AssociatedPerson person : contact.getAssociatedPersons())
		{
			switch (propertyIdMap.mapCode(person.getCategory().getValue()))
			{
				case 104:
					personInfo.setSpouseName(person.getName());
					break;
				case 106:
					children.addItem(person.getName());
					break;
				case 112:
					personInfo.setReferredByName(person.getName());
					break;
			}
		}

		// The children array is always set, possibly empty, replacing whatever default the
		// property set had.
		personInfo.setChildren(children.toArray(new String[] {}));

		for (Url url : contact.getUrls())
		{
			switch (propertyIdMap.mapCode(url.getCategory().getValue()))
			{
				case 86:
					personInfo.setPersonalHomePage(url.getHref());
					break;
				// A work URL fills both the HTML and business home page fields, matching how
				// convertContact reads them back.
				case 87:
					personInfo.setHtml(url.getHref());
					personInfo.setBusinessHomePage(url.getHref());
					break;
				case 351:
					personInfo.setFtpSite(url.getHref());
					break;
			}
		}

		for (InstantMessengerAddress IM : contact.getInstantMessengers())
		{
			// Only category 117 is mapped; the last such messenger wins and other kinds are
			// dropped.
			switch (propertyIdMap.mapCode(IM.getCategory().getValue()))
			{
				case 117:
					personInfo.setInstantMessagingAddress(IM.getAddress());
					break;
			}
		}

		// Notes formats other than 0 and 1 leave the body type at its default.
		switch (contact.getNotesFormat())
		{
			case 0:
				personInfo.setBodyType(0);
				break;
			case 1:
				personInfo.setBodyType(1);
				break;
		}

		personInfo.setNotes(contact.getNotes());
		personInfo.setAccount(contact.getAccount());
		personInfo.setCustomerId(contact.getCustomerId());
		personInfo.setGovernmentIdNumber(contact.getGovernmentIdNumber());
		personInfo.setHobbies(contact.getHobbies());
		personInfo.setLanguage(contact.getLanguage());
		personInfo.setGender(contact.getGender());
		personInfo.setLocation(contact.getLocation());
		personInfo.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
		personInfo.setComputerNetworkName(contact.getComputerNetworkName());
		personInfo.setFreeBusyLocation(contact.getFreeBusyLocation());
		result.setPersonalInfo(personInfo);

		if (contact.getPhoto() != null)
		{
			// A fresh array receives a copy of the photo bytes; a null or empty photo still
			// produces a photo object with an empty array.
			byte[] photoData = new byte[] {  };
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				photoData = new byte[contact.getPhoto().getData().length];
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
			}
			result.setPhoto(new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat()));
		}

		for (Attachment contactAttachment : contact.getAttachments())
		{
			// Each attachment is converted with the total attachment count as its position
			// argument; null results are skipped.
			MapiAttachment mapiAttachment = toMapiAttachment(contactAttachment, contact.getAttachments().size());
			if (mapiAttachment != null)
			{
				result.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}

		if (contact.getId() != null)
		{
			result.setEwsId(contact.getId().getEWSId());
			result.setWebDavId(contact.getId().getWebDavId());
			result.setGoogleId(contact.getId().getGoogleId());
		}

		return result;
	}

	/** 
	 Creates a MAPI contact from the vCard property list.
	 
	 @param vCard The vCard collection.
	 @return The MAPI contact.
	*/
	private MapiContact wrapMapiContact(com.aspose.email.VCardPropertyList vCard)
	{
		// The vCard list is passed straight to the MapiContact constructor.
		return new MapiContact(vCard);
	}

	private MapiContact fromProperties(Iterable<EmailAddressEntry> properties)
	{
		// The entries are first turned into one property collection; each property set below then
		// reads its own fields out of it.
		MapiPropertyCollection mapiProperties = toPropertyCollection(properties);
		MapiContact result = new MapiContact();

		result.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		result.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		result.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		result.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		result.setEvents(new MapiContactEventPropertySet(mapiProperties));
		result.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));

		// The message class is set and the two other members are given empty text.
		result.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);

		// Subject, body and WebDAV id come from fixed property tags when present; missing tags
		// leave the defaults.
		if (mapiProperties.get_Item(3604510L) != null)
		{
			result.setSubject(mapiProperties.get_Item(3604510L).getString());
		}

		if (mapiProperties.get_Item(268435486L) != null)
		{
			result.setBody(mapiProperties.get_Item(268435486L).getString());
		}

		if (mapiProperties.containsKey(1728512030L))
		{
			result.setWebDavId(mapiProperties.get_Item(1728512030L).getString());
		}

		return result;
	}

	/** 
	 Receive Contact information of the simple contact item
	 
	 @param strings simple contact information.
	 @return MAPI contact.
	*/
	private MapiContact fromSimpleContact(ExchangeStringFields strings)
	{
		// Each property set is created only when at least one of its values is non-empty, so an
		// empty record produces a contact with just names and the message class.
		MapiContact result = new MapiContact();

		result.setNameInfo(new MapiContactNamePropertySet(strings.getGivenName(), StringHelper.EMPTY, strings.getSurname()));
		result.getNameInfo().setDisplayName(strings.getDisplayName());
		result.getNameInfo().setNickname(strings.getNickname());

		if (!StringHelper.isNullOrEmpty(strings.getBusinessPhone()))
		{
			result.setTelephones(new MapiContactTelephonePropertySet());
			result.getTelephones().setBusinessTelephoneNumber(strings.getBusinessPhone());
		}

		if (!StringHelper.isNullOrEmpty(strings.getJobTitle()) || !StringHelper.isNullOrEmpty(strings.getCompanyName()) || !StringHelper.isNullOrEmpty(strings.getDepartment()) || !StringHelper.isNullOrEmpty(strings.getOfficeLocation()))
		{
			result.setProfessionalInfo(new MapiContactProfessionalPropertySet(strings.getJobTitle(), strings.getCompanyName(), strings.getDepartment(), strings.getOfficeLocation(), null, null, null));
		}

		if (!StringHelper.isNullOrEmpty(strings.getEmailAddress()))
		{
			result.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(strings.getEmailAddress()));
		}

		result.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		return result;
	}

    /** 
     Convert MapiContact to stream

     
     @param contact MapiContact object
     @return Return Stream object
     */
    private Stream exportContact(MapiContact contact) {
        // Serializes a MapiContact into an XML document in a memory stream, using the same root,
        // attributes and nesting as writeVCard but reading the MAPI property sets directly. Each
        // section is written only when its set is non-null.
        MemoryStream stream = new MemoryStream();
        com.aspose.email.internal.ah.XmlWriter strWriter = new com.aspose.email.internal.ah.XmlWriter(stream, com.aspose.email.internal.text.TextEncoding.getDefault());
        try {
            strWriter.setFormatting(1);
            strWriter.writeStartDocument();
            strWriter.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            strWriter.writeStartElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeStartElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getSubject());

            if (contact.getNameInfo() != null) {
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());
            }

            if (contact.getPhysicalAddresses() != null) {
                // the first address flagged as mailing address is written as preferred (1 home, 2 work, 3 other)
                int preff = 0;
                if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    // The preff == 0 test lets the first flagged address win, checked home, work,
                    // other.
                    if ((preff == 0) && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress()) {
                        preff = 1;
                    }
                }

                if (contact.getPhysicalAddresses().getWorkAddress() != null) {

                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if ((preff == 0) && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress()) {
                        preff = 2;
                    }
                }

                if (contact.getPhysicalAddresses().getOtherAddress() != null) {

                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if ((preff == 0) && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress()) {
                        preff = 3;
                    }

                }
                // The preferred-address element is written even when it is 0, unlike writeVCard.
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.helpers.IntFormatter.format(preff));
            }

            if (contact.getTelephones() != null) {
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness());

                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHome());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());

                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }

            if (contact.getElectronicAddresses() != null) {
                if (contact.getElectronicAddresses().getBusinessFax() != null)
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                if (contact.getElectronicAddresses().getHomeFax() != null)
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                if (contact.getElectronicAddresses().getPrimaryFax() != null)
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                // A fixed "1" element precedes the e-mail slots whenever electronic addresses
                // exist, even if no slot is filled.
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null) {
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null) {
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            if (contact.getProfessionalInfo() != null) {
                strWriter.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
            }

            if (contact.getEvents() != null) {
                // Both dates are formatted with fixed patterns and written even when unset.
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().birthdayTime().toString(StringDecoder.decode(new byte[]{})));
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().weddingAnniversaryTime().toString(StringDecoder.decode(new byte[]{})));
            }

            if (contact.getPersonalInfo() != null) {
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                // Gender is written as the MapiContactGender name that EnumExtensions.toString
                // returns for the stored value.
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                strWriter.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }

            strWriter.writeEndElement();
            strWriter.writeEndElement();
            strWriter.writeEndElement();
        } finally {
            if (strWriter != null) {
                strWriter.dispose();
            }

        }

        return stream;
    }

    /**
     * Builds a MAPI property collection from entries: an entry known to codeMap becomes a typed
     * property through tryAddProperty, and the rest are handled by group and name in the switch
     * below. Entries whose group or name matches no case are dropped.
     */
    private MapiPropertyCollection toPropertyCollection(Iterable<EmailAddressEntry> collection) {
        MapiPropertyCollection result = new MapiPropertyCollection();
        for (EmailAddressEntry entry : collection) {
            if (tryAddProperty(entry, result)) {
                continue;
            }

            // Names are upper-cased with the invariant culture here, while fromPropertyList
            // normalizes them.
            switch (propertyIdMap.lookup(StringHelper.toUpperInvariant(entry.getEmail()))) {
                case 243:
                    String propertyValue = HttpUtility.urlDecode(entry.getType());
                    long propertyId;
                    switch (propertyIdMap.lookup(StringHelper.toUpperInvariant(entry.getName()))) {
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection mailAddressCollection = new MailAddressCollection();
                            mailAddressCollection.add(propertyValue);
                            // An address value that does not parse adds no property.
                            if (mailAddressCollection.size() == 0) {
                                break;
                            }
                            MailAddress mailAddress = mailAddressCollection.get_Item(0);
                            // the sixth character of the name selects the address slot
                            switch (entry.getName().charAt(5)) {
                                case '1':
                                    // Any character other than '1' or '2' selects the third slot's
                                    // tag.
                                    propertyId = 2156068894L;
                                    break;
                                case '2':
                                    propertyId = 2157117470L;
                                    break;
                                default:
                                    propertyId = 2158166046L;
                                    break;
                            }
                            // Only the bare address is stored, encoded with the default text
                            // encoding; the display name is dropped.
                            result.add(propertyId, new MapiProperty(propertyId,
                                    TextEncoding.getDefault().getBytes(mailAddress.getAddress())));
                            break;
                        case 251: {
                            long[] tempVar = new long[1];
                            boolean tempVar2 = !UInt32Helper.tryParse(propertyValue, tempVar);
                            long rfcTypeCode = tempVar[0];
                            // A value that is not an unsigned 32-bit number is skipped.
                            if (tempVar2) {
                                break;
                            }
                            // 0 stays 0, 1 to 12 map to fixed codes, and any other number, 2 and 9
                            // included, becomes 4294967293; for example 6 becomes 32816, which
                            // writeVCard writes as 1.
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
                            // The code is written as 4 little-endian bytes into an 8-byte buffer
                            // whose upper 4 bytes stay zero.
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
                            // The type must upper-case to one of two fixed values; anything else
                            // aborts the conversion with InvalidOperationException.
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

   

    /**
     * Builds a MapiAttachment from a MIME attachment: the whole attachment is serialized into
     * memory, then the name, encoding flags, media type, disposition and size are set. The
     * position argument becomes the attachment index.
     */
    private MapiAttachment toMapiAttachment(Attachment attachment, int position) {
        MemoryStream ms = new MemoryStream();
        attachment.writeTo(ms);

        byte[] data = ms.toArray();

        // A missing preferred encoding falls back to the default encoding.
        TextEncoding encoding = attachment.getPreferredEncodingInternal();
        if (encoding == null) {
            encoding = TextEncoding.getDefault();
        }
        boolean isUnicode = false;
        int codePage = 0;
        // Unicode sets the flag and keeps code page 0; the default encoding keeps 0; any other
        // encoding records its own code page.
        if (CodePageUtils.isSameEncoding(encoding, TextEncoding.getUnicode())) {
            isUnicode = true;
        } else if (!CodePageUtils.isSameEncoding(encoding, TextEncoding.getDefault())) {
            codePage = encoding.getCodePage();
        }
        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), data, position,
                isUnicode ? 1 : 0, true, codePage);

        // The media type is stored only when the content type exists and has non-empty text.
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setStringProperty(923664414L,
                    attachment.getContentType().getMediaType(),
                    isUnicode ? 1 : 0);
        }
        // The header is looked up by the name NameIndexTable returns for id 5.
        String disposition = attachment.getContentHolder().getHeaders().get_Item(
                NameIndexTable.getNameById(5));
        if (!StringHelper.isNullOrEmpty(disposition)) {
            String filedata = StringHelper.trimEnd(StringHelper.trimStart(disposition, new char[] {}), new char[] {});
            // The trimmed value is stored only when text remains; the inline flag is then set only
            // for inline dispositions.
            if (filedata.length() > 0) {
                mapiAttachment.setStringProperty(923926558L,
                        filedata,
                        isUnicode ? 1 : 0);
                if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline()) {
                    mapiAttachment.setLongProperty(924057603L, 4L);
                }
            }
        }
        // Size is the stream size plus 4, the same rule buildMapiMessage applies.
        mapiAttachment.setLongProperty(236978179L, mapiAttachment.getStreamSize() + 4);
        return mapiAttachment;
    }

    /**
     * Tries to turn an entry into a typed property using its (name, email) pair as the codeMap
     * key. The value is URL-decoded and parsed according to the low 16 bits of the tag; a parse
     * failure or an unhandled type returns false so the caller can fall back to the group switch.
     */
    private boolean tryAddProperty(EmailAddressEntry entry, MapiPropertyCollection props) {
        StringPair key = new StringPair(entry.getName(), entry.getEmail());
        if (codeMap.containsKey(key)) {
            // The tag is read back as an unsigned 32-bit value.
            long typeIndicator = Base64Encoder.toUInt32(codeMap.get_Item(key));
            
            MapiProperty prop;
            String value = HttpUtility.urlDecode(entry.getType());
            // Only the low 16 bits choose the parser; a tag of 2149711875 is 0x80220003, whose low
            // bits 0x0003 select the 32-bit integer case.
            switch ((int) typeIndicator & 0x0000ffff) {
                case 0x0002: //PtypInteger16
                case 0x000b: {
                    short[] value_tempVar = {0};
                    boolean value_tempVar2 = !Int16Parser.tryParse(value, value_tempVar);
                    short value_ = value_tempVar[0];
                    if (value_tempVar2) {
                        return false;
                    }
                    // The parsed 16-bit value fills the first 2 bytes of an 8-byte buffer, the
                    // rest staying zero.
                    byte[] valueBuffer = new byte[8];

                    Array.boxing(BitConverter.getBytesInt16(value_)).copyTo(Array.boxing(valueBuffer), 0);
                    prop = new MapiProperty(typeIndicator, valueBuffer);
                    break;
                }
                case 0x0003: {//PtypInteger32
                    int[] value_tempVar = {0};
                    boolean value_tempVar2 = !IntFormatter.tryParse(value, value_tempVar);
                    int value_ = value_tempVar[0];
                    if (value_tempVar2) {
                        return false;
                    }
                    // The parsed 32-bit value fills the first 4 bytes of an 8-byte buffer.
                    byte[] valueBuffer = new byte[8];

                    Array.boxing(BitConverter.getBytesInt32(value_)).copyTo(Array.boxing(valueBuffer), 0);
                    prop = new MapiProperty(typeIndicator, valueBuffer);
                    break;
                }
                case 0x001e: //PtypString8
                case 0x101e: {
                    // Both string types store the value's bytes in the default encoding.
                    prop = new MapiProperty(typeIndicator, TextEncoding.getDefault().getBytes(value));
                    break;
                }
                case 0x0040: {
                    DateTime time = new DateTime();
                    DateTime[] times = {time};
                    // An unparsable date returns false, so no property is added for it.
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

            // The tag is used as both the key and the property id.
            props.add(typeIndicator, prop);
            return true;
        }
        return false;
    }

    /**
     * Builds a vCard list straight from a MapiContact: each non-null property set writes its own
     * items, then body, subject and at most one certificate are added.
     */
    private VCardPropertyList toContactTable(MapiContact contact) {
        VCardPropertyList table = new VCardPropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().addNameItems(table);
        }
        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().writeProperties(table);
        }
        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().writeTo(table);
        }
        if (contact.getTelephones() != null) {
            contact.getTelephones().writeTo(table);
        }
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().addPropertiesTo(table);
        }
        if (contact.getPhysicalAddresses() != null) {
            // The office location is passed along so the address writer can use it; an absent or
            // empty location becomes empty text.
            String officeLocation = (contact.getProfessionalInfo() != null
                    && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation()))
                            ? contact.getProfessionalInfo().getOfficeLocation()
                            : StringHelper.EMPTY;
            contact.getPhysicalAddresses().writeAddresses(table, officeLocation);
        }
        if (contact.getEvents() != null) {
            contact.getEvents().addDateItems(table);
        }
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().writeTo(table);
        }
        if (contact.getPhoto() != null) {
            contact.getPhoto().addToVCard(table);
        }

        // The body is stored under a fixed name with encoding 0, replacing any property of that
        // name.
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            VCardProperty prop = new VCardProperty();
            prop.setName(StringDecoder.decode(new byte[] {}));
            prop.setEncoding(0);
            prop.setText(contact.getBody());
            table.setByName(StringDecoder.decode(new byte[] {}), prop);
        }

        if (!StringHelper.isNullOrEmpty(contact.getSubject())) {
            // The subject only fills the name slot when the sets above have not already written
            // one.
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
            // Certificates are read from a multi-valued property; entries without a usable record
            // are skipped.
            if (certificateProperty.getMVEntries().size() > 0) {
                for (byte[] entry : (Iterable<byte[]>) (Iterable<?>) certificateProperty.getMVEntries()) {
                    byte[] binaryData = null;
                    // each entry is a run of records: 2-byte type, 2-byte length, then the payload
                    for (int i = 0; i < entry.length - 4; i += (BitConverter.toUInt16(entry, i + 2) & 0x0000ffff)) {
                        long type = BitConverter.toUInt16(entry, i);
                        long length = BitConverter.toUInt16(entry, i + 2);
                        int recordLength = (int) (length & 0x0000ffff);
                        // A record shorter than its 4-byte header or running past the entry ends
                        // the scan; this also stops the loop from stepping by 0 and spinning
                        // forever.
                        if (recordLength < 4 || recordLength > entry.length - i) {
                            break;
                        }
                        if ((type & 0x0000ffff) == 3) {
                            // In a 24-byte entry with a type-1 record of length 8 at 0 and a
                            // type-3 record of length 16 at 8, the payload is the 12 bytes
                            // starting at offset 12.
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
                    certProp.setCharset(TextEncoding.getDefault());
                    // The value is a fixed prefix, the Base64 text with one fixed sequence
                    // replaced, and a fixed suffix.
                    certProp.setValue(StringHelper.concat(new String[] {
                            StringDecoder.decode(new byte[] {}),
                            StringHelper.replace(Base64Encoder.toBase64String(binaryData, 1), StringDecoder.decode(new byte[] {}),
                                    StringDecoder.decode(new byte[] {})),
                            StringDecoder.decode(new byte[] {}) }));
                    table.setByName(StringDecoder.decode(new byte[] {}), certProp);
                    {
                        // The method returns as soon as one certificate is stored, so later
                        // entries are not examined.
                        return table;
                    }
                }
            }

        }

        return table;
    }

    /**
     * Fills codeMap with (name, group) keys and their MAPI tags; it clears the map first, so a
     * second call rebuilds the same contents instead of adding duplicates.
     */
    private static void loadCodes() {
        codeMap.clear();
        // A tag's low 16 bits select the parser in tryAddProperty; 907214878 is 0x3613001E, which
        // takes the string case.
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 907214878L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 1703966L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2234843166L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149187614L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149318686L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149711875L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2148401182L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2149253150L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152071198L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152267806L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152202270L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152333342L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2152136734L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2152005662L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973078558L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976224286L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976093214L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977403968L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974848030L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975437854L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978386974L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973602846L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973209630L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975044638L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978780190L);
        // This key and the next one carry the same tag, so two different entry names write the
        // same property, and the later entry overwrites the earlier.
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974520350L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974520350L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975568926L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977928222L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974651422L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 805371934L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977600542L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978059294L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978124802L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973406238L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973471774L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973537310L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977469470L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976158750L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978911262L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978976798L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979042334L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979238942L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979107870L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979173406L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975503390L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973668382L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973733918L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 976027678L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973864990L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975634462L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 973930526L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978190366L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974061598L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977535006L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974913566L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978255902L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974716958L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974127134L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979304478L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979370014L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979435550L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979632158L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979501086L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 979566622L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975110174L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975241246L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 978321438L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974454814L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975831070L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975896606L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975372318L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977666078L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977797150L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975699998L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975765534L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 974192670L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977993758L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975962142L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 974585886L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 975306782L);
        // 977338432 ends in 0x0040, so values for this key are parsed as dates.
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 977338432L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 268435486L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 284360734L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 1728512030L);
        // 284557323 is 0x10F6000B, whose low bits send its value through the 16-bit integer case.
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 284557323L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 236650507L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 241762315L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 805765184L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 805830720L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 3604510L);
        codeMap.addItem(new StringPair("", StringDecoder.decode(new byte[]{}))
                , 2161836062L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2161901598L);
        codeMap.addItem(new StringPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                , 2147811358L);
    }
}
