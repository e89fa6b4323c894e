/*
 * End-device tab variant that, before the base refresh, enables tabs by the kinds of interface
 * index in the filter: Physical and Capability follow FC presence, IP and both iSCSI tabs follow
 * iSCSI presence, and QoS Rate Limit and FICON Peer turn off when any iSCSI index is present.
 */
package com.cisco.dcbu.sm.client.gui.intface;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

public class InterfaceEndDeviceBaseTab extends InterfaceBaseTab
{
    public InterfaceEndDeviceBaseTab(int ifType)
    {
        super(ifType);
    }

    @Override
	public void refresh(DataView view, String title,
                        MgmtDomainIf mgmtDomain, SmFilter[] filter,
                        String startSubMethod, Object userData)
    {
        //disable the iSCSI/FC tabs through IfIndex type.
        boolean bFC = false, bIscsi = false;
        // Only column 0 of each filter row is checked, and both loops stop once FC and iSCSI are
        // both found; a null filter leaves both false, so the FC and iSCSI tabs are disabled while
        // QoS and FICON stay enabled.
        if (filter != null) {
            for (int i = 0; i < filter.length; i++)   {
                for (int j = 0; j < filter[i].getIndicesCount(); j++) {
                    int ifIndex = filter[i].getIndex(j, 0);
                    if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE)
                        bFC = true;
                    else if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE)
                        bIscsi = true;
                    if (bFC && bIscsi)  {
                        break;
                    }
                }
                if (bFC && bIscsi)  {
                    break;
                }
            }
        }

        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.PHYSICAL_TAB][0]), bFC);
        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.CAPABILITY_TAB][0]), bFC);
        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.IP_TAB][0]), bIscsi);
        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.ISCSI_IF_TAB][0]), bIscsi);
        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.ISCSI_TCP_TAB][0]), bIscsi);


        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.QOS_RATELIMIT_TAB][0]), !bIscsi);
        setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.FICON_TAB][0]), !bIscsi);

        // The base refresh runs last, so its all-quail rule can still disable tabs enabled above,
        // such as IP or QoS Rate Limit.
        super.refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
    }
}
