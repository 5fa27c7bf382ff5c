/*
 * Delta state that exposes its inherited position to readers.
 */
package com.aspose.email;

class SearchState extends DeltaState
{
	public final int getPosition()
	{
		return this.position;
	}
}
