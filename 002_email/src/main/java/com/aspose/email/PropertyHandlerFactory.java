package com.aspose.email;

//
// Creates the content line that handles a named calendar or contact property
//

/** @hide */
abstract class PropertyHandlerFactory
{
	public abstract ContentLine create(String name, ParameterList parameterList, String value);
}
