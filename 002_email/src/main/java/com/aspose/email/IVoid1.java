package com.aspose.email;

/**
 A callback that takes one value and returns nothing.
*/
interface IVoid1
{
	/**
	 Calls the callback with the value.
	*/
	void invoke(Object value);
}
