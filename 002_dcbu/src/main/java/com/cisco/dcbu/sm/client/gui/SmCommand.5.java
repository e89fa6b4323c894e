package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfVsanPrependTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcipIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFspfIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiTcpTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortGuardTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortLicensingTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortSfpDiagTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.DomainIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.InterfaceFiconRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortGuardIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.PortSfpDiagnosticRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Menu commands for the SM views. Every public method shares the menu signature. Most fill the
 * given DataView: build a table from MIB variable names, label its columns, set support limits and
 * an index renderer, then call updateTable. Methods that read userData cast it to Integer, so
 * another type throws ClassCastException and null throws NullPointerException.
 */
public class SmCommand {

	/*
	 * command methods invoked from SM menus
	 */
	public static void ifscapability(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {  
		// Each variable becomes one data column in this order, and the header list below must
		// follow the same order.
		String[] vars = {"fcIfCapFcphVersionLow", "fcIfCapFcphVersionHigh", 
                         "fcIfCapRxDataFieldSizeMin", "fcIfCapRxDataFieldSizeMax", 
                         "fcIfCapHoldTimeMin", "fcIfCapHoldTimeMax", "fcIfCapCos",
                         "fcIfIsServiceStateCapable", "fcIfIsPortRateModeCapable",
                         "fcIfIsAdminRxBbCreditExtendedCapable",
                         "fcIfCapClass2SeqDeliv", "fcIfCapClass3SeqDeliv"};

		// These are positional partners of vars, handed to the model through addSwitchMibVars. The
		// three nulls fill the slots of the three fcIfIs... flags, which have no partner here.
		// Keep both arrays at twelve entries.
		String[] q_vars = {"fcFxPortCapFcphVersionHigh", "fcFxPortCapFcphVersionLow", 
                         "fcFxPortCapRxDataFieldSizeMin", "fcFxPortCapRxDataFieldSizeMax", 
                         "fcFxPortCapHoldTimeMin", "fcFxPortCapHoldTimeMax", "fcFxPortCapCos",
                         null, null, null,
                         "fcFxPortCapClass2SeqDeliv", "fcFxPortCapClass3SeqDeliv"};

		String[] prefix = {"fcIfCap"};
		int ifType = ((Integer)userData).intValue();

		SmFcInterfaceTableModel model = new SmFcInterfaceTableModel(ifType);
		dataView.buildTable(vars, prefix, 0, false, model);

		model.addSwitchMibVars(514, q_vars);
		// Only interface type 1 asks for the peer; every other type sets it to false.
		model.setNeedQuailPeer(ifType == 1);

		model.setIndexTranslationNeedSwitch(true);
		dataView.setValidateVbl(true);
		// Thirteen entries: "Interface" for column 1, then one per variable in vars order. The
		// nulls fall in the slots of the three fcIfIs... flags.
		String[] headers = { "Interface",
                             "<html>FC-PH<br>Low",
                             "<html>FC-PH<br>High",
                             "<html>RxDataSize<br>Min", 
                             "<html>RxDataSize<br>Max",
                             "<html>HoldTime<br>Min", 
                             "<html>HoldTime<br>Max", "CoS",
                             null,
                             null,
                             null,
                             "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"};
		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		// Set after tableStructureChanged, as in every method here, so the renderer lands on the
		// columns that call leaves in place.
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false, "fcFPort");
	}

	public static void ifsfspfIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData) {  
 		String[] vars = {"fspfIfSetToDefault", "fspfIfCost", "fspfIfAdminStatus", "fspfIfHelloInterval", 
                         "fspfIfDeadInterval", "fspfIfRetransmitInterval", "fspfIfNbrState", 
                         "fspfIfNbrDomainId", "fspfIfNbrPortIndex", "fspfIfCreateTime"};
		String[] prefix = {"fspfIf"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFspfIfTableModel(ifType));
		// The variable list is validated only when a filter is given, while ifscapability and the
		// iSCSI views always validate.
		if (filter != null) {
			dataView.setValidateVbl(true);
		}
		dataView.setRefreshChangedRow(true);

		// The first header labels the VSAN Id and interface index column. The other ten follow
		// vars in order.
		String[] headers = {"VSAN Id, Interface",
                            "<html>Set To<br>Default", 
                            "Cost",
                            "<html>Admin<br>Status",
                            "<html>Hello<br>Interval(sec)",
                            "<html>Dead<br>Interval(sec)", 
                            "<html>ReTx<br>Interval(sec)",
                            "<html>Neighbor<br>State", 
                            "<html>Neighbor<br>Domain",
                            "<html>Neighbor<br>PortIndex",
                            "CreateTime"};

		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(DomainIfIndexMixSwitchRenderer.class));

		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void ifsfcipIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData) {  
		// The link index is listed twice. The eight headers below line up with these eight
		// variables, starting at column 2.
		String[] vars = { "cfmFcipLinkIfIndex", "cfmFcipLinkIfIndex",
                          "ifOperStatus",
                          "cfmFcipEntityAddress",
                          "cdpCacheAddress", "cdpCacheDevicePort",
                          "cdpCacheDeviceId", "cfmFcipLinkExtIPSec" };
		String[] prefix = {"cfmFcip"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFcipIfTableModel(ifType));
		if (filter != null) {
			dataView.setValidateVbl(true);
		}

		String[] headers = { "Interface", "<html>Ethernet<br>Interface", "<html>Ethernet<br>Status", "<html>Ethernet<br>IP Address",
                             "<html>Peer<br>IP Address", "<html>Peer<br>Interface", "<html>Peer<br>DeviceId", "<html>IP Security<br>Enabled"};

		// Headers start at column 2 here, not 1. Column 1 gets no header and is removed from view
		// below.
		dataView._table.buildColHeaders(2, headers);
		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.tableStructureChanged();
		// Keep this before the removal below. Removing column 1 shifts this column down to index
		// 1, so index 2 would then name the next column.
		dataView._table.getColumnModel().getColumn(2).setCellRenderer(getRenderer(InterfaceFiconRenderer.class));

		//Hide First Column as well.(Extra Column)
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));
		updateTable(dataView, title, mgmtDomain, filter, false, "fcipip");
	}

	public static void ifsfcsp(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {  
		int ifType = ((Integer)userData).intValue();
		// ifType is unboxed here and passed alongside the original userData.
		fcspInterfaceGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, ifType, true);
	}

	public static void ifsqosRateLimit(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) {  
		qosRateLimitGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, true);
	}

	public static void ifsiscsiIfs(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
		String[] vars = {"iscsiIfIntrIdentificationMode", "iscsiIfIntrProxyMode", 
                         "iscsiIfIntrProxyModeFcAddrAsgnmt", 
		                 "iscsiIfIntrProxyModePortFcAddr", 
                         "iscsiIfIntrProxyModeNodeFcAddr"};
		String[] prefix = {"iscsiIfTcp", "iscsiIf"};

		dataView.buildTable(vars, prefix, 0, false, new SmIscsiIfTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);

		// Six headers: "Interface", then one per variable in order.
		String[] headers = {"Interface", "<html>Initiator<br>ID Mode", "<html>Proxy<br>Enable", "<html>Proxy<br>Assignment", 
                            "<html>Proxy<br>Port WWN", "<html>Proxy<br>Node WWN"};
		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false, "EIiSCSI");
	}

	public static void ifsiscsiTcp(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                   String startSubMethod, Object userData) {
		String[] vars = {"iscsiIfTcpSACKEnable", "iscsiIfTcpKeepAliveTimeout", "iscsiIfTcpMinRetransmitTime",
                         "iscsiIfTcpMaxRetransmissions", "iscsiIfTcpSendBufferSize", "iscsiIfTcpMaxBandwidth",
                         "iscsiIfTcpMinBandwidth", "iscsiIfTcpRndTrpTimeEst", "iscsiIfTcpQOS", "iscsiIfTcpPMTUEnable",
                         "iscsiIfTcpPMTUResetTimeout", "iscsiIfTcpLocalTcpPort", "iscsiIfNumNormalConnections",
                         "iscsiIfNumDiscovConnections", "iscsiIfTcpCWMEnable", "iscsiIfTcpCWMBurstSize", "iscsiIfTcpMaxJitter",
                         "iscsiIfTcpLocalPort"};

		String[] prefix = {"iscsiIfTcp", "iscsiIf"};

		dataView.buildTable(vars, prefix, 0, false, new SmIscsiTcpTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);

		// Eighteen headers against eighteen variables: "Interface" takes the first slot, so the
		// last variable, iscsiIfTcpLocalPort, gets no header, and its column is the one removed
		// below. The nulls sit in the slots of iscsiIfTcpSACKEnable and iscsiIfTcpQOS.
		String[] headers = { "Interface", null,
                             "<html>Keep<br>Alives (sec)", "<html>ReTx Timeout<br>Min(ms)",
                             "<html>ReTx Timeout<br>Max", "<html>Send<br>Buffer (KB)",
                             "<html>B'width<br>Max (kb)", "<html>B'width<br>Min (kb)", "<html>Est. Round<br>Trip Time (us)",
                             null,
                             "<html>PMTU<br>Enable", "<html>PMTU<br>ResetTimeout", "Port", "<html>Connections<br>Normal", 
                             "<html>Connections<br>Discovered", "<html>CWM<br>Enable", "<html>CWM<br>BurstSize", "<html>Max<br>Jitter"};

		dataView._table.buildColHeaders(1, headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		// The count is read at call time, so this drops whatever column is last, here the
		// unlabelled iscsiIfTcpLocalPort column.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "etherPortISCSI");
	}

	public static void ifsficonRnid(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData)
	{ 
		String[] vars = {"fcIfRNIDInfoTypeNumber", "fcIfRNIDInfoSerialNumber", "fcIfRNIDInfoPortId",
                         "fcIfRNIDInfoStatus", "fcIfRNIDInfoManufacturer", "fcIfRNIDInfoModelNumber", 
                         "fcIfRNIDInfoPlantOfMfg","fcIfRNIDInfoUnitType"};
		String[] prefix = { "fcIfRNIDInfo" };
		int ifType = ((Integer)userData).intValue();
		dataView.buildTable(vars, prefix, 0, false, new SmFcIfMultiIndexedTableModel(ifType, (short) 1));

		// This uses the strict greater-than check, unlike the greater-or-equal checks elsewhere in
		// this class.
		dataView._tableModel.setSwVersionSupportedGreaterThan("1.3(3.0)");
		// Not supported on Nexus 5K/6K and UCS switches
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView.setValidateVbl(true);
		dataView._tableModel.setHeader(1, "Interface, VSAN Id");
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(TrunkPortIndexMixSwitchRenderer.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void ifsdmIf(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                               String startSubMethod, Object userData) {  
		String[] vars = {"dmIfRole", "dmIfRcfReject"};
		String[] prefix = {"dmIf"};
		int ifType = ((Integer)userData).intValue();

		dataView.buildTable(vars, prefix, 0, false, new SmFcIfVsanPrependTableModel(ifType));

		dataView._tableModel.setHeader(1, "VSAN Id, Interface");
		// Not supported on Nexus 5K/6K and UCS switches, except for interface type 1
		if (ifType != 1){  
			dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		}
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(DomainIfIndexMixSwitchRenderer.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void portLicensing(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) {
		String[] vars = {"clmPortLicensingType", "clmPortLicensingConfig", "clmPortLicensingOper"};
		String[] prefix = {"clmPortLicensing"};

		dataView.buildTable(vars, prefix, 0, false, new SmPortLicensingTableModel());

		dataView._tableModel.setHeader(1, "Interface");
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		// Only N5K types are excluded here, whereas the neighbouring views also exclude N6K and
		// UCS.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KTypes());
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	// this is a sub tab of port tab.
	public static void ifsSfpDiagnosticsEth(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                            String startSubMethod, Object userData) {  
		// Same table as ifsSfpDiagnostics; only the model argument differs (26 here, 1 there).
		String[] vars = {"entSensorValue", "entSensorType", "entSensorScale"};
		String[] prefix = {"entSensor"};

		dataView.buildTable(vars, prefix, 25813, false, new SmPortSfpDiagTableModel(26));
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.2(0)");

		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortSfpDiagnosticRenderer.class));
		// This is a separate call that rereads the column count, so the two lines together drop
		// the last two columns. Column 1 and its renderer stay put because only trailing columns
		// go.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "portdiag");
	}

	public static void ifsSfpDiagnostics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) {  
		String[] vars = {"entSensorValue", "entSensorType", "entSensorScale"};
		String[] prefix = {"entSensor"};

		dataView.buildTable(vars, prefix, 25813, false, new SmPortSfpDiagTableModel(1));
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.2(0)");

		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortSfpDiagnosticRenderer.class));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount ()-1));
		updateTable(dataView, title, mgmtDomain, filter, false, "portdiag");
	}

	public static void portGuard(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                 String startSubMethod, Object userData)
	{ 
		// Reasons 1 to 7 are spread over this and the wrappers below. Each passes the next reason
		// as stopIndex, except credit loss (7), which passes 0.
		portGuardCommon(dataView, title, mgmtDomain, filter, 1, 2);
	}

	public static void portGuardESP(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                    String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 2, 3);
	}

	public static void portGuardBitError(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData)
	{
        portGuardCommon(dataView, title, mgmtDomain, filter, 3, 4);
	}

	public static void portGuardSignalLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 4, 5);
	}

	public static void portGuardSyncLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData)
	{
        portGuardCommon(dataView, title, mgmtDomain, filter, 5, 6);
	}

	public static void portGuardLinkReset(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                          String startSubMethod, Object userData)
	{ 
        portGuardCommon(dataView, title, mgmtDomain, filter, 6, 7);
	}

	public static void portGuardCreditLoss(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData) { 
        portGuardCommon(dataView, title, mgmtDomain, filter, 7, 0);
	}

	// Builds a port guard table for one flap reason; a stopIndex of 0 leaves the model's stop index unset
	private static void portGuardCommon(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        int reasonIndex,
                                        int stopIndex)
	{ 
		String[] vars = { "fcIfFlapCtrlConfigEnable",
                          "fcIfFlapCtrlConfigDuration",
                          "fcIfFlapCtrlConfigNumFlaps",
                          "fcIfOperMode" };
		String[] prefix = {"fcIfFlapCtrlConfig"};

		// reasonIndex goes both to buildTable and to the model, so the two always agree.
		dataView.buildTable(vars, prefix, reasonIndex, false, new SmPortGuardTableModel(reasonIndex));
		if (stopIndex != 0){
            // Written after buildTable, on the same _tableModel that the following lines
            // configure.
            dataView._tableModel._stopIndex = stopIndex;
		}
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
		// Six headers for four variables: "Switch" and "Interface" come first, then the variables
		// in vars order.
		String[] headers = {"Switch", "Interface", "Enable", "Duration (sec)", "Number of flaps", "Oper Mode"};
		dataView._tableModel.setHeaders(headers);
		dataView.tableStructureChanged();
		dataView._tableModel.setIndexTranslationNeedSwitch(true);
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortGuardIndexRendererMixSwitch.class));
		updateTable(dataView, title, mgmtDomain, filter, false);
	}

	public static void physicalipInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                                 String startSubMethod, Object userData) 
	{  
		// Rows are {tab label, name, third field}. Each name that has a method in this class
		// matches it, such as physicalipGeneral. The third field is passed as given, and
		// mgmtInterfaceReport's rows leave it out.
		String cat[][] = { { "General", "physicalipGeneral", "1" }, 
                           { "IP Addresses", "physicalipAddresses", "1" },
                           { "VLAN", "vlan", "0" }, 
                           { "iSNS", "physicalisnsGigE", "0" },
                           { "CDP Neighbors", "physicalCdpNeighbors", "0" } };
		new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void physicalisnsGigE(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                        String startSubMethod, Object userData)
	{ 
        isnsGigE(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtInterfaceReport(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData)
	{ 
		// These rows have two fields, unlike the three in physicalipInterfaceReport.
		String cat[][] = { { "General", "mgmtIPGeneral" },
                           { "IP Addresses", "mgmtIpAddresses" },
                           { "CDP Neighbors", "mgmtCdpNeighbors" } };
		new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void physicalipGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                         String startSubMethod, Object userData) 
	{  
        // The physical views pass 1 and true, while the management views pass 4 and false to the
        // same helpers.
        ipGeneralGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtIPGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                     String startSubMethod, Object userData) 
	{  
        ipGeneralGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
	}

	public static void physicalipAddresses(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                           String startSubMethod, Object userData) 
	{  
        ipAddressesGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}

	public static void mgmtIpAddresses(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                       String startSubMethod, Object userData) 
	{  
        ipAddressesGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 4, false);
	}

	public static void physicalCdpNeighbors(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
                                            String startSubMethod, Object userData) 
	{ 
        cdpNeighborsGen(dataView, title, mgmtDomain, filter, startSubMethod, userData, 1, true);
	}
	
}
