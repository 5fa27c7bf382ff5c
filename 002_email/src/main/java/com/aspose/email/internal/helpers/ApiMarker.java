package com.aspose.email.internal.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as part of the library's public API.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker
{
}
