package com.aspose.email.system;

/**
 * The base of the library's delegate types (handlers and callbacks).
 */
public abstract class MulticastDelegate extends Delegate {
}
