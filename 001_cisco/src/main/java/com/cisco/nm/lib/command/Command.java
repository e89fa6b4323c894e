package com.cisco.nm.lib.command;

import com.cisco.nm.lib.DefaultExceptionListener;
import com.cisco.nm.lib.ExceptionListener;

/**
 * The <code>Command</code> class is the key element of undoable or reversible sequence. It is the main <code>Runnable</code> class.
 */
public abstract class Command implements Runnable {
    
    /** Represents the state of Command after it was created but operation not yet executed */
    public static final int CREATED = 0;
    /** Represents the state of Command after the operation has executed. */
    public static final int EXECUTED = 1;
    /** Represents the state of Command after the operation was undone. */
    public static final int UNDONE = 2;
    /** Represents the state of Command after the operation was redone. */
    public static final int REDONE = 3;
    /** Represents the state of Command after it has been finalized. */
    public static final int FINALIZED = 4;
    
    /** 
     * Stores the state of this <code>Command</code>, which is either 
     * <code>CREATED</code>, <code>EXECUTED</code>, <code>UNDONE</code>, <code>REDONE</code> or <code>FINALIZED</code>
     */
    
    private int state;
    /** Used to send <code>Exception</code>'s */
    private ExceptionListener listener;
    
    /**
     * Constuctor for <code>Command</code> set the <code>state</code> as <code>CREATED</code> and set the 
     * execption listener.
     */
    protected Command() {
	// The constructor always starts a command in CREATED, so the first call to run() executes it.
	setState(Command.CREATED);
	setExceptionListener(DefaultExceptionListener.INSTANCE);
    }
    
    /**
     * Run the operation.
     */
    public void run() {
	// Each call to run() toggles the command: the first executes it, then calls alternate between
	// undo and redo. EXECUTED and REDONE both lead to undo. FINALIZED matches no branch, so run()
	// then does nothing.
	if (isCreated()) {	
	    execute();
	} else if (isExecuted()) {
	    undo();
	} else if (isUndone()) {
	    redo();
	} else if (isRedone()) {
	    undo();
	}
    }
    
    /**
     * Executes the action as defined by the the onDo method, related state transitions and notification.
     * The protected template method represents the actual operation, which can be redone or undone.
     */
    public final void execute() {
	if (!isCreated() && !isUndone()) {
	    fireExceptionEvent(new RuntimeException("Illegal command state in execute: " + getState()));
	    return;
	}
	// A failure in onDo is passed to the listener instead of being thrown. The state changes only
	// after onDo returns normally, so a failed step keeps the previous state.
	try {
	    onDo();
	    setState(EXECUTED);
	} catch (Exception e) {
	    fireExceptionEvent(e);
	}
    }
    
    /**
     * Undoes the action as defined by the onUndo method, related state transitions and notification. 
     * The protected template method represents compensating transaction. <B>NOTE</B> that this method 
     * does not redo the event. You need to call redo to redo.
     */
    public final void undo() {
	if (!isExecuted() && !isRedone()) {
	    fireExceptionEvent(new RuntimeException("Illegal command state in undo: " + getState()));
	    return;
	}
	// As in execute, the state becomes UNDONE only if onUndo returns without an exception.
	try {
	    onUndo();
	    setState(UNDONE);
	} catch (Exception e) {
	    fireExceptionEvent(e);
	}
    }
    
    /**
     * Calls {@link #onRedo onRedo} if state is set to undone to redo, then sets the state to redone
     * 
     */
    public final void redo() {
	if (!isUndone()) {
	    fireExceptionEvent(new RuntimeException("Illegal command state in undo: " + getState()));
	}
	try {
	    // With the default onRedo, execute() accepts the UNDONE state and sets EXECUTED, and this
	    // line then moves the state on to REDONE.
	    onRedo();
	    setState(REDONE);
	} catch (Exception e) {
	    fireExceptionEvent(e);
	}
    }
    
    /**
     * Template method called for the actual execution.
     */
    protected abstract void onDo() throws Exception;
    
    /** 
     * Template method called for the actual undo execution.	
     */
    protected abstract void onUndo() throws Exception;
    
    /**
     * Template method called for the actual redo execution.
     * <P> Passes control back to <code>execute</code>.
     */
    protected void onRedo() throws Exception {
	// By default a redo runs onDo again, so onDo must give the same result when repeated after
	// onUndo.
	execute();
    }
    
    /**
     * Called once during the object's finalization method. Default implementation is no operation.
     */
    protected void doCleanup() {}
    
    /**
     * Template method to allow  cleanup of resources which maybe used by undo operation, 
     * but cannot be cleanedup yet. When a user confirms that the operations that have been undone can be removed, 
     * this methods can free up resources that were needed only for undo function.
     */
    protected void undoCleanup() {}
    
    // ...Query methods........................................
    
    /** 
     * Queries Command and determines whether the state is set to created
     * @return <code>true</code> if the state is set to be created
     */
    public boolean isCreated() {
	return getState() == CREATED;
    }
    
    /** 
     * Queries Command and determines whether the state is set to executed
     * @return <code>true</code> if the state is set to be executed
     */
    public boolean isExecuted() {
	return getState() == EXECUTED;
    }
    
    /** 
     * Queries Command and determines whether the state is set to undone
     * @return <code>true</code> if the state is set to be undone
     */
    public boolean isUndone() {
	return getState() == UNDONE;
    }
    
    /** 
     *Queries Command and determines whether the state is set to redone
     *@return <code>true</code> if the state is set to be redone
     */
    public boolean isRedone() {
	return getState() == REDONE;    
    }
    
    /**
     * Only finalize() ever sets FINALIZED.
     */
    public boolean isFinalized() {
	return getState() == FINALIZED; 
    }
    
    //...Implementatioon.........................................
    
    /** 
     * Sets the <code>Command</code> state
     * @param newState is the <code>int</code> that represents the <code>state</code>
     */
    protected void setState(final int newState) {
	this.state = newState;
    }
    
    /**
     * Gets the <code>Command</code> state
     * @return an int that represents <code>state</code>
     */
    public int getState() {
	return state;
    }
    
    /**
     * Get the <code>ExceptionListener</code>
     * @return the <code>listener</code>
     */
    public ExceptionListener getExceptionListener() {
	return listener;
    }
     
    /** Sets the ExceptionListener (can be <code>null</code>). */
    public void setExceptionListener(final ExceptionListener listener) {
	this.listener = listener;
    }
    
    /** Helper method for sending an exception to the listener. */
    protected void fireExceptionEvent(final Exception e) {
	// A null listener or a null exception is dropped without any notice.
	if (getExceptionListener() != null && e != null) {
	    getExceptionListener().exceptionThrown(e);
	}
    }
    
    /**
     * Override default finalize to perform the matching cleanup method call.
     * Calls {@link #doCleanup doCleanup} when the command is executed or redone,
     * otherwise {@link #undoCleanup undoCleanup}.
     */
    protected void finalize() throws Throwable {
	// Executed or redone commands release their do resources. CREATED and UNDONE commands release
	// their undo resources instead. The JVM calls finalize at most once per object.
	if (isExecuted() || isRedone()) {
	    doCleanup(); 
	} else {
	    undoCleanup();
	}
	setState(FINALIZED);
	super.finalize();
    }

}
