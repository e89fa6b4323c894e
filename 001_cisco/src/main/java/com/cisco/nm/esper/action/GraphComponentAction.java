package com.cisco.nm.esper.action;

import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.tool.GraphComponentTool;
import com.cisco.nm.esper.tool.Tool;
import com.cisco.nm.lib.winkit.BasicAction;
import com.cisco.nm.lib.winkit.ScreenUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Extends <code>BasicAction</code> to propagate thrown exceptions to
 * registered listeners.
 */
public abstract class GraphComponentAction extends BasicAction {
  private GraphComponent comp;

  public GraphComponentAction() {
    this(null);
  }

  public GraphComponentAction(GraphComponent comp) {
    setGraphComponent(comp);
  }

  /** Sets the graph component to which this action applies.
   * @param comp the graph component
   */
  public void setGraphComponent(GraphComponent comp) {
    this.comp = comp;
  }

  /** Returns the graph component to which this action applies.
   * @return the graph component
   */
  public GraphComponent getGraphComponent() {
    return comp;
  }

  /** Returns the active graph.  If the active tool is a
   * <code>GraphComponentTool</code>, its
   * <code>getActiveGraph()</code> method is called, otherwise
   * the graph component's graph is returned.
   * @return the active graph
   */
  public Graph getActiveGraph() {
    Tool tool = getGraphComponent().getActiveTool();
    if(tool instanceof GraphComponentTool) {
      return ((GraphComponentTool)tool).getActiveGraph();
    }
    return getGraphComponent().getGraph();
  }

  /**
   * This is final so every action gets the same wrapper. A missing component, or any exception
   * from execute, goes to exception listeners instead of the caller.
   */
  public final void actionPerformed(ActionEvent event) {
    if(getGraphComponent()==null) {
      fireExceptionEvent(new IllegalStateException("Graph component not set"));
    } else {
      //
      // Show the wait cursor while the action executes, then restore
      // the previous cursors
      //
      Component c = getGraphComponent().asContainer();
      Component p = ScreenUtil.getParentWindow(c);
      if(p==null) {
        // Without a parent window, the direct parent carries the wait cursor, or the component
        // itself if it has no parent.
        p = c.getParent()!=null ? c.getParent() : c;
      }
      Cursor defCur = p.getCursor();
      Cursor oldCur = c.getCursor();
      Cursor curCur = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
      p.setCursor(curCur);
      c.setCursor(curCur);
      try {
        execute(event);
      } catch(Exception e) {
        fireExceptionEvent(e);
      } finally {
        p.setCursor(defCur);
        // The component's old cursor is restored only if execute did not set a different one
        // meanwhile.
        if(c.getCursor()==curCur) {
          c.setCursor(oldCur);
        }
      }
    }
  }

  /** This method should be called by this action's <code>execute()</code>
   * implementation if the event cannot be handled.
   * @param event the action event
   */
  protected void cannotHandle(ActionEvent event) {
    // This method never returns normally. Both paths throw IllegalArgumentException.
    if(event==null) {
      throw new IllegalArgumentException("Unable to handle null action event");
    }
    throw new IllegalArgumentException("Unable to handle action event " +
        event.getActionCommand() + " posted by " +
        event.getSource().getClass().getName());
  }

  /** Override to implement all actions hooked to this toolkit action.
   * @param event the originating action event
   */
  protected abstract void execute(ActionEvent event) throws Exception;
}
