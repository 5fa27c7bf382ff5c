package com.aspose.email;

//
// Makes the header item that holds the value of a named parameter
//

/** @hide */
interface Resolver
{
	HeaderItem resolve(String name, String value);
}
