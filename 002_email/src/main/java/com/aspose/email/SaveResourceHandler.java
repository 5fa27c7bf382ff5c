package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents an abstract class.
 * 
 */
@Deprecated
public abstract class SaveResourceHandler extends MulticastDelegate 
{
    /**
     * Represents the method that will handle save resources event.
     * 
     * @param attachment Attachment to be saved.
     * @param pathToResource File path where this attachment must be saved

     */
    public abstract void invoke(AttachmentBase attachment, String[]  pathToResource);
    
	public final IAsyncResult beginInvoke(final AttachmentBase attachment, final String[]  pathToResource, AsyncCallback callback, Object state) {
		return com.aspose.email.internal.threading.AsyncExecutor.execute(new com.aspose.email.internal.threading.AsyncInvocation(this, callback, state) {
			@Override
			public void run() {
                SaveResourceHandler.this.invoke(attachment, pathToResource);
                SaveResourceHandler.this.pushOutRefParams(new Object[]{pathToResource});
			}
		});
    }
    
    
    public final void endInvoke(String[] pathToResource, IAsyncResult result) {
		com.aspose.email.internal.threading.AsyncExecutor.complete(this, result);
		pathToResource[0] = ((String[]) peekOutRefParam(0))[0];
    }
}
