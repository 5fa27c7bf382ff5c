package com.aspose.email;

/**
 * Specifies particular stage when exception occurs during traversal
 **/
public class TraversalFailureKind
{
	TraversalFailureKind(int item, int type, int sender)
	{
		this(item, type);
		this.sender = sender;
	}

	TraversalFailureKind(int item, int type)
	{
		this.item = item;
		this.type = type;
	}

	private final int item;
	private final int type;
	private int sender;

	/**
	 * Kind of the process that were failed
	 **/
	public final int getItem()
	{
		return item;
	}

	/**
	 * Kind of the failed item in this process
	 **/
	public final int getType()
	{
		return type;
	}
}
