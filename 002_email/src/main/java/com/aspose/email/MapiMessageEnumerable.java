package com.aspose.email;

class MapiMessageEnumerable {
}
