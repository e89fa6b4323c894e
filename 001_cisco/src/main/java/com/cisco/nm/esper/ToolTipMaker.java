package com.cisco.nm.esper;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.tool.SelectorTool;

import java.awt.event.MouseEvent;

/**
 * This is a generic <code>ToolTipMaker</code> implementation using the
 * <code>SelectorTool</code> to determine the topmost hit item. It provides
 * the items <code>toString()</code> method as <code>java.lang.String</code>
 * representing the tool tip.
 */
public class ToolTipMaker {

    /**
     * Returns a new String showing the text in the tooltip.
     */
    public String getToolTipText(final MouseEvent e) {
      
      // Convert event source to graph component if possible.
      if (e.getSource() instanceof GraphComponent) {
        final GraphComponent comp = (GraphComponent) e.getSource();
        
        // Check if the active tool is a selector tool.
        if (comp.getActiveTool() instanceof SelectorTool) {
          // The hit test runs against the graph the selector tool is working in. With any other
          // tool, or a source that is not a graph component, no text is produced.
          final Graph g = ((SelectorTool) comp.getActiveTool()).getActiveGraph();
          final Object item = comp.getHitTestWorker().getTopObjectAt(g, e.getX(), e.getY());
          return this.newToolTipText(g, item);
        }
      }
      
      // Otherwise return null.
      return null;
         
    }

    /**
     * Make the tool tip object's string representation
     */
    protected String newToolTipText(final Graph parent, final Object obj) {
        // Nothing under the pointer gives null.
        if (obj == null) {
            return null;
        } else {
            final String text = obj.toString();
            if (text.indexOf('\n') == -1) {
                return text;
            } else {
                // Multi-line text shows only its first line plus "...": "Node 1\nstatus up"
                // becomes "Node 1...".
                return text.substring(0,text.indexOf('\n'))+"...";  //ellipsed first line
            }
        }
    }

}
