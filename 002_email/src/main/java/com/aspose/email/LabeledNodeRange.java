package com.aspose.email;

/**
 * Contains a node and its label.
 * <p><b>NOTE</b>: Internal class: is it is not supported for usage!</p>
 */
class LabeledNodeRange extends SizedValueBase
{
	private final SizedValueBase node;
	private final String label;

	/**
	 * Initializes a new instance of {@link LabeledNodeRange} class with position, length,
	 * node and label specified.
	 * 
	 * @param offset Start offset.
	 * @param count Length.
	 * @param nodeValue Node.
	 * @param labelValue Label.
	 */
	public LabeledNodeRange(int offset, int count, SizedValueBase nodeValue,String labelValue)
	{
		super(offset, count);
		this.node = nodeValue;
		this.label = labelValue;
	}

	/**
	 * @return Node.
	 */
	public final SizedValueBase getNode()
	{
		return this.node;
	}

	/**
	 * @return Label.
	 */
	public final String getLabel()
	{
		return this.label;
	}
}
