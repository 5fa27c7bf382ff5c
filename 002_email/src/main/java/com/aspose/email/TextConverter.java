/*
 * Builds a text transform pipeline for a stream. createTransformer needs a primary sink encoding
 * and throws InvalidOperationException when none is set. A StreamInput reads the stream with it,
 * and a ContentTextSink receives output using the primary or secondary sink as preferPrimary
 * picks. createPipeline chains a TokenReader, a BufferedTokenReader only when useBuffering is set,
 * and a TextSink2 into a TextTask. handleEvent sets the primary sink for kind 0 and the secondary
 * for kind 1; setSink also sets the primary.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class TextConverter extends BufferedTransform {

    public TextConverter() {
    }

    private final boolean strictMode = true;

    private boolean autoFlush3 = true;

    private boolean preferPrimary = true;

    private final boolean leaveOpen = true;

    private final int bufferLimit = 512;

    private boolean enabled = true;

    private final int windowSize = 4096;

    private final int blockSize = 64;

    private final int inputBuffer = 4096;

    private final int outputBuffer = 4096;

    private StringIntPredicateDelegate settings;

    private TextEncoding sink;

    private TextEncoding secondarySink;

    private boolean useBuffering;

    private boolean allowPartial;

    private boolean compact;

    private Stream baseStream;

    private boolean trimmed;
    private boolean finished;


    private TransformTask createPipeline(ProcessorSettings src, TextSink3 dst) {
        autoFlush = true;
        // autoFlush3, changed by setAutoFlush, controls this reader's flushing flag.
        TokenReader compressor = new TokenReader(src, autoFlush3, false, bufferLimit, blockSize);

        CipherBase textInput = compressor;

        if (useBuffering) {
            BufferedTokenReader decompressor = new BufferedTokenReader(compressor, false, outputBuffer);
            textInput = decompressor;
        }

        TextSink2 textOutput = new TextSink2(dst, trimmed, trimmed, 72, 78, settings, leaveOpen, finished, allowPartial, baseStream);

        return new TextTask(textInput, textOutput, null, false, false, compact);
    }


    @Override
    TransformTask createTransformer(Stream stream, TransformOptions options) {
        // Without a primary sink the input cannot be read, so the build stops before any reader or
        // writer is made.
        if (sink == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        StreamInput compressorInput = new StreamInput(stream, false, sink, strictMode, windowSize, inputBuffer, super.getBufferSize(), this, options);
        // With preferPrimary left true, output uses the same encoding as the input; otherwise it
        // uses the secondary sink, which may still be null.
        ContentTextSink compressorOutput = new ContentTextSink(options, true, preferPrimary ? sink : secondarySink, preferPrimary, this);

        return createPipeline(compressorInput, compressorOutput);
    }

    /**
     * Handles the settings change.
     */
    @Override
    void handleEvent(int dataKind, Object settings) {
        // Kinds other than 0 and 1 change no field here and are only forwarded to the base class.
        switch (dataKind) {
            case 0:
                sink = (TextEncoding) settings;
                break;
            case 1:
                secondarySink = (TextEncoding) settings;
                break;
            default:
                break;
        }
        super.handleEvent(dataKind, settings);
    }

    /**
     * Sets auto flush.
     */
    final void setAutoFlush(boolean value) {
        autoFlush3 = value;
    }

    /**
     * Set buffer.
     */
    final void setSink(TextEncoding value) {
        sink = value;
    }
}
