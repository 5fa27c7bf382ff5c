/*
 * Multicast delegate whose accept method tests a string and an integer.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StringIntPredicateDelegate extends MulticastDelegate
{
	public abstract boolean accept (String text, int value);
}
