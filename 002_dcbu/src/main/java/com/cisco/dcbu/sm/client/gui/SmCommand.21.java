package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CfsAllRegionIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsOwnerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsRegionIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.InetAddressTypeIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerDotIntegerRenderer;
import com.cisco.dcbu.lib.mds.renderers.QosPolicy2VsanRenderer;
import com.cisco.dcbu.lib.mds.renderers.QosQueueIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmCFSGlobalDistTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCfsAllRegion;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCfsRegion;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosMatchStatement;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy2Class;
import com.cisco.dcbu.sm.client.dialogs.SmInsertQosPolicy2Vsan;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedEditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosMatchStatementTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosPolicy2ClassTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosPolicy2VsanTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Every command method shares the same six-parameter signature. The ...Tab methods only pair tab
 * labels with command names and hand them to SmGenericTab. The others each build one table and
 * ignore startSubMethod and userData.
 */
public class SmCommand {

   /**
    * Method invoked for the cfsDetailedTab command.
    */
   public static void cfsDetailedTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Each pair is a label then a command name. Both names here match methods of this class, so
     // renaming a method means changing its string too.
     String[][] cat = { { "Owners", "cfsOwner" }, { "Merge", "cfsMerge" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the cfsOwner command.
    */
   public static void cfsOwner( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsPendingConfOwnerAddr", "cfsPendingConfOwnerID",
           "cfsPendingConfOwnerIDType" };
     String[] prefix = { "cfsPendingConfOwnerID" };
     f.buildTable( vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f) );
     f._tableModel.setHeader( 1, "Feature" );
     // The feature tables require a minimum switch version: cfsOwner and cfsMerge 2.0(0),
     // cfsGlobal 2.1(0), cfsOverIp 3.0(0), and the two region tables 3.2(0).
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           new CfsOwnerIndexRenderer() );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the cfsMerge command.
    */
   public static void cfsMerge( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsMergeStatusValue" };
     String[] prefix = { "cfsMergeStatus" };
     f.buildTable( vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f) );
     f._tableModel.setHeader( 1, "Feature" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" );
     // Reuses the owner index renderer for the Feature column, as cfsOwner does.
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           new CfsOwnerIndexRenderer() );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the CFSTab command.
    */
   public static void CFSTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Label and command name pairs. Each command name matches a method defined below.
     String[][] cat = { { "Global", "cfsGlobal" },
           { "IP Multicast", "cfsOverIp" },
           { "All Regions", "cfsAllRegion" },
           { "Feature by Region", "cfsRegion" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the cfsGlobal command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsGlobal( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsDistCtrl" };
     String[] prefix = { "cfsDistCtrl" };
     f.buildTable( vars, prefix, 0, true,
           new SmCFSGlobalDistTableModel() );

     f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.1(0)" );
     f.setValidateVbl( true );
     f.tableStructureChanged();
     // The filter argument is not forwarded. The table refreshes with null, and "cfsFeatureOp" is
     // passed as the extra argument.
     updateTable( f, title, mgmtDomain, null, true, "cfsFeatureOp" );
   }

   /**
    * Method invoked for the cfsOverIp command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsOverIp( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsDistCtrlAddr", "cfsDistCtrlAction" };
     String[] prefix = { "cfsDistCtrl" };
     f.buildTable( vars, prefix, 0, false, new SmCFSGlobalDistTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.0(0)" );
     f._tableModel.setHeader( 1, "IP Address Type" );
     f.tableStructureChanged();
     // Column 1, headed "IP Address Type" above, is drawn by InetAddressTypeIndexRenderer.
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( InetAddressTypeIndexRenderer.class ) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the cfsRegion command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsRegion( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsFeatureRegionId" };
     String[] prefix = { "cfsFeature" };
     f.buildTable( vars, prefix, 0, false, new SmTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.2(0)" );
     f._tableModel.setHeader( 1, "Feature" );
     f.tableStructureChanged();
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( CfsRegionIndexRenderer.class ) );
     // The same two names are passed below as the row-status index list, so both lists must change
     // together.
     String[] vInsert = {"cfsFeatureRegionName", "cfsFeatureRegionId"};
     f._tableModel.setInsertFormVars(vInsert);
     f.setRowStatus( MibNode.get( "cfsFeatureRegionStatus" ).getOid(),
			 4,
			 6,
			 new String[] {"cfsFeatureRegionName", "cfsFeatureRegionId"} );
	f._tableModel.setInsertFormClass(SmInsertCfsRegion.class);

     updateTable( f, title, mgmtDomain, filter, false, "cfsFeatureRegion" );
   }

   /**
    * Method invoked for the cfsAllRegion command.
    */
   @SuppressWarnings("unchecked")
   public static void cfsAllRegion( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cfsRegionStatus" };
     String[] prefix = { "cfsRegion" };
     f.buildTable( vars, prefix, 0, false, new SmTableModel() );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "3.2(0)" );

     f._tableModel.setHeader( 1, "Region Id" );
     f.tableStructureChanged();
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer( CfsAllRegionIndexRenderer.class ) );
     String[] vInsert = {"cfsRegionId"};
     f._tableModel.setInsertFormVars(vInsert);
     f.setRowStatus( MibNode.get( "cfsRegionStatus" ).getOid(),
			 4,
			 6,
			 new String[] {"cfsRegionId"} );
	f._tableModel.setInsertFormClass(SmInsertCfsAllRegion.class);

	// Hide column 2 from the view
	f._table.removeColumn(f._table.getColumnModel().getColumn(2));

     updateTable( f, title, mgmtDomain, filter, false );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snQos
   // ///////////////////////////////////////////////////////////////////////////////
   /**
    * Method invoked for the qosTab command.
    */
   public static void qosTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "Control", "qosFeatureCtrl" },
           { "Policy Maps", "qosPolicyMap" },
           { "Class Maps", "qosClassMap" },
           { "Match Statements", "qosMatchStatement" },
           { "Class Maps by Policy Maps", "qosPolicy2Class" },
           { "Policy Maps by VSAN", "qosPolicy2Vsan" },
           { "DWRR", "qosQWeight" },
           { "Rate Limit", "qosRateLimit" },
         };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the qosPolicyMap command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicyMap( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmClfrName" };
     String[] prefix = { "cdsmClfr", "diffServClfr" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     String[] headers = { "Name" };
     // Headers start at column 2 here rather than 1, so only the cdsmClfrName column is renamed
     // "Name" and column 1 keeps the header buildTable gave it.
     f._table.buildColHeaders( 2, headers );
     f.tableStructureChanged();

     int[] rowStatus = MibNode.get( "diffServClfrStatus" ).getOid();
     String[] vi = {"diffServClfrId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	f._tableModel.setInsertFormClass(SmInsertQosPolicy.class);

     // The filter argument is not forwarded; null is passed, as in the other policy, class and
     // match commands below.
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosClassMap command.
    */
   @SuppressWarnings("unchecked")
   public static void qosClassMap( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmFCMultiFieldClfrName", "cdsmFCMultiFieldClfrMatch" };
     String[] prefix = { "cdsmFCMultiFieldClfr" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     int[] rowStatus = MibNode.get( "cdsmFCMultiFieldClfrStatus" ).getOid();
     String[] vi = {"cdsmFCMultiFieldClfrId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosMatchStatement command.
    */
   @SuppressWarnings("unchecked")
   public static void qosMatchStatement( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmFCMultiFieldMatchSrcAddr",
           "cdsmFCMultiFieldMatchDstAddr", "cdsmFCMultiFieldMatchIntf",
           "cdsmFCMultiFieldMatchWildCard" };
     // Insert form fields, in order. The entry starting with "-" is text, not a MIB name, and sits
     // between the interface fields and the two address fields it describes.
     String[] vInsert = { "cdsmFCMultiFieldClfrId", "cdsmFCMultiFieldMatchId",
           "cdsmFCMultiFieldMatchIntf", "cdsmFCMultiFieldMatchWildCard",
           "-Address can be WWN, FcId, FcId/Mask or empty",
           "cdsmFCMultiFieldMatchSrcAddr", "cdsmFCMultiFieldMatchDstAddr" };
     String[] prefix = { "cdsmFCMultiFieldMatch", "cdsmFCMultiField" };
     SmQosMatchStatementTableModel model = new SmQosMatchStatementTableModel();
     // Insert vars are set on this model before buildTable receives it, whereas cfsRegion and
     // cfsAllRegion set them on f._tableModel afterwards.
     model.setInsertFormVars( vInsert );
     f.buildTable( vars, prefix, 0, false, model );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Column 1 holds the two-part index given in vi below, class map id then match id, drawn by
     // IntegerDotIntegerRenderer.
     f._tableModel.setHeader( 1, "ClassMap Id, Id" );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "cdsmFCMultiFieldMatchStatus" ).getOid();
     String[] vi = {"cdsmFCMultiFieldClfrId", "cdsmFCMultiFieldMatchId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
     f._tableModel.setInsertFormClass(SmInsertQosMatchStatement.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(IntegerDotIntegerRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false, "cdsmfcultifieldmatch" );
   }

   /**
    * Method invoked for the qosPolicy2Class command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicy2Class( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "diffServClfrElementSpecific", "diffServClfrElementNext" };
     String[] prefix = { "diffServClfrElement" };
     f.buildTable( vars, prefix, 0, false, new SmQosPolicy2ClassTableModel() );
     f._tableModel.setFeatureCtrlIndices( new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)");
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Headers start at column 1, where "Policy Map Id, Id" is the two-part index from vi below,
     // drawn by IntegerDotIntegerRenderer. Two more headers follow, one for each of the two vars.
     String[] headers = { "Policy Map Id, Id", "Class Map Id", "Priority" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "diffServClfrElementStatus" ).getOid();
     String[] vi = {"diffServClfrId", "diffServClfrElementId"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	 f._tableModel.setInsertFormClass(SmInsertQosPolicy2Class.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(IntegerDotIntegerRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosPolicy2Vsan command.
    */
   @SuppressWarnings("unchecked")
   public static void qosPolicy2Vsan( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmDataPathClfrStart" };
     String[] prefix = { "cdsmDataPath" };
     f.buildTable( vars, prefix, 0, false, new SmQosPolicy2VsanTableModel() );
     f._tableModel.setFeatureCtrlIndices( new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)");
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Column 1 shows the vsanIndex and cdsmDataPathDirection pair from vi below, drawn by
     // QosPolicy2VsanRenderer. "Policy Map Id" heads the single var column.
     String[] headers = { "VSAN Id, Direction", "Policy Map Id" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     int[] rowStatus = MibNode.get( "cdsmDataPathStatus" ).getOid();
     String[] vi = {"vsanIndex", "cdsmDataPathDirection"};
     f.setRowStatus( rowStatus,
			 4,
			 6,
			 vi );
	 f._tableModel.setInsertFormClass(SmInsertQosPolicy2Vsan.class);
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(QosPolicy2VsanRenderer.class) );
     updateTable( f, title, mgmtDomain, null, false );
   }

   /**
    * Method invoked for the qosRateLimit command.
    */
   @SuppressWarnings("unchecked")
   public static void qosRateLimit( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     // Delegates with ignoreFeatureCtrl false, so this tab keeps the QoS feature-control check.
     qosRateLimitGen( f, title, mgmtDomain, filter, startSubMethod, userData,
           false );
   }

   /**
    * Builds the rate limit table; ignoreFeatureCtrl skips the QoS feature
    * control check.
    */
   @SuppressWarnings("unchecked")
   public static void qosRateLimitGen( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData, boolean ignoreFeatureCtrl ) {
     String[] vars = { "cdsmRateLimitPercent" };
     String[] prefix = { "cdsmRateLimit" };
     f.buildTable( vars, prefix, 0, false,
           new SmFcInterfaceTableModel( 1 ) );
     // Only the false path registers the QoS feature-control index. With ignoreFeatureCtrl true,
     // the table is built without it.
     if ( ignoreFeatureCtrl == false ) {
       f._tableModel.setFeatureCtrlIndices(
             new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     }
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Model types from FRUConstants.getAllN5KandN6KandUCSTypes are marked unsupported for this
     // table.
     f._tableModel.setUnSupportedSwitchModelTypes(
           FRUConstants.getAllN5KandN6KandUCSTypes() );
     f.setValidateVbl( true );
     f._tableModel.setHeader( 1, "Interface" );
     f.tableStructureChanged();
     f._tableModel.setIndexTranslationNeedSwitch( true );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(PortIndexRendererMixSwitch.class) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   /**
    * Method invoked for the qosQWeight command.
    */
   @SuppressWarnings("unchecked")
   public static void qosQWeight( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cdsmSchedulerQWeight" };
     String[] prefix = { "cdsmSchedulerQ" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.QOS_MANAGER_INDEX }, "1.3(2a)" );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     f._tableModel.setHeader( 1, "Queue" );
     f.tableStructureChanged();

     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(QosQueueIndexRenderer.class) );
     updateTable( f, title, mgmtDomain, filter, false );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snFcc
   // ///////////////////////////////////////////////////////////////////////////////

   /**
    * Method invoked for the fccTab command.
    */
   public static void fccTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "General", "fccGeneral" },
           { "Statistics", "fccStats" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the fccGeneral command.
    */
   @SuppressWarnings("unchecked")
   public static void fccGeneral( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cFCCEnable", "cFCCPacketPriority" };
     String[] prefix = { "cFCC" };
     f.buildTable( vars, prefix, 0, true );

     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Together with the line above, this admits versions from 1.3(0) up to but not including
     // 5.2(0). A switch on 5.2(0) or later falls outside the range.
     f._tableModel.setSwVersionSupportedLessThan( "5.2(0)" );
     f.setValidateVbl( true );
     updateTable( f, title, mgmtDomain, filter, true );
   }

   /**
    * Method invoked for the fccStats command.
    */
   @SuppressWarnings("unchecked")
   public static void fccStats( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cFCCEdgeQuenchPktsRecd", "cFCCEdgeQuenchPktsSent",
           "cFCCPathQuenchPktsRecd", "cFCCPathQuenchPktsSent",
           "cFCCCurrentCongestionState", "cFCCLastCongestedTime",
           "cFCCLastCongestionStartTime", "cFCCIsRateLimitingApplied" };
     // The longer prefix comes first, as in every multi-prefix list in this class.
     String[] prefix = { "cFCCCurrent", "cFCC" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" );
     // Same range as fccGeneral: 1.3(0) or later, below 5.2(0).
     f._tableModel.setSwVersionSupportedLessThan( "5.2(0)" );
     // Five headers from column 1: Interface, then the four quench packet counters. The other four
     // vars, from cFCCCurrentCongestionState on, get no entry in this array.
     String[] headers = { "Interface", "Edge Rx", "Edge Tx", "Path Rx",
           "Path Tx", };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     f.setValidateVbl( true );

     f._tableModel.setIndexTranslationNeedSwitch( true );
     f._table.getColumnModel().getColumn( 1 ).setCellRenderer(
           getRenderer(PortIndexRendererMixSwitch.class) );
     updateTable( f, title, mgmtDomain, filter, false, "cfcc" );
   }

   // ///////////////////////////////////////////////////////////////////////////////
   // snFicon
   // ///////////////////////////////////////////////////////////////////////////////

   /**
    * Method invoked for the ficonTab command.
    */
   public static void ficonTab( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[][] cat = { { "Control", "ficonFeatureCtrl" },
           { "VSANs", "ficonVsan" },
           { "Port Configuration", "ficonPortCfg" },
           { "Files", "ficonFiles" } };
     new SmGenericTab( cat ).refresh( f, title, mgmtDomain, filter,
           startSubMethod, userData );
   }

   /**
    * Method invoked for the ficonVsan command.
    */
   @SuppressWarnings("unchecked")
   public static void ficonVsan( DataView f, String title,
         MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
         Object userData ) {
     String[] vars = { "cficonVsanHostControlSwOffline",
           "cficonSetHostTimeControl", "cficonVsanHostControl",
           "cficonVsanSnmpControl", "cficonVsanCupName", "cficonVsanEnableCup",
           "cficonVsanCodePage", "cficonVsanCharSet",
           "cficonVsanAutoSavePortAddrCfg", "cficonVsanUserAlertMode",
           "cficonVsanDeviceAllegience", "cficonVsanTime",
           "cficonVsanFiconState", "cficonVsanSerialNum" };
     String[] prefix = { "cficonVsanFicon", "cficonVsan" };
     f.buildTable( vars, prefix, 0, false );
     f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(4)" );
     f._tableModel.setFeatureCtrlIndices(
           new int[][] { SmFeatureControlTableModel.FICON_INDEX }, "1.3(4)" );
     f.setValidateVbl( true );
     // Headers start at column 1 and run through column 12: VSAN Id, then the first eleven vars,
     // so a var's column is its vars index plus 2. The two null entries fall on cficonVsanCodePage
     // and cficonVsanCharSet. cficonVsanTime, cficonVsanFiconState and cficonVsanSerialNum
     // (columns 13 to 15) get no entry here.
     String[] headers = { "VSAN Id",
           "<html>Host Can<br>Offline Sw",
           "<html>Host Can<br>Sync Time",
           "<html>Port Control<br>By Host",
           "<html>Port Control<br>By SNMP",
           "<html>CUP<br>Name",
           "<html>CUP<br>Enable",
           null, //code page
           null, //charset
           "<html>Active =<br>Saved",
           "<html>User Alert<br>Mode",
           "<html>Device<br>Allegience" };
     f._table.buildColHeaders( 1, headers );
     f.tableStructureChanged();
     // Column 1 carries the "VSAN Id" header set above, so a non-null filter drops that column
     // from the view. updateTable still receives the same filter.
     if ( filter != null ) {
       // hide column 1 when a filter is given
       f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) );
     }
     updateTable( f, title, mgmtDomain, filter, false );
   }

}
