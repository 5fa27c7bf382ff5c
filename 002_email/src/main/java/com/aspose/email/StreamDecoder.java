/*
 * Builds a decoding pipeline with three stages. A StreamInput reads the output stream with the
 * current codec. A ContentProcessor, using the 512 block size and the trim and error flags,
 * processes what it reads, and an RtfWriter receives the result. The codec comes from setCodec or
 * from an event of type 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class StreamDecoder extends BufferedTransform
{
	private final boolean useDefaultFlag = true;
	private TextEncoding codec;
	private final int blockSize = 512;
	private boolean ready = true;
	private boolean ignoreErrors;
	private boolean trimOutput;

	private TransformTask buildProcessor(ProcessorSettings settings, FormatOutput sink)
	{
		// Building the pipeline also switches autoFlush on as a side effect.
		this.autoFlush = true;
		return new ContentWriter2(new ContentProcessor(settings, this.trimOutput, this.ignoreErrors, this.blockSize), sink);
	}

	@Override
	TransformTask createTransformer(Stream output, TransformOptions options)
	{
		StreamInput proc = new StreamInput(output, false, this.codec, true, 4096, 0, super.getBufferSize(), this, options);
		return this.buildProcessor(proc, new RtfWriter(null, options, false, this, null, null, null));
	}

	@Override
	void handleEvent(int eventType, Object e)
	{
		if (eventType == 0)
		{
			this.codec = (TextEncoding)e;
		}
		super.handleEvent(eventType, e);
	}

	final void setCodec(TextEncoding value)
	{
		this.codec = value;
	}
}
