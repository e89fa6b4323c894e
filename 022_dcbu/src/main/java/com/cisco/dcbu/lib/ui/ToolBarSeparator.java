package com.cisco.dcbu.lib.ui;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Vertical line that separates groups of buttons in a tool bar or button row.
 */
public class ToolBarSeparator extends JSeparator
{
    private static final Dimension SIZE = new Dimension(8, 20);

    public ToolBarSeparator()
    {
        super(SwingConstants.VERTICAL);
    }

    public Dimension getPreferredSize()
    {
        return SIZE;
    }

    public Dimension getMaximumSize()
    {
        return SIZE;
    }
}
