/*
 * Shows each file name cell centered with a raised bevel border, and applies both styles again
 * every time the text is set.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class SmLmFileNameRenderer extends StringWLegthIndexRenderer {

    public void setText( String value ) {
        super.setText( value );
        setHorizontalAlignment( SwingConstants.CENTER );
        setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );
    }
}
