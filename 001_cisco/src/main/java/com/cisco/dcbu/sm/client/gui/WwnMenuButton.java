/*
 * Provides a menu button whose menu lists switches and end devices by WWN, and copies part of the
 * chosen item's label into the parent FieldPanel. When both a switch array and an end-device array
 * are given, buildMenu builds "Switch" and "End Device" submenus directly. Each submenu chains
 * into nested "More" submenus every 25 entries. When only one array is given, that array is sorted
 * by label and passed to the inherited single-array builder. Labels come from buildMenuItem and
 * getNameForEndPort, and _showPWwn decides which WWN an end device shows.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class WwnMenuButton
    extends MenuButton
{
    /**
     * When true, end-device labels use the port WWN instead of the node WWN; only the two-argument
     * constructor can set it.
     */
    private boolean _showPWwn = false;

    public WwnMenuButton(JMenu menu)
    {
        super(menu);
    }

    public WwnMenuButton(JMenu menu, boolean showPWwn)
    {
        super(menu);
        _showPWwn = showPWwn;
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        // Item clicks copy the text after the first comma, or failing that after the first space,
        // so "label,HEX" and "prefix HEX" both give "HEX", and text with neither is copied whole;
        // the parent is cast to FieldPanel.
        if (e.getSource() instanceof JMenuItem) {
            String source = ((JMenuItem)e.getSource()).getText();
            int index = source.indexOf(",");
            if (index == -1) {
                index = source.indexOf(" ");
            }
            ((FieldPanel)getParent()).setText((index == -1) ? source : source.substring(index + 1));
        } else {
            super.actionPerformed(e);
        }
    }

    public JMenu buildMenu(Object[] sws, Object[] eps)
    {
        if (sws == null && eps == null)
            return null;
        // With both arrays the menu is built here, unsorted, and stored in _menu; with just one
        // array the sorted single-array path is used instead.
        if (sws != null && eps != null) {
            _menu = new JMenu();

            JMenu menu = _menu;

            if (sws != null && sws.length != 0) {
                JMenu swMenu = new JMenu("Switch");
                _menu.add(swMenu);
                menu = swMenu;

                int i = 0;
                while (i < sws.length)  {
                    // Each level takes up to 25 items and then gets a "More" submenu for the rest;
                    // for example 60 switches give 25 under "Switch", 25 under its "More" and 10
                    // under the next "More", and no empty "More" is ever added.
                    int max = i + 25;
                    while (i < sws.length && i < max)   {
                        menu.add(buildMenuItem(sws[i++]));
                    }
                    if (i < sws.length)  {
                        JMenu more = new JMenu("More");
                        menu.add(more);
                        menu = more;
                    }
                }
            }

            if (eps != null && eps.length != 0) {
                JMenu epMenu = new JMenu("End Device");
                _menu.add(epMenu);
                menu = epMenu;

                int i = 0;
                while (i < eps.length)  {
                    int max = i + 25;
                    while (i < eps.length && i < max)   {
                        menu.add(buildMenuItem(eps[i++]));
                    }
                    if (i < eps.length)  {
                        JMenu more = new JMenu("More");
                        menu.add(more);
                        menu = more;
                    }
                }
            }

            return _menu;
        } else if (sws != null) {
             return buildMenu(sws);
        } else {
             return buildMenu(eps);
        }
    }

    @Override
	public JMenu buildMenu(Object[] items)
    {
        // Orders by switch name or by end-port label so that mixed arrays sort together; any
        // element that is not a Switch is cast to EndPort, and the sort reorders the caller's
        // array in place.
        Comparator cmp = new Comparator() {
                public int compare(Object o1, Object o2)
                {
                    String s1, s2;

                    if (o1 instanceof Switch)
                        s1 = ((Switch)o1).getName();
                    else
                        s1 = getNameForEndPort((EndPort)o1);

                    if (o2 instanceof Switch)
                        s2 = ((Switch)o2).getName();
                    else
                        s2 = getNameForEndPort((EndPort)o2);

                    return s1.compareTo(s2);
                }
            };
        Arrays.sort(items, cmp);

        return super.buildMenu(items);
    }

    /**
     * Switch labels are "name,hexWWN" so the comma split returns the WWN; end-port labels split on
     * the space after the prefix; items of any other type give null.
     */
    protected JMenuItem buildMenuItem(Object item)
    {
        JMenuItem mi = null;

        if (item instanceof Switch) {
            Switch sw = (Switch)item;
            mi = new JMenuItem(sw + "," + SnmpString.toHexString(sw.getWwn().getValue()));
            mi.addActionListener(this);
        } else if (item instanceof EndPort) {
            EndPort ep = (EndPort)item;
            String strItem = getNameForEndPort(ep);

            mi = new JMenuItem(strItem);
            mi.addActionListener(this);
        }

        return mi;
    }

    String getNameForEndPort(EndPort ep)
    {
        // The prefix is the vendor found by WwnDictionary for the chosen WWN bytes, replaced by
        // the symbolic node name for iSCSI ports; a null prefix leaves only the hex string.
        byte[] b = _showPWwn? ep.getPortWwn().getValue() : ep.getNodeWwn().getValue();

		String prefix = WwnDictionary.getVendor(b);
		if(ep.isISCSI())
			prefix = ep.getSymNodeName();

		return (prefix != null)?
			prefix + " " + SnmpString.toHexString(b) :
				SnmpString.toHexString(b);
    }
}
