package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.tool.event.ToolListener;

import java.awt.Container;

/**
 * A component in which an interactive tool operates. Implementers install
 * tools and dispatch tool events to their listeners.
 */
public interface ToolEquipped
{
    /** 
     * Returns the component with which the lifecycle of a tool is 
     * coordinated.
     * 
     * @return non-null component
     */
    public Container asContainer();

    /**
     * The tool that is currently handling input. When the installed tool 
     * has children, this is the innermost child.
     */    
    public Tool getActiveTool();

    /**
     * Installs the tool used to manipulate this component; null removes 
     * the current tool.
     *
     * @param t the input tool
     */
    public void setTool(Tool t);
    /**
     * The installed, outermost tool, unlike getActiveTool, which returns its innermost child.
     */
    public Tool getTool();
    
    public void addToolListener(ToolListener s);
    public void removeToolListener(ToolListener s);
    public int getToolListenerCount();
    /**
     * Throws IndexOutOfBoundsException when idx is outside zero to getToolListenerCount minus one.
     */
    public ToolListener getToolListener(int idx)
        throws IndexOutOfBoundsException;
    
    /**
     * Notifies the tool listeners of a tool event.
     * 
     * @param t the associated tool in question
     * @param id the event type code
     */
    public void fireToolEvent(Tool t, int id);
}
