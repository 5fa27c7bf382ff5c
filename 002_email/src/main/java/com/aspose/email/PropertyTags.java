package com.aspose.email;

class PropertyTags {
}
