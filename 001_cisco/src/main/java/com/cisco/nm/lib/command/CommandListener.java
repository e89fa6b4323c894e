package com.cisco.nm.lib.command;

/**
 * Gets every command passed to CommandDispatcher.dispatch. A one-command group arrives already
 * unwrapped.
 */
public interface CommandListener {

    /**
     * <code>Command</code> check and handles the command correctly
     * @param command the dispatched command
     */
    public void commandDispatched(Command command);
    
}
