package com.cisco.dcbu.sm.client.gui;
import javax.swing.JLabel;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.FcipEntityIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCIPTunnelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFCIPProfiles;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFCIPTunnels;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpFc;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVRRPIP;
import com.cisco.dcbu.sm.client.dialogs.SmInsertVRRPOper;
import com.cisco.dcbu.sm.client.dialogs.SmIpFcTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.VrrpIfIpV6IndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.VrrpOpIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Static view builders. Each one sets a DataView's columns, headers, renderers and row-status
 * handling, then calls updateTable or update to fill it.
 */
public class SmCommand
{
  /**
   * All view methods here share this six-parameter signature. startSubMethod and userData are read
   * only by vrrpTab, fcipTab and fcipMapTab, which hand them on to SmGenericTab.
   */
  public static void ipStatsUdp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "udpInDatagrams",
        "udpOutDatagrams",
        "udpNoPorts",
        "udpInErrors",
    };

    String prefix[] = { "udp" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      // Data columns start at 1, so vars[i] is at column i+1; for the four UDP counters that is
      // columns 1 to 4. One renderer instance serves all of them, since Swing reconfigures a
      // renderer for each cell it paints.
      f._table.getColumnModel().getColumn(i+1).
          setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  public static void ipStatsIp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "ipInReceives",
        "ipInDelivers",
        "ipInHdrErrors",
        "ipInAddrErrors",
        "ipForwDatagrams",
        "ipInUnknownProtos",
        "ipInDiscards",
        "ipOutNoRoutes",
        "ipOutRequests",
        "ipOutDiscards",
        "ipFragOKs",
        "ipFragFails",
        "ipFragCreates",
        "ipReasmReqds",
        "ipReasmOKs",
        "ipReasmFails"
    };

    String prefix[] = { "ip" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain,filter, true);
    return;
  }

  public static void ipStatsIcmpIn(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "icmpInSrcQuenchs",
        "icmpInRedirects",
        "icmpInEchos",
        "icmpInEchoReps",
        "icmpInTimestamps",
        "icmpInTimestampReps",
        "icmpInAddrMasks",
        "icmpInAddrMaskReps",
        "icmpInParmProbs",
        "icmpInDestUnreachs",
        "icmpInTimeExcds"
    };

    String prefix[] = { "icmpIn" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    // Only the incoming ICMP view passes the extra "icmp" argument to updateTable; ipStatsIcmpOut
    // does not.
    updateTable(f, title, mgmtDomain, filter, true, "icmp");
    return;
  }

  public static void ipStatsIcmpOut(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "icmpOutSrcQuenchs",
        "icmpOutRedirects",
        "icmpOutEchos",
        "icmpOutEchoReps",
        "icmpOutTimestamps",
        "icmpOutTimestampReps",
        "icmpOutAddrMasks",
        "icmpOutAddrMaskReps",
        "icmpOutParmProbs",
        "icmpOutDestUnreachs",
        "icmpOutTimeExcds"
    };

    String prefix[] = { "icmpOut" };

    f.buildTable(vars, prefix, 0, true);

    // Make the columns right justifed.
    // Use ChangedCellRenderer instead of regular DefaultTableCellRenderer
    // so that we get "changed" emphasis on the table if value changed
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(JLabel.RIGHT);

    for (int i = 0; i < vars.length; i++) {
      f._table.getColumnModel().getColumn(i+1)
          .setCellRenderer(rightRenderer);
    }

    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  public static void ipStatsSnmp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "snmpInPkts",
        "snmpInBadVersions",
        "snmpInBadCommunityNames",
        "snmpInBadCommunityUses",
        "snmpInASNParseErrs",
        "snmpSilentDrops",
        "snmpProxyDrops",
    };

    String prefix[] = { "snmp" };

    f.buildTable(vars, prefix, 0, true);

    // Unlike the other statistics views, no right-aligned ChangedCellRenderer is installed here.
    updateTable(f, title, mgmtDomain, filter, true);
    return;
  }

  /**
   * IP-FC interfaces
   */
  public static void ipfc(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "ifAlias",
        "ifMtu",
        "ifAdminStatus",
        "ifOperStatus",
        "ifLastChange",
        "ciiIPIfAddressPrefixLength"
    };

    String prefix[] = { "if" };

    SmIpFcTableModel ipFcTblModel = new SmIpFcTableModel();
    f.buildTable(vars, prefix, 134217727, false, ipFcTblModel);
    f.setRefreshChangedRow(true);
    
    // Create an arraylist with the prefixed name of the variables we want to
    // display in the inset form (as opposed to using to determine indices
    // or rowstatus). These should be prefaced with a dash to insert a
    // separator label (followed by a space to embed further spaces)
    String vInsert[] =
    {
        "virtualNwIfId",
        "ciiIPIfAddressPrefixLength"
    };

    // Insert specification
    ipFcTblModel.setInsertFormVars(vInsert);

    // Column 1 is the index column, drawn below by PortIndexRendererMixSwitch.
    f._tableModel.setHeader(1, "Interface");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Set the rowstatus oid and index vars
    int rowStatus[] = MibNode.get("virtualNwIfRowStatus").getOid();

    String[] vi =
    {
         "entPhysicalIndex",
        "virtualNwIfType",
        "virtualNwIfId"
    };

    // Of these three index variables, only virtualNwIfId also appears in vInsert.
    f.setRowStatus(rowStatus, 4, 6, vi);
    
    f._tableModel.setInsertFormClass(SmInsertIpFc.class);
    f._tableModel.setIndexTranslationNeedSwitch(true);

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

    update(f, title, mgmtDomain, filter, false);

    return;
  }

  /**
   * These are needed for handling multiple tabs at the same node
   * in the tree.
   **/
  public static void vrrpTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String catalog[][] =
    {
        { "General", "vrrp" },
        { "IP Addresses", "vrrpIpAddr" },
        { "Statistics", "vrrpErrs" }
    };

    // Each row pairs a tab label with a method name. "vrrp", "vrrpIpAddr" and "vrrpErrs" are the
    // methods below, so a rename on either side should be made on both.
    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * VRRP operations
   */
  public static void vrrp(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpOperationsRowStatus",
        "cVrrpOperationsState",
        "cVrrpOperationsPriority",
        "cVrrpOperationsAdvInterval",
        "cVrrpOperationsPreemptMode",
        "cVrrpOperationsUpTime",
        "cVrrpOperationsVersion",
        "cVrrpOperationsAcceptMode"
    };

    // Create an arraylist with the prefixed name of the variables we want to
    // display in the inset form (as opposed to using to determine indices
    // or rowstatus). These should be prefaced with a dash to insert a
    // separator label (followed by a space to embed further spaces)
    String vInsert[] =
    {
        "cVrrpOperationsInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex",
        "cVrrpOperationsPriority",
        "cVrrpOperationsAdvInterval",
        "cVrrpOperationsPreemptMode",
    };

    String prefix[] = { "cVrrpOperations" };

    SmTableModel nbrTblModel = new SmTableModel();
    nbrTblModel.setInsertFormVars(vInsert);

    f.buildTable(vars, prefix, 0, false, nbrTblModel);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    f._tableModel.setHeader(1, "IP Address Type, VrId, Interface");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpOpIndexMixSwitchRenderer.class));

    // RowStatus
    int rowStatus[] =
        MibNode.get("cVrrpOperationsRowStatus").getOid();

    // The same three index variables, in the same order, as the first three entries of vInsert.
    String [] vi =
    {
        "cVrrpOperationsInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertVRRPOper.class);

    updateTable(f, title, mgmtDomain, filter, false);
    return;
  }

  public static void vrrpIpAddr(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpAssociatedIpAddrRowStatus",
    };

    String prefix[] = { "cVrrpOperations", "cVrrpAssociated" };

    f.buildTable(vars, prefix, 0, false);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    f._tableModel.setHeader(1, "VrId, Interface, IPAddress");
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpIfIpV6IndexMixSwitchRenderer.class));

    // rowstatus
    int rowStatus[] = MibNode.get("cVrrpAssociatedIpAddrRowStatus").getOid();

    // RowStatus
    String [] vi =
    {
        "cVrrpAssociatedInetAddrType",
        "cVrrpOperationsVrId",
        "ifIndex",
        "cVrrpAssociatedIpAddr"
    };

    // Four index parts here: address type, VrId and ifIndex, then the associated address itself.
    // The column 1 header names only the last three.
    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertVRRPIP.class);

    // remove if column, we already have it
    f._table.removeColumn(f._table.getColumnModel().getColumn(2));
    
    updateTable(f, title, mgmtDomain, filter, false, "vrrpIp");
    return;
  }

  public static void vrrpErrs(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cVrrpStatisticsAdvertiseRcvd",
        "cVrrpOperationsMasterIpAddr",
        "cVrrpStatisticsBecomeMaster",
        "cVrrpStatisticsPriZeroPktsRcvd",
        "cVrrpStatisticsPriZeroPktsSent",
        "cVrrpStatisticsInvalidAuthType",
        "cVrrpStatisticsAdvIntervalErrors",
        "cVrrpStatisticsIpTtlErrors",
        "cVrrpStatisticsInvldTypePktsRcvd",
        "cVrrpStatisticsAddressListErrors",
        "cVrrpStatisticsPacketLengthErrors",
        "cVrrpStatisticsRefreshRate"
    };

    String prefix[] = { "cVrrpStatistics", "cVrrpOperations" };

    f.buildTable(vars, prefix, 0, false);

    String headers[] =
    {
      "LastAdvRx",
      "<html>Protocol Traffic<br>MasterIpAddr",
      "<html>Protocol Traffic<br>BecomeMaster",
      "<html>Priority 0<br>Rx",
      "<html>Priority 0<br>Tx",
      "<html>Auth Errors<br>InvalidTypes",
      "<html>Other Errors<br>dvIntervalErrors",
      "<html>Other Errors<br>IpTtlErrors",
      "<html>Other Errors<br>InvldTypePktsRcvd",
      "<html>Other Errors<br>AddressListErrors",
      "<html>Other Errors<br>PacketLengthErrs",
      "RefreshRate"
    };

    f._tableModel.setHeader(1, "IP Address Type, VrId, Interface");
    // The twelve labels map one to one onto the twelve vars, starting at column 2 after the index
    // column labelled at 1. The "<html>" prefix makes Swing render a header as HTML, so "<br>"
    // splits it over two lines.
    f._table.buildColHeaders(2, headers);

    // not supported on N5K, N6K and UCS
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
    f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());

    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(VrrpOpIndexMixSwitchRenderer.class));

    updateTable(f, title, mgmtDomain, filter, false, "cVrrpRouter");

    return;
  }

  /**
   * These are needed for handling multiple tabs at the same node
   * in the tree.
   **/
  public static void fcipTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    // Same layout as vrrpTab, a label then a method name; "fcipProfiles" and "fcipTunnels" name
    // methods in this class.
    String catalog[][] =
    {
        { "Control", "fcipFeatureCtrl" },
        { "Profiles", "fcipProfiles" },
        { "Tunnels", "fcipTunnels" },
        { "Tunnels (Advanced)", "fcipTunnelsAdv" },
        { "Tunnels (FICON TA)", "fcipTunnelsFicon" },
        { "Tunnels Statistics", "fcipTunnelsStats" },
        { "XRC Statistics", "fcipTunnelsXRCStats" }
    };

    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * FCIP Tabs
   */
  public static void fcipMapTab(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    // A subset of the tunnel tabs in fcipTab, pointing at the same methods; only the FICON tab
    // label differs.
    String catalog[][] =
    {
        { "Tunnels", "fcipTunnels" },
        { "Tunnels (Advanced)", "fcipTunnelsAdv" },
        { "Tunnels (FICON)", "fcipTunnelsFicon" },
        { "Tunnels Statistics", "fcipTunnelsStats" }
    };

    new SmGenericTab(catalog).refresh(f, title,
        mgmtDomain, filter, startSubMethod, userData);

    return;
  }

  /**
   * FCIP Profiles
   */
  public static void fcipProfiles(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cfmFcipEntityAddress",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExtTcpMaxBW",
        "cfmFcipEntityExtTcpMinAvailBW",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize",
    };

    // A leading dash makes a separator label rather than a variable. cfmFcipEntityId and
    // cfmFcipEntityAddress come first, and everything after sits under "Optional".
    String[] vInsert =
        {
        "cfmFcipEntityId",
        "cfmFcipEntityAddress",
          "-Optional",
        "cfmFcipEntityTcpConnPort",
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtTcpSendBufSize",
        "cfmFcipEntityExtTcpMaxBW",
        "cfmFcipEntityExtTcpMinAvailBW",
        "cfmFcipEntityExt2TcpMaxBW",
        "cfmFcipEntityExt2TcpMinAvailBW",
        "cfmFcipEntityExtTcpRndTrpTimeEst",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO",
        "cfmFcipEntityExtCWMEnable",
        "cfmFcipEntityExtCWMBurstSize",
        };

    // Longer prefixes are listed ahead of the shorter ones they begin with ("cfmFcipEntityExt"
    // before "cfmFcipEntity"); keep that order when adding one.
    String prefix[] = { "cfmFcipEntityExt", "cfmFcipEntity",  };

    SmFCIPProfileTableModel fcipTableModel = new SmFCIPProfileTableModel();
    fcipTableModel.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, fcipTableModel);

    // Feature Control
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.FCIP_INDEX }, "1.3(2a)");

    // not supported on < 1.1(0)
    f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

    f.setValidateVbl(true);

    String headers[] =
    {
      "Port",
      "SACK",
      "<html>Keep<br>Alive (sec)",
      "<html>Min<br>Timeout (ms)",
      "<html>ReTrans<br>Max",
      "<html>Send<br>BufSize (KB)",
      "<html>B'Width<br>Max (KB)",
      "<html>B'Width<br>Min (KB)",
      "<html>B'Width<br>Max (KB)",
      "<html>B'Width<br>Min (KB)",
      "<html>Est. Round<br>Trip Time (us)",
      "<html>PMTU<br>Enable",
      "<html>PMTU Reset<br>Timeout (sec)",
      "<html>CWM<br>Enable",
        "<html>CWM<br>BurstSize (KB)"
    };

    // Headers start at column 3 with "Port", the label for vars[1]. Column 2, which holds
    // cfmFcipEntityAddress, is not relabelled here. The 15 labels cover vars[1] through vars[15],
    // so vars[j] sits at column j+2. For example, cfmFcipEntityExtTcpMaxBW (j=7) is at column 9.
    f._table.buildColHeaders(3, headers);
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    int rowStatus[] = MibNode.get("cfmFcipEntityStatus").getOid();

    String[] vi =
    {
        "cfmFcipEntityId"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertFCIPProfiles.class);

    // Hide bandwidth usage
    f._table.removeColumn(f._table.getColumnModel().getColumn(9));
    // JTable.removeColumn only takes a column out of the view; the model still holds its data. The
    // call above has already shifted the next column left into index 9, so repeating index 9 drops
    // two adjacent columns. With the headers placed from column 3, these are the first "B'Width
    // Max" and "B'Width Min" columns (cfmFcipEntityExtTcpMaxBW and cfmFcipEntityExtTcpMinAvailBW),
    // leaving the Ext2 pair visible. Adding or reordering vars ahead of them changes which columns
    // get hidden.
    f._table.removeColumn(f._table.getColumnModel().getColumn(9));

    updateTable(f, title, mgmtDomain, filter, false);

    return;
  }

  /**
   * FCIP Tunnels
   */
  public static void fcipTunnels(DataView f, String title,
      MgmtDomainIf mgmtDomain, SmFilter [] filter,
      String startSubMethod, Object userData)
  {
    String[] vars = {
        "cfmFcipLinkIfIndex",
        "cfmFcipLinkExtEthIfIndex",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
    };

    // The dash entries split the form into "Peer Information", "QOS" and "Other" sections. The two
    // index variables come first, above any separator.
    String vInsert[] =
        {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex",
        "-Peer Information",
        "cfmFcipLinkRemFcipEntityAddress",
        "cfmFcipLinkExtTcpRemPort",
        "cfmFcipLinkExtPassiveMode",
        "cfmFcipLinkExtNumTcpConn",
        "-QOS",
        "cfmFcipLinkExtCntrlQOSField",
        "cfmFcipLinkExtDataQOSField",
        "-Other",
        "cfmFcipLinkExtIPComp",
        "cfmFcipLinkExtWriteAccelerator",
        "cfmFcipLinkExtTapeAccelerator",
        "cfmFcipLinkExtFlowCtrlBufSize",
        "cfmFcipLinkExtFiconTAVsanL2k",
        "cfmFcipLinkExtFiconXRCEmulator"
        };

    // Ordered longest to shortest, as in fcipProfiles: "cfmFcipLinkStats" and "cfmFcipLinkExt"
    // come ahead of "cfmFcipLink", which comes ahead of "cfmFcip".
    String prefix[] = { "cfmFcipLinkStats", "cfmFcipLinkExt", "cfmFcipLink", "cfmFcip" };

    SmFCIPTunnelTableModel fcipTableModel = new SmFCIPTunnelTableModel();
    fcipTableModel.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, fcipTableModel);

    // Feature Control
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.FCIP_INDEX }, "1.3(2a)");

    // not supported on < 1.1(0)
    f._tableModel.setSwVersionSupportedGreaterThanEqual("1.1(0)");

    f.setValidateVbl(true);

    f.setWizSignature("FCIP");

    String headers[] =
    {
      "ProfileId",
      "Interface",
      "Attached",
      "<html>Peer<br>IP Address",
      "<html>Peer<br>TcpPort"
    };

    // Five labels from column 1. "ProfileId" covers the index column drawn by
    // FcipEntityIndexRenderer, and the other four cover the four vars at columns 2 to 5, in order.
    f._table.buildColHeaders(1, headers);
    // OK so we just changed the column headers when we aren't sure the table has been built
    f.tableStructureChanged();

    int rowStatus[] = MibNode.get("cfmFcipLinkStatus").getOid();

    String[] vi =
    {
        "cfmFcipEntityId",
        "cfmFcipLinkIndex"
    };

    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertFCIPTunnels.class);

    // Renderer
    f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FcipEntityIndexRenderer.class));

    updateTable(f, title, mgmtDomain, filter, false, "cfmfciplinkext");

    return;
  }
}
