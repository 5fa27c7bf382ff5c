package com.aspose.email;

/**
 * An entry of a page of a B-tree of a personal storage file: its kind (as the page types tell them
 * apart) and the identifier value the tree is keyed by.
 */
interface TreeEntry
{
	/**
	 * Gets the kind of the entry (2: an entry of the block tree).
	 */
	int getKind();

	/**
	 * Gets the identifier value the tree is keyed by.
	 */
	long getValue();

	/**
	 * Sets the identifier value the tree is keyed by.
	 */
	void setValue(long value);

	/**
	 * Gets an independent copy of the entry.
	 */
	TreeEntry copy();
}
