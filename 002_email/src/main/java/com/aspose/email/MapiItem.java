package com.aspose.email;

class MapiItem {
}
