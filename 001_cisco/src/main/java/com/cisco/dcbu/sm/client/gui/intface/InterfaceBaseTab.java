/*
 * Tabbed panel of interface settings whose tab set depends on the interface-type code given to the
 * constructor. The constructor picks an ordered list of indices into CATEGORIES, copies the
 * matching rows in that order and passes them to loadTabs. refresh first runs the superclass
 * refresh, then disables a fixed group of tabs when every switch in the selection or domain
 * reports isQuail. invokeTab sends the selected row's command key to SmCommandDispatcher with the
 * interface type as user data.
 */
package com.cisco.dcbu.sm.client.gui.intface;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCommandDispatcher;
import com.cisco.dcbu.sm.client.gui.SmGenericTab;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

public class InterfaceBaseTab extends SmGenericTab
{
    private static final int SWITCH_COL = 0;
    private static final int INDEX_COL  = 1;

    /**
     * Interface-type codes handled by the constructor switch; any value without a case falls back
     * to ALL_IF_LIST.
     */
    public final static int ALL_IF              = 0;
    public final static int PHYSICAL_IF         = 1;
    public final static int LOGICAL_IF          = 2;
    public final static int ISL_IF_W_SUM        = 3;
    public final static int ISL_IF              = 4;
    public final static int ENDDEVICE_IF        = 5;
    public final static int ENDDEVICE_IF_W_SUM  = 6;
    public final static int ENDDEVICE_IF_W_SUM_N_ALIAS_CFS    = 7;
    
    public final static int VFC_IF              = 8;
    public final static int ISCSI_IF            = 9;
    public final static int FCIP_IF             = 10;
    public final static int PORTCHANNEL_IF      = 11;
    public final static int OTHER_LOGICAL_IF    = 12;
    
    /**
     * Tab codes are row positions in CATEGORIES, so each constant must equal the index of its row;
     * a new row must be appended and given the next number.
     */
    public final static int GENERAL_TAB         = 0;
    public final static int RXBBCREDIT_CTRL_TAB = 1;
    public final static int RXBBCREDIT_TAB      = 2;
    public final static int OTHER_TAB           = 3;
    public final static int FLOGI_TAB           = 4;
    public final static int ELP_TAB             = 5;
    public final static int TRUNKVSAN_TAB       = 6;
    public final static int TRUNKSTATUS_TAB     = 7;
    public final static int FSPF_TAB            = 8;
    
    public final static int PHYSICAL_TAB        = 9;
    public final static int PHYSICAL_ADV_TAB    = 10;
    public final static int CAPABILITY_TAB      = 11;
    public final static int IP_TAB              = 12;
    public final static int FCSP_TAB            = 13;
    
    public final static int ISCSI_IF_TAB        = 14;
    public final static int ISCSI_TCP_TAB       = 15;
    public final static int QOS_RATELIMIT_TAB =   16;
	public final static int FICON_TAB =		      17;
	
	public final static int DMIF_TAB =		      18;
    public final static int ISL_SUM_TAB =		  19;
    public final static int ENDDEVICE_SUM_TAB =   20;
    public final static int ALIAS_CFS_TAB =	      21;
    public final static int PORT_LICENSING_TAB =  22;
    public final static int PORT_SFP_DIAGNOSTICS_TAB =  23;
    public final static int GENERAL_W_DDAS_TAB =   24;
    public final static int ETH_TAB =   		   25;
    public final static int OTHERVFC_TAB =   		   26;

    /**
     * Each row is {tab title, command key used by invokeTab, a "0"/"1" flag passed on to
     * loadTabs}; titles repeat ("General", "Summary", "Other"), so a lookup by title matches
     * whichever tab with that text is present.
     */
    final static String[][] CATEGORIES = {
        {"General", "ifsgeneral", "1"},
        {"Bb Control", "bbCreditFeatureCtrl", "0"},
        {"Bb Credit", "ifsrcBbCredit", "0"},
        {"Other", "ifsother", "0"},
        {"FLOGI", "ifsflogi", "0"},
        {"ELP", "ifselp", "0"},
        {"Trunk Config", "ifstrunkVsan", "1"},
        {"Trunk Failures", "ifstrunkStatus", "1"},
        {"FSPF", "ifsfspfIf", "0"},
        {"Physical", "ifsphysical", "1"},
        {"Physical (Advanced)", "ifsphysicalAdv", "1"},
        {"Capability", "ifscapability", "0"},
        {"IP", "ifsfcipIf", "1"},
        {"FC-SP", "ifsfcsp", "0"},
        {"iSCSI", "ifsiscsiIfs", "0"},
        {"iSCSI TCP", "ifsiscsiTcp", "0"},
		{"QoS Rate Limit", "ifsqosRateLimit", "0"},
		{"FICON Peer", "ifsficonRnid", "0"},
        {"Domain Mgr", "ifsdmIf", "0"},
        {"Summary", "ifsIslSummary", "1"},
        {"Summary", "ifsEndDeviceSummary", "1"},
        {"Alias CFS", "aliasCFSCtrl", "0"},
        {"License", "portLicensing", "0"},         
        {"Diagnostics", "ifsSfpDiagnostics", "0"},
        {"General", "ifsgeneralWAlias", "1"},
        {"Ethernet", "vfcEthernet", "0"},
        {"Other", "ifsothervfc", "0"}
    };

    /**
     * Per-type lists of tab codes in display order; codes left out produce no tab, and
     * ISL_IF_W_SUM_LIST, for example, is ISL_IF_LIST with Summary (19) placed first.
     */
    public final static int[] ALL_IF_LIST = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 22, 23};
    public final static int[] PHYSICAL_IF_LIST = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 13, 16, 17, 18, 22, 23};
    public final static int[] LOGICAL_IF_LIST = {0, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15, 17, 18};
    public final static int[] FCIP_IF_LIST = {0, 3, 4, 5, 6, 7, 8, 12, 13, 18};
    public final static int[] PORTCHANNEL_IF_LIST = {0, 3, 4, 5, 6, 7, 8,  13, 18};
    public final static int[] VFC_IF_LIST = {0, 26, 4, 5, 6, 7, 8,  13, 18,25};
    public final static int[] ISCSI_IF_LIST = {0, 3, 4, 12, 13, 14, 15, 18};
    public final static int[] OTHER_LOGICAL_IF_LIST = {0, 3, 4, 13, 18};

    public final static int[] ISL_IF_LIST = {0, 1, 2, 3, 5, 6, 7, 12, 8, 9, 11, 13, 16, 18, 22, 23};
    public final static int[] ISL_IF_W_SUM_LIST = {19, 0, 1, 2, 3, 5, 6, 7, 12, 8, 9, 11, 13, 16, 18, 22, 23};
    public final static int[] ENDDEVICE_IF_LIST = {24, 1, 2, 3, 4, 6, 7, 9, 11, 12, 13, 14, 15, 16, 17, 22, 23};
    public final static int[] ENDDEVICE_IF_W_SUM_LIST = {20, 24, 1, 2, 3, 4, 6, 7, 9, 11, 12, 13, 14, 15, 16, 17, 22, 23};
    public final static int[] ENDDEVICE_IF_W_SUM_N_ALIAS_CFS_LIST = {20, 21, 24, 1, 2, 3, 4, 9, 11, 12, 13, 14, 15, 16, 17, 22, 23};  

    /**
     * Interface-type code chosen at construction and forwarded by invokeTab.
     */
    protected int _ifType;

    public InterfaceBaseTab(int ifType)
    {
        int[] categories = null;

        _ifType = ifType;
        switch (_ifType) {
            case ALL_IF:
                categories = ALL_IF_LIST;
                break;
            case PHYSICAL_IF:
                categories = PHYSICAL_IF_LIST;
                break;
            case LOGICAL_IF:
                categories = LOGICAL_IF_LIST;
                break;
            case VFC_IF: 
                categories = VFC_IF_LIST;
                break;
            case FCIP_IF:
                categories = FCIP_IF_LIST;
                break;
            case PORTCHANNEL_IF:
                categories = PORTCHANNEL_IF_LIST;
                break;
            case OTHER_LOGICAL_IF:
                categories = OTHER_LOGICAL_IF_LIST;
                break; 
            case ENDDEVICE_IF:
                categories = ENDDEVICE_IF_LIST;
                break;
            case ENDDEVICE_IF_W_SUM:
                categories = ENDDEVICE_IF_W_SUM_LIST;
                break;
            case ENDDEVICE_IF_W_SUM_N_ALIAS_CFS:
                categories = ENDDEVICE_IF_W_SUM_N_ALIAS_CFS_LIST;
                break;
            case ISL_IF:
                categories = ISL_IF_LIST;
                break;
            case ISL_IF_W_SUM:
                categories = ISL_IF_W_SUM_LIST;
                break;
            case ISCSI_IF:
                categories = ISCSI_IF_LIST;
                break;
	        default:
                categories = ALL_IF_LIST;
                break;
		}		

        // Arrange an array of the tabs in our order.
        String[][] strcategories = new String[categories.length][3];

        // Copies the rows in list order; for FCIP_IF_LIST {0, 3, ...}, row 1 of the result is
        // CATEGORIES[3], the "Other" tab.
        for (int i = 0; i < categories.length; i++) {
            strcategories[i][0] = CATEGORIES[categories[i]][0];
            strcategories[i][1] = CATEGORIES[categories[i]][1];
            strcategories[i][2] = CATEGORIES[categories[i]][2];
        }

        loadTabs(strcategories);
    }

    static final String INTERFACE_STR = "Interface";

    @Override
	public void refresh(DataView view, String title,
                        MgmtDomainIf mgmtDomain, SmFilter[] filter,
                        String startSubMethod, Object userData) 
    {
        // The disables below run after the superclass refresh, so they are applied to the state it
        // leaves.
        super.refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
        
        // disable unsupported tabs if filter is all quails
        boolean isAllQuail = true;
        // With a filter, each entry's switch is found by its SNMP peer address; without one, every
        // switch in the domain is checked; the scan stops at the first switch that is not a quail,
        // and an empty array leaves isAllQuail true.
        if (filter != null) {
            for (int i = 0; i < filter.length; i++) {
                SnmpPeer peer = filter[i].getSnmpPeer();
                // The returned instance is not used; the lookup on the next line is a static call.
                ClientController.getInstance();
                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                if (!sw.isQuail()) {
                    isAllQuail = false;
                    break;
                }
            }            
        } else {
			Switch[] sws = mgmtDomain.getSwitches();
			for (int i = 0; i < sws.length; i++) {
	            if (!sws[i].isQuail()) {
	                isAllQuail = false;
	                break;
	            }
	        }
		}
        // Only disables here and nothing is re-enabled, so a subclass that needs tabs back must
        // enable them itself before this runs.
        if (isAllQuail) {
            setEnabledAt(indexOfTab(CATEGORIES[FLOGI_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[ELP_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[TRUNKVSAN_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[TRUNKSTATUS_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[FSPF_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[IP_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[FCSP_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[ISCSI_IF_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[ISCSI_TCP_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[QOS_RATELIMIT_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[FICON_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[DMIF_TAB][0]), false);
            setEnabledAt(indexOfTab(CATEGORIES[ALIAS_CFS_TAB][0]), false);
        }
    }

    @Override
	protected int getDefaultTabIndex()
    {
        // Uses the current selection as the default tab.
        return getSelectedIndex();
    }

    @Override
	protected void invokeTab()
    {
        // Column 1 of the selected row is the command key; the interface type is passed as an
        // Integer user-data argument.
        SmCommandDispatcher.invoke(_categories[getSelectedIndex()][1],
                                   _dataView, _dataView._mgmtDomain,
                                   _dataView._filter, _title,_startSubMethod, new Integer(
            _ifType));
    }
}
