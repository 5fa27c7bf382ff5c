/*
 * Talks to a mailbox over WebDav-style HTTP requests. Each operation builds an ExchangeRequest
 * through createRequest, which copies the client's connection settings into it, sends an optional
 * body, then reads a status code, a header or an XML reply. XML replies are parsed by
 * parseMultiStatus, parseFolderProperties and parseNamedProperties into properties that become
 * message, folder and mailbox info. MailQuery filters become query text through buildQueryString,
 * buildFilter and buildCondition, which are keyed on restrictionOperators. Backup and restore copy
 * folder trees between the server and a PersonalStorage, and the lazily cached mailbox info
 * supplies the drafts, submission, contacts and root URIs.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.SearchFilterSource;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.internal.ah.XmlWriter;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.FloatHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.net.WebResponseInfo;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * 
 * This is the main class for accessing MS Exchange server through WebDav protocol.
 * 
 **/
public final class ExchangeClient extends ExchangeClientBase {
    /**
     * Built once when the class loads by joining eleven decoded pieces followed by a single space.
     * It is a static final constant, so every instance shares the same text.
     */
    private static final String defaultText = StringHelper.concatAll(new String[] {
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), " " });
    
    /**
     * Final, and every constructor sets it to true. As a result, searchItems always sets a content
     * length computed from the encoding field. The other body-writing methods set the length
     * without checking this flag.
     */
    private final boolean contentLengthEnabled;
    
    /**
     * Final and true for every instance. createBaseRequest copies it into each new request, so
     * redirects are followed by all operations.
     */
    private final boolean followRedirects;
    
    /**
     * Cache filled on first use by getMailboxInfo(). send, listPublicFolders, restore and
     * createContact read folder URIs from it, so after the first lookup they reuse those locations
     * without another round trip. getMailboxInfo(String) builds a fresh object and never stores it
     * here.
     */
    private ExchangeMailboxInfo mailboxInfo;
    
    /**
     * Stays false until setSendChunked is called. createBaseRequest copies the current value into
     * every request it builds, so a change affects only requests created afterwards.
     */
    private boolean sendChunked;
    
    /**
     * Starts as UTF-8. Used to compute the content length of request bodies in getMailboxSize,
     * fetchNamedProperties, queryFolderProperties, searchItems and searchContacts. setReadFlag and
     * deleteMessage compute their lengths with UTF-8 directly and do not read this value.
     */
    private TextEncoding encoding;
    
    /**
     * Holds the request most recently built by getMailboxSize, listMessagesByOption,
     * fetchAttachment, fetchNamedProperties, queryFolderProperties, searchItems, searchContacts or
     * resolveEntries. Each of these overwrites it, so its value belongs to whichever of those
     * calls ran last. The other methods keep their requests in local variables.
     */
    private ExchangeRequest request;
    
    /**
     * Null by default. When it is set, createBaseRequest adds it to each new request's client
     * certificate list.
     */
    private ClientCertificate clientCertificate;
    
    /**
     * Null by default. When it is set, both createBaseRequest and createRequest attach it to every
     * new request, so all later operations of this client share its cookies.
     */
    private CookieContainer cookieContainer;
    
    /**
     * Defaults to true in every constructor. createBaseRequest copies it into each request built
     * afterwards.
     */
    private boolean keepAlive;
    
    /**
     * Defaults to true in every constructor. createBaseRequest copies it into each request built
     * afterwards.
     */
    private boolean preAuthenticate;

    /**
     * Initializes a new instance of the ExchangeClient class with Exchange account mailbox uri and credentials.
     * 
     * @param mailboxUri Mailbox Uri address
     * @param username User name.
     * @param password Password.
     **/
    public ExchangeClient(String mailboxUri, String username, String password) {
        // Java requires the base call first, so the URI is path-encoded and handed to the base
        // class before the checks below run. The constructor then sets the defaults shared by all
        // three constructors: pre-authentication, keep-alive, redirects and content length on,
        // UTF-8 encoding. Last, it resets the base log settings.
        super(HttpUtility.urlPathEncode(mailboxUri), new NetworkCredential(username, password), null);
        if (mailboxUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (mailboxUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.followRedirects = true;
        contentLengthEnabled = true;
        resetLogSettings();
    }

    /**
     * Initializes a new instance of the ExchangeClient class with Exchange account mailbox uri and credentials.
     * 
     * @param mailboxUri Mailbox Uri address
     * @param username User name.
     * @param password Password.
     * @param domain Domain
     **/
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same setup as the constructor above, except that the NetworkCredential also carries the
        // domain.
        super(HttpUtility.urlPathEncode(mailboxUri),
                new NetworkCredential(username, password, domain), null);
        if (mailboxUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (mailboxUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.followRedirects = true;
        contentLengthEnabled = true;
        resetLogSettings();
    }

    /**
     * Accepts any ICredentials implementation. Unlike the username/password forms, it also rejects
     * a null credentials object. Its defaults match the other constructors.
     */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        super(HttpUtility.urlPathEncode(mailboxUri), credentials, null);
        if (mailboxUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (mailboxUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (credentials == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        this.preAuthenticate = true;
        this.encoding = TextEncoding.getUtf8();
        this.keepAlive = true;
        this.followRedirects = true;
        contentLengthEnabled = true;
        resetLogSettings();
    }

    /**
     * Gets the Client certificate.
     **/
    public final ClientCertificate getClientCertificate() {
        return clientCertificate;
    }

    /**
     * Sets the Client certificate.
     **/
    public final void setClientCertificate(ClientCertificate value) {
        this.clientCertificate = value;
    }

    /**
     * Gets a value indicating whether to make a persistent connection to the Internet resource.
     * 
     **/
    public final boolean getKeepAlive() {
        return this.keepAlive;
    }

    /**
     * Sets a value indicating whether to make a persistent connection to the Internet resource.
     * 
     **/
    public final void setKeepAlive(boolean value) {
        this.keepAlive = value;
    }

    /**
     * Gets a value indicating whether requests are pre-authenticated.
     * 
     **/
    public final boolean getPreAuthenticate() {
        return this.preAuthenticate;
    }

    /**
     * Sets a value indicating whether requests are pre-authenticated.
     * 
     **/
    public final void setPreAuthenticate(boolean value) {
        this.preAuthenticate = value;
    }

    /**
     * Gives package-level access to the encoding as the internal TextEncoding type. getEncoding
     * converts this value to a Java Charset.
     */
    TextEncoding getEncodingCode() {
        return this.encoding;
    }

    /**
     * Gets the selected encoding mappings for the ExchangeClient.
     **/
    public final Charset getEncoding() {
        return TextEncoding.toCharset(getEncodingCode());
    }

    /**
     * Sets the selected encoding mappings for the ExchangeClient.
     **/
    public final void setEncoding(Charset value) {
        // Stores the TextEncoding equivalent of the Charset. It affects only the content lengths
        // that later requests compute.
        setEncodingCode(TextEncoding.fromCharset(value));
    }

    void setEncodingCode(TextEncoding value) {
        this.encoding = value;
    }

    /**
     * Gets the information about the mailbox.
     **/
    public final ExchangeMailboxInfo getMailboxInfo() {
        // Lazy cache: the first call queries the server through getMailboxInfo(null), which uses
        // the client's own mailbox URI. Later calls return the stored object without contacting
        // the server again.
        if (this.mailboxInfo == null) {
            this.mailboxInfo = getMailboxInfo(null);
        }
        return this.mailboxInfo;
    }

    public final CookieContainer getCookieContainer() {
        return this.cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value) {
        this.cookieContainer = value;
    }

    /**
     * Gets the value that indicates if the data can be sent to the server in chunks.
     **/
    public final boolean getSendChunked() {
        return this.sendChunked;
    }

    /**
     * Sets the value that indicates if the data can be sent to the server in chunks.
     **/
    public final void setSendChunked(boolean value) {
        this.sendChunked = value;
    }

    /**
     * Moves message to target folder.
     * 
     * @param msgInfo Message Info to move.
     * @param destinationFolderUri Target folder Uri.
     **/
    public final void moveMessage(ExchangeMessageInfo msgInfo,
            String destinationFolderUri) {
        // Only the message's unique URI is used. moveItems performs the move with overwrite off
        // and builds a fresh item name inside the target folder instead of keeping the original
        // one.
        if (msgInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (destinationFolderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // The destination is trimmed before the emptiness test, so a destination made only of
        // whitespace is rejected too. The string overloads below test only for null or empty.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        moveItems(destinationFolderUri, false, new String[] { msgInfo.getUniqueUri() });
    }

    /**
     * Moves message to target folder.
     * 
     * @param msgInfo Message Info to move.
     * @param destinationFolderUri Target folder Uri.
     * @param overwrite Overwrite flag.
     **/
    public final void moveMessage(ExchangeMessageInfo msgInfo,
            String destinationFolderUri, boolean overwrite) {
        // Same checks as the overload above. The overwrite flag is passed through unchanged to
        // moveItems.
        if (msgInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (destinationFolderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        moveItems(destinationFolderUri, overwrite, new String[] { msgInfo.getUniqueUri() });
    }

    /**
     * Moves message to target folder.
     * 
     * @param destinationFolderUri Target folder Uri.
     * @param messageUri Message Uri string.
     **/
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // Takes the message URI as a plain string, so no ExchangeMessageInfo is needed. The
        // destination comes first here, unlike in the ExchangeMessageInfo overloads, and overwrite
        // is off.
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        moveItems(destinationFolderUri, false, new String[] { messageUri });
    }

    /**
     * Moves message to target folder with the parameter indicating, what should be done in case the target message already exists.
     * 
     * @param destinationFolderUri Target folder Uri.
     * @param overwrite Overwrite flag.
     * @param messageUri Message Uri string.
     **/
    public final void moveMessage(String destinationFolderUri, boolean overwrite,
            String messageUri) {
        // Same as the previous overload, with the overwrite flag placed between the two strings.
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        moveItems(destinationFolderUri, overwrite, new String[] { messageUri });
    }

    /**
     * Move a set of items to a target folder.
     * 
     * @param destinationFolderUri Target folder Uri
     * @param itemsUriArray Array of Uri of items to be moved to a target folder
     **/
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // Varargs form with overwrite off. A null or empty list is rejected by the overload it
        // calls.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /**
     * Move a set of items to a target folder.
     * 
     * @param destinationFolderUri Target folder Uri
     * @param overwrite Overwrite flag.
     * @param itemsUriArray Array of Uri of items to be moved to a target folder
     **/
    public final void moveItems(String destinationFolderUri, boolean overwrite,
            String... itemsUriArray) {
        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (itemsUriArray == null || itemsUriArray.length == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // Supplies only the random number appended to each destination name. The name also
        // contains the current tick count and a GUID with its dashes removed, so two moves in the
        // same tick still differ. For a folder F the name looks like F/<ticks>-<guid without
        // dashes>-<random int>.
        RuntimeInfo rand = new RuntimeInfo();
        for (String uri : itemsUriArray) {
            // Each item is retried until its move succeeds. A fresh destination name is built on
            // every attempt, so a retry never reuses the name that just failed.
            for (boolean retry = true; retry;) {
                // Generate new Uri
                String destUri = StringHelper.concatAll(new String[] { destinationFolderUri, "/",
                        LongFormatter.toString(DateTime.getNow().getTicks()), "-",
                        StringHelper.replace(GuidHolder.newGuid().toString(), "-", ""), "-",
                        IntFormatter.toString(rand.next()) });

                // Send move request to the server
                try {
                    // The source URI is sent as given, without path encoding, and the client's
                    // general timeout applies.
                    sendMoveRequest(uri, destUri, overwrite, false,
                            ExchangeConstants.USER_AGENT, getTimeout());
                    retry = false;
                }
                catch (WebException wex) {
                    // If the failure carries no WebResponseInfo, tryCast yields null. The
                    // description then becomes empty and the exception is rethrown.
                    WebResponseInfo responseInfo = TypeConverter.tryCast(wex.getResponse(),
                            WebResponseInfo.class);
                    String responseMessage = responseInfo != null ? responseInfo.getStatusDescription() : null;
                    if (responseMessage == null)
                        responseMessage = "";
                    
                    // Only an HTTP 412 reply whose upper-cased status description equals a fixed
                    // text is treated as a name clash and retried. Any other failure ends the
                    // whole moveItems call, and items moved before it stay moved. The loop keeps
                    // retrying for as long as the server answers this way.
                    if (responseInfo != null
                            && responseInfo.getStatusCode() == 412
                            && StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpperInvariant(responseMessage)))
                        continue;
                    
                    throw wex;
                }
            }
        }
    }

    private void sendMoveRequest(String sourceUri, String destinationUri,
            boolean overwrite, boolean suppressReadReceipt, String userAgent,
            int timeout) {
        // Sends one move request with the destination, user agent, overwrite and read-receipt
        // headers set. The reply is not inspected here. Any exception from getResponse reaches the
        // caller, and moveItems examines WebException to find the retry case.
        ExchangeResponse response = null;
        try {
            ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}),
                    sourceUri);
            request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                    destinationUri);
            request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                    userAgent);
            // Set after createRequest, so this value replaces the client timeout that
            // createBaseRequest copied in. send passes 86400000 ms, which is 24 hours.
            request.setTimeout(timeout);
            request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                    overwrite ? "" : "");
            request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                    suppressReadReceipt ? "" : "");

            // The response is kept only so that the finally block can close it. If getResponse
            // throws, response stays null and nothing is closed.
            response = request.getResponse();
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    public final long getMailboxSize() {
        // Returns the size of the client's own mailbox.
        return getMailboxSize(null);
    }

    public final long getMailboxSize(String mailbox) {
        // Resolves the target mailbox and sends a search whose query is the template formatted
        // with that path. It then sums the numeric values that sumStreamLengths finds in the
        // reply. For example, two matching elements holding 100 and 250 give 350.
        String queryTmpl = StringDecoder.decode(new byte[] {});
        ExchangeResponse response = null;
        // Null or empty selects the client's mailbox URI. Otherwise resolveMailboxUri keeps the
        // scheme, host and port and appends the mailbox name.
        final String searchPath = resolveMailboxUri(mailbox);
        try {
            this.request = createRequest(StringDecoder.decode(new byte[] {}),
                    searchPath);
            String body = buildSearchXml(StringHelper.format(queryTmpl, new Object[] { searchPath }),
                    null, null);

            this.request.setContentType(StringDecoder.decode(new byte[] {}));
            this.request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                    "");
            // The length is computed from the encoding field before anything is written. The
            // writer is closed before getResponse, so the body is complete before the reply is
            // requested.
            this.request.setContentLength((long) this.encoding.getByteCount(body));
            StreamWriter sw = new StreamWriter(this.request.getRequestStream());
            try {
                sw.write(body);
            }
            finally {
                sw.close();
            }

            response = this.request.getResponse();
            // sumStreamLengths closes the response stream itself, and the finally block below then
            // closes the response.
            return sumStreamLengths(response.getResponseStream());
        }
        catch (RuntimeException e) {
            throw e;
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    public final String getVersionInfo() {
        // Posts a small UTF-8 body built from the mailbox URI and returns the value of one fixed
        // response header. The reply body is never read. The request stream is disposed before
        // getResponse so that the body is finished first.
        byte[] data = TextEncoding.getUtf8().getBytes(StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { getMailboxUri() }));

        ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}),
                getMailboxUri());
        // The content length is the exact UTF-8 byte count of the data written below.
        request.setContentLength((long) data.length);
        request.setContentType(StringDecoder.decode(new byte[] {}));
        Stream os = request.getRequestStream();
        try {
            os.write(data, 0, data.length);
        }
        finally {
            if (os != null)
                os.dispose();
        }
        ExchangeResponse response = request.getResponse();
        try {
            return response.getHeaders().get(StringDecoder.decode(new byte[] {}));
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    /**
     * Gets the information about the mailbox by mailbox Uri.
     * 
     * @param mailbox Mailbox
     **/
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // Builds one property definition per entry of a new WebDavMailboxInfo and fetches them all
        // in one request through queryFolderProperties. Each returned value is passed through
        // urlDecode and copied into the entry whose name and namespace both match. Entries without
        // a match keep their default value. If two returned properties match the same entry, the
        // later one wins.
        WebDavMailboxInfo info = new WebDavMailboxInfo();

        try {
            String mailboxUrl = resolveMailboxUri(mailbox);

            PropertyDefinition[] propertyDefinitions = new PropertyDefinition[info.getPropertyEntries().length];

            for (int i = 0; i < info.getPropertyEntries().length; i++) {
                String name = info.getPropertyEntries()[i].getName();
                String xmlns = info.getPropertyEntries()[i].getNamespace();
                propertyDefinitions[i] = new PropertyDefinition(name, xmlns);
            }

            FolderProperty[] properties = queryFolderProperties(mailboxUrl, propertyDefinitions);

            for (int i = 0; i < info.getPropertyEntries().length; i++) {
                for (int j = 0; j < properties.length; j++) {
                    if (StringHelper.areEqual(info.getPropertyEntries()[i].getName(), properties[j].getName())
                            && StringHelper.areEqual(info.getPropertyEntries()[i].getNamespace(), properties[j].getNamespace()))
                        info.getPropertyEntries()[i].setValue(urlDecode(properties[j].getValue()));
                }
            }

            // The resolved URI is stored as well, although it is not among the queried properties,
            // so the result shows which mailbox it describes.
            info.setMailboxUri(mailboxUrl);
        }
        catch (ExchangeException ex) {
            // An ExchangeException passes through unchanged. Any other runtime failure is wrapped
            // below with its message kept, so callers see a single exception type.
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }

        return info;
    }

    /**
     * Retrieves information for contained messages of the specified class in the folder by DAV (WebDav) protocol.
     * 
     * @return Message Info list.
     * @param folder Folder Uri.
     * @param messageClass Message class.
     * @param recursive Whether subfolders are searched too.
     **/
    public final ExchangeMessageInfoCollection listMessages(String folder,
            String messageClass, boolean recursive) {
        // The folder is path-encoded once, and that encoded value serves as both the search target
        // and the first template argument. The message class fills the second argument without
        // encoding. A count of -1 means searchItems adds no range header, so all matches are
        // returned.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        String queryTmpl = StringHelper.concatAll(new String[] {});
        String recursiveQueryTmpl = StringHelper.concatAll(new String[] {});
        String searchPath = HttpUtility.urlPathEncode(folder);

        return ExchangeMessageInfoParser.parse(searchItems(searchPath,
                StringHelper.format(recursive ? recursiveQueryTmpl : queryTmpl, new Object[] { searchPath, messageClass }), -1));
    }

    /**
     * Retrieves information for contained messages in the folder by DAV (WebDav) protocol.
     * 
     * @return Message Info list.
     * @param folder Folder Uri.
     * @param recursive Whether subfolders are listed too.
     **/
    public final ExchangeMessageInfoCollection listMessages(String folder,
            boolean recursive) {
        // Recursion is expressed as bit 1 of the options mask that listMessagesByOption reads. Bit
        // 2 stays clear, so attachment info is not loaded, and no count limit applies.
        return listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        // Takes raw query text from the caller. Both the folder and the query are path-encoded
        // before the search, and no count limit applies. listMessagesById builds its query and
        // then calls this overload.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(query))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        return ExchangeMessageInfoParser.parse(searchItems(HttpUtility.urlPathEncode(folder), HttpUtility.urlPathEncode(query),
                -1));
    }

    /**
     * Retrieves information for contained messages in the folder matching the specified query by DAV (WebDav) protocol.
     * 
     * @return Message Info list.
     * @param folder Folder Uri.
     * @param query message query.
     * @param recursive Identifies whether the API searches for the messages in the subfolders or not.
     **/
    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query,
            boolean recursive) {
        // Both checks throw AsposeArgumentNullException, including for an empty folder string.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        
        if (query == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        
        String searchPath = HttpUtility.urlPathEncode(folder);
        String queryTmpl = StringHelper.concatAll(new String[] {});
        String recursiveQueryTmpl = StringHelper.concatAll(new String[] {});
        // buildQueryString can throw NotSupportedException or InvalidOperationException for
        // conditions it cannot express. It runs before any request is sent. Its result is
        // path-encoded and placed, with the encoded folder, into the recursive or non-recursive
        // template.
        String q = HttpUtility.urlPathEncode(buildQueryString(query));
        String searchText = StringHelper.format(recursive ? recursiveQueryTmpl : queryTmpl, new Object[] { searchPath, q });
        int maxCount = -1;
        
        return ExchangeMessageInfoParser.parse(searchItems(searchPath, searchText, -1));
    }

    /**
     * Retrieves the MessageInfo of the mail messages by matching Message-Id.
     * 
     * @return Message Info collection.
     * @param folder Folder Uri.
     * @param messageId Message Id.
     **/
    public final ExchangeMessageInfoCollection listMessagesById(String folder,
            String messageId) {
        // Normalizes the id so it has angle brackets on both sides before the query is built.
        // "abc" and "<abc" both become "<abc>", while "<abc>" stays as it is.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(messageId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (!StringHelper.startsWith(messageId, "<"))
            messageId = StringHelper.concatAll(new String[] { "<", messageId });

        if (!StringHelper.endsWith(messageId, ">"))
            messageId = StringHelper.concat(messageId, ">");
        // The unencoded folder goes in as the first template argument. The listMessages overload
        // then path-encodes the folder and the whole query text.
        return listMessages(folder, StringHelper.format(StringHelper.concatAll(new String[] {}), new Object[] { folder, messageId }));
    }

    /**
     * Retrieves information for contained messages in the folder by DAV (WebDav) protocol and option.
     * 
     * @return Message Info list.
     * @param folder Folder Uri.
     * @param options Listing options.
     **/
    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // No count limit (-1). The option bits are those described for listMessagesByOption.
        return listMessagesByOption(folder, -1, options);
    }

    /**
     * Downloads and saves the specified message from server
     * 
     * @param messageUri Uri of the message to be downloaded
     * @param path Path of the file to be saved
     **/
    public final void saveMessage(String messageUri, String path) {
        // Downloads the message into a file created from path. All four argument checks run before
        // the request or the file is opened.
        if (messageUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (messageUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (path == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (path.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        String encodedUri = HttpUtility.urlPathEncode(messageUri);
        ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}), encodedUri);

        request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                "");

        // The file stream is opened before the request is sent, and the finally block disposes it
        // on every path.
        FileStream fs = new FileStream(path, 2, 2);
        try {
            // Calling beginGetResponse and then endGetResponse at once waits for the reply on this
            // thread. The reads below use the same begin/end pairing, so each chunk is read
            // synchronously.
            Stream rs = request.endGetResponse(request.beginGetResponse(null, null)).getResponseStream();
            int BYTES_TO_READ = 1024;
            byte[] buffer = new byte[BYTES_TO_READ];
            // Copies the message in 1024-byte chunks until a read returns 0. Usage is recorded
            // once for the whole file, and only when LicenseValidator2 reports a license.
            int read = rs.endRead(rs.beginRead(buffer, 0, buffer.length, null, null));
            while (read > 0) {
                fs.write(buffer, 0, read);
                read = rs.endRead(rs.beginRead(buffer, 0, buffer.length, null, null));
            }
            
            rs.close();
            if (LicenseValidator2.isLicensed())
                Metered.recordUsage(fs);
        }
        finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Downloads and saves the specified message from server to the specified output stream
     * 
     * @param messageUri Uri of the message to be downloaded
     * @param stream Output stream to save the downloaded message data
     **/
    public final void saveMessage(String messageUri, OutputStream stream) {
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream output) {
                // The caller's OutputStream is handed to the StreamAction, and saveMessageInternal
                // writes into the Stream passed to execute.
                ExchangeClient.this.saveMessageInternal(messageUri, output);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        // Streams the raw message into the given Stream without rewinding or closing it, so
        // loadMessage can reuse it for an in-memory copy. Unlike the file overload, usage is
        // recorded for each chunk, using the number of bytes read.
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        String encodedUri = HttpUtility.urlPathEncode(messageUri);
        ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}), encodedUri);

        request.getHeaders().set(StringDecoder.decode(new byte[] {}),
                "");

        // The response stream is read directly. Only that stream is closed at the end; the
        // response object itself is not.
        Stream rs = request.endGetResponse(request.beginGetResponse(null, null)).getResponseStream();
        
        int BYTES_TO_READ = 1024;
        byte[] buffer = new byte[BYTES_TO_READ];
        int read = rs.endRead(rs.beginRead(buffer, 0, buffer.length, null, null));
        while (read > 0) {
            if (LicenseValidator2.isLicensed())
                Metered.recordUsage(read);
            stream.write(buffer, 0, read);
            read = rs.endRead(rs.beginRead(buffer, 0, buffer.length, null, null));
        }

        rs.close();
    }

    /**
     * Sends the specified message.
     * 
     * @param message Message to be sent.
     **/
    public final void send(MailMessage message) {
        // Uploads the message into the drafts folder under a new GUID name and requires status
        // 201. It then moves the item to the submission URI. Both URIs come from the cached
        // mailbox info.
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Changes the caller's message object itself, not a copy, so the message stays marked as
        // not a draft after the call. appendMessage, by contrast, clones the message before it
        // changes the flag.
        message.isDraft(false);

        String empty = StringHelper.empty;
        String id = GuidHolder.newGuid().toString();
        // The temporary item name is <drafts URI>/<guid> followed by a fixed suffix, so every call
        // uses a different name.
        String tempPath = StringHelper.concatAll(new String[] { getMailboxInfo().getDraftsUri(), "/", id,
                StringDecoder.decode(new byte[] {}) });

        ExchangeResponse response = null;
        try {
            //
            // Upload new message
            //
            ExchangeRequest request = createRequest(
                    StringDecoder.decode(new byte[] {}), tempPath);
            MemoryStream ms = new MemoryStream();
            try {
                message.saveToStream(ms);
                ms.setPosition(0L);
                // The whole backing buffer of the memory stream is sent, and its length becomes
                // the content length.
                byte[] data = ms.getBuffer();
                request.setContentLength((long) data.length);
                Stream os = request.getRequestStream();
                if (os != null) {
                    os.write(data, 0, data.length);
                    os.close();
                }
            }
            finally {
                if (ms != null)
                    ms.dispose();
            }
            
            response = request.getResponse();
            // Any status other than 201 throws before the move request is sent. On 201, the move
            // that follows uses a 24-hour timeout and overwrite off.
            if (response.getStatusCode() != 201)
                throw new ExchangeException(StringDecoder.decode(new byte[] {}));

            // Move message from Drafts to the submission folder
            sendMoveRequest(tempPath, getMailboxInfo().getSubmissionUri(), false, false,
                    ExchangeConstants.USER_AGENT, 86400000);
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            // Any other runtime failure, including one from the move, is wrapped in an
            // ExchangeException with a fixed message. The original exception is kept as the cause.
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    /**
     * Sets Message Flag as read.
     * 
     * @param messageUri Message uri.
     **/
    public final void setReadFlag(String messageUri) {
        // Delegates with suppressReceipt set to true.
        setReadFlag(messageUri, true);
    }

    /**
     * Sets Message Flag as read.
     * 
     * @param messageUri Message uri.
     * @param suppressReceipt Suppress receipt flag.
     **/
    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        // Sends a fixed body to the message URI as given, without path encoding. The content
        // length is the body's UTF-8 byte count, and the response is closed at once without
        // checking its status.
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        final String queryString = StringHelper.format(StringHelper.concatAll(new String[] {}),
                new Object[] {});

        ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}),
                messageUri);

        request.setContentType(StringDecoder.decode(new byte[] {}));
        request.setContentLength((long) TextEncoding.getUtf8().getBytes(queryString).length);
        StreamWriter sw = new StreamWriter(request.getRequestStream());
        try {
            sw.write(queryString);
        }
        finally {
            sw.close();
        }

        request.getResponse().close();
    }

    /**
     * Retrieves the folder information in Public Folders.
     * 
     * @return Folder Info collection.
     **/
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // Keeps only the scheme and host of the mailbox root URI, plus the port when it is not the
        // scheme's default. It then appends a fixed path and lists the subfolders found there. The
        // root URI comes from the cached mailbox info, so the first call may trigger that lookup.
        Uri uri = new Uri(getMailboxInfo().getRootUri());
        TextBuffer uriBuilder = new TextBuffer();
        uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {
                uri.getScheme(), uri.getHost() });

        if (!uri.isDefaultPort())
            uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(uri.getPort()) });

        uriBuilder.append(StringDecoder.decode(new byte[] {}));

        return this.listSubFolders(uriBuilder.toString());
    }

    /**
     * Retrieves folder information for subfolders in a specific folder.
     * 
     * @param parentFolderUri Folder Uri.
     * @return Folder Info collection.
     **/
    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null name means every subfolder is returned rather than only the ones matching a name.
        return listFolders(parentFolderUri, null);
    }

    /**
     * Loads the message from Uri
     * 
     * @param messageUri Uri of the message to be downloaded
     * @return Returns Mailmessage
     **/
    public final MailMessage fetchMessage(String messageUri) {
        // Path-encodes the URI and loads it through loadMessage, which downloads the message into
        // memory and parses it as a MailMessage.
        if (messageUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (messageUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        messageUri = HttpUtility.urlPathEncode(messageUri);
        return loadMessage(messageUri);
    }

    public final MapiMessage fetchMapiMessage(String messageUri) {
        // Makes two requests, one for the message content and one for its named properties. The
        // message is converted to a MapiMessage, and applyNamedProperties then merges the
        // properties into it.
        if (messageUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (messageUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        MailMessage message = fetchMessage(messageUri);
        NamedPropertyEntry[] namedProperties = fetchNamedProperties(
                HttpUtility.urlPathEncode(messageUri));
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);

        applyNamedProperties(mapiMessage, namedProperties);

        return mapiMessage;
    }

    /**
     * Merges fetched named properties into the message. An entry with one fixed name only replaces
     * the body. Every other entry adds a name record to stringStream, an 8-byte record to
     * guidStream, a value property under a computed id, and an 8-byte mapping record under a key
     * derived from a checksum. Both streams start from the stored properties 262402L and 196866L
     * and are written back at the end, so earlier records are kept.
     */
    private void applyNamedProperties(MapiMessage mapiMessage,
            NamedPropertyEntry[] namedProperties) {
        MemoryStream stringStream = new MemoryStream();
        try {
            // stringStream starts with the existing bytes of stored property 262402L. Its position
            // ends after those bytes, so new names are appended behind them.
            stringStream.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(),
                    0, mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream guidStream = new MemoryStream();
            try {
                guidStream.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(),
                        0, mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);

                for (NamedPropertyEntry entry : namedProperties) {
                    if (StringDecoder.decode(new byte[] {}).equals(entry.getName())) {
                        mapiMessage.setBodyValue(entry.getValue());
                    }
                    else {
                        String data = HttpUtility.htmlDecode(entry.getValue());

                        // The offset where this entry's name record starts, which is the current
                        // length of stringStream, kept as an unsigned 32-bit value.
                        long namePtr = stringStream.getLength() & 0xffffffffL;

                        byte[] stringBuf = TextEncoding.getUnicode().getBytes(entry.getName());
                        // Each name is stored as a 4-byte length followed by its bytes in
                        // TextEncoding.getUnicode().
                        stringStream.write(BitConverter.getBytesInt32(stringBuf.length), 0, 4);
                        stringStream.write(stringBuf, 0, stringBuf.length);

                        // Pads stringStream's total length with zero bytes up to a multiple of 4.
                        // Starting from length 0, a 6-byte name adds 4 + 6 = 10 bytes, so 2 zero
                        // bytes follow and the stream ends at 12.
                        if (stringStream.getLength() % 4L > 0L)
                            stringStream.write(new byte[(int) (4L - stringStream.getLength() % 4L)],
                                    0, (int) (4L - stringStream.getLength() % 4L));

                        // Each guidStream record is 8 bytes (the 4 + 2 + 2 written below).
                        // Dividing the length by 8 therefore gives the index of the record about
                        // to be added, counting the records already stored.
                        int guidIndex = (int) (guidStream.getLength() / 8L);

                        // The record holds the name offset, the constant 5 and the record's own
                        // index.
                        guidStream.write(BitConverter.getBytesUInt32(namePtr), 0, 4);
                        int kind = 5;
                        guidStream.write(BitConverter.getBytesUInt16(5), 0, 2);
                        guidStream.write(BitConverter.getBytesUInt16(guidIndex), 0, 2);

                        // Java precedence makes this ((32768 + guidIndex) << 16) | propertyType.
                        // With guidIndex 0 and type 3 the id is 0x80000003, and guidIndex 1 gives
                        // 0x80010003. The same value is the property key and is also embedded in
                        // the property name used by the default branch.
                        long id = 32768L + (guidIndex & 0xffff) << 16 | entry.getPropertyType() & 0xffffffffL;

                        String propertyName = StringHelper.concatAll(new String[] {
                                StringDecoder.decode(new byte[] {}),
                                LongFormatter.format(id, "") });

                        byte[] propertyBytes = new byte[8];
                        MapiProperty mapiProperty;

                        // The HTML-decoded value is parsed according to the entry's property type.
                        // Types 2 and 11 become a 16-bit integer, 3 a 32-bit integer and 4 a
                        // float, each copied into the start of an 8-byte zero buffer. Types 5 and
                        // 20 use the bytes of a double and a 64-bit integer directly, and 64
                        // becomes a date property.
                        switch (entry.getPropertyType()) {
                        case 2:
                        case 11:
                            Array.boxing(BitConverter.getBytesInt16(Int16Parser.parse(data)))
                                    .copyTo(Array.boxing(propertyBytes), 0);
                            mapiProperty = new MapiProperty(id, propertyBytes);
                            break;
                        case 3:
                            Array.boxing(BitConverter.getBytesInt32(IntFormatter.parse(data)))
                                    .copyTo(Array.boxing(propertyBytes), 0);
                            mapiProperty = new MapiProperty(id, propertyBytes);
                            break;
                        case 4:
                            Array.boxing(BitConverter.getBytesSingle(FloatHelper.parse(data)))
                                    .copyTo(Array.boxing(propertyBytes), 0);
                            mapiProperty = new MapiProperty(id, propertyBytes);
                            break;
                        case 5:
                            mapiProperty = new MapiProperty(id, BitConverter.getBytesDouble(DoubleFormatter.parse(data)));
                            break;
                        case 6:
                            {
                                // Scales the value by 10000 and stores the result as a 64-bit
                                // integer, so "1.5" becomes 15000.
                                long scaled = TypeConverter.toLong(FloatHelper.parse(data) * 10000.0F, 13);
                                mapiProperty = new MapiProperty(id, BitConverter.getBytesInt64(scaled));
                                break;
                            }
                        case 20:
                            mapiProperty = new MapiProperty(id, BitConverter.getBytesInt64(LongFormatter.parse(data)));
                            break;
                        case 64:
                            mapiProperty = MapiProperty.createDateTimeProperty(id, DateTime.parse(data).Clone());
                            break;
                        default:
                            // Any other type is stored as a named property of type 6L holding the
                            // value's bytes in TextEncoding.getDefault().
                            mapiProperty = new MapiProperty(propertyName, id, 6L,
                                    TextEncoding.getDefault().getBytes(data));
                            break;
                        }

                        // Stored on the message itself. The mapping records below go to
                        // namedPropertyMappingStorage instead.
                        mapiMessage.properties.add(id, mapiProperty);

                        long checkSum = MapiPropertyUtils.computeChecksum(stringBuf);
                        // Precedence gives ((4096 + ((checkSum ^ 5) % 31)) << 16) | 0x102, so the
                        // key depends only on the name's checksum. A checksum of 36 gives 36 ^ 5 =
                        // 33, 33 % 31 = 2, and (4098 << 16) | 0x102 = 0x10020102. Names whose
                        // checksums leave the same remainder share a key.
                        long entryId = 4096L + (((checkSum & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;

                        // The 8-byte mapping record holds the checksum, the constant 5 and the
                        // guidStream record index.
                        byte[] entryBytes = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(checkSum)).copyTo(Array.boxing(entryBytes), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(entryBytes), 4);
                        Array.boxing(BitConverter.getBytesUInt16(guidIndex)).copyTo(Array.boxing(entryBytes), 6);

                        // When the key already exists, this record is appended after that
                        // property's data, so its length grows by 8. Otherwise a new property
                        // holding just this record is created.
                        if (mapiMessage.namedPropertyMappingStorage.getProperties().containsKey(entryId)) {
                            byte[] bytes = new byte[mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(entryId).getData().length
                                    + 8];
                            Array.boxing(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(entryId).getData())
                                    .copyTo(Array.boxing(bytes), 0);
                            Array.boxing(entryBytes).copyTo(Array.boxing(bytes), bytes.length - 8);
                            mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(entryId).setData(bytes);
                        }
                        else {
                            mapiMessage.namedPropertyMappingStorage.getProperties().add(entryId,
                                    new MapiProperty(entryId, entryBytes));
                        }
                    }
                }

                // Written back only after every entry has been processed, and before guidStream is
                // disposed.
                mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(guidStream
                        .toArray());
            }
            finally {
                if (guidStream != null)
                    guidStream.dispose();
            }
            // stringStream is written back last, after the guidStream scope has closed, and only
            // then is it disposed.
            mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(stringStream
                    .toArray());
        }
        finally {
            if (stringStream != null)
                stringStream.dispose();
        }
    }

    /**
     * Deletes a message specified by message Uri.
     * 
     * @param messageUri Message Uri.
     **/
    public final void deleteMessage(String messageUri) {
        // Deletes without the extra request that is sent before deletion.
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes a message specified by message Uri.
     * 
     * @param messageUri Message Uri.
     * @param suppressReceipt If true, a property update is sent for the message before it is deleted.
     **/
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        // With suppressReceipt set, a fixed body is first sent to the unencoded URI, and its
        // response is closed without a status check. The deletion request then goes to the
        // path-encoded URI.
        if (messageUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (messageUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeResponse response = null;
        String encodedUri = HttpUtility.urlPathEncode(messageUri);
        try {
            String requestText = StringHelper.concatAll(new String[] {});

            if (suppressReceipt) {
                ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}),
                        messageUri);

                request.setContentType(StringDecoder.decode(new byte[] {}));
                request.setContentLength((long) TextEncoding.getUtf8().getBytes(requestText).length);
                StreamWriter sw = new StreamWriter(request.getRequestStream());
                try {
                    sw.write(requestText);
                }
                finally {
                    sw.close();
                }

                response = request.getResponse();
                // Closed here because response is reassigned below, and the finally block closes
                // only the last response.
                response.close();
            }

            // Any status other than 200, 202 or 204 throws. That exception is an
            // ExchangeException, so the first catch rethrows it unchanged.
            response = createRequest(StringDecoder.decode(new byte[] {}), encodedUri).getResponse();

            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202)
                throw new ExchangeException(StringHelper.concatAll(new String[] {}));
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    /**
     * Appends the MailMessage to the specified folder.
     * 
     * @param folder Folder Uri.
     * @param message Message to append.
     * @return The URL of created item
     **/
    public final String appendMessage(String folder, MailMessage message) {
        // markAsSent is the inverse of the message's own draft flag, so the message already
        // matches it and the overload makes no clone.
        return appendMessage(folder, message, !message.isDraft());
    }

    public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        // Uploads the message under a new GUID name inside folder and returns that item's URI.
        // Folder F gives F/<guid> followed by a fixed suffix, and a trailing slash on F is not
        // doubled.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[] {}));

        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        boolean isDraft = !markAsSent;
        // The draft flag must match markAsSent. When it does not, a deep clone is changed instead,
        // so the caller's message is left as it was.
        if (message.isDraft() != isDraft) {
            message = message.deepClone();
            message.isDraft(isDraft);
        }

        String id = GuidHolder.newGuid().toString();
        String tempPath = (folder.charAt(folder.length() - 1) == '/') ? folder
                : StringHelper.concatAll(new String[] { folder, "/" });
        tempPath = StringHelper.concatAll(new String[] { tempPath, id,
                StringDecoder.decode(new byte[] {}) });

        ExchangeResponse response = null;
        try {
            //
            // Upload new message
            //
            ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}), tempPath);

            // For an unsent item, an empty request is sent first and must return 201. A second
            // request to the same path then carries the message body. The first response is closed
            // before its variable is reused, so only one response is open at a time.
            if (!markAsSent) {
                request.setContentLength(0L);
                response = request.getResponse();
                if (response.getStatusCode() != 201)
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ response.getStatusDescription() }));
                
                response.close();

                request = createRequest(StringDecoder.decode(new byte[] {}), tempPath);
            }

            MemoryStream ms = new MemoryStream();
            try {
                message.saveToStream(ms);
                ms.setPosition(0L);
                byte[] data = ms.getBuffer();
                request.setContentLength((long) data.length);
                Stream os = request.getRequestStream();
                if (os != null) {
                    os.write(data, 0, data.length);
                    os.close();
                }
            }
            finally {
                if (ms != null)
                    ms.dispose();
            }

            response = request.getResponse();
            // The body upload accepts 200 or 201. Any other status throws, with the server's
            // status description formatted into the message.
            if (response.getStatusCode() != 200 && response.getStatusCode() != 201)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{ response.getStatusDescription() }));

        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        }

        finally {
            if (response != null)
                response.close();
        }

        // The returned URI is the one built above, not one reported by the server.
        return tempPath;
    }

    /**
     * Retrieves information for contained messages in the folder by DAV (WebDav) protocol and option.
     * 
     * @return Message Info list.
     * @param folder Folder Uri.
     * @param maxNumberOfMessages The maximum number of messages to be listed.
     * @param options Listing options.
     **/
    public ExchangeMessageInfoCollection listMessagesByOption(String folder,
            int maxNumberOfMessages, int options) {
        // options is a bit mask. Bit 1 selects the recursive query template, and bit 2 also
        // fetches attachment info with one extra request per listed message. A maxNumberOfMessages
        // of -1 means no limit; any other n makes searchItems request the range 0 to n-1, so 10
        // asks for items 0 through 9.
        if (StringHelper.isNullOrEmpty(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // Encode the folder Uri
        String folderUri = HttpUtility.urlPathEncode(folder);

        String querystr = StringHelper.concatAll(new String[] {});
        String recursiveQuerystr = StringHelper.concatAll(new String[] {});

        ExchangeMessageInfoParser messages = ExchangeMessageInfoParser.parse(searchItems(folderUri,
                StringHelper.format((options & 1) == 1 ? recursiveQuerystr : querystr, new Object[] { folderUri }),
                maxNumberOfMessages));
        // Without bit 2, the parsed list is returned as is after a single request.
        if ((options & 2) != 2)
            return messages;

        for (ExchangeMessageInfo info : messages) {
            // Each message gets its own request, and the shared request field is overwritten every
            // time.
            this.request = createRequest(StringDecoder.decode(new byte[] {}), info.getUniqueUri());
            ExchangeResponse response = this.request.getResponse();
            try {
                XmlStreamReader reader = new XmlStreamReader(response.getResponseStream());
                try {
                    reader.read();
                    // The reader is advanced once before parseMultiStatus, the same way
                    // searchItems does it. When there are no responses, continue still runs both
                    // finally blocks, so the reader and the response are disposed.
                    MultiStatusResponse[] items = parseMultiStatus(reader).getResponses();
                    if (items == null || items.length <= 0)
                        continue;

                    for (MultiStatusResponse item : items) {
                        ExchangeAttachmentInfo[] infos = { null };
                        // tryCreate fills the one-element array and reports whether the response
                        // describes an attachment. Only in that case is the attachment added.
                        boolean created = ExchangeAttachmentInfo.tryCreate(item, infos);
                        ExchangeAttachmentInfo attachmentInfo = infos[0];
                        if (created)
                            info.getAttachments().addItem(attachmentInfo);
                    }
                }
                finally {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally {
                if (response != null)
                    response.dispose();
            }
        }
        return messages;
    }

    /**
     * Reads the whole attachment into memory in 4096-byte chunks and returns it as an Attachment.
     * The name is the URL-decoded last segment of the URI, taken before the URI is path-encoded
     * for the request.
     */
    public final Attachment fetchAttachment(String attachmentUri) {
        if (StringHelper.isNullOrEmpty(attachmentUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        String name = HttpUtility.urlDecode(PathUtils.getFileName(attachmentUri));
        String encodedUri = HttpUtility.urlPathEncode(attachmentUri);
        this.request = createRequest(StringDecoder.decode(new byte[] {}), encodedUri);
        this.request.getHeaders().set(StringDecoder.decode(new byte[] {}), "");
        ExchangeResponse response = this.request.getResponse();
        byte[] buffer = new byte[4096];
        Stream rs = response.getResponseStream();
        MemoryStream ms = new MemoryStream();
        while (true) {
            int read = rs.read(buffer, 0, buffer.length);
            // A read of less than 1 marks the end. The response is closed, the memory stream is
            // rewound so the Attachment reads from the first byte, and usage is recorded when
            // licensed.
            if (read < 1) {
                response.close();
                ms.seek(0L, 0);
                if (LicenseValidator2.isLicensed())
                    Metered.recordUsage(ms);
                return new Attachment(ms, name);
            }
            ms.write(buffer, 0, read);
        }
    }

    public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        // Creates a new PersonalStorage file and copies the given folders into it. The storage is
        // disposed even if copying fails partway.
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options) {
        // Same adapter pattern as saveMessage(String, OutputStream): backupInternal receives the
        // Stream that is passed to execute.
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream output) {
                ExchangeClient.this.backupInternal(folders, output, options);
            }
        });
    }

    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // The target must be writable. This is checked before the storage is created, so a
        // read-only stream fails without any server request.
        if (!stream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.create(stream, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        // Queries six fixed properties of one folder with a single request and fills a new
        // ExchangeFolderInfo from them. If the server returns no properties, the method throws
        // ExchangeException instead of returning an empty info.
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PropertyDefinition[] propertyDefinitions = new PropertyDefinition[6];
        propertyDefinitions[0] = new PropertyDefinition(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        propertyDefinitions[1] = new PropertyDefinition(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        propertyDefinitions[2] = new PropertyDefinition(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        propertyDefinitions[3] = new PropertyDefinition(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        propertyDefinitions[4] = new PropertyDefinition(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        propertyDefinitions[5] = new PropertyDefinition(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        FolderProperty[] properties = queryFolderProperties(folderUri, propertyDefinitions);
        if (properties != null && properties.length >= 1) {
            ExchangeFolderInfo info = new ExchangeFolderInfo();
            applyFolderProperties(info, properties);
            return info;
        }
        throw new ExchangeException(StringDecoder.decode(new byte[] {}));
    }

    private void fillFolderInfo(ExchangeFolderInfo info, PropStat[] propStats) {
        // Applies only property groups whose status ends with a fixed text and that hold at least
        // one property. When several groups qualify, they are applied in order, so later values
        // overwrite earlier ones. The counts are computed separately for each group.
        if (propStats == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        for (PropStat propStat : propStats) {
            if (propStat.getStatus() != null && StringHelper.endsWith(propStat.getStatus(), StringDecoder.decode(new byte[] {}))
                    && propStat.getProp() != null && propStat.getProp().getProperties() != null
                    && propStat.getProp().getProperties().length > 0) {
                applyFolderProperties(info, propStat.getProp().getProperties());
            }
        }
    }

    private void applyFolderProperties(ExchangeFolderInfo info, FolderProperty[] properties) {
        // Maps each property by the position of its lower-cased name in restrictionOperators.
        // Position 0 is the URI, 1 the display name, 2 the child folder count, 3 and 4 two counts
        // whose difference becomes the unread count, and 5 the parent URI. Other names are
        // ignored.
        int totalCount = 0;
        int subtractedCount = 0;
        int childCount = 0;
        for (FolderProperty property : properties) {
            if (property.getName() != null) {
                switch (restrictionOperators.indexOf(StringHelper.toLowerInvariant(property.getName()))) {
                    case 0:
                        info.setUri(property.getValue());
                        break;
                    case 1:
                        info.setDisplayName(property.getValue());
                        break;
                    case 2:
                        {
                            // tryParse writes its result into the one-element array. The array
                            // starts with the current count, so the holder already has a value
                            // before parsing.
                            int[] parsed = { childCount };
                            IntFormatter.tryParse(property.getValue(), parsed);
                            childCount = parsed[0];
                            info.setChildFolderCount(childCount);
                            break;
                        }
                    case 3:
                        {
                            int[] parsed = { totalCount };
                            IntFormatter.tryParse(property.getValue(), parsed);
                            totalCount = parsed[0];
                            break;
                        }
                    case 4:
                        {
                            int[] parsed = { subtractedCount };
                            IntFormatter.tryParse(property.getValue(), parsed);
                            subtractedCount = parsed[0];
                            break;
                        }
                    case 5:
                        info.setParentUri(property.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // The unread count is set only when the first count is positive. Values 10 and 4 give 6,
        // while a first count of 0 leaves the unread count untouched.
        if (totalCount > 0)
            info.setUnreadCount(totalCount - subtractedCount);
    }

    public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        // Lists subfolders filtered by name and reports the first match through folder[0], so
        // folder needs at least one slot. With no match, folder[0] is set to null and false is
        // returned.
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeFolderInfoCollection collection = listFolders(parentFolderUri, folderName);
        if (collection.size() == 0) {
            folder[0] = null;
            return false;
        }
        folder[0] = collection.get_Item(0);
        return true;
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        // Builds the new URI as the parent with one trailing slash, then the name, then '/': both
        // P and P/ with name N give P/N/. Status 201 is required. The method returns null on
        // success, so callers that need the folder look it up afterwards, as restoreFolder does
        // with folderExists.
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        String folderUri = StringHelper.concatAll(new String[] { parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
                : StringHelper.concatAll(new String[] { parentFolderUri, "/" }), name, "/" });
        ExchangeResponse response = createRequest(StringDecoder.decode(new byte[] {}), folderUri).getResponse();
        try {
            if (response.getStatusCode() != 201)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getStatusDescription() }));
        }
        finally {
            if (response != null)
                response.dispose();
        }
        return null;
    }

    public final void deleteFolder(String folderUri) {
        // Sends the request to folderUri as given, without path encoding. It accepts 200, 202 or
        // 204; any other status throws ExchangeException.
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeResponse response = createRequest(StringDecoder.decode(new byte[] {}), folderUri).getResponse();
        try {
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getStatusDescription() }));
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    public final void restore(String fileName, int options) {
        // Opens the existing file through PersonalStorage.fromFile and restores all its top-level
        // folders into the mailbox root. The storage is disposed afterwards.
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final void restore(InputStream stream, int options) {
        // Stream.fromJava converts the Java stream, and restoreInternal then checks it.
        restoreInternal(Stream.fromJava(stream), options);
    }

    public void restoreInternal(Stream stream, int options) {
        // The stream must be readable. The storage opened over it is disposed after the restore,
        // whether it succeeds or fails.
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.openStream(stream, false);
        try {
            restore(storage, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final void restore(PersonalStorage pst, int options) {
        // Restores every subfolder of the storage root into the mailbox root URI. A folder whose
        // display name equals a fixed name under comparison mode 5 is skipped. Each folder is
        // created on the server if missing and then filled by restoreFolderContents with
        // subfolders included.
        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        for (FolderInfo info : pst.getRootFolder().getSubFolders()) {
            if (!StringHelper.equalsWithComparison(info.getDisplayName(),
                    StringDecoder.decode(new byte[] {}), (short) 5)) {
                restoreFolder(pst, info, getMailboxInfo().getRootUri(), options);
            }
        }
    }

    public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        // Restores only the given server folders from the file, using their existing paths.
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, folders, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
        // Same readability check as the other restoreInternal, followed by the folder-limited
        // restore.
        if (stream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.openStream(stream, false);
        try {
            restore(storage, folders, options);
        }
        finally {
            if (storage != null)
                storage.dispose();
        }
    }

    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        // Each listed server folder is matched to the storage folder at the same path by
        // restoreExchangeFolder. An empty collection returns at once, without any request.
        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folders.size() == 0)
            return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            restoreExchangeFolder(pst, (ExchangeFolderInfo) iterator.next(), options);
        }
    }

    static String urlDecode(String value) {
        // Decodes '+' as a space, and each run of consecutive %XX escapes as one UTF-8 byte
        // sequence, so a character split over several escapes comes out whole: "a%C3%A9" gives "a"
        // followed by é. A '%' in one of the last two positions is copied as is. When nothing was
        // decoded, the original string object is returned.
        if (value == null)
            return null;

        boolean decoded = false;
        TextBuffer builder = new TextBuffer();
        int length = value.length();
        int index = 0;
        while (index < length) {
            char ch = value.charAt(index);
            if (ch != '%') {
                if (ch != '+') {
                    builder.appendChar(ch);
                    index++;
                    continue;
                }
                builder.appendChar(' ');
                index++;
                decoded = true;
                continue;
            }
            // a '%' without two following characters is kept as it is
            if (index + 2 >= length) {
                builder.appendChar(ch);
                index++;
                continue;
            }
            // decode a run of %XX escapes as one UTF-8 byte sequence
            byte[] bytes = new byte[(length - index) / 3];
            int count = 0;
            // The inner loop stops at the first character that is not '%', or when fewer than
            // three characters remain. It leaves index on that character for the outer loop.
            while (index + 2 < length && ch == '%') {
                bytes[count++] = (byte) Int16Parser.parse(StringHelper.substring(value, index + 1, 2), 16);
                index += 3;
                if (index < length)
                    ch = value.charAt(index);
            }
            builder.append(TextEncoding.getUtf8().getString(bytes, 0, count));
            decoded = true;
        }
        if (!decoded)
            return value;

        return builder.toString();
    }

    final long sumStreamLengths(Stream stream) {
        // Sums the values of every element with a fixed name and namespace found at depth 4 of the
        // reply, parsing each value as a long. Elements with the same name at other depths are
        // ignored. The stream and the reader are both closed when done, even on error.
        long total = 0L;
        XmlStreamReader reader = null;
        try {
            reader = new XmlStreamReader(stream);
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (reader.isStartElementNamed(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {})) && reader.getDepth() == 4) {
                    total += LongFormatter.parse(reader.readString());
                }
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        finally {
            if (stream != null)
                stream.close();
            if (reader != null)
                reader.close();
        }
        return total;
    }

    final String buildQueryString(MailQuery query) {
        // Serializes the MailQuery as XML under a root element and loads it into an XmlDocument.
        // It then selects the condition node with an XPath built from QueryXmlNames and turns it
        // into trimmed filter text with buildFilter. The writer is flushed and the stream rewound
        // before load, so the document reads the full XML from its start.
        String xpath = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryXmlNames.ROOT, QueryXmlNames.CONDITION });
        XmlDocument document = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(QueryXmlNames.ROOT);
            query.writeXml(writer);
            writer.writeEndDocument();
            writer.flush();
            stream.seek(0L, 0);
            document.load(stream);
            writer.close();
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
        // If selectSingleNode yields null, buildFilter throws AsposeArgumentNullException.
        return StringHelper.trim(buildFilter(document.selectSingleNode(xpath)));
    }

    final NamedPropertyEntry[] fetchNamedProperties(String uri) {
        // Sends a fixed body, with one header set to "0", to a URI the caller has already
        // path-encoded. It parses the reply into named property entries through
        // parseNamedProperties.
        if (uri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (uri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        this.request = createRequest(StringDecoder.decode(new byte[] {}), uri);
        String body = StringHelper.concatAll(new String[] {});
        this.request.setContentType(StringDecoder.decode(new byte[] {}));
        this.request.getHeaders().set(StringDecoder.decode(new byte[] {}), "0");
        this.request.setContentLength((long) this.encoding.getByteCount(body));
        StreamWriter writer = new StreamWriter(this.request.getRequestStream());
        try {
            writer.write(body);
        }
        finally {
            if (writer != null)
                writer.dispose();
        }
        ExchangeResponse response = this.request.getResponse();
        try {
            return parseNamedProperties(response.getResponseStream());
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    final FolderProperty[] queryFolderProperties(String uri, PropertyDefinition[] propertyDefinitions) {
        // Sends a request whose body comes from buildPropfindXml for the given definitions, with
        // one header set to "0". It returns the properties parsed from the reply by
        // parseFolderProperties.
        ExchangeResponse response = null;
        try {
            this.request = createRequest(StringDecoder.decode(new byte[] {}), uri);
            String body = buildPropfindXml(propertyDefinitions);
            this.request.setContentType(StringDecoder.decode(new byte[] {}));
            this.request.getHeaders().set(StringDecoder.decode(new byte[] {}), "0");
            this.request.setContentLength((long) this.encoding.getByteCount(body));
            StreamWriter writer = new StreamWriter(this.request.getRequestStream());
            // The writer is closed before getResponse, so the whole body is written before the
            // reply is requested.
            writer.write(body);
            writer.close();
            response = this.request.getResponse();
            return parseFolderProperties(response.getResponseStream());
        }
        catch (RuntimeException e) {
            throw e;
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    final MailMessage loadMessage(String messageUri) {
        // Downloads into a MemoryStream and rewinds it to position 0, so parsing starts at the
        // first byte. The memory stream is disposed after MailMessage parses it.
        MemoryStream stream = new MemoryStream();
        try {
            saveMessageInternal(messageUri, stream);
            stream.setPosition(0L);
            return MailMessage.loadFromStream(stream);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }

    private static NamedPropertyEntry[] parseNamedProperties(Stream stream) {
        // Finds the first element with a fixed local name and namespace and turns each direct
        // child into an entry. The entry's name is decoded by decodePropertyName, its data type
        // comes from an attribute (empty if absent) and its value is the element text. A child is
        // kept only when its decoded name equals a fixed name or its namespace is empty. Parsing
        // stops after this first container.
        XmlStreamReader reader = new XmlStreamReader(stream);
        try {
            List list = new List<>();
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (!StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                        || !StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()))
                    continue;

                // Children sit one level deeper. The loop runs while the reader stays at that
                // depth, relying on readElementValue to move the reader past each child.
                int depth = reader.getDepth() + 1;
                if (!reader.read())
                    continue;

                while (reader.getDepth() == depth) {
                    String namespaceUri = reader.getNamespaceUri();
                    NamedPropertyEntry entry = new NamedPropertyEntry();
                    entry.setName(decodePropertyName(reader.getLocalName()));
                    String dataType = reader.getAttribute("",
                            StringDecoder.decode(new byte[] {}));
                    if (dataType == null)
                        dataType = StringHelper.empty;
                    entry.setDataType(dataType);
                    entry.setValue(reader.readElementValue());
                    if (!StringDecoder.decode(new byte[] {}).equals(entry.getName()) && !StringHelper.isNullOrEmpty(namespaceUri))
                        continue;
                    list.addItem(entry);
                }
                break;
            }
            return (NamedPropertyEntry[]) list.toArray(new NamedPropertyEntry[0]);
        }
        finally {
            if (reader != null)
                reader.dispose();
        }
    }

    private static String decodePropertyName(String name) {
        // Splits the name on a fixed separator and rebuilds it. Empty parts vanish and ordinary
        // parts are kept. A part starting with '_' is replaced by the text decoded from the two
        // bytes of a 16-bit code parsed from the part without its first two and last characters; a
        // 7-character part keeps the 4 characters at positions 2 through 5.
        String[] parts = StringCipher.split(name,
                StringDecoder.decode(new byte[] {}));
        TextBuffer builder = new TextBuffer();
        for (String part : parts) {
            if (!StringHelper.isNullOrEmpty(part)) {
                if (part.charAt(0) == '_') {
                    int code = IntFormatter.parse(StringHelper.substring(part, 2, part.length() - 3), 515);
                    builder.append(TextEncoding.getUnicode().decode(BitConverter.getBytesUInt16(code)));
                }
                else {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    private static String buildPropfindXml(PropertyDefinition[] propertyDefinitions) {
        // Writes a UTF-8 XML document. The root element declares one numbered prefix per new
        // namespace, the first gets 0, the next 1, and so on. A container then holds one empty
        // element per definition, named prefix:name. A namespace already in the dictionary,
        // including the one registered before the loop, gets no new declaration.
        boolean replaced = false;
        Dictionary dictionary = new Dictionary<>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), "");
        Stream stream = new MemoryStream();
        XmlWriter writer = new XmlWriter(stream, TextEncoding.getUtf8());
        writer.writeStartDocument();
        writer.writeStartElement("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        int prefixIndex = 0;
        for (int i = 0; i < propertyDefinitions.length; i++) {
            String xmlns = propertyDefinitions[i].getNamespace();
            if (!dictionary.containsKey(xmlns)) {
                dictionary.addItem(xmlns, StringHelper.concatAll(new String[] { "", IntFormatter.toString(prefixIndex) }));
                writer.writeAttributeString(StringHelper.concatAll(new String[] { StringDecoder.decode(new byte[] {}), IntFormatter.toString(prefixIndex) }), xmlns);
                prefixIndex++;
            }
        }
        writer.writeStartElement("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        for (int i = 0; i < propertyDefinitions.length; i++) {
            String name = propertyDefinitions[i].getName();
            String xmlns = propertyDefinitions[i].getNamespace();
            if (StringHelper.startsWith(name, "")) {
                name = StringHelper.replace(name, "", StringDecoder.decode(new byte[] {}));
                replaced = true;
            }
            writer.openElement(StringHelper.concatAll(new String[] { (String) dictionary.get_Item(xmlns), ":", name }));
            writer.writeEndElement();
        }
        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        // The writer is flushed and the stream rewound to 0, so the reader sees every written byte
        // from the start.
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, TextEncoding.getUtf8());
        String xml = reader.readToEnd();
        writer.close();
        reader.close();
        // When a name was rewritten before writing, the same substitution is reverted on the
        // finished text.
        if (replaced)
            xml = StringHelper.replace(xml, StringDecoder.decode(new byte[] {}), "");
        return xml;
    }

    private static String buildSearchXml(String query, String scopeHref, String[] includes) {
        // Builds the search request body: a root element, an optional scope section (href and
        // include list) when scopeHref is not null, and an element holding the query text. Every
        // caller in this class passes null for both scopeHref and includes, so only the query
        // element is written.
        Stream stream = new MemoryStream();
        XmlWriter writer = new XmlWriter(stream, TextEncoding.getUtf8());
        writer.writeStartDocument();
        writer.writeStartElement("", StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        if (scopeHref != null) {
            writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            writer.startElement(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            writer.startElement(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
            if (scopeHref.length() > 0)
                writer.writeString(scopeHref);
            writer.writeEndElement();
            if (includes != null) {
                writer.startElement(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}));
                for (int i = 0; i < includes.length; i++) {
                    writer.startElement(StringDecoder.decode(new byte[] {}),
                            StringDecoder.decode(new byte[] {}));
                    writer.writeString(includes[i]);
                    writer.writeEndElement();
                }
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        writer.startElement(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        writer.writeString(query);
        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, TextEncoding.getUtf8());
        String xml = reader.readToEnd();
        writer.close();
        reader.close();
        return xml;
    }

    private String buildFilter(SearchFilterSource node) {
        // Recursive. A node with the logic attribute becomes a parenthesized group of its
        // children's filters. Children are visited only when the logic equals QueryXmlNames.AND or
        // is empty. A node with the property attribute becomes one condition from buildCondition,
        // and an empty condition throws InvalidOperationException. A node with neither, or without
        // attributes, yields an empty string.
        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        String result = StringHelper.empty;
        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(QueryXmlNames.LOGIC) != null) {
                String logic = node.getAttributes().getNamedItem(QueryXmlNames.LOGIC).getValue();
                TextBuffer builder = new TextBuffer("(");
                if (QueryXmlNames.AND.equals(logic) || "".equals(logic)) {
                    for (SearchFilterSource child : (Iterable<SearchFilterSource>) node.getChildNodes()) {
                        // The first child is recognized by the builder still equaling "(". It is
                        // appended as is, and each later child is formatted together with the
                        // upper-cased logic word.
                        builder.append("(".equals(builder.toString()) ? buildFilter(child)
                                : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { StringHelper.toUpperInvariant(logic), buildFilter(child) }));
                    }
                }
                result = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trim(builder.toString()) });
            }
            else if (node.getAttributes().getNamedItem(QueryXmlNames.PROPERTY) != null) {
                String condition = buildCondition(node);
                if (StringHelper.isNullOrEmpty(condition))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                result = StringHelper.concat(result, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { condition }));
            }
        }
        return result;
    }

    private String buildCondition(SearchFilterSource node) {
        // Chooses the output by the property's position in restrictionOperators (6–19), then by
        // the operator's position (20–27). The operators at 23, 25, 26 and 27 are "=", "!=", "<"
        // and ">=". A missing property or operator attribute gives an empty string, which makes
        // buildFilter throw.
        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (node.getAttributes() == null)
            return StringHelper.empty;

        String property = StringHelper.empty;
        String operatorName = StringHelper.empty;
        String value = StringHelper.empty;
        if (node.getAttributes().getNamedItem(QueryXmlNames.PROPERTY) != null)
            property = node.getAttributes().getNamedItem(QueryXmlNames.PROPERTY).getValue();
        if (node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR) != null)
            operatorName = node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR).getValue();
        if (node.getAttributes().getNamedItem(QueryXmlNames.VALUE) != null)
            value = node.getAttributes().getNamedItem(QueryXmlNames.VALUE).getValue();

        if (!StringHelper.isNullOrEmpty(property) && !StringHelper.isNullOrEmpty(operatorName)) {
            switch (restrictionOperators.indexOf(property)) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // For properties 6–14, operators 20 and 21 build a LIKE match on the value,
                    // the second negated, and 23 and 25 compare with = and !=. With an empty
                    // value, each of these four falls back to a null test, negated for 21 and 25.
                    // Operators 22 and 24 always produce the null test, negated for 24. Any other
                    // operator throws NotSupportedException.
                    switch (restrictionOperators.indexOf(operatorName)) {
                        case 20:
                            return !StringHelper.isNullOrEmpty(value)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.LIKE), value })
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST) });
                        case 21:
                            return !StringHelper.isNullOrEmpty(value)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.LIKE), value, WebDavQueryMapper.mapOperator(QueryOperators.NEGATION) })
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST), WebDavQueryMapper.mapOperator(QueryOperators.NEGATION) });
                        case 22:
                            return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST) });
                        case 23:
                            return !StringHelper.isNullOrEmpty(value)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator("="), value })
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST) });
                        case 24:
                            return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST), WebDavQueryMapper.mapOperator(QueryOperators.NEGATION) });
                        case 25:
                            return !StringHelper.isNullOrEmpty(value)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator("!="), value })
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(QueryOperators.NULL_TEST), WebDavQueryMapper.mapOperator(QueryOperators.NEGATION) });
                        default:
                            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operatorName }));
                    }
                case 15:
                case 16:
                    {
                        // For date properties 15 and 16, the value is parsed with the invariant
                        // culture and formatted through a fixed template. Equality (23) becomes a
                        // range from the parsed time t up to but excluding t plus one day, joined
                        // with the mapped "&". Operators 25, 26 and 27 compare directly with the
                        // mapped operator, and any other operator throws.
                        DateTime time = DateTime.parse(value, CultureInfo.getInvariant()).Clone();
                        String timeText = StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { time.Clone() });
                        switch (restrictionOperators.indexOf(operatorName)) {
                            case 23:
                                {
                                    String lowerBound = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(">="), timeText });
                                    DateTime nextDay = time.addDays(1.0).Clone();
                                    String nextDayText = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { nextDay.Clone() });
                                    String upperBound = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator("<"), nextDayText });
                                    return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                            new Object[] { lowerBound, WebDavQueryMapper.mapOperator("&"), upperBound });
                                }
                            case 25:
                            case 26:
                            case 27:
                                return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                        new Object[] { WebDavQueryMapper.mapProperty(property), WebDavQueryMapper.mapOperator(operatorName), timeText });
                            default:
                                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operatorName }));
                        }
                    }
                case 17:
                case 18:
                case 19:
                    // Properties 17–19 accept only "=", formatted with the property and the raw
                    // value. Any other operator throws, and so does any property outside 6–19.
                    if ("=".equals(operatorName)) {
                        return StringHelper.format(StringDecoder.decode(new byte[] {}),
                                new Object[] { WebDavQueryMapper.mapProperty(property), value });
                    }
                    throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operatorName }));
                default:
                    throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { property }));
            }
        }
        return StringHelper.empty;
    }

    private FolderProperty[] parseFolderProperties(Stream stream) {
        // Uses the same container search as parseNamedProperties, but every direct child becomes a
        // FolderProperty with its name, namespace and text, and nothing is filtered out. When
        // licensed, usage is recorded per property as the UTF-8 byte count of its toString. With
        // no matching container, the result is an empty array.
        List list = new List<>();
        XmlStreamReader reader = new XmlStreamReader(stream);
        reader.setWhitespaceHandling(2);
        while (reader.read()) {
            if (!StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                    || !StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()))
                continue;

            int depth = reader.getDepth() + 1;
            if (!reader.read())
                continue;

            while (reader.getDepth() == depth) {
                FolderProperty property = new FolderProperty();
                property.setName(reader.getLocalName());
                property.setNamespace(reader.getNamespaceUri());
                property.setValue(reader.readElementValue());
                if (LicenseValidator2.isLicensed())
                    Metered.recordUsage(TextEncoding.getUtf8().getByteCount(property.toString()));
                list.addItem(property);
            }
            break;
        }
        return (FolderProperty[]) list.toArray(new FolderProperty[0]);
    }

    private MultiStatusResponse[] searchItems(String uri, String query, int maxCount) {
        // Sends one search request built from query to uri and returns the parsed responses. A
        // maxCount other than -1 adds a range header for items 0 to maxCount-1. The content length
        // is set because contentLengthEnabled is always true. In finally, the response is closed
        // before the reader.
        XmlStreamReader reader = null;
        ExchangeResponse response = null;
        try {
            this.request = createRequest(StringDecoder.decode(new byte[] {}), uri);
            String body = buildSearchXml(query, null, null);
            this.request.setContentType(StringDecoder.decode(new byte[] {}));
            if (maxCount != -1)
                this.request.addRange(StringDecoder.decode(new byte[] {}), 0, maxCount - 1);
            if (contentLengthEnabled)
                this.request.setContentLength((long) this.encoding.getByteCount(body));
            StreamWriter writer = new StreamWriter(this.request.getRequestStream());
            writer.write(body);
            writer.close();
            response = this.request.getResponse();
            reader = new XmlStreamReader(response.getResponseStream());
            // One read() positions the reader on the first node before parseMultiStatus starts its
            // own loop.
            reader.read();
            return parseMultiStatus(reader).getResponses();
        }
        finally {
            if (response != null)
                response.close();
            if (reader != null)
                reader.close();
        }
    }

    private MultiStatus parseMultiStatus(XmlStreamReader reader) {
        // Walks the reply and builds a MultiStatus. Each response element becomes a
        // MultiStatusResponse with an href, a status, a description and one PropStat per propstat
        // element, and the direct children of each prop element become FolderProperty objects.
        // Nested levels are tracked by remembering depth + 1 and looping while the reader stays at
        // that depth. Unknown elements are passed over with skip().
        List list = new List<>();
        MultiStatus multiStatus = new MultiStatus();
        reader.setWhitespaceHandling(2);
        try {
            while (reader.read()) {
                // A start element followed immediately by a fixed child supplies the overall
                // description. The read() inside the condition advances the reader even when the
                // names then fail to match.
                if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()) && reader.isStartElement() && reader.read()
                        && StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                        && StringDecoder.decode(new byte[] {})
                        .equals(reader.getNamespaceUri())) {
                    multiStatus.setDescription(reader.readString());
                    reader.skip();
                }
                if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                        && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                    int responseDepth = reader.getDepth() + 1;
                    MultiStatusResponse item = new MultiStatusResponse();
                    List propStats = new List<>();
                    if (reader.read()) {
                        while (reader.getDepth() == responseDepth) {
                            if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                    && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                PropStat propStat = new PropStat();
                                int propStatDepth = reader.getDepth() + 1;
                                if (!reader.read())
                                    continue;

                                while (reader.getDepth() == propStatDepth) {
                                    if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                            && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                        PropertyGroup group = new PropertyGroup();
                                        List properties = new List<>();
                                        int propDepth = reader.getDepth() + 1;
                                        if (reader.read()) {
                                            while (reader.getDepth() == propDepth) {
                                                FolderProperty property = new FolderProperty();
                                                property.setName(reader.getLocalName());
                                                property.setNamespace(reader.getNamespaceUri());
                                                property.setValue(reader.readElementValue());
                                                properties.addItem(property);
                                            }
                                        }
                                        // Each list is copied into a typed array because the
                                        // setters take arrays.
                                        FolderProperty[] propertyArray = new FolderProperty[properties.size()];
                                        for (int k = 0; k < properties.size(); k++) {
                                            propertyArray[k] = (FolderProperty) properties.get_Item(k);
                                        }
                                        group.setProperties(propertyArray);
                                        propStat.setProp(group);
                                        continue;
                                    }
                                    if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                            && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                        propStat.setStatus(reader.readString());
                                        reader.skip();
                                        continue;
                                    }
                                    if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                            && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                        propStat.setDescription(reader.readString());
                                        reader.skip();
                                        continue;
                                    }
                                    reader.skip();
                                }
                                propStats.addItem(propStat);
                                continue;
                            }
                            if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                    && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                item.setHref(reader.readString());
                                reader.skip();
                                continue;
                            }
                            if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                    && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                item.setStatus(reader.readString());
                                reader.skip();
                                continue;
                            }
                            if (StringDecoder.decode(new byte[] {})
                                    .equals(reader.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                item.setDescription(reader.readString());
                                reader.skip();
                                continue;
                            }
                            if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                                    && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                                reader.skip();
                                continue;
                            }
                            reader.skip();
                        }
                        PropStat[] propStatArray = new PropStat[propStats.size()];
                        for (int k = 0; k < propStats.size(); k++) {
                            propStatArray[k] = (PropStat) propStats.get_Item(k);
                        }
                        item.setPropStats(propStatArray);
                    }
                    list.addItem(item);
                    continue;
                }
                // A status element met at this level becomes the overall status.
                if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(reader.getNamespaceUri())) {
                    multiStatus.setStatus(reader.readString());
                }
            }
            MultiStatusResponse[] items = new MultiStatusResponse[list.size()];
            for (int k = 0; k < list.size(); k++) {
                items[k] = (MultiStatusResponse) list.get_Item(k);
            }
            multiStatus.setResponses(items);
            return multiStatus;
        }
        catch (RuntimeException e) {
            throw e;
        }
    }

    private ExchangeRequest createBaseRequest(String uri) {
        // Creates a request for uri and copies this client's connection settings into it:
        // chunking, redirects, pre-authentication, keep-alive and timeout. When they are set, it
        // also attaches cookies, the client certificate, credentials and proxy, plus a fixed user
        // agent. Later changes to these settings affect only requests created afterwards.
        try {
            ExchangeRequest request = new ExchangeRequest(uri, getLogSettings());
            request.setSendChunked(this.sendChunked);
            request.setFollowRedirects(followRedirects);
            request.setPreAuthenticate(preAuthenticate);
            request.setKeepAlive(keepAlive);
            request.setTimeout(getTimeout());
            if (cookieContainer != null)
                request.setCookieContainer(cookieContainer);
            if (clientCertificate != null)
                request.getClientCertificates().add(clientCertificate);
            if (getCredentials() != null)
                request.setCredentials(getCredentials());
            if (getProxy() != null)
                request.setProxy(getProxy());
            request.setUserAgent(StringDecoder.decode(new byte[] {}));
            return request;
        }
        catch (RuntimeException e) {
            throw e;
        }
    }

    private ExchangeRequest createRequest(String method, String uri) {
        // Every request in this class is built here. The method is set after the base settings,
        // and the cookie container, when present, is assigned once more.
        ExchangeRequest request = createBaseRequest(uri);
        request.setMethod(method);
        if (cookieContainer != null)
            request.setCookieContainer(cookieContainer);
        return request;
    }

    private String resolveMailboxUri(String mailbox) {
        // Null or empty returns the client's mailbox URI unchanged. Otherwise the result keeps the
        // scheme and host of that URI, adds the port only when it is not the scheme's default, and
        // appends the mailbox through a fixed template, dropping the original path.
        if (StringHelper.isNullOrEmpty(mailbox))
            return getMailboxUri();

        Uri uri = new Uri(getMailboxUri());
        TextBuffer uriBuilder = new TextBuffer();
        uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { uri.getScheme(), uri.getHost() });
        if (!uri.isDefaultPort())
            uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(uri.getPort()) });
        uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mailbox });
        return uriBuilder.toString();
    }

    private ExchangeResponse searchContacts(String folderUri) {
        // Sends a fixed search body to the folder URI, with one header set to
        // ExchangeConstants.USER_AGENT. It returns the open response, which the caller must
        // dispose, as getContacts and listContacts do in finally.
        this.request = createRequest(StringDecoder.decode(new byte[] {}), folderUri);
        String body = StringHelper.concatAll(new String[] {});
        this.request.setContentType(StringDecoder.decode(new byte[] {}));
        this.request.getHeaders().set(StringDecoder.decode(new byte[] {}), ExchangeConstants.USER_AGENT);
        this.request.setContentLength((long) this.encoding.getByteCount(body));
        StreamWriter writer = new StreamWriter(this.request.getRequestStream());
        try {
            writer.write(body);
        }
        finally {
            if (writer != null)
                writer.dispose();
        }
        return this.request.getResponse();
    }

    private ExchangeFolderInfoCollection listFolders(String parentFolderUri, String folderName) {
        // Without folderName, the query lists all child folders of the encoded parent; with a
        // name, a second template filled with that name is used. Responses without property groups
        // are skipped, so the collection can be smaller than the number of responses.
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        String queryTmpl = StringHelper.concatAll(new String[] {});
        String namedQueryTmpl = StringHelper.concatAll(new String[] {});
        String searchPath = HttpUtility.urlPathEncode(parentFolderUri);
        MultiStatusResponse[] items = searchItems(searchPath, StringHelper.isNullOrEmpty(folderName)
                ? StringHelper.format(queryTmpl, new Object[] { searchPath })
                : StringHelper.format(namedQueryTmpl, new Object[] { searchPath, folderName }), -1);
        ExchangeFolderInfoCollection collection = new ExchangeFolderInfoCollection();
        if (items != null && items.length > 0) {
            for (MultiStatusResponse item : items) {
                if (item != null && item.getPropStats() != null && item.getPropStats().length > 0) {
                    ExchangeFolderInfo info = new ExchangeFolderInfo();
                    fillFolderInfo(info, item.getPropStats());
                    collection.addItem(info);
                }
            }
        }
        return collection;
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options) {
        // Each folder is backed up as a top-level entry (parentFolder null), so backupFolder
        // rebuilds its server path inside the storage.
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (storage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folders.size() == 0)
            return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), storage, null, options);
        }
    }

    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo parentFolder, int options) {
        // A top-level call walks the parent URIs with getFolderInfo, one request per level,
        // collecting display names; the topmost folder, the one with no parent URI, is left out.
        // For C under B under A, the path is [C, B], replayed in reverse, so B is found or created
        // under the storage root and C under B. Nested calls only find or create a same-named
        // child of parentFolder.
        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (storage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        StringCollection path = new StringCollection();
        FolderInfo targetFolder;
        if (parentFolder == null) {
            path.addItem(folder.getDisplayName());
            ExchangeFolderInfo current = folder;
            while (!StringHelper.isNullOrEmpty(current.getParentUri())) {
                current = getFolderInfo(current.getParentUri());
                if (!StringHelper.isNullOrEmpty(current.getParentUri()))
                    path.addItem(current.getDisplayName());
            }
            targetFolder = storage.getRootFolder();
            for (int i = path.size() - 1; i >= 0; i--) {
                FolderInfo subFolder = targetFolder.getSubFolder(path.get_Item(i));
                if (subFolder == null)
                    subFolder = targetFolder.addSubFolder(path.get_Item(i));
                targetFolder = subFolder;
            }
        }
        else {
            FolderInfo subFolder = parentFolder.getSubFolder(folder.getDisplayName());
            if (subFolder == null)
                subFolder = parentFolder.addSubFolder(folder.getDisplayName());
            targetFolder = subFolder;
        }
        // Messages are listed without recursion. Each one is downloaded in full and converted to a
        // Unicode MapiMessage, so there is one fetch per message.
        Iterator iterator = listMessages(folder.getUri()).iterator();
        while (iterator.hasNext()) {
            targetFolder.addMessage(MapiMessage.fromMailMessage(fetchMessage(((ExchangeMessageInfo) iterator.next())
                    .getUniqueUri()), MapiConversionOptions.getUnicodeFormat()));
        }
        // Bit 1 of options makes the backup recurse into subfolders, each placed under the target
        // folder just found or created.
        if ((options & 1) == 1) {
            Iterator subFolders = listSubFolders(folder.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), storage, targetFolder, options);
            }
        }
    }

    private void restoreFolder(PersonalStorage storage, FolderInfo folder, String parentUri, int options) {
        // Finds the server folder named after the storage folder under parentUri. If it is
        // missing, the folder is created and looked up again, because createFolder returns null.
        // Its contents are then restored with subfolders always included, so every level below is
        // restored regardless of bit 1.
        if (storage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        ExchangeFolderInfo[] infos = { null };
        boolean missing = !folderExists(parentUri, folder.getDisplayName(), infos);
        ExchangeFolderInfo exchangeFolder = infos[0];
        if (missing) {
            createFolder(parentUri, folder.getDisplayName());
            // Resets the slot before the second lookup, which overwrites it with the new folder or
            // with null.
            infos[0] = exchangeFolder;
            folderExists(parentUri, folder.getDisplayName(), infos);
            exchangeFolder = infos[0];
        }
        restoreFolderContents(storage, folder, exchangeFolder, options, true);
    }

    private void restoreFolderContents(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int options, boolean includeSubFolders) {
        if (storage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // The option bits are: 2 deletes server subfolders whose display names have no counterpart
        // in storage; 1, or includeSubFolders, restores subfolders recursively; 4 deletes server
        // messages that have no counterpart in storage. Missing messages are always appended.
        FolderInfoCollection subFolders = folder.getSubFolders();
        if ((options & 2) == 2)
            deleteMissingFolders(subFolders, listSubFolders(exchangeFolder.getUri()));

        if (includeSubFolders || (options & 1) == 1) {
            Iterator iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                restoreFolder(storage, (FolderInfo) iterator.next(), exchangeFolder.getUri(), options);
            }
        }
        Iterable contents = folder.getContents();
        // A storage message counts as present when some server message has the same subject (both
        // null also matches) and either the same UTC date or a server date of DateTime.MinValue.
        // The server list is fetched once, before anything is appended, so newly appended messages
        // are not part of the later deletion pass.
        Iterable serverMessages = listMessages(exchangeFolder.getUri());
        for (MessageInfo messageInfo : (Iterable<MessageInfo>) contents) {
            boolean found = false;
            MapiMessage message = storage.extractMessage(messageInfo);
            for (ExchangeMessageInfo serverMessage : (Iterable<ExchangeMessageInfo>) serverMessages) {
                if ((serverMessage.getSubject() == null && message.getSubject() == null
                        || serverMessage.getSubject() != null && StringHelper.areEqual(serverMessage.getSubject(), message.getSubject()))
                        && (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(), message.getMessageDate().toUniversalTime())
                        || DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue))) {
                    found = true;
                    break;
                }
            }
            // Each unmatched message is converted back by the converter registered for its message
            // class and appended, one upload request per message.
            if (!found)
                appendMessage(exchangeFolder.getUri(), MessageConverterRegistry.getInstance().getConverter(message.getMessageClass()).convert(message));
        }
        // The deletion pass repeats the match in the other direction. Storage messages are
        // extracted again for every server message, so the work grows with the product of the two
        // counts.
        if ((options & 4) == 4) {
            for (ExchangeMessageInfo serverMessage : (Iterable<ExchangeMessageInfo>) serverMessages) {
                boolean found = false;
                for (MessageInfo messageInfo : (Iterable<MessageInfo>) contents) {
                    MapiMessage message = storage.extractMessage(messageInfo);
                    if ((serverMessage.getSubject() == null && message.getSubject() == null
                            || serverMessage.getSubject() != null && StringHelper.areEqual(serverMessage.getSubject(), message.getSubject()))
                            && (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(), message.getMessageDate().toUniversalTime())
                            || DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue))) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    deleteMessage(serverMessage.getUniqueUri());
            }
        }
    }

    private void restoreExchangeFolder(PersonalStorage storage, ExchangeFolderInfo folder, int options) {
        // Rebuilds the server folder's path the same way backupFolder does and follows it down
        // from the storage root. If any level is missing, the method returns without doing
        // anything. Subfolders are restored only when bit 1 of options is set.
        if (storage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());
        ExchangeFolderInfo current = folder;
        while (!StringHelper.isNullOrEmpty(current.getParentUri())) {
            current = getFolderInfo(current.getParentUri());
            if (!StringHelper.isNullOrEmpty(current.getParentUri()))
                path.addItem(current.getDisplayName());
        }
        FolderInfo storageFolder = storage.getRootFolder();
        for (int i = path.size() - 1; i >= 0; i--) {
            storageFolder = storageFolder.getSubFolder(path.get_Item(i));
            if (storageFolder == null)
                return;
        }
        restoreFolderContents(storage, storageFolder, folder, options, false);
    }

    private void deleteMissingFolders(FolderInfoCollection storageFolders, ExchangeFolderInfoCollection serverFolders) {
        // Deletes each server folder whose display name matches no storage folder. The comparison
        // uses names only, so same-named folders are treated as the same folder.
        for (ExchangeFolderInfo serverFolder : serverFolders) {
            boolean found = false;
            for (FolderInfo storageFolder : storageFolders) {
                if (StringHelper.areEqual(serverFolder.getDisplayName(), storageFolder.getDisplayName())) {
                    found = true;
                    break;
                }
            }
            if (!found)
                deleteFolder(serverFolder.getUri());
        }
    }

    public final String createContact(Contact contact) {
        // Gives the contact a new id of the form <contacts folder URI>/<guid> before anything is
        // sent, so the caller's contact keeps that id even if the upload fails. The contact is
        // serialized into memory and uploaded. Status 201 or 207 is accepted, and the new id is
        // returned.
        if (contact == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        try {
            contact.getId()
                    .setWebDavId(StringHelper.concatAll(new String[] { getMailboxInfo().getContactsUri(), "/",
                    GuidHolder.newGuid().toString() }));
            ExchangeRequest request = createRequest(StringDecoder.decode(new byte[] {}), contact.getId().getWebDavId());
            MemoryStream stream = new MemoryStream();
            contact.writeToStream(stream, 1);
            byte[] data = stream.toArray();
            request.getHeaders().add(StringDecoder.decode(new byte[] {}), "");
            request.setContentType(StringDecoder.decode(new byte[] {}));
            request.setContentLength((long) data.length);
            Stream os = request.getRequestStream();
            try {
                os.write(data, 0, data.length);
            }
            finally {
                if (os != null)
                    os.dispose();
            }
            ExchangeResponse response = request.getResponse();
            try {
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207)
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getStatusDescription() }));
            }
            finally {
                if (response != null)
                    response.dispose();
            }
            return contact.getId().getWebDavId();
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        }
    }

    public final void deleteContact(Contact contact) {
        // Requires a contact id holding a non-empty WebDav id, otherwise ExchangeException is
        // thrown. The deletion itself goes through deleteContact(String).
        if (contact.getId() != null && !StringHelper.isNullOrEmpty(contact.getId().getWebDavId())) {
            deleteContact(contact.getId().getWebDavId());
            return;
        }
        throw new ExchangeException(StringDecoder.decode(new byte[] {}));
    }

    public final void deleteContact(MapiContact contact) {
        // Uses the MapiContact's WebDav URI. An empty URI throws ExchangeException.
        if (StringHelper.isNullOrEmpty(contact.getWebDavUri()))
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));

        deleteContact(contact.getWebDavUri());
    }

    public final void deleteContact(String id) {
        // Sends a deletion request to the path-encoded id and accepts 200, 202 or 204. Other
        // statuses and non-Exchange runtime failures become ExchangeException.
        if (id == null)
            throw new AsposeArgumentNullException("");

        if (id.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeResponse response = null;
        String encodedId = HttpUtility.urlPathEncode(id);
        try {
            response = createRequest(StringDecoder.decode(new byte[] {}), encodedId).getResponse();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202)
                throw new ExchangeException(StringHelper.concatAll(new String[] {}));
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
        finally {
            if (response != null)
                response.close();
        }
    }

    public final Contact[] getContacts(String folderUri) {
        // Runs searchContacts on the folder, parses the reply into entries and converts each entry
        // to a Contact. Entries whose conversion throws InvalidOperationException are left out, so
        // the array can be shorter than the entry list.
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folderUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeResponse response = searchContacts(folderUri);
        try {
            List entries = Contact.parseContactStream(response.getResponseStream());
            List contacts = new List<>();
            for (Iterable entry : (List<Iterable>) entries) {
                try {
                    contacts.addItem(new ContactBuilder(entry, 0).toContact());
                }
                catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }
            return (Contact[]) contacts.toArray(new Contact[0]);
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    public final MapiContact[] listContacts(String folderUri) {
        // Same as getContacts, but each entry is converted to a MapiContact.
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (folderUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ExchangeResponse response = searchContacts(folderUri);
        try {
            List entries = Contact.parseContactStream(response.getResponseStream());
            List contacts = new List<>();
            for (Iterable entry : (List<Iterable>) entries) {
                try {
                    contacts.addItem(new ContactBuilder(entry, 0).toMapiContact());
                }
                catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }
            return (MapiContact[]) contacts.toArray(new MapiContact[0]);
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    public final Contact[] resolveContacts(String unresolvedEntry) {
        // Resolves the text through resolveEntries, then builds one Contact per returned GalEntry.
        List entries = new List<>();
        resolveEntries(unresolvedEntry, entries);
        List contacts = new List<>();
        for (GalEntry entry : (List<GalEntry>) entries) {
            contacts.addItem(new ContactBuilder(entry).toContact());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    private void resolveEntries(String unresolvedEntry, List<GalEntry> list) {
        // Sends one request to a URI built from the mailbox scheme, host and port plus a fixed
        // path, with unresolvedEntry formatted in unencoded. It appends one GalEntry per result
        // item to list, so repeated calls with the same list collect every result.
        if (StringHelper.isNullOrEmpty(unresolvedEntry))
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[] {}));

        if (list == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        Uri uri = new Uri(getMailboxUri());
        TextBuffer uriBuilder = new TextBuffer();
        uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { uri.getScheme(), uri.getHost() });
        if (!uri.isDefaultPort())
            uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.box(uri.getPort()) });
        uriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[0]);
        String baseUri = uriBuilder.toString();
        this.request = createRequest(StringDecoder.decode(new byte[] {}),
                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { baseUri, unresolvedEntry }));
        ExchangeResponse response = this.request.getResponse();
        try {
            XmlStreamReader reader = new XmlStreamReader(response.getResponseStream());
            try {
                while (reader.read()) {
                    // Container and item element names are compared with comparison mode 5. Inside
                    // an item, each field is chosen by the lower-cased element name's position
                    // 28–38 in restrictionOperators, and unknown names are ignored.
                    if (StringHelper.equalsWithComparison(reader.getLocalName(), StringDecoder.decode(new byte[] {}),
                            (short) 5)) {
                        int depth = reader.getDepth();
                        while (reader.read() && reader.getDepth() > depth) {
                            if (StringHelper.equalsWithComparison(reader.getLocalName(), StringDecoder.decode(new byte[] {}), (short) 5)) {
                                GalEntry entry = new GalEntry();
                                int itemDepth = reader.getDepth();
                                while (reader.read() && reader.getDepth() > itemDepth) {
                                    switch (restrictionOperators.indexOf(StringHelper.toLowerInvariant(reader.getLocalName()))) {
                                        case 28:
                                            entry.setDisplayName(reader.readString());
                                            // When licensed, each field records the UTF-8 byte
                                            // count of its value as usage.
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getDisplayName()));
                                            continue;
                                        case 29:
                                            entry.setFirstName(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getFirstName()));
                                            continue;
                                        case 30:
                                            entry.setLastName(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getLastName()));
                                            continue;
                                        case 31:
                                            entry.setTitle(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getTitle()));
                                            continue;
                                        case 32:
                                            entry.setEmailAddress(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getEmailAddress()));
                                            continue;
                                        case 33:
                                            entry.setAlias(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getAlias()));
                                            continue;
                                        case 34:
                                            entry.setOffice(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getOffice()));
                                            continue;
                                        case 35:
                                            entry.setCompany(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getCompany()));
                                            continue;
                                        case 36:
                                            entry.setDepartment(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getDepartment()));
                                            continue;
                                        case 37:
                                            entry.setPhone(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getPhone()));
                                            continue;
                                        case 38:
                                            entry.setMobilePhone(reader.readString());
                                            if (LicenseValidator2.isLicensed())
                                                Metered.recordUsage(TextEncoding.getUtf8().getByteCount(entry.getMobilePhone()));
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                                list.addItem(entry);
                            }
                        }
                    }
                }
            }
            finally {
                if (reader != null)
                    reader.dispose();
            }
        }
        finally {
            if (response != null)
                response.dispose();
        }
    }

    public final MapiContactCollection listMailboxes() {
        // Issues 26 resolve requests, one per letter from a to z, and collects every result in one
        // list. No duplicates are removed, so an entry returned for several letters appears once
        // per letter.
        MapiContactCollection collection = new MapiContactCollection();
        List entries = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharFormatter.charToString(c), entries);
        }
        for (GalEntry entry : (List<GalEntry>) entries) {
            collection.addItem(new ContactBuilder(entry).toMapiContact());
        }
        return collection;
    }

    public final Contact[] getMailboxes() {
        // Sends the same 26 requests as listMailboxes but converts the entries to Contact objects.
        List contacts = new List<>();
        List entries = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharFormatter.charToString(c), entries);
        }
        for (GalEntry entry : (List<GalEntry>) entries) {
            contacts.addItem(new ContactBuilder(entry).toContact());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * Lists the subfolders under the specified folder.
     * 
     * @param parentFolder {@link ExchangeFolderInfo}A folder under which the contents are listed.
     * @return {@link ExchangeFolderInfoCollection}Exchange folder information collection.
     **/
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // Lists the subfolders by the folder's URI.
        return this.listSubFolders(parentFolder.getUri());
    }

    /**
     * Retrieves list of messages by DAV (WebDav) protocol.
     * 
     * @return ExchangeMessageInfo list.
     * @param folder Folder Uri.
     **/
    public final ExchangeMessageInfoCollection listMessages(String folder) {
        // Options 0: no recursion, no attachment info and no limit.
        return listMessagesByOption(folder, 0);
    }

    /**
     * Retrieves list of messages by DAV (WebDav) protocol.
     * 
     * @return ExchangeMessageInfo list.
     * @param folder Folder Uri.
     * @param maxNumberOfMessages The maximum number of Exchange message information to be listed.
     **/
    public final ExchangeMessageInfoCollection listMessages(String folder,
            int maxNumberOfMessages) {
        // Non-recursive listing limited to maxNumberOfMessages, where -1 means no limit.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Retrieves list of messages by DAV (WebDav) protocol.
     * 
     * @return ExchangeMessageInfo list.
     * @param folder Folder Uri.
     * @param maxNumberOfMessages The maximum number of Exchange message information to be listed.
     **/
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder,
            int maxNumberOfMessages) {
        // Same as listMessages(String, int).
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Checks existence of a specified folder
     * 
     * @param parentFolderUri Folder Uri.
     * @param folderName Folder Name to be searched.
     * @return True if folder exist otherwise false;
     **/
    public final boolean folderExists(String parentFolderUri, String folderName) {
        // Discards the folder that was found and reports only whether it exists.
        ExchangeFolderInfo[] folder = new ExchangeFolderInfo[1];
        return folderExists(parentFolderUri, folderName, folder);
    }

    /**
     * Lookup table of 39 strings. indexOf gives the position that the switch statements use as
     * their key: 0–5 for folder properties in applyFolderProperties, 6–19 for query properties and
     * 20–27 for operators in buildCondition, and 28–38 for GalEntry fields in resolveEntries.
     * Inserting, removing or reordering an entry shifts every key after it.
     */
    private static final CaseMapper restrictionOperators = new CaseMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "=",
            StringDecoder.decode(new byte[] {}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");
}
