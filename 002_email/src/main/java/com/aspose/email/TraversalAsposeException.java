package com.aspose.email;

/**
 * Represents aspose mail exception that occur during folders traversal operation.
 **/
public class TraversalAsposeException extends AsposeException
{
	/**
	 * Constructor.
	 * @param message The error message for aspose mail exception.
	 * @param kind Kind of failure
	 **/
	TraversalAsposeException(String message, TraversalFailureKind kind)
	{
		super(message);
		setKind(kind);
	}
	
	/**
	 * Constructor.
	 * @param message The error message for aspose mail exception.
	 * @param kind Kind of failure
	 * @param innerException Inner exception.
	 **/
	TraversalAsposeException(String message, TraversalFailureKind kind, Throwable innerException)
	{
		super(message, innerException);
		setKind(kind);
	}
	
	/**
	 * Constructor.
	 * @param message The error message for aspose mail exception.
	 * @param failureItem Failed item.
	 * @param failureType Failure type.
	 * @param innerException Inner exception.
	 **/
	TraversalAsposeException(String message, int failureItem, int failureType, Throwable innerException)
	{
		super(message, innerException);
		setKind(new TraversalFailureKind(failureItem, failureType));
	}
	
	/**
	 * Constructor.
	 * @param message The error message for aspose mail exception.
	 * @param failureItem Failed item.
	 * @param failureType Failure type.
	 **/
	TraversalAsposeException(String message, int failureItem, int failureType)
	{
		super(message);
		setKind(new TraversalFailureKind(failureItem, failureType));
	}
	
	private TraversalFailureKind kind;
	
	/**
	 * Kind of failure that caused recoverable exception
	 **/
	public final TraversalFailureKind getKind()
	{
		return kind;
	}
	
	public final void setKind(TraversalFailureKind value)
	{
		kind = value;
	}
}
