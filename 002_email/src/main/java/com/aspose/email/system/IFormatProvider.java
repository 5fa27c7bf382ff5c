package com.aspose.email.system;

/**
 * Supplies the object that controls formatting of a given type (a culture's number or date format).
 */
public interface IFormatProvider {
	Object getFormat(Class<?> formatType);
}
