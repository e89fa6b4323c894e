/*
 * ISL interface tabs built from ISL_IF_LIST, gated per ISL filter type.
 */
package com.cisco.dcbu.sm.client.gui.intface;

public class InterfaceIslTab extends InterfaceIslBaseTab
{
    static InterfaceIslTab _Instance = null;
    public InterfaceIslTab()
    {
        super(ISL_IF);
    }
}
