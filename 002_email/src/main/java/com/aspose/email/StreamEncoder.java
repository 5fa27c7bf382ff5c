/*
 * Builds an encoding pipeline that reads the output stream with the input codec and runs it
 * through a ContentProcessor. The result is written through an HtmlTextWriter and a
 * ContentTransform into a ContentTextSink. The input codec must be set, by setInputCodec or by an
 * event of type 0, before createTransformer is called, or an InvalidOperationException is thrown.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class StreamEncoder extends BufferedTransform
{
	private final boolean asyncEnabled = true;
	private boolean secureMode;
	private final StageStateHandler handler = null;
	private TextEncoding inputCodec;
	private TextEncoding outputCodec;
	/**
	 * Stays true until setOutputCodec receives a non-null value; while it is true, the sink is
	 * given the input codec.
	 */
	private boolean useDefaultCodec = true;
	private boolean flushOnWrite;
	private final int blockSize = 512;
	private boolean ignoreErrors;
	private boolean trimOutput;

	private TransformTask buildProcessor(ProcessorSettings settings, TextSink3 sink)
	{
		this.autoFlush = true;
		ContentProcessor proc = new ContentProcessor(settings, this.trimOutput, this.ignoreErrors, this.blockSize);
		HtmlTextWriter writer = new HtmlTextWriter(sink, this.secureMode, false);
		ContentTransform trans = new ContentTransform(writer, this.flushOnWrite, this.handler);
		return new ContentWriter2(proc, trans);
	}

	@Override
	TransformTask createTransformer(Stream output, TransformOptions options)
	{
		if (this.inputCodec == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		StreamInput input = new StreamInput(output, false, this.inputCodec, true, 4096, 0, super.getBufferSize(), this, options);

		// the input codec is reused for output unless an output codec was set
		TextSink3 sink = new ContentTextSink(options, true, this.useDefaultCodec ? this.inputCodec : this.outputCodec, this.useDefaultCodec, this);
		return this.buildProcessor(input, sink);
	}

	@Override
	void handleEvent(int eventType, Object e)
	{
		switch (eventType)
		{
		case 0: this.inputCodec = (TextEncoding)e;
			break;
		// Unlike setOutputCodec, this leaves useDefaultCodec unchanged, so the value takes effect
		// only after setOutputCodec has cleared that flag.
		case 1: this.outputCodec = (TextEncoding)e;
			break;
		default:
			break;
		}
		super.handleEvent(eventType, e);
	}

	final void setInputCodec(TextEncoding value)
	{
		this.inputCodec = value;
	}

	final TextEncoding getOutputCodec()
	{
		return this.outputCodec;
	}

	final void setOutputCodec(TextEncoding value)
	{
		this.outputCodec = value;
		// Passing null restores the default of reusing the input codec.
		this.useDefaultCodec = value == null;
	}
}
