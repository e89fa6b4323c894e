package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;

/**
 * Table cell that holds the name of an interface of a switch, e.g. "Ethernet1/5". It shows the name
 * and sorts by the ifIndex that the switch gives the name, so interfaces sort in port order.
 */
public class InterfaceObj implements Comparable
{
    private SwitchAttrIf _switch;
    private String _portNumber;

    public InterfaceObj(SwitchAttrIf sw, String portNumber)
    {
        _switch = sw;
        _portNumber = portNumber;
    }

    private int ifIndex(String name)
    {
        try
        {
            return _switch.nameToIfIndex(name);
        }
        catch (IllegalArgumentException e)
        {
            return -1;
        }
    }

    public int compareTo(Object o)
    {
        if (_switch == null)
            return _portNumber.compareTo(o.toString());
        int a = ifIndex(_portNumber);
        int b = ifIndex(o.toString());
        if (a == b)
            return _portNumber.compareTo(o.toString());
        return (a < b) ? -1 : 1;
    }

    /**
     * @return the interface name
     */
    public String toString()
    {
        return _portNumber;
    }
}
