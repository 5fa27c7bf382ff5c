package com.aspose.email;

public final class MapiObjectProperty extends MapiProperty {
}
