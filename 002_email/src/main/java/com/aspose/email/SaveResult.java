package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Result of saving an item of a storage: whether it was saved whole, saved with errors or not saved,
 * and the results of its attachments.
 */
public class SaveResult
{
	/**
	 * 0: saved; 1: saved, but some properties could not be read; 2: not saved.
	 */
	private int status;
	private IGenericList<TraversalAsposeException> errors;
	private final List<SaveResult> attachments = new List<SaveResult>();

	SaveResult()
	{
	}

	/**
	 * Gets the status of the save operation: 0 if the item was saved, 1 if it was saved with errors,
	 * 2 if it could not be saved.
	 */
	public final int getStatus()
	{
		return status;
	}

	final void setStatus(int value)
	{
		status = value;
	}

	/**
	 * Gets the errors met while the item was read, or null if there were none.
	 */
	public final java.util.List<TraversalAsposeException> getErrors()
	{
		return errors == null ? null : List.toJava(new List<TraversalAsposeException>(errors));
	}

	final void setErrors(IGenericList<TraversalAsposeException> value)
	{
		errors = value;
	}

	/**
	 * Gets the results of saving the attachments of the item.
	 */
	public final java.util.List<SaveResult> getAttachments()
	{
		return attachments;
	}
}
