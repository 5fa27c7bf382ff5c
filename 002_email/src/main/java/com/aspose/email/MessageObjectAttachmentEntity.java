package com.aspose.email;

public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer {
}
