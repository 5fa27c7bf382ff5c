package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 The data of the event raised before the domain of an email address is validated (its MX records).
 A handler sets Skip (with a Result) to decide the step instead of the validator.
*/
public class DomainValidatingEventArgs extends EventArgs
{
    private final String address;

    private final MailAddress mailAddress;

    private String[] mailExchangeServers;

    private boolean skip;

    private ValidationResult result;

    DomainValidatingEventArgs(String address, MailAddress mailAddress)
    {
        this.address = address;
        this.mailAddress = mailAddress;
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
     Gets the mail exchange servers of the domain taken when the step is skipped.
    */
    public final String[] getMailExchangeServers()
    {
        return mailExchangeServers;
    }

    /**
     Sets the mail exchange servers of the domain taken when the step is skipped.
    */
    public final void setMailExchangeServers(String[] value)
    {
        mailExchangeServers = value;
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
