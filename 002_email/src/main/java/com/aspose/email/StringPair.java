/*
 * A string key/value pair with no setters. Two pairs are equal when StringHelper.areEqual matches
 * both their keys and their values. The no-argument constructor leaves both null.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class StringPair {

    private String key;

    final String getKey() {
        return key;
    }

    private String value;

    final String getValue() {
        return value;
    }

    StringPair() {
    }

    StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        StringPair pair = (StringPair) obj;
        return obj != null && StringHelper.areEqual(getKey(), pair.getKey()) && StringHelper.areEqual(getValue(), pair.getValue());
    }

    @Override
    public int hashCode() {
        // The hash comes from the value followed by the key. For example, the pair ("a", "b")
        // hashes as "ba".hashCode().
        return StringHelper.concat(new String[]{getValue(), getKey()}).hashCode();
    }
}
