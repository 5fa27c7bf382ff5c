package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 The runs of a piece of text that a {@link ContentProcessor} read, in their order.
*/
class SourceParameters
{
    private final List<ParameterEntry> entries = new List<ParameterEntry>();
    private int count;

    final void clear()
    {
        count = 0;
    }

    final int size()
    {
        return count;
    }

    /**
     Adds a run and gives it to the caller to fill in.
    */
    final ParameterEntry add()
    {
        if (count == entries.size())
            entries.addItem(new ParameterEntry());
        return entries.get_Item(count++);
    }

    final Enumerator getEnumerator()
    {
        return new Enumerator(this);
    }

    /**
     Walks the runs: moveNext, then getCurrent.
    */
    static final class Enumerator
    {
        private final SourceParameters owner;
        private int index = -1;

        Enumerator(SourceParameters owner)
        {
            this.owner = owner;
        }

        final boolean moveNext()
        {
            if (index < owner.count)
                index++;
            return index < owner.count;
        }

        final Run getCurrent()
        {
            return new Run(owner.entries.get_Item(index));
        }
    }

    /**
     The run an enumerator is on.
    */
    static final class Run
    {
        private final ParameterEntry entry;

        Run(ParameterEntry entry)
        {
            this.entry = entry;
        }

        final ParameterEntry getEntry()
        {
            return entry;
        }
    }
}
