/*
 * Turns an Autodiscover settings response into a GetUserSettingsResponse. readResult gives each
 * element the base handler does not consume to a UserSettingsReader or to the UserResponseReader,
 * chosen by its index in xmlNames, and skips the rest. requestSettings then chooses the error code
 * and contents from the error code the UserResponseReader holds. A static list of supported
 * setting ids lets unsupported requested settings be reported as separate per-setting errors.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.collections.generic.List;

final class SettingsResponseParser extends AutodiscoverResponseHandler
{
	/**
	 * Built once at class load from the ids both readers support, plus 65, which
	 * UserResponseReader.applySettings fills from its ServerSetting list.
	 */
	private static final List<Integer> supportedSettings = buildSupportedSettings();
	private static List<Integer> buildSupportedSettings()
	{
		List<Integer> settings = new List<Integer>();
		settings.addRange(UserSettingsReader.getSupportedSettings());
		settings.addRange(ProtocolSettingsReader.getSettingKeys());
		settings.addItem(65);
		return settings;
	}

	public SettingsResponseParser()
	{
	}

	static boolean isSupported(int setting)
	{
		return supportedSettings.containsItem(setting);
	}

	@Override
	String getCommandName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	void writeRequest(Uri request)
	{
		// Replacing the reader discards anything it held. Error code 1 makes getRequestType return
		// 1, so requestSettings reports error code 2 with the request URI as redirect address,
		// unless a later read overwrites the code.
		redirectParser = new UserResponseReader();
		redirectParser.setRedirectAddress(request.toString());
		redirectParser.setErrorCode(1);
	}

	private final UserSettingsReader protocolSettings = new UserSettingsReader();
	private UserResponseReader redirectParser = new UserResponseReader();

	@Override
	boolean readResult(XmlResponseReader reader)
	{
		// The base handler gets first chance at each element; this switch runs only when it
		// declines.
		if (!super.readResult(reader))
		{
			switch (xmlNames.getIndex(reader.getLocalName()))
			{
				case 0:
					protocolSettings.readFrom(reader);
					return true;
				case 1:
					redirectParser.readResponse(reader);
					return true;
				default:
					// Skipping the element keeps the reader positioned past unknown content; the
					// method then reports false.
					reader.skipElement();
					break;
			}
			return false;
		}

		return true;
	}

	@Override
	GetUserSettingsResponse requestSettings(String responseName, List<Integer> expectedSettings)
	{
		GetUserSettingsResponse response = new GetUserSettingsResponse();
		response.setResponseName(responseName);

		// A result recorded by the base handler takes precedence over anything parsed.
		if (getResult() != null)
		{
			response.setErrorCode(10);
			response.setErrorMessage(getResult().getMessage());
		}
		else
		{
			// Mapping of the reader's code: 0 is an invalid response (10), 1 a redirect reported
			// as 2, 2 a redirect reported as 1, and 3 success (0). For example, an error element
			// that UserResponseReader maps to 1 yields error code 2 and the redirect address here.
			switch (getRequestType())
			{
				case 0:
					response.setErrorCode(10);
					response.setErrorMessage("The Autodiscover service response was invalid.");
					break;
				case 1:
					response.setErrorCode(2);
					response.setErrorMessage(StringHelper.EMPTY);
					response.setRedirectAddress(getResponseName());
					break;
				case 2:
					response.setErrorCode(1);
					response.setErrorMessage(StringHelper.EMPTY);
					response.setRedirectAddress(getResponseName());
					break;
				case 3:
					response.setErrorCode(0);
					response.setErrorMessage(StringHelper.EMPTY);
					protocolSettings.applyTo(expectedSettings, response);
					redirectParser.applySettings(expectedSettings, response);
					// Runs after both readers have applied their values, so only requested ids
					// missing from the static list get errors.
					addUnsupportedErrors(expectedSettings, response);
					break;
				default:
					DataConverter.checkCondition(false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					break;
			}
		}

		return response;
	}

	private void addUnsupportedErrors(List<Integer> expectedSettings, GetUserSettingsResponse response)
	{
		List<Integer> unsupportedSettings = new List<Integer>();
		// Duplicate ids in expectedSettings produce duplicate errors, since both passes keep every
		// occurrence.
		for (int setting : expectedSettings)
		{
			if (!isSupported(setting))
			{
				unsupportedSettings.addItem(setting);
			}
		}
		for (int setting : unsupportedSettings)
		{
			UserSettingError error = new UserSettingError();


			error.setErrorCode(5);
			// The setting name comes from the UserSettingName enum, resolved by the numeric id.
			error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
			error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
						new Object[]{ com.aspose.email.system.Enum.getName(UserSettingName.class, setting) }));

			response.getUserSettingErrors().addItem(error);
		}
	}

	@Override
	int getRequestType()
	{
		if (redirectParser != null)
		{
			return redirectParser.getErrorCode();
		}
		else
			return 0;
	}

	@Override
	String getResponseName()
	{
		return redirectParser.getRedirectAddress();
	}

	private final static CaseMapper xmlNames = new CaseMapper(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
