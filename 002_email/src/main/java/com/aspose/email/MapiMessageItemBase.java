package com.aspose.email;

public abstract class MapiMessageItemBase extends MapiPropertyContainer {
}
