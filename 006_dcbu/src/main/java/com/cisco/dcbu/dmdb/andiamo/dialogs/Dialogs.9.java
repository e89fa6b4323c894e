package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfTrunkConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFGenTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFInterfaceTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.EditFSPFStateTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fspf.InsertFSPF;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ioa.EditIOAIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelAutoCrtTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelFlogiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelIfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelTrunkTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEthernetChannelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.InsertPortChannel;
import com.cisco.dcbu.lib.mds.renderers.DomainIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FspfLsrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IfTypeRenderer;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Builds the device-manager dialogs as static factories. Each braced block creates one table from
 * a list of MIB variable names and adds it to the dialog with setAttr. Across all tables, header
 * column n labels variable n-1 of the list, and column 0 is the index column.
 */
public class Dialogs {

    /**
     * Builds the dialog with a single interface table. Its variables come from the if, fcIf and
     * cSmeInterface groups.
     */
    public static DMDialog IOA_Interfaces(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        // -------------------------------------------------------------------
        {
            String[] v1 =
                    {
                            "ifAlias",
                            "fcIfAdminSpeed",
                            "ifHighSpeed",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "fcIfOperStatusCause",
                            "ifLastChange",
                    };
            EditIOAIfTable p1 = new EditIOAIfTable(v1);
            p1.setIndexTitle("Interface");
            String[] v1Prefix =
                    {
                            "if",
                            "fcIf",
                            "cSmeInterface"

                    };
            ed.setAttr(p1, "Interface", v1Prefix, "csmeinterface");
            PortIndexRenderer renderer = new PortIndexRenderer();
            p1.setIndexRenderer(renderer);
            p1.setValidateVbl(true);
            // The leading null keeps column 1 (ifAlias) in line without giving it a header, so the
            // rest start with fcIfAdminSpeed at column 2.
            String[] p1colHeaders =
                    {
                            null,
                            "<html>Speed<br>Admin",
                            "<html>Speed<br>Oper",
                            "<html>Status<br>Admin",
                            "<html>Status<br>Oper",
                            "<html>Status<br>FailureCause",
                            "<html>Status<br>LastChange",
                    };
            p1.setColHeader(1, p1colHeaders);

        }

        return ed;
    }

    /**
     * Builds the port-channel dialog. Tables for Ethernet, IPS and FLOGI are added only when the
     * system checks below allow them.
     */
    public static DMDialog Port_Channels(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        // Declared outside the blocks so the Ethernet and IPS tables below can share the instance
        // made for FC Interfaces.
        PortIndexRenderer renderer;

        // -------------------------------------------------------------------
        {
            // Port Channel General
            String[] v1 =
                    {
                            "portChannelIfIndex",
                            "portChannelExtChannelGrpMode",
                            "portChannelExtOperChannelGrpMode",
                            "portChannelAddType",
                            "portChannelMemberList",
                            "portChannelMemberList",
                            "portChannelMemberOperStatus",
                            "portChannelLastActionStatus",
                            "portChannelLastActionStatusCause",
                            "portChannelLastActionTime",
                            "portChannelCreationTime",
                            "cficonPortIfIndex",
                    };
            EditChannelTable p1 = new EditChannelTable(v1);
            String[] v1Prefix = {"portChannel"};
            // N5K systems do not show the member oper status column, the "LoadBalanced" entry in
            // the headers.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                p1.setRemoveMibVars(new String[]{"portChannelMemberOperStatus"});
            }
            ed.setAttr(p1, "General", v1Prefix);
            p1.setInsertFormClass(InsertPortChannel.class);

            String[] v1i =
                    {
                            "portChannelIndex",
                            "fcIfAdminTrunkMode",
                            "fcIfAdminMode",
                            "fcIfAdminSpeed",
                            "portChannelAddType",
                            "vsanIfVsan",
                            "cficonPortIfIndex",
                            "portChannelMemberList",
                            "fcIfAllowedVsanList2k",
                    };
            // The insert form uses this separate variable list, not v1. It includes interface
            // mode, speed, VSAN and allowed-VSAN settings that are not columns of the General
            // table.
            p1._insertVars = v1i;

            // Under the SNMP RowStatus convention, 4 is createAndGo and 6 is destroy. This lets
            // rows of the channel table be created and deleted from the dialog.
            p1.setRowStatus(MibNode.get("portChannelRowStatus").getOid(), 4, 6);
            // There are twelve headers for the twelve entries of v1, starting at column 1. The
            // first header, "Channel", labels portChannelIfIndex, which stands in for the hidden
            // index below.
            p1.setColHeader(1,
                    new String[]{
                            "Channel",
                            "<html>Admin<br>Mode",
                            "<html>Oper<br>Mode",
                            "Force",
                            "<html>MemberList<br>By Interface",
                            "<html>MemberList<br>By FICON",
                            "<html>MemberList<br>LoadBalanced",
                            "<html>LastAction<br>Status",
                            "<html>LastAction<br>FailureCause",
                            "<html>LastAction<br>Time",
                            "CreationTime",
                            "FICON Address",
                    });

            String[] v1WarnVars = {"portChannelMemberList"};
            // The prompt appears only when portChannelMemberList is being changed. It asks for
            // confirmation before a membership change that could drop traffic.
            p1.setCheckForWarning(v1WarnVars, "When you change the channel's membership, you should update the peer switch.\n" +
                    "(Converting all the ISLs simultaneously to channels can cause data loss.  Do this in two stages.)\n" +
                    "Continue?");

            // The channel is already shown by the portChannelIfIndex column, so the separate index
            // column is hidden.
            p1.setIndexVisible(false);
        }

        // -------------------------------------------------------------------
        {
            String[] v2 =
                    {
                            "vsanIfVsan",
                            "ifAlias",
                            "fcIfAdminMode",
                            "fcIfOperMode",
                            "fcIfAdminSpeed",
                            "ifHighSpeed",
                            "ifAdminStatus",
                            "ifOperStatus",

                            "fcIfAdminFECState",
                            "fcIfOperFECState",
                            "fcIfOperStatusCause",
                            "ifLastChange",
                            "ifType",
                    };
            // Before 6.2(9), drop the two FEC state columns
            if (!Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                // Worked numbers: v2 has 13 entries, so temp gets 11. The first copy keeps the 8
                // entries up to ifOperStatus. The second copies the last 3 (fcIfOperStatusCause,
                // ifLastChange, ifType) to temp[8..10]. This only drops the FEC pair while those
                // two entries sit exactly 5th and 4th from the end of v2. Adding or moving a
                // column after ifOperStatus means changing both offsets.
                String temp[] = new String[v2.length - 2];
                System.arraycopy(v2, 0, temp, 0, v2.length - 5);
                System.arraycopy(v2, v2.length - 3, temp, temp.length - 3, 3);
                v2 = temp;
            }

            EditChannelIfTable p2 = new EditChannelIfTable(v2);
            String[] v2Prefix = {"if"};
            ed.setAttr(p2, "FC Interfaces", v2Prefix, "portChannelIf");
            p2.setIndexTitle("Channel");

            renderer = new PortIndexRenderer();
            p2.setIndexRenderer(renderer);

            // Six headers cover columns 3 to 8, from fcIfAdminMode to ifOperStatus. Columns 1 and
            // 2, VSAN and alias, keep their default headers.
            p2.setColHeader(3,
                    new String[]
                            {
                                    "<html>Admin<br>Mode",
                                    "<html>Oper<br>Mode",
                                    "<html>Admin<br>Speed",
                                    "<html>Oper<br>Speed",
                                    "<html>Admin<br>Status",
                                    "<html>Oper<br>Status",
                            });
            // This has to use the same version test as the trimming above. On older systems the
            // FEC columns are removed, so column 9 would be fcIfOperStatusCause and would get the
            // FEC header by mistake.
            if (Discover.isSysVersionGreaterThanEqual("6.2(9)"))
                p2.setColHeader(9, new String[]{"<html>FEC<br>Admin", "<html>FEC<br>Oper",});
            String[] vsanWarn = {"vsanIfVsan"};
            // Asks for confirmation only when the port VSAN of a channel interface changes.
            p2.setCheckForWarning(vsanWarn, "Changing the Port VSAN may affect I/O.\n" +
                    "Continue?");
        }

        // -------------------------------------------------------------------
        {
            // Port Channel Trunk Config
            String[] v9 =
                    {
                            "fcIfAdminTrunkMode",
                            "fcIfOperTrunkMode",
                            "fcIfAllowedVsanList2k",
                            "fcIfActiveVsanUpList2k",
                    };
            // Index 3 must remain the active-VSAN column. On interim version "1.0" it is renamed
            // to fcIfActiveVsanList2k.
            if (Discover.getSysVersionInterim().equals("1.0"))
                v9[3] = "fcIfActiveVsanList2k";

            String[] v9_prefix =
                    {
                            "fcIf",
                    };

            EditIfTrunkConfigTable p9 = new EditIfTrunkConfigTable(v9);
            p9.setIndexTitle("Interface");
            p9.setIndexRenderer(new PortIndexRenderer());
            ed.setAttr(p9, "Trunk Config", v9_prefix);
        }

        // -------------------------------------------------------------------
        {
            String []
                    v1b =
                    {
                            "fcTrunkIfOperStatusCause",
                    };
            EditChannelTrunkTable p1b = new EditChannelTrunkTable(v1b);
            String []
                    v1bPrefix =
                    {
                            "fcTrunkIf",
                    };
            ed.setAttr(p1b, "Tr&unk Failures", v1bPrefix, "fcipTrunkStatus");
            p1b.setIndexTitle("Channel, VSAN Id");
        }

        // Ethernet Channel Interfaces
        if (DmSystem.isFCoE() || DM._SkipStroageVDCCheck)
        {
            String[] v4 =
                    {
                            "ifAlias",
                            "cieIfMtu",
                            "ifPhysAddress",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "ifLastChange",
                            "ifLastChange",
                    };
            EditEthernetChannelTable p4 = new EditEthernetChannelTable(v4);
            // This reuses the PortIndexRenderer created for the FC Interfaces table. That block
            // runs unconditionally before this one, so renderer is always assigned here. Moving or
            // removing that block would leave it unset.
            p4.setIndexRenderer(renderer);
            String[] v4Prefix = {"if"};
            // v4 lists ifLastChange twice. Column 6, the first of the two, is headed "MemberList",
            // and column 7 keeps its default header.
            p4.setColHeader(6, new String[]{"MemberList"});
            p4.setIndexTitle("Interface");
            p4.setFetchSetRows(false);
            p4.setValidateVbl(true);
            ed.setAttr(p4, "Ethernet Interfaces", v4Prefix, "EthPCIf");
        }

        // IPS Port Channel Interfaces
        if (DmSystem.hasIPS())
        {
            String[] v4 =
                    {
                            "ifAlias",
                            "cieIfMtu",
                            "ifPhysAddress",
                            "ifAdminStatus",
                            "ifOperStatus",
                            "ifLastChange",
                            "ciiIPIfAddressPrefixLength",
                            "iscsiGigEIfAuthMethod",
                            "iscsiGigEIfIsnsServerProfileName",
                            "ifType",

                    };

            // From 3.2(2) on, drop the iSNS server profile column
            if (Discover.isSysVersionGreaterThanEqual("3.2(2)")) {
                // Worked numbers: v4 has 10 entries, so temp gets 9. Entries 0 to 7 are copied
                // unchanged, and ifType moves from index 9 to index 8. Only
                // iscsiGigEIfIsnsServerProfileName, at index 8, is dropped, so the literal 8 and 9
                // must follow its position.
                String temp[] = new String[v4.length - 1];
                System.arraycopy(v4, 0, temp, 0, 8);
                System.arraycopy(v4, 9, temp, 8, temp.length - 8);
                v4 = temp;
            }

            EditEChannelTable p4 = new EditEChannelTable(v4);
            // Same shared renderer as the Ethernet table. It relies on the FC Interfaces block
            // having already run.
            p4.setIndexRenderer(renderer);
            String[] v4Prefix = {"if"};
            p4.setIndexTitle("Interface");
            p4.setFetchSetRows(false);
            p4.setValidateVbl(true);
            ed.setAttr(p4, "IPS Interfaces", v4Prefix, "portChannelGigE");
        }

        // -------------------------------------------------------------------
        {
            // Port Channel Auto Create
            String[] v5 =
                    {
                            "portChannelExtAutoCreated",
                            "portChannelExtPersistent",

                    };
            // From 4.1(1) on, portChannelExtAutoCreated is not shown
            if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
                // With two entries this copies only portChannelExtPersistent. The removed column
                // has to stay first in v5 for this to drop the right one.
                String temp[] = new String[v5.length - 1];
                System.arraycopy(v5, 1, temp, 0, temp.length);
                v5 = temp;
            }
            EditChannelAutoCrtTable p5 = new EditChannelAutoCrtTable(v5);
            String[] v5Prefix = {"portChannelExt"};
            ed.setAttr(p5, "Auto Create", v5Prefix);
            p5.setIndexTitle("Channel");
            p5.setIndexRenderer(new IfTypeRenderer(4));
            p5.setColHeaderAttr(6, null, null, (int[][]) null);
        }
        // -------------------------------------------------------------------
        if (!DmId.isN5K(Discover.getSysObjectID()))
        {
            {
                String[] v6 =
                        {
                                "fcIfNxPortAddress",
                                "fcIfNxPortName",
                                "fcIfNxPortNodeName",
                                "fcIfNxFcphVersionAgreed",
                                "fcIfNxRxBbCredit",
                                "fcIfNxTxBbCredit",
                                "fcIfNxCosSuppAgreed",
                                "fcIfNxClass2RxDataFieldSize",
                                "fcIfNxClass2SeqDelivAgreed",
                                "fcIfNxClass3RxDataFieldSize",
                                "fcIfNxClass3SeqDelivAgreed",
                        };
                EditChannelFlogiTable p6 = new EditChannelFlogiTable(v6);
                String[] v6Prefix = {"fcIfNx"};
                // On N5K the Class 2 variables are removed
                if(DmId.isN5K(Discover.getSysObjectID())){
                    p6.setRemoveMibVars(new String[]{"fcIfNxClass2RxDataFieldSize", "fcIfNxClass2SeqDelivAgreed"});
                }
                ed.setAttr(p6, "F&LOGI", v6Prefix, "fcIfNx");
                // Headers begin at column 5, fcIfNxRxBbCredit. The null leaves fcIfNxCosSuppAgreed
                // without a header, so the Class 2 and Class 3 headers stay aligned.
                p6.setColHeader(5,
                        new String[]
                                {
                                        "<html>BBCredit<br>Rx",
                                        "<html>BBCredit<br>Tx",
                                        null,
                                        "<html>Class 2<br>RxDataSize",
                                        "<html>Class 2<br>SeqDeliv",
                                        "<html>Class 3<br>RxDataSize",
                                        "<html>Class 3<br>SeqDeliv",
                                });
                p6.setIndexTitle("Interface, VSAN Id");
            }
        }

        return ed;
    }

    public static DMDialog Channel_SubInterface(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        // -------------------------------------------------------------------
        {
            String[] v1b =
                    {
                            "vmVlanType",
                            "vmVlan",
                            "vmVlans",
                            "vmVlans2k",
                            "vmVlans3k",
                            "vmVlans4k",
                    };
            EditVLANForm p1b = new EditVLANForm(v1b, true, 2, 3);
            p1b.setIndexRenderer(new PortIndexRenderer());
            String[] v1bPrefix = {"vm"};
            ed.setAttr(p1b, null, v1bPrefix);
        }

        return ed;
    }

    /**
     * Builds the FSPF dialog with tables for general settings, interfaces, statistics and
     * link-state database entries, each keyed by VSAN.
     */
    public static DMDialog FSPF(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        DomainIfIndexRenderer renderer;
        FspfLsrIndexRenderer lsrIndexRenderer;

        // -------------------------------------------------------------------
        {
            String[] v1 =
                    {
                            "fspfAdminStatus",
                            "fspfOperStatus",
                            "fspfSetToDefault",
                            "fspfRegionId",
                            "fspfDomainId",
                            "fspfSpfHoldTime",
                            "fspfSpfDelay",
                            "fspfMinLsArrival",
                            "fspfMinLsInterval",
                            "fspfLsRefreshTime",
                            "fspfMaxAge",
                            "fspfCreateTime",
                            "fspfTotalCheckSum",
                    };
            EditFSPFGenTable p1 = new EditFSPFGenTable(v1);
            String[] v1Prefix = {"fspf"};
            ed.setAttr(p1, "General", v1Prefix);
            // Headers start at column 0, the VSAN index. The two nulls hold the places of
            // fspfRegionId and fspfDomainId. fspfCreateTime and fspfTotalCheckSum get no header
            // entries.
            p1.setColHeader(0,
                    new String[]
                            {
                                    "VSAN Id",
                                    "<html>Admin<br>Status",
                                    "<html>Oper<br>Status",
                                    "<html>SetTo<br>Default?",
                                    null,
                                    null,
                                    "<html>SPF<br>HoldTime",
                                    "<html>SPF<br>Delay",
                                    "<html>LSR Min<br>Arrival (ms)",
                                    "<html>LSR Min<br>Interval (ms)",
                                    "<html>LSR Refresh<br>Time (min)",
                                    "<html>LSR Max<br>Age (min)",
                            });
            String[] v1i = {"vsanIndex"};
            // New rows are created keyed by vsanIndex, with 4 (createAndGo) and 6 (destroy) as in
            // the channel table.
            p1.setRowStatus(MibNode.get("fspfRowStatus").getOid(), 4, 6, v1i);
            p1.setInsertFormClass(InsertFSPF.class);
        }

        // -------------------------------------------------------------------
        {
            String[] v5 =
                    {
                            "fspfIfSetToDefault",
                            "fspfIfCost",
                            "fspfIfAdminStatus",
                            "fspfIfHelloInterval",
                            "fspfIfDeadInterval",
                            "fspfIfRetransmitInterval",
                            "fspfIfNbrState",
                            "fspfIfNbrDomainId",
                            "fspfIfNbrPortIndex",
                            "fspfIfCreateTime",
                    };
            EditFSPFInterfaceTable p5 = new EditFSPFInterfaceTable(v5);
            p5.setIndexTitle("VSAN Id, Interface");
            renderer = new DomainIfIndexRenderer();
            p5.setIndexRenderer(renderer);
            String[] v5Prefix = {"fspfIfNbr", "fspfIf"};
            ed.setAttr(p5, "Interfaces", v5Prefix, "fspfIf");
            // The null keeps fspfIfCost at column 2 without a header. The neighbor columns after
            // it still line up with their variables.
            p5.setColHeader(1,
                    new String[]
                            {
                                    "<html>Set To<br>Default?",
                                    null,
                                    "<html>Admin<br>Status",
                                    "<html>Hello<br>Interval (s)",
                                    "<html>Dead<br>Interval (s)",
                                    "<html>Retransmit<br>Interval (s)",
                                    "<html>Neighbor<br>State",
                                    "<html>Neighbor<br>DomainId",
                                    "<html>Neighbor<br>Port",
                            });
            // The two index variables are in the same order as the index title, VSAN Id first and
            // then Interface.
            String[] v5i = {"vsanIndex", "ifIndex"};
            p5.setRowStatus(MibNode.get("fspfIfRowStatus").getOid(), 4, 6, v5i);
            p5.setInsertFormClass(InsertFSPF.class);
        }

        // -------------------------------------------------------------------
        {
            String[] v1a =
                    {
                            "fspfSpfComputations",
                            "fspfErrorRxPkts",
                            "fspfChecksumErrors",
                            "fspfLsuRxPkts",
                            "fspfLsuTxPkts",
                            "fspfRetransmittedLsuTxPkts",
                            "fspfLsaRxPkts",
                            "fspfLsaTxPkts",
                            "fspfHelloRxPkts",
                            "fspfHelloTxPkts",
                            "fspfMaxAgeCount",
                    };
            EditFSPFStateTable p1a = new EditFSPFStateTable(v1a);
            p1a.setIndexTitle("VSAN Id");
            String[] v1aPrefix = {"fspf"};
            ed.setAttr(p1a, "Statistics", v1aPrefix, "fspfStat");
            p1a.showChartButton(true);
            // Ten headers cover columns 1 to 10. fspfMaxAgeCount, column 11, keeps its default
            // header.
            p1a.setColHeader(1,
                    new String[]
                            {
                                    "<html>SPF<br>Computations",
                                    "<html>Error<br>RxPkts",
                                    "<html>Checksum<br>Errors",
                                    "<html>LSU<br>RxPkts",
                                    "<html>LSU<br>TxPkts",
                                    "<html>LSU<br>ReTxPkts",
                                    "<html>LSA<br>RxPkts",
                                    "<html>LSA<br>TxPkts",
                                    "<html>Hello<br>RxPkts",
                                    "<html>Hello<br>TxPkts",
                            });
        }

        // -------------------------------------------------------------------
        {
            String []
                    v6 =
                    {
                            "fspfIfCreateTime",
                            "fspfIfErrorRxPkts",
                            "fspfIfInactivityExpirations",
                            "fspfIfLsuRxPkts",
                            "fspfIfLsuTxPkts",
                            "fspfIfRetransmittedLsuTxPkts",
                            "fspfIfLsaRxPkts",
                            "fspfIfLsaTxPkts",
                            "fspfIfHelloRxPkts",
                            "fspfIfHelloTxPkts",
                    };
            EditTable p6 = new EditTable(v6);
            String []
                    v6Prefix =
                    {
                            "fspfIf",
                    };
            ed.setAttr(p6, "Inter&face Stats", v6Prefix, "fspfIfStat");
            p6.setIndexTitle("VSAN Id, Interface");
            // Reuses the DomainIfIndexRenderer set up for the Interfaces table above. Both tables
            // are indexed by VSAN Id and interface, so that block must stay ahead of this one.
            p6.setIndexRenderer(renderer);
            p6.showChartButton(true);
            // Headers start at column 3, so fspfIfCreateTime and fspfIfErrorRxPkts keep their
            // default headers.
            p6.setColHeader(3,
                    new String[]
                            {
                                    "<html>Inactivity<br>Expirations",
                                    "<html>LSU<br>RxPkts",
                                    "<html>LSU<br>TxPkts",
                                    "<html>LSU<br>ReTxPkts",
                                    "<html>LSA<br>RxPkts",
                                    "<html>LSA<br>TxPkts",
                                    "<html>Hello<br>RxPkts",
                                    "<html>Hello<br>TxPkts",
                            });
        }

        // -------------------------------------------------------------------
        {
            String []
                    v2 =
                    {
                            "fspfLsrAdvDomainId",
                            "fspfLsrAge",
                            "fspfLsrIncarnationNumber",
                            "fspfLsrCheckSum",
                            "fspfLsrLinks",
                            "fspfLsrExternal",
                    };
            EditTable p2 = new EditTable(v2);
            String []
                    v2Prefix =
                    {
                            "fspfLsr",
                    };
            ed.setAttr(p2, "LSDB LSRs", v2Prefix);
            p2.setIndexTitle("VSAN Id, DomainId");
            lsrIndexRenderer = new FspfLsrIndexRenderer();
            p2.setIndexRenderer(lsrIndexRenderer);
        }

        // -------------------------------------------------------------------
        {
            String []
                    v3 =
                    {
                            "fspfLinkNbrDomainId",
                            "fspfLinkPortIndex",
                            "fspfLinkNbrPortIndex",
                            "fspfLinkCost",
                    };
            EditTable p3 = new EditTable(v3);
            String []
                    v3Prefix =
                    {
                            "fspfLink",
                    };
            ed.setAttr(p3, "LSDB Lin&ks", v3Prefix);
            p3.setIndexTitle("VSAN Id, DomainId");
            // Shares the LSR renderer created for LSDB LSRs. This table has the same VSAN Id,
            // DomainId index, and it depends on that block running first.
            p3.setIndexRenderer(lsrIndexRenderer);
        }

        return ed;
    }

    public static DMDialog Multicast(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);

        {
            String []
                    v1 =
                    {
                            "cfmMulticastRootDomainId",
                            "cfmMulticastRootConfigMode",
                            "cfmMulticastRootOperMode",
                    };
            EditTable p1 = new EditTable(v1);
            String []
                    v1Prefix =
                    {
                            "cfmMulticastRoot",
                    };
            ed.setAttr(p1, "Multicast Root", v1Prefix);
            p1.setIndexTitle("VSAN Id");
            String [] v3WarnVars = {"cfmMulticastRootConfigMode"};
            // Asks for confirmation only when cfmMulticastRootConfigMode is edited.
            p1.setCheckForWarning(v3WarnVars, "Changing ConfigMode may interrupt traffic.\nContinue?");
        }

        return ed;
    }

}
