package com.aspose.email;

/**
 * An e-mail address that a message can take as its sender ({@link IMessage#setFrom(IMailAddress)});
 * {@link MailAddress} is the implementation the message accepts.
 */
public interface IMailAddress
{
}
