package com.aspose.email;

/**
 Base of an object that makes copies of itself.
*/
abstract class PrototypeBase
{
	/**
	 Makes a copy of the object.
	*/
	abstract PrototypeBase duplicate();
}
