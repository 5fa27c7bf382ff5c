/*
 * Drives a ContentSource step by step and sends its output to a FormatOutput through the base
 * writer's sink. Each call to updateState does one unit of work. It either drains pending output
 * when the output is ready, or reads the next source state and reacts to it. Parameter states
 * adjust writer settings, an encoding state switches the output encoding, and an end state
 * completes the writer. isComplete both advances and reports, so callers can simply poll it until
 * it returns true.
 */
package com.aspose.email;

class ContentWriter2 extends ContentWriterBase
{
    protected boolean finished;
    private final FormatOutput output;
    protected ContentSource source;

	/**
	 * The output is attached to the base sink before reset and the settings calls, so every later
	 * write from the base class goes to this output.
	 */
	public ContentWriter2(ContentSource source, FormatOutput output)
	{
		this.source = source;
		this.output = output;
        this.output.attach(super.getSink(), 0, null);

        super.reset();
        super.setOption((byte)6, false);
        super.getSettings().setValue((byte)9, 21, new MeasureValue((short)2, 10));
	}

	/**
	 * Calling this advances the writer by one step. The result is true only once the end state has
	 * been handled and no output is still pending.
	 */
	@Override
	public boolean isComplete()
	{
        updateState();
		return this.finished && !super.hasPendingOutput();
	}
	
	/**
	 * Clears the pending flag only when the output accepts the flush. Otherwise the flag stays set
	 * and the next updateState tries again.
	 */
	private boolean tryFlushOutput()
	{
		if (this.output.tryFlush())
		{
			super.setPendingOutput(false);
            return true;
		}
        return false;
	}

	/**
	 * Walks every parameter of the current source context. Only entries whose low 32 bits equal
	 * 16777216 are applied; others are skipped. The entry value selects the setting: 0 or
	 * 805306368 set bounds, 134217728 or 536870912 set the level, 268435456 sets mode 1, 402653184
	 * sets the limit and 671088640 sets the offset. Unknown values are ignored.
	 */
	private void processParameters(SourceState state)
    {
        SourceParameters.Enumerator cursor = state.getContext().getParameters().getEnumerator();
        while (cursor.moveNext())
        {
            ParameterEntry info = cursor.getCurrent().getEntry();

            // only entries of this kind carry writer settings
            if ((info.getLong() & 0xffffffffL) != 16777216L)
            {
                continue;
            }


            switch ((int) info.getValue())
            {
                case 0:
                case 805306368:
                    super.setBounds(info.getFirst(), info.getSecond(), info.getThird());
                    break;
                case 134217728:
                case 536870912:
                    super.setLevel(info.getInt());
                    break;
                case 268435456:
                    super.setMode(1);
                    break;
                case 402653184:
                    super.setLimit(info.getInt());
                    break;
                case 671088640:
                    super.setOffset(info.getInt());
                    break;
            }
        }
    }

	/**
	 * State 2 applies parameters, state 1 finishes the writer and state 3 changes the encoding.
	 * For state 1, pending content is flushed before complete() and finished is set, so later
	 * updateState calls stop reading the source.
	 */
	private void handleState(int state)
    {
        switch (state)
        {
            case 2:

                processParameters(this.source.getState());
                break;
            case 1:

                super.flushPending();
                super.complete();
                this.finished = true;
                break;
            case 3:

                // The encoding is changed only when the output allows it. The code page of the
                // current source state is mapped through EncodingTable.
                if (this.output.canSetEncoding())
                {
                    int page = this.source.getState().getCodePage();
                    output.setEncoding(EncodingTable.getEncoding(page));
                }
                break;
        }
    }
	
	/**
	 * Pending output always takes priority: while it exists, no new source data is read. A source
	 * read returning 0 means there is nothing to handle this step.
	 */
	@Override
	public void updateState()
	{
		if (super.hasPendingOutput())
		{
            if (outputReady())
			    tryFlushOutput();
		}
		else if (!this.finished)
		{
			int state = this.source.read();	
			if (state != 0)
			    handleState(state);
		}
	}

	private boolean outputReady()
	{
		return output.isReady();
	}
}
