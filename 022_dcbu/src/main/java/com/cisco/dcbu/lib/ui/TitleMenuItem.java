package com.cisco.dcbu.lib.ui;

import java.awt.Font;

import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

/**
 * First item of a popup menu that names what the menu applies to. It is shown in bold and does
 * nothing when chosen; its text is set before the menu is shown.
 */
public class TitleMenuItem extends JMenuItem
{
    public TitleMenuItem()
    {
        this("");
    }

    public TitleMenuItem(String title)
    {
        super(title);
        setFont(getFont().deriveFont(Font.BOLD));
        setHorizontalAlignment(SwingConstants.CENTER);
        setFocusable(false);
    }
}
