/*
 * Physical-interface tabs built from PHYSICAL_IF_LIST, with the inherited
 * _setClearViewFilterOnTabChange flag set true.
 */
package com.cisco.dcbu.sm.client.gui.intface;

public class InterfacePhyTab extends InterfaceBaseTab
{
    static InterfacePhyTab _Instance = null;
    public InterfacePhyTab()
    {
        super(PHYSICAL_IF);
        _setClearViewFilterOnTabChange = true;
    }
}
