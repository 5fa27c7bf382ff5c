/*
 * Chooses which Encoder handles a message or attachment. selectExtractor reads a class-identifier
 * string property and branches on its first letter, with both letter cases going to the same
 * branch. It compares the identifier's leading characters against the prefix constants and returns
 * the provider for the first prefix that matches. When the identifier is absent, empty or matches
 * nothing, the choice falls back to the reader's settings and then to whether the entry list holds
 * a given entry. That fallback yields a GenericEncoder or a PackageFormatDetector. getInstance
 * hands out one shared, lazily built instance.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.internal.helpers.GuidHolder;

class FormatSelector {

	private FormatSelector() {
	}

	private static FormatSelector instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FormatSelector getInstance() {
		if (instance == null)
			instance = new FormatSelector();
		return instance;
	}

	/**
	 * Leading-text prefixes that selectExtractor compares against the class identifier; prefixE is
	 * never read there.
	 */
	public static final String prefixA = StringDecoder.decode(new byte[] {});
	public static final String prefixB = StringDecoder.decode(new byte[] {});
	public static final String prefixC = StringDecoder.decode(new byte[] {});

	public static final String prefixD = StringDecoder.decode(new byte[] {});
	public static final String prefixE = StringDecoder.decode(new byte[] {});
	public static final String prefixF = StringDecoder.decode(new byte[] {});
	public static final String prefixG = StringDecoder.decode(new byte[] {});

	/**
	 * True when either of two property tags is present on the container; selectExtractor calls it
	 * only for identifiers whose first letter is not a, m or p.
	 */
	static boolean hasStreamProperties(MapiPropertyContainer container) {
		return container.getProperties().get_Item(1703966L) != null || container.getProperties().get_Item(1703967L) != null;
	}

	final Encoder selectExtractor(MapiPropertyContainer messageOrAtt, PropertyEntry entry, PropertyEntryList entries, MapiStorageBuilder reader) {
		// The second tag is tried only when the first one is absent.
		MapiProperty guid = messageOrAtt.getProperties().get_Item(805371934L);
		if (guid == null)
			guid = messageOrAtt.getProperties().get_Item(805371935L);
		if (guid != null) {
			String documentClassId = guid.getString();
			if (!com.aspose.email.internal.helpers.StringHelper.isEmpty(documentClassId)) {
				// Branching on the first letter means only the prefixes filed under that letter
				// are compared.
				switch (documentClassId.charAt(0))
				{
				case 'a':
				case 'A':
					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixA, 0, prefixA.length(), true) == 0) {
						return new AdobeAcrobatDocumentFormatProvider();
					}
					break;

				case 'm':
				case 'M':
					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixB, 0, prefixB.length(), true) == 0) {
						return new ExcelWorksheetFormatProvider();
					}

					// Checks run in order and the first match returns, so prefixD is tried before
					// prefixC.
					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixD, 0, prefixD.length(), true) == 0) {
						return new PackageFormatDetector();
					}

					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixC, 0, prefixC.length(), true) == 0) {
						return new PowerPointFormatProvider();
					}

					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixF, 0, prefixF.length(), true) == 0) {
						return new MicrosoftPhotoEditorFormatProvider();
					}
					break;

				case 'p':
				case 'P':
					// The comparison text here is decoded inline rather than held in a field; a
					// match yields a PowerPointFormatProvider, the same type prefixC yields under
					// m.
					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, StringDecoder.decode(new byte[] {}), 0,
						StringDecoder.decode(new byte[] {}).length(), true) == 0) {
						return new PowerPointFormatProvider();
					}

					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, StringDecoder.decode(new byte[] {}), 0,
						StringDecoder.decode(new byte[] {}).length(), true) == 0) {
						return new PaintbrushFormatProvider();
					}

					if (com.aspose.email.internal.helpers.StringHelper.compareRegion(documentClassId, 0, prefixG, 0, prefixG.length(), true) == 0) {
						return new PictureMetafileFormatProvider();
					}
					break;
				default:
					// Any other first letter selects the OLE message formatter only when
					// hasStreamProperties is true; otherwise control falls through to the settings
					// checks below.
					if (hasStreamProperties(messageOrAtt)) {
						return new OleMessageFormatter();
					}
					break;
				}
			}}

		// Reached when no branch above returned. When the settings equal GuidHolder.value, the
		// GenericEncoder is built from them, so its getFormat reports a format made from that
		// value.
		if (GuidHolder.same(reader.getSettings(), GuidHolder.value)) {
			return new GenericEncoder(reader.getSettings());
		} else {
			GenericEncoder extractor;
			// A PackageFormatDetector can be stored in a GenericEncoder variable, so it is a
			// subclass; it is chosen only when the entry list reports the looked-up entry.
			if (entries.hasEntry(""))
				extractor = new PackageFormatDetector();
			else
				extractor = new GenericEncoder();

			return extractor;
		}
	}
}
