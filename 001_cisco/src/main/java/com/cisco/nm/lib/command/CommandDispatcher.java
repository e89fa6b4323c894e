package com.cisco.nm.lib.command;

import java.util.ArrayList;

/**
 * Class is responsible for sending commands to 
 * any registered <code>CommandListeners</code> 
 */

public class CommandDispatcher {
    /**
     * Stays null while no listener is registered, and goes back to null when the last one is
     * removed.
     */
    private ArrayList listeners;

    /** Adds a CommandListener */
    public void addCommandListener(final CommandListener l) {
	if (l != null) {
	    if (listeners == null) {
		listeners = new ArrayList(5);
	    }
	    listeners.add(l);
	}
    }
    
    /** Removes a listener. */
    public void removeCommandListener(final CommandListener l) {
	if (listeners != null && listeners.size() > 0) {
	    listeners.remove(l);
	    if (listeners.size() <= 0) {
		listeners = null;	
	    }
	}
    }
    
    public CommandListener getCommandListener(int index) {
	if (listeners == null) {
	    // With no listeners, every index is out of range, just as for an empty list.
	    throw new IndexOutOfBoundsException(Integer.toString(index));
	}
	return (CommandListener)listeners.get(index);
    }
    
    public int getCommandListenerCount() {
	return (listeners == null ? 0 : listeners.size());
    }
    
    public void dispatch(Command command) {
	if (command != null && listeners != null) {	    
	    /*
	       Place listener in backup array.
	    */
	    ArrayList backup;
	    synchronized(listeners) {
		backup = new ArrayList(listeners);
	    }
	    
	    /*
	       A group holding a single command is dispatched as that command.
	    */
	    if (command instanceof GroupCommand) {
		GroupCommand gc = (GroupCommand)command;
		// A group holding exactly one command reaches listeners as that single command.
		if (gc.getCommandCount() == 1) {
		    command = gc.getCommand(0);
		}
	    }
	    
	    
	    /*
	       Send command to listeners in reverse order.
	    */
	    for (int i = backup.size() - 1; i >= 0; i--) {
		CommandListener listener = (CommandListener)backup.get(i);
                listener.commandDispatched(command);
	    }
	}
    }
}
