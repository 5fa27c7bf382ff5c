package com.aspose.email.internal.types;

/**
 * Makes new instances of a registered class type (see {@link TypeConverter#registerFactory}).
 */
public abstract class ObjectFactory extends StructFactory
{
}
