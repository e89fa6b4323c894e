/*
 * Lays out a graph component with horizontal and vertical scroll bars and keeps the two in step.
 * Moving a scroll bar calls the component's scroll methods. The component in turn calls
 * viewChanged, which rebuilds both scroll bar models from the scaled universe and view bounds.
 * Adjustment events are ignored while the models are being reset, so that programmatic changes do
 * not echo back as user scrolls. The flag starts false, so scroll bar events do nothing until
 * updateScrollbars has run once.
 */
package com.cisco.nm.esper;

import com.cisco.nm.esper.shape.FixedBounds;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class JGraphScrollPane extends JPanel implements AdjustmentListener,
                                                        GraphComponentOwner
{
  private JScrollBar _vScroll;
  private JScrollBar _hScroll;
  private GraphComponent _canvas;
  private boolean userScroll;

  public JGraphScrollPane()
  {
    // The layout is installed before createGUI, so the keyed add calls ("vs", "hs", "vw") reach
    // GraphScrollPaneLayout.
    setLayout(new GraphScrollPaneLayout(this));

    createGUI();

    setMinimumSize(new Dimension(100,100));
  }

  protected void createGUI()
  {
    setHorizontalScrollBar(new JScrollBar(JScrollBar.HORIZONTAL));
    setVerticalScrollBar(new JScrollBar(JScrollBar.VERTICAL));
    setGraphComponent(new JGraphCanvas());
  }

  protected void setVerticalScrollBar(JScrollBar sb)
  {
    // The old bar is detached and its listener removed so that it can no longer drive scrolling
    // after being replaced.
    if(_vScroll != null)
    {
      remove(_vScroll);
      _vScroll.removeAdjustmentListener(this);
    }

    _vScroll = sb;

    if(_vScroll != null)
    {
      // Orientation is forced, because adjustmentValueChanged tells the bars apart only by
      // orientation.
      _vScroll.setOrientation(JScrollBar.VERTICAL);
      add("vs", _vScroll);
      _vScroll.addAdjustmentListener(this);
    }
  }

  protected void setHorizontalScrollBar(JScrollBar sb)
  {
    if(_hScroll != null)
    {
      _hScroll.removeAdjustmentListener(this);
      remove(_hScroll);
    }

    _hScroll = sb;

    if(_hScroll != null)
    {
      _hScroll.setOrientation(JScrollBar.HORIZONTAL);
      add("hs", _hScroll);
      _hScroll.addAdjustmentListener(this);
    }
  }

  /**
   * The canvas is cast to Component, so any GraphComponent passed here must also be an AWT
   * Component.
   */
  public void setGraphComponent(GraphComponent canvas)
  {
    if(_canvas != null)
    {
      remove((Component)_canvas);
    }
    _canvas = canvas;
    if(_canvas != null)
    {
      add("vw", (Component)_canvas);
    }
  }

  public GraphComponent getGraphComponent()
  {
    return _canvas;
  }

  protected JScrollBar getVerticalScrollBar()
  {
    return _vScroll;
  }

  protected JScrollBar getHorizontalScrollBar()
  {
    return _hScroll;
  }

  /**
   * Maps universe and view bounds into scaled pixels and uses them as each bar's minimum, maximum,
   * value and extent. For example, scaleX 2, universe 0..500 and view 100..300 give min 0, max
   * 1000, value 200 and extent 400. This yields a block increment of 100 and a unit increment of
   * 16.
   */
  public void updateScrollbars()
  {
    if(getGraphComponent() != null)
    {
      double scaleX = getGraphComponent().getTransform().getScaleX();
      double scaleY = getGraphComponent().getTransform().getScaleY();

      FixedBounds universe = getGraphComponent().getUniverseBounds();
      int uLeft = (int) Math.round(scaleX * universe.getLeft());
      int uRight = (int) Math.round(scaleX * universe.getRight());
      int uTop = (int) Math.round(scaleY * universe.getTop());
      int uBottom = (int) Math.round(scaleY * universe.getBottom());

      FixedBounds view = getGraphComponent().getViewBounds();
      int vLeft = (int) Math.round(scaleX * view.getLeft());
      int vRight = (int) Math.round(scaleX * view.getRight());
      int vTop = (int) Math.round(scaleY * view.getTop());
      int vBottom = (int) Math.round(scaleY * view.getBottom());
      int vWidth = vRight - vLeft;
      int vHeight = vBottom - vTop;

      // Disables event handling so that the model updates below do not scroll the component back.
      setAdjustmentEventEnabled(false);

      getHorizontalScrollBar()
              .getModel()
              .setRangeProperties(vLeft, vWidth, uLeft, uRight, false);
      getVerticalScrollBar().getModel().setRangeProperties(vTop, vHeight,
              uTop, uBottom, false);

      // now fix up increments
      getHorizontalScrollBar().setBlockIncrement(vWidth / 4);
      getHorizontalScrollBar().setUnitIncrement(vWidth / 25);

      getVerticalScrollBar().setBlockIncrement(vHeight / 4);
      getVerticalScrollBar().setUnitIncrement(vHeight / 25);

      setAdjustmentEventEnabled(true);
    }
  }

  public boolean isAdjustmentEventEnabled()
  {
    return userScroll;
  }

  public void setAdjustmentEventEnabled(boolean enabled)
  {
    userScroll = enabled;
  }

  /**
   * Orientation decides which axis scrolls; the bar value is passed straight on as the scroll
   * position.
   */
  public void adjustmentValueChanged(AdjustmentEvent evt)
  {
    if(isAdjustmentEventEnabled() && getGraphComponent() != null)
    {
      if(evt.getAdjustable().getOrientation() == JScrollBar.HORIZONTAL)
      {
        getGraphComponent().scrollHorizontallyTo(evt.getValue(), true);
      }
      else
      {
        getGraphComponent().scrollVerticallyTo(evt.getValue(), true);
      }
    }
  }

  /**
   * Returning true lets this pane receive focus during keyboard focus traversal.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
   * This method is called by the GraphComponent when the
   * view changes for whatever reason
   * @param aGraphComp The graph component changing the view.
   */
  public void viewChanged(GraphComponent aGraphComp)
  {
    updateScrollbars();
  }
}
