/*
 * Holds a name, an email address and a type as plain mutable strings. The two-argument constructor
 * sets name and email and leaves the type null.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class EmailAddressEntry {

    private String name;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String email;

    final String getEmail() {
        return email;
    }

    final void setEmail(String value) {
        email = value;
    }

    private String type;

    final String getType() {
        return type;
    }

    final void setType(String value) {
        type = value;
    }

    EmailAddressEntry() {
    }

    EmailAddressEntry(String name, String email) {
        setName(name);
        setEmail(email);
    }

    @Override
    public String toString() {
        // The arguments go in the order email, name, type, so {0} in the pattern is the email, {1}
        // the name and {2} the type.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getEmail(), getName(), getType()});
    }
}
