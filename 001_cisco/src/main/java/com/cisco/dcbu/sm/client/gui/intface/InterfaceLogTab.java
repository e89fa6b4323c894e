/*
 * Logical-interface tabs built from LOGICAL_IF_LIST, with the inherited
 * _setClearViewFilterOnTabChange flag set true.
 */
package com.cisco.dcbu.sm.client.gui.intface;

public class InterfaceLogTab extends InterfaceBaseTab
{
    static InterfaceLogTab _Instance = null;
    public InterfaceLogTab()
    {
        super(LOGICAL_IF);
        _setClearViewFilterOnTabChange = true;
    }
}
