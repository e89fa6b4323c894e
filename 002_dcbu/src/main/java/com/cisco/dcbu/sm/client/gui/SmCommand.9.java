package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.FlowCounterRenderer;
import com.cisco.dcbu.lib.mds.renderers.AllowedDomainRenderer;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.mds.renderers.CardIndexUnsignedRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainCacheIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmDmIdsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDomainMgrCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmEnhancedZoneTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFlowTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFcIdPersistency;
import com.cisco.dcbu.sm.client.dialogs.SmInsertRouteFlow;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmartZoningTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTimersTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmVsanIndexBasedTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmWwnMgrTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmZonePolicyTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.DomainIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Builds the Domain Manager, FSPF, Zone Policy and other tables.
 */
public class SmCommand  {
    /**
     * Domain Manager Current Status Table.
     */
    public static void dmRunning( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmState" ,   //1
            "dmDomainId" , //2
            "dmLocalSwitchWwn" , //3
            "dmRunningPriority" , //4
            "dmPrincipalSwitchWwn" , //5
            "dmPrincSwRunningPriority" , //6
        } ;

        final String [] prefix = new String [] {
            "dm" ,
        } ;

        // When the fourth argument is false, column 1 holds the row index and vars[i] lands in
        // column i + 2. The "//n" notes on vars count from 1, so dmState sits in column 2. A
        // header array passed to buildColHeaders(1, ...) therefore needs one leading entry for the
        // index column plus one per var.
        f.buildTable( vars , prefix , 0 , false ) ;
        // _stopIndex is set on the model that buildTable has just put in place, so this line must
        // follow that call.
        f._tableModel._stopIndex = 4094 ;


        // Entries are positional. The two null slots line up with dmState and dmDomainId, so the
        // names after them stay over the right vars.
        final String [] headers = {
            "VSAN Id" , // 0
            null ,
            null ,
            "Local WWN" , // 3
            "<html>Local<br>Priority" , // 4
            "Principal WWN" , // 5
            "<html>Principal<br>Priority" , // 6
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // removeColumn only takes the column out of the view; model column numbers used elsewhere
        // stay as they were. It comes after tableStructureChanged so it acts on the columns
        // present after the structure change. With a filter, the VSAN Id column is dropped.
        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * Domain Manager Config Setup
     */
    public static void dmCfg( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmEnable" ,   //1
            "dmDomainId" ,   //2
            "dmConfigDomainId" , //3
            "dmConfigDomainIdType" , //4
            "dmFabricName" , //5
            "dmPriority" , //6
            "dmContiguousAllocation" , //7
            "dmAutoReconfigure" , //8
            "dmRestart" , //9
            "dmOptimize" , //10
        } ;

        final String [] prefix = new String [] {
            "dmConfigDomain" ,
            "dm" ,
        } ;


        SmDomainMgrCfgTableModel tablemodel = new SmDomainMgrCfgTableModel() ;

        f.buildTable( vars , prefix , 0 , false , tablemodel) ;
        f._tableModel._stopIndex = 4094 ;

       f.setRefreshChangedRow( true ) ;
       // Headers here are set on the model by column number. Column 3 is dmDomainId (vars[1]), 4
       // and 5 are the config id and type, 8 and 9 are contiguous allocation and auto reconfigure,
       // and 11 is dmOptimize (vars[9]).
       f._tableModel.setHeader( 1 , "VSAN Id" ) ;

       f._tableModel.setHeader( 3 , "<html>Running<br>DomainId" ) ;
       f._tableModel.setHeader( 4 , "<html>Config<br>DomainId" ) ;
       f._tableModel.setHeader( 5 , "<html>Config<br>Type" ) ;
       f._tableModel.setHeader( 8 , "<html>Contiguous<br>Allocation" ) ;
       f._tableModel.setHeader( 9 , "<html>Auto<br>Reconfigure" ) ;
       f._tableModel.setHeader( 11 , "<html>Optimization<br>(no selection for disable)" ) ;

       f.setValidateVbl( true ) ;

       f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * FC ID Persistency Config Setup
     */
    public static void dmCfgPersistent( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmFcIdPersistency" ,   //1
            "dmFcIdPurge" ,   //2
        } ;

        final String [] prefix = new String [] {
            "dmFcId" ,
        } ;

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false ) ;
        f._tableModel._stopIndex = 4094 ;

        // Column 2 is vars[0], dmFcIdPersistency, labelled "Enable".
        f._tableModel.setHeader( 1 , "VSAN Id" ) ;
        f._tableModel.setHeader( 2 , "Enable" ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "dmConfigDomain" ) ;
    }


    /**
     * Domain Manager Statistics
     */
    public static void dmStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmPrincipalSwitchSelections" , // 1
            "dmLocalPrincipalSwitchSelctns" , // 2
            "dmBuildFabrics" , // 3
            "dmFabricReconfigures" , // 4
            "dmFreeFcIds" , // 5
            "dmAssignedFcIds" , // 6
            "dmReservedFcIds" , // 7
        } ;

        final String [] prefix = new String [] {
            "dm" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;
        f._tableModel._stopIndex = 4094 ;

        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Prin.Sel<br>Total" , // 1
            "<html>Prin.Sel<br>Local" , // 2
            "Builds (Bf)" , // 3
            "Reconfigures (Rcf)" , // 4
            "<html>Free<br>FcIds" , // 5
            "<html>Assigned<br>FcIds" , // 6
            "<html>Reserved<br>FcIds" , // 7
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "dmStats" ) ;

    }

    /**
     * FC ID Persistency Table
     */
    public static void dmPersistency( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmFcIdPersistencyFcId" ,
            "dmFcIdPersistencyNum" ,
            "dmFcIdPersistencyUsed" ,
            "dmFcIdPersistencyType"
        } ;

        final String [] prefix = new String [] {
            "dmFcIdPersistency" ,
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false , new SmMultiIndexedTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.1(0)" ) ;
        f.setRefreshChangedRow( true ) ;
        f._tableModel.setHeader( 1 , "VSAN Id, WWN" ) ;

        f.tableStructureChanged() ;

        // Renderers go on after tableStructureChanged, which sets up the view columns they are
        // attached to.
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(  DomainCacheIndexRenderer.class ) ) ;

        int [] rowStatus = MibNode.get( "dmFcIdPersistencyRowStatus" ).getOid() ;
        // These index variables make up the row index shown in column 1 as "VSAN Id, WWN", in the
        // same order as that header.
        String [] vi = new String [] { "vsanIndex" , "dmFcIdPersistencyWwn" } ;
        f.setRowStatus( rowStatus , 4 , 6 , vi ) ;
        f._tableModel.setInsertFormClass( SmInsertFcIdPersistency.class ) ;

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * Allowed DomainId
     */
    public static void dmAllowedDmId ( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "dmAllowedDomainIDList" ,
        } ;

        final String [] prefix = new String [] {
            "dmAllowedDomainID" ,
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }
        SmTableModel model = new SmDmIdsTableModel() ;
        // vsan stays null when the domain is neither a VSAN nor a zone, and is passed on as null.
        // The feature name is set on the model before buildTable receives it.
        model.setCfsFeatureName( "fcdomain" , vsan ) ;

        f.buildTable( vars , prefix , mgmtDomain.getVsanId() , false , model ) ;

        f._tableModel._stopIndex = 4094 ;

        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" ) ;

        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( new AllowedDomainRenderer() ) ;

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * WWN Manager (Table)
     */
    public static void wwnMgr( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "wwnmType1MaxWwns" ,
            "wwnmType1AvailableWwns" ,
            "wwnmType1ReservedWwns" ,
            "wwnmTypeOtherMaxWwns" ,
            "wwnmTypeOtherAvailableWwns" ,
            "wwnmTypeOtherReservedWwns" ,
            "wwnmSecondaryBaseMacAddress" ,
            "wwnmSecondaryMacAddressRange" ,
            "cffFcFeElementName" ,
        } ;

        final String [] prefix = new String [] {
            "wwnm" ,
        } ;

        // When the fourth argument is true there is no index column, so vars[i] sits in column i +
        // 1. The headers below therefore start with vars[0] in column 1, and timers relies on the
        // same layout.
        f.buildTable( vars , prefix , 0 , true , new SmWwnMgrTableModel() ) ;

        // The final null slot belongs to cffFcFeElementName.
        String [] headers = {
            "<html>Type1<br>Max" ,                   // 1
            "<html>Type1<br>Available" ,             // 2
            "<html>Type1<br>Reserved" ,              // 3
            "<html>Other<br>Max" ,                   // 4
            "<html>Other<br>Available" ,             // 5
            "<html>Other<br>Reserved" ,              // 6
            "<html>Secondary Mac<br>Base" ,          // 7
            "<html>Secondary Mac<br>Range" ,         // 8
            null , // feature name
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        update( f , title , mgmtDomain , filter , true , "wwnmSecondary" ) ;
    }

    /**
     * FC TIMERS
     */
    public static void timers( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "fcTimerRatov" ,
            "fcTimerDstov" ,
            "fcTimerEdtov" ,
            "fcTimerFstov" ,
            "fcNetworkDropLatency" ,
            "fcSwitchDropLatency" ,
            "fcInorderDelivery" ,
            "adminTrunkProtocol" ,
        } ;

        final String [] prefix = new String [] {
            "fcTimer" , "fc" ,
        } ;

        f.buildTable( vars , prefix , 0 , true , new SmTimersTableModel() ) ;

        // Columns 5 and 6 are vars[4] and vars[5], fcNetworkDropLatency and fcSwitchDropLatency.
        f._table.buildColHeaders( 5 ,
            new String [] {
                "<html>Network<br>Drop Latency" ,
                "<html>Switch<br>Drop Latency" ,
            }
        ) ;

        f.tableStructureChanged() ;


        update( f , title , mgmtDomain , filter , true ) ;
    }

    /**
     * FC Routing Flows
     */
    public static void flows( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {

            "fcRouteFlowType" ,
            "fcRouteFlowVsanId" ,
            "fcRouteFlowDestId" ,
            "fcRouteFlowSrcId" ,
            "fcRouteFlowMask" ,
            "fcRouteFlowFrames" ,
            "fcRouteFlowBytes" ,
            "fcRouteFlowCreationTime" ,
        } ;

        final String [] prefix = new String [] {
            "fcRouteFlow" ,
        } ;

        f.buildTable( vars , prefix , 0 , false , new SmFlowTableModel() ) ;
        f.setWizSignature( "FLOW" ) ;

        f._table.buildColHeaders( 1 ,
            new String [] {
                "Module, Index" ,
            }
        ) ;

        f.tableStructureChanged() ;

        // Column 1 is the row index built from entPhysicalIndex and fcRouteFlowIndex, headed
        // "Module, Index". Columns 7 and 8 are vars[5] and vars[6], frames and bytes, which share
        // the counter renderer.
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer(  CardIndexUnsignedRenderer.class ) ) ;
        f._table.getColumnModel().getColumn( 7 ).setCellRenderer( getRenderer(  FlowCounterRenderer.class ) ) ;
        f._table.getColumnModel().getColumn( 8 ).setCellRenderer( getRenderer(  FlowCounterRenderer.class ) ) ;

        int [] rowStatus = MibNode.get( "fcRouteFlowRowStatus" ).getOid() ;
        // Index variables in the order they compose the row index; this matches the "Module,
        // Index" column.
        String [] vi = new String [] { "entPhysicalIndex" , "fcRouteFlowIndex" } ;
        f.setRowStatus( rowStatus , 4 , 6 , vi ) ;
        f._tableModel.setInsertFormClass( SmInsertRouteFlow.class ) ;

        update( f , title , mgmtDomain , filter , false ) ;
    }


    /**
     * FSPF Setup
     */
    public static void fspf( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfAdminStatus" ,  // 1
            "fspfOperStatus" ,   // 2
            "fspfSetToDefault" , // 3
            "fspfRegionId" ,
            "fspfDomainId" , // 5
            "fspfSpfHoldTime" ,
            "fspfSpfDelay" , // 7
            "fspfMinLsArrival" ,
            "fspfMinLsInterval" ,
            "fspfLsRefreshTime" ,
            "fspfMaxAge" ,            // 11
            "fspfCreateTime" ,        // 12
            "fspfTotalCheckSum" ,
        } ;

        final String [] prefix = new String [] {
            "fspf" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;

        f.setRefreshChangedRow( true ) ;

        // Fourteen entries: the index column followed by the 13 vars in the same order.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Status<br>Admin" ,  // 1
            "<html>Status<br>Oper" ,  // 2
            "<html>SetTo<br>Default" , // 3
            "RegionId" ,
            "DomainId" , // 5
            "<html>Spf Comp.<br>HoldTime" ,
            "<html>Spf Comp.<br>Delay" , // 7
            "<html>LSR Min<br>Arrival(ms)" , // 8
            "<html>LSR Min<br>Interval(ms)" , // 9
            "<html>LSR Refresh<br>Time(min)" , // 10
            "<html>LSR Max<br>Age(min)" ,            // 11
            "CreateTime" ,  // 12
            "CheckSum" ,  // 13
        } ;

        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false ) ;
    }

    /**
     * FSPF Statistics
     */
    public static void fspfStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfSpfComputations" , // 1
            "fspfErrorRxPkts" , // 2
            "fspfChecksumErrors" ,
            "fspfLsuRxPkts" , // 4
            "fspfLsuTxPkts" ,
            "fspfRetransmittedLsuTxPkts" ,
            "fspfLsaRxPkts" , // 7
            "fspfLsaTxPkts" ,
            "fspfHelloRxPkts" , // 9
            "fspfHelloTxPkts" ,
            "fspfMaxAgeCount" ,
        } ;

        final String [] prefix = new String [] {
            "fspf" ,
        } ;

        f.buildTable( vars , prefix , 0 , false ) ;

        // Twelve entries: the index column followed by the 11 vars.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Spf<br>Computations" , // 1
            "Error Rx" , // 2

            "<html>Checksum<br>Errors" , // 3
            "LSU Rx" ,                   // 4
            "LSU Tx" ,                   // 5

            "LSU ReTx" ,                 // 6
            "LSA Rx" ,                   // 7
            "LSA Tx" ,                   // 8

            "Hello Rx" ,                 // 9
            "Hello Tx" ,                 // 10
            "<html>Max Age<br>Count" ,                 // 11
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;
        }

        updateTable( f , title , mgmtDomain , filter , false , "fspfStat" ) ;
    }


    /**
     * FSPF Interface Statistics
     */
    public static void fspfIfStats( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "fspfIfCreateTime" , // 1
            "fspfIfErrorRxPkts" ,

            "fspfIfInactivityExpirations" ,
            "fspfIfLsuRxPkts" , // 4
            "fspfIfLsuTxPkts" , // 5

            "fspfIfRetransmittedLsuTxPkts" , // 6
            "fspfIfLsaRxPkts" , // 7
            "fspfIfLsaTxPkts" , // 8

            "fspfIfHelloRxPkts" , // 9
            "fspfIfHelloTxPkts" , // 10
        } ;

        final String [] prefix = new String [] {
            "fspfIf" ,
        } ;

        // Only this builder guards mgmtDomain against null; with null, the VSAN argument is 0.
        f.buildTable( vars , prefix , ( mgmtDomain == null ? 0 : mgmtDomain.getVsanId() ) , false , new SmMultiIndexedTableModel()  ) ;

        final String [] headers = {
            "VSAN Id, Interface" ,     // 0
            "Create Time" ,         // 1
            "<html>Error<br>Rx" , // 2

            "<html>Inactivity<br>Expirations" , // 3
            "LSU Rx" ,                   // 4
            "LSU Tx" ,                   // 5

            "LSU ReTx" ,                 // 6
            "LSA Rx" ,                   // 7
            "LSA Tx" ,                   // 8

            "Hello Rx" ,                 // 9
            "Hello Tx" ,                 // 10
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // The row index combines VSAN and interface, as the column 1 header says. Translating it
        // needs the switch, and column 1 gets the matching renderer.
        f._tableModel.setIndexTranslationNeedSwitch( true ) ;
        f._table.getColumnModel().getColumn( 1 ).setCellRenderer( getRenderer( DomainIfIndexMixSwitchRenderer.class ) ) ;

        // The filter is not passed on and column 1 is never removed here, so the combined VSAN and
        // interface index stays visible even for a single VSAN.
        updateTable( f , title , mgmtDomain , null , false , "fspfIfStat" ) ;
   }


    /**
     * Default Zone Behaviour
     */
    public static void zoneBehaviour( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "zoneDefaultZoneBehaviour" ,  // 1
            "zoneDefaultZoneReadOnly" ,   // 2
            "zoneDefaultZoneQos" ,        // 3
            "zoneDefaultZoneQosPriority" ,   // 4
            "zoneDefaultZoneBroadcast" ,  // 5
            "zoneSetPropagationMode" ,    // 6
            "czseZoneServerGsAccess" ,    // 7
            "czseReadFrom" ,
            "czseSessionCntlResult" ,
            "czseOperationMode" ,
        } ;

        // A zone is resolved to its VSAN through EnforcedZone. Any other domain leaves vsan null,
        // and the model is then built for VSAN 0.
        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        } else if ( mgmtDomain.isZone() ) {
            EnforcedZone ze = ( EnforcedZone ) mgmtDomain ;
            vsan = ze.getVsan() ;
        }

        if ( vsan != null ) {
            f.buildTable( vars , null , mgmtDomain.getVsanId() , false , new SmZonePolicyTableModel( vsan ) ) ;
        } else {
            f.buildTable( vars , null , 0 , false , new SmZonePolicyTableModel( 0 ) ) ;
        }
        // Ten entries cover the index column and vars[0] to vars[8]. czseOperationMode gets no
        // header because its column is hidden below.
        final String [] headers = {
            "VSAN Id" , // 0
            "<html>Default Zone<br>Behaviour" ,  // 1
            "<html>Default Zone<br>ReadOnly" ,   // 2
            "<html>Default Zone<br>QoS" ,
            "<html>Default Zone<br>Qos Priority" ,   // 4
            "<html>Default Zone<br>Broadcast" ,  // 5
            "Propagation" ,    // 6
            "Zone Access" ,
            "Read From" , // 8
            "Status" ,
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.setValidateVbl( true ) ;

        f.tableStructureChanged() ;

        // Column 10 is vars[8], czseSessionCntlResult, shown under "Status". With 10 vars, the
        // hidden column below is 2 + 10 - 1 = 11, which is vars[9], czseOperationMode. It is
        // removed before column 1. Removing column 1 first would shift both indices down by one
        // and hide the wrong columns.
        f._table.getColumnModel().getColumn( 10 ).setCellRenderer( new ActionResultRenderer() ) ;

        // Hide the last column (czseOperationMode)
        f._table.removeColumn( f._table.getColumnModel().getColumn(  2 + vars.length - 1 ) ) ;

        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;

        }
        updateTable( f , title , mgmtDomain , filter , false , "zonePolicy" ) ;
        f.setRefreshChangedRow( true ) ;
    }

    /**
     * Enhanced Zone Init
     */
    public static void enhancedZoneConfig( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "czseOperationMode" ,            // 1
            "czseOperationModeResult" ,      // 2
            "czseSessionOwnerType" ,         // 3
            "czseSessionOwner" ,             // 4
            "czseSessionCntl" ,              // 5
            "czseSessionCntlResult" ,        // 6
            "czseMergeControlRestrict" ,     // 7
            "czseReadFrom" ,                 // 8
        } ;
        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        } else if ( mgmtDomain.isZone() ) {
            EnforcedZone ze = ( EnforcedZone ) mgmtDomain ;
            vsan = ze.getVsan() ;
        }

        f.buildTable( vars , null , 0 , false , new SmEnhancedZoneTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "2.0(0)" ) ;

        // The null slot is vars[2], czseSessionOwnerType, whose column is hidden below.
        final String [] headers = {
            "VSAN Id" , // 0
            "Action" , // 1
            "Result" , // 2
            null , // 3
            "<html>Config DB<br>Locked By" , // 4
            "<html>Config DB<br>Discard Changes" ,  // 5
            "<html>Config DB<br>Result" ,   // 6
            "<html>Enforce Full<br>DB Merge" ,// 7
            "Read From" , // 8
        };
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;

        // Column 3 is vars[1], czseOperationModeResult, and column 7 is vars[5],
        // czseSessionCntlResult. These are set before any column is removed, because each removal
        // shifts the view indices to its right.
        f._table.getColumnModel().getColumn(  3 ).setCellRenderer( new ActionResultRenderer() ) ;
        f._table.getColumnModel().getColumn(  7 ).setCellRenderer( new ActionResultRenderer() ) ;

        // Hide the session owner type column
        f._table.removeColumn( f._table.getColumnModel().getColumn(  4 ) ) ;

        // Column 1 is removed last. Removing it first would move the owner-type column from 4 to
        // 3, and the removal above would then hide the wrong column.
        if ( filter != null ) {
            //If it's zone or vsan, just display the current status
            // since it's for one VSAN.
            f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) ) ;

        }
        updateTable( f , title , mgmtDomain , filter , false , "zoneEnhanced" ) ;
    }

    /**
     * Smart Zoning Config Init
     */
    public static void smartZoning( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "czsszSmartZoningOpStatus" ,          // 1
            "czsszSmartZoningAction" ,            // 2
            "czsszSmartZoningLastAction" ,        // 3
            "czsszSmartZoningActionResult" ,      // 4
            "czsszSmartZoningFailureReason" ,     // 5
            
        } ;
        final String [] prefix = new String [] {
                "czsszSmartZoning" ,
        } ;

        f.buildTable( vars , prefix , 0 , false , new SmSmartZoningTableModel() ) ;
        // Minimum supported switch software version
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "5.2(6)" ) ;

        final String [] headers = {
            "Status" , //    1
            "Command" ,         // 2
            "LastCommand" ,         // 3
            "Result" ,         // 4
            "FailureReason" ,         // 5
        };
        // There is no entry for the index column. Headers start at column 2 with vars[0], and
        // column 1 is removed below without ever being named.
        f._table.buildColHeaders( 2 , headers ) ;

        f.tableStructureChanged() ;

    	// Headers start at column 2 here, so column 5 is vars[3], czsszSmartZoningActionResult,
    	// and column 2 is vars[0], the operational status. Both renderers are set before any
    	// removal, while view indices still match the layout buildTable produced.
    	f._table.getColumnModel().getColumn( 5 ).setMinWidth(90);
    	f._table.getColumnModel().getColumn( 5 ).setCellRenderer( new ActionResultRenderer() ) ;
        f._table.getColumnModel().getColumn(  2 ).setCellRenderer( new BackgroundRenderer() ) ;
    
        // Remove the index column and the last column
        f._table.removeColumn( f._table.getColumnModel().getColumn(  1 ) ) ;
        // This count is taken after the index column is gone, so getColumnCount()-1 is the last
        // column of the reduced view, not of the original layout.
        f._table.removeColumn( f._table.getColumnModel().getColumn( f._table.getColumnCount()-1 ) ) ;
        updateTable( f , title , mgmtDomain , filter , false , "smartzoneconfig" ) ;
    }	    
    /**
     * IVR Zone Set Active Status
     */
    public static void ivrActiveStatus( final DataView f , String title , final MgmtDomainIf mgmtDomain , final SmFilter [] filter , String startSubMethod , Object userData )  {
        final String [] vars = new String [] {
            "civrZoneSetStatus" ,            // 1 - ZoneSetStatus
        } ;

        Vsan vsan = null ;
        if ( mgmtDomain.isVsan() || mgmtDomain.isZone() ) {
            vsan  = ( Vsan )  mgmtDomain ;
        }

        if ( vsan != null ) {
              f.buildTable( vars , null , mgmtDomain.getVsanId() , false , new SmVsanIndexBasedTableModel( vsan ) ) ;
        } else { 
              f.buildTable( vars , null , 0 , false , new SmVsanIndexBasedTableModel( 0 ) ) ;
        }
        // The feature-control check carries its own version string, separate from the general
        // minimum set on the next line.
        f._tableModel.setFeatureCtrlIndices( new int[][]{ SmFeatureControlTableModel.IVR_INDEX } , "1.3(2a)" ) ;
        f._tableModel.setSwVersionSupportedGreaterThanEqual( "1.3(0)" ) ;

        final String [] headers = {
            "VSAN Id" , // 0
            "Status" ,         // 1
        };
        // Two entries: the index column and civrZoneSetStatus.
        f._table.buildColHeaders( 1 , headers ) ;

        f.tableStructureChanged() ;
        updateTable( f , title , mgmtDomain , filter , false , "zoneSetStatus" ) ;
    }
}
