package com.aspose.email;

class MapiMessageParseException extends RuntimeException {
}
