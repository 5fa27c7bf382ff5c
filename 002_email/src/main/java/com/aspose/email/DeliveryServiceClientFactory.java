/*
 * Builds a delivery client from an options object by checking its concrete type. Mailgun options
 * are tried first, then SendGrid options, and any other options type is rejected.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Factory class for DeliveryServiceClient
 * 
 * 
 */
public class DeliveryServiceClientFactory {
	/**
	 * 
	 * Returns the corresponding DeliveryServiceClient
	 * 
	 * @param options
	 *            the DeliveryServiceOptions parameters
	 * @return the corresponding DeliveryServiceClient
	 * 
	 */
	public static IDeliveryServiceClient get(DeliveryServiceOptions options) {
		// A null options argument fails here, before any type check.
		ArgumentGuard.notNull(options, StringDecoder.decode(new byte[]{}));
		MailgunClientOptions mailgunClientOptions = TypeConverter.safeCast(options,
				MailgunClientOptions.class);

		if (mailgunClientOptions != null) {
			// Domain, key and region are passed on as read; none is checked here.
			return new MailgunClient(mailgunClientOptions.getDomain(),
					mailgunClientOptions.getApiKey(),
					mailgunClientOptions.getRegion());
		}

		SendGridClientOptions sendGridClientOptions = TypeConverter.safeCast(options,
				SendGridClientOptions.class);

		if (sendGridClientOptions != null) {
			return new SendGridClient(sendGridClientOptions.getApiKey(),
					sendGridClientOptions.getSandBoxMode());
		}

		// Reached for any other DeliveryServiceOptions subclass; the message carries the runtime
		// type of the options.
		throw new InvalidOperationException(StringHelper.format(
				StringDecoder.decode(new byte[]{}),
				new Object[]{ObjectHelper.getType(options)}));
	}
}
