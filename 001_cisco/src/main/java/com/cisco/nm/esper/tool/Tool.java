package com.cisco.nm.esper.tool;

import com.cisco.nm.lib.Debug;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Base class for all manner of diagram tools. This component also furnishes
 * the staple means to deal with tool transition callbacks and also defines
 * the central means with which to render interactive tool feedback to the
 * indicated target.
 */
abstract public class Tool
{
    public static final int CREATED    = 0; 
    public static final int ACTIVATED  = 1;
    public static final int SUSPENDED  = 2;
    public static final int TERMINATED = 3;

    private int         _state;   // life cycle state
    private ToolEquipped     _owner;    // component this tool is attached to
    private boolean     painted;
    private Vector      _toolListeners;
    private Tool        child;
    private Tool        parent;
    
    public Tool()
    {
        setState(CREATED);
        // Tools paint their feedback unless a subclass turns it off.
        setPainted(true);
    }

    /**
     * Attaches this tool to the owner and activates it so that it can start
     * handling callbacks. If this tool has a parent, the parent is suspended
     * first.
     */
    protected synchronized void activate(ToolEquipped owner) 
        throws Exception
    { 
        if(owner == null)       
            throw new IllegalArgumentException("Unable to activate a tool on a null component");

        // A created or terminated tool may be activated; an active or suspended one may not.
        if(isActivated() || isSuspended())
            throw new IllegalStateException("Tool.activate invoked on an active or suspended tool");        
        
        setOwner(owner);
        // The parent is suspended before this tool becomes active, so only the innermost tool in a
        // chain is active.
        if(getParentTool() != null)
        {
            getParentTool().suspend();
            fireToolEvent(getParentTool(), 16); 
        }

        fireToolEvent(this, 33); 
        
        owner.asContainer().requestFocus();
        // The state changes only after the events fire and focus is requested. An exception before
        // this point leaves the tool not activated.
        setState(ACTIVATED);
                
        Debug.println(getName() + " activated");
    }    
    
    /**
     * Suspends this active tool, typically while a child tool runs.
     */
    protected synchronized void suspend()
    {
        if(!isActivated())
            throw new IllegalStateException("Tool.suspend invoked on a non-active tool");
	        
        fireToolEvent(this, 17); 
        setState(SUSPENDED);
                        
        Debug.println(getName() + " suspended");
    }

    protected synchronized void resume()
    {
        if(!isSuspended())
            throw new IllegalStateException("Tool.resume invoked on a non-suspended tool");
    
        // Resuming always ends the current child, which is how a child's deactivate finishes it.
        if(getChildTool() != null)
            setChildTool(null); 
            
        fireToolEvent(this, 49); 
        setState(ACTIVATED);
        getOwner().asContainer().requestFocus();
        
        Debug.println(getName() + " resumed");
    }

    /**
     * Ends this tool's life cycle: terminates any child tool first and then
     * detaches this tool from its owner and parent.
     */
    protected synchronized void terminate()
    {
        if(isTerminated())
            throw new IllegalStateException("Tool.terminate invoked on a terminated tool.");

        // Children are terminated first. The event fires while the parent link still exists, so it
        // reaches the top owner.
        if(getChildTool() != null) 
            setChildTool(null); 
            
        fireToolEvent(this, 65);
        setOwner(null);
        setParentTool(null);
        setState(TERMINATED);
         
        Debug.println(getName() + " terminated");
    }

    /**
     * Immediately cancels this tool. Does nothing by default.
     */
    public synchronized void abort()
    {
    }

    /**
     * Hands control back to the parent tool, or removes this tool from its
     * owner when it has no parent.
     */
    public synchronized void deactivate()
    {
        // The parent must be suspended, or resume throws IllegalStateException.
        Tool parent = getParentTool();
        if(parent != null)
        {
            parent.resume();
            parent.fireToolEvent(parent, 48);
        }
        else if(getOwner() != null)        
            getOwner().setTool(null);
    }
    
    /**
     *  Controls whether this tool paints its feedback. By default, tools 
     *  are painted.
     */
    protected void setPainted(boolean flag)
    {
        painted = flag;
    }
    
    public boolean isPainted()
    {
        return painted;
    }

    public void paint(Graphics g)
    {
        // do nothing by default -- subclasses may go in and implement
    }    
    
    protected void setState(int nuState)
    {
        _state = nuState;
    }    
    
    public int getState() 
    {
        return _state;
    }

    public boolean isCreated()
    { 
        return getState() == CREATED ? true : false; 
    }

    public boolean isActivated()
    { 
        return getState() == ACTIVATED ? true : false; 
    }

    public boolean isSuspended()
    { 
        return getState() == SUSPENDED ? true : false; 
    } 

    public boolean isTerminated()
    { 
        return getState() == TERMINATED ? true : false; 
    }

    /**
     *  Stores a reference to the component to which this tool is attached.
     */    
    protected void setOwner(ToolEquipped owner)
    {
        _owner = owner;
    }    
    
    public ToolEquipped getOwner()
    {
        return _owner;
    }

    /**
     *  Replaces the child tool: the current child is terminated and the new
     *  one is activated on this tool's owner, which suspends this tool until
     *  the child hands control back (resume).
     */
    public void setChildTool(Tool t)
    {
        // The old child is terminated before the new one is attached. Activating the new child
        // suspends this tool, so this tool must be active at that point.
        if(child != null)
        {
            child.terminate();
            fireToolEvent(child, 64);
        }
    
        child = t;
        
        try
        {
            if(child != null)
            {
                child.setParentTool(this);
                child.activate(getOwner());
                if(child != null)
                    fireToolEvent(child, 32);
            }
        }
        catch(Exception ex)
        {
            Debug.println(5, "Unable to activate " + t.getName() + " due to " + ex.getMessage());
            Debug.println(ex);
            // When activation fails after this tool was suspended, the child hands control straight
            // back to this tool; otherwise the child is simply detached.
            if(isSuspended())
                child.deactivate();
            else
                child = null;
        }            
    }
    
    public Tool getChildTool()
    {
        return child;
    }
    
    protected void setParentTool(Tool t)
    {
        parent = t;
    }
    
    public Tool getParentTool()
    {
        return parent;
    }
    
    /**
     * When there are non-null children, the invocation of a getActiveTool
     * gets passed over to this child until it hits a tool without
     * any children thereof.
     */
    public Tool getActiveTool()
    {
        // Recurses to the innermost child; a tool without children returns itself.
        return (getChildTool() != null) ? getChildTool().getActiveTool() : this;
    }
    
    public String getName()
    {
        // simple class name
        return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1);
    }
    
    /**
     * Passes the event up the parent chain to the owner of the topmost tool.
     */
    public void fireToolEvent(Tool l, int evtId)
    {
        // Only the owner at the top of the chain receives events. A child's own owner is not
        // notified while the child has a parent.
        if(getParentTool() != null)
            getParentTool().fireToolEvent(l, evtId);
        else if(getOwner() != null)
            getOwner().fireToolEvent(l, evtId);
    }    
}
