/*
 * Holds one key and its value as a value type. Copies are made field by field, and two pairs are
 * equal when both their keys and both their values are equal, nulls included.
 */
package com.aspose.email.system.collections.generic;

import java.util.Objects;

import com.aspose.email.system.Struct;

/**
 * A key and its value.
 */
public class KeyValuePair<TKey, TValue> extends Struct<KeyValuePair<TKey, TValue>> {

	private TKey key;
	private TValue value;

	public KeyValuePair() {
	}

	public KeyValuePair(TKey key, TValue value) {
		this.key = key;
		this.value = value;
	}

	public TKey getKey() {
		return key;
	}

	public TValue getValue() {
		return value;
	}

	@Override
	public void CloneTo(KeyValuePair<TKey, TValue> that) {
		// Only the references are copied, so the key and value objects are shared between this
		// pair and the copy.
		that.key = this.key;
		that.value = this.value;
	}

	@Override
	public KeyValuePair<TKey, TValue> Clone() {
		KeyValuePair<TKey, TValue> that = new KeyValuePair<TKey, TValue>();
		CloneTo(that);
		return that;
	}

	@Override
	public Object clone() {
		return Clone();
	}

	@Override
	public boolean equals(Object obj) {
		// A pair with any type arguments passes this test, because generic types are erased at run
		// time. A null obj fails instanceof and gives false.
		if (!(obj instanceof KeyValuePair)) {
			return false;
		}
		KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
		return Objects.equals(key, other.key) && Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		// Hashes key and value together, so pairs that are equal by equals also hash alike.
		return Objects.hash(key, value);
	}

	@Override
	public String toString() {
		return "[" + key + ", " + value + "]";
	}
}
