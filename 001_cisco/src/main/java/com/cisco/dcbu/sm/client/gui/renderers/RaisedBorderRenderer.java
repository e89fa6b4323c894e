/*
 * Table cell renderer that centers text ending in "..." and gives it a raised bevel border. It
 * overrides setText, which DefaultTableCellRenderer calls when it sets each cell's value.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableCellRenderer;

public class RaisedBorderRenderer extends DefaultTableCellRenderer {

	   public void setText(String str) {
	    	super.setText(str);

	    	// center and raise the border of text ending with "...".
	        if (str != null && str.endsWith("...")) {
	            setHorizontalAlignment(SwingConstants.CENTER);
	            setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	        }
	        
	    }

	/**
	 * Forwards ancestorAdded events whose source is this renderer to
	 * RaisedBorderRenderer_ancestorAdded, and ignores moves and removals.
	 */
	class SymAncestor implements AncestorListener {
		public void ancestorMoved(AncestorEvent event) {
		}

		public void ancestorAdded(AncestorEvent event) {
			Object object = event.getSource();
			if (object == RaisedBorderRenderer.this)
				RaisedBorderRenderer_ancestorAdded(event);
		}

		public void ancestorRemoved(AncestorEvent event) {
		}
	}

	void RaisedBorderRenderer_ancestorAdded(javax.swing.event.AncestorEvent event) {
	}

}
