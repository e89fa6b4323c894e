/*
 * Holds a VLAN with a label and a method string for a tree node; the label is its display text.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.sm.client.model.Vlan;

public class VlanTreeCommand
{
    String _method, _label;
    Vlan _vlan;

    public VlanTreeCommand(Vlan vlan, String label, String method)
    {
        _vlan = vlan;
        _method = method;
        _label = label;
    }

    @Override
    public String toString()
    {
        return _label;
    }
}
