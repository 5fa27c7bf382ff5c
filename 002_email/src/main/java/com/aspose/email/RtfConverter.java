/*
 * Builds a transform pipeline for a stream. A StreamInput reads it using the current sink
 * encoding, a TokenReader and a BufferedTokenReader pass the tokens on, and a FormatTask writes
 * them to an RtfWriter. The sink is set by setSink or by handleEvent with kind 0. It is read each
 * time createTransformer runs, so a change affects only pipelines built after it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class RtfConverter extends BufferedTransform {

    private final boolean autoFlush2 = true;

    private final boolean leaveOpen = true;

    private StringIntPredicateDelegate settings;

    private TextEncoding sink;

    Stream stream;

    private final int bufferSize2 = 4096;

    private final int decompressionWindowSize = 64;

    private final int windowSize = 512;

    private final int pageSize = 4096;

    private final int maxBlockSize = 4096;

    private TransformTask createOutputPipeline(ProcessorSettings source, FormatOutput output) {
        // Sets the inherited autoFlush flag on every pipeline build.
        autoFlush = true;

        TokenReader compressorOutput = new TokenReader(source, true, false, windowSize, decompressionWindowSize);
        BufferedTokenReader decompressor = new BufferedTokenReader(compressorOutput, false, pageSize);

        return new FormatTask(decompressor, output, false);
    }

    @Override
    TransformTask createTransformer(Stream stream, TransformOptions compressionOptions) {
        StreamInput compressorInput = new StreamInput(stream, false, sink, true, maxBlockSize, bufferSize2, super.getBufferSize(), this, compressionOptions);
        RtfWriter compressorOutput = new RtfWriter(null, compressionOptions, true, this, null, settings, this.stream);
        
        return createOutputPipeline(compressorInput, compressorOutput);
    }

    /**
     * Handles the settings change.
     */
    @Override
    void handleEvent(int dataKind, Object settings) {
        // Only kind 0 updates the sink; every kind, this one included, is still passed to the base
        // class.
        if (dataKind == 0) {
            sink = (TextEncoding) settings;
        }
        
        super.handleEvent(dataKind, settings);
    }

    /**
     * Set buffer.
     */
    final void setSink(TextEncoding value) {
        sink = value;
    }
}
