package com.aspose.email;

class MapiAttachmentItem2 {
}
