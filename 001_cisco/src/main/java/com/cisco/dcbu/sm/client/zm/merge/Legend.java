/*
 * A small opaque square label, 10 by 10 preferred, filled with the given color and bordered in the
 * same color.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

class Legend extends JLabel
{
    public Legend(Color c)
    {
        super();
        setOpaque(true);
        setBackground(c);
        Border selectedBorder = BorderFactory.createMatteBorder(2,5,2,5, c);
        setBorder(selectedBorder);
        Dimension d = new Dimension(10,10);
        setPreferredSize(d);
    }
}
