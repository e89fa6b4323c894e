package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.SelectionWorker;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Essential graph editing tool. When invoked, this tool examines the mouse
 * press location and hit tests whether a diagram object resides at the 
 * designated location. Depending upon the outcome of the test, sets the 
 * cursor to something indicating what will happen upon click/drag 
 * operations. Basic modifications to the graph come down to a single 
 * object selection operation followed by some gesture which may alter 
 * the current selection set: moving/resizing/bending are common types 
 * of gestures.
 */  
public class SelectorTool 
    extends GraphComponentTool
{
    /**
     * Gesture IDs double as indexes into the tool array. They must stay contiguous from 0 to 4,
     * because the range checks use VOID_DRAG and DOUBLE_CLICK as bounds.
     */
    public final static int VOID_DRAG   = 0;    
    public final static int EDGE_DRAG   = 1;
    public final static int OBJECT_DRAG = 2;  // compound obj drag
    public final static int BORDER_DRAG = 3;
    public final static int DOUBLE_CLICK = 4;

    /**
     * Pending modes are set by a press and consumed by the first intentional drag. They are
     * numbered separately from the gesture IDs above, and VOID means no gesture is pending.
     */
    protected static final int PRE_RESIZE   = 1;
    protected static final int PRE_MOVE     = 2;
    protected static final int PRE_EDIT     = 3;
    protected static final int PRE_BEND     = 4;
    protected static final int PRE_MARQUEE  = 5;
    protected static final int VOID         = 6;

    /**
     * Pixels the pointer may move on either axis before a press becomes a drag.
     */
    public static final int MOUSE_SENSITIVITY = 3;

    // state of the current mouse gesture
    private int _mode;      
    /**
     * Press location in screen pixels. Child tools are initialized with it rather than with the
     * drag position.
     */
    private int mx, my;
    private int mouseSteps;
    private BaseObject    hitObject;    
    private boolean       ownersToo;
    
    // All children tools: configure during the creation of this tool               
    private GestureTool[] tool = new GestureTool[5];    
    
    public SelectorTool()
    {
        super();
        
        // boiler plate and gesture dependent recipe
        setMode(VOID);        
        setActionCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setPainted(false);             
        setMouseSensitivity(MOUSE_SENSITIVITY);
        setLabelOwnerSelected(true);
                
        // Each gesture gets one tool instance, which is reinitialized and reused for every press.
        setToolForGesture(new MarqueeSelectorTool(), VOID_DRAG);
        setToolForGesture(new ResizingTool(), BORDER_DRAG);
        // move tool handles all complexion of moving, involving node labels        
        setToolForGesture(new MoveTool(), OBJECT_DRAG);        
        
        setToolForGesture(new BendTool(), EDGE_DRAG);
        setToolForGesture(new JEditTool(), DOUBLE_CLICK);
    }   
    
    /**
     * The first step in determining just what kind of selection-based action is 
     * going to take place. This implements the selection part of the selection 
     * pattern and, if this mouse press is part of a double click on a node or 
     * label, hands over to the edit tool.
     */
    public void onMousePressed(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        
        setMouseX(x);
        setMouseY(y);        
        
        // Hit tests run in priority order: graph, edge label, node label, node, bend, edge, then
        // empty space. The first match wins, so a label lying over a node is picked before the
        // node.
        Graph g = getTopGraphAt(x, y);
        if(g != null)
        {        
            // The root graph is still recorded as the hit object, even though it is never
            // selected.
            setHitObject(g);
            
            // make sure the root graph is totally untouchable 
            if(!g.isRootGraph())
                select(g, e.getModifiers());                
            
            // Is it located within the confines of the graph's title bar?
            int code = g.getHitCode(x, y, getTransform());
            
            // Hit codes are AWT cursor constants. A code of -1 means outside the graph and leaves
            // the mode as it was.
            if(code == Cursor.HAND_CURSOR)              // dead center with title bar? 
                setMode(PRE_MOVE);
            else if(code != -1)                         // any other tripwire within the bbox?
                setMode(PRE_RESIZE);
        }
        else
        {
            EdgeLabel lbl = getTopEdgeLabelAt(x, y);
            if(lbl != null)
            {
                setHitObject(lbl);
                
                select(lbl, e.getModifiers());                
                setMode(PRE_MOVE);
            }
            else
            {
                NodeLabel nl = getTopNodeLabelAt(x, y);
                if(nl != null)
                {
                    setHitObject(nl);
                
                    select(nl, e.getModifiers());                    
                    // With label owner selection turned off, a plain label click can leave the
                    // owner unselected, and then the label is not dragged.
                    if(nl.getOwner().isSelected())
                        setMode(PRE_MOVE);
                    else
                        setMode(VOID);
                }
                else
                {
                    Node n = getTopNodeAt(x, y);
                    if(n != null)
                    {
                        setHitObject(n);
                        
                        select(n, e.getModifiers());                        
                        // SW_RESIZE_CURSOR through E_RESIZE_CURSOR are the eight contiguous AWT
                        // resize cursors, so any border or corner handle yields PRE_RESIZE. Every
                        // other code means a move.
                        int code = n.getHitCode(x, y, getTransform());
                        
                        // border hit: resize
                        if(code >= Cursor.SW_RESIZE_CURSOR &&
                           code <= Cursor.E_RESIZE_CURSOR)                                        
                            setMode(PRE_RESIZE);
                        else  // node move
                        {
                            setMode(PRE_MOVE);                        
                            getGraphComponent().asContainer().setCursor(getActionCursor());
                        }
                    }                                               
                    else
                    {                       
                        Bend b = getTopBendAt(x, y);
                        if(b != null)
                        {
                            setHitObject(b);
                            select(b, e.getModifiers());                            
                            setMode(PRE_MOVE);
                        }
                        else
                        {
                            Edge eg = getTopEdgeAt(x, y);
                            if(eg != null)
                            {
                                setHitObject(eg);                            
                                select(eg, e.getModifiers());
                                setMode(PRE_BEND);
                            }
                            else
                            {
                                // Nothing was hit. The release handler uses this mode to clear the
                                // selection when no drag followed.
                                setMode(PRE_MARQUEE);
                                setHitObject(null);
                            }        
                        }
                    }
                }
            }
        }

        // now switch gears to an edit op when the click count exceeds 1
        if(e.getClickCount() > 1 && getHitObject() != null)
        {
            // This runs after the selection update above, so the edited object is also selected.
            // Clearing the mode keeps a drag after the double click from starting a second
            // gesture.
            GestureTool tl = getToolForGesture(DOUBLE_CLICK); 
            if(tl != null)
            {
                BaseObject obj = getHitObject();    
                            
                // only node, node label and edge label class codes can be edited
                if(obj.getClassCode() == 1 ||
                   obj.getClassCode() == 32 ||
                   obj.getClassCode() == 64)
                {                                       
                    setMode(VOID);
                    tl.initialize(obj, x, y);
                    setChildTool(tl);
                }
            }
        }        
    }

    public void onMouseDragged(MouseEvent e)
    {    
        // Small movements return early without touching the mode, so later drag events are still
        // measured from the same press point.
        if(!isIntentionalDrag(e)) 
            return;
    
        GestureTool tl = null;
        
        switch(getMode())
        {
            case PRE_MOVE:
                tl = getToolForGesture(OBJECT_DRAG);
                break;
            case PRE_RESIZE:
                tl = getToolForGesture(BORDER_DRAG);
                break;
            case PRE_BEND:
                tl = getToolForGesture(EDGE_DRAG);
                break;                            
            case PRE_MARQUEE:
                tl = getToolForGesture(VOID_DRAG);
                break;                                        
        }        
        
        // special case
        if(getMode() == PRE_RESIZE && getHitObject() instanceof Graph)
        {
            // Graphs always get a new GraphSizeTool for a resize. The BORDER_DRAG tool is used
            // only for other hit objects.
            GraphSizeTool g_tl = new GraphSizeTool();
            g_tl.initialize(getHitObject(), getMouseX(), getMouseY());    
            setChildTool(g_tl);
        }        
        else if(tl != null)
        {       
            // A null tool for the gesture, or a mode with no gesture such as VOID, starts nothing.
            tl.initialize(getHitObject(), getMouseX(), getMouseY());
            setChildTool(tl);
        }
        
        // The mode is reset after the first intentional drag, so a press hands off to at most one
        // child tool.
        setMode(VOID);        
    }
    
    /**
     *  Used to change cursors by the location of the mouse pointer 
     *  in the zoomed graph.
     */
    public void onMouseMoved(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        
        // Cursor feedback follows the same priority as a press: graphs, labels, nodes, then edges.
        int code = getOnGraphLocation(x, y);
        if(code != -1)
            getGraphComponent().asContainer().setCursor(Cursor.getPredefinedCursor(code));
        else
        {
            if(isOverEdgeLabel(x, y) ||            
               isOverNodeLabel(x, y))             
                getGraphComponent().asContainer().setCursor(getActionCursor());
            else
            {
                code = getOnNodeLocation(x, y);
                if(code != -1)
                    getGraphComponent().asContainer().setCursor(Cursor.getPredefinedCursor(code));
                else
                {
                    if(isOverEdge(x, y))
                        getGraphComponent().asContainer().setCursor(getActionCursor());
                    else
                        getGraphComponent().asContainer().setCursor(getDefaultCursor());
                }
            }
        }        
    }
    
    public void onMouseReleased(MouseEvent e)
    {
        // A press on empty space that was released without dragging clears 
        // the selection.
        if(getMode() == PRE_MARQUEE && getActiveGraph() != null)
            select(null, e.getModifiers());
    
        setMode(VOID);
    }

    /**
     * Number of pixels the mouse may move after a press before the motion
     * counts as an intentional drag. By default, this is three.
     */
    public void setMouseSensitivity(int n)
    {
        // negative values clamp to zero
        mouseSteps = Math.max(0, n);
    }
    
    public int getMouseSensitivity()
    {
        return mouseSteps;
    }
 
    /**
     *  Whenever a label is selected, should the owning node or 
     *  edge also get selected (default is <code>true</code>)?
     */    
    public void setLabelOwnerSelected(boolean flag)
    {
        ownersToo = flag;
    }
    
    public boolean isLabelOwnerSelected()
    {
        return ownersToo;
    }
    
    /** 
     * The very last entity that was hit by a mouse press; null when the 
     * press landed on empty space.
     */    
    public BaseObject getHitObject()        
    {
        return hitObject;
    }
    
    public void setHitObject(BaseObject obj)
    {
        hitObject = obj;
    }
    
    /**
     * Determines if this mouse event constitutes a real mouse drag or whether
     * the distance between mouse down and the current mouse's location is
     * still within the incidental bumps away from the first mouse down point.
     */
    protected boolean isIntentionalDrag(MouseEvent e)
    {
        // Each axis is checked separately against the threshold. With the default of 3, a press at
        // (100, 100) dragged to (103, 103) is not a drag, while (104, 100) is.
        return Math.abs(e.getX() - getMouseX()) > getMouseSensitivity() ||
               Math.abs(e.getY() - getMouseY()) > getMouseSensitivity();
    }
    
    protected void setMode(int n)
    {
        _mode = n;
    }
    
    protected int getMode()
    {
        return _mode;
    }
    
    protected int getMouseX()
    {
        return mx;
    }
    
    protected int getMouseY()
    {
        return my;
    }
    
    protected void setMouseX(int x)
    {
        mx = x;
    }
    
    protected void setMouseY(int y)
    {
        my = y;
    }
    
    /**
     * Updates the selection for the specified graph member according to the 
     * event modifiers: ctrl toggles, shift adds, and a plain click replaces 
     * the selection. A null member with no modifiers clears the selection.
     */
    protected void select(GraphMember m, int mods)
    {                 
        // Ctrl is tested before shift, so with both held the member toggles.
        boolean repaint = false;
        SelectionWorker w = getGraphComponent().getSelectionWorker();

        if((mods & MouseEvent.CTRL_MASK) != 0)
        {
            if(m != null)
            {
                m.setSelected(!m.isSelected()); 
                repaint = true;
            }            
        }
        else if((mods & MouseEvent.SHIFT_MASK) != 0)
        {
            if((m != null) && !m.isSelected())
            { 
                m.setSelected(true);
                repaint = true;
            }
        }    
        else    // plain click: replace the selection
        {
            // A plain click on a member that is already selected leaves the whole selection as it
            // is.
            if(m == null) 
                repaint = w.removeAllFromSelected(getRootGraph());    
            else if(!m.isSelected())
            {
                w.removeAllFromSelected(getRootGraph());
                m.setSelected(true);
                repaint = true;
            }        
        }
        
        // Owners are selected whatever the modifiers, so a ctrl click that deselects a label still
        // selects its owner.
        if(isLabelOwnerSelected())
        {
            if(m instanceof NodeLabel)
                ((NodeLabel)m).getOwner().setSelected(true);
            else if(m instanceof EdgeLabel)
                ((EdgeLabel)m).getOwner().setSelected(true);            
        } 
        
        if(repaint)
            getGraphComponent().asContainer().repaint();
    }
    
    public String getName()
    {
        return "Select objects";
    }
    
    /**
    * When this tool composition decides that a gesture indicates some 
    * explicit action, the corresponding tool is looked up and used
    * to carry out the desired modification. By default, this
    * supports the following:
    * <pre>
    * 	gesture     description
    * 	-------     -----------
    * VOID_DRAG	void drag: marquee
    * EDGE_DRAG	  edge manipulation
    * OBJECT_DRAG	compound object node/label drag (move)
    * BORDER_DRAG	node outer boundary resize (drag on some border/point 
    *              on outer hull of node)      
    * DOUBLE_CLICK	double click (name edit)
    * </pre>
    */    
    public void setToolForGesture(GestureTool t, int gesture)
    {
        // A null tool is accepted and disables the gesture. Presses still select, but drags or
        // double clicks meant for it do nothing.
        if(gesture < VOID_DRAG || gesture > DOUBLE_CLICK)
            throw new IllegalArgumentException("Illegal gesture ID " + String.valueOf(gesture));
        
        tool[gesture] = t;
    }
    
    /**
     * Gets the installed child tool for the desired gesture, which may be 
     * null. Throws an IllegalArgumentException for an unknown gesture ID.
     */
    public GestureTool getToolForGesture(int gesture)
    {
        if(gesture < VOID_DRAG || gesture > DOUBLE_CLICK)
            throw new IllegalArgumentException("Illegal gesture ID " + String.valueOf(gesture));
            
        return tool[gesture];
    }    
}
