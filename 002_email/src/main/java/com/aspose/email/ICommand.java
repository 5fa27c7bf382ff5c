package com.aspose.email;

/**
 * A command: whether it can be executed now, and its execution.
 */
public abstract class ICommand
{
    /**
     * Determines whether this command can be executed on current conditions or not.
     */
    public abstract boolean canExecute();

    /**
     * Executes this command.
     * @return This command.
     */
    public abstract ICommand execute();
}
