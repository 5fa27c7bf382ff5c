package com.aspose.email;

class MapiStorageBuilder {
}
