/*
 * Exception that carries an integer error code, set by both constructors; only the second takes a
 * caller-supplied message.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ErrorCodeException extends AsposeException {
    public ErrorCodeException(int errorCode) {
        super(StringHelper.concat(new String[]{}));
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    private int errorCode;
}
