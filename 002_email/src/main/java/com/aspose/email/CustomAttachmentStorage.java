package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 The streams of a custom attachment storage (attach method 6) of a message file, by stream name.
*/
final class CustomAttachmentStorage {
    private final Dictionary<String, byte[]> dataSet = new Dictionary<String, byte[]>();

    /**
     Gets the stream data by stream name.
    */
    final Dictionary<String, byte[]> getDataSet() {
        return dataSet;
    }
}
