package com.aspose.email;

class MapiNode {
}
