package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data of the event raised before the syntax of an email address is validated.
 A handler sets Skip (with a Result) to decide the step instead of the validator.
*/
public class SyntaxValidatingEventArgs extends EventArgs
{
    private final String address;

    private boolean skip;

    private ValidationResult result;

    SyntaxValidatingEventArgs(String address)
    {
        this.address = address;
    }

    /**
     Gets the address being validated.
    */
    public final String getAddress()
    {
        return address;
    }

    /**
     Gets a value indicating whether the validator skips this step and takes the Result.
    */
    public final boolean getSkip()
    {
        return skip;
    }

    /**
     Sets a value indicating whether the validator skips this step and takes the Result.
    */
    public final void setSkip(boolean value)
    {
        skip = value;
    }

    /**
     Gets the result of the step when it is skipped.
    */
    public final ValidationResult getResult()
    {
        return result;
    }

    /**
     Sets the result of the step when it is skipped.
    */
    public final void setResult(ValidationResult value)
    {
        result = value;
    }
}
