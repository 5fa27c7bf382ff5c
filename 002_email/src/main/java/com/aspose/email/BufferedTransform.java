/*
 * Base for stream transforms that pull data from a source through a TransformStream and push it to
 * a destination. Subclasses provide the transformer and may react to progress notifications. The
 * buffer sizes default to 4 KB and a 64 KB maximum.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class BufferedTransform implements Notifier {
    int bufferSize = 4 * 1024;
    boolean autoFlush;
    int maxBufferSize = 64 * 1024;

    /**
     * The destination is checked before anything is read. The copy runs through a TransformStream
     * that wraps the source with this object, and the destination is flushed afterwards so
     * buffered output reaches it.
     */
    public final void transform(Stream sourceStream, Stream destinationStream) {
        if (destinationStream == null)
            throw new ArgumentNullException("destinationStream");

        TransformStream transform = new TransformStream(sourceStream, this);

        StreamCopyHelper.copy(transform, destinationStream);
        destinationStream.flush();
    }

    abstract TransformTask createTransformer(Stream destinationStream, TransformOptions state);

    /**
     * Forwards every notification to handleEvent, which subclasses override. The default
     * handleEvent ignores notifications.
     */
    @Override
    public final void notify(int notifyLevel, Object state) {
        handleEvent(notifyLevel, state);
    }

    void handleEvent(int notifyLevel, Object state) {
        // do nothing by default
    }

    final int getBufferSize() {
        return bufferSize;
    }

    final int getMaxBufferSize() {
        return maxBufferSize;
    }
}
