package com.cisco.dcbu.lib.map.client;

import com.cisco.nm.esper.tool.MarqueeSelectorTool;

import java.awt.event.MouseEvent;

/**
 * extends MarqueeSelectorTool to override onMouseMoved
 * to stop "dragging" after we mouse up, as this can happen when the
 * pointer is not over the ESPER component
 *
 */
public class DragSelectorTool extends MarqueeSelectorTool
{
  //-- onMouseMoved --------------------------------------------------------
  public void onMouseMoved(MouseEvent e)
  {
    // Swing reports a move only with no button held, so an active tool here means the release was
    // missed.
    if (isActivated()) {
      deactivate();
    }
  }
}
