/*
 * Menu button whose switch items are labeled "hexWWN, name"; choosing one writes the text before
 * the first comma, the WWN hex, into the parent FieldPanel, and every item registers this button
 * as its listener so clicks come back to actionPerformed.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class WwnSwitchMenuButton
    extends MenuButton
{
    public WwnSwitchMenuButton(JMenu menu)
    {
        super(menu);
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JMenuItem) {
            String source = ((JMenuItem)e.getSource()).getText();
            // Labels from buildMenuItem always contain ", ", so index is non-negative for items
            // built here.
            int index = source.indexOf(",");
            ((FieldPanel)getParent()).setText(source.substring(0, index));
        } else {
            super.actionPerformed(e);
        }
    }

    @Override
	public JMenu buildMenu(Object[] items)
    {        
        return super.buildMenu(items);
    }

    @Override
	protected JMenuItem buildMenuItem(Object item)
    {
        // Every item is cast to Switch, so this button only accepts switch arrays.
        Switch sw = (Switch)item;
        JMenuItem mi = new JMenuItem(SnmpString.toHexString(sw.getWwn().getValue()) + ", " + sw);
        mi.addActionListener(this);
        return mi;
    }
}
