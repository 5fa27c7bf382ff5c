package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the collection of errors found while validating an EML message.
 */
public class EmlValidationErrorCollection extends List<EmlValidationError>
{
	EmlValidationErrorCollection()
	{
	}
}
