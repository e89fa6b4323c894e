package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * Shows the VLAN id of a VLAN-VSAN mapping row. The index ends with the VLAN id and then the VSAN
 * id (see IfIndexUtil.getVsanVlanMappingIndex), so the VLAN id is the next to last element.
 */
public class VlanVsanMappingRenderer extends IndexCellRenderer
{
    public VlanVsanMappingRenderer()
    {
        super();
    }

    public String getLabel(int[] index)
    {
        if (index.length < 2)
            return super.getLabel(index);
        return Integer.toString(index[index.length - 2]);
    }
}
