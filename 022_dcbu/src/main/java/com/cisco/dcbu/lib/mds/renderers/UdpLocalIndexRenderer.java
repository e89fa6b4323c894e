package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * Index of the UDP listener table: the local IPv4 address (four elements) and the local port,
 * shown as "10.1.1.1, 161".
 */
public class UdpLocalIndexRenderer extends IndexCellRenderer
{
    public UdpLocalIndexRenderer()
    {
        super();
    }

    public String getLabel(int[] index)
    {
        if (index.length < 5)
            return super.getLabel(index);
        return index[0] + "." + index[1] + "." + index[2] + "." + index[3] + ", " + index[4];
    }
}
