package com.aspose.email;

public final class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer {
}
