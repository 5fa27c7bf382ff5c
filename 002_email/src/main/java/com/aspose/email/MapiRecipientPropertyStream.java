package com.aspose.email;

class MapiRecipientPropertyStream extends MapiPropertyStream {
}
