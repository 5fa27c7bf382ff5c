/*
 * Declares no members; serves only as the supertype that MapiMessageWriter extends.
 */
package com.aspose.email;

abstract class MapiWriterBase
{
}
