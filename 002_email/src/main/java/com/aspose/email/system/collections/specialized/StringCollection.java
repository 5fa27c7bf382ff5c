/*
 * A list of strings that has every List member, including its argument checks and its Enumerator,
 * and adds nothing.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of strings.
 */
public class StringCollection extends List<String> {

	private static final long serialVersionUID = 1L;

	public StringCollection() {
	}
}
