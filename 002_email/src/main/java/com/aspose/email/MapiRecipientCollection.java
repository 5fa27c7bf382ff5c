package com.aspose.email;

public class MapiRecipientCollection {
}
