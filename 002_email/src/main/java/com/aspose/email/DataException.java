/*
 * Exception with a numeric code. The message constructor also stores a byte array for getData; the
 * wrapping constructor leaves it null.
 */
package com.aspose.email;

class DataException extends HResultException {
    private byte[] data;

    DataException(int hr, TraversalAsposeException innerException) {
        super(hr, innerException);
    }

    DataException(String message, byte[] data, int hr) {
        super(message, hr);
        this.data = data;
    }

    final byte[] getData() {
        return this.data;
    }
}
