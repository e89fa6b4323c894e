/*
 * ISL tab variant whose refresh takes an extra filter-type code. The refresh first re-enables
 * every tab, then setFilterType disables the tabs that do not apply to that kind of ISL. Last it
 * runs the base refresh, which may disable more tabs for all-quail selections. Enabling everything
 * first is what undoes disables left by an earlier refresh with a different filter type.
 */
package com.cisco.dcbu.sm.client.gui.intface;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

public class InterfaceIslBaseTab extends InterfaceBaseTab
{
	/**
	 * Filter-type codes; only the first four change tabs in setFilterType, and the others reach
	 * the default case and leave every tab enabled.
	 */
	public final static int ISL_FC_FILTER  = 0;
	public final static int ISL_PORTCHANNEL_FILTER  = 1;
	public final static int ISL_PORTCHANNEL_MBMBER_FILTER  = 2;
	public final static int ISL_IP_FILTER          = 3;
	public final static int ISL_MIX_FC_IP_FILTER  = 4;
	public final static int PORT_GUARD_FILTER  = 5;
	public final static int ISL_VFC_FILTER = 6;
    public InterfaceIslBaseTab(int ifType)
    {
        super(ifType);
    }

	public void refresh(DataView view, String title, MgmtDomainIf mgmtDomain,
                        SmFilter[] filter, String startSubMethod,
                        Object userData, int filterType) 
    {
		// Each title in _categories is re-enabled so that only this call's filter type decides
		// what is disabled.
		for (int i=0; i<_categories.length; i++)
		    setEnabledAt(indexOfTab(_categories[i][0]), true);
        setFilterType(filterType, filter);

		super.refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
	}

    /**  Disables the tabs that do not apply to the given kind of ISL selection.
	 */
    public void setFilterType(int filterType, SmFilter[] filter)
    {
		
        switch(filterType) {
		case ISL_FC_FILTER:
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.IP_TAB][0]), false);
			break;

			// For port channels, ELP, Rx Bb credit, Physical, Capability and QoS are always turned
			// off, and IP is enabled only if some index is FCIP-typed or belongs to an FCIP
			// port-channel ISL.
			case ISL_PORTCHANNEL_FILTER: {
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.ELP_TAB][0]), false);

			//The IP tab is active if any selected interface is an FCIP tunnel or an FCIP port channel.
			boolean bFcip = false;
            if (filter != null) {
                for (int i = 0; i < filter.length; i++)   {
                    SnmpPeer peer = filter[i].getSnmpPeer();
                    // The switch and its fabric are used without null checks, while the ISL lookup
                    // result is checked before use.
                    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
					final Fabric fb = sw.getFabric();

					for (int j = 0; j < filter[i].getIndicesCount(); j++) {
                        int fcIfIndex  = filter[i].getIndex(j, 0);
                        Isl isl = fb.findIslBySwitchIfIndex(sw, fcIfIndex);
                        if (IfIndexUtil.getType(fcIfIndex) == IfIndexUtil.FCIP_TYPE ||
                            (isl != null && isl.isFcipPortChannel())) {
                            bFcip = true;
                            break;
                            }
					}
				    // The inner break only leaves the index loop, so this second check is needed
				    // to stop scanning the remaining filter entries.
				    if (bFcip)
                        break;
                }
            }
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.IP_TAB][0]), bFcip);


            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.RXBBCREDIT_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.PHYSICAL_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.CAPABILITY_TAB][0]), false);
		    setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.QOS_RATELIMIT_TAB][0]), false);
            break;
        }

            // Port-channel members lose the FSPF and IP tabs.
            case ISL_PORTCHANNEL_MBMBER_FILTER:
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.FSPF_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.IP_TAB][0]), false);
            break;
			
        // IP-based ISLs lose the buffer-credit, Physical, Capability, QoS Rate Limit and License
        // tabs.
        case ISL_IP_FILTER:
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.RXBBCREDIT_CTRL_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.RXBBCREDIT_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.PHYSICAL_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.CAPABILITY_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.QOS_RATELIMIT_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[InterfaceBaseTab.PORT_LICENSING_TAB][0]), false);

            break;
		default:
            break;
        }
    }
}
