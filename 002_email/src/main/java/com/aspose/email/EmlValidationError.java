/*
 * Holds one EML validation finding: an error type code, a line number and a message. It converts
 * itself to a MessageValidationError, translating the type code through mapErrorType.
 */
package com.aspose.email;

public final class EmlValidationError {

    private int lineNumber;
    private int errorType;
    private String errorMessage;

    /**
     * Leaves the line number and type at 0, which is MessageStructureError, and the message null.
     */
    EmlValidationError() {
    }

    EmlValidationError(int errorType, int lineNumber, String errorMessage) {
        this.errorType = errorType;
        this.lineNumber = lineNumber;
        this.errorMessage = errorMessage;
    }

    public final int getLineNumber() {
        return lineNumber;
    }

    public final int getErrorType() {
        return errorType;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    final MessageValidationError toMessageValidationError() {
        return new MessageValidationError(mapErrorType(errorType), errorMessage);
    }

    /**
     * EmailAddressError maps to 1 and TransferEncodingError maps to 2. Every other code, including
     * MessageStructureError and any unknown value, maps to 0.
     */
    private static int mapErrorType(int errorType) {
        switch (errorType) {
            case EmlValidationErrorType.EmailAddressError:
                return 1;
            case EmlValidationErrorType.TransferEncodingError:
                return 2;
            default:
                return 0;
        }
    }
}
