package com.aspose.email.system.collections;

/**
 * A key and its value in a non-generic dictionary.
 */
public class DictionaryEntry {

	private Object key;
	private Object value;

	public DictionaryEntry(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
