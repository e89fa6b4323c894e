/*
 * End-device interface tabs built from ENDDEVICE_IF_LIST, with the FC and iSCSI tab gating
 * inherited.
 */
package com.cisco.dcbu.sm.client.gui.intface;

public class InterfaceEndDeviceTab extends InterfaceEndDeviceBaseTab
{
    static InterfaceEndDeviceTab _Instance = null;
    public InterfaceEndDeviceTab()
    {
        super(ENDDEVICE_IF);
    }
}
