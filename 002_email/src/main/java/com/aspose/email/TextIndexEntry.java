/*
 * Holds a string with an int index, set only by the two-argument constructor; the default
 * constructor leaves null and zero.
 */
package com.aspose.email;

class TextIndexEntry {
	public TextIndexEntry() {
	}

	TextIndexEntry(String text, int index) {
		this.text = text;
		this.index = index;
	}

	private String text;

	final String getText() {
		return text;
	}

	private int index;

	final int getIndex() {
		return index;
	}
}
