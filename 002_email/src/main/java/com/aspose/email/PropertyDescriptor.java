package com.aspose.email;

public abstract class PropertyDescriptor {
}
