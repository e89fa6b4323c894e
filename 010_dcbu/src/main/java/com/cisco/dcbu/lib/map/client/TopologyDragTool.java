/*
 * Moves the selected topology objects with the mouse. initialize records the press point in device
 * coordinates and must run before activate, which turns that point into a world start point,
 * builds a TopologyDragHelper over the graph under the cursor and flags the moved objects as
 * dragged. Each drag event moves the helper and repaints, and paint draws the moving objects on
 * top. Release commits one MoveObjectsCommand from the start point to the release point, while
 * reset and abort discard the helper instead. All these steps share the mover field, which is null
 * outside a drag.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.nm.esper.command.MoveObjectsCommand;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.DragHelper;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.Point2D;
import com.cisco.nm.esper.tool.GestureTool;
import com.cisco.nm.esper.tool.ToolEquipped;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class TopologyDragTool extends GestureTool
{

  //-- initialize --------------------------------------------------------
  /**
   * @param target
   * @param x
   * @param y
   */
  public void initialize(Object target, int x, int y)
  {
    // These are device coordinates; activate converts them to world coordinates, so this method
    // must run before activate.
    devPoint = new Point(x, y);

    setPainted(true);
  }

  //-- onMouseDragged --------------------------------------------------------
  /**
   * @param event mouse event
   */
  public void onMouseDragged(MouseEvent event)
  {
    // Ignored unless initialize has set painting and no release or abort has cleared it since.
    if (isPainted())
    {
      double x = xToWorld(event.getX());
      double y = yToWorld(event.getY());

      currentPoint.setLocation(x, y);

      // Passes the world point to the helper, whose objects paint draws on the repaint below.
      mover.onDragTo(x, y);

      makeVisible(x, y, false);

      getGraphComponent().asContainer().repaint();
    }
  }

  //-- onMouseReleased --------------------------------------------------------
  /**
   * @param event mouse event
   */
  public void onMouseReleased(MouseEvent event)
  {
    try
    {
      if (isPainted())
      {
        setPainted(false);
        setStatusText(null);

        // Flags must be cleared before commitChanges, which nulls mover and would turn
        // setObjectsDragged into a no-op.
        setObjectsDragged(false);

        mover.onCancel();

        commitChanges(xToWorld(event.getX()), yToWorld(event.getY()));

        deactivate();
      }
      else if (isActivated())
      {
        // Activated but no longer painting: the same commit runs, without touching the painted
        // state or the status text.
        setObjectsDragged(false);

        mover.onCancel();

        commitChanges(xToWorld(event.getX()), yToWorld(event.getY()));

        deactivate();
      }
    }
    catch (Exception ex)
    {
      // Any failure during release is logged at trace level and dropped, so the mouse event never
      // passes an exception on.
      _Logger.trace("logEmptyCatch", ex);
    }
  }

  //-- onMouseMoved --------------------------------------------------------
  /**
   * @param e mouse event
   */
  public void onMouseMoved(MouseEvent e)
  {
    // A move event has no button held, so an active tool ends here without committing the move.
    if (isActivated())
    {
      deactivate();
    }
  }

  //-- paint --------------------------------------------------------
  /**
   * @param gc graphics
   */
  public void paint(Graphics gc)
  {
    // Draws only while a drag is painting, using the current view transform.
    if (isPainted() && (mover != null))
    {
      Transform t = getTransform();

      // Each object has its own try so one failing paint does not stop the rest; the outer try
      // covers the iterator itself.
      try
      {
        for (Iterator iter = mover.graphs(); iter.hasNext();)
        {
          try
          {
            Graph obj = (Graph) iter.next();
            obj.paint(gc, t);
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        for (Iterator iter = mover.nodes(); iter.hasNext();)
        {
          try
          {
            Node obj = (Node) iter.next();
            obj.paint(gc, t);

            for (Iterator iter2 = obj.labels().iterator(); iter2.hasNext();)
            {
              try
              {
                ((NodeLabel) iter2.next()).paint(gc, t);
              }
              catch (Exception e)
              {
              }
            }
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        for (Iterator iter = mover.edges(); iter.hasNext();)
        {
          try
          {
            Edge obj = (Edge) iter.next();
            obj.paint(gc, t);

            for (Iterator iter2 = obj.labels().iterator(); iter2.hasNext();)
            {
              try
              {
                ((EdgeLabel) iter2.next()).paint(gc, t);
              }
              catch (Exception e)
              {
              }
            }
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        for (Iterator iter = mover.edgeLabels(); iter.hasNext();)
        {
          try
          {
            ((EdgeLabel) iter.next()).paint(gc, t);
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        for (Iterator iter = mover.nodeLabels(); iter.hasNext();)
        {
          try
          {
            ((NodeLabel) iter.next()).paint(gc, t);
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Exception e)
      {
      }
    }
  }
  //-- activate --------------------------------------------------------
  /**
   * @param component tool owner
   * @throws Exception
   */
  protected synchronized void activate(ToolEquipped component) throws Exception
  {
    super.activate(component);

    // Start point in world coordinates, taken from the press point saved by initialize.
    startPoint = new Point2D.Double(xToWorld(devPoint.x), yToWorld(devPoint.y));
    currentPoint = new Point2D.Double();

    // The graph hit at the press point supplies the selection to drag.
    Graph graph = getHitTestWorker().getActiveGraph(getRootGraph(), devPoint.x, devPoint.y);

    mover = new TopologyDragHelper(graph);

    // nodes with a fixed location are deselected while the helper is
    // initialized, so they are not dragged
    ArrayList tmp = new HashedArrayList();
    for(Iterator itr = graph.getSelection().nodes().iterator(); itr.hasNext(); )
    {
      // Every selected node must be a TopologyNode, or this cast throws ClassCastException.
      TopologyNode n = (TopologyNode)itr.next();
      if ( n.isLocationFixed())
      {
        tmp.add( n );
      }
    }

    // Fixed nodes are deselected only around init so that the helper leaves them out, then
    // reselected so the user's selection is unchanged.
    for(Iterator itr = tmp.iterator(); itr.hasNext(); )
    {
      TopologyNode n = (TopologyNode)itr.next();
      n.setSelected( false );
    }

    mover.init(graph.getSelection());

    for(Iterator itr = tmp.iterator(); itr.hasNext(); )
    {
      TopologyNode n = (TopologyNode)itr.next();
      n.setSelected( true );
    }

    mover.onStartAt(getStartPoint().getX(), getStartPoint().getY());

    // With the grid on, the helper snaps its objects to the grid before the first drag event.
    if (getTransform().isGridEnabled())
    {
      mover.doSnapToGrid(getTransform());
    }

    // must be run after init
    setObjectsDragged(true);
  }

  //-- reset --------------------------------------------------------
  public void reset()
  {
    try
    {
      // With no drag in progress, the helper from getLastInstance is cleared instead, if one is
      // returned.
      if (mover == null)
        mover = TopologyDragHelper.getLastInstance();

      if (mover != null)
      {
        setObjectsDragged(false);

        // Flags are cleared before mover.reset and before mover is dropped, because
        // setObjectsDragged reads mover.
        mover.reset();

        mover = null;
      }

      if (isActivated())
        deactivate();

      if (isPainted())
        setPainted(false);
    }
    catch (Exception ex)
    {
      _Logger.trace("logEmptyCatch", ex);
    }
  }

  //-- abort --------------------------------------------------------
  public void abort()
  {
    if (isPainted())
    {
      setPainted(false);

      setObjectsDragged(false);

      if (mover != null)
      {
        mover.reset();
        mover = null;
      }
      // The repaint is deferred to the Swing event thread and runs after deactivate; failures are
      // only logged.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          try
          {
            getGraphComponent().asContainer().repaint();
          }
          catch (Exception e)
          {
            _Logger.trace("logEmptyCatch - repaint",e);
          }
        }
      });


      deactivate();
    }
    else if (isActivated())
    {
      // Activated without painting: flags and helper are cleared if a helper exists, and errors
      // are logged, not thrown.
      try
      {
        if (mover != null)
        {
          setObjectsDragged(false);

          mover.reset();
          mover = null;
        }

        deactivate();
      }
      catch (Exception ex)
      {
        _Logger.trace("logEmptyCatch - deactivate", ex);
      }
    }
  }

  public FixedPoint2D getStartPoint()
  {
    return startPoint;
  }
  public FixedPoint2D getCurrentPoint()
  {
    return currentPoint;
  }
  public DragHelper getDragHelper()
  {
    return mover;
  }
  public String getName()
  {
    return "Move objects";
  }

  public void commitChanges(double x, double y)
  {
    // One command carries the whole move from the press point to (x, y) through the command
    // dispatcher.
    getGraphComponent().getCommandDispatcher()
      .dispatch(new MoveObjectsCommand(mover, startPoint, new Point2D.Double(x, y)));
    // Dropped so that a later reset or abort does not clear or reset a helper already handed to
    // the command.
    mover = null;
  }

  private void setObjectsDragged(boolean bln)
  {
    // A null mover, for example after commitChanges, makes this a no-op.
    if (mover == null)
    {
      return;
    }

    for (Iterator itr = mover.graphs(); itr.hasNext(); )
    {
      ((Graph)itr.next()).setDragged(bln);
    }

    for (Iterator itr = mover.nodes(); itr.hasNext(); )
    {
      TopologyNode n = (TopologyNode)itr.next();
      // Fixed nodes, and all of their labels, keep their dragged flag untouched.
      if ( n.isLocationFixed())
      {
        continue;
      }
      n.setDragged(bln);

      for (Iterator itr2 = n.labels().iterator(); itr2.hasNext(); )
      {
        NodeLabel nl = (NodeLabel)itr2.next();
        TopologyNode owner = (TopologyNode)((nl == null) ? null : nl.getOwner());
        boolean display = (owner == null ? false : owner.isNodeLabelDisplayed());

        // A label is flagged only when it exists, is visible and its owner displays node labels,
        // so a visible label whose owner has labels turned off is skipped.
        if (nl != null && nl.isVisible() && display)
        {
          nl.setDragged(bln);
        }
      }
    }

    for (Iterator itr = mover.edges(); itr.hasNext(); )
    {
      Edge edg = (Edge)itr.next();
      edg.setDragged(bln);

      for (Iterator itr2 = edg.labels().iterator(); itr2.hasNext(); )
      {
        ((EdgeLabel)itr2.next()).setDragged(bln);
      }

      // Each edge's labels and bends get the same flag as the edge.
      for (Iterator itr2 = edg.bends().iterator(); itr2.hasNext(); )
      {
        ((Bend)itr2.next()).setDragged(bln);
      }
    }

    for (Iterator itr = mover.edgeLabels(); itr.hasNext(); )
    {
      ((EdgeLabel)itr.next()).setDragged(bln);
    }

    // Separately tracked node labels follow the same visibility rule as the labels above.
    for (Iterator itr = mover.nodeLabels(); itr.hasNext(); )
    {
      NodeLabel nl = (NodeLabel)itr.next();
      TopologyNode owner = (TopologyNode)((nl == null) ? null : nl.getOwner());
      boolean display = (owner == null ? false : owner.isNodeLabelDisplayed());

      if (nl != null && nl.isVisible() && display)
      {
        nl.setDragged(bln);
      }
    }
  }

  //-- getInstance --------------------------------------------------------
  /**
   * @return TopologyDragTool
   */
  public static TopologyDragTool getInstance()
  {
    // Created on the first call and shared by every later call.
    if (_Instance == null)
      _Instance = new TopologyDragTool();
    return _Instance;
  }

  //-- constructor --------------------------------------------------------
  public TopologyDragTool()
  {
    // Both the default cursor and the action cursor are the move cursor.
    setDefaultCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    setActionCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
  }

  private FixedPoint2D startPoint; // affected obj startpoint
  /**
   * Null outside a drag; activate sets it, and commitChanges, reset and abort clear it.
   */
  private TopologyDragHelper mover;
  private Point2D currentPoint; // latest mouse current position
  private Point devPoint; // mouse down

  /**
   * Used only at trace level, for swallowed exceptions.
   */
  public static Logger _Logger = Logger.getLogger(TopologyDragTool.class);

  private static TopologyDragTool _Instance = null;

}
