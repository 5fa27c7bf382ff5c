package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 Represents exceptions that happen during explicit invocation of IMAP commands.
*/
public class ImapException extends AsposeException {
    private static final long serialVersionUID = 1L;

    private int statusCode = 4;

    ImapException(int statusCode) {
        super(messageForStatus(statusCode));
        this.statusCode = statusCode;
    }

    ImapException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     Initializes a new instance of the ImapException class.
    */
    public ImapException() {
        this(4);
    }

    /**
     Initializes a new instance of the ImapException class with the specified message.
     @param message The string with exception description.
    */
    public ImapException(String message) {
        super(message);
    }

    /**
     Initializes a new instance of the ImapException class.
     @param format A composite format string.
     @param parameters An object array that contains zero or more objects to format.
    */
    public ImapException(String format, Object... parameters) {
        this(StringHelper.format(format, parameters));
    }

    /**
     Initializes a new instance of the ImapException class.
     @param message The string with exception description.
     @param innerException The RuntimeException with inner exception information.
    */
    public ImapException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    ImapException(String message, String serverResponse) {
        super(StringHelper.concat(new String[]{message, " ", StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
    }

    final int getStatusCode() {
        return statusCode;
    }

    static String messageForStatus(int status) {
        switch (status) {
            case 2:
                return StringDecoder.decode(new byte[]{});

            case 4:
                return StringDecoder.decode(new byte[]{});

            default:
                return StringDecoder.decode(new byte[]{});
        }
    }
}
