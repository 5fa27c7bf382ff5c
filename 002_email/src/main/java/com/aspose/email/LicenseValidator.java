/*
 * Validates a signed XML license and records it as the process-wide license that getLicenseStatus
 * checks. setLicense finds the file, and loadLicense parses it through parseLicense, which
 * verifies an RSA signature over the data element and copies the product names, licensee and two
 * dates into instance fields. loadLicense then checks the licensee against two signed resource
 * lists, requires a recognised product name, and compares the build date and the current time
 * against the license dates. Only after all of that does it mark the instance applied and store it
 * in currentLicense; getLicenseStatus prefers a per-thread instance from instancesById over that
 * static.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.NodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.util.java.JavaHelper;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseValidator {

	void setLicense(String licensePath, String formatName) {
		switch (0) {case 0:StringDecoder.decode(new byte[] { });break;case 1:StringDecoder.decode(new byte[] { });break;default:throw(new InvalidOperationException(StringDecoder.decode(new byte[] { })));}
		String includePath;
		switch (0) {case 0:includePath = StringDecoder.decode(new byte[] { });break;case 1:includePath = StringDecoder.decode(new byte[] { });break;default:throw(new InvalidOperationException(StringDecoder.decode(new byte[] { })));}
		// An empty path skips loading and installs this instance as currentLicense with
		// licenseApplied still 0, so getLicenseStatus reports it as unlicensed unless
		// LicenseValidator2 reports a nonzero status.
		if (!StringHelper.equals(licensePath, "")) {
			Stream s = openLicenseStream(licensePath, formatName);
			// The stream is disposed in finally, so it is released even when loadLicense throws on
			// a rejected license.
			try {
				loadLicense(s);
			} finally {
				if (s != null) {
					s.dispose();
				}
			}
		} else {
			currentLicense = this;
		}
		String includePathCopy = includePath;
	}

	// Looks for the license as given, then next to the License class, then next to the named class.
	private static Stream openLicenseStream(String licensePath, String formatName) {
		String licensePath2 = licensePath;
		if (PathUtils.exists(licensePath2)) {
			return PathUtils.openRead(licensePath2);
		}
		// The second and third attempts resolve the same relative path against a jar folder, first
		// the License class's, then that of the class named by formatName.
		String classPath = findLicenseInClass(licensePath, License.class);
		if (PathUtils.exists(classPath)) {
			return PathUtils.openRead(classPath);
		}
		String namedClassPath;
		// When formatName cannot be loaded as a class, the jar folder is looked up from the name
		// string instead, so an unknown name still yields a candidate path.
		try {
			namedClassPath = findLicenseInClass(licensePath, Class.forName(formatName));
		} catch (ClassNotFoundException e) {
			namedClassPath = findLicenseByClassName(licensePath, formatName);
		}
		if (PathUtils.exists(namedClassPath)) {
			return PathUtils.openRead(namedClassPath);
		}
		// Reached only when none of the three candidate paths exists.
		throw new FileNotFoundException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] {licensePath}));
	}

	static String findLicenseInClass(String licensePath, Class<?> classType) {
		return PathUtils.combine(JavaHelper.getJarFolder(classType), licensePath);
	}

	static String findLicenseByClassName(String licensePath, String formatName) {
		return PathUtils.combine(JavaHelper.getJarFolder(formatName), licensePath);
	}

	/**
	 * Throws InvalidOperationException at the first failed check; on success sets licenseApplied
	 * to 1 and makes this the currentLicense, so callers must call it on a fresh instance per
	 * license file.
	 */
	final void loadLicense(Stream s) {
		if (s == null) {
			throw (new ArgumentNullException(StringDecoder.decode(new byte[] { })));
		}
		// parseLicense fills the fields even when the signature fails, so this check must come
		// before any of them are trusted.
		if (!parseLicense(s)) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		// Both resource lists are loaded once and cached in static fields; the first is verified
		// with the key verifyWithKey selects, the second with trustedKey128.
		List<String> licensePath2 = allowedNames;
		if (licensePath2 == null) {
			licensePath2 = loadResourceNames(StringDecoder.decode(new byte[] { }), null);
			allowedNames = licensePath2;
		}
		List<String> includePath = blockedNames;
		if (includePath == null) {
			includePath = loadResourceNames(StringDecoder.decode(new byte[] { }), trustedKey128);
			blockedNames = includePath;
		}
		if (LicenseValidator2.getLicenseStatus() > 0) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		// A licensee that appears in either list is rejected.
		if (licensePath2.containsItem(licenseeName) || includePath.containsItem(licenseeName)) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		// At least one product name from the license must match one of the accepted names below,
		// some of which are built from ProductInfo.namePrefix and ProductInfo.productTitle;
		// otherwise loading fails.
		boolean formatName = false;
		for (String licensePath : productNames) {
			if ((StringHelper.equals(licensePath, StringDecoder.decode(new byte[] { }))) ||
					(StringHelper.equals(licensePath, StringDecoder.decode(new byte[] { })))
					|| (StringHelper.equals(licensePath,
					StringDecoder.decode(new byte[] { })))
					|| (StringHelper.equals(licensePath,
					StringDecoder.decode(new byte[] { })))
					|| (StringHelper.equals(licensePath,
					StringHelper.concat(ProductInfo.namePrefix, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))))
					|| (StringHelper.equals(licensePath,
					StringHelper.concat(ProductInfo.namePrefix, ProductInfo.productTitle, StringDecoder.decode(new byte[] { }))))) {
				formatName = true;
				break;
			}
			if ((StringHelper.equals(licensePath, StringDecoder.decode(new byte[] { }))) ||
					(StringHelper.equals(licensePath, StringDecoder.decode(new byte[] { })))
					|| (StringHelper.equals(licensePath, ProductInfo.productTitle))
					|| (StringHelper.equals(licensePath, ProductInfo.namePrefix))
					|| (StringHelper.equals(licensePath, StringDecoder.decode(new byte[] { }))))
			{
				formatName = true;
				break;
			}
		}
		if (!formatName) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		// The build date comes from ProductInfo.buildDate, and a parse failure is reported as
		// InvalidOperationException.
		DateTime releasePath;
		try {
			SimpleDateFormat date = new SimpleDateFormat(StringDecoder.decode(new byte[] { }));
			releasePath = DateTime.fromJava(date.parse(ProductInfo.buildDate));
		} catch (ParseException newInstance) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		// A build newer than the license's release date is rejected; when the license has no
		// release date, releaseDate is DateTime.MaxValue and this never fires.
		if (DateTime.op_GreaterThan(releasePath, releaseDate)) {
			throw (new InvalidOperationException(StringHelper.format(StringHelper.concat(new String[] { }), new Object[] {
					releaseDate.toString(StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture()),
					releasePath.toString(StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture()) })));
		}
		// Likewise, an empty expiry element leaves expiryDate at DateTime.MaxValue, so such a
		// license never expires here.
		if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate)) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		licenseApplied = 1;
		currentLicense = this;
	}

	/**
	 * Reads a classpath resource relative to the License class that has the same data and
	 * signature layout as a license, verifies it, and returns the inner text of each child of the
	 * data element. A null key lets verifyWithKey choose the key.
	 */
	static List<String> loadResourceNames(String licensePath, String formatName) {
		InputStream licensePath2 = (License.class).getResourceAsStream(licensePath);
		// A missing resource is fatal rather than treated as an empty list.
		if (licensePath2 == null) {
			throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		Stream stream = Stream.fromJava(licensePath2);
		try {
			XmlDocument s = new XmlDocument();
			s.load(stream);
			XmlNode ec = s.getDocumentElement();
			XmlNode newInstance = null;
			XmlNode expiryDate = null;
			for (XmlNode node = ec.getFirstChild(); node != null; node = node.getNextSibling()) {
				// tagIndex maps an element name to its position in the name table; position 0 is
				// the data element and position 1 the signature. Other children are ignored, and a
				// later duplicate overwrites an earlier one.
				switch (tagIndex.indexOf(node.getName())) {
					case 0:
					newInstance = (XmlNode) node;
					break;
					case 1:
					expiryDate = (XmlNode) node;
					break;
					default:
					break;
				}
			}
			// A missing data or signature element is passed on as an empty string, which cannot
			// verify, so the method then throws.
			boolean trialLicense = verifyWithKey(newInstance != null ? newInstance.getOuterXml() : "",
					expiryDate != null ? expiryDate.getInnerText() : "", formatName);
			if (!trialLicense) {
				throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
			}
			List<String> names = new List<>();
			if (newInstance != null) {
				for (XmlNode node = newInstance.getFirstChild(); node != null; node = node.getNextSibling()) {
					names.addItem(node.getInnerText());
				}
			}
			return names;
		} finally {
			// The resource stream is closed on both the success and the exception paths.
			stream.close();
		}
	}

	/**
	 * Returns null for null or empty content so that isTrialLicense can treat it as not matching
	 * without parsing.
	 */
	private static NodeList loadXmlNode(String content) {
		if (StringHelper.isNullOrEmpty(content)) {
			return null;
		}
		XmlDocument s = new XmlDocument();
		s.loadXml(content);
		return s.selectNodes(StringDecoder.decode(new byte[] { }));
	}

	/**
	 * Returns whether the signature over the data element's outer XML verified. It fills
	 * productNames, licenseeName, releaseDate and expiryDate from the data element's children,
	 * matched by their positions 2, 4, 5 and 6 in tagIndex.
	 */
	private boolean parseLicense(Stream stream) {
		XmlDocument s = new XmlDocument();
		s.load(stream);
		XmlNode root = s.getDocumentElement();
		XmlNode dataElement = null;
		XmlNode signatureElement = null;
		for (XmlNode node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			switch (tagIndex.indexOf(node.getName())) {
				case 0:
				dataElement = (XmlNode) node;
				break;
				case 1:
				signatureElement = (XmlNode) node;
				break;
				default:
				break;
			}
		}
		boolean formatName = verifyLicenseData(dataElement != null ? dataElement.getOuterXml() : "",
				signatureElement != null ? signatureElement.getInnerText() : "");
		String licensePath2 = null;
		String includePath2 = null;
		if (dataElement != null) {
			for (XmlNode licensePath = dataElement.getFirstChild(); licensePath != null; licensePath = licensePath.getNextSibling()) {
				switch (tagIndex.indexOf(licensePath.getName())) {
					case 2:
					{
						NodeList productList = ((XmlNode) licensePath).getElementsByTagName(StringDecoder.decode(new byte[] { }));
						this.productNames = new String[productList.getCount()];
						for (int releasePath2 = 0; releasePath2 < productList.getCount(); releasePath2++) {
							// Each product name is passed through mapAlias, so the product check
							// in loadLicense sees only the mapped names.
							this.productNames[releasePath2] = mapAlias(productList.get(releasePath2).getInnerText());
						}
						break;
					}
					case 4:
					licenseeName = licensePath.getInnerText();
					break;
					case 5:
					licensePath2 = licensePath.getInnerText();
					break;
					case 6:
					includePath2 = licensePath.getInnerText();
					break;
					default:
					break;
				}
			}
		}
		(StringHelper.isNullOrEmpty(licensePath2) ? DateTime.MaxValue
				: DateTime.parseExact(licensePath2, StringDecoder.decode(new byte[] { }),
						CultureInfo.getInvariantCulture())).CloneTo(releaseDate);
		(StringHelper.isNullOrEmpty(includePath2) ? DateTime.MaxValue
				: DateTime.parseExact(includePath2, StringDecoder.decode(new byte[] { }),
						CultureInfo.getInvariantCulture())).CloneTo(expiryDate);
		return formatName;
	}

	private static boolean verifyLicenseData(String content, String signatureBase64) {
		return verifyWithKey(content, signatureBase64, null);
	}

	/**
	 * An explicit testKey bypasses key selection entirely.
	 */
	private static boolean verifyWithKey(String content, String signatureBase64, String testKey) {
		byte[] decode = TextEncoding.getInstance().getBytes(content);
		byte[] contentBytes;
		try {
			// A signature that is not valid Base64 becomes an empty byte array, which then fails
			// verification instead of throwing.
			contentBytes = Base64Encoder.decode(signatureBase64);
		} catch (FormatException includePath2) {
			contentBytes = new byte[] { };
		}
		String licensePath;
		if (testKey != null) {
			licensePath = testKey;
		} else {
			// The key is chosen by license kind and by signature length.
			boolean licensePath2 = isTrialLicense(content);
			// For example, a non-trial license with a 256-byte signature is checked against
			// standardKey256; any length other than 128 falls through to the 256 key.
			licensePath = licensePath2
					? (contentBytes.length == 128 ? trustedKey128 : trustedKey256)
							: (contentBytes.length == 128 ? standardKey128 : standardKey256);
		}
		return verifyRsaSignature(decode, contentBytes, licensePath);
	}

	/**
	 * Any exception during verification, including the unsupported-length error thrown below, is
	 * caught and turned into false. For example, a 192-byte key returns false.
	 */
	private static boolean verifyRsaSignature(byte[] data, byte[] signature, String publicKeyBase64) {
		String releasePath = StringDecoder.decode(new byte[] { });
		// This decode sits outside the try, so a malformed key string is not caught here.
		byte[] gregorian = Base64Encoder.decode(publicKeyBase64);
		try {
			Signature verifier;
			// The decoded key length, 128 or 256 bytes, selects the signature algorithm.
			if (gregorian.length == 128) {
				verifier = Signature.getInstance(StringDecoder.decode(new byte[] { }));
			} else if (gregorian.length == 256) {
				verifier = Signature.getInstance(StringDecoder.decode(new byte[] { }));
			} else {
				throw (new InvalidOperationException(StringHelper
						.format(StringDecoder.decode(new byte[] { }), new Object[] {
								Integer.valueOf(gregorian.length) })));
			}
			verifier.initVerify(JavaHelper.createRsaPublicKey(publicKeyBase64, releasePath));
			verifier.update(data);
			return verifier.verify(signature);
		} catch (Exception expiryDate2) {
			return false;
		}
	}

	/**
	 * True when any node selected from the data XML has nonempty text containing the marker
	 * string; empty data gives false.
	 */
	private static boolean isTrialLicense(String data) {
		Iterable contactCount = loadXmlNode(data);
		if (contactCount == null) {
			return false;
		}
		for (XmlNode node : (Iterable<XmlNode>) contactCount) {
			String counter = node.getInnerText();
			if (!StringHelper.isNullOrEmpty(counter) && StringHelper.contains(counter, StringDecoder.decode(new byte[] { }))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 1 when licensed and 0 otherwise. The internal status is 0 when licensed, and the
	 * return statement inverts it.
	 */
	static int getLicenseStatus() {
		switch (0) {case 0:
				StringDecoder.decode(new byte[] { });
				break;
				case 1:
				StringDecoder.decode(new byte[] { });
				break;
				default:
				throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		String includePath;
		switch (0) {case 0:
				includePath = StringDecoder.decode(new byte[] { });
				break;
				case 1:
				includePath = StringDecoder.decode(new byte[] { });
				break;
				default:
				throw (new InvalidOperationException(StringDecoder.decode(new byte[] { })));
		}
		LicenseValidator includePath2 = currentLicense;
		int threadId = ThreadSlot.currentThreadId();
		// The map is shared across threads, so the lookup is synchronized on it; an entry for the
		// current thread replaces currentLicense.
		synchronized (instancesById) {
			if (instancesById.containsKey(threadId)) {
				includePath2 = instancesById.get_Item(threadId);
			}
		}
		// Licensed means the chosen instance was applied and currentLicense has not passed its
		// expiry, or LicenseValidator2 reports a nonzero status on its own.
		int status = includePath2 != null && includePath2.licenseApplied != 0
				&& !DateTime.op_LessThan(currentLicense.expiryDate, DateTime.getNow()) || LicenseValidator2.getLicenseStatus() != 0
				? 0 : 1;
		String includePathCopy = includePath;
		return status != 0 ? 0 : 1;
	}

	/**
	 * Scans nameAliases in order and returns the first matching target; a name with no alias is
	 * returned unchanged.
	 */
	private static String mapAlias(String name) {
		for (int index = 0; index < nameAliases.length; index++) {
			if (StringHelper.equals(name, nameAliases[index].source)) {
				return nameAliases[index].target;
			}
		}
		return name;
	}

	/**
	 * The allowedNames and blockedNames caches are filled lazily by loadLicense with verified
	 * resource lists.
	 */
	private static List<String> allowedNames;

	private static List<String> blockedNames;

	private static final Object lockObject = new Object();

	private String[] productNames;

	private String licenseeName;

	/**
	 * Both date fields are overwritten in place by parseLicense via CloneTo.
	 */
	private DateTime releaseDate = new DateTime();

	private DateTime expiryDate = new DateTime();

	/**
	 * Set to 1 only after every check in loadLicense passes.
	 */
	private int licenseApplied = 0;

	/**
	 * Per-thread licenses keyed by ThreadSlot.currentThreadId; getLicenseStatus reads them under a
	 * lock on this map.
	 */
	private static final Dictionary<Integer, LicenseValidator> instancesById = new Dictionary<>();

	/**
	 * Set by setLicense for an empty path and by a successful loadLicense; it is the fallback when
	 * the current thread has no entry.
	 */
	private static LicenseValidator currentLicense;

	private static final List<String> knownNames = new List<>();

	private static final Object namesLock = new Object();

	private static final String productName = StringDecoder.decode(new byte[] { });

	/**
	 * Pairs of source and target names used by mapAlias when reading product names.
	 */
	private static final NameAlias[] nameAliases = {
			new NameAlias(StringHelper.concat(new String[] { productName, StringDecoder.decode(new byte[] { }) }),
					StringHelper.concat(new String[] { })),
			new NameAlias(StringHelper.concat(new String[] { }),
					StringHelper.concat(new String[] { })),
			new NameAlias(StringHelper.concat(new String[] { }),
					StringHelper.concat(new String[] { productName, StringDecoder.decode(new byte[] { }) })),
			new NameAlias(StringHelper.concat(new String[] { }),
					StringHelper.concat(new String[] { })),
			new NameAlias(StringHelper.concat(new String[] { }),
					StringHelper.concat(new String[] { }))
	};

	/**
	 * The four public keys are chosen by verifyWithKey according to license kind and signature
	 * length.
	 */
	private static final String standardKey128 = StringDecoder.decode(new byte[] { });

	private static final String trustedKey128 = StringDecoder.decode(new byte[] { });

	private static final String standardKey256 = StringDecoder.decode(new byte[] { });

	private static final String trustedKey256 = StringDecoder.decode(new byte[] { });

	/**
	 * The element-name table whose positions are matched in the switch statements of parseLicense
	 * and loadResourceNames.
	 */
	private static final CaseMapper tagIndex = new CaseMapper(
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }));

}
