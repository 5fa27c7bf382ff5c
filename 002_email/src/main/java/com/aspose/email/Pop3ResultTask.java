/*
 * Base for Pop3 tasks that expose one response. initializeResult keeps the first entry of
 * getResponses, or a new empty ResponseBody when there is none.
 */
package com.aspose.email;

class Pop3ResultTask extends ConnectionTask
{
	/**
	 * Volatile, so a value stored by initializeResult on one thread is visible to getResult on
	 * another.
	 */
	protected volatile ResponseBody result;
	
	public Pop3ResultTask(String name, ImapSession session)
	{
		super(name, true, session);
	}
	
	public Pop3ResultTask(String name, ImapSession session, String command)
	{
		super(name, true, session, command);
	}
	
	public final ResponseBody getResult() {
		return result;
	}
	
	@Override
	public void initializeResult()
	{
		result = getResponses() != null && getResponses().length > 0 ? getResponses()[0] : new ResponseBody(); 
	}
};
