/*
 * Builds an Autodiscover user-settings request for a list of SMTP addresses and numeric setting
 * ids, then maps the reply back onto those addresses. validate checks both lists before sending,
 * writeBody writes the Users and RequestedSettings elements, and fetchUserSettings runs the base
 * executeRequest and tags each response with its address. The requireHttps flag, fixed at
 * construction, links three steps: the constructor's scheme check, the token header in
 * writeHeaders, and the capture of the partner token and reference in readHeaders.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class AutodiscoverUserSettingsRequest extends AutodiscoverRequest {
	private static final String requestAction = StringHelper.concat(new String[]{});
	private final boolean requireHttps;
	private  List<String> smtpAddresses;
	private  List<Integer> requestedSettings;
	private String partnerToken;
	private String partnerDomain;

	AutodiscoverUserSettingsRequest(AutodiscoverService service, Uri uri) {
		this(service, uri, false);
	}

	AutodiscoverUserSettingsRequest(AutodiscoverService service, Uri uri,
			boolean requireHttps) {
		super(service, uri);
		this.requireHttps = requireHttps;
		// The check runs after super(service, uri), so a URI whose scheme fails the comparison
		// throws AutodiscoverException and no request object is created.
		if (requireHttps
				&& !StringHelper.areEqualWithComparison(uri.getScheme(),
						StringDecoder.decode(new byte[]{}), (short) 5)) {
			throw new AutodiscoverException(
					"Https is required when partner token is expected.");
		}
	}

	@Override
	void validate() {
		super.validate();

		// The null checks come before the size checks, so the size() calls below never run on a
		// null list.
		DataConverter.requireNonNull(getSmtpAddresses(),
				StringDecoder.decode(new byte[]{}));
		DataConverter.requireNonNull(this.getRequestedSettings(),
				StringDecoder.decode(new byte[]{}));

		// Requested settings are checked before addresses, so a request with both lists empty
		// reports the missing setting.
		if (getRequestedSettings().size() == 0) {
			throw new AutodiscoverException(
					"At least one setting must be requested.");
		}

		if (getSmtpAddresses().size() == 0) {
			throw new AutodiscoverException(
					"At least one SMTP address must be requested.");
		}

		// A single null or empty entry rejects the whole request, even when the other addresses
		// are valid.
		Iterator smtpAddress$enumerator = getSmtpAddresses().iterator();
		while (smtpAddress$enumerator.hasNext()) {
			String smtpAddress = (String) smtpAddress$enumerator.next();
			if (StringHelper.isNullOrEmpty(smtpAddress)) {
				throw new AutodiscoverException(
						"A valid SMTP address must be specified.");
			}
		}
	}

	final GetUserSettingsResponseCollection fetchUserSettings() {
		GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) executeRequest();
		// Addresses are assigned only when the error code is 0. On any other code the responses
		// are returned without addresses.
		if (response.getErrorCode() == 0) {
			assignSmtpAddresses(response);
		}
		return response;
	}

	private void assignSmtpAddresses(GetUserSettingsResponseCollection response) {
		// Pairs the lists by index: response i gets the i-th address, the same order writeBody
		// wrote the User elements in.
		for (int i = 0; i < response.getCount(); i++) {
			((GetUserSettingsResponse) response.get_Item(i))
					.setSmtpAddress((String) getSmtpAddresses().get_Item(i));
		}
	}

	@Override
	String getRequestRoot() {
		return AutodiscoverXmlNames.USER_SETTINGS_REQUEST_ROOT;
	}

	@Override
	String getResponseRoot() {
		return AutodiscoverXmlNames.USER_SETTINGS_RESPONSE_ROOT;
	}

	@Override
	String getRequestAction() {
		return this.requestAction;
	}

	@Override
	AutodiscoverResponse createResponse() {
		return new GetUserSettingsResponseCollection();
	}

	@Override
	void writeAttributes(XmlWriter write) {
		write.writeAttribute(
				StringDecoder.decode(new byte[]{}),
				"", (Object) DataConverter.namespaceValue);
	}

	@Override
	void writeHeaders(XmlWriter writer) {
		// The token header is written only for requests built with requireHttps. It is the base64
		// form of the bytes from AutodiscoverServiceBase.getTokenBytes.
		if (this.requireHttps) {
			writer.writeElementValue(10,
					AutodiscoverXmlNames.TOKEN_HEADER,
					Base64Encoder.encode(AutodiscoverServiceBase.getTokenBytes()));
		}
	}

	@Override
	void writeBody(XmlWriter writer) {
		// Elements nest as Request > Users > User > Mailbox, then RequestedSettings > Setting.
		// Each writeEndElement closes the element opened most recently, so the order of the end
		// calls keeps the nesting intact.
		writer.writeStartElement(10, AutodiscoverXmlNames.REQUEST);
		writer.writeStartElement(10, AutodiscoverXmlNames.USERS);
		Iterator smtpAddress$enumerator = getSmtpAddresses().iterator();
		while (smtpAddress$enumerator.hasNext()) {
			String smtpAddress = (String) smtpAddress$enumerator.next();
			writer.writeStartElement(10, AutodiscoverXmlNames.USER);
			// A null or empty address would yield a User element with no Mailbox, though validate
			// already rejects such entries.
			if (!StringHelper.isNullOrEmpty(smtpAddress)) {
				writer.writeElementValue(10, AutodiscoverXmlNames.MAILBOX,
						smtpAddress);
			}
			writer.writeEndElement();
		}
		writer.writeEndElement();

		writer.writeStartElement(10, AutodiscoverXmlNames.REQUESTED_SETTINGS);
		Iterator setting$enumerator = (Iterator) getRequestedSettings()
				.iterator();
		while (setting$enumerator.hasNext()) {
			Integer setting = (Integer) setting$enumerator.next();

			// Each integer id is written as its UserSettingName constant name, not as a number.
			writer.writeElementValue(10, AutodiscoverXmlNames.SETTING,
					com.aspose.email.system.Enum.getName(UserSettingName.class,
							setting.intValue()));
		}

		writer.writeEndElement();

		writer.writeEndElement();
	}

	@Override
	void readHeaders(XmlElementReader reader) {
		// The base headers are read first. The partner token is then tested before the partner
		// token reference, and each is read only when the reader is positioned at that element.
		super.readHeaders(reader);
		if (this.requireHttps) {
			if (reader.isStartElement(10, AutodiscoverXmlNames.PARTNER_TOKEN)) {
				assignPartnerToken(reader.readElementValue());
			}
			if (reader.isStartElement(10,
					AutodiscoverXmlNames.PARTNER_TOKEN_REFERENCE)) {
				setPartnerDomain(reader.readElementValue());
			}
		}
	}

	/**
	 * The getters return the stored list itself. Changes made to it after the setter call affect
	 * both validate and writeBody.
	 */
	final List<String> getSmtpAddresses() {
		return smtpAddresses;
	}

	final void setSmtpAddresses(List<String> value) {
		smtpAddresses = value;
	}

	final List<Integer> getRequestedSettings() {
		return requestedSettings;
	}

	final void setRequestedSettings(List<Integer> value) {
		requestedSettings = value;
	}

	private void assignPartnerToken(String token) {
		partnerToken = token;
	}

	private void setPartnerDomain(String value) {
		partnerDomain = value;
	}
}
