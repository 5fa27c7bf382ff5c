package com.aspose.email;

public interface IMessageObjectPropertyContainer {
}
