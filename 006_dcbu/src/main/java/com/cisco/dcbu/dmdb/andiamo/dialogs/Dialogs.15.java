package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDpvmForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditFvPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditPortGuardTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertSvcNPorts;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditFCoEConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditVlanVsanMappingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.InsertVlanVsanMapping;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpRouteTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIPRoute;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.InsertIPRouteV6;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.GraphOverSubscriptionTable;
import com.cisco.dcbu.lib.mds.renderers.IpRouteIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpRouteV6IndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SvcNPortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TcpConnIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UdpLocalIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Static factories, each building one DMDialog for a peer and adding one tab per setAttr call.
 * Version and platform checks read Discover rather than the peer argument.
 */
public class Dialogs
{
    /*********************************************************************************************
     * Port Guard
     *********************************************************************************************/
    public static DMDialog Port_Guard(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        // The version comes from Discover's global state, not from the peer passed in. Before
        // 4.2(0) no tab is added, so the caller gets an empty DMDialog rather than null.
        if (Discover.isSysVersionGreaterThanEqual("4.2(0)"))
        {
            String[] prefix = {"fcIfFlapCtrlConfig"};
            // All seven tabs share one prefix array and differ only in the number passed to
            // portGuardCommon, 1 through 7.
            ed.setAttr(Dialogs.portGuardCommon(1), "Link Down", prefix);
            ed.setAttr(Dialogs.portGuardCommon(2), "TrustSec Violation", prefix);
            ed.setAttr(Dialogs.portGuardCommon(3), "Bit Errors", prefix);
            ed.setAttr(Dialogs.portGuardCommon(4), "Signal Loss", prefix);
            ed.setAttr(Dialogs.portGuardCommon(5), "Sync Loss", prefix);
            ed.setAttr(Dialogs.portGuardCommon(6), "Link-reset", prefix);
            ed.setAttr(Dialogs.portGuardCommon(7), "Credit Loss", prefix);
        }
        return ed;
    }

    /**
     * A new table is built for every tab. Only the second constructor argument changes between the
     * seven Port Guard tabs.
     */
    private static EditPortGuardTable portGuardCommon(int mibVar)
    {
        String[] attrs = {"fcIfFlapCtrlConfigEnable", "fcIfFlapCtrlConfigDuration", "fcIfFlapCtrlConfigNumFlaps", "fcIfOperMode"};
        EditPortGuardTable table = new EditPortGuardTable(attrs, mibVar);
        // Four attributes but only three headers from column 1. fcIfOperMode gets no header from
        // this call.
        table.setColHeader(1, new String[] {"Enable", "Duration (sec)", "Number of flaps"});
        table.setIndexTitle("Interface");
        return table;
    }

    /*********************************************************************************************
     * SVC
     *********************************************************************************************/
    public static DMDialog SVC_Interfaces(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        String[] ifAttrs = {"ifAlias", "ifAdminStatus", "ifOperStatus", "ifHighSpeed", "ifLastChange"};
        EditForm ifForm = new EditForm(ifAttrs);
        ifForm.setIndexRenderer(new PortIndexRenderer());
        ifForm.setIndexTitle("Interface");
        String[] ifPrefix = {"if"};
        ed.setAttr(ifForm, "Interfaces", ifPrefix);

        String[] nportAttrs = {"csiNportPwwn", "csiNportFcid", "csiNportState", "csiNportDownReason"};
        EditTable nportTable = new EditTable(nportAttrs);
        nportTable.setIndexRenderer(new SvcNPortIndexRenderer());
        nportTable.setIndexTitle("Interface, Type, VSAN Id");
        // csiNport + csiNportIfIndex (index) + csiNportType (index) + csiNportVsanId
        // (index)
        ed.setAttr(nportTable, "N Ports", new String[] {"csiNport"});
        // The index variables are listed in the same order as the index title: interface, type,
        // VSAN Id. The arguments 4 and 6 are passed unchanged in every setRowStatus call in this
        // class.
        nportTable.setRowStatus(MibNode.get("csiNportRowStatus").getOid(), 4, 6, new String[] {"csiNportIfIndex",
            "csiNportType", "csiNportVsanId"});
        nportTable.setInsertFormClass(InsertSvcNPorts.class);

        String[] sessionAttrs = {"csiSessionNportPwwn", "csiSessionPeerPwwn", "csiSessionPeerNwwn", "csiSessionPeerFcid"};
        EditTable sessionTable = new EditTable(sessionAttrs);
        // The session table reuses the N Port index renderer and title, so both tabs show their
        // index the same way. No row status or insert form is set on this table here.
        sessionTable.setIndexRenderer(new SvcNPortIndexRenderer());
        sessionTable.setIndexTitle("Interface, Type, VSAN Id");
        ed.setAttr(sessionTable, "Sessions", new String[] {"csiSession"});

        return ed;
    }

    /*********************************************************************************************
     * FV
     *********************************************************************************************/
    public static DMDialog FV_Interfaces(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);
        String[] attrs = {"ifAlias", "vsanIfVsan", "ifOperStatus", "fcIfOperStatusCause", "ifLastChange"};
        EditFvPortTable portTable = new EditFvPortTable(attrs);
        portTable.setIndexRenderer(new PortIndexRenderer());
        portTable.setIndexTitle("Interface");
        portTable.setColHeader(3, new String[] {"<html>Admin<br>Status", "<html>Oper<br>Status"});
        String[] prefix = {"if", "fcIf"};
        ed.setAttr(portTable, "General", prefix);
        String[] portVsanWarn = {"vsanIfVsan"};
        // Editing vsanIfVsan raises this confirmation; the other columns do not.
        portTable.setCheckForWarning(portVsanWarn, "Changing the Port VSAN may affect I/O.\nContinue?");
        return ed;
    }

    /*********************************************************************************************
     * FC Interface Monitor
     *********************************************************************************************/
    public static DMDialog FC_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        {
            String[] trafficAttrs = {"fcIfC3InOctets", "fcIfC3InFrames", "fcIfC3OutOctets", "fcIfC3OutFrames",
                "fcIfCfInOctets", "fcIfCfInFrames", "fcIfCfOutOctets", "fcIfCfOutFrames"};
            GraphFiconRendererTable trafficTable = new GraphFiconRendererTable(trafficAttrs);
            // The traffic tab passes an empty prefix array and supplies every column header
            // itself.
            String prefix[] = new String[0];
            trafficTable.setColHeader(1, new String[] {"C3 Rx Bytes", "C3 Rx Frames", "C3 Tx Bytes", "C3 Tx Frames",
                "CF Rx Bytes", "CF Rx Frames", "CF Tx Bytes", "CF Tx Frames"});
            ed.setAttr(trafficTable, "Traffic", prefix, "trafficB");
        }
        {
            String[] protoAttrs = { "fcIfLRRIn", "fcIfLRROut", "fcIfOlsIns", "fcIfOlsOuts", "fcIfNOSIn", "fcIfNOSOut",
                "fcIfLinkResetIns", "fcIfLinkResetOuts", "fcIfTxWaitCount", "fcIfBBCreditTransistionFromZero",
                "fcIfFECCorrectedBlks", "fcIfFECUncorrectedBlks" };
            // Older versions lack the two FEC counters at the end
            if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                // The FEC counters must stay the last two entries of the array above: the copy
                // keeps only the first length - 2 names, so 12 names become 10. Anything appended
                // after them would be dropped instead, and the FEC counters would then still be
                // requested from these older releases.
                String[] old = new String[protoAttrs.length - 2];
                System.arraycopy(protoAttrs, 0, old, 0, old.length);
                protoAttrs = old;
            }
            GraphErrorTable protoTable = new GraphErrorTable(protoAttrs);
            // The more specific prefix "fcIfCurr" is listed ahead of "fcIf", which it extends. The
            // SNMP tab does the same with "snmpIn" and "snmp".
            String[] protoPrefix = {"fcIfCurr", "fcIf"};
            ed.setAttr(protoTable, "Protocol", protoPrefix, "proto");
        }
        {
            String[] discardAttrs = {"fcIfC2Discards", "fcIfC3Discards", "fcIfCfDiscards", "fcIfEISLFramesDiscard",
                "ifInDiscards", "ifOutDiscards"};
            GraphErrorTable discardTable = new GraphErrorTable(discardAttrs);
            String[] discardPrefix = {"if"};

            // On N5K the Class 2 discard counter is removed from this table, and the Class 2 and
            // FICON tabs further down are skipped. Both checks test the same sysObjectID, so a
            // change to one should be matched in the other.
            if (DmId.isN5K(Discover.getSysObjectID()))
            {
                discardTable.setRemoveMibVars(new String[] {"fcIfC2Discards"});
            }
            ed.setAttr(discardTable, "Discards", discardPrefix, "discards");
        }
        {
            String[] errorsAttrs = {"fcIfLinkFailures", "fcIfSigLosses", "fcIfSyncLosses", "fcIfInvalidTxWords",
                "fcIfDelimiterErrors", "fcIfAddressIdErrors"};
            GraphErrorTable errorsTable = new GraphErrorTable(errorsAttrs);
            String[] errorsPrefix = {"fcIf"};
            ed.setAttr(errorsTable, "Link Errors", errorsPrefix, "linkErrors");
        }
        {
            String[] frameErrorsAttrs = {"fcIfInvalidCrcs", "fcIfELPFailures", "fcIfFragFrames", "fcIfRuntFramesIn",
                "fcIfJabberFramesIn", "fcIfFramesTooLong", "fcIfFramesTooShort", "fcIfUnknownClassFrames",
                "fcIfEOFaFrames", "fcIfFramingErrorFrames"};
            GraphErrorTable frameErrorsTable = new GraphErrorTable(frameErrorsAttrs);
            String[] errorsPrefix = {"fcIf"};
            ed.setAttr(frameErrorsTable, "F&rame Errors", errorsPrefix, "frameErrors");
        }
        // Same N5K test as the discard table above. None of these three tabs is added for that
        // platform.
        if (!DmId.isN5K(Discover.getSysObjectID()))
        {
            {
                String[] c2Attrs = {"fcIfC2InOctets", "fcIfC2InFrames", "fcIfC2OutOctets", "fcIfC2OutFrames"};
                GraphTable c2Table = new GraphTable(c2Attrs);
                String[] c2Prefix = {"fcIfC2"};
                ed.setAttr(c2Table, "Class 2 Traffic", c2Prefix, "c2Traffic");
            }
            {
                String[] c2ErrAttrs = {"fcIfC2FbsyFrames", "fcIfC2FrjtFrames", "fcIfC2PBSYFrames", "fcIfC2PRJTFrames"};
                GraphErrorTable c2ErrTable = new GraphErrorTable(c2ErrAttrs);
                String[] c2ErrPrefix = {"fcIfC2"};
                ed.setAttr(c2ErrTable, "Class 2 Errors", c2ErrPrefix, "c2Errors");
            }
            {
                String[] ficonAttrs = {"cfStatsFramePacingTime", "cfStatsDispErrorsInFrame", "cfStatsEOFErrs",
                    "cfStatsDispErrsOutOfFrame", "cfStatsInvalidOrderSets"};
                GraphErrorTable ficonTable = new GraphErrorTable(ficonAttrs);
                String[] ficonPrefix = {"cfStats"};
                ed.setAttr(ficonTable, "FICON", ficonPrefix);
            }
        }
        return ed;
    }

    /*********************************************************************************************
     * OverSubscription Monitor
     *********************************************************************************************/
    public static DMDialog OverSubscription_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] attrs = {"cieIfInOctetRate", "cieIfOutOctetRate"};
        GraphOverSubscriptionTable table = new GraphOverSubscriptionTable(attrs);
        String[] prefix = {"cieIf"};
        // Dialogs with a single tab, here and in dpvm and IP_Routes, pass a null title to setAttr.
        ed.setAttr(table, null, prefix);

        return ed;
    }

    /*********************************************************************************************
     * DPVM
     *********************************************************************************************/
    public static DMDialog dpvm(JFrame parent, SnmpPeer peer)
    {
        DMDialog dialog = new DMDialog(parent, peer);

        String[] attrs = {"cdpvmClearAutoLearn", "cdpvmClearAutoLearnWwn"};

        EditDpvmForm form = new EditDpvmForm(attrs);
        String[] prefix = {"cdpvmClear"};
        dialog.setAttr(form, null, prefix);

        return dialog;
    }

    /*********************************************************************************************
     * TCP/UDP
     *********************************************************************************************/
    public static DMDialog TCP_UDP(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // TCP
        String[] tcpAttrs = {"tcpConnState"};
        String[] formVars = {"tcpRtoAlgorithm"};
        // tcpRtoAlgorithm is passed apart from the per-connection attributes, so it is not one of
        // the table's columns.
        EditTCP tcpForm = new EditTCP(tcpAttrs, formVars);
        tcpForm.setIndexTitle("Local IP, Port, Remote IP,Port");
        tcpForm.setIndexRenderer(new TcpConnIndexRenderer());
        String[] tcpPrefix = {"tcpConn"};
        ed.setAttr(tcpForm, "TCP", tcpPrefix);

        // UDP
        String udpAttrs[] = {"udpLocalPort"};
        EditTable udpTable = new EditTable(udpAttrs);
        udpTable.setIndexTitle("IP Address");
        udpTable.setIndexRenderer(new UdpLocalIndexRenderer());
        String[] udpPrefix = {"udpLocal"};
        ed.setAttr(udpTable, "UDP", udpPrefix);

        return ed;
    }

    /*********************************************************************************************
     * IP Routes
     *********************************************************************************************/
    public static DMDialog IP_Routes(final JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // From 3.0(0) the route tab uses the cInetCidrRoute table with the IPv6 renderer and
        // insert form. Older releases fall back to ipCidrRoute with the IPv4 pair. Both branches
        // read ipForwarding.
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) 
        {
            String[] routeAttrs = {"cInetCidrRouteMetric1", "cInetCidrRouteIfIndex", "cInetCidrRouteType"};
            String[] forwardingAttrs = {"ipForwarding"};
            EditIpRouteTable routeTable = new EditIpRouteTable(routeAttrs, forwardingAttrs);
            routeTable.setIndexTitle("Destination, Mask, Gateway");

            routeTable.setIndexRenderer(new IpRouteV6IndexRenderer());
            String[] prefix = {"cInetCidrRoute"};
            ed.setAttr(routeTable, null, prefix);
            routeTable.setInsertFormClass(InsertIPRouteV6.class);
            // Six index parts for the newer route table, against three in the older branch. Each
            // list must match the index renderer and insert form chosen in its own branch.
            String[] rowStatusVars = {"cInetCidrRouteInstance", "cInetCidrRouteDestType",
            	"cInetCidrRouteDest", "cInetCidrRoutePfxLen", "cInetCidrRouteNextHopType", "cInetCidrRouteNextHop"};
            routeTable.setRowStatus(MibNode.get("cInetCidrRouteStatus").getOid(), 4, 6, rowStatusVars);
        } 
        else 
        {
            String[] routeAttrs = {"ipCidrRouteMetric1", "ipCidrRouteIfIndex", "ipCidrRouteType"};
            String[] forwardingAttrs = {"ipForwarding"};
            EditIpRouteTable routeTable = new EditIpRouteTable(routeAttrs, forwardingAttrs);
            routeTable.setIndexTitle("Destination, Mask, Gateway");

            routeTable.setIndexRenderer(new IpRouteIndexRenderer());
            String[] prefix = {"ipCidrRoute"};
            ed.setAttr(routeTable, null, prefix);
            routeTable.setInsertFormClass(InsertIPRoute.class);
            // The older table's row index is destination, mask and next hop only, which matches
            // the shared index title "Destination, Mask, Gateway".
            String[] rowStatusVars = {"ipCidrRouteDest", "ipCidrRouteMask", "ipCidrRouteNextHop"};
            routeTable.setRowStatus(MibNode.get("ipCidrRouteStatus").getOid(), 4, 6, rowStatusVars);
        }

        return ed;
    }

    /*********************************************************************************************
     * IP Statistics
     *********************************************************************************************/
    public static DMDialog IP_Statistics(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        // Entries starting with '-' are not MIB variable names. Each one sits ahead of the
        // counters of its group, "Errors" or "Traffic", and the other forms below follow the same
        // layout.
        String[] tcpAttrs = {"-Errors", "tcpAttemptFails", "tcpInErrs", "-Traffic", "tcpActiveOpens", "tcpPassiveOpens",
            "tcpEstabResets", "tcpInSegs", "tcpOutSegs", "tcpRetransSegs", "tcpOutRsts"};
        EditForm tcpForm = new EditForm(tcpAttrs);
        String[] tcpPrefix = {"tcp"};
        ed.setAttr(tcpForm, "TCP", tcpPrefix);

        String[] udpAttrs = {"-Errors", "udpInErrors", "-Traffic", "udpInDatagrams", "udpOutDatagrams", "udpNoPorts"};
        EditForm udpForm = new EditForm(udpAttrs);
        String[] udpPrefix = {"udp"};
        ed.setAttr(udpForm, "UDP", udpPrefix);

        String[] ipAttrs = {"-Errors", "ipInHdrErrors", "ipInAddrErrors", "ipInUnknownProtos", "ipInDiscards",
            "ipOutDiscards", "ipOutNoRoutes", "ipFragFails", "ipReasmFails", "-Traffic", "ipInReceives", "ipInDelivers",
            "ipOutRequests", "ipForwDatagrams", "ipFragOKs", "ipFragCreates", "ipReasmReqds", "ipReasmOKs"};

        EditForm ipForm = new EditForm(ipAttrs);
        String[] ipPrefix = {"ip"};
        ed.setAttr(ipForm, "IP", ipPrefix);

        String[] icmpAttrs = {"-Errors", "icmpInParmProbs", "icmpOutParmProbs", "-Traffic", "icmpInSrcQuenchs",
            "icmpInRedirects", "icmpInEchos", "icmpInEchoReps", "icmpInTimestamps", "icmpInTimestampReps",
            "icmpInAddrMasks", "icmpInAddrMaskReps", "icmpInDestUnreachs", "icmpInTimeExcds", "icmpOutSrcQuenchs",
            "icmpOutRedirects", "icmpOutEchos", "icmpOutEchoReps", "icmpOutTimestamps", "icmpOutTimestampReps",
            "icmpOutAddrMasks", "icmpOutAddrMaskReps", "icmpOutDestUnreachs", "icmpOutTimeExcds"};
        EditForm icmpForm = new EditForm(icmpAttrs);
        String[] icmpPrefix = {"icmp"};
        ed.setAttr(icmpForm, "ICM&P", icmpPrefix);

        String[] snmpAttrs = {"-Errors", "snmpInBadVersions", "snmpInBadCommunityNames", "snmpInBadCommunityUses",
            "snmpInASNParseErrs", "snmpInTooBigs", "snmpSilentDrops", "snmpProxyDrops", "snmpInNoSuchNames",
            "snmpInBadValues", "snmpInReadOnlys", "snmpInGenErrs", "-Traffic", "snmpInPkts", "snmpInGetRequests",
            "snmpInGetNexts", "snmpInSetRequests", "snmpOutTraps", "snmpOutGetResponses", "snmpOutPkts",
            "snmpInTotalReqVars", "snmpInTotalSetVars"};
        EditForm snmpForm = new EditForm(snmpAttrs);
        String[] snmpPrefix = {"snmpIn", "snmp"};
        ed.setAttr(snmpForm, "S&NMP", snmpPrefix, "snmp");

        return ed;
    }

    /*********************************************************************************************
     * FCoE Config
     *********************************************************************************************/
    public static DMDialog FCOE_Config(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] configAttrs = {"cfcoeCfgFcmap", "cfcoeCfgDefaultFCFPriority", "cfcoeCfgDATov"};
        EditTable configTable = new EditFCoEConfigTable(configAttrs);
        String[] configPrefix = {"cfcoe"};
        // The config table hides its index column, so only the three config values show.
        configTable.setIndexVisible(false);
        ed.setAttr(configTable, "Config", configPrefix, "fcoeConfig");

        String[] vlanAttrs = {"cfcoeVLANOperState", "cfcoeVLANOperState"};
        EditTable vlanTable = new EditVlanVsanMappingTable(vlanAttrs);
        String[] vlanPrefix = {"cfcoe"};
        vlanTable.setIndexTitle("VLAN Id");
        vlanTable.setIndexRenderer(new VlanVsanMappingRenderer());
        vlanTable.setColHeader(1, new String[] {"VSAN Id"});

        ed.setAttr(vlanTable, "VLAN-VSAN Mapping", vlanPrefix, "vlanVsanMapping");

        String[] rowStatusVars = {"cfcoeVLANIndex", "cfcoeFabricIndex"};
        vlanTable.setRowStatus(MibNode.get("cfcoeVLANRowStatus").getOid(), 4, 6,
                rowStatusVars);
        vlanTable.setInsertFormClass(InsertVlanVsanMapping.class);

        return ed;
    }

    /*********************************************************************************************
     * Ethernet Interface Monitor
     *********************************************************************************************/
    public static DMDialog Virtual_Ethernet_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        // Passes 28, the one type value that makes Ethernet_Interface_Monitor build a
        // VSifGraphTable.
        return (Ethernet_Interface_Monitor(parent, peer, 28));
    }

    public static DMDialog Virtual_FC_Interface_Monitor(JFrame parent, SnmpPeer peer)
    {
        DMDialog ed = new DMDialog(parent, peer);

        String[] trafficAttrs = {"ifHCInOctets", "ifHCOutOctets"};
        // The second argument is whatever getActualType(30) returns, not the literal 30 that
        // Ethernet_Interface_Monitor compares against.
        VSifGraphTable trafficTable = new VSifGraphTable(trafficAttrs, Discover.getRoot().getActualType(30));
        String[] prefix = {"if"};
        // Uses the same fourth argument, "EthMont", as Ethernet_Interface_Monitor.
        ed.setAttr(trafficTable, "Traffic", prefix, "EthMont");

        return ed;
    }

    public static DMDialog Ethernet_Interface_Monitor(JFrame parent, SnmpPeer peer, int type)
    {
        DMDialog dlg = new DMDialog(parent, peer);

        String[] attrs = {"ifHCInOctets", "ifInUcastPkts", "ifHCInMulticastPkts", "ifHCInBroadcastPkts", "ifHCOutOctets",
            "ifOutUcastPkts", "ifHCOutMulticastPkts", "ifHCOutBroadcastPkts", "ifInErrors", "ifOutErrors", "ifInDiscards",
            "ifOutDiscards"};
        GraphTable table;
        // Only type 28 gets a VSifGraphTable, and that table receives the type. Every other value,
        // including 30, gets a plain GraphTable that never sees the type.
        if (type == 28)
        {
            table = new VSifGraphTable(attrs, type);
        }
        else
        {
            table = new GraphTable(attrs);
        }
        String[] prefix = {"if"};
        dlg.setAttr(table, "General", prefix, "EthMont");
        String[] colHeaders = {"Rx Bytes", "Rx Frames", "Rx Multicast Frames", "Rx Broadcast Frames", "Tx Bytes",
            "Tx Frames", "Tx Multicast Frames", "Tx Broadcast Frames", "Rx Errors", "Tx Errors", "Rx Discards",
            "Tx Discards"};
        // The twelve headers map one to one onto the twelve attributes above. Reordering either
        // array without the other mislabels the columns.
        table.setColHeader(1, colHeaders);

        return dlg;
    }

    public static DMDialog Virtual_FC_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        // Virtual_FC_Interfaces and Configure_Virtual_FC_Interfaces call the same builder and
        // differ only in the boolean flag.
        return doPort(parent, peer, true);
    }

    public static DMDialog Configure_Virtual_FC_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        return doPort(parent, peer, false);
    }
    
    public static DMDialog Virtual_Ethernet_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        // These two entry points also share one builder and differ only in the boolean flag.
        return doVirtualEthernetInterfaces(parent, peer, true);
    }

    public static DMDialog Configure_Virtual_Ethernet_Interfaces(final JFrame parent, final SnmpPeer peer)
    {
        return doVirtualEthernetInterfaces(parent, peer, false);
    }
}
