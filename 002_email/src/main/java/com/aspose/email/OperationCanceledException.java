package com.aspose.email;

/**
 The exception that is thrown when an operation is canceled.
*/
public class OperationCanceledException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     Initializes a new instance of the OperationCanceledException class.
    */
    public OperationCanceledException()
    {
        super();
    }
}
