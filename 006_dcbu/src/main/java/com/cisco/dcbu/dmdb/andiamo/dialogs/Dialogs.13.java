package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditMgmtForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditMgmtStatsForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphGigESubIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphIScsiIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.GraphIscsiConnectionTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPcmciaTable;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

// Factory methods that build monitor and port dialogs for a peer.
public class Dialogs {

    // ------------------------------------------------------
    // Monitoring Dialogs
    // ------------------------------------------------------
    public static DMDialog FCoE_Ethernet_Interface_Monitor(JFrame desk, SnmpPeer peer)
    {
        String [] cols;

        DMDialog dialog = new DMDialog(desk, peer);

        String [] names = { "ifHCInOctets",
                            "ifInUcastPkts",
                            "ifHCOutOctets",
                            "ifOutUcastPkts",
                            "ifInErrors",
                            "ifOutErrors",
                            "ifInDiscards",
                            "ifOutDiscards" };

        GraphTable table = new GraphTable(names);

        String [] prefixes = { "if" };

        dialog.setAttr(table, "General", prefixes, "EthMont" );

        // These eight labels match names by position, from column 1; keep both arrays in the same
        // order and length.
        cols = new String [] {"Rx Bytes",
                              "Rx Frames",
                              "Tx Bytes",
                              "Tx Frames",
                              "Rx Errors",
                              "Tx Errors",
                              "Rx Discards",
                              "Tx Discards"};
        table.setColHeader(1, cols);

        table.setIndexTitle("Interface");

        // The Dot3Stats tab is added only when the switch runs 5.2(0) or later; older releases get
        // the General tab alone.
        if ( Discover.isSysVersionGreaterThanEqual( "5.2(0)" ) ) {
            String[] etherStatsNames = {
                "dot3StatsAlignmentErrors",
                "dot3StatsFCSErrors",
                "dot3StatsSingleCollisionFrames",
                "dot3StatsMultipleCollisionFrames",
                "dot3StatsSQETestErrors",
                "dot3StatsDeferredTransmissions",
                "dot3StatsLateCollisions",
                "dot3StatsExcessiveCollisions",
                "dot3StatsInternalMacTransmitErrors",
                "dot3StatsCarrierSenseErrors",
                "dot3StatsFrameTooLongs",
                "dot3StatsInternalMacReceiveErrors",
                "dot3StatsSymbolErrors" };

            // The General table has already been passed to setAttr, so the variable is reused here
            // for a second tab.
            table = new GraphTable(etherStatsNames);

            prefixes = new String[] { "dot3Stats" };

            table.setIndexTitle("Interface           ");

            dialog.setAttr(table, "Dot3Stats", prefixes, "dot3Stats" );
        }

        return dialog;
    }

    public static DMDialog Ethernet_Interface_Monitor(JFrame desk, SnmpPeer peer)
    {
        String [] cols;

        DMDialog dialog = new DMDialog(desk, peer);

        String [] names = { "ifHCInOctets",
                            "ifInUcastPkts",
                            "ifHCOutOctets",
                            "ifOutUcastPkts",
                            "ifInErrors",
                            "ifOutErrors",
                            "ifInDiscards",
                            "ifOutDiscards" };

        GraphTable table = new GraphTable(names);

        String [] prefixes = { "if" };

        dialog.setAttr(table, "General", prefixes, "EthMont" );

        cols = new String [] {"Rx Bytes",
                              "Rx Frames",
                              "Tx Bytes",
                              "Tx Frames",
                              "Rx Errors",
                              "Tx Errors",
                              "Rx Discards",
                              "Tx Discards"};
        table.setColHeader(1, cols);

        // The same names and labels serve three tabs (General, Sub Interfaces, iSCSI), so editing
        // either array changes all three.
        GraphGigESubIfTable ggsTable = new GraphGigESubIfTable(names);

        dialog.setAttr(ggsTable, "Sub Interfaces", prefixes, "EthMont" );

        ggsTable.setColHeader(1, cols);

        GraphIScsiIfTable giiTable = new GraphIScsiIfTable(names);

        dialog.setAttr(giiTable, "iSCSI", prefixes, "EthMont" );

        giiTable.setColHeader(1, cols);

        // The iSCSI connections tab is added only for release 2.1(0) or later.
        if ( Discover.isSysVersionGreaterThanEqual( "2.1(0)" ) ) {
            String[] iscsiSessionNames = new String[] {
                "cIscsiStatsConnectionRxBytes", "cIscsiStatsConnectionTxBytes"
            };

            GraphIscsiConnectionTable giscTable = new GraphIscsiConnectionTable(iscsiSessionNames);

            prefixes = new String[] { "cIscsiStatsConnection" };

            // This uses the three-argument setAttr, unlike the other tabs in this dialog.
            dialog.setAttr( giscTable, "iSCSI connections", prefixes );
            giscTable.setIndexTitle( "Id: Interface <-> Initiator, Target" );
        }

        String[] tcpTableNames = {
            "ciscoTcpIdxActiveOpens", "ciscoTcpIdxPassiveOpens",
            "ciscoTcpIdxAttemptFails", "ciscoTcpIdxEstabResets",
            "ciscoTcpIdxCurrEstab", "ciscoTcpIdxHCInSegs",
            "ciscoTcpIdxHCOutSegs", "ciscoTcpIdxRetransSegs",
            "ciscoTcpIdxInErrs", "ciscoTcpIdxOutRsts",
            "ciscoTcpIdxOutSegsSplit", "ciscoTcpIdxInDupAcks",
            "ciscoTcpIdxHCInOctets", "ciscoTcpIdxHCOutOctets"
        };

        // The fourteen TCP counters match the fourteen labels below by position. The two arrays
        // must stay aligned.
        table = new GraphErrorTable( tcpTableNames );
        prefixes = new String [] {"ciscoTcpIdx"};
        dialog.setAttr(table, "TCP", prefixes );
        cols = new String [] { "Opens", "Accepts", "Failed", "RxResets",
            "Est", "RxSegs", "TxSegs", "ReTxSegs", "BadSegs", "TxSegResets",
            "SplitSeg", "DupACKs", "RxBytes", "TxBytes",
        };
        table.setColHeader(1, cols);

        return dialog;
    }

    public static DMDialog Pcmcia(JFrame desk, SnmpPeer peer)
    {
        DMDialog dialog = new DMDialog(desk, peer);
        String [] names = { "ciscoFlashPartitionName",
                            "ciscoFlashPartitionSize" };

        // From 4.1(3) on, the size column reads the extended object. This relies on the size being
        // at index 1 of names.
        if ( Discover.isSysVersionGreaterThanEqual( "4.1(3)" ) ) {
            names[1] = "ciscoFlashPartitionSizeExtended";
        }

        EditPcmciaTable table = new EditPcmciaTable(names);

        String [] prefixes = { "ciscoFlash" };

        table.setIndexTitle("Device");

        dialog.setAttr(table, "General", prefixes );

        return dialog;
    }

    public static DMDialog Mgmt_Port(JFrame desk, SnmpPeer peer)
    {
        String[] prefixes ;

        DMDialog dialog = new DMDialog(desk, peer);
        // One renderer instance is shared by the General, Statistics and CDP panels.
        PortIndexRenderer pIndex = new PortIndexRenderer();

        // General Panel
        String [] names1 = { "ifAlias",
                             "ifMtu",
                             "ifHighSpeed",
                             "ifPhysAddress",
                             "ifAdminStatus",
                             "ifOperStatus",
                             "dot3StatsDuplexStatus",
                             "ifLastChange",
                             "cdpInterfaceEnable",
                             "ciiIPIfAddressPrefixLength",
        };

        EditMgmtForm form1 = new EditMgmtForm(names1, true);
        prefixes = new String[] { "if" };
        form1.setIndexRenderer(pIndex);

        // Changing either of these fields brings up the confirmation below. Both also appear in
        // names1.
        String[] warnNames = new String[] { "ifAdminStatus", "ciiIPIfAddressPrefixLength" };
        String warn = "Are you sure you want to change mgmt0?\nYou will lose remote management connectivity unless IPFC is configured.\nContinue?";

        form1.setCheckForWarning( warnNames, warn );

        dialog.setAttr(form1, "General", prefixes, "mgmtgeneral" );

        // Errors/Traffic Panel
        String [] names2 = {
            "-Errors",
            "ifInErrors",
            "ifOutErrors",
            "ifInDiscards",
            "ifOutDiscards",
            "-Traffic",
            "ifHCInOctets",
            "ifHCOutOctets",
            "ifInUcastPkts",
            "ifInMulticastPkts",
            "ifInBroadcastPkts",
            "ifOutUcastPkts",
            "ifOutMulticastPkts",
            "ifOutBroadcastPkts",
        };

        EditMgmtStatsForm form2 = new EditMgmtStatsForm(names2);
        prefixes = new String[] { "if" };
        form2.setIndexRenderer(pIndex);

        dialog.setAttr(form2, "Statistics", prefixes, "ifMgmtStatistics");

        // CDP Panel
        String [] names3 = { "cdpCacheSysName",
                             "cdpCacheDeviceId",
                             "cdpCacheDevicePort",
                             "cdpCacheAddress",
                             "cdpCachePlatform",
                             "cdpCacheNativeVLAN",
                             "cdpCachePrimaryMgmtAddr",
                             "cdpCacheSecondaryMgmtAddr"
        };

        // Drop the two mgmt address columns on releases before 3.0(0).
        if ( Discover.isSysVersionlessThan( "3.0(0)" ) ) {
            // The last two entries are dropped, leaving 6 of 8. This works only while the two mgmt
            // address names stay at the end of names3.
            String [] tmp = new String[names3.length - 2];
            System.arraycopy(names3, 0, tmp, 0, tmp.length);
            names3 = tmp;
        }

        EditTable table = new EditTable(names3);
        table.setIndexRenderer(pIndex);
        prefixes = new String[] { "cdpCache" };
        String[] cols = new String[] {
            "Local Interface",
            "Name",
            "Id",
            "Interface",
            "IP Address",
        };
        // Labels start at column 0 here, unlike the graph tables, which start at 1.
        table.setColHeader(0, cols);
        dialog.setAttr(table, "CDP Neighbors", prefixes);

        return dialog;
    }

    public static DMDialog FC_Interfaces(JFrame desk, SnmpPeer peer)
    {
        // The int passed to doPort picks the port dialog variant. Each public entry point differs
        // only in this value.
        return doPort(desk, peer, 3 );
    }

    public static DMDialog xE_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 1);
    }

    public static DMDialog Fx_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 2);
    }

    public static DMDialog FICON_Ports(JFrame desk, SnmpPeer peer)
    {
        // This passes the same value as Fx_Interfaces, so both entry points build the same kind of
        // dialog.
        return doPort(desk, peer, 2);
    }

    public static DMDialog xTFNP_Interfaces(JFrame desk, SnmpPeer peer)
    {
        return doPort(desk, peer, 4);
    }
}
