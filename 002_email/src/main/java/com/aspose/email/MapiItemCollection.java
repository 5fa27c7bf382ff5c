package com.aspose.email;

class MapiItemCollection {
}
