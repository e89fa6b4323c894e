/*
 * Table cell renderer that centers the text and adds a raised bevel border only when the text
 * contains zoneMergeFailureIsolation.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ZoneMergeFailureRenderer extends DefaultTableCellRenderer {

    public void setText( String value ) {
        super.setText( value );
        // A null value skips the styling.
        if (value != null && value.indexOf( "zoneMergeFailureIsolation" ) != -1) {
            setHorizontalAlignment( SwingConstants.CENTER );
            setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );
        }
    }
}
