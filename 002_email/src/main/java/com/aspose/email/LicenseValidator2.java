/*
 * Checks a license name and key against a remote licensing service and meters usage against it,
 * keeping the result in one shared validator instance. applyLicense sends the name and key, parses
 * the XML reply into ResponseItem2 objects, and marks the instance licensed when the first item's
 * status passes isValidResponse. refreshLicense later drains the unit and count totals that
 * UsageTracker has collected, maps them onto product features and posts them back, and puts them
 * back in the tracker when they are not sent. Server errors with code 500 are tolerated for a
 * 24-hour grace window measured from UsageTracker.lastSent. Repeated refresh failures, counted in
 * pendingSince and pendingState, eventually drop the license.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.aspose.email.ResponseItem2.ResponseEntry;

/**
 * The licensed state lives in licenseName, licenseKey and status, and the static instance field
 * decides which object isLicensed and getLicenseStatus read. Dropping a license means replacing
 * instance with a freshly constructed, unlicensed object.
 */
class LicenseValidator2 {
    /**
     * Reassigned to this on a successful apply and to a new unlicensed object when a refresh
     * rejects the license, so callers must not cache the object returned by getInstance.
     */
    static LicenseValidator2 instance = new LicenseValidator2();

    static LicenseValidator2 getInstance() {
        return instance;
    }

    /**
     * Connection settings are picked according to the VersionInfo.ready flag, and the host is
     * overridden only when VersionInfo.enabled is set. The field initializers below run before
     * this body, so the values set here win; a new object has no name or key and status 4096, so
     * it counts as unlicensed.
     */
    public LicenseValidator2() {
        if (VersionInfo.ready) {
            serverUrl = StringDecoder.decode(new byte[]{});
            servicePath = StringDecoder.decode(new byte[]{});
            authToken = StringDecoder.decode(new byte[]{});
        } else {
            serverUrl = StringDecoder.decode(new byte[]{});
            servicePath = StringDecoder.decode(new byte[]{});
            authToken = StringDecoder.decode(new byte[]{});
        }
        if (VersionInfo.enabled) {
            host = StringDecoder.decode(new byte[]{});
        }
    }

    private String licenseName;
    private String licenseKey;
    /**
     * 256 (0x100) is the only value the status checks treat as licensed; 4096 is the starting,
     * unlicensed value.
     */
    private int status = 4096;

    private String serverUrl = StringDecoder.decode(new byte[]{});
    private String servicePath = StringDecoder.decode(new byte[]{});
    private String authToken = StringDecoder.decode(new byte[]{});
    private String host = StringDecoder.decode(new byte[]{});

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. This is the grace window after a server error with code
     * 500, measured from UsageTracker.lastSent.
     */
    private final long cacheMillis = 24 * 60 * 60 * 1000;
    /**
     * A refresh drops the license only after more than this many consecutive failures, and only
     * once expiryMillis has also passed since the first of them.
     */
    private final int maxRetries = 10;
    /**
     * The minimum time, also 86,400,000 ms, from the first failed refresh in a run before the
     * license can be dropped.
     */
    private final long expiryMillis = 24 * 60 * 60 * 1000;

    /**
     * Returns true when the service accepts the name and key, or when it answers with error 500
     * while still inside the grace window. In both cases it stores the credentials, sets status to
     * 256 and publishes this object as the shared instance.
     */
    boolean applyLicense(String licenseName, String licenseKey) {
        boolean ok = false;
        boolean perform = false;

        try {
            // A null or empty name or key skips the request entirely: the result is false and
            // lastSent is left untouched because perform stays false.
            if (licenseName != null && licenseKey != null && licenseName.length() != 0 && licenseKey.length() != 0) {
                List<ResponseItem2> list = fetchResponses(licenseName, licenseKey);
                if (list != null) {
                    if (list.size() == 0) {
                    }
                }

                // isValidResponse copes with a null list, which fetchResponses returns for an
                // empty reply, so a blank answer simply counts as rejected.
                ok = isValidResponse(list);
                if (ok) {
                    this.licenseName = licenseName;
                    this.licenseKey = licenseKey;
                    this.status = 256;
                    LicenseValidator2.instance = this;
                }
                // Set after any completed round trip, accepted or not, so that the grace timer
                // below is cleared.
                perform = true;
            }
        } catch (TemplateException exception) {
            // on a server error the license is still accepted for a grace period
            if (exception.getCode() == 500) {
                // On the first 500, lastSent is -1 and is stamped with the current time. Later
                // 500s compare against that stamp under flushLock. For example, a first failure at
                // T is accepted, a second at T plus 23 hours is still accepted, and one at T plus
                // 25 hours sets fallback and returns false.
                boolean fallback = false;
                UsageTracker.getInstance().flushLock.lock();
                try {
                    if (UsageTracker.getInstance().lastSent == -1)
                        UsageTracker.getInstance().lastSent = System.currentTimeMillis();
                    if (System.currentTimeMillis() - UsageTracker.getInstance().lastSent > cacheMillis)
                        fallback = true;
                } finally {
                    UsageTracker.getInstance().flushLock.unlock();
                }

                if (!fallback) {
                    this.licenseName = licenseName;
                    this.licenseKey = licenseKey;
                    this.status = 256;
                    LicenseValidator2.instance = this;
                    ok = true;
                }
            }
        } catch (Exception e) {
        }

        // A successful exchange resets lastSent to -1, so the next 500 starts a fresh 24-hour
        // window instead of continuing an old one.
        if (perform) {
            UsageTracker.getInstance().flushLock.lock();
            try {
                UsageTracker.getInstance().lastSent = -1;
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        }

        return ok;
    }

    /**
     * Looks only at the first item's status. It lowercases the status and accepts it if it
     * contains any of three decoded markers. A null list, an empty list or a null status gives
     * false.
     */
    private boolean isValidResponse(List<ResponseItem2> list) {
        boolean ok = false;

        if (list != null && list.size() > 0) {
            String s = list.get(0).getStatus();
            if (s != null) {
                s = s.toLowerCase();
                if (s.indexOf(StringDecoder.decode(new byte[]{}))
                        != -1 ||
                        s.indexOf(StringDecoder.decode(new byte[]{}))
                                != -1 ||
                        s.indexOf(StringDecoder.decode(new byte[]{}))
                                != -1) {
                    ok = true;
                }
            }
        }

        return ok;
    }

    /**
     * Builds the parser factory used for every reply: secure processing is on, XInclude and
     * entity-reference expansion are off, and four more features named by decoded constants are
     * set.
     */
    private DocumentBuilderFactory createSecureFactory() throws ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        f.setFeature(StringDecoder.decode(new byte[]{}), true);
        f.setFeature(StringDecoder.decode(new byte[]{}), false);
        f.setFeature(StringDecoder.decode(new byte[]{}), false);
        f.setFeature(StringDecoder.decode(new byte[]{}), false);
        f.setXIncludeAware(false);
        f.setExpandEntityReferences(false);
        return f;
    }

    /**
     * Builds the request URI from a decoded template, fills in a host value, the license name and
     * the key, and sends it signed with HmacRequestSigner. Each child node of the reply's root
     * element is parsed into one ResponseItem2. An empty or null reply returns null; a parse
     * failure is rethrown as TemplateException 1006 carrying the raw reply.
     */
    private List<ResponseItem2> fetchResponses(String licenseName, String licenseKey) throws Exception {
        List<ResponseItem2> list = null;

        HmacRequestSigner signer = new HmacRequestSigner(serverUrl, servicePath);
        ApiClient apiClient = ApiClient.create(signer, authToken, false);

        String uri = StringDecoder.decode(new byte[]{})
                .replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String body = StringDecoder.decode(new byte[]{});

        Map<String, String> props = new HashMap<String, String>();
        Map<String, String> query = new HashMap<String, String>();

        // The host defaults to the configured field. The prefix checks run on the lowercased name,
        // so they ignore case, and the first matching prefix sets the value.
        String mail = this.host;
        String lcLicenseName = licenseName.toLowerCase();
        if (lcLicenseName.startsWith(StringDecoder.decode(new byte[]{}))) {
            mail = StringDecoder.decode(new byte[]{});
        } else if (lcLicenseName.startsWith(StringDecoder.decode(new byte[]{}))) {
            mail = StringDecoder.decode(new byte[]{});
        } else if (lcLicenseName.startsWith(StringDecoder.decode(new byte[]{}))) {
            mail = StringDecoder.decode(new byte[]{});
        } else if (lcLicenseName.startsWith(StringDecoder.decode(new byte[]{}))) {
            mail = StringDecoder.decode(new byte[]{});
        }

        // The three placeholders are replaced in order, and a final regex replaceAll strips
        // whatever still matches its decoded pattern from the finished URL.
        String url = uri
                .replace(StringDecoder.decode(new byte[]{}), ApiClient.emptyIfNull(mail))
                .replace(StringDecoder.decode(new byte[]{}), ApiClient.emptyIfNull(licenseName))
                .replace(StringDecoder.decode(new byte[]{}), ApiClient.emptyIfNull(licenseKey))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");

        String s = apiClient.sendRequest(url, body, props, null, query);

        if (s != null && s.length() != 0) {
            try {
                StringReader sr = new StringReader(s);
                InputSource iSource = new InputSource(sr);

                Document doc = createSecureFactory().newDocumentBuilder().parse(iSource);
                Element element = doc.getDocumentElement();

                // Created only after parsing succeeds, so a reply with a root element but no
                // children yields an empty list rather than null.
                list = new ArrayList<ResponseItem2>();
                if (element != null) {
                    NodeList nl = element.getChildNodes();
                    // Every child node of the root is passed to parseResponse, whatever its node
                    // type, and each one adds an item.
                    for (int i = 0; i < nl.getLength(); i++) {
                        ResponseItem2 item = parseResponse(nl.item(i));
                        list.add(item);
                    }
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{s}, StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return list;
    }

    // returns 1 when a license is active, 0 otherwise
    static int getLicenseStatus() {
        // A null instance, or any status other than 0x100, maps to 0.
        boolean ok = (instance == null || instance.status != 0x100);
        return ok ? 0x0000 : 0x0001;
    }

    /**
     * The same test as getLicenseStatus in boolean form: a null instance reads as unlicensed.
     */
    static boolean isLicensed() {
        return (instance != null && instance.status == 0x100);
    }

    //
    // Credits
    //

    double getRemainingCredits() throws Exception {
        // Needs credentials stored by a successful applyLicense. Without them it throws before
        // making any network call.
        if (licenseName == null || licenseKey == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }

        double remaining = 0D;
        try {
            // Each call queries the service again instead of using a cached reply. The id of the
            // first item selects the usage record that fetchUsageEntries reads.
            List<ResponseItem2> list = fetchResponses(licenseName, licenseKey);
            if (list == null || list.size() <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}));

            }

            List<LicenseEntry> entries = fetchUsageEntries(list.get(0).getId());
            if (entries != null && entries.size() > 0) {
                // Returns the value of the first entry whose key equals the decoded constant, or 0
                // when no entry matches or the list is empty or null.
                for (LicenseEntry e : entries) {
                    if (e.getKey().equals(StringDecoder.decode(new byte[]{}))) {
                        remaining = e.getValue();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
        return remaining;
    }

    /**
     * Follows the same steps as getRemainingCredits: the same preconditions and the same two
     * requests, but it returns the value of the entry whose key matches its own decoded constant.
     */
    double getRemainingQuota() throws Exception {
        if (licenseName == null || licenseKey == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }

        double remaining = 0D;
        try {
            List<ResponseItem2> list = fetchResponses(licenseName, licenseKey);
            if (list == null || list.size() <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}));

            }

            List<LicenseEntry> entries = fetchUsageEntries(list.get(0).getId());
            if (entries != null && entries.size() > 0) {
                for (LicenseEntry e : entries) {
                    if (e.getKey().equals(StringDecoder.decode(new byte[]{}))) {
                        remaining = e.getValue();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
        return remaining;
    }

    /**
     * Fetches the usage entries of one license record. The id is put into the URI only when it is
     * non-null, then a regex cleanup runs on the URI. Returns null for an empty reply, an empty
     * list when there is no root element, and otherwise the parsed entries.
     */
    private List<LicenseEntry> fetchUsageEntries(Long id) throws Exception {
        List<LicenseEntry> list = null;

        HmacRequestSigner signer = new HmacRequestSigner(serverUrl, servicePath);
        ApiClient apiClient = ApiClient.create(signer, authToken, false);

        String uri = StringDecoder.decode(new byte[]{})
                .replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String body = StringDecoder.decode(new byte[]{});

        Map<String, String> props = new HashMap<String, String>();
        Map<String, String> query = new HashMap<String, String>();

        if (id != null) {
            uri = uri.replace(StringDecoder.decode(new byte[]{}), ApiClient.formatLong(id));
        }

        uri = uri.replaceAll(StringDecoder.decode(new byte[]{}), "");

        String s = apiClient.sendRequest(uri, body, props, null, query);

        if (s != null && s.length() != 0) {
            try {
                StringReader sr = new StringReader(s);
                InputSource iSource = new InputSource(sr);

                Document doc = createSecureFactory().newDocumentBuilder().parse(iSource);
                Element element = doc.getDocumentElement();
                Object node = null;

                if (element != null) {
                    list = parseUsageEntries(element);
                } else {
                    list = new ArrayList<LicenseEntry>();
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{s}, StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return list;
    }

    /**
     * Fetches the product catalogue for an id using the same request pattern. Returns null when
     * the reply is empty or has no root element.
     */
    private ProductList fetchProductList(Long id) throws Exception {
        ProductList node = null;

        HmacRequestSigner signer = new HmacRequestSigner(serverUrl, servicePath);
        ApiClient apiClient = ApiClient.create(signer, authToken, false);

        String uri = StringDecoder.decode(new byte[]{})
                .replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String body = StringDecoder.decode(new byte[]{});

        Map<String, String> props = new HashMap<String, String>();
        Map<String, String> query = new HashMap<String, String>();

        if (id != null) {
            uri = uri.replace(StringDecoder.decode(new byte[]{}), ApiClient.formatLong(id));
        }

        uri = uri.replaceAll(StringDecoder.decode(new byte[]{}), "");

        String s = apiClient.sendRequest(uri, body, props, null, query);

        if (s != null && s.length() != 0) {
            try {
                StringReader sr = new StringReader(s);
                InputSource iSource = new InputSource(sr);

                Document doc = createSecureFactory().newDocumentBuilder().parse(iSource);
                Element element = doc.getDocumentElement();

                if (element != null) {
                    node = parseProductList(element);
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{s}, StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return node;
    }

    /**
     * Sends the usage gathered since the last refresh. With no stored credentials, or nothing
     * gathered, it returns at once and leaves the failure counters unchanged.
     */
    void refreshLicense() {
        if (licenseName == null || licenseKey == null) return;

        // obtain quantities
        double q0 = UsageTracker.getInstance().drainUnits();
        // Both totals are taken out of the tracker here. Every exit except the rejected-license
        // return below either submits them or adds them back.
        long q1 = UsageTracker.getInstance().drainCount();
        if (q0 == 0 && q1 == 0) return;

        // restore puts the drained amounts back into the tracker. unregister counts this run as a
        // failure. shutdown records that a server round trip completed.
        boolean restore = true, unregister = false, shutdown = false;
        try {
            List<ResponseItem2> list = fetchResponses(licenseName, licenseKey);

            // A rejected license is dropped at once by installing a fresh unlicensed instance.
            // This return comes before the restore step, so the drained totals are not put back.
            if (!isValidResponse(list)) {
                instance = new LicenseValidator2();
                return;
            }

            if (list != null && list.size() > 0) {
                if (list.get(0).getEntries() != null
                        && list.get(0).getEntries().size() > 0
                        && list.get(0).getEntries().get(0).getProduct() != null) {
                    // Takes the product of the first entry of the first item. Its offset selects a
                    // product list, and the list item with the same count replaces it so that its
                    // features are used.
                    PageInfo p = list.get(0).getEntries().get(0).getProduct();
                    ProductList pl = fetchProductList(p.getOffset());
                    if (pl != null) {
                        for (PageInfo _p : pl.getItems()) {
                            if (_p.getCount().longValue() == p.getCount().longValue()) {
                                p = _p;
                                break;
                            }
                        }
                    }

                    // Keeps only the features whose code matches: the units feature is kept only
                    // when q0 is positive, and the count feature only when q1 is positive.
                    List<ProductFeature> fl = new ArrayList<ProductFeature>();
                    for (ProductFeature f : p.getItems()) {
                        if (q0 > 0 && f.getCode().equals(StringDecoder.decode(new byte[]{}))) {
                            fl.add(f);
                        } else if (q1 > 0 && f.getCode().equals(StringDecoder.decode(new byte[]{}))) {
                            fl.add(f);
                        }
                    }

                    if (fl != null && fl.size() > 0 && (q0 > 0 || q1 > 0)) {
                        // Builds one enabled LicenseEntry for each kept feature, carrying that
                        // feature's name, the matching drained amount and the first item's id.
                        List<LicenseEntry> entries = new ArrayList<LicenseEntry>();
                        for (ProductFeature f : fl) {
                            if (f.getCode().equals(StringDecoder.decode(new byte[]{}))) {
                                LicenseEntry entry = new LicenseEntry();
                                entry.setName(f.getName());
                                entry.setValue(q0);
                                entry.setId(list.get(0).getId());
                                entry.setEnabled(true);
                                entries.add(entry);
                            } else if (f.getCode().equals(StringDecoder.decode(new byte[]{}))) {
                                LicenseEntry entry = new LicenseEntry();
                                entry.setName(f.getName());
                                entry.setValue((double) q1);
                                entry.setId(list.get(0).getId());
                                entry.setEnabled(true);
                                entries.add(entry);
                            }
                        }

                        // submit quantities
                        try {
                            submitUsage(list.get(0).getId(), entries);
                            // Only a successful submission clears restore. A failed one leaves
                            // restore set, so the amounts return to the tracker, and counts the
                            // run as a failure.
                            restore = false;
                        } catch (Exception e) {
                            unregister = true;
                        }
                    }
                }
            }

            // Reached whenever no exception escaped, including the case where no feature matched.
            // In that case restore is still true and the totals are added back.
            shutdown = true;
        } catch (TemplateException exception) {
            // Error 500 gets the same 24-hour grace window as in applyLicense: inside it the run
            // is not counted as a failure, and the totals are still restored.
            if (exception.getCode() == 500) {
                boolean fallback = false;
                UsageTracker.getInstance().flushLock.lock();
                try {
                    if (UsageTracker.getInstance().lastSent == -1)
                        UsageTracker.getInstance().lastSent = System.currentTimeMillis();
                    if (System.currentTimeMillis() - UsageTracker.getInstance().lastSent > cacheMillis)
                        fallback = true;
                } finally {
                    UsageTracker.getInstance().flushLock.unlock();
                }

                if (fallback) {
                    unregister = true;
                }
            } else {
                unregister = true;
            }
        } catch (Exception e) {
            unregister = true;
        }

        // put back the quantities that were not submitted
        if (restore) {
            UsageTracker.getInstance().addUnits(q0, false);
            UsageTracker.getInstance().addCount(q1, false);
        }

        // Failures are counted under sendLock. The first failure stamps pendingSince and every
        // failure increments pendingState. The license is dropped only when more than 24 hours
        // have passed since the first failure and more than 10 failures have occurred. For
        // example, 11 failures within 2 hours keep the license, while an 11th failure at 25 hours
        // drops it.
        if (unregister) {
            UsageTracker.getInstance().sendLock.lock();
            try {
                if (UsageTracker.getInstance().pendingSince == -1)
                    UsageTracker.getInstance().pendingSince = System.currentTimeMillis();
                UsageTracker.getInstance().pendingState++;

                if ((System.currentTimeMillis() - UsageTracker.getInstance().pendingSince) > expiryMillis
                        && UsageTracker.getInstance().pendingState > maxRetries) {
                    instance = new LicenseValidator2();
                }
            } finally {
                UsageTracker.getInstance().sendLock.unlock();
            }
        } else {
            // Any run not marked as a failure clears the run of failures, so both limits start
            // again from zero.
            UsageTracker.getInstance().sendLock.lock();
            try {
                UsageTracker.getInstance().pendingSince = -1;
                UsageTracker.getInstance().pendingState = 0;
            } finally {
                UsageTracker.getInstance().sendLock.unlock();
            }
        }

        if (shutdown) {
            // A completed round trip resets lastSent, which ends any grace window that was
            // running.
            UsageTracker.getInstance().flushLock.lock();
            try {
                UsageTracker.getInstance().lastSent = -1;
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        }
    }

    /**
     * Posts the entries, serialized by buildUsageXml, to a URI containing the record id. The reply
     * is ignored, and any exception reaches refreshLicense, which treats it as a failed
     * submission.
     */
    private void submitUsage(Long id, List<LicenseEntry> entries) throws Exception {
        HmacRequestSigner signer = new HmacRequestSigner(serverUrl, servicePath);
        ApiClient apiClient = ApiClient.create(signer, authToken, false);

        String uri = StringDecoder.decode(new byte[]{})
                .replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String body = StringDecoder.decode(new byte[]{});

        Map<String, String> props = new HashMap<String, String>();
        Map<String, String> query = new HashMap<String, String>();

        uri = uri.replace(StringDecoder.decode(new byte[]{}), ApiClient.formatLong(id))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");

        apiClient.sendRequest(uri, body, props, buildUsageXml(entries), query);
    }

    /**
     * Fills one ResponseItem2 from a child of the reply's root. The child with the entries name
     * holds one node per ResponseEntry, each with an id and a product parsed by parseProduct.
     * Other children supply the item's id and status. A number that fails to parse throws, and
     * fetchResponses turns that into TemplateException 1006.
     */
    private ResponseItem2 parseResponse(Node nd) {
        ResponseItem2 item = new ResponseItem2();
        NodeList nl = nd.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n2 = nl.item(i);
            if (n2.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList nl2 = n2.getChildNodes();
                for (int j = 0; j < nl2.getLength(); j++) {
                    Node n3 = nl2.item(j);
                    ResponseEntry entry = new ResponseEntry();
                    // The entry is added before its fields are read, so every node under the
                    // entries element adds an entry, even one with no matching fields.
                    item.getEntries().add(entry);
                    NodeList nl3 = n3.getChildNodes();
                    for (int k = 0; k < nl3.getLength(); k++) {
                        Node n4 = nl3.item(k);
                        if (n4.getNodeName().equals("")) {
                            entry.setId(Long.parseLong(n4.getTextContent()));
                        } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            PageInfo p = parseProduct(n4);
                            entry.setProduct(p);
                        }
                    }
                }
            } else if (n2.getNodeName().equals("")) {
                item.setId(Long.parseLong(n2.getTextContent()));
            } else if (n2.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                item.setStatus(n2.getTextContent());
            }
        }
        return item;
    }

    /**
     * Reads the id, the name and the items of a product list. Each child node of the items element
     * is parsed by parseProduct and appended.
     */
    private ProductList parseProductList(Node nd) {
        ProductList list = new ProductList();
        NodeList nl = nd.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node node = nl.item(i);
            if (node.getNodeName().equals("")) {
                list.setId(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                list.setName(node.getTextContent());
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList nl2 = node.getChildNodes();
                for (int j = 0; j < nl2.getLength(); j++) {
                    Node node2 = nl2.item(j);
                    PageInfo p = parseProduct(node2);
                    list.getItems().add(p);
                }
            }

        }
        return list;
    }

    /**
     * Reads a product's count, name and offset, and its features, each with an id and a code.
     * refreshLicense matches products on count, fetches the product list by offset and selects
     * features by code.
     */
    private PageInfo parseProduct(Node nd) {
        PageInfo p = new PageInfo();
        NodeList nl = nd.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node node = nl.item(i);
            if (node.getNodeName().equals("")) {
                p.setCount(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                p.setName(node.getTextContent());
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                p.setOffset(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList nl2 = node.getChildNodes();
                for (int j = 0; j < nl2.getLength(); j++) {
                    Node subNode = nl2.item(j);
                    ProductFeature feature = new ProductFeature();
                    // As in parseResponse, a feature is added for each node under the features
                    // element before its fields are read.
                    p.getItems().add(feature);
                    NodeList nl3 = subNode.getChildNodes();
                    for (int k = 0; k < nl3.getLength(); k++) {
                        Node node3 = nl3.item(k);
                        if (node3.getNodeName().equals("")) {
                            feature.setId(Long.parseLong(node3.getTextContent()));
                        } else if (node3.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            feature.setCode(node3.getTextContent());
                        }
                    }
                }
            }
        }
        return p;
    }

    /**
     * Turns each child node of the root into one LicenseEntry, setting id, parent id, value, unit,
     * name, key and enabled from child elements with matching names. Fields with no matching
     * element stay unset.
     */
    private List<LicenseEntry> parseUsageEntries(Node nd) {
        List<LicenseEntry> list = new ArrayList<LicenseEntry>();
        NodeList nl = nd.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n2 = nl.item(i);
            LicenseEntry entry = new LicenseEntry();
            list.add(entry);
            NodeList nl3 = n2.getChildNodes();
            for (int k = 0; k < nl3.getLength(); k++) {
                Node n4 = nl3.item(k);
                if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setId(Long.parseLong(n4.getTextContent()));
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setParentId(Long.parseLong(n4.getTextContent()));
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setValue(Double.parseDouble(n4.getTextContent()));
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setUnit(n4.getTextContent());
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setName(n4.getTextContent());
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setKey(n4.getTextContent());
                } else if (n4.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    entry.setEnabled(Boolean.parseBoolean(n4.getTextContent()));
                }
            }
        }
        return list;
    }

    /**
     * Serializes the entries in the format submitUsage posts: an opening header and root, then one
     * element per entry, then the closing tag. Name, key and unit are written only when non-null;
     * id, parent id, value and enabled are always written, and a null value writes a decoded
     * placeholder.
     */
    private String buildUsageXml(List<LicenseEntry> entries) {
        StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}));

        for (LicenseEntry entry : entries) {
            sb.append(StringDecoder.decode(new byte[]{}));

            if (entry.getName() != null) {
                sb.append(StringDecoder.decode(new byte[]{}) + entry.getName() + StringDecoder.decode(new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}) + String.valueOf(entry.getId()) + StringDecoder.decode(new byte[]{}));

            if (entry.getKey() != null) {
                sb.append(StringDecoder.decode(new byte[]{}) + entry.getKey() + StringDecoder.decode(new byte[]{}));
            }

            sb.append(StringDecoder.decode(new byte[]{}) + String.valueOf(entry.getParentId()) + StringDecoder.decode(new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}) + (entry.getValue() == null ? StringDecoder.decode(new byte[]{}) : String.format(Locale.US, "", entry.getValue())) + StringDecoder.decode(new byte[]{}));

            sb.append(StringDecoder.decode(new byte[]{}) + String.valueOf(entry.isEnabled()) + StringDecoder.decode(new byte[]{}));

            if (entry.getUnit() != null) {
                sb.append(StringDecoder.decode(new byte[]{}) + entry.getUnit() + StringDecoder.decode(new byte[]{}));
            }

            sb.append(StringDecoder.decode(new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}));
        }

        sb.append(StringDecoder.decode(new byte[]{}));

        return sb.toString();
    }
}
