package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.GraphBulkTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertFCRoute;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfFiconTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.GraphFcipInterfaceTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIpCloudForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIsnsCloudIntTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ip.EditIsnsEntityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.GraphPortChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.sme.GraphSMEIfTable;
import com.cisco.dcbu.lib.mds.renderers.FcRouteIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpCloudInterfaceIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IpFilterIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SvcNPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Each static method builds one DMDialog against the given SNMP peer and adds its panels in call
 * order through setAttr. Checks on Discover version or switch type run when the dialog is built,
 * so the columns and tabs follow the switch discovered at that time.
 */
public class Dialogs {

  // --------------
  public static DMDialog FCIP_Interfaces(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 FCIP Interfaces
    String v2[] = { "ifAlias", "vsanIfVsan", "fcIfOperMode",
        "portChannelGrpIfAutoCreation", "ifAdminStatus", "ifOperStatus",
        "fcIfOperStatusCause", "ifLastChange", "cficonPortIfIndex" };
    // from 4.1(1) on, drop "portChannelGrpIfAutoCreation"
    if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
      // This drops element 3, "portChannelGrpIfAutoCreation", and keeps the rest in order. The 9
      // names become 8: indices 0-2 are copied as they are, and indices 4-8 move to 3-7. It only
      // works while that name sits at position 3.
      String temp[] = new String[v2.length - 1];
      System.arraycopy(v2, 0, temp, 0, 3);
      System.arraycopy(v2, 4, temp, 3, temp.length - 3);
      v2 = temp;
    }
    // The column list must be final before the table is built, which is why the version trim runs
    // first.
    EditFcipIfFiconTable p2a = new EditFcipIfFiconTable(v2);
    p2a.setIndexTitle("Interface");

    String v2a_prefix[] = { "if", "fcIf" };
    ed.setAttr(p2a, "Interfaces", v2a_prefix, "fcipInterfaces");

    // This must use the same version test as the column trim above. Header column 4 is the fourth
    // MIB variable, so it is ifAdminStatus once the auto-create column is dropped and
    // portChannelGrpIfAutoCreation before that. If the two tests disagree, the headers shift by
    // one column.
    if (Discover.isSysVersionGreaterThanEqual("4.1(1)"))
      p2a.setColHeader(4, new String[] { "<html>Admin<br>Status",
          "<html>Oper<br>Status" });
    else
      p2a.setColHeader(4, new String[] { "<html>AutoChannel<br>Create",
          "<html>Admin<br>Status", "<html>Oper<br>Status" });

    // Change Port VSAN test: alert the user the action may affect I/O
    String portVsanWarn[] = { "vsanIfVsan", };
    // The confirmation is tied to a change of vsanIfVsan only. Other columns are set without it.
    p2a.setCheckForWarning(portVsanWarn,
        "Changing the Port VSAN may affect I/O.\nContinue?");

    // 1 - Trunk Config
    String v9[] = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode",
        "fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k" };

    // On interim version "1.0" only the fourth trunk column reads fcIfActiveVsanList2k instead of
    // fcIfActiveVsanUpList2k. The rest of the list is unchanged.
    if (Discover.getSysVersionInterim().equals("1.0"))
      v9[3] = "fcIfActiveVsanList2k";

    String v9_prefix[] = { "fcIf" };

    EditFcipIfConfigTable p9 = new EditFcipIfConfigTable(v9);
    p9.setIndexTitle("Interface");
    ed.setAttr(p9, "Trunk Config", v9_prefix);
    p9.setFetchSetRows(false);

    // 2 - Trunk Failures
    String v1b[] = { "fcTrunkIfOperStatusCause" };

    EditFcipIfTable p1b = new EditFcipIfTable(v1b, 2, true);
    String v1b_prefix[] = { "fcTrunkIf" };
    ed.setAttr(p1b, "Tr&unk Failures", v1b_prefix, "fcipTrunkStatus");
    p1b.setIndexTitle("Interface, VSAN Id");

    return ed;
  }

  // ---------------
  public static DMDialog iSNS(JFrame frame, SnmpPeer peer) {

    DMDialog ed = new DMDialog(frame, peer);

    // 0 Servers
    String v2[] = { "cIsnsSrvrInstName", "cIsnsSrvrInstTcpPort",
        "cIsnsSrvrInstUptime", "cIsnsSrvrInstAddress",
        "cIsnsSrvrInstEsiNonRespThrshld", "cIsnsNumEntities",
        "cIsnsNumPortals", "cIsnsNumPortalGroups", "cIsnsNumIscsiNodes" };
    // The address column cIsnsSrvrInstAddress is in v2, but its type column
    // cIsnsSrvrInstAddressType is passed only here and is not listed as a column.
    EditInetAddrTable p2 = new EditInetAddrTable(v2,
        "cIsnsSrvrInstAddress", "cIsnsSrvrInstAddressType");
    p2.setIndexTitle("Id");
      String v2_prefix[] ={"cIsnsSrvrInst","cIsnsNum"};
      ed.setAttr(p2,"Servers",v2_prefix);
      // column headers from column 5 on:
      String[] p2colHeaders = { "<html>ESI Non Response<br>Threshold",
          "<html>DB Count<br>Entities", "<html>DB Count<br>Portals",
          "<html>DB Count<br>Portal Groups", "<html>DB Count<br>ISCSI Devices" };
      // The five headers cover columns 5 to 9, which are v2[4] (cIsnsSrvrInstEsiNonRespThrshld)
      // through v2[8] (cIsnsNumIscsiNodes). Adding a name before column 5 shifts every header.
      p2.setColHeaderAttr(5, p2colHeaders, null, (int[][]) null);

    // Reg:
    String v4[] = { "cIsnsRegEntityEID", "cIsnsRegEntityTimestamp" };
    EditIsnsEntityTable p4 = new EditIsnsEntityTable(v4);
    // change the default index renderer
    p4.setIndexRenderer(new IpFilterIndexRenderer());
      p4.setIndexTitle("Id");
      String v4_prefix[]={"cIsnsRegEntity"};
      // The index title is set even though the index column is hidden.
      p4.setIndexVisible(false);
      ed.setAttr(p4,"Entities",v4_prefix);

    // Cloud Discovery
    String v6[] = { "cIpNetworkAutomaticDiscovery",
        "cIpNetworkDiscoveryDelay",
        "-Manual Discovery",
        "cIpNetworkDiscoveryCommand",
        "cIpNetworkDiscoveryCmdStatus" };
    EditIpCloudForm p6 = new EditIpCloudForm(v6);
    String v6_prefix[]={"cIpNetworkDiscovery"};
    ed.setAttr(p6,"Cloud Discovery",v6_prefix);

    // Clouds
    String v7[] = { "cIpNetworkSwitchWWN" };
    EditTable p7 = new EditTable(v7);
      p7.setIndexTitle("Id");
      String v7_prefix[]={"cIpNetwork"};
      ed.setAttr(p7,"Clouds",v7_prefix,"ipClouds");

    // Cloud Interfaces
    String v5[] = { "cIpNetworkGigEPortInetAddr" };
    EditIsnsCloudIntTable p5 = new EditIsnsCloudIntTable(v5);
    p5.setIndexRenderer(new IpCloudInterfaceIndexRenderer());
      p5.setIndexTitle("Id, Switch WWN, Interface, Address");
      String v5_prefix[] = {"cIpNetworkGigEPortInet"};
      ed.setAttr(p5,"Cloud Interfaces",v5_prefix);

    return ed;
  }
  
  
  // --------
    public static DMDialog ISNS_Entity(JFrame frame, SnmpPeer peer) {
        
        DMDialog ed = new DMDialog(frame, peer);
        
        // 8 iSCSI Node
        String v8[] =  { "cIsnsRegIscsiNodeName", "cIsnsRegIscsiNodeType",
            "cIsnsRegIscsiNodeAlias", "cIsnsRegIscsiNodeScnBitmap",
            "cIsnsRegIscsiNodeWwnToken", "cIsnsRegIscsiNodeAuthMethod" };  
        EditTable p8= new EditTable(v8);
        p8.setIndexTitle("Server Id, Entity Id, Node Id");
        String v8_prefix[]={"cIsnsRegIscsiNode"};
        p8.setIndexVisible(false);
        ed.setAttr(p8,"iSCSI Nodes",v8_prefix);
        
        // 9 Portal
        String v6[] =  {"cIsnsRegPortalAddr","cIsnsRegPortalPort",
            "cIsnsRegPortalSymName","cIsnsRegPortalEsiInterval",
            "cIsnsRegPortalEsiPort","cIsnsRegPortalScnPort",
        "cIsnsRegPortalSecurityInfo"};
        // cIsnsRegPortalAddr is a listed column, and cIsnsRegPortalAddrType is named only here.
        EditInetAddrTable p6 =  new EditInetAddrTable(v6,
            "cIsnsRegPortalAddr",
            "cIsnsRegPortalAddrType");
        p6.setIndexTitle("Server Id, Entity Id, Portal Id");
        String v6_prefix[]={"cIsnsRegPortal"};
        p6.setIndexVisible(false);
        ed.setAttr(p6,"Portals",v6_prefix);
        // Column 5 is v6[4], so these two headers label cIsnsRegPortalEsiPort and
        // cIsnsRegPortalScnPort. The order of v6 must not change without updating them.
        p6.setColHeader(5,new String[] { "TCP Esi","TCP Scn" } );
        
        return ed;
    }
  
// ----------
  public static DMDialog SVC_Interface_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 Interface
    String v2[] = { "ifHCInOctets", "ifInUcastPkts",
        "ifHCOutOctets", "ifOutUcastPkts",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };

    GraphTable p2 = new GraphTable(v2);

    String v2_prefix[] = { "if" };
    // The help key "SVCMontIntf" is also used by the SME and IOA Statistics tabs.
    ed.setAttr(p2, "Interface", v2_prefix, "SVCMontIntf");

    // override the default MIB names to be more descriptive for graph legend
    String p2colHeaders[] = { "Rx Bytes", "Rx Frames",
        "Tx Bytes", "Tx Frames",
        "Rx Errors",
        "Tx Errors",
        "Rx Discards", "Tx Discards" };
    // These 8 legend names map in order onto the 8 names in v2 from column 1. Both arrays must
    // change together.
    p2.setColHeader(1, p2colHeaders);

    // index renderer shared by the N Port and Session panels
    SvcNPortIndexRenderer renderer = new SvcNPortIndexRenderer();

    String v2a[] = { "csiNportInBytes", "csiNportInFrames",
        "csiNportOutBytes", "csiNportOutFrames", };

    GraphBulkTable p2a = new GraphBulkTable(v2a);

    // The same renderer instance is also set on the Session FCP and Session Other panels.
    p2a.setIndexRenderer(renderer);

    String p2acolHeaders[] = { "Rx Bytes", "Rx Frames",
        "Tx Bytes", "Tx Frames" };
    // The four headers follow v2a in order starting at column 1.
    p2a.setColHeader(1, p2acolHeaders);
    p2a.setIndexTitle("Interface, Type, VSAN Id");

    String v2a_prefix[] = { "csiNport" };
    ed.setAttr(p2a, "N Ports", v2a_prefix, "SVCMontNPort");

    // 4 Session FCP
    String v4[] = { "csiSessionInFCPCmds", "csiSessionInFCPXferRdys",
        "csiSessionInFCPDataFrames", "csiSessionInFCPStatus",
        "csiSessionInFCPDataBytes", "csiSessionInFCPOverRuns",
        "csiSessionInFCPUnderRuns",
        "csiSessionOutFCPCmds", "csiSessionOutFCPXferRdys",
        "csiSessionOutFCPDataFrames", "csiSessionOutFCPStatus",
        "csiSessionOutFCPDataBytes", "csiSessionOutFCPOverRuns", "csiSessionOutFCPUnderRuns" };

    GraphBulkTable p4 = new GraphBulkTable(v4);

    p4.setIndexRenderer(renderer);

    p4.setIndexTitle("Interface, Type, VSAN Id");
    ed.setAttr(p4, "Session FCP", new String[] { "csiSession" });
    p4.setHelpIndeces(new String[] { "csiSessionOutFCP" });

    // 5 Session Other
    String v5[] = { "csiSessionInELSFrames",
        "csiSessionInBLSFrames",
        "csiSessionOutELSFrames",
        "csiSessionOutBLSFrames",
        "csiSessionInAborts",
        "csiSessionOutAborts",
        "csiSessionOpenXchanges",
        "csiSessionInBadFc2Drops",
        "csiSessionInBadFcPDrops",
        "csiSessionInFCPDataExcess" };

    EditTable p5 = new EditTable(v5);

    p5.setIndexRenderer(renderer);

    p5.setIndexTitle("Interface, Type, VSAN Id, Id");
    ed.setAttr(p5, "S&ession Other", new String[] { "csiSession" }, "SVCMontSessOtr");

    return ed;

  }

  // --------------
  // SME
  public static DMDialog SME_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 0 SME Statistics
    String v8[] = { "ifHCInOctets", "ifHCOutOctets",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };
    GraphSMEIfTable p8 = new GraphSMEIfTable(v8);
    String v8_prefix[] = { "if", "fcIf" };
    p8.setIndexTitle("Interface");
    ed.setAttr(p8, "S&tatistics", v8_prefix, "SVCMontIntf");

    String p8colHeaders[] = { "Rx Bytes",
        "Tx Bytes",
        "Rx Errors",
        "Tx Errors",
        "Rx Discards", "Tx Discards" };

    // The six headers follow v8 in order starting at column 1.
    p8.setColHeader(1, p8colHeaders);
    return ed;
  }
  
    public static DMDialog IOA_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        
        // 0 (IOA) Statistics
        String v8[] = { "ifHCInOctets", "ifHCOutOctets",
            "ifInErrors",
            "ifOutErrors",
            "ifInDiscards", "ifOutDiscards" };
        GraphSMEIfTable p8 = new GraphSMEIfTable(v8);
        String v8_prefix[] = { "if", "fcIf" };
        p8.setIndexTitle("Interface");
        ed.setAttr(p8, "S&tatistics", v8_prefix, "SVCMontIntf");
        
        String p8colHeaders[] = { "Rx Bytes",
            "Tx Bytes",
            "Rx Errors",
            "Tx Errors",
            "Rx Discards", "Tx Discards" };
        
        // The six headers follow v8 in order starting at column 1.
        p8.setColHeader(1, p8colHeaders);
        return ed;
    }

  // -----------------
  // FCIP
  public static DMDialog FCIP_Monitor(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 8 FCIP Statistics
    String v8[] = { "fcIfC3InOctets", "fcIfC3OutOctets",
        "fcIfCfInOctets",
        "fcIfCfOutOctets",
        "ifInErrors",
        "ifOutErrors",
        "ifInDiscards", "ifOutDiscards" };
    GraphFcipInterfaceTable p8 = new GraphFcipInterfaceTable(v8);

    String p8_prefix[] = { "if", "fcIf" };
    p8.setIndexTitle("Interface");
    ed.setAttr(p8, "S&tatistics", p8_prefix, "fcipStatistics");

    // override the default MIB names to be more descriptive for graph legend
    String p8colHeaders[] = { "C3 Rx Bytes",
        "C3 Tx Bytes",
        "CF Rx Bytes",
        "CF Tx Bytes",
        "RxError",
        "TxError",
        "RxDiscard",
        "TxDiscard", };

    // There is one header per name in v8, in the same order.
    p8.setColHeader(1, p8colHeaders);

    return ed;
  }

    // -----------------
    // Port Channel
    public static DMDialog PortChannel_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        
        // 8 Statistics
        
        String v8[] = { "fcIfC3InOctets", "fcIfC3InFrames",
            "fcIfC3OutOctets", "fcIfC3OutFrames",
            "fcIfCfInOctets", "fcIfCfInFrames",
            "fcIfCfOutOctets", "fcIfCfOutFrames" };


        GraphPortChannelTable p8 = new GraphPortChannelTable(v8);
        

        String p8_prefix[] = { "if", "fcIf" };
        p8.setIndexTitle("Interface");
        // The help key "fcipStatistics" is shared with the FCIP Statistics tab.
        ed.setAttr(p8, "S&tatistics", p8_prefix, "fcipStatistics");

        // The eight headers follow v8 in order: C3 then CF, each as Rx bytes, Rx frames, Tx bytes,
        // Tx frames.
        p8.setColHeader(1, new String [] {
            "C3 Rx Bytes", "C3 Rx Frames",
            "C3 Tx Bytes", "C3 Tx Frames",
            "CF Rx Bytes", "CF Rx Frames",
            "CF Tx Bytes", "CF Tx Frames"
        });

        // 2b Protocol
        String v2b[] = { "fcIfLRRIn", "fcIfLRROut",
            "fcIfOlsIns", "fcIfOlsOuts",
            "fcIfNOSIn", "fcIfNOSOut",
            "fcIfLinkResetIns", "fcIfLinkResetOuts",
            "fcIfTxWaitCount",
            "fcIfBBCreditTransistionFromZero",
            "fcIfFECCorrectedBlks", "fcIfFECUncorrectedBlks" };

        // before 6.2(9), drop the two FEC counters at the end
        if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
            // This keeps the first 10 of the 12 names. For it to remove fcIfFECCorrectedBlks and
            // fcIfFECUncorrectedBlks, those two must stay the last entries in v2b.
            String temp[] = new String[v2b.length - 2];
            System.arraycopy(v2b, 0, temp, 0, temp.length);
            v2b = temp;
        }

        GraphPortChannelTable p2b = new GraphPortChannelTable(v2b);

        // "fcIfCurr" comes before "fcIf", which would also match it.
        String v2b_prefix[] = { "fcIfCurr", "fcIf" };

        ed.setAttr(p2b, "Protocol", v2b_prefix, "proto");

        // 2 Discards
        String v2[] = { "fcIfC2Discards", "fcIfC3Discards", "fcIfCfDiscards",
            "fcIfEISLFramesDiscard",
            "ifInDiscards", "ifOutDiscards" };

        GraphPortChannelTable p2 = new GraphPortChannelTable(v2);

        String v2_prefix[] = { "if" };

        // no class 2 discards on N5K
        if (DmId.isN5K(Discover.getSysObjectID()))
            p2.setRemoveMibVars(new String[] { "fcIfC2Discards" });

        ed.setAttr(p2, "Discards", v2_prefix, "discards");

        // 3 Link Errors
        String v3[] = { "fcIfLinkFailures", "fcIfSigLosses",
            "fcIfSyncLosses",
            "fcIfInvalidTxWords",
            "fcIfDelimiterErrors",
            "fcIfAddressIdErrors", };

        GraphPortChannelTable p3 = new GraphPortChannelTable(v3);

        String v3_prefix[] = { "fcIf" };

        ed.setAttr(p3, "Link Errors", v3_prefix, "linkErrors");

        // 3 c Frame Errors
        String v3c[] = { "fcIfInvalidCrcs", "fcIfELPFailures",
            "fcIfFragFrames",
            "fcIfRuntFramesIn",
            "fcIfJabberFramesIn",
            "fcIfFramesTooLong",
            "fcIfFramesTooShort",
            "fcIfUnknownClassFrames",
            "fcIfEOFaFrames",
            "fcIfFramingErrorFrames", };

        GraphPortChannelTable p3c = new GraphPortChannelTable(v3c);

        // This reuses the Link Errors prefix {"fcIf"} because all Frame Errors names also start
        // with fcIf.
        ed.setAttr(p3c, "F&rame Errors", v3_prefix, "frameErrors");


        // This is the same N5K test as the Discards tab. On N5K the dialog has only the
        // Statistics, Protocol, Discards, Link Errors and Frame Errors tabs.
        if (!DmId.isN5K(Discover.getSysObjectID())) {

            // ---------
            // 2 x Class 2 Traffic
            String v2x[] = { "fcIfC2InOctets", "fcIfC2InFrames",
                "fcIfC2OutOctets", "fcIfC2OutFrames" };

            GraphPortChannelTable p2x = new GraphPortChannelTable(v2x);

            String v2x_prefix[] = { "fcIfC2" };

            ed.setAttr(p2x, "Class 2 Traffic", v2x_prefix, "c2Traffic");

            // 2a Class 2 Errors
            String v2a[] = { "fcIfC2FbsyFrames", "fcIfC2FrjtFrames",
                "fcIfC2PBSYFrames", "fcIfC2PRJTFrames" };

            GraphPortChannelTable p2a = new GraphPortChannelTable(v2a);

            // This reuses the Class 2 Traffic prefix {"fcIfC2"}, which every Class 2 Errors name
            // starts with.
            ed.setAttr(p2a, "Class 2 Errors", v2x_prefix, "c2Errors");

            // FICON
            String v6[] = { "cfStatsFramePacingTime", "cfStatsDispErrorsInFrame",
                "cfStatsEOFErrs", "cfStatsDispErrsOutOfFrame",
                "cfStatsInvalidOrderSets" };

            GraphPortChannelTable p6 = new GraphPortChannelTable(v6);

            ed.setAttr(p6, "FICON", new String[] { "cfStats" });
        }

        return ed;
    }

  // ------
  // 1 FC Route
  public static DMDialog FC_Routes(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

      String v1[] = { "fcRouteDomainId",
                      "fcRouteMetric",
                      "fcRouteType" };
    
      String v1Form[] = { "fcRoutePreference",
                          "fcRouteLastChangeTime" };

      // v1 names become table columns and v1Form names are passed separately as the form fields.
      EditFormTable p1 = new EditFormTable(v1, v1Form);

      String v1_prefix[] = { "fcRoute" };
      ed.setAttr(p1, null, v1_prefix);
      // Rows for this table are inserted through InsertFCRoute rather than the table's default
      // form.
      p1.setInsertFormClass(InsertFCRoute.class);
      p1.setIndexTitle("VSAN Id, Dest, Mask, Proto, Interface");
      p1.setIndexRenderer(new FcRouteIndexRenderer());
    
      String[] v1i = { "vsanIndex",
                       "fcRouteDestAddrId",
                       "fcRouteDestMask",
                       "fcRouteInterface"};
    
      // The row-status column is found by MIB name at build time. v1i lists the index objects
      // passed along with it; vsanIndex is the one not prefixed with fcRoute.
      p1.setRowStatus(MibNode.get("fcRouteRowStatus").getOid(), 4, 6, v1i);

    return ed;
  }

  // -----
  // FCC
  public static DMDialog FCC(JFrame frame, SnmpPeer peer) {
    DMDialog ed = new DMDialog(frame, peer);

    // 1 General
    String v1[] = { "cFCCEnable", "cFCCPacketPriority" };
    EditForm p1 = new EditForm(v1);
    String v1_prefix[] = { "cFCC", "cFCCPacket" };
    ed.setAttr(p1, "General", v1_prefix);

    // 2 Statistics
    String v2[] = { "cFCCEdgeQuenchPktsRecd", "cFCCEdgeQuenchPktsSent",
        "cFCCPathQuenchPktsRecd", "cFCCPathQuenchPktsSent",
        "cFCCCurrentCongestionState", "cFCCIsRateLimitingApplied",
        "cFCCLastCongestedTime", "cFCCLastCongestionStartTime" };
    EditPortFiconRendererTable p2 = new EditPortFiconRendererTable(v2);

    // The longer prefixes "cFCCCurrent" and "cFCCIs" are listed before "cFCC", which would also
    // match them.
    String v2_prefix[] = { "cFCCCurrent", "cFCCIs", "cFCC" };
    ed.setAttr(p2, "Statistics", v2_prefix, "cFCC");

    p2.showChartButton(true);

    // The entries line up one-to-one with v2 starting at column 1. The two nulls sit in the slots
    // of cFCCCurrentCongestionState and cFCCIsRateLimitingApplied.
    p2.setColHeader(1, new String[] { "<html>Edge<br>Rx Pkts",
        "<html>Edge<br>Tx Pkts", "<html>Path<br>Rx Pkts",
        "<html>Path<br>Tx Pkts", null, null,
        "<html>LastCongestion<br>Time",
        "<html>LastCongestion<br>StartTime" });
    p2.setIndexTitle("Interface");

    return ed;
  }
}
