package com.aspose.email;

class PropertyMask {
}
