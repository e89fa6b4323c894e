/*
 * Builds the configuration and monitoring dialogs for one kind of switch, with one static factory
 * per dialog. Each factory creates a DMDialog for a frame and an SnmpPeer. It then fills the
 * dialog with one or more editors: forms, tables or graph tables, each built from a list of MIB
 * variable names. Each editor is set up with index titles, index renderers, column headers or
 * row-status settings and passed to setAttr with an optional tab title, a list of name prefixes
 * and sometimes a further name. The three interface dialogs share doPort. Nothing is cached, so
 * each call returns a new dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.admin.EditConfigForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.event.EditEventDestTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.event.InsertEventDest;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc.EditIfPortForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc.EditTimerForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.physical.EditChassisForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.security.EditRadiusTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.security.InsertRadiusServer;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.syslog.SyslogForm;
import com.cisco.dcbu.lib.mds.renderers.EventDestIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.QuailPortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TcpConnIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UdpLocalIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.WWNFcidIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

public class Dialogs {

    /**
     * The private constructor keeps callers on the static factories; no instance is ever needed.
     */
    private Dialogs() {
    }

    /**
     * One chassis form covers system, module and connectivity-unit variables, with no tab title
     * and the extra name "sys9020".
     */
    public static DMDialog System(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        // Chassis
        String[] sysVars = new String[] { "sysDescr", "sysUpTime", "sysName",
                "sysLocation", "sysContact", "fcFeModuleName",
                "connUnitRevsRevId", "connUnitSn", "connUnitDomainId",
                "connUnitPrincipal" };
        EditForm f = new EditChassisForm(sysVars);
        String[] regexp = new String[] { "sys", "fcFxPortPhys", "connUnit" };
        ed.setAttr(f, null, regexp, "sys9020");
        return ed;
    }

    /**
     * Plain form over module variables. The longer prefix "fcFeModuleFx" comes before
     * "fcFeModule", which it extends. The same longer-first order appears in doPort,
     * FC_Interface_Monitor and IP_Statistics.
     */
    public static DMDialog Module(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "fcFeModuleDescr",
                "fcFeModuleOperStatus", "fcFeModuleFxPortCapacity" };
        EditForm f = new EditForm(vars);
        String[] regexp = new String[] { "fcFeModuleFx", "fcFeModule" };
        ed.setAttr(f, null, regexp);
        return ed;
    }

    /**
     * Sensor rows come from an EditUnitIdTable, whose walk is bounded by the unit id, so only this
     * unit's sensors are listed.
     */
    public static DMDialog Sensors(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] conUnitSensorVars = new String[] {
                "connUnitSensorName",
                "connUnitSensorType",
                "connUnitSensorMessage",
                "connUnitSensorStatus"
        };
        EditTable t = new EditUnitIdTable(conUnitSensorVars);
        String[] regexp = new String[] { "connUnitSensor" };
        ed.setAttr(t, null, regexp);
        // The index column is hidden after setAttr, since each row is already named by
        // connUnitSensorName.
        t.setIndexVisible(false);
        return ed;
    }

    /**
     * One EditConfigForm over the copy variables, with both the "ccCopy" and "cseSys" prefixes.
     */
    public static DMDialog Copy_Configuration(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "ccCopySourceFileType",
                "ccCopyDestFileType", "ccCopyServerAddress", "ccCopyFileName" };
        EditForm f = new EditConfigForm(vars);
        String[] regexp = new String[] { "ccCopy", "cseSys" };
        ed.setAttr(f, null, regexp, "cocon");
        return ed;
    }

    public static DMDialog Name_Server(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        // The renderer shows each row index as a port name plus FCID, matching the index title set
        // below.
        WWNFcidIndexRenderer unitIndexRenderer = new WWNFcidIndexRenderer();
        String[] vars = new String[] { "connUnitSnsNodeName",
                "connUnitSnsSymbolicPortName", "connUnitSnsSymbolicNodeName",
                "connUnitSnsFabricPortName", "connUnitSnsFC4Type" };
        EditTable t = new EditTable(vars);
        { // TableAttr
            String[] regexp = new String[] { "connUnitSns" };
            ed.setAttr(t, "General", regexp);
            t.setIndexTitle("PortName, Fcid");
            t.setIndexRenderer(unitIndexRenderer);
        }
        return ed;
    }

    /**
     * Timer form over the three fcFxPort timeout variables, with no tab title.
     */
    public static DMDialog FC_Timers(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "fcFxPortPhysRttov", "fcFxPortRatov",
                "fcFxPortEdtov" };
        EditForm f = new EditTimerForm(vars);
        String[] regexp = new String[] { "fcFxPort" };
        ed.setAttr(f, null, regexp);
        return ed;
    }

    /**
     * The table shows only trapRegFilter as a column. The address and port reach the user through
     * the index, via the "Address/Port" title and EventDestIndexRenderer. They are supplied on
     * insert through _insertVars and the InsertEventDest form.
     */
    public static DMDialog Event_Destinations(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "trapRegFilter" };
        EditEventDestTable t = new EditEventDestTable(vars);
        t.setIndexTitle("Address/Port");
        t.setInsertFormClass(InsertEventDest.class);
        String[] _insertVars = new String[] { "trapRegIpAddress",
                "trapRegPort" };
        // The row-state column is found by name through MibNode and passed as an OID. The numbers
        // 3 and 1 and the insert variables go with it.
        t.setRowStatus(MibNode.get("trapRegRowState").getOid(), 3, 1,
                _insertVars);
        {
            String[] regexp = new String[] { "trapReg" };
            ed.setAttr(t, "Addresses", regexp);
            t.setIndexRenderer(new EventDestIndexRenderer());
        }
        return ed;
    }

    /**
     * Two forms on the same "if" prefix: a General tab with interface settings and a Statistics
     * tab with counters. The vars and f locals are reused for the second form.
     */
    public static DMDialog Mgmt_Port(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "ifDescr", "ifMtu", "ifSpeed",
                "ifPhysAddress", "ifAdminStatus", "ifOperStatus" };
        EditForm f = new EditForm(vars);
        { // Attr
            String[] regexp = new String[] { "if" };
            ed.setAttr(f, "General", regexp, "mgmt0");
        }
        // The entries starting with a hyphen, "-Errors" and "-Traffic", sit between counter names.
        // The counters are split into an errors group and a traffic group.
        vars = new String[] { "-Errors", "ifInErrors", "ifOutErrors",
                "-Traffic", "ifInOctets", "ifOutOctets", "ifInUcastPkts",
                "ifOutUcastPkts" };
        f = new EditForm(vars);
        { // Attr
            String[] regexp = new String[] { "if" };
            ed.setAttr(f, "Statistics", regexp, "ifMgmtStatistics");
        }
        return ed;
    }

    /**
     * FC_Interfaces, xE_Interfaces and Fx_Interfaces differ only in the type code they pass to
     * doPort (3, 1 and 2).
     */
    public static DMDialog FC_Interfaces(JFrame frame, SnmpPeer peer) {
        return doPort(frame, peer, 3);
    }

    public static DMDialog xE_Interfaces(JFrame frame, SnmpPeer peer) {
        return doPort(frame, peer, 1);
    }

    public static DMDialog Fx_Interfaces(JFrame frame, SnmpPeer peer) {
        return doPort(frame, peer, 2);
    }

    /**
     * Builds five tabs: General, Rx BB Credit, Other, Physical and Capability. All five use one
     * QuailPortIndexRenderer and, except Capability, the index title "Interface". The locals f,
     * vars, obIndex and colIndex are reassigned for each tab, so each tab takes the values set
     * just before its own setAttr call.
     */
    static DMDialog doPort(JFrame frame, SnmpPeer peer, int type) {
        DMDialog ed = new DMDialog(frame, peer);
        QuailPortIndexRenderer unitIndexRenderer = new QuailPortIndexRenderer();
        EditForm f;
        String[] vars = new String[] { "connUnitPortName", "fcFxPortID",
                "-Mode", "fcQxQuailPortAdminMode", "fcQxQuailPortOperMode",
                "-Speed", "connUnitPortSpeed", "-Status",
                "fcQxQuailPortPhysAdminStatus", "fcQxQuailPortPhysOperStatus",
                "fcQxQuailPortPhysReasonCode", "connUnitPortHWState",
                "fcFxPortPhysLastChange" };
        // obIndex holds positions in vars and colIndex the matching column numbers, counting only
        // entries without a leading hyphen. For example, connUnitPortSpeed is at position 6 and is
        // the fifth non-hyphen entry, so it maps to column 5. Position 11, connUnitPortHWState, is
        // the ninth, so it maps to column 9. All three picked entries are connUnitPort variables.
        int[] obIndex = new int[] { 0, 6, 11 };
        int[] colIndex = new int[] { 1, 5, 9 };
        f = new EditIfPortForm(vars, obIndex, colIndex);
        { // Attr
            f.setIndexTitle("Interface");
            String[] regexp = new String[] { "fcFxPortPhys", "fcFxPort",
                    "connUnitPort" };
            String[] newColHeaders = new String[] { "<html>Mode<br>Admin",
                    "<html>Mode<br>Oper", "Speed", "<html>Status<br>Admin",
                    "<html>Status<br>Oper", "<html>Status<br>FailureCause",
                    "<html>Status<br>Hardware", "<html>Status<br>LastChange" };
            // The eight headers start at column 3. They cover columns 3 to 10: admin mode through
            // fcFxPortPhysLastChange. Columns 1 and 2, the port name and fcFxPortID, keep their
            // default headers.
            f.setColHeaderAttr(3, newColHeaders, null, (int[][]) null);
            f.setIndexRenderer(unitIndexRenderer);
            ed.setAttr(f, "General", regexp);
        }
        // A one-column form for the receive buffer-to-buffer credit, with extra name "fcbbCredit".
        vars = new String[] { "fcFxPortBbCredit" };
        f = new EditForm(vars);
        { // Attr
            f.setIndexTitle("Interface");
            String[] regexp = new String[] { "fcFxPort" };
            f.setIndexRenderer(unitIndexRenderer);
            ed.setAttr(f, "Rx BB Credit", regexp, "fcbbCredit");
        }
        vars = new String[] { "fcFxPortName", "fcFxPortRxBufSize",
                "fcFxPortHoldTime" };
        f = new EditForm(vars);
        { // Attr
            f.setIndexTitle("Interface");
            String[] regexp = new String[] { "fcFxPort", "connUnit" };
            f.setIndexRenderer(unitIndexRenderer);
            String[] newColHeaders = new String[] { "HoldTime (us)" };
            // fcFxPortHoldTime is the third variable, so the single header starting at column 3
            // renames only that column.
            f.setColHeaderAttr(3, newColHeaders, null, (int[][]) null);

            ed.setAttr(f, "Other", regexp, "fcOther");
        }
        {
            vars = new String[] { "connUnitPortModuleType",
                    "connUnitPortTransmitterType", "connUnitPortVendor",
                    "connUnitPortRevision", "connUnitPortSn" };
            // There are no hyphen entries here, so each position i maps straight to column i + 1.
            // For example, connUnitPortSn at position 4 maps to column 5.
            obIndex = new int[] { 0, 1, 2, 3, 4 };
            colIndex = new int[] { 1, 2, 3, 4, 5 };
            f = new EditIfPortForm(vars, obIndex, colIndex);
            f.setIndexTitle("Interface");
            String[] regexp = new String[] { "connUnitPort", "fcFxPortPhys" };
            f.setIndexRenderer(unitIndexRenderer);
            ed.setAttr(f, "Physical", regexp, "fcPhys");
        }
        // The trailing comma after the last element is legal in a Java array initializer and adds
        // no element.
        vars = new String[] { "-FC-PH Version", "fcFxPortCapFcphVersionLow",
                "fcFxPortCapFcphVersionHigh", "-RxDataFieldSize",
                "fcFxPortCapRxDataFieldSizeMin",
                "fcFxPortCapRxDataFieldSizeMax", "-HoldTime",
                "fcFxPortCapHoldTimeMin", "fcFxPortCapHoldTimeMax", "-other",
                "fcFxPortCosSupported", "-SeqDeliv",
                "fcFxPortClass2SeqDeliv", "fcFxPortClass3SeqDeliv",
                "-Rx BB Credit", "fcFxPortCapBbCreditMin",
                "fcFxPortCapBbCreditMax", };
        f = new EditForm(vars);
        { // TableAttr
            String[] regexp = new String[] { "fcFxPort", "connUnitPort" };
            f.setIndexRenderer(unitIndexRenderer);
            // Counting only non-hyphen vars, there are eleven columns, and the eleven headers line
            // up with them one to one. The null in the seventh slot falls on fcFxPortCosSupported,
            // the one column given no new header here.
            String[] newColHeaders = new String[] { "<html>FC-PH Version<br>Low",
                    "<html>FC-PH Version<br>High", "<html>RxDataSize (b)<br>Min",
                    "<html>RxDataSize (b)<br>Max", "<html>HoldTime (ms)<br>Min",
                    "<html>HoldTime (ms)<br>Max", null,
                    "<html>SeqDeliv<br>Class 2",
                    "<html>SeqDeliv<br>Class 3",
                    "<html>Rx BB Credit<br>Min", "<html>Rx BB Credit<br>Max" };
            // Headers start at column 1 because every column in this tab is renamed, apart from
            // the null slot.
            f.setColHeaderAttr(1, newColHeaders, null, (int[][]) null);
            ed.setAttr(f, "Capability", regexp, "fcCapability");
        }
        return ed;
    }

    /**
     * Four graph tabs over connUnitPortStatCount counters. Traffic uses a GraphQuailTable.
     * Protocol, Frame Errors and Link Errors use GraphErrorTable, which presets _showValue and the
     * poll interval.
     */
    public static DMDialog FC_Interface_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "connUnitPortStatCountRxElements",
                "connUnitPortStatCountTxElements",
                "connUnitPortStatCountRxObjects",
                "connUnitPortStatCountTxObjects",
                "connUnitPortStatCountClass2RxFrames",
                "connUnitPortStatCountClass2TxFrames",
                "connUnitPortStatCountClass3RxFrames",
                "connUnitPortStatCountClass3TxFrames" };
        GraphQuailTable t = new GraphQuailTable(vars);
        // regexp1 is shared by Traffic, Protocol and Link Errors. Frame Errors gets its own list,
        // which puts "connUnitPortStatCountFrames" ahead of the shorter prefix.
        String[] regexp1 = new String[] { "connUnitPortStatCount" };
        String[] newColHeaders = new String[] { "<html>Bytes<br>Rx",
                "<html>Bytes<br>Tx", "<html>Frames<br>Rx",
                "<html>Frames<br>Tx", "<html>Frames<br>C2 Rx",
                "<html>Frames<br>C2 Tx", "<html>Frames<br>C3 Rx",
                "<html>Frames<br>C3 Tx" };
        // Eight headers from column 1 rename all eight traffic columns in order: bytes, then
        // frames, then class 2 and class 3 frames.
        t.setColHeaderAttr(1, newColHeaders, null, (int[][]) null);
        ed.setAttr(t, "Traffic", regexp1, "traffic");

        vars = new String[] { "connUnitPortStatCountRxOfflineSequences",
                "connUnitPortStatCountTxOfflineSequences",
                "connUnitPortStatCountRxLinkResets",
                "connUnitPortStatCountTxLinkResets" };
        // t is declared as GraphQuailTable, so the GraphErrorTable subclass can be assigned to the
        // same local.
        t = new GraphErrorTable(vars);
        ed.setAttr(t, "Protocol", regexp1, "monproto");

        vars = new String[] {
                "connUnitPortStatCountInvalidCRC",
                "connUnitPortStatCountClass3Discards",
                "connUnitPortStatCountFBSYFrames",
                "connUnitPortStatCountFRJTFrames" };
        t = new GraphErrorTable(vars);
        String[] regexp = new String[] { "connUnitPortStatCountFrames",
                "connUnitPortStatCount" };
        ed.setAttr(t, "Frame Errors", regexp, "FrameErrors");

        vars = new String[] {
                "connUnitPortStatCountLinkFailures",
                "connUnitPortStatCountLossofSynchronization",
                "connUnitPortStatCountInvalidTxWords",
                "connUnitPortStatCountAddressErrors",
                "connUnitPortStatCountPrimitiveSequenceProtocolErrors" };
        t = new GraphErrorTable(vars);
        int[] colIndex = new int[] { 7, 8 };
        String[][] colHeader = new String[][] { { "Primitive", "Sequence" },
                { "Encoding", "Disparity" } };
        // This overload also takes column numbers and two-line header pairs, with no list of
        // single headers.
        t.setColHeaderAttr(1, null, null, (int[][]) null, colIndex, colHeader);
        ed.setAttr(t, "Link Errors", regexp1, "monlinkErrors");

        return ed;
    }

    /**
     * A SyslogForm over cseSyslogServerAddress, with extra name "MonSys".
     */
    public static DMDialog Syslog(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "cseSyslogServerAddress" };
        EditForm f = new SyslogForm(vars);
        {
            String[] regexp = new String[] { "cseSyslog" };
            ed.setAttr(f, null, regexp, "MonSys");
        }
        return ed;
    }

    /**
     * The table lists server addresses under a renamed column 1 with the index hidden. Unlike
     * Event_Destinations, _insertVars is assigned straight to the table's field, including
     * crRadiusServerKey. setRowStatus is then called without insert variables, and only after
     * setAttr.
     */
    public static DMDialog Radius(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "crRadiusServerAddr" };
        String[] _insertVars = new String[] { "crRadiusServerAddr",
                "crRadiusServerKey" };
        EditTable t = new EditRadiusTable(vars);
        {

            String[] regexp = new String[] { "crRadius" };
            String[] newColHeaders = new String[] { "Server IP Address" };
            t.setColHeaderAttr(1, newColHeaders, null, (int[][]) null);
            t.setIndexVisible(false);
            ed.setAttr(t, null, regexp);
            t._insertVars = _insertVars;
            // The row-status OID is looked up by name. 4 and 6 are passed as given, a different
            // pair from the one in Event_Destinations.
            t.setRowStatus(MibNode.get("crRadiusServerRowStatus").getOid(), 4,
                    6);
            t.setInsertFormClass(InsertRadiusServer.class);
        }
        return ed;
    }

    /**
     * Two tabs. The TCP tab is an EditTCP with the connection state as a column and a four-part
     * index shown by TcpConnIndexRenderer. The UDP tab is a plain EditTable of local ports indexed
     * by address.
     */
    public static DMDialog TCP_UDP(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] tcpVars = new String[] { "tcpConnState" };
        String[] formVars = new String[] { "tcpRtoAlgorithm" };
        EditTCP t = new EditTCP(tcpVars, formVars);
        {
            t.setIndexTitle("Local IP, Port, Remote IP,Port");
            t.setIndexRenderer(new TcpConnIndexRenderer());
            String[] regexp = new String[] { "tcpConn" };
            ed.setAttr(t, "TCP", regexp, "tcpudptcp");
        }
        {
            String[] vars = new String[] { "udpLocalPort" };
            EditTable it = new EditTable(vars);
            it.setIndexTitle("IP Address");
            it.setIndexRenderer(new UdpLocalIndexRenderer());
            String[] regexp = new String[] { "udpLocal" };
            ed.setAttr(it, "UDP", regexp, "tcpudpudp");
        }
        return ed;
    }

    /**
     * Five read-only counter forms, one per protocol group: TCP, UDP, IP, ICMP and SNMP. Each uses
     * hyphen entries to split errors from traffic and a prefix that matches its group's variable
     * names.
     */
    public static DMDialog IP_Statistics(JFrame frame, SnmpPeer peer) {
        DMDialog ed = new DMDialog(frame, peer);
        String[] vars = new String[] { "-Errors", "tcpAttemptFails",
                "tcpInErrs", "-Traffic", "tcpActiveOpens", "tcpPassiveOpens",
                "tcpEstabResets", "tcpInSegs", "tcpOutSegs", "tcpRetransSegs",
                "tcpOutRsts" };
        EditForm f = new EditForm(vars);
        {
            String[] regexp = new String[] { "tcp" };
            ed.setAttr(f, "TCP", regexp, "iptcp");
        }
        vars = new String[] { "-Errors", "udpInErrors", "-Traffic",
                "udpInDatagrams", "udpOutDatagrams", "udpNoPorts" };
        f = new EditForm(vars);
        {
            String[] regexp = new String[] { "udp" };
            ed.setAttr(f, "UDP", regexp, "ipudp");
        }
        vars = new String[] { "-Errors", "ipInHdrErrors", "ipInAddrErrors",
                "ipInUnknownProtos", "ipInDiscards", "ipOutDiscards",
                "ipOutNoRoutes", "ipFragFails", "ipReasmFails", "-Traffic",
                "ipInReceives", "ipInDelivers", "ipOutRequests",
                "ipForwDatagrams", "ipFragOKs", "ipFragCreates",
                "ipReasmReqds", "ipReasmOKs" };
        f = new EditForm(vars);
        {
            String[] regexp = new String[] { "ip" };
            ed.setAttr(f, "IP", regexp, "ipip");
        }
        vars = new String[] { "-Errors", "icmpInParmProbs",
                "icmpOutParmProbs", "-Traffic", "icmpInSrcQuenchs",
                "icmpInRedirects", "icmpInEchos", "icmpInEchoReps",
                "icmpInTimestamps", "icmpInTimestampReps", "icmpInAddrMasks",
                "icmpInAddrMaskReps", "icmpInDestUnreachs", "icmpInTimeExcds",
                "icmpOutSrcQuenchs", "icmpOutRedirects", "icmpOutEchos",
                "icmpOutEchoReps", "icmpOutTimestamps", "icmpOutTimestampReps",
                "icmpOutAddrMasks", "icmpOutAddrMaskReps",
                "icmpOutDestUnreachs", "icmpOutTimeExcds" };
        f = new EditForm(vars);
        {
            String[] regexp = new String[] { "icmp" };
            ed.setAttr(f, "ICM&P", regexp, "ipicmp");
        }
        vars = new String[] { "-Errors", "snmpInBadVersions",
                "snmpInBadCommunityNames", "snmpInBadCommunityUses",
                "snmpInASNParseErrs", "snmpInTooBigs", "snmpSilentDrops",
                "snmpProxyDrops", "snmpInNoSuchNames", "snmpInBadValues",
                "snmpInReadOnlys", "snmpInGenErrs", "-Traffic", "snmpInPkts",
                "snmpInGetRequests", "snmpInGetNexts", "snmpInSetRequests",
                "snmpOutTraps", "snmpOutGetResponses", "snmpOutPkts",
                "snmpInTotalReqVars", "snmpInTotalSetVars" };
        f = new EditForm(vars);
        {
            String[] regexp = new String[] { "snmpIn", "snmp" };
            ed.setAttr(f, "S&NMP", regexp, "ipsnmp");
        }
        return ed;
    }
}
