package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * An object that represents a command that can be executed.
 */
abstract class ExecutableCommand extends ICommand implements IDisposable {
	private boolean enabled = true;
	private final Object syncLock = new Object();

	
	EventHandler changeHandler;
	
	//#region Events
	private final Event<EventHandler> changeEventWrapper = new Event<EventHandler>() {
		public void invoke(Object sender, EventArgs e) {
			synchronized(syncLock)
			{
				if (changeHandler != null)
				{
					changeHandler.invoke(sender, e);
				}
			}
		}
		public void invoke(Object sender, EventArgs e, Class eventArgType) {
			invoke(sender, e);
		}
	};
	
	/// <summary>
	/// Notifies the change handler that the value of <see cref="CanExecute"/> changed.
	/// </summary>
	protected final void raiseCanExecuteChanged()
	{
		if (changeHandler != null)
		{
			changeHandler.invoke(this, new EventArgs());
		}
	}
	

	public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>() {

		@Override
		public void invoke(Object sender, EventArgs e) {
			changeEventWrapper.invoke(sender, e);

		}

		@Override
		public void invoke(Object sender, EventArgs e, Class eventArgType) {
			invoke(sender, e);
		}
		
	};
	
	
	//#region ICommand
	EventHandler pendingHandler; 
	/// <summary>
	/// Determines whether this command can be executed on current conditions or not.
	/// </summary>
	@Override
	public boolean canExecute()
	{
		return this.enabled;
	}
	
	/// <summary>
	/// Sets the value indicating whether this command is enabled.
	/// </summary>
	protected final void setEnabled(boolean value)
	{
		if (this.enabled == value)
			return;
		
		synchronized(syncLock)
		{
			this.enabled = value;
			this.raiseCanExecuteChanged();
		}
	}
	
	/// <summary>
	/// Executes this command.
	/// </summary>
	@Override
	public final ICommand execute()
	{
		if (!this.canExecute())
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		
		try
		{
			this.setEnabled(false);
			this.run();	
		}
		finally
		{
			this.setEnabled(true);
		}
		return this;
	}
	//#endregion ICommand
	
	/// <summary>
	/// Executes the core of this command. 
	/// </summary>
	protected abstract void run();
	
	@Override
	public void dispose()
	{
	} 
}
