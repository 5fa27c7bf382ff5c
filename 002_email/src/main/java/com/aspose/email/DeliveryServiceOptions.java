/*
 * Base for delivery client options, holding the API key that each concrete options type supplies.
 */
package com.aspose.email;

/**
 * Configurator for delivery service clients
 * 
 * 
 */
public abstract class DeliveryServiceOptions {
	private String apiKey;

	public final String getApiKey() {
		return apiKey;
	}

	public final void setApiKey(String value) {
		apiKey = value;
	}
}
