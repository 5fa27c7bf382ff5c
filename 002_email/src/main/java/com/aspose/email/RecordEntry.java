package com.aspose.email;

/**
 One item of a {@link RecordStruct}, which holds its items with a kind and a size and compares and hashes
 them by identity; no file reads an item's content, so the item holds none.
*/
class RecordEntry
{
}
