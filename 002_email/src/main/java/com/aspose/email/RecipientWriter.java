package com.aspose.email;

class RecipientWriter {
}
