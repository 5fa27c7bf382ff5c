// STAND-IN: the real base of the HTML parsers (tokens for tags, attributes, text and character references, with restart points for the converters) would outgrow all its callers; this one is a source of text runs, like the plain text parser, so that TextConverter and RtfConverter run.
package com.aspose.email;

/**
 The HTML parser at the start of a conversion chain: gives the text of its input as runs.
*/
abstract class CipherBase extends ContentSource
{
}
