package com.aspose.email;

/**
 The exception that is thrown when a mail error occurs.
  
 */
public class MailException extends com.aspose.email.system.exceptions.Exception
{

    /**
     Initializes a new instance of the MailException class. 
     */
    public MailException()
    {
        super(StringDecoder.decode(new byte[] { }));
    }

    /** 
     Initializes a new instance of the MailException class with the specified error message.  
     */
    public MailException(String message)
        {
            super(message);
        }

    /** 
     Initializes a new instance of the MailException class with the specified error message and inner exception.   
     */
    public MailException(String message, Throwable innerException)
        {
        super(message, innerException);
        }
}
