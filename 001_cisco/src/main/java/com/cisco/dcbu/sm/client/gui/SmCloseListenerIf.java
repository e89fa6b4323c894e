package com.cisco.dcbu.sm.client.gui;

/**
 * An interface for objects that care about an action being taken when the
 * object is closed.
 */
public interface SmCloseListenerIf
{
    /**
     * Called by the entity being closed, handle this callback
     * as you please.
     */
    public void closeAction();
}
