package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Class holding the result of Send Request
 * 
 * 
 */
public class DeliveryServiceResponse {
	/**
	 * 
	 * Gets the response Id returned by mail service
	 * 
	 */
	private String id;

	public final String getId() {
		return id;
	}

	final void setId(String value) {
		id = value;
	}

	/**
	 * 
	 * Gets the list of error messages returned by mail service
	 * 
	 */
	private IGenericList<String> errorMessages;

	public final IGenericList<String> getErrorMessages() {
		return errorMessages;
	}

	public DeliveryServiceResponse() {
		errorMessages = new List<String>();
	}

	/**
	 * Returns true if Response status is successful
	 */
	public boolean isSuccessful() {
		return getErrorMessages() == null || getErrorMessages().size() == 0;
	}
}
