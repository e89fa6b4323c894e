package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.FcipEntityIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelAdvTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelBaseTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelFiconTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIscsiIsns;
import com.cisco.dcbu.sm.client.dialogs.SmIpAddressTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiInitiatorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiSessionConnStatsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIscsiTargetTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import java.util.HashMap;

/**
 * Each method configures one DataView table: it builds the table from MIB variable names and
 * prefixes, sets software-version and feature gating on the table model, lays out headers,
 * renderers and hidden columns, and then loads the data with updateTable.
 */
public class SmCommand {

	public static void fcipTunnelsAdv ( DataView dataView,
                                        String title,
										MgmtDomainIf current,
										SmFilter[] filter,
										String submethod,
                                        Object passedData) {
		// Column positions follow the order of this array, and column 1 gets the FCIP entity
		// renderer below. Reordering entries moves data under the wrong headers.
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkExtNumTcpConn",
						 "cfmFcipLinkExtPassiveMode",
						 "cfmFcipLinkExtCntrlQOSField",
						 "cfmFcipLinkExtDataQOSField",
						 "cfmFcipLinkExtIPComp",
						 "cfmFcipLinkExtWriteAccelerator",
	                     "cfmFcipLinkExtWriteAccOper",
						 "cfmFcipLinkExtTapeAccelerator",
						 "cfmFcipLinkExtTapeAccOper",
						 "cfmFcipLinkExtTapeReadAccOper",
						 "cfmFcipLinkExtFlowCtrlBufSize",
						 "cfmFcipLinkExtIPSec",
						 "cfmFcipLinkExtFiconXRCEmulator",
						 "cfmFcipLinkExtFiconXRCEmulatorOper"};

		// Each later entry is a prefix of the ones before it, so the list runs from most to least
		// specific.
		String[] txt = { "cfmFcipLinkExt",
						 "cfmFcipLink",
						 "cfmFcip"};

		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelAdvTableModel());
        // The table is shown only for switch software at or above the version set on the next
        // lines, and only when the FCIP feature index is on.
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FCIP_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		dataView.setValidateVbl(true);
		dataView.setRefreshChangedRow(true);
        // The null entry still takes up a slot, so the headers after it stay lined up with their
        // columns. The trailing comma is legal Java and adds no element.
        String allHeaders[] = { "ProfileId", "Interface", "NumConn", "Passive", "<html>QoS<br>Control","<html>QoS<br>Data",null,"<html>Write<br>Accelerator","<html>Write<br>Accelerator Oper","<html>Tape<br>Accelerator","<html>Tape<br>Accelerator Oper", "<html>TapeRead<br>Accelerator Oper", "<html>Tape FlowCtrlBufSize<br>(KB, 0=auto)","<html>IP Security<br>Enabled","<html>XRC<br>Emulator","<html>XRC<br>Emulator Oper",

        };
		// Headers are applied before tableStructureChanged. The renderer comes after it, so it
		// applies to the column model that exists once the structure change has run.
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "timestamp");
	}

	public static void fcipTunnelsFicon ( DataView dataView,
                                          String title,
										  MgmtDomainIf current,
										  SmFilter[] filter,
										  String submethod,
                                          Object passedData) {
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkExtFiconTAVsanL2k",
						 "cfmFcipLinkExtFiconTAVsanLOper2k",
						 "cfmFcipLinkExtFiconTAVsanL4k",
						 "cfmFcipLinkExtFiconTAVsanLOper4k"};

		String[] txt = { "cfmFcipLinkExtTape",
					     "cfmFcipLinkExtFiconTA"   };
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelFiconTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FCIP_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		dataView.setRefreshChangedRow(true);

        String allHeaders[] = { "ProfileId", "Interface", "<html>VSAN List<br>Admin", "<html>VSAN List<br>Oper",

        };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		// The count is read again on each call, so these two calls remove the final two columns
		// between them.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1)); //removes the last column
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1)); //removes the last column
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "fcipficon");
	}

	public static void fcipTunnelsStats( DataView dataView,
                                         String title,
										 MgmtDomainIf current,
										 SmFilter[] filter,
										 String submethod,
                                         Object passedData) {
		String var[] = { "cfmFcipLinkIfIndex",
						 "cfmFcipLinkStatsRxIPCompRatio",
						 "cfmFcipLinkStatsTxIPCompRatio"};

		String[] txt = { "cfmFcipLinkStats" };
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelBaseTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        String allHeaders[] = { "ProfileId", "Interface", "<html>Rx<br>IPCompRatio", "<html>Tx<br>IPCompRatio",

        };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false);
	}

	public static void fcipTunnelsXRCStats( DataView dataView,
                                            String title,
											MgmtDomainIf current,
											SmFilter[] filter,
											String submethod,
                                            Object passedData) {
		String var[] = {  "cfmFcipLinkIfIndex",
						  "cfmFcipMgmtExtXRCEStatsRRSAccelerated",
						  "cfmFcipMgmtExtXRCEStatsRRSForwarded",
						  "cfmFcipMgmtExtXRCEStatsBusyStatus",
						  "cfmFcipMgmtExtXRCEStatsUnitCheckStatus",
						  "cfmFcipLinkExtXRCEStatsSelResets",
						  "cfmFcipMgmtExtXRCEStatsBufferAllocErrors"};

		String[] txt = {  "cfmFcipMgmtExtXRCEStats",
					      "cfmFcipLinkExtXRCEStats"};
		dataView.buildTable(var, txt, 0, false, new SmFCIPTunnelBaseTableModel());
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
		dataView.setValidateVbl(true);

        String allHeaders[] = { "ProfileId", "Interface", "<html>RRS<br>Accelerated", "<html>RRS<br>Forwarded", "<html>Busy<br>Status", "<html>Unit Check<br>Status", "<html>Sel<br>Resets", "<html>Buffer Alloc<br>Errors", };
		dataView._table.buildColHeaders(1, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));
		updateTable(dataView, title, current, filter, false, "xrcStats");
	}

	// ////////////////////////////////////////////////////////////////////
	//
	// iSCSI
	//
	// ////////////////////////////////////////////////////////////////////

	public static void iscsiTab( DataView dataView,
                                 String title,
				                 MgmtDomainIf current,
				                 SmFilter[] filter,
				                 String submethod,
                                 Object passedData )
    {
	// Each pair is a tab label and a command name. Several names match methods in this class, so
	// keep them in step when renaming.
	String category[][] = { { "Control", "iscsiFeatureCtrl" },
				{"Initiators", "iscsiInitiator"},
				{"Targets", "iscsiTargets"},
				{"iSNS", "iscsiIsns"},
				{"Globals", "iscsiGlobals"},
				{"Statistics", "iscsiConnectionStats"},
				{"Module Control", "iscsiModuleEnable"}

	 };

	 SmGenericTab gen = new SmGenericTab(category);
	 gen.refresh(dataView, title, current, filter, submethod, passedData);
	}

    public static void iscsiGlobals( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = { "iscsiAuthMethod",
					"iscsiInitiatorIdleTimeout",
				 	"iscsiTargetUserName",
					"iscsiTargetPassword",

		};



	String[] txt = {"iscsi" };
	dataView.buildTable(var, txt, 0, true);
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
	dataView.setValidateVbl(true);


        String allHeaders[] = { "InitiatorIdleTimeout (sec)", "<html>Target<br>UserName","<html>Target<br>Password",

        };

	dataView._table.buildColHeaders(2, allHeaders);
	dataView.tableStructureChanged();

	updateTable(dataView, title, current, filter, true);
	}

    public static void iscsiInitiator( DataView dataView,
                                       String title,
				                       MgmtDomainIf current,
				                       SmFilter[] filter,
				                       String submethod,
                                       Object passedData )
    {

		String var[] = { "iscsi2FcNodeName",
						 "iscsi2FcNodeVsanList2k",
						 "iscsi2FcNodeDiscovered",
						 "iscsi2FcNodePersistentFCAddr",
                         "iscsi2FcNodeFcAddrAssignment",
						 "iscsi2FcNodeFCAddr",
						 "iscsi2FcPortPersistentFCAddr",
						 "iscsi2FcPortFCAddrListIndex",
						 "iscsi2FcNodeAuthUser",
						 "iscsi2FcTargetUserName",
						 "iscsi2FcTargetPassword",
						 "iscsi2FcNodeLoadBalancing",
						 "iscsi2FcNodeVsanList4k"};

		String[] txt = { "iscsi2FcNode",
					     "iscsi2FcPort" };
		dataView.buildTable(var, txt, 0, false, new SmIscsiInitiatorTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
        dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "<html>Persistent<br>Node WWN", "<html>SystemAssigned<br>Node WWN", "Node WWN","<html>Persistent<br>Port WWN", "Port WWN", null, "<html>Target<br>UserName","<html>Target<br>Password",


        };

		dataView._table.buildColHeaders(5, allHeaders);
		dataView.tableStructureChanged();
		// These three removals depend on their order. With N columns, removing 1 first shifts the
		// rest, so count-2 and then count-1 remove the original N-2 and N-1. With 10 columns, the
		// original columns 1, 8 and 9 go.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-2));
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-1));

		updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiTargets( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		// Repeated names are deliberate positions that pair with headers such as Primary/Secondary
		// Port WWN and the three LUN Map headers. Removing a duplicate shifts every later column
		// and header.
		String var[] = { "fc2IscsiNodeName",
						 "fc2IscsiNodeDiscovered",
						 "fc2IscsiPortFCAddrListIndex",
						 "fc2IscsiPortFCAddrListIndex",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeName",
						 "fc2IscsiNodeAllIntrAccessAllowed",
						 "fc2IscsiNodePermitListIndex",
                         "fc2IscsiNodeAdvIntfListIndex",
						 "fc2IscsiNodeLoadBalancing",
						 "fc2IscsiNodeRevertToPrimaryPort"};

		String[] txt = { "fc2IscsiNode",
					     "iscsi2FcPort" };
		dataView.buildTable(var, txt, 0, false, new SmIscsiTargetTableModel());
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
        dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
		//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "Primary Port WWN","Secondary Port WWN","<html>LUN Map<br>iSCSI","<html>LUN Map<br>FC Primary","<html>LUN Map<br>FC Secondary","<html>Initiator<br>Access All","<html>Initiator<br>Access List","<html>Advertised<br>Interfaces","<html>Revert To<br>Primary Port",

};

		dataView._table.buildColHeaders(4, allHeaders);
		dataView.tableStructureChanged();
		// These indices refer to the layout before column 1 is removed, because the widths are set
		// first.
		dataView._table.getColumnModel().getColumn(6).setMinWidth(80);
		dataView._table.getColumnModel().getColumn(7).setMinWidth(80);
		dataView._table.getColumnModel().getColumn(8).setMinWidth(80);
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

		// This index is taken after column 1 is gone, so it removes the column that was second to
		// last originally. With 14 columns, the original columns 1 and 12 disappear and the last
		// one stays.
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(dataView._table.getColumnCount()-2));
	    updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiLunMaps( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = {"scsiLuExtLocalTargetAddress",
						"scsiLuExtLocalLun",
						"scsiLuExtRemotePortFcAddress",
						"scsiLuExtRemotePortSecFcAddress",
						"scsiLuExtRemoteLun"};

	String[] txt = {"scsiLuExt" };
	dataView.buildTable(var, txt, 0, false);
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		String allHeaders[] = { "Primary WWN","Secondary WWN",

		};

		dataView._table.buildColHeaders(4, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

		updateTable(dataView, title, current, filter, false);
	}

    public static void iscsiStats( DataView dataView,
                                   String title,
			                       MgmtDomainIf current,
			                       SmFilter[] filter,
			                       String submethod,
                                   Object passedData )
    {
		String var[] = { "cIscsiInstSsnDigestErrors",
						 "cIscsiInstSsnCxnTimeoutErrors",
						 "cIscsiInstSsnFormatErrors",};

	String[] txt = {"cIscsiInstSsn"   };

		dataView.buildTable(var, txt, 1, true);
		dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
	  	//Description: iscsi is not supported on this switch.
	  	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		updateTable(dataView, title, current, filter, true);
	}

    public static void iscsiSession( DataView dataView,
                                     String title,
				                     MgmtDomainIf current,
				                     SmFilter[] filter,
				                     String submethod,
                                     Object passedData )
    {
		String var[] = { "cIscsiSsnType",
						 "cIscsiSsnDirection",
						 "iscsiSsnVsan",
						 "cIscsiSsnInitiatorName",
						 "cIscsiSsnInitiatorAlias",
						 "cIscsiSsnIsid",
						 "cIscsiSsnTargetName",
						 "cIscsiSsnTargetAlias",
						 "cIscsiSsnTsih"

			};

		String[] txt = {"cIscsiSsn" };
		dataView.buildTable(var, txt, 0, false);
        dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");
    	//Description: iscsi is not supported on this switch.
		dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
		dataView.setValidateVbl(true);
        String allHeaders[] = { "<html>Init<br>Name or IpAddress", "<html>Init<br>Alias", "ISID","<html>Target<br>Name", "<html>Target<br>Alias", "TSIH",

        };

		dataView._table.buildColHeaders(5, allHeaders);
		dataView.tableStructureChanged();
		dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));

	    updateTable(dataView, title, current, filter, false);
	}


    public static void iscsiConnectionStats ( DataView dataView,
                                              String title,
					                          MgmtDomainIf current,
					                          SmFilter[] filter,
					                          String submethod,
                                              Object passedData )
    {
	String vars[] = {"cIscsiStatsConnectionRxBytes",
					 "cIscsiStatsConnectionTxBytes",
					 "cIscsiStatsIpSecInUse",
	};

	String txt[] = {
					 "cIscsiStatsConnection", "cIscsiStats"
					};


	dataView.buildTable(vars, txt, 0, false, new SmIscsiSessionConnStatsTableModel(1, "Interface, Initiator, Target"));
    dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
	//Description: iscsi is not supported on this switch.
	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
	dataView._tableModel.setisStatsTable(true);

	// Renderer indices 3 and 4 are counted before column 1 is removed below. If the removal is
	// moved ahead of them, the renderers land one column to the right.
	dataView._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(DefaultSnmpNumberRenderer.class));
	dataView._table.getColumnModel().getColumn(4).setCellRenderer(getRenderer(DefaultSnmpNumberRenderer.class));

	dataView._table.removeColumn(dataView._table.getColumnModel().getColumn(1));


	updateTable(dataView, title, current, filter, false);
	}

	public static void iscsiIsns ( DataView dataView,
                                   String title,
				                   MgmtDomainIf current,
				                   SmFilter[] filter,
                                   String submethod,
                                   Object passedData )
	{
		String var[] = { "cIsnsClntServerProfileAddr",
						 "cIsnsClntServerProfilePort",
					   };

		String[] txt = { "cIsnsClntServer" };

		// The address column is shown through its type variable, which is passed here and is not
		// part of var.
		SmTableModel myTableModel = new SmIpAddressTableModel( "cIsnsClntServerProfileAddr", "cIsnsClntServerProfileAddrType" );
		dataView.buildTable(var, txt, 0, false, myTableModel);
		dataView._tableModel.setFeatureCtrlIndices( new int[][] {SmFeatureControlTableModel.ISCSI_INDEX}, "1.3(2a)" );
    	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	  	//Description: iscsi is not supported on this switch.
	  	dataView._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
    	// Header 1 is renamed after buildTable has installed the model, and tableStructureChanged
    	// then makes the header show.
    	dataView._tableModel.setHeader( 1, "Name" );
    	dataView.tableStructureChanged();

		// The RowStatus variable drives row creation and deletion. 4 and 6 are the standard SNMP
		// RowStatus codes for createAndGo and destroy.
		int[] rsOid = MibNode.get("cIsnsClntServerProfileStatus").getOid();
        // This extra variable is passed along with the row-status operation, alongside the columns
        // in var.
        String[] addionalSnmpVarNames = { "cIsnsClntServerProfileName" };
		dataView.setRowStatus(rsOid, 4, 6, addionalSnmpVarNames );
    	dataView._tableModel.setInsertFormClass( SmInsertIscsiIsns.class );

		dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable( dataView, title, current, filter, false, "cIsnsClntServerProfile" );
    }


    public static void isnsTab( DataView dataView,
                                String title,
				                MgmtDomainIf current,
				                SmFilter[] filter,
				                String submethod,
                                Object passedData )
        {
	String category[][] = {    { "Control", "isnsFeatureCtrl" },
				   { "CFS", "isnsCFSCtrl" },
				   { "Servers", "isnsServers" },
				   { "Entities", "isnsEntities" },
				   { "Cloud Discovery", "ipCloudGen" },
				   { "Clouds", "ipClouds" },
				   { "Cloud Interfaces", "ipCloudInterfaces" },

	};


        SmGenericTab gen = new SmGenericTab(category);
        gen.refresh(dataView, title, current, filter, submethod, passedData);

        gen = new SmGenericTab( category );
        gen.refresh( dataView, title, current, filter, submethod, passedData );

        // The bound 7 equals the number of categories, so tabs 2 to 6 start disabled and tabs 0
        // and 1 stay enabled. Adding a category means updating this bound and destTabs together.
        for (int i=2; i<7; i++) {
            gen.setEnabledAt( i, false);
        }

        // the Control tab enables the remaining tabs
        HashMap data = new HashMap();
        int[] srcTabs = {1};
        int[] destTabs = {2,3,4,5,6};

        // The key is an int array, which hashes by identity, so this entry can only be found by
        // iterating the map or by using this same array instance.
        data.put( srcTabs, destTabs );

        gen.setTabPairs( data );
    }

    public static void isnsServers( DataView dataView,
                                    String title,
				                    MgmtDomainIf current,
				                    SmFilter[] filter,
				                    String submethod,
                                    Object passedData )
	{
		String var[] = { "cIsnsSrvrInstName",
			 			 "cIsnsSrvrInstTcpPort",
			 			 "cIsnsSrvrInstUptime",
			 			 "cIsnsSrvrInstAddress",
			 			 "cIsnsSrvrInstEsiNonRespThrshld",
			 			 "cIsnsNumEntities",
			 			 "cIsnsNumPortals",
			 			 "cIsnsNumPortalGroups",
			 			 "cIsnsNumIscsiNodes"
					};

		String[] txt = { "cIsnsSrvrInst","cIsnsNum" };

		dataView._tableModel.setHeader( 1, "Id" );
		dataView.buildTable(var, txt, 0, false, new SmIpAddressTableModel( "cIsnsSrvrInstAddress", "cIsnsSrvrInstAddressType" ));
		// Both the iSCSI and the iSNS feature indices gate this table. Unlike the other tables, no
		// version string comes with them here.
		dataView._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.ISCSI_INDEX, SmFeatureControlTableModel.ISNS_INDEX}, null );
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");

        String allHeaders[] = { "<html>ESI Non Resp<br>Threshold", "# Entities", "# Portals", "<html># Portal<br>Groups", "<html># ISCSI<br>Devices",

        };


        dataView._table.buildColHeaders(6, allHeaders);
		dataView.tableStructureChanged();
		updateTable(dataView, title, current, filter, false);
	}




}
