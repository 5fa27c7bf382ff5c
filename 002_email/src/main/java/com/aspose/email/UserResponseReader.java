/*
 * Reads one response element from an XmlResponseReader and stores the URL, a mapped error code,
 * the redirect address, one ProtocolSettingsReader per mode, and a list of ServerSetting items.
 * SettingsResponseParser calls readResponse, then reads the error code and redirect address, and
 * finally calls applySettings to copy the parsed settings into a GetUserSettingsResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

final class UserResponseReader
{
	/**
	 * Keyed by mode; readResponse allows each mode only once.
	 */
	private final Dictionary<Integer, ProtocolSettingsReader> responseTypes = new Dictionary<Integer, ProtocolSettingsReader>();
	private final ItemListParser settings = new ItemListParser();
	private String url;
	private int errorCode;
	private String redirectAddress;

	final void readResponse(XmlResponseReader reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		// The reader advances before the first check, and the loop ends at the end element named
		// by StringConstants.responseElementName.
		do
		{
			reader.advance();
			// Nodes of any type other than 1 are skipped without dispatch.
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			
			switch (xmlNames.getIndex(reader.getLocalName()))
			{
				case 0:
					setUrl(reader.readElementValue());
							break;
						case 1:
							String error = reader.readElementValue();
						// The error text is looked up in the same xmlNames table: indexes 6, 7 and
						// 8 map to codes 3, 1 and 2, and anything else maps to 0, which
						// SettingsResponseParser reports as an invalid response.
						switch (xmlNames.getIndex(error))
						{
							case 6:
								setErrorCode(3);
								break;
							case 7:
								setErrorCode(1);
								break;
							case 8:
								setErrorCode(2);
								break;
							default:
								setErrorCode(0);
								break;
						}
						break;
						case 2:
						ProtocolSettingsReader responseType = new ProtocolSettingsReader();
						responseType.readFrom(reader);
						// A second entry for the same mode makes the whole response invalid.
						if (responseTypes.containsKey(responseType.getMode()))
						{
							throw new AutodiscoverException("The Autodiscover service response was invalid.");
						}
						responseTypes.addItem(responseType.getMode(), responseType);
						break;
						// Both element names set the redirect address, so the later one in the
						// document wins.
						case 3:
				case 4:
					setRedirectAddress(reader.readElementValue());
							break;
						case 5:
						ServerSetting e = ServerSetting.read(reader);
						settings.getItems().addItem(e);
						break;
					default:
						reader.skipElement();
							break;
				}
			}
			while (!reader.isEndElementOfType(0, StringConstants.responseElementName));
	}

	final void applySettings(List<Integer> expectedSettings, GetUserSettingsResponse response)
	{
		// Each per-mode reader copies its values for the requested settings.
		for (ProtocolSettingsReader settingType : responseTypes.getValues())
		{
			settingType.applyTo(expectedSettings, response);
		}

		// Setting 65 receives the whole ServerSetting list, and only when it was requested.
		if (expectedSettings.containsItem(65))
		{
			response.getSettings().set_Item(65, settings);
		}
	}

	final void setUrl(String value)
	{
		url = value;
	}

	final int getErrorCode()
	{
		return errorCode;
	}

	final void setErrorCode(int value)
	{
		errorCode = value;
	}
	
	final String getRedirectAddress()
	{
		return redirectAddress;
	}
	
	final void setRedirectAddress(String value)
	{
		redirectAddress = value;
	}

	
	private final static CaseMapper xmlNames = new CaseMapper(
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
