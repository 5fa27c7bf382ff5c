package com.aspose.email;

import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.internal.types.TypeConverter;

/** 
 Callback that decides whether a message is accepted.
 
*/
public abstract class MessageAcceptanceCallback extends com.aspose.email.system.MulticastDelegate
{
	/** 
	 Decides whether the given message is accepted.
	 
	 @param mapiMessage The {@link MapiMessage} instance that will be accepted
	 @return Determines whether the message should be accepted
	*/
	public abstract boolean invoke(MapiMessage mapiMessage);
        
        
    public final com.aspose.email.system.IAsyncResult beginInvoke(final MapiMessage mapiMessage, com.aspose.email.system.AsyncCallback callback, Object state)
	{
		return AsyncExecutor.begin(new AsyncInvocation(this, callback, state) {
			@Override
			public void execute() {
				MessageAcceptanceCallback.this.pushResult(MessageAcceptanceCallback.this.invoke(mapiMessage));
			}
		});
	}


	public final boolean endInvoke(com.aspose.email.system.IAsyncResult result)
	{
		AsyncExecutor.end(this, result);
		return TypeConverter.cast(peekResult(), boolean.class).booleanValue();
	}
}
