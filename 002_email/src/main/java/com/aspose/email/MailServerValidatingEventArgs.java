package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data of the event raised before the mail servers of an email address are probed.
 A handler sets Skip (with a Result) to decide the step instead of the validator.
*/
public class MailServerValidatingEventArgs extends EventArgs
{
    private final String address;

    private final MailAddress mailAddress;

    private final String[] mailServers;

    private boolean skip;

    private ValidationResult result;

    MailServerValidatingEventArgs(String address, MailAddress mailAddress, String[] mailServers)
    {
        this.address = address;
        this.mailAddress = mailAddress;
        this.mailServers = mailServers;
    }

    /**
     Gets the address being validated.
    */
    public final String getAddress()
    {
        return address;
    }

    /**
     Gets the parsed address being validated.
    */
    public final MailAddress getMailAddress()
    {
        return mailAddress;
    }

    /**
     Gets the mail servers of the domain to be probed.
    */
    public final String[] getMailServers()
    {
        return mailServers;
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
