package com.aspose.email;

/**
 * The reading view of a node of the formatted document tree (see {@link RunEntryRef}) that the output writers walk:
 * its relatives and its formatting properties. Properties 1 to 16 are flags held in the node's flag set; the others
 * are the node's own records.
 */
class TnefReader extends RunEntryRef
{
	public TnefReader()
	{
	}

	TnefReader(PieceTable store, int index)
	{
		super(store, index);
	}

	private TnefReader at(RunEntryRef node)
	{
		return new TnefReader(node.store, node.index);
	}

	final TnefReader parent()
	{
		return at(getParent());
	}

	final TnefReader firstChild()
	{
		return at(getFirstChild());
	}

	final TnefReader lastChild()
	{
		return at(getLastChild());
	}

	final TnefReader nextSibling()
	{
		return at(getNextSibling());
	}

	final TnefReader previousSibling()
	{
		return at(getPreviousSibling());
	}

	/** True for a node that holds a run of text: a node without children over a non-empty text range. */
	final boolean isTextRun()
	{
		return isLeaf() && getEnd() > getStart();
	}

	/** The flags that are set and then the records of the node. */
	final ForwardRecordEnumerator getProperties()
	{
		return new ForwardRecordEnumerator(this);
	}

	/** The value of the property with the id, or the empty value when the node does not hold it. */
	final MeasureValue getProperty(int id)
	{
		if (id >= 1 && id <= 16)
		{
			return getFlags().getState(id);
		}
		IntPairValue[] records = getOwnProperties();
		if (records != null)
		{
			for (IntPairValue record : records)
			{
				if (record.getCode() == id)
				{
					return record.getInner();
				}
			}
		}
		return MeasureValue.DEFAULT;
	}

	@Override
	public TnefReader copy()
	{
		return new TnefReader(store, index);
	}
}
