package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditEventTargetTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertEventTarget;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertSnmpTargetParams;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfConfigMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfFiconMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpAddressTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIpAddress;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthSubIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIScsiIfForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIScsiTCPForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSfpDiagTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditSnmpSecurityTable;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * A group of static methods responsible for the creation
 * of dialogs for a particular object node within our management
 * tree.
 * Each dialog is created from a series of dynamic tables or dynamic
 * forms, where each has a subset of vbls of the group.
 */
public class Dialogs {

	/**
	 * Builds the event destination dialog with two tabs: target addresses, then target security
	 * parameters.
	 */
	public static DMDialog Event_Destinations(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);

		// Target addresses: MultiRow index = snmpTargetAddrName
		String[] v2 = { "snmpTargetAddrTAddress", "snmpTargetAddrParams",
				"snmpTargetParamsSecurityModel", "snmpTargetAddrTagList",
				"snmpTargetAddrTimeout", "snmpTargetAddrRetryCount",
				"snmpTargetAddrRowStatus" };
		String[] v2i = { "snmpTargetAddrName", "snmpTargetAddrTAddress",
				"snmpTargetAddrParams", "snmpTargetAddrTagList",
				"snmpTargetAddrTimeout", "snmpTargetAddrRetryCount" };
		EditEventTargetTable p2 = new EditEventTargetTable(v2);
		// Insert uses its own list, led by the index snmpTargetAddrName. It leaves out
		// snmpTargetParamsSecurityModel, which is shown in v2 but belongs to the params table.
		p2._insertVars = v2i;
		p2.setIndexTitle("Name");
		p2.setIndexVisible(false);
		p2.setInsertFormClass(InsertEventTarget.class);
		// 4 and 6 are the RowStatus values createAndGo and destroy, used to add and delete rows.
		p2.setRowStatus(MibNode.get("snmpTargetAddrRowStatus").getOid(),
				4, 6);
		String[] v2Prefix = { "snmpTargetAddr" };
		ed.setAttr(p2, "Addresses", v2Prefix);
		p2.setColHeader(2, new String[] { "<html>Security<br>Name",
				"<html>Security<br>Model", "<html>Inform<br>Type",
				"<html>Inform<br>Timeout" });

		String[] v3 = { "snmpTargetParamsMPModel", "snmpTargetParamsSecurityModel",
				"snmpTargetParamsSecurityName", "snmpTargetParamsSecurityLevel" };
		EditSnmpSecurityTable p3 = new EditSnmpSecurityTable(v3);
		p3.setIndexTitle("Name");
		StringIndexRenderer sir = new StringIndexRenderer();
		p3.setIndexRenderer(sir);
		String[] v3i = { "snmpTargetParamsName" };
		// Here the index name is passed through setRowStatus, not through _insertVars.
		p3.setRowStatus(MibNode.get("snmpTargetParamsRowStatus").getOid(),
				4, 6, v3i);
		String[] v3Prefix = { "snmpTargetParams" };
		Class<?> insertFormClass = InsertSnmpTargetParams.class;
		p3.setInsertFormClass(insertFormClass);
		ed.setAttr(p3, "Security (Advanced)", v3Prefix);

		return ed;
	}

	/**
	 * Builds the RSCN dialog: registrations per VSAN and FcId, Multi-PID per VSAN, then per-VSAN
	 * statistics with charting.
	 */
	public static DMDialog RSCN(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);

		// Table 1
		String[] v1 = { "rscnScrRegType" };
		EditTable p1 = new EditTable(v1);
		String[] v1Prefix = { "rscnScr" };
		ed.setAttr(p1, "Nx Registrations", v1Prefix);
		p1.setIndexTitle("VSAN Id, FcId");
		p1.setIndexRenderer(new VsanIndexRenderer());

		// Table 1a
		String[] v1a = { "rscnMultiPidEnable" };
		EditTable p1a = new EditTable(v1a);
		String[] v1aPrefix = { "rscnMultiPid" };
		ed.setAttr(p1a, "Multi-PID", v1aPrefix);
		p1a.setIndexTitle("VSAN Id");

		// Table 2
		String[] v2 = { "rscnRxScrs", "rscnScrRej", "rscnRxRscns", "rscnTxRscns",
				"rscnRscnReqRej", "rscnRxSwRscns", "rscnTxSwRscns",
				"rscnSwRscnReqRej" };
		EditTable p2 = new EditTable(v2);
		String[] v2Prefix = { "rscn" };
		p2.setIndexTitle("VSAN Id");
		ed.setAttr(p2, "Statistics", v2Prefix, "rscnStats");
		p2.showChartButton(true);
		String[] p2colHeaders = { "<html>SCR<br>Rx", "<html>SCR<br>RJT",
				"<html>RSCN<br>Rx", "<html>RSCN<br>Tx", "<html>RSCN<br>RJT Tx",
				"<html>SW-RSCN<br>Rx", "<html>SW-RSCN<br>Tx",
				"<html>SW-RSCN<br>RJT Tx" };
		// Eight headers starting at column 1, one for each counter in v2.
		p2.setColHeader(1, p2colHeaders);
		return ed;
	}

	/**
	 * Builds a single IP address table keyed by interface. Insert asks for ifIndex and prefix
	 * length.
	 */
	public static DMDialog IP_Address(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();


		// Table 1
		String[] v1 = { "ciiIPIfAddressPrefixLength" };

		EditIpAddressTable p1 = new EditIpAddressTable(v1);
		String[] v1Prefix = { "ciiIPIfAddress" };
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		ed.setAttr(p1, "IPAddress", v1Prefix, "ifMgmt");
		p1.setValidateVbl(true);
		//Row status on ciiIPIfAddressStatus is not set for Inagua.
		String sysObjectID=Discover.getSysObjectID();
		// Without a row status this table gets no create or destroy values on Inagua.
		if(!DmId.isInagua(sysObjectID)) {
		    p1.setRowStatus(
				MibNode.get("ciiIPIfAddressStatus").getOid(),
				4, 6
				);
		}

		String[] v1i = { "ifIndex", "ciiIPIfAddressPrefixLength" };
		p1._insertVars = v1i;
		p1.setInsertFormClass(InsertIpAddress.class);

		return ed;
	}
	
	/**
	 * Builds the Ethernet interface dialog. Its VLAN and Diagnostics tabs depend on whether the
	 * switch is an N5K, and the CDP tab depends on the software version.
	 */
	public static DMDialog Ethernet_Interfaces(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();
		
		// IfAlias is one of the attributes.
		String[] v1 = { "ifAlias", "cieIfMtu", "ifHighSpeed", 
				        "ifPhysAddress", "ifAdminStatus",
						"ifOperStatus",  "ifLastChange", "cdpInterfaceEnable",
						"ciiIPIfAddressPrefixLength", "dot3StatsDuplexStatus", "ifLinkUpDownTrapEnable" };
		EditEthForm p1 = new EditEthForm(v1, false);
		String[] v1Prefix = { "if", "fcIfGigE", "cieIfEth" };
		
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		// On N5K these names are withdrawn from the form before it is registered with the dialog.
		if (DmId.isN5K(Discover.getSysObjectID())) {
			String[] removeVbls = new String[] {
					"cieIfMtu",
			        "ifConnectorPresent",
			    	"iscsiGigEIfAuthMethod", 
			    	"iscsiGigEIfIsnsServerProfileName", 
			    	"ifPromiscuousMode",
			    	"fcIfGigEAutoNegotiate",
			    	"fcIfGigEBeaconMode"
			};
			p1.setRemoveMibVars(removeVbls);
		}
		ed.setAttr(p1, "General", v1Prefix, "veth");
		p1.setFetchSetRows(false);
		p1.setValidateVbl(true);

		//N5K uses the vm VLAN table instead of vlanTrunkPort.
		String sysObjectID=Discover.getSysObjectID();
		// Only one VLAN tab is added: trunk-port attributes on other platforms, vm attributes on
		// N5K.
		if(!(DmId.isN5K(sysObjectID))) {
		    // Table 1b
		    String[] v1b = { "vlanTrunkPortDynamicState",
				             "vlanTrunkPortDynamicStatus", 
				             "vlanTrunkPortNativeVlan",
						     "vlanTrunkPortVlansEnabled", 
						     "vlanTrunkPortVlansEnabled2k",
						     "vlanTrunkPortVlansEnabled3k", 
						     "vlanTrunkPortVlansEnabled4k",
						     "vlanTrunkPortVlansActiveFirst2k", 
						     "vlanTrunkPortVlansActiveSecond2k"};
		    EditVLANBaseForm p1b = new EditVLANBaseForm(v1b, 3, new int[] { 13, 14 });
		    p1b.setIndexRenderer(renderer);
		    String[] v1bPrefix = { "vlanTrunkPort" };
			p1b.setIndexTitle("Interface        ");
			ed.setAttr(p1b, "VLAN", v1bPrefix);
		}
		else {

			String[] v1b = { "vmVlanType", "vmVlan", "vmVlans",	"vmVlans2k", "vmVlans3k", "vmVlans4k" };
			EditVLANForm p1b = new EditVLANForm(v1b, false, 2, 3);
			p1b.setIndexRenderer(renderer);
			String[] v1bPrefix = { "vm" };
			String[] p1bcolHeaders = { null, null, "VLAN List" };
			// Headers start at column 1, so only the third attribute, vmVlans, is retitled.
			p1b.setColHeaderAttr(1, p1bcolHeaders, null, (int[][]) null); //col headers @ indx 1
			ed.setAttr(p1b, "VLAN", v1bPrefix, "vm");
		}

		// Table 3
		String[] v3 = { "cdpCacheSysName", "cdpCacheDeviceId", 
				        "cdpCacheDevicePort", "cdpCacheAddress",
				        "cdpCachePlatform", "cdpCacheNativeVLAN", 
				        "cdpCachePrimaryMgmtAddr", 
				        "cdpCacheSecondaryMgmtAddr"
						};
		if(Discover.isSysVersionlessThan("3.0(0)")){
			// Below 3.0(0) the two management-address columns are dropped, leaving 6 names. The
			// five headers from column 0 cover only the index and the first four names, so they
			// hold either way.
			String temp[] = new String[v3.length - 2];
			System.arraycopy(v3, 0, temp, 0, temp.length);
			v3 = temp;			
		}

        EditTable p3 = new EditTable(v3);
		p3.setIndexRenderer(renderer);
		String[] v3Prefix = { "cdpCache" };
		String[] p3colHeaders = { "Local Interface", "Name", "Id", "Interface", "IP Address" };
		p3.setColHeaderAttr(0, p3colHeaders, null, (int[][]) null);
		ed.setAttr(p3, "CDP Neighbors", v3Prefix);

        //Diagnostics are not shown for N5K.
		if(!(DmId.isN5K(Discover.getSysObjectID()))) {
			// Table 10
			String[] v10 = { 
					"entSensorValue", 
					"entSensorValue", 
			        "entSensorValue", "entSensorValue",
					"entSensorValue", "entSensorValue", 
					"entSensorType",
					"entSensorScale" 
					};

			EditSfpDiagTable p10 = new EditSfpDiagTable(v10);
			p10.setIndexTitle("Interface, Sensor");
			String[] v10Prefix = { "entSensor" };
			p10.setColHeader(1, new String[] { "Value/Units", "Low Alarm",
					"Low Warning", "High Warning", "High Alarm" });
			ed.setAttr(p10, "Diagnostics", v10Prefix, "portDiag");
		}

		return ed;
	}
	
	/**
	 * Builds the combined Ethernet and iSCSI dialog. Several attribute lists are trimmed by
	 * software version before their tables are created, and headers are positional, so any change
	 * to a list must keep its header indexes in step.
	 */
	public static DMDialog Ethernet_Interfaces_and_iSCSI(final JFrame frame, SnmpPeer peer) {
		DMDialog ed = new DMDialog(frame, peer);
		
		PortIndexRenderer renderer = new PortIndexRenderer();


		// Table 1
		// IfAlias is one of the attributes.
		String[] v1 = { "ifAlias", "cieIfMtu", "ifHighSpeed", "ifPhysAddress", "ifAdminStatus",
						"ifOperStatus",  "ifLastChange", "ifConnectorPresent","cdpInterfaceEnable",
						"ciiIPIfAddressPrefixLength", 
						"iscsiGigEIfAuthMethod", 
						"iscsiGigEIfIsnsServerProfileName", 
						"ifPromiscuousMode", "fcIfGigEAutoNegotiate","fcIfGigEBeaconMode" };
		
		// Older versions drop the last three attributes; 3.2(2) and later drop iscsiGigEIfIsnsServerProfileName.
		if(Discover.isSysVersionlessThan("3.0(0)")){
			// Keeps the first 12 of 15 names, so ifPromiscuousMode, fcIfGigEAutoNegotiate and
			// fcIfGigEBeaconMode go. This branch is reached only below 3.0(0), so the 3.2(2) trim
			// below never applies as well.
			String[] temp=new String[v1.length-3];
			System.arraycopy(v1,0,temp,0,temp.length);
			v1=temp;
		}
		else if(Discover.isSysVersionGreaterThanEqual("3.2(2)")){
			String[] temp=new String[v1.length-1];
			// Drops only index 11, iscsiGigEIfIsnsServerProfileName: entries 0 to 10 are copied as
			// they are, then entries 12 to 14 move down to 11 to 13, giving 14 names.
			System.arraycopy(v1,0,temp,0,11);
			System.arraycopy(v1,12,temp,11,temp.length-11);
			v1=temp;
		}
		EditEthForm p1 = new EditEthForm(v1, false);
		String[] v1Prefix = { "if", "fcIfGigE" };		
		p1.setIndexRenderer(renderer);
		p1.setIndexTitle("Interface");
		ed.setAttr(p1, "General", v1Prefix, "ifMgmt");
		p1.setFetchSetRows(false); // disable setrows

		if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
			// Headers start at column 8, which holds ifConnectorPresent. The 3.2(2) list has one
			// null fewer because the ISNS profile column was removed. Below 3.0(0) no headers are
			// set because the last three columns are gone.
			if(Discover.isSysVersionGreaterThanEqual("3.2(2)"))
			  p1.setColHeader(8,new String[]{"<html>Connector<br>Present", null, null, null, "<html>Promiscous<br>Mode", "<html>Auto<br>Negotiate", "<html>Beacon<br>Mode"});
			else
			  p1.setColHeader(8,new String[]{"<html>Connector<br>Present",null, null, null, null, "<html>Promiscous<br>Mode", "<html>Auto<br>Negotiate", "<html>Beacon<br>Mode"});
		}
		p1.setValidateVbl(true);

		// Table 3: iSCSI interfaces
		String[] v3a = { "ifAlias",  "ifHighSpeed", "ifPhysAddress", "ifAdminStatus", "ifOperStatus", "ifLastChange",
				 "vsanIfVsan", "iscsiIfIntrIdentificationMode",
				 "--Proxy", "iscsiIfIntrProxyMode", "iscsiIfIntrProxyModeFcAddrAsgnmt", "iscsiIfIntrProxyModePortFcAddr",  "iscsiIfIntrProxyModeNodeFcAddr"
		};
		EditForm p3a = new EditIScsiIfForm(v3a);
		p3a.setIndexRenderer(renderer);
		p3a.setIndexTitle("Interface");
		p3a.setFetchSetRows(false);
		String[] v3aPrefix = { "if", "iscsiIf" };
		ed.setAttr(p3a, "iSCSI", v3aPrefix, "EIiSCSI");
		// Editing vsanIfVsan asks for confirmation before the change is applied.
		String[] v3a_warn = { "vsanIfVsan" }; // give warning if these vbls change
		p3a.setColHeader(9, new String[] {"<html>Proxy<br>Enable", "<html>Proxy<br>Assignment", "<html>Proxy<br>Port WWN", "<html>Proxy<br>Node WWN"} );
		p3a.setCheckForWarning(v3a_warn, "Changing the Port VSAN may affect I/O.\nContinue?");

		// Table 4: iSCSI & TCP Table

		String[] v4 = { "iscsiIfTcpLocalTcpPort",
						"iscsiIfTcpSACKEnable",
						"iscsiIfTcpKeepAliveTimeout",
						"iscsiIfTcpMinRetransmitTime",
						"iscsiIfTcpMaxRetransmissions",
						"iscsiIfTcpSendBufferSize",
						"iscsiIfTcpMinBandwidth",
						"iscsiIfTcpMaxBandwidth",
						"iscsiIfTcpRndTrpTimeEst",
						"iscsiIfTcpQOS",
						"iscsiIfTcpPMTUEnable",
						"iscsiIfTcpPMTUResetTimeout",
						"iscsiIfNumNormalConnections",
						"iscsiIfNumDiscovConnections",
						"iscsiIfTcpCWMEnable",
						"iscsiIfTcpCWMBurstSize",
						"iscsiIfTcpMaxJitter"
		};
		String[] p4colHeaders = { "Interface", "Port", null,
				   "<html>Keep<br>Alives (sec)",
				   "<html>ReTrans<br>MinTimeout (ms)", "<html>ReTrans<br>Max",
				   "<html>Send<br>BufSize (KB)",
				   "<html>BandWidth<br>Min (Kb)", "<html>BandWidth<br>Max (Kb)",
				   "<html>Est Round<br>Trip Time (us)", null,
				   "<html>PMTU<br>Enable", "<html>PMTU<br>ResetTimeout (s)",
				   "<html>Connections<br>Normal", "<html>Connections<br>Discovered",
				   "<html>CWM<br>Enable", "<html>CWM<br>BurstSize", "<html>Max<br>Jitter"
		};

		// Versions before 2.1(0) have fewer TCP attributes and a different local port attribute.
		if(Discover.isSysVersionlessThan("2.1(0)")) {
			// Below 2.1(0) only the first 12 TCP names are kept, ending at
			// iscsiIfTcpPMTUResetTimeout, and entry 0 is renamed. The header list is cut in the
			// same step so it stays aligned with v4.
			String temp[] = new String[v4.length - 5];
			System.arraycopy(v4, 0, temp, 0, 12);
			temp[0] = "iscsiIfTcpLocalPort";
			v4 = temp;
			temp=new String[p4colHeaders.length-5];
			System.arraycopy(p4colHeaders, 0, temp, 0, 12);
			p4colHeaders=temp;
		}

		EditIScsiTCPForm p4 = new EditIScsiTCPForm(v4);
		p4.setIndexRenderer(renderer);
		String[] v4Prefix = { "iscsiIfTcp" };
		ed.setAttr(p4, "iSCSI &TCP", v4Prefix, "etherPortISCSI");
		p4.setColHeader(0, p4colHeaders);


		// Table 2a: FCIP interfaces
		String[] v2 = { "ifAlias", "vsanIfVsan", "fcIfOperMode",
                        "portChannelGrpIfAutoCreation", "ifAdminStatus",
						"ifOperStatus", "fcIfOperStatusCause", "ifLastChange", "cficonPortIfIndex" };
		
		// 4.1(1) and later drop portChannelGrpIfAutoCreation.
		if(Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
			// Removes index 3, portChannelGrpIfAutoCreation, so 9 names become 8. The headers set
			// at column 4 below must match: from 4.1(1) that column is Admin Status, not
			// AutoChannel Create.
			String temp[] = new String[v2.length - 1];
			System.arraycopy(v2, 0, temp, 0, 3);
			System.arraycopy(v2, 4, temp, 3, temp.length - 3);
			v2 = temp;
		}
		EditFcipIfFiconMultiTable p2a = new EditFcipIfFiconMultiTable(v2, true);
		p2a.setIndexTitle("Interface");
		String[] v2aPrefix = { "if", "fcIf" };
		ed.setAttr(p2a, "FCIP Interfaces", v2aPrefix, "fcipInterfaces");

		if(Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
			p2a.setColHeader(4, new String[]{"<html>Admin<br>Status", "<html>Oper<br>Status"});
		}
		else {
			p2a.setColHeader(4, new String[]{"<html>AutoChannel<br>Create", "<html>Admin<br>Status", "<html>Oper<br>Status"});
		}
		String[] portVsanWarn = { "vsanIfVsan" }; // give warning if these vbls change
		p2a.setCheckForWarning(portVsanWarn, "Changing the Port Vsan may affect I/O.\nContinue?");
	
		// Table 9: trunk config
		String[] v9 = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode",
						"fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k"};

		String[] v9_prefix = { "fcIf" };
		EditFcipIfConfigMultiTable p9 = new EditFcipIfConfigMultiTable(v9,true);
		p9.setIndexTitle("Interface");
		ed.setAttr(p9, "Trunk Config", v9_prefix);
		p9.setFetchSetRows(false);

		// Table 1b - iSCSI
		String[] v1b = { "vmVlanType", "vmVlan", "vmVlans", "vmVlans2k", "vmVlans3k", "vmVlans4k" };
		EditVLANForm p1b = new EditVLANForm(v1b, false, 2, 3);
		p1b.setIndexRenderer(renderer);
		String[] v1bPrefix = { "vm" };
		String[] p1bcolHeaders = { null, null, "VLAN List" };
		p1b.setColHeaderAttr(1, p1bcolHeaders, null, (int[][]) null); //col headers @ indx 1
		ed.setAttr(p1b, "VLAN", v1bPrefix, "vm");

		// IfAlias is one of the attributes.
		String[] v1a = { "ifAlias", "cieIfMtu",  
 		        "ifPhysAddress", "ifAdminStatus",
				"ifOperStatus",  "ifLastChange", 
				"ciiIPIfAddressPrefixLength", 
				"iscsiGigEIfAuthMethod", 
				"iscsiGigEIfIsnsServerProfileName"
				};
		// Drops the last name, iscsiGigEIfIsnsServerProfileName, from 3.2(2) on, matching the
		// General tab.
		if(Discover.isSysVersionGreaterThanEqual("3.2(2)")){
			String[] temp=new String[v1a.length-1];
			System.arraycopy(v1a,0,temp,0,temp.length);
			v1a=temp;
		}

		EditEthSubIfTable p1a = new EditEthSubIfTable(v1a);
		p1a.setIndexRenderer(renderer);
		p1a.setIndexTitle("Interface");
		p1a.setFetchSetRows(false);
		p1a.setValidateVbl(true);
		// Reuses the General tab's v1Prefix, so sub-interfaces take names under "if" and
		// "fcIfGigE".
		ed.setAttr(p1a, "Sub Interfaces", v1Prefix, "ifMgmt");

		// Table 3
		String[] v3 = { "cdpCacheSysName", "cdpCacheDeviceId",
				        "cdpCacheDevicePort", "cdpCacheAddress",
				        "cdpCachePlatform", "cdpCacheNativeVLAN",
				        "cdpCachePrimaryMgmtAddr", 
				        "cdpCacheSecondaryMgmtAddr"
						};
		if(Discover.isSysVersionlessThan("3.0(0)")){
			String temp[] = new String[v3.length - 2];
			System.arraycopy(v3, 0, temp, 0, temp.length);
			v3 = temp;			
		}

        EditTable p3 = new EditTable(v3);
		p3.setIndexRenderer(renderer);
		String[] v3Prefix = { "cdpCache" };
		String[] p3colHeaders = { "Local Interface", "Name", "Id", "Interface", "IP Address" };
		p3.setColHeaderAttr(0, p3colHeaders, null, (int[][]) null);
		ed.setAttr(p3, "CDP Neighbors", v3Prefix);
		
		return ed;
	}
}
