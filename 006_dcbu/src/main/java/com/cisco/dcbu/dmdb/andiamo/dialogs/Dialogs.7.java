package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.InsertNTPPeerInet;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFCFlowTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFlexAttachGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditNameServerTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditPortTrackingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertPortTracking;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertRouteFlow;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFICONFileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconDirHistTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconVsanTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONFile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.InsertFICONVsan;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditLunDiscForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditLunTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditGlobalForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANFCSrcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANSessTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.EditSPANSrcTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.InsertSPANFCSource;
import com.cisco.dcbu.dmdb.andiamo.dialogs.span.InsertSPANSess;
import com.cisco.dcbu.lib.mds.renderers.CardIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainCacheIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FICONVsanFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FlexAttachVsanIfRenderer;
import com.cisco.dcbu.lib.mds.renderers.HexStringWwnNoLengthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntRenderer;
import com.cisco.dcbu.lib.mds.renderers.SpanIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIdWWNWWNIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VsanIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static factories, one per dialog. Each builds a DMDialog bound to the given SNMP peer and adds
 * tables or forms to it through setAttr, each with a title and MIB name prefixes.
 */
public class Dialogs
{
	public static DMDialog Flow_Statistics(JFrame parent, SnmpPeer peer)
    {
	    DMDialog dm = new DMDialog(parent, peer );

	    String[] columns = {
	    		"fcRouteFlowType",
	    		"fcRouteFlowVsanId",
	    		"fcRouteFlowDestId",
	    		"fcRouteFlowSrcId",
	    		"fcRouteFlowMask",
	    		"fcRouteFlowFrames",
	    		"fcRouteFlowBytes",
	    		"fcRouteFlowCreationTime",
	    };
	    
        EditFCFlowTable table = new EditFCFlowTable(columns);
        String[] prefix = { "fcRouteFlow" };
	    dm.setAttr(table, null, prefix);
        table.setIndexTitle ("Module, Index");

	    table.setIndexRenderer(new CardIndexRenderer());
               
        // The two insert variables match the two index parts titled "Module, Index".
        String[] insertVars = { "entPhysicalIndex", "fcRouteFlowIndex"  };
        // SNMP RowStatus values: 4 = createAndGo, 6 = destroy
        table.setRowStatus( MibNode.get("fcRouteFlowRowStatus").getOid(), 
        		4,
        		6,
        		insertVars );
        
        table.setInsertFormClass(InsertRouteFlow.class);
	    return dm;
    }

    public static DMDialog NTP(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String [] columns = {
    		"cntpPeersPeerType",        
    		"cntpPeersPeerName",        
    		"cntpPeersMode",            
    		"cntpPeersPrefPeer",        
    		};
        
        String [] insertVars = {
        		"cntpPeersAssocId",       
        		"cntpPeersPeerType",      
        		"cntpPeersPeerName",      
        		"cntpPeersMode",          
        		"cntpPeersPrefPeer",      
        		};

        String [] cols2ConvertTo = { "cntpPeersPeerName" };
        String [] cols2ConvertFrom = { "cntpPeersPeerType" };

        EditTable table = new EditInetAddrInCFSTable( columns, cols2ConvertTo, cols2ConvertFrom );     
        table.setCFSFeature(new int[][]{DmSystem.CFS_NTP_INDEX});
        // The association id is supplied on insert even though the index column is hidden on the
        // next line.
        table._insertVars = insertVars;
        table.setIndexVisible(false);
        String[] prefix = { "cntpPeersPeer", "cntpPeers" };
        dm.setAttr(table, "Servers", prefix);
        table.setRowStatus( MibNode.get("cntpPeersEntryStatus").getOid(), 4, 6 );
        // The insert form receives the peer name and peer type columns, the same pair named in the
        // conversion arrays above.
        table.setInsertFormClass(InsertNTPPeerInet.class, new Object[]{"cntpPeersPeerName", "cntpPeersPeerType"});

        String[] scalarArray = { 
        		"cntpSysLeap",           
        		"cntpSysRootDelay",      
        		"cntpSysRootDispersion", 
        		};
        EditForm scalar = new EditForm(scalarArray);
        String[] prefix2 = { "cntpSys"};
        dm.setAttr( scalar, "General", prefix2 );

        return dm;
    }

    /**
     * Builds the Sessions and Sources tables. A Global form is added only on system version 3.3(0)
     * or later and only on switches that are not N5K.
     */
    public static DMDialog SPAN(JFrame parent, SnmpPeer peer)
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = { 
				"cspanSessionDestIfIndex",
				"cspanVsanFilterVsans2k",
				"cspanSessionAdminStatus",
				"cspanSessionOperStatus",
				"cspanSessionInactiveReason",
				};

		String[] insertVars = {
			    "cspanSessionIndex",
				};
		
		EditSPANSessTable table = new EditSPANSessTable( columns );
		table._insertVars = insertVars;
		
		String[] prefix = { "cspanSession" };
		
		// On N5K switches the VSAN filter column is removed from the Sessions table. The same N5K
		// check also keeps the Global form off these switches below.
		if( DmId.isN5K(Discover.getSysObjectID()) )
		{
			table.setRemoveMibVars( new String[]{"cspanVsanFilterVsans2k"} );
		}
		
		dm.setAttr(table, "Sessions", prefix );		
        table.setRowStatus( MibNode.get("cspanSessionRowStatus").getOid(), 4, 6 );
        table.setInsertFormClass(InsertSPANSess.class);
        // Start position 2 pairs the four labels, in order, with the last four session columns,
        // from the VSAN filter list through the inactive reason.
        table.setColHeader( 2, new String[] {"Filter VSAN List", "<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Inactive<br>Reason" } );
        
		String[] cols2Warn = { "cspanSessionDestIfIndex" };
		// The question about making the port a SPAN destination is tied to the destination
		// interface column.
		table.setCheckForWarning( cols2Warn, "Do you want to make this a SPAN Destination Port?" );
		
		String[] columns2 = {
			"cspanSourcesVsans2k",
			 "cspanSourcesRowStatus",
			};
		EditSPANSrcTable source = new EditSPANSrcTable( columns2 );
		String[] prefix2 = { "cspanSources" };		
		dm.setAttr( source, "S&ources", prefix2, "cspanSession");
		source.setIndexTitle("Session");
		source.setFetchSetRows(false);
		
		// only on version 3.3 or later, and not on N5K switches
		if( Discover.isSysVersionGreaterThanEqual( "3.3(0)" ) )
		{
			if( !DmId.isN5K(Discover.getSysObjectID()) )
			{
				String [] scalarArray = { 						
						"cspanMaxQueuedSpanPackets", 
				};
				EditGlobalForm scalar = new EditGlobalForm(scalarArray);
				String[] prefix2a = { "cspan" };
				dm.setAttr( scalar, "Global", prefix2a );
			}
		}
		return dm;
	}

    public static DMDialog SPANFCSource( JFrame parent, SnmpPeer peer )
    {
        DMDialog dm = new DMDialog(parent, peer);
	    String[] columns = { 
	    		"cspanSourcesRowStatus",
	    		};
	    
	    EditSPANFCSrcTable table2 = new EditSPANFCSrcTable( columns );
        String[] prefix = { "cspanSources"};
        
        dm.setAttr(table2, "Interface Sources", prefix,  "cspanSourcesInterface");
        
        table2.setIndexTitle  ("Interface, Direction"); 
        table2.setIndexRenderer(new SpanIfIndexRenderer());
        
        String[] insertVars = {
        		"cspanSessionIndex",
        		"cspanSourcesIfIndex",
        	    "cspanSourcesDirection",
        	};
        table2._insertVars = insertVars;

        table2.setRowStatus( MibNode.get("cspanSourcesRowStatus").getOid(), 4, 6 );
        table2.setInsertFormClass(InsertSPANFCSource.class);
	    
	    return dm;
    }

    public static DMDialog Port_Tracking( JFrame parent, SnmpPeer peer )
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = { "cptPortTrackVsanType", "cptPortTrackVsanIndex", };

		EditPortTrackingTable table = new EditPortTrackingTable( columns );
		
		String[] prefix = { "cptPortTrackVsan", "cptPortTrack", };
		
		dm.setAttr(table, "Dependencies", prefix );

        // cptPortForceState is supplied on insert, although it is displayed only in the Force Shut
        // table further down.
        String[] insertVars = { 
        		"cptPortTrackLinkedPort",
        		"cptPortTrackTrackedPort",
        		"cptPortTrackVsanType",
        		"cptPortTrackVsanIndex",
        		"cptPortForceState",	
        		};  
        table._insertVars = insertVars;

        table.setRowStatus( MibNode.get("cptPortTrackRowStatus").getOid(), 4, 6 );
        table.setInsertFormClass ( InsertPortTracking.class ) ;
        // Position 1 takes the first label, so the two labels match the VSAN type and VSAN id
        // columns.
        table.setColHeader(1, new String [] { "<html>VSAN<br>Type", "<html>VSAN<br>Id" });
        table.setIndexTitle ("Linked, Tracked Interfaces");

		String[] columns2 = { "cptPortForceState", };
		
		EditPortFiconRendererTable force = new EditPortFiconRendererTable( columns2 );		

		String[] prefix2 = { "cptPortForce" };

		dm.setAttr(force, "Force Shut", prefix2 );
		force.setIndexTitle ("Interface");
		
		return dm;
	}

    public static DMDialog LUN( JFrame parent, SnmpPeer peer )
    {
    	DMDialog dm = new DMDialog( parent, peer );
    	String [] columns = { 
    			"ciscoExtScsiStartLunDisc", 
    			"ciscoExtScsiDiscType", 
    			"ciscoExtScsiLunDiscOs", 
    			"-Results",
    			"ciscoExtScsiLunDiscStatus", 
    			"ciscoExtScsiLunDiscCompleteTime", 
    	};
    	
	    EditLunDiscForm table = new EditLunDiscForm( columns );
 
	    String[] prefix = { "ciscoExtScsiLunDisc" };
        dm.setAttr(table, "Discover", prefix );

        String [] columns2 = {
        		"ciscoExtScsiIntrDiscTgtVsanId", 
        		"ciscoScsiDscTgtName", 
        		"ciscoExtScsiIntrDiscTgtDevType", 
        		"ciscoExtScsiIntrDiscTgtVendorId", 
        		"ciscoExtScsiIntrDiscTgtProductId", 
        		"ciscoExtScsiIntrDiscTgtRevLevel", 
        		"ciscoExtScsiIntrDiscTgtOtherInfo",
        };
        EditTable table2 = new EditTable( columns2 );

        String [] prefix2 = {"ciscoExtScsiIntrDiscTgt"};
        dm.setAttr(table2, "Targets", prefix2 );
        table2.setIndexVisible(false);

        String [] columns3 = {
        		"ciscoExtScsiIntrDiscLunNumber", 
        		"ciscoExtScsiIntrDiscLunCapacity", 
        		"ciscoExtScsiIntrDiscLunSerialNum", 
        		"ciscoExtScsiIntrDiscLunOs", 
        		"ciscoExtScsiIntrDiscLunPortId",
        };
    	
        EditLunTable table3 = new EditLunTable( columns3 );

        String [] prefix3 = {"ciscoExtScsiIntrDiscLun"};
        dm.setAttr(table3, "LUNs", prefix3 );
        table3.setIndexTitle ("VSAN Id, Port WWN");

        return dm;
    }

    public static DMDialog Name_Server(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String [] columns = {
                "fcNameServerPortType",
                "fcNameServerPortName",
                "fcNameServerNodeName",
                "fcNameServerFC4Type",
                "fcNameServerFC4Features",
                "fcNameServerFabricPortName",
                "fcNameServerProcAssoc"};       

        EditNameServerTable table = new EditNameServerTable(columns);
        String[] prefix = { "fcNameServer"};
        dm.setAttr(table, "General", prefix );
        table.setIndexTitle ("VSAN Id, FcId");
        
        // One renderer instance is shared by the General and Advanced tables, which both use the
        // "VSAN Id, FcId" index.
        VsanIndexRenderer vir = new VsanIndexRenderer();
        table.setIndexRenderer( vir );
        
        String [] columns2 = {
        		"fcNameServerClassOfSvc", 
        		"fcNameServerPortIpAddress", 
        		"fcNameServerNodeIpAddress",
        		"fcNameServerSymbolicPortName",
        		"fcNameServerSymbolicNodeName",
                "fcNameServerHardAddress",
                "fcNameServerProcAssoc",
                "fcNameServerPermanentPortName",
        		};
        EditTable table2 = new EditTable(columns2);
        dm.setAttr(table2, "Advanced", prefix, "fcNameServerAdv");
        table2.setIndexTitle ("VSAN Id, FcId");
        table2.setIndexRenderer(vir);
        
        String [] columns3 = { "fcNameServerProxyPortName" };
        EditTable table3 = new EditTable(columns3);
        String[] prefix2 = { "fcNameServerProxy"};
        dm.setAttr(table3, "Proxy", prefix2 );
        table3.setIndexTitle ("VSAN Id");
        
        String [] columns4 = {
        	"fcNameServerInGetReqs", 
        	"fcNameServerOutGetReqs", 
        	"fcNameServerInRegReqs", 
        	"fcNameServerInDeRegReqs", 
        	"fcNameServerInRscns", 
        	"fcNameServerOutRscns", 
        	"fcNameServerRejects",
        };
        EditTable table4 = new EditTable(columns4);
        table4.setIndexTitle ("VSAN Id");
        dm.setAttr(table4, "Statistics", prefix, "fcNameServerStats");
        table4.showChartButton(true);
        // Seven labels starting at position 1, one for each counter in columns4.
        table4.setColHeader(1, new String [] { "<html>Queries<br>Rx", "<html>Queries<br>Tx", "Rx Reg", "Rx DeReg", "RSCN Rx", "RSCN Tx", "Rejects Tx" });

        return dm;
    }

    public static DMDialog Flex_Attach(JFrame parent, SnmpPeer peer)
    {
    	String[] columns = {
    		"cfaGlobalVirtualWwnAuto",
    		};
    	DMDialog dm = new DMDialog(parent, peer);

    	EditFlexAttachGlobalForm global = new EditFlexAttachGlobalForm( columns );
        String[] prefix = { "cfaGlobal" };
        dm.setAttr(global, "Global", prefix, "cfaVirtual" );
        
        // All three Flex Attach views register the same CFS feature index.
        global.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );
		String[] column2 = { "cfaGlobalVirtualWwnAuto" };
		// The "port(s) is not down" question is tied to the automatic virtual WWN setting.
		global.setCheckForWarning( column2, "The port(s) is not down.\nContinue?" );

        String [] columns3 = {
        		"cfaIfVirtualWwnPwwn", 
        		"cfaIfVirtualWwnAuto", 
        		"cfaIfVirtualWwnLastChange"};
        EditCFSFuncTable global3 = new EditCFSFuncTable(columns3);
        
        String[] prefix3 = { "cfaIfVirtualWwn" };
        dm.setAttr(global3, "Virtual PWWN", prefix3, "cfaIfVirtualWwn" );
        global3.setIndexTitle("VSAN Id, Interface");
        global3.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );
        global3.setIndexRenderer( new FlexAttachVsanIfRenderer() );

    	String[] columns4 = {
    		"cfaPwwnVirtualWwnMapVpwwn", 
    		"cfaPwwnVirtualWwnMapLastChange"
    		};

    	EditCFSFuncTable table4 = new EditCFSFuncTable( columns4 );
        String[] prefix4 = { "cfaPwwnVirtualWwnMap" };
        
        dm.setAttr(table4, "&Physical to Virtual WWNs", prefix4 );

        table4.setIndexTitle("pWWN");
        
        String[] insertVars = {
        		"cfaPwwnVirtualWwnMapPwwn"
        };  
        
        // Here the pWWN insert variable goes straight into setRowStatus, as in Flow_Statistics,
        // instead of being assigned to _insertVars.
        table4.setRowStatus( MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid(), 4, 6, insertVars );
                
        // The plain InsertForm is used, and the only insert variable is the physical pWWN.
        table4.setInsertFormClass( InsertForm.class );

        table4.setCFSFeature( new int[][]{DmSystem.CFS_FLEX_ATTACH_INDEX} );

        table4.setIndexRenderer( new HexStringWwnNoLengthIndexRenderer() );
        
        return dm;
    }

    public static DMDialog FDMI( JFrame parent, SnmpPeer peer )
	{
		DMDialog dm = new DMDialog(parent, peer);
		String[] columns = {
			"cfdmiHbaInfoSn", 
			"cfdmiHbaInfoModel", 
			"cfdmiHbaInfoModelDescr", 
			"cfdmiHbaInfoOSInfo", 
			"cfdmiHbaInfoMaxCTPayload", 
		};

		EditTable table1 = new EditTable( columns );		

		String[] prefix = { "cfdmiHbaInfo" };

		dm.setAttr(table1, "HBAs", prefix );
		table1.setIndexTitle ("VSAN Id, WWN");

		table1.setIndexRenderer(new DomainCacheIndexRenderer());

		String[] columns2 = {
			"cfdmiHbaInfoHwVer", 
			"cfdmiHbaInfoDriverVer", 
			"cfdmiHbaInfoOptROMVer", 
			"cfdmiHbaInfoFwVer", 
			};

		EditTable table2 = new EditTable( columns2 );		

		dm.setAttr(table2, "Versions", prefix, "fdmiVersions" );
		table2.setIndexTitle ("VSAN Id, WWN");
		table2.setIndexRenderer(new DomainCacheIndexRenderer());

		String[] columns3 = {
			"cfdmiHbaPortSupportedFC4Type", 
			"cfdmiHbaPortSupportedSpeed", 
			"cfdmiHbaPortCurrentSpeed", 
			"cfdmiHbaPortMaxFrameSize", 
			"cfdmiHbaPortOsDevName", 
			"cfdmiHbaPortHostName", 
			};

		EditTable table3 = new EditTable( columns3 );		

		String[] prefix3 = { "cfdmiHbaPort" };

		dm.setAttr(table3, "Ports", prefix3 );
		table3.setIndexTitle ("VSAN Id, HBAWWN, PortWWN");
		table3.setIndexRenderer( new VsanIdWWNWWNIndexRenderer() );

		return dm;
	}

	/**
	 * Builds the VSANs and Files tables. A Global form with the default port block setting is
	 * added only on system version 3.0(2) or later.
	 */
	public static DMDialog FICON_VSANs( JFrame parent, SnmpPeer peer )
	{
    	DMDialog dm = new DMDialog(parent, peer);

    	String[] columns1 = { 
    			"cficonVsanHostControlSwOffline",
    			"cficonSetHostTimeControl",
    			"cficonVsanHostControl",				
    			"cficonVsanSnmpControl",
    			"cficonVsanCupName",
    			"cficonVsanEnableCup",
    			"cficonVsanKeyCounter",
    			"cficonVsanCodePage",
    			"cficonVsanCharSet",
    			"cficonVsanAutoSavePortAddrCfg",
    			"cficonVsanUserAlertMode",
    			"cficonVsanDeviceAllegience",
    			"cficonVsanTime",

    			"cficonVsanFiconState",
    			
    			"cficonVsanSerialNum",
    	};
    	
    	EditFiconVsanTable table1 = new EditFiconVsanTable( columns1 );		

		String[] prefix1 = { "cficonVsanFicon", "cficonVsan" };
        String[] insertVars1 = {
                "dmConfigDomainId",
                "cficonVsanCupName",
                };
        
		dm.setAttr(table1, "VSANs", prefix1 );
		table1.setIndexTitle( "VSAN Id" );
		table1._insertVars = insertVars1;
        table1.setInsertFormClass( InsertFICONVsan.class);
        // Labels go to columns by position starting at 1. The null entries keep their slots so
        // that the labels after them still line up with their columns.
        table1.setColHeader( 1, new String [] {"<html>Host Can<br>Offline Sw", "<html>Host Can<br>Sync Time", "<html>Port Control<br>By Host", "<html>Port Control<br>By SNMP", 
        		"<html>CUP<br>Name", "<html>CUP<br>Enable", 
        		"DomainId", null, null,
        		"<html>Active =<br>Saved", "<html>User Alert<br>Mode", "<html>Device<br>Allegience"
        		});
        table1.setFetchSetRows(false);

        String [] columns2 = {
    		"cficonCfgFileDescr",
    		"cficonCfgFileCmdErrorString",
    		"cficonCfgFileStatus",
    		"cficonCfgFileLastUpdated",
    		"cficonCfgFileCmdStatus",
    		};
        
		EditFICONFileTable table2 = new EditFICONFileTable( columns2 );		

		String[] prefix2 = { "cficonCfgFile", "cficonVsan" };

		dm.setAttr(table2, "Files", prefix2 );
		table2.setIndexTitle ("VSAN Id, FileName");
		// The first two insert variables match the two index parts titled "VSAN Id, FileName".
		String[] insertVars2 = {
		        "vsanIndex",
		        "cficonCfgFilename",
		        "cficonCfgFileDescr"
		        };
        table2._insertVars = insertVars2;
        table2.setRowStatus( MibNode.get("cficonCfgFileRowStatus").getOid(), 4, 6 );
        table2.setInsertFormClass(InsertFICONFile.class);
		table2.setIndexRenderer( new FICONVsanFileIndexRenderer() );
		// The cast types the null as int[][], so the call resolves to the overload with that
		// parameter type.
		table2.setColHeaderAttr( 2, new String[] {"CUP Name", null, null, "<html>User Alert<br>Mode" }, null, (int[][]) null );

		table2.setFetchSetRows(false);
		
		// Older systems get no Global form in this dialog.
		if( Discover.isSysVersionGreaterThanEqual("3.0(2)") )
		{
			String[] columns3 = { "cficonDefaultPortBlock" };
			EditForm def = new EditForm( columns3 );
			String[] prefix3 = { "cficon" };
			dm.setAttr(def, "Global", prefix3, "cficonDefault");
		}
		
		return dm;
	}
	
	public static DMDialog ficonDirectorHistory(JFrame parent, SnmpPeer peer)
    {
        DMDialog dm = new DMDialog(parent, peer);
        String[] columns = { "cficonDirHistPortNumbers" };		
        EditFiconDirHistTable table = new EditFiconDirHistTable(columns);        
        String[] prefix = { "cficonDirHist" };
        dm.setAttr(table, "Director History", prefix );
        table.setIndexTitle  ("KeyCounter");  
        
        IntRenderer ir = new IntRenderer(1,1);
        table.setIndexRenderer( ir );
        
        return dm;
    }
}
