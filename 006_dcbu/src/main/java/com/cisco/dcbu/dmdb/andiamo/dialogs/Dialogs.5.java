package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditVsanListTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipEntityTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelAddTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipTunnelTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.InsertFCIPEntities;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.InsertFCIPTunnel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiNodeTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiPWWNTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetAdvIntfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditIscsiTargetLunMappingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiAdvIntf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiInitPWWN;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiNode;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.InsertIscsiTargetLunMapping;
import com.cisco.dcbu.lib.mds.renderers.FcipEntityIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IscsiNodeRenderer;
import com.cisco.dcbu.lib.mds.renderers.IscsiSessionRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Functions that return the dialog objects for the DevMgr application.
 * 
 */

public class Dialogs {

/*----------------------------------------------------------------------
 **  iSCSI Menu
 */
/**
 * Returns the dialog object for the iSCSI Session Tab in the DevMgr object.
 * The titles for this are "Targets", "Details", "Connections" and "Statistics".
 */
    public static DMDialog
iSCSI_Session_Detail(JFrame fr,SnmpPeer snmpPeer)
{
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols;

    cols = new String[]{ "cIscsiSsnType","cIscsiSsnTargetName",
                        "iscsiSsnVsan",
                        "cIscsiSsnIsid","cIscsiSsnTsih" };
    EditTable iscsiTable = new EditTable(cols);
    // One renderer object serves all four session tabs.
    IscsiSessionRenderer rendr = new IscsiSessionRenderer();
    iscsiTable.setIndexRenderer(rendr);
    String[] pfx = new String[]{"cIscsiSsn"};

    String[] hdrs = new String[]{"ISID","TSIH"};
    // Offset 4 puts "ISID" and "TSIH" on cols[3] and cols[4]. The other columns keep their own
    // headers.
    iscsiTable.setColHeader(4,hdrs);
    dm.setAttr(iscsiTable,"Targets",pfx);

    cols = new String[] { "cIscsiSsnImmediateData",
                          "cIscsiSsnInitialR2T",
                          "cIscsiSsnMaxOutstandingR2T",
                          "cIscsiSsnFirstBurstSize",
                          "cIscsiSsnMaxBurstSize",
                          "cIscsiSsnDataSequenceInOrder",
                          "cIscsiSsnDataPduInOrder"
                        };

    EditTable bundledLoopTable = new EditTable(cols);
    pfx = new String[]{ "cIscsiSsn" };
    bundledLoopTable.setIndexRenderer(rendr);
    // Offset 2 starts at cols[1], cIscsiSsnInitialR2T, so cIscsiSsnImmediateData keeps its own
    // header.
    bundledLoopTable.setColHeader(2, new String[] {
        "<html>R2T<br>Initial",
        "<html>R2T<br>MaxOutstanding",
        "<html>BurstSize<br>First",
        "<html>BurstSize<br>Max",
        "<html>InOrder<br>Seq",
        "<html>InOrder<br>PDU"
        } );

    dm.setAttr(bundledLoopTable,"Details",pfx,"cIscsiSsnAdvanced");

    cols = new String[] {"cIscsiCxnLocalAddr",
                        "cIscsiCxnRemoteAddr",
                        "cIscsiCxnCid","cIscsiCxnState",
                        "cIscsiCxnMaxRecvDataSegLength",
                        "cIscsiCxnSendMarker",
                        "cIscsiCxnHeaderIntegrity",
                        "cIscsiCxnDataIntegrity" };

    EditTable cxnTable = new EditTable(cols);
    pfx = new String[] { "cIscsiCxn"};
    // The null entries hold their places so that "MaxRecvDSLen" and the digest headers stay on
    // their own columns. Removing a null shifts everything after it.
    cxnTable.setColHeader(1, new String[] {
        "<html>Address<br>Local",
        "<html>Address<br>Peer",
        "CID",
        null,
        "MaxRecvDSLen",
        null,
        "<html>Digest<br>Header",
        "<html>Digest<br>Data"
        } );
    cxnTable.setIndexRenderer(rendr);
    dm.setAttr(cxnTable,"Connections",pfx);

    cols = new String[] { "cIscsiSsnCmdPdus",
                          "cIscsiSsnRspPdus",
                          "cIscsiSsnRxDataOctets",
                          "cIscsiSsnTxDataOctets",
                          "cIscsiSsnDigestErrors",
                          "cIscsiSsnCxnTimeoutErrors" };
    GraphBulkNewTable statsTable = new GraphBulkNewTable(cols);
    pfx = new String[]{"cIscsiSsn"};
    statsTable.setIndexTitle("Id");
    statsTable.setColHeader(1,new String[]{"Command",
                                    "Response",
                                    "Rx Bytes",
                                    "Tx Bytes",
                                    "Digest",
                                    "CxnTimeout"});

    dm.setAttr(statsTable,"Statistics",pfx,"cIscsiSsnStats");
    statsTable.setIndexRenderer(rendr);
    return dm;
}
/*----------------------------------------------------------------------
 **  iSCSI target advertised interfaces
 */
public static DMDialog
iSCSITargetAdvIntf(JFrame fr,SnmpPeer snmpPeer)
{
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols, form;
    cols = new String[] {"nodeAdvIntfIfIndex"};
    form = null;
    EditIscsiTargetAdvIntfTable advIntfTable =
        new EditIscsiTargetAdvIntfTable(cols,form);
    String[] pfx = new String[] {"nodeAdvIntf"};
    advIntfTable.setIndexRenderer(new IscsiNodeRenderer());
    advIntfTable.setIndexTitle("Num");
    String[] ivars = new String[] {
        "nodeAdvIntfListIndex", "nodeAdvIntfIndex" };
    advIntfTable.setRowStatus(
        MibNode.get("nodeAdvIntfIfRowStatus").getOid(),
        4,
        6,
        ivars);
    advIntfTable.setInsertFormClass(InsertIscsiAdvIntf.class);
    dm.setAttr(advIntfTable,null,pfx,"iscsiAdvInterfaces");
    return dm;
}

/*----------------------------------------------------------------------
 **  iSCSI Initiator Access
 */
public static DMDialog
iSCSIInitiatorAccess(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);

    String[] cols = new String[] {"iscsiNodeName"};
    String[] form = new String[] {"fc2IscsiNodeAllIntrAccessAllowed"};

    EditIscsiNodeTable tbl = new EditIscsiNodeTable(cols,form);
    String[] pfx = new String[] {"iscsi"};
    tbl.setIndexRenderer(new IscsiNodeRenderer());
    tbl.setIndexTitle("Num");
    String[] ivars = new String[] {
        "iscsiNodeNameListIndex", "iscsiNodeNameIndex" };
    tbl.setRowStatus(
        MibNode.get("iscsiNodeNameRowStatus").getOid(),
        4,
        6,
        ivars);

    tbl.setInsertFormClass(InsertIscsiNode.class);
    dm.setAttr(tbl,null,pfx,"iscsiInitiatorAccess");
    return dm;
}
/*----------------------------------------------------------------------
 **  iSCSI Initiator PWWN
 */
public static DMDialog
iSCSIInitiatorPWWN(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);

    String[] cols = new String[] {"fcAddress"};
    String[] form = new String[] {"iscsi2FcPortNumFCAddr"};

    EditIscsiPWWNTable tbl = new EditIscsiPWWNTable(cols,form);
    String[] pfx = new String[] {"fc"};
    tbl.setIndexRenderer(new IscsiNodeRenderer());
    tbl.setIndexTitle("Num");
    String[] ivars = new String[] {
        "fcAddressListIndex", "fcAddressIndex" };
    tbl.setRowStatus(
        MibNode.get("fcAddressRowStatus").getOid(),
        4,
        6,
        ivars);

    tbl.setInsertFormClass(InsertIscsiInitPWWN.class);
    dm.setAttr(tbl,null,pfx,"iscsiInitiatorPWWN");
    return dm;
}
/*----------------------------------------------------------------------
 **  iSCSI Target LUN Mapping
 */
public static DMDialog
iSCSITargetLunMapping(JFrame fr,SnmpPeer peer)
{
    DMDialog dm = new DMDialog(fr,peer);
    String[] insVars;
    String[] cols =  new String[] {"scsiLuExtLocalLun",
        "scsiLuExtRemoteLun"};

    insVars = new String[] {
        "ciscoScsiInstIndex",
        "ciscoScsiDeviceIndex",
        "ciscoScsiLuIndex",
        "scsiLuExtRemotePortFcAddress",
        "scsiLuExtLocalTargetAddress",
        "scsiLuExtLocalLun",
        "scsiLuExtRemoteLun"
    };

    EditIscsiTargetLunMappingTable tbl =
        new EditIscsiTargetLunMappingTable(cols);
    String[] pfx = new String[] {"fc","scsiLuExt"};
    // The insert list includes the index objects ciscoScsiInstIndex, ciscoScsiDeviceIndex and
    // ciscoScsiLuIndex ahead of the two LUN columns shown in the table.
    tbl._insertVars = insVars;
    tbl.setRowStatus(
        MibNode.get("scsiLuExtRowStatus").getOid(),
        4,
        6);

    tbl.setIndexTitle("Num");
    tbl.setInsertFormClass(InsertIscsiTargetLunMapping.class);
    dm.setAttr(tbl,null,pfx);
    return dm;
}

/*----------------------------------------------------------------------
 **  Returns the table-table for FCIP
 */
public static DMDialog
FCIP_4Tunnel(JFrame fr,SnmpPeer snmpPeer)
{

    // FCIP_4Tunnel and FCIP build the same dialog. They differ only in the flag passed to the
    // tunnel and entity table constructors.
    return(FCIP_Base(fr,snmpPeer,true));
}

public static DMDialog
FCIP(JFrame fr,SnmpPeer snmpPeer)
{
    return(FCIP_Base(fr,snmpPeer,false));
}

public static DMDialog
FCIP_Base(JFrame fr,SnmpPeer snmpPeer, boolean is4x)
{
    // The tabs present and their columns depend on the switch version reported by Discover. Each
    // version test below must match the matching trim of cols, headers and insert variables.
    DMDialog dm = new DMDialog(fr,snmpPeer);
    String[] cols;
    String[] pfx;

    /*==================================================
     *  Profiles table
     ***************************************************/

    cols = new String[] {
        "cfmFcipEntityAddress",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize"
    };

        String[] headers = new String[] {
            "Port",                      //cfmFcipEntityTcpConnPort
            null,                        //cfmFcipEntitySACKOption
            "<html>Keep<br>Alives (s)", //cfmFcipEntityExtTcpKeepAliveTO
            "<html>ReTrans<br>MinTimeout (ms)",
                                         //cfmFcipEntityExtTcpMinRTO
            "<html>ReTrans<br>Max",      //cfmFcipEntityExtTcpMaxReTx
            "<html>Send<br>BufSize (KB)",//cfmFcipEntityExtTcpSendBufSize
            "<html>Bandwidth<br>Max (Kb)",
                                         //cfmFcipEntityExtTcpMaxBW
            "<html>Bandwidth<br>Min (Kb)",
                                         //cfmFcipEntityExtTcpMinAvailBW
            "<html>Est Round<br>Trip Time (us)",
                                         //cfmFcipEntityExtTcpRndTrpTimeEst
            "<html>PMTU<br>Enable",      //cfmFcipEntityExtPMTUEnable
            "<html>PMTU<br>ResetTimeout (sec)",
                                         //cfmFcipEntityExtPMTUResetTO
            "<html>CWM<br>Enable",       //cfmFcipEntityExtCWMEnable
            "<html>CWM<br>BurstSize (KB)"//cfmFcipEntityExtCWMBurstSize
        };

        // before 2.1(0) the last column is dropped
        if(Discover.isSysVersionlessThan("2.1(0)")){
            // Only the last entry is cut, so cfmFcipEntityExtCWMBurstSize must stay last in cols,
            // headers and the insert list below. Moving it would make older switches lose a
            // different field. The cols array has 14 entries and headers has 13, so the copies
            // keep 13 and 12.
            String[] arr =
                new String[cols.length - 1];
            System.arraycopy(cols, 0, arr, 0, arr.length);
            cols = arr;
            arr = new String[headers.length - 1];
            System.arraycopy(headers, 0, arr, 0, arr.length);
            headers = arr;
        }
        else if (Discover.isSysVersionlessThan("6.2(5)")){
            /* Before 6.2(5) this uses
             * ext* instead of ext2*
             */
            for (int i = 0; i < cols.length; i++){
                // This renaming runs only from 2.1(0) up to but not including 6.2(5). It swaps the
                // two Ext2 bandwidth names for their Ext names and keeps their positions, so the
                // headers still line up.
                if (cols[i].equals("cfmFcipEntityExt2TcpMaxBW")){
                    cols[i] = "cfmFcipEntityExtTcpMaxBW";
                } else if(cols[i].equals("cfmFcipEntityExt2TcpMinAvailBW")){
                    cols[i] = "cfmFcipEntityExtTcpMinAvailBW";
                }
            }
        }
        EditFcipEntityTable tbl = null;
        tbl = new EditFcipEntityTable(cols,is4x);

        // The bare "cfmFcipEntity" is also the start of the two longer prefixes. Keep the longer
        // ones ahead of it.
        pfx = new String[] {"cfmFcipEntityExt2","cfmFcipEntityExt","cfmFcipEntity"};
        dm.setAttr(tbl,"Profiles",pfx,"cfmFcipEntityExt");
        String[] ivars = new String[] {
        "cfmFcipEntityId",
        "cfmFcipEntityAddress",
        "-Optional TCP Parameters",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize"
        };

        // This uses the same version split as cols, so the insert list and the table columns name
        // the same objects. Dropping the last entry removes cfmFcipEntityExtCWMBurstSize here as
        // well.
        if(Discover.isSysVersionlessThan("2.1(0)")){
            String[] arr =
                new String[ivars.length - 1];
            System.arraycopy(ivars, 0, arr, 0, arr.length);
            ivars = arr;
        }
        else if (Discover.isSysVersionlessThan("6.2(5)")){
            /* Before 6.2(5) this uses
             * ext* instead of ext2*
             */
            for (int i = 0; i < ivars.length; i++){
                if (ivars[i].equals("cfmFcipEntityExt2TcpMaxBW")){
                    ivars[i] = "cfmFcipEntityExtTcpMaxBW";
                } else if(ivars[i].equals("cfmFcipEntityExt2TcpMinAvailBW")){
                    ivars[i] = "cfmFcipEntityExtTcpMinAvailBW";
                }
            }
        }

        tbl._insertVars = ivars;
        tbl.setRowStatus(
            MibNode.get("cfmFcipEntityStatus").getOid(),
            4,
            6);
        tbl.setInsertFormClass(InsertFCIPEntities.class);
        // With offset 2, "Port" lands on cols[1] (cfmFcipEntityTcpConnPort) and cols[0] keeps its
        // own header. This follows the pattern used elsewhere, where header slot i+1 belongs to
        // cols[i].
        tbl.setColHeader(2,headers);

        // Assigning a new array to ivars leaves the array already given to _insertVars unchanged.
        // The same applies to the later reuses of ivars for warning lists.
        ivars = new String[] {
            "cfmFcipEntitySACKOption"
        };
        tbl.setCheckForWarning(ivars,
            "Changing Selective Acknowledgement can cause I/O loss on "+
                "working ISLs.\n" +
                "Continue?");

    /*==================================================
     *  Tunnels table
     ***************************************************/
    cols = new String[] {
        "cfmFcipLinkIfIndex",
		"cfmFcipLinkExtEthIfIndex",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort"
    };

    // In the tunnels table, five headers cover four columns because setColHeader starts at column
    // 0.
    EditFcipTunnelTable ctbl = new EditFcipTunnelTable(cols,is4x);
    pfx = new String[] {"cfmFcipLinkExt","cfmFcipLink","cfmFcip"};
    dm.setAttr(ctbl,"Tunnels",pfx,"cfmFcipLinkExt");

    ivars = new String[] {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex",
        "-Peer Information",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
        "cfmFcipLinkExtPassiveMode",
        "-Quality Of Service",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "-Other",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cficonPortIfIndex",
        "cfmFcipLinkExtFiconXRCEmulator",
    };
    // Before 4.2(0) the final entry, cfmFcipLinkExtFiconXRCEmulator, is dropped. The trailing
    // comma in the initializer adds no entry, so the list still ends with that name.
    if(Discover.isSysVersionlessThan("4.2(0)")){
        String[] arr = new String[ivars.length - 1];
        System.arraycopy(ivars, 0, arr, 0, arr.length);
        ivars = arr;
    } else if(Discover.isSysVersionGreaterThanEqual("6.2(5)")){
        // From 6.2(5) on, cfmFcipLinkExtNumTcpConn goes in at position 6, right after
        // cfmFcipLinkExtPassiveMode and ahead of the "-Quality Of Service" group. The list grows
        // from 16 to 17 entries, and the second copy moves the remaining 10. The group labels
        // starting with '-' count toward that position.
        String[] arr = new String[ivars.length + 1];
        System.arraycopy(ivars, 0, arr, 0, 6);
        arr[6] = "cfmFcipLinkExtNumTcpConn";
        System.arraycopy(ivars, 6, arr, 7, arr.length - 7);
        ivars = arr;
    }

    ctbl._insertVars = ivars;
    ctbl.setInsertFormClass(InsertFCIPTunnel.class);
    ctbl.setRowStatus(
        MibNode.get("cfmFcipLinkStatus").getOid(),
        4,
        6);
    ctbl.setIndexRenderer(new FcipEntityIndexRenderer());
    headers = new String[] {
        "ProfileId", // cfmFcipLinkIfIndex
	    "Interface", // cfmFcipLinkExtEthIfIndex
        "Attached",
        "<html>Remote<br>IP Address",
        "<html>Remote<br>TCP Port"
        };

    ctbl.setColHeader(0,headers);

    ivars = new String[] {
        "cfmFcipLinkExtBPortKAEnable",
    };
    ctbl.setCheckForWarning(ivars,"Changing B-Port KeepAlives "+
                                 "can cause I/O loss on active ISLs.\n" +
                                 "Continue?");

    //---------------------------------------------------
    //  Advanced Tunnels Table
    //---------------------------------------------------
    cols = new String[] {
        "cfmFcipLinkIfIndex",
        "cfmFcipLinkExtPassiveMode",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cfmFcipLinkExtIPSec",
        "cfmFcipLinkExtFiconXRCEmulator",
        "cfmFcipLinkExtFiconXRCEmulatorOper"
    };

    headers = new String[] {
        "ProfileId",
        "Interface",
        "Passive",
        "<html>QoS<br>Control",     //cfmFcipLinkExtCntrlQOSField
        "<html>QoS<br>Data",        //cfmFcipLinkExtDataQOSField
        "<html>IP<br>Compression",//cfmFcipLinkExtIPComp
        "<html>Write<br>Accelerator",//cfmFcipLinkExtWriteAccelerator
        "<html>Tape<br>Accelerator", //cfmFcipLinkExtTapeAccelerator
        "<html>FlowCtrlBufSize<br>Tape (KB)",
                                     //cfmFcipLinkExtFlowCtrlBufSize
        "IPSec",                  // cfmFcipLinkExtIPSec
        "<html>XRC<br>Emulator",   // cfmFcipLinkExtFiconXRCEmulator
        "<html>XRC<br>Emulator Oper"
    };

    // before 2.1(0) drop IPSec and the XRC columns, before 4.2(0)
    // only the XRC columns
    if(Discover.isSysVersionlessThan("2.1(0)")){
        // Before 2.1(0), cfmFcipLinkExtIPSec and both XRC emulator columns go, so 11 cols become 8
        // and 12 headers become 9. Cols and headers must always lose the same count to stay
        // aligned.
        String[] arr = new String[cols.length - 3];
        System.arraycopy(cols, 0, arr, 0, arr.length);
        cols = arr;
        arr = new String[headers.length - 3];
        System.arraycopy(headers, 0, arr, 0, arr.length);
        headers = arr;
    } else if(Discover.isSysVersionlessThan("4.2(0)")){
        // From 2.1(0) up to but not including 4.2(0), only the two XRC emulator columns go,
        // leaving IPSec as the last column.
        String[] arr = new String[cols.length - 2];
        System.arraycopy(cols, 0, arr, 0, arr.length);
        cols = arr;
        arr = new String[headers.length - 2];
        System.arraycopy(headers, 0, arr, 0, arr.length);
        headers = arr;
    } else if(Discover.isSysVersionGreaterThanEqual("6.2(5)")){
        // From 6.2(5) on, the new column goes in at cols[1] but its header goes in at headers[2].
        // Headers run one position ahead of cols here because they start at column 0. Keep the two
        // offsets one apart, or every later header shifts onto the wrong column.
        String[] arr = new String[cols.length + 1];
        System.arraycopy(cols, 0, arr, 0, 1);
        arr[1] = "cfmFcipLinkExtNumTcpConn";
        System.arraycopy(cols, 1, arr, 2, arr.length - 2);
        cols = arr;
        arr = new String[headers.length + 1];
        System.arraycopy(headers, 0, arr, 0, 2);
        arr[2] = "<html>Number<br>Connections";
        System.arraycopy(headers, 2, arr, 3, arr.length - 3);
        headers = arr;
    }

    EditFcipTunnelAddTable addTbl =
        new EditFcipTunnelAddTable(cols,is4x);
    addTbl.setIndexRenderer(new FcipEntityIndexRenderer());

    ivars = new String[] {
        "cfmFcipLinkExtPassiveMode",
    };
    addTbl.setCheckForWarning(ivars,
        "Passive changes can cause I/O loss on active ISLs.\n" +
        "Continue?");

    addTbl.setColHeader(0,headers);
    // This tab reuses the Tunnels prefixes. pfx has not been reassigned since the Tunnels table,
    // so assigning pfx again before this line would change how this tab is set up.
    dm.setAttr(addTbl,"Tunnels (&Advanced)",pfx,"Timestamp");

     // new fcip-ficon-ta-lists table
     if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
         // The FICON TA tab and the statistics tab appear only from 3.0(0) on. On older switches
         // the dialog has no such tabs.
         cols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipLinkExtFiconTAVsanL2k",
             "cfmFcipLinkExtFiconTAVsanLOper2k"
         };
         String[] pfxvsan;
         pfxvsan = new String[] {"fcIf"};
         EditVsanListTable vtbl =
             new EditVsanListTable(cols,
             11,
              "cfmFcipLinkExtFiconTAVsanL2k",
              "cfmFcipLinkExtFiconTAVsanLOper2k",
              "cfmFcipLinkExtFiconTAVsanL4k",
              "cfmFcipLinkExtFiconTAVsanLOper4k");
         vtbl.setIndexTitle("ProfileId");
         ivars = new String[] {
             "cfmFcipLinkExtFiconTAVsanL2k",
         };
         vtbl.setCheckForWarning(ivars,
          "This configuration change could disrupt all traffic "+
          "on the FCIP interface in all VSANs if this is the "+
          "first VSAN to enable FTA or last VSAN to disable FTA.\n" +
          "Continue?");
         dm.setAttr(vtbl,"Tunnels (&FICON TA)",pfxvsan,"fcipficon");
         vtbl.setFetchSetRows(false);
     } // 3.0

     // new fcip-stats table
     if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
         String[] statscols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipLinkStatsRxIPCompRatio",
             "cfmFcipLinkStatsTxIPCompRatio"
             };
         String[] statspfx = new String[] {"cfmFcipLink"};

         EditFcipTunnelMultiTable statstbl =
             new EditFcipTunnelMultiTable(statscols,is4x);
         statstbl.setIndexRenderer(new FcipEntityIndexRenderer());
         statstbl.setIndexTitle("ProfileId");
         dm.setAttr(statstbl,"Tunnels Statistics",statspfx,"cfmfciplinkstats");
     }

     // new XRC stats
     if(Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
         // The XRC statistics tab appears only from 4.2(0) on, the same version at which the XRC
         // columns above appear.
         String[] xrccols = new String[] {
             "cfmFcipLinkIfIndex",
             "cfmFcipMgmtExtXRCEStatsRRSAccelerated",
             "cfmFcipMgmtExtXRCEStatsRRSForwarded",
             "cfmFcipMgmtExtXRCEStatsBusyStatus",
             "cfmFcipMgmtExtXRCEStatsUnitCheckStatus",
             "cfmFcipLinkExtXRCEStatsSelResets",
             "cfmFcipMgmtExtXRCEStatsBufferAllocErrors"
             };
         String[] xrcpfx =
             new String[] {"cfmFcipMgmtExtXRCEStats","cfmFcipLinkExtXRCEStats"};
         EditFcipTunnelMultiTable xrctbl =
             new EditFcipTunnelMultiTable(xrccols,is4x);
         xrctbl.setIndexRenderer(new FcipEntityIndexRenderer());
         xrctbl.setIndexTitle("ProfileId");
         dm.setAttr(xrctbl,"XRC Statistics",xrcpfx,"xrcStats");
    }
    
    // The title depends on the device name reported by Discover, followed by " - FCIP".
    StringBuffer sb = new StringBuffer(Discover.getDeviceName());
    sb.append(" - FCIP");
    dm.setTitle(sb.toString());

    return dm;
}

}
