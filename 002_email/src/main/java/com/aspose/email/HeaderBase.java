package com.aspose.email;

/**
 * Common part of the block headers: the type and the flags byte of a header.
 */
abstract class HeaderBase
{
	byte headerType;
	byte headerFlags;
}
