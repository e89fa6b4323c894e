/*
 * Stacks member panels under a name label in a scrolling column: one per zone of a zone set, or a
 * single one for an alias. The constructor flag picks ZonePanel or UnResolvedMembersPanel for
 * every child. getZoneSetContext then asks each child to write its choices back and to add target
 * switch names to the map.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.sm.client.zm.migrate.transfer.Alias;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Zone;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZoneSet;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This panel contains one or more Zone panels
 *
 */
public class ZoneSetPanel
    extends JPanel
{
    private JLabel          _name      = new JLabel();
    private ZoneSet         _context   = null;
    private Alias         _alias        = null;
    private JPanel          _core      = new JPanel(new BorderLayout());
    private ZoneMarker[]    _zp        = null;
    private boolean _flag;
    private ArrayList _mds = null;


    public ZoneSetPanel(boolean flag, ArrayList mds)
    {
        _mds = mds;
        _flag = flag;
        setLayout(new BorderLayout());

        BoxLayout layout = new BoxLayout(_core, BoxLayout.Y_AXIS);
        _core.setLayout(layout);

        add(_name, BorderLayout.NORTH);
        add(new JScrollPane(_core), BorderLayout.CENTER);

    }

    public void doInitialize(ZoneSet context)
    {
        if(context == null)
            return;
        _context = context;
        _name.setText("Zoneset:" + _context._zoneSetName);
        // Clearing first keeps the panels of an earlier zone set from staying on screen when
        // another one is shown.
        _core.removeAll();
        Zone[] zones = context._zones;
        if(zones != null)
        {
            _zp = new ZoneMarker[zones.length];
            for(int i=0; i<zones.length; i++)
            {
                _zp[i] = _flag == true ? new ZonePanel(_mds) : new UnResolvedMembersPanel();
                _zp[i].doInitialize(zones[i]);
                _core.add((JComponent)_zp[i]);
            }
        }
    }

    /**
     * Builds exactly one child and leaves _context as it was.
     */
    public void doInitialize(Alias context) {
        if (context == null)
            return;
        _alias = context;
        _name.setText("Alias:" + _alias._aliasName);
        _core.removeAll();
        _zp = new ZoneMarker[1];
        _zp[0] = _flag == true ? new ZonePanel(_mds) : new UnResolvedMembersPanel();
        _zp[0].doInitialize(_alias);
        _core.add((JComponent)_zp[0]);
    }

    /**
     * Returns the zone set from the last doInitialize(ZoneSet), or null if there was none, even
     * when the children were built from an alias.
     */
    public ZoneSet getZoneSetContext(HashMap map)
    {
        if(_zp != null)
        {
            for(int i=0; i<_zp.length; i++)
            {
                _zp[i].getZoneContext(map);
            }
        }
        return _context;
    }
}
