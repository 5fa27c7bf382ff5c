package com.aspose.email;

public final class MapiMessage extends MapiMessageItemBase {
}
