package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFeatureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFileDetailForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCFileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCGenForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditLCUsageTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTimerPolicyForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTimersTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanGenTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanIFTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertVsan;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONPrefPathTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortAttrTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortNumberLogicForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortNumberTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconRlirTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONPrefPath;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertVirtualIf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.EditSMEIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.InsertSmeInterface;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressWsClusterInterfaceRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressWsClusterRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.portLicenseTypeIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static factories, one per dialog. Each call builds a new DMDialog and adds one tab per setAttr
 * call, so tab order follows call order. Version and model checks read Discover at build time, so
 * the columns and tabs depend on the switch currently discovered.
 */
public class Dialogs
{
    // Returns a fully constructed DMDialog documented by this DM
    // FICON
    public static DMDialog ficonPortConfigTable(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

    	String[] vars = new String[] {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
    	// The first array holds the editable columns. The second lists the variables read to fill
    	// the table, with the prohibit-numbers variable passed again as its own argument.
    	EditFICONPortTable editTable = new EditFICONPortTable(vars,
    			new String[] {"cficonShowPorts","cficonShowPorts", "cficonPortAddr", "cficonProhibitPortNumbers"}, "cficonProhibitPortNumbers");

    	diag.setAttr(editTable, "", new String[] { "cficonPort" }, "cficonPortRunCfg");
    	editTable.setIndexTitle("Port Address");
    	// Turned off here and in ficonActivePorts and Membership.
    	editTable.setFetchSetRows(false);

    	return diag;
    }

    public static DMDialog ficonActivePorts(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

    	String[] varsFicon = new String[] {"cficonPortRunCfgName", "cficonPortRunCfgBlock", "cficonRunCfgProhibitPrtNums"};
    	// Mirrors ficonPortConfigTable but reads the running-config (RunCfg) variables.
    	EditFICONPortTable editFiconTable = new EditFICONPortTable(varsFicon,
    			new String[] {"cficonShowPorts", "cficonShowPorts", "cficonPortRunCfgAddr", "cficonRunCfgProhibitPrtNums"},
    			"cficonRunCfgProhibitPrtNums");
    	diag.setAttr(editFiconTable,  "", new String[] { "cficonPortRunCfg" });
    	editFiconTable.setIndexTitle("Port Address");
    	editFiconTable.setFetchSetRows(false);

    	return diag;
    }

    public static DMDialog ficonActivePortsAttr(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);
    	String[] vars = new String[] {"cficonRunCfgManufacturer", "cficonRunCfgTypeNumber", "cficonRunCfgModelNumber"
    			, "cficonRunCfgPlantOfMfg", "cficonRunCfgSerialNumber", "cficonRunCfgUnitType", "cficonRunCfgPortId", "fcIfNxPortAddress"
    				, "cficonRunCfgStatus", "cficonRunCfgStatus" };
    	EditFiconPortAttrTable editTable = new EditFiconPortAttrTable(vars, new String[] { "cficonShowPorts" });

    	diag.setAttr(editTable, "", new String[] { "cficonRunCfg", "cficonRun" });
    	editTable.setIndexTitle("PortAddr");
    	// Relabels a single column as "Clear". vars lists cficonRunCfgStatus twice, so two columns
    	// read the same variable.
    	editTable.setColHeaderAttr(9, new String[] {"Clear"}, null, (int[][]) null);
    	return diag;

    }

    public static DMDialog FICON_Port_Numbers(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] properties = new String[] {
        		"cficonSlotReservedPN", "entPhysicalName", "entPhysicalName"};
    	EditFiconPortNumberTable table = new EditFiconPortNumberTable(properties);
    	// Both tabs index on cficonSlot. The Physical tab lists per module, and the Logical tab is
    	// a form over the same table.
    	diag.setAttr(table, "Physical", new String[] { "cficonSlot" });
    	table.setColHeaderAttr(2,new String[] {"NumPorts", "Module Name"},null, (int[][]) null);
    	table.setIndexTitle("Module");

        String[] properties2 = new String[] {
        		"cficonLogicReservedPN"};
    	EditFiconPortNumberLogicForm logicfrm = new EditFiconPortNumberLogicForm(properties2);
    	diag.setAttr(logicfrm, "Logical", new String[] { "cficonSlot" });

        return diag;
    }

    public static DMDialog FICON_RLIR(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] varsErl = new String[] {"cficonRlirErlRegType"};
        EditFiconRlirTable table = new EditFiconRlirTable(varsErl);
        diag.setAttr(table, "RLIR ERL", new String[] { "cficonRlirErl" });
        // The index has three parts. Titles and renderers pair by position, so both arrays must
        // stay the same length.
        table.setIndexTitles(new String[] {"VSAN Id", "FcId", "Format"}, new IndexCellRenderer[] {new IntegerIndexRenderer(),
        		new HexIndexRenderer(), new HexIndexRenderer()});

        String[] varsRlir = new String[] {"cficonRlirPreFcid"};
        EditTable table2 = new EditTable(varsRlir);
        diag.setAttr(table2, "Preferred Host", new String[] { "cficonRlir" }, "cficonRlirPref");
        table2.setIndexTitle("VSAN Id");
        // Same createAndGo (4) / destroy (6) RowStatus pair. Rows are keyed by vsanIndex.
        table2.setRowStatus(MibNode.get("cficonRlirPreFcidRowStatus").getOid(), 4, 6,
        		new String[] {"vsanIndex" });

        return diag;
    }

    public static DMDialog Ficon_Preferred_Path(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] vars = new String[] {"cficonRlirErlRegType", "cficonRlirErlRegType", "fcPrefPathPrimaryInt", "fcPrefPathSecInt"};
        EditFICONPrefPathTable table = new EditFICONPrefPathTable(vars);
        diag.setAttr(table, "Preferred Path", new String[] { "cficonRlir" });
        table.setIndexTitle("Interface");
        // Three-part index (interface, VSAN, destination domain), each part with its own renderer,
        // in the same order as the titles.
        table.setIndexTitles(new String[] {"Interface", "VSAN Id", "DestDomain"}, new IndexCellRenderer[]{
        		new PortIndexRenderer(Discover.getInstance().getPeer(), 1),new IntegerIndexRenderer(), new HexIndexRenderer()});
    	table.setColHeader(1, new String[] {"VSAN Id", "DestinationDomain", "FCID", "Description", "Primary ISL", "Secondary ISL"});
        String[] params = {"fcPrefPathSourceInterface", "vsanIndex", "fcPrefPathDestDomainID",
        		"-ISLs", "-Primary ISL", "fcPrefPathPrimaryInt", "-Secondary ISL", "fcPrefPathSecInt"};
        // Entries starting with "-" are not MIB names, like the section entries in
        // Timers_Policies. The real variables are the fcPrefPath names and vsanIndex.
        table._insertVars = params;
        table.setRowStatus(MibNode.get("fcPrefPathRS").getOid(), 4, 6);
        table.setInsertFormClass(InsertFICONPrefPath.class);


        return diag;
    }


    // License Management
    public static DMDialog Licenses(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // One renderer instance is shared by the Features, Files and Usage tabs.
        StringWLegthIndexRenderer ir = new StringWLegthIndexRenderer();

        // Features
        String[] vars = new String[] {"clmLicenseFlag", "clmNoOfLicenseMaxUsages",
        		"clmNoOfLicenseCurrentUsages", "clmLicenseExpiryDate", "clmLicenseGracePeriod",
        		"clmNoOfMissingUsageLicenses", "clmLicenseGracePeriod", "clmLicenseDefaultLicenses" };
        // Before 3.1(0) only the last entry, clmLicenseDefaultLicenses, is dropped: 8 names become
        // 7. That entry must stay last in vars, or a different column would vanish.
        if ( Discover.isSysVersionlessThan("3.1(0)"))
        {
        	String[] vars2 = new String[vars.length - 1];
        	System.arraycopy( vars, 0, vars2, 0, vars2.length);
        	vars = vars2;
        }
        EditLCFeatureTable table = new EditLCFeatureTable(vars);
        diag.setAttr(table, "Features", new String[] { "clmLicense" }, "clmLicense");
        table.setIndexTitle("Feature");
        table.setIndexRenderer(ir);

        // Files
        vars = new String[] {"clmLicenseFileNoOfRows"   };
        EditLCFileTable table2 = new EditLCFileTable(vars);
        diag.setAttr(table2, "Fi&les", new String[] { "clmLicense" }, "clmLicenseKeys");
        table2.setIndexTitle("Name");
        table2.setIndexRenderer(ir);

        // install
        vars = new String[] {"clmHostId", "clmLicenseFileURI", "clmLicenseFileTargetName",
        		"clmLicenseConfigCommandStatus" };
        EditLCGenForm table3 = new EditLCGenForm(vars);
        diag.setAttr(table3, "Install", new String[] { "clmLicenseFile", "clmLicenseConfig", "clm" }, "clmLicenseFile");

        // usage
        vars = new String[] {"clmLicensedAppName"   };
        EditLCUsageTable table4 = new EditLCUsageTable(vars);
        diag.setAttr(table4, "Usage", new String[] { "clmLicensed" }, "clmLicensedApp");
        table4.setIndexTitle("Name");
        table4.setIndexRenderer(ir);

        // port licensing only for 9124
     // 3.1
        if( Discover.isSysVersionGreaterThanEqual("3.1(0)") && DmId.is9124(Discover.getSysObjectID()) )
		{
        	// clmPortLicCountMax, clmPortLicCountUsed, clmPortLicCountMaxInternal, clmPortLicCountUsedInternal
        	vars = new String[]{ "clmPortLicCountMax", "clmPortLicCountUsed", "clmPortLicCountMaxInternal", "clmPortLicCountUsedInternal" };
        	// Drops the last two names, the Internal counters, leaving Max and Used (4 become 2).
        	// So the two Internal entries must stay at the end of vars.
        	if ( !DmId.isBladeServer(Discover.getSysObjectID()) )
        	{
        		String[] newVars = new String[vars.length-2];
        		System.arraycopy( vars, 0, newVars, 0, newVars.length);
        		vars = newVars;
        	}
			EditTable table5 = new EditTable( vars );
			table5.setIndexRenderer( new portLicenseTypeIndexRenderer());
			table5.setIndexTitle("Type");
			diag.setAttr( table5, "Port Licensing", new String[]{"clmPortLicCount"});
		}
        return diag;
    }

    public static DMDialog LicenseManagerFile(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        String[] vars = new String[] {"clmLicenseFileNoOfRows",
        		"clmLicenseFileRowContents"   };
        EditLCFileDetailForm form  = new EditLCFileDetailForm(vars);
        diag.setAttr(form, "File Content", new String[] { "clmLicenseFileRow" }, "clmLicenseFileRow");

        return diag;
    }

    // VSAN
    public static DMDialog VSAN(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // general info
        String[] vars = new String[] {"vsanName", "vsanMtu", "vsanLoadBalancingType", "vsanInterOperValue",
			"vsanAdminState", "vsanOperState", "vsanInorderDelivery", "dmDomainId", "cficonVsanHostControl"};
        EditVsanGenTable editTable = new EditVsanGenTable(vars);
        // Shared by the General and Membership tabs. It is reassigned only after both setAttr
        // calls have used it.
        String[] vars2 = new String[] { "vsan"  };
        
        // Must run before setAttr below, so the column is already gone when the tab is built.
        if ( DmId.isN5K(Discover.getSysObjectID()))
        {
        	// remove host control
        	editTable.setRemoveMibVars( new String[] { "cficonVsanHostControl"});
        }
        
        diag.setAttr(editTable, "General", vars2 );
        // In the SNMPv2 RowStatus convention, 4 is createAndGo and 6 is destroy. These values set
        // how rows are created and removed through vsanRowStatus.
        editTable.setRowStatus(MibNode.get("vsanRowStatus").getOid(), 4, 6,
        		new String[] {"vsanIndex" });
		editTable.setInsertFormClass(InsertVsan.class);
		// Column numbering puts the index at 0, so column 4 is vars[3], vsanInterOperValue. The
		// six labels run through cficonVsanHostControl ("FICON"). Reordering vars shifts these
		// labels.
		editTable.setColHeader( 4, new String[] { "InterOp", "<html>Admin<br>State",
				"<html>Oper<br>State", "<html>Inorder<br>Delivery","DomainId","FICON"}  );

		// The two arrays are parallel. The first variable group triggers the first message, the
		// second group the second message.
		editTable.setCheckForWarning(
				new String[][]{{"vsanAdminState"},{"vsanLoadBalancingType"}},
				new String[]{"Suspending an active VSAN can cause data loss or fabric segmentation.\nContinue?", 
						"Changing the Load Balancing method for this VSAN can result in ISL packet loss during the change of methods.\n" +
						"Note: This change must be manually made on each of the switches in the fabric. It is recommended that the same " +
						"load balancing method for a particular VSAN be consistent across a fabric.\n\n" + 
				"Continue?"});

        editTable.setIndexTitle("VSAN Id");
        editTable.setValidateVbl(true);

        // membership
        String[] varsMemb = new String[] { "vsanMediaType", "vsanMediaType",
        		"vsanMediaType", "vsanMediaType", "vsanMediaType",
        		"vsanMediaType", "vsanMediaType", "vsanMediaType", "vsanMediaType"};
        EditVsanTable membershipTable = new EditVsanTable(varsMemb);
        
        // On an N5K without FCoE, both removal calls run. Their index lists do not overlap.
        if ( DmId.isN5K(Discover.getSysObjectID()))
        {
        	// remove FICON, FCIP, ISCSI
        	membershipTable.setRemoveMibVarIndices( new int[] {2,3,4});
        }
        // without FCoE there are no vFC columns
        if ( !DmSystem.isFCoE())
        {
        	membershipTable.setRemoveMibVarIndices( new int[] {5,6,7});
        }
        diag.setAttr(membershipTable, "Membership", vars2 , "vsanMembership");
		// The nine labels pair by position with the nine varsMemb entries, from column 1. Keep
		// both lists the same length.
		membershipTable.setColHeader( 1, new String[] {"FC",
				"Channels", "FCIP", "ISCSI", "FICON", "vFC (ID)", "vFC (Slot/Port)","vFC (PortChannel)", "vFC (FEX Slot/Port)"}  );
		membershipTable.setIndexTitle("VSAN Id");
		membershipTable.setFetchSetRows(false);
        
		// The InterOp-4 WWN tab needs at least 3.0(0) and is hidden in simple mode.
		if( Discover.isSysVersionGreaterThanEqual("3.0(0)") && !DeviceManager.getInstance().isSimpleMode() )
		{
			// interOp 4 WWN
			vars = new String[]{ "wwnmVsanWwn" };
			EditTable editTable2 = new EditTable(vars);
            vars2 = new String[] { "wwnmVsan"  };
            editTable2.setIndexTitle( "VSAN Id" );
            diag.setAttr(editTable2, "InterOp-4 WWN", vars2 );
            editTable2.setRowStatus(MibNode.get("wwnmVsanWwnRowStatus").getOid(), 4, 6,
            		new String[] {"vsanIndex" });
		}
        return diag;
    }

    public static DMDialog VSAN_Timers(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // timers
        String[] vars = new String[] {"vsanFcTimerRatov", "vsanFcTimerDstov", 
        		"vsanFcTimerEdtov", "vsanNetworkDropLatency" };
        EditTimersTable table = new EditTimersTable(vars);
        // Ties this table to the CFS VSAN timer feature index from DmSystem.
        table.setCFSFeature(new int[][]{DmSystem.CFS_VSAN_TIMER_INDEX});
        table.setIndexTitle( "VSAN Id" );
        diag.setAttr(table, "Timers", new String[] { "vsanFcTimer" , "vsan" });
        // One message covers all three timers. vsanNetworkDropLatency is not listed, so changing
        // it raises no prompt.
        table.setCheckForWarning(
				new String[]{"vsanFcTimerRatov", "vsanFcTimerEdtov", "vsanFcTimerDstov"},
"<html>Changing these timers will cause the VSAN to be temporarily suspended<br>" +
"while the timer value is changed, and then re-activated again.<br>" +
"This may affect traffic. Continue?<html>");
        return diag;
    }
    
    public static DMDialog IPFC(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // ipfc ips
        String[] vars = new String[]{"ifAlias", "ifMtu", "ifAdminStatus", "ifOperStatus", "ifLastChange", "ciiIPIfAddressPrefixLength" };
        EditVsanIFTable table = new EditVsanIFTable(vars);
        table.setIndexTitle("Interface");
        table.setIndexRenderer(new PortIndexRenderer());
        String vars2[] = new String[] { "if" };
        diag.setAttr(table, null, vars2 , "portChannelGigE");
        // Column 3 is vars[2], ifAdminStatus, because column 0 is the index. The three labels
        // cover ifAdminStatus, ifOperStatus and ifLastChange.
        table.setColHeader( 3, new String[] {"<html>Admin<br>Status",
                "<html>Oper<br>Status", "LastChange"}  );
		
		table.setValidateVbl(true);
		// Variables shown by InsertVirtualIf when a new interface is created. Row creation goes
		// through virtualNwIfRowStatus.
		table._insertVars = new String[] { "virtualNwIfId", "ciiIPIfAddressPrefixLength", "ifAdminStatus" };
		table.setRowStatus(MibNode.get("virtualNwIfRowStatus").getOid(), 4, 6);
		table.setInsertFormClass(InsertVirtualIf.class);
        
        return diag;
    }

    // Timers & Policies
    public static DMDialog Timers_Policies(JFrame frame, SnmpPeer peer)
    {
        DMDialog diag = new DMDialog(frame, peer);

        // timers & policies
        String[] vars = new String[] {
        		"-Drop Latencies",
        		"fcNetworkDropLatency",
        		"fcSwitchDropLatency",
        		"-Policies",
        		"fcInorderDelivery",
        		"adminTrunkProtocol"
        		};
        EditTimerPolicyForm form = new EditTimerPolicyForm(vars);
        String vars2[] = new String[] { "fc" };
        diag.setAttr(form, "General", vars2 , "fcTimer");

        return diag;
    }

	public static DMDialog SME_Interfaces( JFrame frame, SnmpPeer peer)
	{
		DMDialog diag = new DMDialog(frame, peer);

		// interface table
        String[] vars = new String[] {
        		"cSmeInterfaceState",
        		"cSmeInterfaceClusterId",
        		"ifAlias",
        		"fcIfAdminSpeed",
        		"ifHighSpeed",
        		"ifAdminStatus",
        		"ifOperStatus", 
        		"fcIfOperStatusCause",
        		"ifLastChange"
        		};
        EditSMEIfTable table = new EditSMEIfTable(vars);
        table.setIndexTitle( "Interface" );
        String[] vars2 = new String[] { "if", "fcIf", "cSmeInterface"};
        diag.setAttr( table, "Interface", vars2, "csmeinterface");
        
        PortIndexRenderer ir = new PortIndexRenderer();
        table.setIndexRenderer(ir);

        table.setValidateVbl(true);
        // Nine labels for nine vars, starting at column 1. The null sits at the ifAlias position
        // so the later labels stay aligned.
        table.setColHeader( 1, new String[] { "<html>Cluster<br>State", "<html>Cluster<br>Name", null,
				"<html>Speed<br>Admin", "<html>Speed<br>Oper",
				"<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Status<br>FailureCause",
		        "<html>Status<br>LastChange"}  );
		// Insert form fields: the SME interface index and its admin status.
		table._insertVars = new String[] { "cSmeInterfaceIndex", "ifAdminStatus" };
		table.setInsertFormClass(InsertSmeInterface.class);
		table.setRowStatus(MibNode.get("cSmeInterfaceRowStatus").getOid(), 4, 6);

		return diag;
	}
	
	public static DMDialog SME_Clusters( JFrame frame, SnmpPeer peer)
	{
		DMDialog diag = new DMDialog( frame, peer );

		String vars[];

		// clusters
		vars = new String[]{ "cSmeClusterName", "cSmeClusterState", "cSmeClusterMasterInetAddr" };
		// Passes the address variable together with its address-type variable, so the master
		// address can be rendered by type.
		EditInetAddrTable table = new EditInetAddrTable(vars, "cSmeClusterMasterInetAddr", "cSmeClusterMasterInetAddrType");
        String vars2[] = new String[] { "cSmeCluster" };
        // The cluster index is hidden, so only the name, state and master address are shown.
        table.setIndexVisible(false);
        diag.setAttr(table, "Clusters", vars2 , "smemembers");

		// cluster members
        vars = new String[] { "cSmeFabric", "cSmeIsMemberLocal" };
        EditTable table2 = new EditTable(vars);
        vars2 = new String[] { "cSmeInterface", "cSme"};
        // The index has two parts, cluster then switch, which InetAddressWsClusterRenderer
        // formats.
        table2.setIndexTitle( "Cluster, Switch" );

        InetAddressWsClusterRenderer ir = new InetAddressWsClusterRenderer();
        table2.setIndexRenderer(ir);

        diag.setAttr(table2, "Members", vars2 , "smemembers");

		// individual interfaces
        vars = new String[] { "cSmeClusterInterfaceState" };
        EditTable table3 = new EditTable(vars);
        vars2 = new String[] { "cSmeClusterInterface" };
        // Three-part index: cluster, switch, interface.
        table3.setIndexTitle( "Cluster, Switch, Interface" );
        InetAddressWsClusterInterfaceRenderer it = new InetAddressWsClusterInterfaceRenderer();
        table3.setIndexRenderer(it);

        diag.setAttr(table3, "Interfaces", vars2 , "smeInterfaces");

        // hosts
        vars = new String[] { "cSmeHostPortClusterId" };
        EditTable table4 = new EditTable(vars);
        vars2 = new String[] { "cSmeHostPort" };
        table4.setIndexTitle( "Host" );
        
        HexStringWwnIndexRenderer hstwsr = new HexStringWwnIndexRenderer();
        table4.setIndexRenderer(hstwsr);

        diag.setAttr(table4, "Hosts", vars2 , "smehosts");

		return diag;
	}
}
