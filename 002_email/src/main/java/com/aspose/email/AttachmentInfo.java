package com.aspose.email;

class AttachmentInfo {
}
