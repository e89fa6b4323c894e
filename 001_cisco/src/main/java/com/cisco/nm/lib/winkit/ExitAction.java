package com.cisco.nm.lib.winkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The <code>ExitAction</code> class defines the action for exiting
 * an application; used to terminate the application to the operating 
 * system.
 */

public class ExitAction extends BasicAction implements WindowListener {
    
    /**
     * Holds the action type whether to terminate the application
     * or dispose the window.
     */
    public static final int TERMINATE = 0;
    public static final int DISPOSE = 1;
    public static final int HIDE = 2;
    public static final int DO_NOTHING = 3;

    
    /**
     * Holds the command for the <code>ExitAction</code>.
     */
    public static final String EXIT_ACTION = "exit";

    int mode;
    
    /**
     * Initializes <code>ExitAction</code> to an <code>exit</code> mode
     * @see #ExitAction(int)
     * @see #TERMINATE
     */
    public ExitAction() {
	this(TERMINATE);
    }

    /**
     * Initializes <code>ExitAction</code> to an <code>exit</code> mode.
     * Mode must be one of the modes <code>TERMINATE, HIDE, DISPOSE,</code>
     * or <code>DO_NOTHING</code>.
     * @see #TERMINATE
     * @see #HIDE
     * @see #DISPOSE
     * @see #DO_NOTHING
     */
    public ExitAction(int mode) {
	// Only the values 0, 1, 2 and 3 are accepted; any other mode is rejected when the action is
	// built.
	if (mode != 0 && mode != 1 && mode != 2 && mode != 3) {
	    throw new IllegalArgumentException("Illegal action mode " + mode);
	}
	this.mode = mode;
    }
    
    public boolean isAbleToHandle(ActionEvent e) {
	return (e != null && EXIT_ACTION.equals(e.getActionCommand()));
    }

    public void actionPerformed(ActionEvent e) {
	/* Helper  used to pass through generic action events - like ones on a menu. */
	String command = e.getActionCommand();
	try {
	    // An unknown command is reported to the exception listener, not thrown to the caller.
	    if (EXIT_ACTION.equals(command)) {
		execute(e.getSource());
	    } else {	
		throw new IllegalArgumentException("Unknown command " + command);
	    }
	} catch (Exception ex) {
	    fireExceptionEvent(ex);
	}
    }
    
    private int getMode() {
	return mode;
    }

    private void execute(Object src) {
	Window parent = null;
	// TERMINATE ends the JVM with status 0 whatever the event source is.
	if (getMode() == TERMINATE) {
	    System.exit(0);
	} else if (getMode() != DO_NOTHING) {
	    if (src instanceof Component) {
		parent = getParentWindow((Component)src);
	    }
	    // Without an enclosing window, HIDE and the dispose path do nothing. The dispose path
	    // hides the window before disposing it.
	    if (parent != null) {
		if (getMode() == HIDE) {	
		    parent.setVisible(false); 
		} else {	
		    parent.setVisible(false); 
		    parent.dispose(); 
		}
	    }
	}
    }

    private static Window getParentWindow(Component comp) {
	/* Walks up the parents and returns the window containing a given component. */
	while (comp != null && !(comp instanceof Window)) {
	    comp = comp.getParent();
	}
	return (Window)comp;
    }

    // ...WindowListener support.......................................................
    
    // Listens for the window closing & calls execute to handle the action.
    public void windowClosing(WindowEvent e) { execute(e.getWindow()); }
    
    // Below methods are not used.
    public void windowActivated(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}

}
