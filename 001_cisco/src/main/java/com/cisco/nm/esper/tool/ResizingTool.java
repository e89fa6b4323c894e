/*
 * Resizes one node interactively with the mouse. initialize stores the node and the screen press
 * point and turns painting on. activate, run when the tool is installed, asks the node for a hit
 * code at that point; the code serves as both the cursor and the resize type given to the
 * ResizeControl. Each drag moves the resizer in world coordinates and shows the new size as status
 * text. Release reads the node's icon bounds, cancels the resizer, clears the dragged flags,
 * dispatches a ResizeNodeCommand and hands control back; abort does the same without dispatching a
 * command.
 */
package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.command.ResizeNodeCommand;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.ResizeControl;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.FixedBounds;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Iterator;

/**
 * Interactive compound node resize tool.
 */
public class ResizingTool 
    extends GestureTool
{   
    /**
     * Set only by initialize; activate dereferences it, so initialize must run before the tool is
     * activated.
     */
    private Node            _node;
    private ResizeControl   _resizer;
    private Point           _startPoint;
    /**
     * Hit code of the press point, used both as an AWT predefined cursor id and as the resizer's
     * handle type; a value outside the predefined cursor range makes Cursor.getPredefinedCursor
     * throw, which fails activation.
     */
    private int             _type;
    
    /**
     * Number formatter for the default locale, used by newStatusText for the width and height.
     */
    private NumberFormat formatter;
    
    public ResizingTool()
    {
        super();
        
        // TODO: should pass in locale with status text somehow
        formatter = NumberFormat.getNumberInstance();
    }
    
    /**
     * One-time operation to initialize and start the 
     * resizing tool.
     */
    public void initialize(Object shape, int x, int y)
    {
        // Rejects null and any non-Node; the message names the offending class, or "null".
        if(!(shape instanceof Node))
            throw new IllegalArgumentException("Unexpected object type " + 
                                                String.valueOf((shape==null)?"null":shape.getClass().getName()));
                                                
        _node = (Node)shape;
        _startPoint = new Point(x, y);
        // The painted flag gates drag, release and paint handling; release and abort clear it, so
        // late events after the gesture do nothing.
        setPainted(true);
    }            
            
    /**
     * Flags or unflags the node, its labels, every incoming and outgoing edge and each of their
     * labels as one group; activate passes true, release and abort pass false.
     */
    protected void setObjectsDragged(boolean dragged)
    {
        Node node = getResizeNode();
        Iterator objs = null;    
        
        node.setDragged(dragged);
        objs = node.labels().iterator();
        while(objs.hasNext())
            ((NodeLabel)objs.next()).setDragged(dragged);

        objs = node.inedges();
        while(objs.hasNext())
        {
            Edge edge = (Edge)objs.next();
            edge.setDragged(dragged);
            
            Iterator lbls = edge.labels().iterator();
            while(lbls.hasNext())
                ((EdgeLabel)lbls.next()).setDragged(dragged);
        }
        
        objs = node.outedges();
        while(objs.hasNext())
        {
            Edge edge = (Edge)objs.next();
            edge.setDragged(dragged);
            
            Iterator lbls = edge.labels().iterator();
            while(lbls.hasNext())
                ((EdgeLabel)lbls.next()).setDragged(dragged);
        }        
    }
    
    public Point getStartPoint()
    {
        return _startPoint;
    }
    
    public Node getResizeNode()
    {
        return _node;
    }
    
    public int getResizeType()
    {
        return _type;
    }
    
    /**
     * Created lazily on first use and then reused, so the same control instance serves every
     * gesture of this tool.
     */
    public ResizeControl getResizer()
    {
        if(_resizer == null)
            _resizer = new ResizeControl();
        
        return _resizer;    
    }

    public String getName()
    {
        return "Resize node";
    }
    
    public void onMouseDragged(MouseEvent e)
    {    
        if(isPainted())
        {
            // Mouse events arrive in screen pixels; the resizer works in world units.
            double x = xToWorld(e.getX());
            double y = yToWorld(e.getY());

            getResizer().onDragTo(x, y);                
            setStatusText(newStatusText());            

            // keep icon dragging coherent
            makeVisible(x, y, false);
            // Repaints the whole container so that paint redraws the resized node and its edges.
            getGraphComponent().asContainer().repaint();
        }
    }
    
    public void onMouseReleased(MouseEvent e)
    {
        if(isPainted())
        {
            double x = xToWorld(e.getX());
            double y = yToWorld(e.getY());
            
            // Applies the final mouse position before the bounds are read, so the committed size
            // includes the last movement.
            getResizer().onDragTo(x, y);        
    
            // now form a fixed record of where to reset resize node back to
            Bounds rz = getResizeNode().getIconBounds();        
    
            // Painting is switched off before cleanup so any paint call in between skips the drag
            // feedback.
            setPainted(false); 
            setStatusText(null); // clear prev txt            
            
            getResizer().onCancel();
            setObjectsDragged(false);
        
            // The cast assumes getIconBounds returns a FixedBounds; any other Bounds type throws
            // ClassCastException here.
            commitChanges((FixedBounds)rz);    
        
            // clean up
            deactivate();
        }
    }

    /**
     *  Immediately cancels the resize in progress and hands control back.
     */
    public void abort()
    {
        setPainted(false);
        getResizer().onCancel();
        setObjectsDragged(false);
        
        getGraphComponent().asContainer().repaint();        
        deactivate();        
    }

    protected synchronized void activate(ToolEquipped owner)
        throws Exception
    {
        super.activate(owner);

        Transform    xform = getTransform();
        
        // The stored start point is in screen pixels, which is what getHitCode receives together
        // with the transform.
        _type = _node.getHitCode(getStartPoint().x, getStartPoint().y, xform);
        setDefaultCursor(Cursor.getPredefinedCursor(_type));
        setActionCursor(Cursor.getPredefinedCursor(_type));
        
        owner.asContainer().setCursor(getActionCursor());        
        getResizer().init(getResizeNode(), _type);    
        // The resize cannot shrink the node below 10 by 10 world units.
        getResizer().setMinimumSize(10.0f, 10.0f);    // 10 units limit 
        
        // The same start point is converted to world units for the resizer, matching the
        // coordinates used by later drags.
        double x = xform.xToWorld(getStartPoint().x);
        double y = xform.yToWorld(getStartPoint().y);
        getResizer().onStartAt(x, y);
        setObjectsDragged(true);
    }

    public void paint(Graphics g)
    {
        if(isPainted())
        {
            Transform xform = getTransform();
            Node node = getResizeNode();

            // Draws the node, then its labels, then each incoming and outgoing edge with its
            // labels, all using the current transform.
            node.paint(g, xform);
            Iterator objs = node.labels().iterator();
            while(objs.hasNext())
                ((NodeLabel)objs.next()).paint(g, xform);
            
            objs = node.inedges();
            while(objs.hasNext())
            {
                Edge edge = (Edge)objs.next();
                
                edge.paint(g, xform);
                Iterator lbls = edge.labels().iterator();
                while(lbls.hasNext())
                    ((EdgeLabel)lbls.next()).paint(g, xform);
            }          
            
            objs = node.outedges();
            while(objs.hasNext())
            {
                Edge edge = (Edge)objs.next();
                
                edge.paint(g, xform);
                Iterator lbls = edge.labels().iterator();
                while(lbls.hasNext())
                    ((EdgeLabel)lbls.next()).paint(g, xform);
            }
        }
    }
    
    public void commitChanges(FixedBounds bounds)
    {
        // The resize is applied as a command through the graph component's dispatcher rather than
        // by changing the node directly.
        getGraphComponent().getCommandDispatcher().dispatch(
            new ResizeNodeCommand(getResizeNode(), bounds));
    }
    
    protected String newStatusText()
    {
        // For example, with a width of 120.5 and a height of 80 in an English locale, the text is
        // "120.5 x 80".
        return "" + formatter.format(getResizeNode().getIconWidth()) + 
               " x " +
               formatter.format(getResizeNode().getIconHeight());
    }
}
