package com.cisco.nm.esper.tool;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.tool.event.ToolEvent;
import com.cisco.nm.esper.tool.event.ToolListener;
import com.cisco.nm.lib.Debug;

import java.awt.Container;
import java.util.Vector;

import java.awt.Panel;

/**
 * AWT counterpart of JTooledComponent: a heavyweight component that carries a tool and
 * notifies its tool listeners.
 */
public class TooledComponent extends Panel implements ToolEquipped {
    private Tool tool;
    /**
     * Null whenever no listener is registered. It is created on the first add and dropped again
     * when the last one is removed.
     */
    private Vector _toolListeners;

    public Container asContainer() { return this; }

    /**
     * Set the tool for this component.  This will abort() and terminate
     * the old tool, stop message events from being sent to it, and send
     * message events to the new tool.  If the new tool cannot be activated,
     * setTool(null) is called.
     *
     * @param tool this equipment's new tool
     */
    public void setTool(Tool tool) {
        // The old tool is always aborted. It is terminated, and a terminated event fired, only if
        // it was not already terminated.
        if (this.tool != null) {
            this.tool.abort();
            if (!this.tool.isTerminated()) {
                this.tool.terminate();
                fireToolEvent(this.tool, 64);   // terminated
            }
        }
        // Assigned before activate, so getTool() returns the new tool while it is activating.
        this.tool = tool;
        try {
            if (this.tool != null) {
                this.tool.activate(this);
                fireToolEvent(this.tool, 32);   // activated
            }
        } catch (Exception exc) {
            Debug.println(5,
                "Unable to activate "+tool.getName()+" due to "+exc.getMessage());
            setTool(null);
        }
    }

    /**
     * Get the installed tool.
     *
     * @return the installed tool
     */
    public Tool getTool() { return tool; }

    /**
     * Get the currently active tool.  If the equipment's installed tool is
     * a ToolBox, then this method will return the ToolBox's current tool.
     * Otherwise, getTool() and getActiveTool() will return the same tool.
     *
     * @return the currently active tool
     */
    public Tool getActiveTool() {
        return getTool() == null ? null : getTool().getActiveTool();
    }

    /**
     * Fire a tool-based event EventObject.
     *
     * @param tool the event tool
     * @param type the type of ToolEvent
     * @see com.cisco.nm.esper.tool.event.ToolEvent
     * @see #addToolListener
     * @see #removeToolListener
     */
    public void fireToolEvent(Tool tool, int type) {
        // Avoids building an event when nobody listens.
        if (getToolListenerCount() > 0)
            fireToolEvent(new ToolEvent(tool, type));
    }

    /**
     * Fire a tool-based event EventObject to the list of registered listeners.
     *
     * @param e the ToolEvent to be delivered
     * @see com.cisco.nm.esper.tool.event.ToolEvent
     * @see #addToolListener
     * @see #removeToolListener
     */
    protected void fireToolEvent(ToolEvent e) {
        if (getToolListenerCount() > 0) {
            synchronized(_toolListeners) {
                // A snapshot is walked, so a listener removed by a callback does not shift the rest.
                Vector listeners = (Vector)_toolListeners.clone();
                for (int i = 0; i < listeners.size(); i++) {
                    ToolListener listener = (ToolListener)listeners.elementAt(i);
                    // Each pair differs by one: the odd value goes to the in-progress callback and
                    // the even one to the completed callback. Unknown types are ignored.
                    switch (e.getType()) {
                    case 33:
                        listener.toolActivating(e);
                        break;
                    case 17:
                        listener.toolSuspending(e);
                        break;
                    case 49:
                        listener.toolResuming(e);
                        break;
                    case 32:
                        listener.toolActivated(e);
                        break;
                    case 16:
                        listener.toolSuspended(e);
                        break;
                    case 48:
                        listener.toolResumed(e);
                        break;
                    case 65:
                        listener.toolTerminating(e);
                        break;
                    case 64:
                        listener.toolTerminated(e);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Add an ToolListener to this component.  ToolListeners contain methods
     * that handle the common tool-based events.
     *
     * @param l a ToolListener
     * @see #fireToolEvent
     * @see #removeToolListener
     */
    public void addToolListener(ToolListener l) {
        if (l != null) {
            // Null is ignored. Duplicates are not checked, so a listener added twice is notified
            // twice.
            if (_toolListeners == null)
                _toolListeners = new Vector(5, 5);
            _toolListeners.addElement(l);
        }
    }

    /**
     * Remove a registered listener.
     *
     * @param l a ToolListener
     * @see #fireToolEvent
     * @see #addToolListener
     */
    public void removeToolListener(ToolListener l) {
        if (l != null && _toolListeners != null) {
            // Removes only the first occurrence of a listener.
            _toolListeners.removeElement(l);
            if (_toolListeners.size() <= 0)
                _toolListeners = null;
        }
    }

    /**
     * Get the number of registered listeners.
     *
     * @return number of registered tool listeners
     * @see #getToolListener
     * @see #addToolListener
     * @see #removeToolListener
     */
    public int getToolListenerCount() {
        return _toolListeners == null ? 0 : _toolListeners.size();
    }

    /**
     * Get the ith listener (in the list of registered listeners).
     *
     * @param i zero-based index of registered ToolListener
     * @return the tool listener at the given index
     * @see #getToolListenerCount
     * @see #addToolListener
     * @see #removeToolListener
     */
    public ToolListener getToolListener(int i) {
        if (_toolListeners == null)
            throw (new IndexOutOfBoundsException(EsperStrings.string(4)));
        return (ToolListener)_toolListeners.elementAt(i);
    }
}
