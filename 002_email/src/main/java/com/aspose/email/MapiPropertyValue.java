package com.aspose.email;

class MapiPropertyValue {
}
