package com.cisco.nm.esper;

import com.cisco.nm.esper.event.GraphComponentListener;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.GraphMemberFactory;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.tool.ToolEquipped;
import com.cisco.nm.esper.tool.event.ExtraMouseListener;
import com.cisco.nm.lib.command.CommandDispatcher;

import java.awt.PrintJob;
import java.awt.Rectangle;

/**
 * Represents the component in the Esper graph architecture that displays a graph to the user.
 */
public interface GraphComponent extends ToolEquipped {

  /**
   * Sets the graph for the instance to display.
   *
   * @param graph The graph for the GraphComponent instance to display.
   * @param rebuild If true, the GraphComponent is expected to rebuild its display state for the new graph.
   */
  public abstract void setGraph(Graph graph, boolean rebuild);

  /**
   * Retrieves the graph this instance is supposed to display
   *
   * @return  the graph this instance is supposed to display.
   */
  public abstract Graph getGraph();

  /**
   * Retrieves the transform associated with this instance.
   *
   * @return the transform associated with this instance.
   */
  public abstract Transform getTransform();

  /**
   * Calculates and returns the current zoom level for this instance.
   *
   * @return the current zoom level for this instance.
   */
  public abstract double getZoomLevel();

  /**
   * Marks this component's entire viewport as "dirty".
   * <p>For lightweight components, causes a repaint of the entire viewport after the current thread has exited.
   * <p>For heavyweight components, if blitting is enabled, backing store will be cleared to prepare for recreation.
   * This prevents a blitted image of <b>any</b> portion of the backing store from containing any portion of any
   * previous image. If blitting is not enabled and this method is called, the implementor may choose to handle
   * this exactly as a lightweight component is handled.
   */
  public abstract void markCompletelyDirty();

  /**
   * Marks this component's entire viewport as "clean".
   * <p>Implementors must be very careful to call this <b>only</b> when it is <b>absolutely certain</b> that all
   * stale image data has been flushed from any data structures used for caching drawn graph. Only after cached data is
   * <b>guaranteed</b> to be entirely composed of fresh image data, may completelyDirty be set to false.
   */
  public abstract void markCompletelyClean();

  /**
   * Recalculates the rectangular screen area occupied by the specified member and marks that area dirty.
   * @param gm the graph member to recalculate bounds for.
   */
  public abstract void addDirtyRegion(GraphMember gm);

  /**
   * Flags the specified rectangular screen area as dirty so that it gets repainted.
   *
   * @param r The rectangular area of the viewport that needs to be repainted as it was damaged by something.
   */
  public abstract void addDirtyRegion(Rectangle r);

  /**
   * Flags a specific region of the viewport as in need of repainting.
   *
   * @param x the x coordinate of the region
   * @param y the y coordinate of the region
   * @param w the width of the region
   * @param h the height of the region
   */
  public abstract void addDirtyRegion(int x, int y, int w, int h);

  /**
   * Retrieves the Selection worker associated with this instance, if any.
   * @return the selection worker.
   */
  public abstract SelectionWorker getSelectionWorker();

  /**
   * Assigns a selection worker to the graphComponent.
   * @param sw the selection worker to assign to the component.
   */
  public abstract void setSelectionWorker(SelectionWorker sw);

  /**
   * Retrieves the hit-test worker associated with this instance, if any.
   * @return the hit-test worker associated with this instance, if any.
   */
  public abstract HitTestWorker getHitTestWorker();

  /**
   * Assigns a hit-test worker to the graphComponent.
   * @param ht the hit test worker to assign to this instance.
   */
  public abstract void setHitTestWorker(HitTestWorker ht);

  /**
   * Returns the GraphMemberFactory associated with this class, used to produce new graphMember instances.
   * @return the graphmember factory associated with this class.
   */
  public abstract GraphMemberFactory getMemberFactory();

  /**
   * Assigns the specified GraphMemberFactory to the control; the control will use the specified factory to generate
   * all new graph members.
   * @param gmf the graphmember factory to associate with this control.
   */
  public abstract void setMemberFactory(GraphMemberFactory gmf);

  /**
   * Retrieves the width of the viewport.
   * @return the width of the viewport.
   */
  public int getWidth();

  /**
   * Retrieves the height of the viewport.
   * @return the height of the viewport.
   */
  public int getHeight();

  /**
   * Retrieves a "client property" from the GraphComponent instance - a value stored in a map maintained just for this instance.
   * @param key the key to retrieve a value from the map, as traditional.
   * @return the associated value, or null if there is no such value.
   */
  public Object getClientProperty(Object key);

  /**
   * Assigns a value to the client properties map associated with this instance.
   * @param key the key to key the given value under.
   * @param value the value to associate with the key.
   */
  public void putClientProperty(Object key, Object value);

  /**
   * Reveals if the GraphComponent instance is a Swing-family (true) or AWT-family (false) component in implementation.
   * @return true if the component is Swing, false if AWT.
   */
  public boolean isSwingComponent();

  /**
   * Reveals whether or not the GraphComponent uses "blitting" to draw objects.
   * @return whether or not the GraphComponent currently uses blitting or not.
   */
  public boolean isBlitEnabled();

  /**
   * Assigns or removes the "blitting" from this GraphComponent.
   * @param blitme true if this GraphComponent should use blitting, false if it should not.
   */
  public void setBlitEnabled(boolean blitme);

  /**
   * Sets whether the foreground is drawn scaled.
   *
   * @param fgScaled boolean.
   */
  public void setForegroundScaled(boolean fgScaled);

  /**
   * Calculates and retrieves the current bounds of the universe.
   * @return The area in which objects will actually appear.
   */
  public FixedBounds getUniverseBounds();

  /**
   * Calculates and retrieves the rectangle representing the bounds of this instance's view of the universe.
   * @return a FixedBounds representing the bounds of this instance's view of the universe.
   */
  public FixedBounds getViewBounds();

  /**
   * Sets the horizontal scroll position.
   * @param xpos the horizontal scroll position.
   * @param repaint if repaint is true, it will be repainted.
   */
  public abstract void scrollHorizontallyTo(int xpos, boolean repaint);

  /**
   * Sets the vertical scroll position.
   * @param ypos the vertical scroll position.
   * @param repaint if repaint is true, it will be repainted.
   */
  public abstract void scrollVerticallyTo(int ypos, boolean repaint);

  /**
   * Centers the universe in the control's view - no change in zoom level, only horizontal and vertical values changed.
   * @param repaint if repaint is true, it will be repainted.
   */
  public void centerInWindow(boolean repaint);

  /**
   * Centers the given rectangle of the universe in the control's view - no change in zoom level, only horizontal and vertical values changed.
   * @param fb the rectangle to be centered.
   * @param repaint if repaint is true, it will be repainted.
   */
  public void centerInWindow(FixedBounds fb, boolean repaint);

  /**
   * Fits the entire universe in the control's view.
   * @param repaint if repaint is true, it will be repainted.
   */
  public void fitInWindow(boolean repaint);

  /**
   * Fits the given rectangular area of the universe in the control's view.
   * @param fb the rectangle of the universe to be made visible
   * @param repaint if repaint is true, it will be repainted.
   */
  public void fitInWindow(FixedBounds fb, boolean repaint);

  /**
   * Ensures that the point x, y in universe coordinate space is visible. There are no guarantees for where in the
   * view the point will appear.
   * @param x the x coordinate in universe space.
   * @param y the y coordinate in universe space.
   * @param repaint will repaint automatically if this value is true.
   */
  public void makeVisible(double x, double y, boolean repaint);

  /**
   * Adjusts the scroll positions by the specified delta values.
   * @param dx the delta value of the horizontal scrollbar.
   * @param dy the delta value of the vertical scrollbar.
   * @param repaint will repaint automatically if this value is true.
   */
  public void scrollBy(int dx, int dy, boolean repaint);

  /**
   * Sets the absolute zoom level, around the center of the view
   * @param newLevel new zoom level.
   * @param repaint will repaint automatically if this value is true.
   */
  public void setZoomLevel(double newLevel, boolean repaint);

  /**
   * Multiplies zoom level by factor, around the center of the view.
   * @param factor the amount to zoom the camera by.  a value of 0.25 will result in a zoom level 1/4th as big as the
   * current one; 4 will result in a zoom level 4x larger than the existing one, etc.
   * @param repaint will repaint automatically if set to true.
   */
  public void zoom(double factor, boolean repaint);

  /**
   * Fires a GraphComponentEvent with the given id at the registered listeners.
   * @param id Event ID, identifies actions like scrolling or rebuilding graph
   */
  public void fireGraphComponentEvent(int id);

  /**
   * Adds a GraphComponentListener to this instance for event callbacks.
   * @param hcl GraphComponentListener instance.
   */
  public void addGraphComponentListener(GraphComponentListener hcl);

  /**
   * Removes the specified GraphComponentListener instance from this instance's listeners.
   * @param hcl GraphComponentListener instance.
   */
  public void removeGraphComponentListener(GraphComponentListener hcl);

  /**
   * Retrieves the specified GraphComponentListener from the GraphComponent instance.
   * @param index specifies which of the GraphComponentListeners to retrieve.
   * @return the listener at the given index.
   */
  public GraphComponentListener getGraphComponentListener(int index);

  /**
   * Retrieves the number of GraphComponentListeners currently associated with this instance.
   * @return the number of GraphComponentListeners currently associated with this instance.
   */
  public int getGraphComoponentListenerCount();

  /**
   * Retrieves the ExtraMouseListener associated with this instance, if any.
   * @return the ExtraMouseListener associated with this instance, if any.
   */
  public ExtraMouseListener getExtraMouseListener();

  /**
   * Associates an ExtraMouseListener with this GraphComponent.
   * @param eml the extra mouse listener to associate with this instance.
   */
  public void setExtraMouseListener(ExtraMouseListener eml);

  /**
   * Retrieves the instance's ToolTipMaker.
   * @return the tool tip maker
   */
  public ToolTipMaker getToolTipMaker();

  /**
   * Sets the ToolTipMaker of the instance.
   * @param ttm the tool tip maker to use.
   */
  public void setToolTipMaker(ToolTipMaker ttm);

  /**
   * Retrieves the CommandDispatcher associated with this GraphComponent instance.
   * @return the CommandDispatcher associated with this GraphComponent instance.
   */
  public CommandDispatcher getCommandDispatcher();

  /**
   * Assigns a CommandDispatcher instance to this GraphComponent.
   * @param cd the CommandDispatcher associated with this instance.
   */
  public void setCommandDispatcher(CommandDispatcher cd);

  /**
   * Tests to see if an undo operation would succeed.
   * @return true if an undo might be successfully completed, false if there is nothing for the method to do.
   */
  public boolean isUndoPossible();

  /**
   * Tests to see if a redo operation would succeed.
   * @return true if redo might be successfully completed, false if there is nothing for the method to do.
   */
  public boolean isRedoPossible();

  /**
   * Clears undo / redo stacks.
   */
  public void clearCommandStack();

  /**
   * Issues a redo command if the redo stack (see GraphComponent.isRedoPossible() is not empty).
   */
  public void redo();

  /**
   * Issues an undo command if the undo stack (see GraphComponent.isUndoPossible() is not empty)
   */
  public void undo();

  /**
   * Prints the whole graph.
   * @param job The print job in whose context printing the graph will occur.
   * @param attributes GraphPrintJobAttributes instance that defines how the print job will be performed.
   * @param zoomLevel the relative zoom level at which to print the graph; 1.0 represents no change
   */
  public void printAll(PrintJob job, GraphPrintJobAttributes attributes, double zoomLevel);

  /**
   * Prints one page of one job of this graph.
   *
   * @param printJob The print job in whose context printing the graph will occur.
   * @param pjAttr GraphPrintJobAttributes instance that defines how the print job will be performed.
   */
  public void printPage(PrintJob printJob, GraphPrintJobAttributes pjAttr);
}
