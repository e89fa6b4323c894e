package com.cisco.nm.lib.winkit;

import com.cisco.nm.lib.DefaultExceptionListener;
import com.cisco.nm.lib.ExceptionListener;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *<code>BasicAction</code> abstract class is the base class for Actions in an 
 *application.
 */

public abstract class BasicAction implements ActionListener, ItemListener {

    /**
     * Starts with the default listener. If it is set to null, reported exceptions are dropped.
     */
    ExceptionListener _listener = DefaultExceptionListener.INSTANCE;

    public ExceptionListener getExceptionListener() { return _listener; }

    public void setExceptionListener(ExceptionListener l) { _listener = l; }

    protected void fireExceptionEvent(Exception e) {
	if (getExceptionListener() != null && e != null) {
	    getExceptionListener().exceptionThrown(e);
	}
    }

    /**
     * Determines if <code>BasicAction</code> can handle the given
     * ActionEvent. 
     * @param ev is the <code>ActionEvent</code>
     * @return true if this action can handle the event
     */
    public abstract boolean isAbleToHandle(ActionEvent ev);
    
    /**
     * A checkbox menu item reports item events, not action events. This wraps the event as
     * ACTION_PERFORMED with the item's action command, so actionPerformed handles both kinds.
     * Other sources are ignored.
     */
    public final void itemStateChanged(ItemEvent e) {
	if (e.getSource() instanceof CheckboxMenuItem) {
	    CheckboxMenuItem mi = (CheckboxMenuItem)e.getSource();
	    ActionEvent ae = new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand());
	    actionPerformed(ae);
	}    
    }
    
    public abstract void actionPerformed(ActionEvent e);
 
}
