/*
 * Builds a dialog that checks whether the active zonesets of one VSAN on two switches would merge,
 * and writes the findings into a read-only text area. Analyze turns both combo selections into
 * SNMP peers through getSwitchPeer. generateMergeReport then calls getActiveZnstData once per
 * switch to read the zoneset name, licence flag, interop mode, smart zoning state and every zone
 * with its members into a map from zone name to a list of byte-array rows. createReport cancels
 * equal rows between the two maps and prints whatever is left over. Peers that getSwitchPeer
 * registers are kept in _removePeers and deregistered when the dialog is hidden.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.SnmpVarBindException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class ZoneMergeReport extends JDialog implements ActionListener  {

  /**
   * Zone name that createReport leaves out of the comparison.
   */
  private static final String DEFAULT_ZONE = "$default_zone$";
  /**
   * Index sub-identifiers appended to the clmLicenseFlag OID in getActiveZnstData; the values are
   * sent exactly as listed.
   */
  private static final int[] ENT_LICENCE_INDEX = {14, 69, 78, 84, 69, 82, 80, 82, 73, 83, 69, 95, 80, 75, 71};
  /**
   * Indent placed in front of each member line that reportZoneMismatch prints.
   */
  private static final String _SPACE = "  ";

  private JComboBox _peer1Cb, _peer2Cb;
  private FieldPanel _vsanTf;
  private JTextArea _report;
  /**
   * Peers that getSwitchPeer added to the global peer registry; setVisible(false) removes them
   * from the registry and empties this list.
   */
  private Array _removePeers = new Array();
  /**
   * Reset at the start of each analysis and set while reading either switch whenever a zone is
   * read only or a member has a non-empty LUN; only then are the licence flags compared.
   */
  private boolean _chekRoZoneOrLunLicence;


  static final MibNode _ndROnly = MibNode.get("zoneEnforcedZoneReadOnly");
  static final MibNode _ndEnhanced = MibNode.get("czseOperationMode");
  static final MibNode _ndQOS = MibNode.get("zoneEnforcedZoneQos");
  /**
   * Labels used by reportZoneAttributeMismatch to print a QoS priority value.
   */
  static final MibEnum[] _ndQOSPriorityEnum = MibNode.get("zoneEnforcedZoneQosPriority").getEnums();
  static final MibNode _ndQOSPriority = MibNode.get("zoneEnforcedZoneQosPriority");
  static final MibNode _ndBroadcast = MibNode.get("zoneEnforcedZoneBroadcast");
  static final MibNode _ndSmartZone = MibNode.get("zoneEnforcedZoneSmartZoning");
  /**
   * Number of zone columns requested in one bulk fetch; zoneResp is walked in steps of this size,
   * and compareZoneAttrIgnorePriority accepts only attribute arrays of this length.
   */
  static final int NUM_ZONE_VARS = 6;

  /**
   * Indexed by a member attribute value minus one, so attribute 1 maps to the first entry.
   */
  private static final String[] DEVICE_TYPES = SmZoneMember.DEVICE_TYPES;

  public ZoneMergeReport(JFrame parent, SnmpPeer[] peers) {
    super(parent);
    buildMergeReportDialog(parent, peers);
  }

  public ZoneMergeReport(JDialog parent, SnmpPeer[] peers) {
    super(parent);
    buildMergeReportDialog(Util.getFrameAncestor(parent), peers);
  }

  /**
   * Shared by both constructors; a null peers array leaves both combos empty but still editable,
   * so addresses can be typed in.
   */
  private void buildMergeReportDialog(JFrame parent, SnmpPeer[] peers) {

    this.setTitle("Zone Merge Analysis" + ClientController.getInstance().getDialogFabricTitlePostfix());

    if (peers != null) {
      // Sorts the caller's array in place, which sets the order of the combo entries.
      Arrays.sort(peers);
    }

    JPanel top = new JPanel(new BorderLayout());

    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
    p.add(new JLabel("Check Switch 1:"));

    _peer1Cb = (peers != null) ? new JComboBox(peers) : new JComboBox();
    _peer1Cb.setEditable(true);
    p.add(_peer1Cb);

    p.add(new JLabel("And Switch 2:"));
    _peer2Cb = (peers != null) ? new JComboBox(peers) : new JComboBox();
    _peer2Cb.setEditable(true);
    p.add(_peer2Cb);

    // Selecting the second peer by default keeps the initial pair from being the same object,
    // which generateMergeReport rejects.
    if (peers != null && peers.length > 1) {
      _peer2Cb.setSelectedIndex(1);
    }

    _vsanTf = new FieldPanel(5, 1, 1, 4093);
    JPanel pa = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pa.add(new JLabel("For Active Zoneset Merge Problems in VSAN Id:"));
    pa.add(_vsanTf);
    Box box = new Box(BoxLayout.Y_AXIS);
    box.add(p);
    box.add(pa);
    top.add(BorderLayout.NORTH, box);

    top.add(BorderLayout.SOUTH, new DialogSeparator("Results"));

    _report = new JTextArea();
    _report.setEditable(false);

    JPanel p1 = new JPanel (new BorderLayout());
    p1.add(BorderLayout.NORTH, top);
    JScrollPane sp = new JScrollPane(_report);
    sp.setPreferredSize(new Dimension(200, 300));
    p1.add(BorderLayout.CENTER, sp);

    String[] strBtns = {"Analyze", "Clear", "Close"};
    JButton[] btnArr = DialogUtil.buildButtons(strBtns, this);
    DialogUtil.buildDialog(this, parent, p1, btnArr);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(true);
  }

  /**
   * A null argument leaves that combo's current selection unchanged.
   */
  public void setPeers(SnmpPeer peer1, SnmpPeer peer2) {
    if (peer1 != null) {
      _peer1Cb.setSelectedItem(peer1);
    }
    if (peer2 != null) {
      _peer2Cb.setSelectedItem(peer2);
    }
  }

  /**
   * Dispatches on the button text; a NumberFormatException from the VSAN field is shown as an
   * invalid VSAN Id, and any other failure is shown and also logged when SNMP tracing is on.
   */
  public void actionPerformed(ActionEvent e) {
    try {
      doIt(((JButton)e.getSource()).getText());
    }
    catch (NumberFormatException ex) {
      Util.errorMessage(this, "Invalid VSAN Id");
    }
    catch (Exception ex) {
      Util.errorMessage(this, ex);
      if (SnmpSession.isTrace()) {
        DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
      }
    }
  }

  /**
   * Switches on the first letter; Clear and Close both start with C, so the full text decides
   * between them. Any other first letter is ignored.
   */
  void doIt(String command) throws Exception {

    switch(command.charAt(0)) {

    case 'A':
      SnmpPeer peer1 = getSwitchPeer(_peer1Cb.getSelectedItem());
      SnmpPeer peer2 = getSwitchPeer(_peer2Cb.getSelectedItem());
      generateMergeReport(peer1, peer2, _vsanTf.getInt());
      break;

    case 'C':
      if (command.equals("Clear")) {
        Document doc = _report.getDocument();
        doc.remove(0, doc.getLength());
      }
      else {
        dispose();
      }
      break;
    }
  }

  /**
   * Hiding the dialog releases every peer this dialog registered before the dialog itself is
   * hidden; showing it does nothing extra.
   */
  @Override
public void setVisible(boolean b) {

    if (b == false) {

      int maxi = _removePeers.size();
      for (int i = 0; i < maxi; i++) {
        SnmpPeer peer = (SnmpPeer)_removePeers.elementAt(i);
        SnmpPeer.removePeer(peer);
      }
      _removePeers.clear();
    }
    super.setVisible(b);
  }

  /**
   * Throws when both selections are the same peer; otherwise stops with a message when either
   * switch has no active zoneset, and reports success only when no zone fails and no interop,
   * smart zoning or licence difference was found.
   */
  void generateMergeReport(SnmpPeer peer1, SnmpPeer peer2, int vsan)
    throws Exception {

    // Reference comparison: a typed address that getSwitchPeer resolves to an already registered
    // peer returns that same object, so this case is caught too.
    if (peer1 == peer2) {
      throw new Exception("Can't test identical switches");
    }

    // Cleared before the two fetches because buildZoneAttribute and the member loop only ever set
    // it to true.
    _chekRoZoneOrLunLicence = false;
    addReportLine("\nVSAN " + vsan + " Active Zoneset Merge Report for " + peer1 + " and " + peer2);
    Switch sw1 = ClientController.findFabricSwitchByIpAddress(peer1.getAddress());
    Switch sw2 = ClientController.findFabricSwitchByIpAddress(peer2.getAddress());

    // warn when only one of the switches runs version 1.0
    if( (null != sw1 && null != sw2) &&
        ((sw1.isVersion1_0() && !sw2.isVersion1_0()) || (!sw1.isVersion1_0() && sw2.isVersion1_0()))) {
      addReportLine(peer1+" version "+sw1.getVersion() + peer2 + " version "+sw2.getVersion() + " \n are different. Merge may fail.");
    }
    // If either switch lacks smart zoning support, both fetches skip the smart zoning state and
    // attributes, so both sides record 0 and those values compare equal.
    boolean noSmartZoning = (!SmZoneUtil.isSmartZoningSupported(sw1) || !SmZoneUtil.isSmartZoningSupported(sw2));

    HashMap hZnMem1 = new HashMap();
    // Filled by getActiveZnstData; index 2 stays 0 when smart zoning is skipped.
    int[] otherInfo1 = new int[3]; // 0: IsEntLicence, 1:intropMode, 2: isSmartZoningActivated on this vsan

    String enfZnst1 = getActiveZnstData(peer1, vsan, hZnMem1, otherInfo1, noSmartZoning);
    if (enfZnst1 == null) {
      addReportLine(peer1 + " has no active zoneset on VSAN " + vsan);
      return;
    }

    HashMap hZnMem2 =  new HashMap();
    int[] otherInfo2 = new int[3];

    String enfZnst2 = getActiveZnstData(peer2, vsan, hZnMem2, otherInfo2, noSmartZoning);
    if (enfZnst2 == null) {
      addReportLine(peer2 + " has no active zoneset on VSAN " + vsan);
      return;
    }

    // check other reasons for merge failure

    boolean otherReasonsForMergeFailure = false;

    // Interop modes are compared as raw integers and printed with the labels of the
    // vsanInterOperValue enum.
    if (otherInfo1[1] != otherInfo2[1]) {
      otherReasonsForMergeFailure = true;
      MibEnum[] enums = MibNode.get("vsanInterOperValue").getEnums();
      addReportLine("Zone merge may fail. Vsan interop mode is different.\n"
                    + peer1 + " " + MibEnum.getLabel(enums, otherInfo1[1])
                    + "\n"
                    + peer2 + " " + MibEnum.getLabel(enums, otherInfo2[1]));
    }

    if (otherInfo1[2] != otherInfo2[2]) {
      otherReasonsForMergeFailure = true;
      addReportLine("Zone merge may fail. Smart Zoning feature status on VSAN " + vsan + ":\n" +
                    "feature is " + ((otherInfo1[2] == 1) ? "enabled" : "disabled") +
                    " on " + peer1 + "\n" +
                    "feature is " + ((otherInfo2[2] == 1) ? "enabled" : "disabled") +
                    " on " + peer2);
    }

    // Licence flags matter only when a read-only zone or a LUN member was seen on either switch.
    if (_chekRoZoneOrLunLicence && otherInfo1[0] != otherInfo2[0]) {
      otherReasonsForMergeFailure = true;
      addReportLine("Zone merge may fail. Enterprise Licence required for read only zones and Luns:"
                    + "\n"
                    + ((otherInfo1[0] == 0) ? peer1 + " does not have Enterprise Licence" : "")
                    + " "
                    + ((otherInfo2[0] == 0) ? peer2 + " does not have Enterprise Licence" : ""));
    }


    // A difference in zoneset names is printed as a warning only and does not affect the final
    // verdict.
    if (!enfZnst2.equals(enfZnst1)) {
      addReportLine("Warning - Active Zoneset names differ: ");
      addReportLine("    " +  peer1 + " is " + enfZnst1);
      addReportLine("    " +  peer2 + " is " + enfZnst2);
    }

    // createReport always runs so that zone-level failures are printed even when another reason
    // has already been found.
    if (createReport(hZnMem1, hZnMem2, peer1, peer2) &&
        !otherReasonsForMergeFailure) {
      addReportLine("Zoneset " + enfZnst1 + " merge will succeed");
    }
  }

  /**
   * Returns the active zoneset name, or null after printing a reason when the VSAN is missing, has
   * no zoneset string, or the smart zoning query fails. Each zone name maps to a list whose first
   * entry is the attribute row (three arrays) followed by one four-array row per member.
   */
  String getActiveZnstData(SnmpPeer peer, int vsan, HashMap hZnMem, int[] otherInfo, boolean noSmartZoning) throws SnmpException {
    String enfZnst = null;
    
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    pdu.addNull(new SnmpOID(MibNode.get("zoneEnforcedZoneSetName").getOid(), vsan));
    pdu.addNull(new SnmpOID(MibNode.get("clmLicenseFlag").getOid(), ENT_LICENCE_INDEX));
    pdu.addNull(new SnmpOID(MibNode.get("vsanInterOperValue").getOid(), vsan));
    try {
      SnmpPDU resp = peer.send(pdu);

      SnmpVar v = resp.getVar(0);
      // Any non-string value for the zoneset name, such as an SNMP exception value, is treated as
      // meaning there is no active zoneset.
      if (v.getType() != SnmpVar.STRING) { // not an octet string
        return null;
      }
      enfZnst = v.toString();

      byte[] licence = resp.getVariables().byteValue(1);
      // Worked example: a first licence byte of 0x08 gives 0x08 & 0xe8 = 0x08, which is nonzero,
      // so the flag is 1; a byte of 0x01 gives 0, and an empty value also gives 0.
      otherInfo[0] = ((licence.length > 0) && ((licence[0] & 0xe8) != 0)) ? 1 : 0;

      otherInfo[1] = resp.getVariables().intValue(2);
    }
    catch (SnmpVarBindException ex) {
      addReportLine("VSAN " + vsan + " doesn't exist on " + peer);
      return null;
    }

    if (!noSmartZoning) {
      try {
        boolean smartZoningVsanEnabled = SmZoneUtil.isSmartZoningActivated(peer, vsan);

        otherInfo[2] = smartZoningVsanEnabled ? 1 : 0;
      }
      catch(Exception ex) {
        addReportLine(ex.getMessage() + " on " + peer);
        return null;
      }
    }

    VarBindList request = new VarBindList();
    request.add(new SnmpVarBind(new SnmpOID(MibNode.get("zoneEnforcedZoneName").getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(_ndROnly.getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(_ndQOS.getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(_ndQOSPriority.getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(_ndBroadcast.getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(_ndSmartZone.getOid(), vsan)));
    // The loop below reads this response as consecutive groups of six varbinds, one group per
    // zone, with the zone name first.
    VarBindList zoneResp = SnmpFetch.getBulk(peer, request).getVariables();

    //
    // ENHANCED ZONING: get the enhanced zoning status
    //
    request.clear();
    request.add(new SnmpVarBind(new SnmpOID(_ndEnhanced.getOid(), vsan)));
    VarBindList enhancedResp = SnmpFetch.get(peer, request).getVariables();

    request.clear();
    request.add(new SnmpVarBind(new SnmpOID(MibNode.get("zoneEnforcedZoneMemberID").getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(MibNode.get("zoneEnforcedZoneMemberLunID").getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(MibNode.get("zoneEnforcedZoneMemberFormat").getOid(), vsan)));
    request.add(new SnmpVarBind(new SnmpOID(MibNode.get("zoneEnforcedZoneMemberAttr").getOid(), vsan)));

    // members are read zone by zone, in OID order
    VarBindList membersResp = SnmpFetch.getBulk(peer, request).getVariables();

    // Defaults to 2 when the returned OID is not czseOperationMode, for example when the switch
    // has no such object.
    int enhanced = 2;
    if (MibNode.lookupOid(enhancedResp.getVb(0).getOid().getValue()) == _ndEnhanced) {
      // we have enhanced zoning data
      enhanced = enhancedResp.intValue(0);
    }

    // j is not reset for each zone: members arrive in zone order, so a single cursor walks
    // membersResp once across all zones.
    int j = 0;
    for (int i = 0; i < zoneResp.size(); i += NUM_ZONE_VARS) {

      SnmpVarBind vb = zoneResp.getVb(i);
      int [] oid = vb.getOid().getValue();

      // The zone id is the last sub-identifier of the zone name instance; members are matched to a
      // zone by comparing against it.
      int zoneId = oid[oid.length-1];
      String znName = zoneResp.stringValue(i);

      byte[][] b1 = buildZoneAttribute(zoneResp, i, enhanced, noSmartZoning);
      ArrayList members = new ArrayList();
      members.add(b1);

      while (j < membersResp.size()) {

        vb = membersResp.getVb(j);
        oid = vb.getOid().getValue();
        // The second-to-last sub-identifier of a member OID is its zone id, so a different value
        // means this zone's members are used up.
        if (oid[oid.length-2] != zoneId) {
          break;  // member belongs to the next zone
        }

        int[] retOid = vb.getOid().getValue();
        int[] reqOid = MibNode.get("zoneEnforcedZoneMemberID").getOid();
        // Once rows stop starting with the member id column, the remaining rows belong to other
        // columns, so no further members are read.
        if (!SnmpOID.startsWith(reqOid, retOid)) {
          break;  // past the member id column
        }

        // Each member takes four consecutive varbinds in the order ID, LUN, format, attribute, so
        // j advances by four per member.
        ++j;  // got zone member,

        byte[] m = ((SnmpString)vb.getVar()).getValue();

        byte[] l = ((SnmpString)membersResp.getVb(j++).getVar()).getValue();
        // A non-empty LUN anywhere turns on the licence check.
        if (l != null && l.length > 0) {
          _chekRoZoneOrLunLicence = true;
        }

        // The format is cut down to a single byte so it can be compared with SnmpString.equals
        // like the other fields.
        byte[] f = { (byte)((SnmpInt)membersResp.getVb(j++).getVar()).getValue() };

        // member attribute, left at 0 when not available
        byte[] s = { 0 };
        // The attribute varbind is still consumed so that j stays aligned on the next member,
        // while the attribute itself stays 0.
        if( noSmartZoning ) {
          j++;
        }
        else {
          retOid = membersResp.getVb(j).getOid().getValue();
          reqOid = MibNode.get("zoneEnforcedZoneMemberAttr").getOid();
          // If the varbind at j lies outside the attribute column, j is still advanced and the
          // attribute stays 0.
          if(SnmpOID.startsWith(reqOid, retOid))
            s[0] = (byte)((SnmpInt)membersResp.getVb(j++).getVar()).getValue();
          else {
            j++;
          }
        }
        // A length of four marks this row as a member row in createReport; attribute rows have
        // three arrays.
        byte[][] b = { m, l, f, s };

        members.add(b);
      }
      // If a zone name appears twice, the later zone replaces the earlier entry.
      hZnMem.put(znName, members);
    }
    return enfZnst;
  }

  /**
   * Reads the five columns after the zone name at offsets i+1 to i+5; each value keeps its default
   * unless the returned OID maps to the expected node. Returns the six attribute bytes, a
   * three-element marker whose length lets the code recognise attribute rows, and a one-byte
   * array.
   */
  private byte[][] buildZoneAttribute(VarBindList vbR, int i, int enhance, boolean noSmartZoning)  {

    // Read the zone attributes
    int rOnly = 2;
    if (MibNode.lookupOid(vbR.getVb(i+1).getOid().getValue()) == _ndROnly) {
      rOnly = vbR.intValue(i+1);
    }
    if (rOnly == 1)
        _chekRoZoneOrLunLicence = true;

    int enhanced = enhance;  // this is a vsan attribute, so here we just echo it

    int qos = 2;
    if (MibNode.lookupOid(vbR.getVb(i+2).getOid().getValue()) == _ndQOS) {
      qos = vbR.intValue(i+2);
    }

    int qosPriority = 1;
    if (MibNode.lookupOid(vbR.getVb(i+3).getOid().getValue()) == _ndQOSPriority) {
      qosPriority = vbR.intValue(i+3);
    }

    int broadcast = 2;
    if (MibNode.lookupOid(vbR.getVb(i+4).getOid().getValue()) == _ndBroadcast) {
      broadcast  = vbR.intValue(i+4);
    }

    // Becomes 0 when smart zoning is skipped or the varbind lies outside the smart zoning column;
    // stays 1 only if the OID is inside the column but does not map to the node.
    int smartZone = 1;
    if (noSmartZoning) {
      smartZone = 0;
    }
    else {

      int[] retOid = vbR.getVb(i+5).getOid().getValue();
      int[] reqOid = MibNode.get("zoneEnforcedZoneSmartZoning").getOid();
      if(SnmpOID.startsWith(reqOid, retOid)) {
        if (MibNode.lookupOid(vbR.getVb(i+5).getOid().getValue()) == _ndSmartZone) {
          smartZone = vbR.intValue(i+5);
        }
      }
      else
        smartZone = 0;
    }
    byte[][] b1 = { { (byte)rOnly, (byte)enhanced, (byte)qos, (byte)qosPriority, (byte)broadcast, (byte)smartZone } , { 1, 2, 3},  { 0 } };

    return b1;
  }

  /**
   * Only zones that exist on both switches are compared, apart from the default zone; rows that
   * are equal on both sides are removed in pairs, and any row left over makes the zone fail.
   * Returns false if at least one zone fails.
   */
  boolean createReport(HashMap hZnMem1, HashMap hZnMem2, SnmpPeer peer1, SnmpPeer peer2) {
    boolean isOk = true;

    Iterator itr = hZnMem1.entrySet().iterator();
    while(itr.hasNext()){
      Map.Entry obEntry =(Map.Entry)itr.next();
      String obHmKey =(String)obEntry.getKey();
      if(obHmKey.equals(DEFAULT_ZONE))
        continue;
      Object obZn = hZnMem2.get(obHmKey);
      if(obZn == null) {
        continue;
      }
      ArrayList arMem2 = (ArrayList)obZn;
      ArrayList arMem1 = (ArrayList)obEntry.getValue();

      for(Iterator itsw1 = arMem1.iterator(); itsw1.hasNext();){
        byte[][] b1 = (byte[][])itsw1.next();
        for(Iterator itsw2 = arMem2.iterator(); itsw2.hasNext();){
          byte[][] b2 = (byte[][])itsw2.next();

          // Member rows must match on all four arrays; attribute rows are tried with an exact
          // match first and then with the priority-insensitive match.
          if(b1.length == 4) {

            // Compare the members
            if(SnmpString.equals(b1[0], b2[0]) && SnmpString.equals(b1[1], b2[1]) && SnmpString.equals(b1[2], b2[2]) &&
               SnmpString.equals(b1[3], b2[3])) {
              // Removing both rows and breaking means each row can cancel at most one row from the
              // other list.
              itsw1.remove();
              itsw2.remove();
              break;
            }
          }
          else {
            if (SnmpString.equals(b1[0], b2[0]) && SnmpString.equals(b1[1], b2[1]) && SnmpString.equals(b1[2], b2[2])) {
              itsw1.remove();
              itsw2.remove();
              break;
            }
            // Example: attribute bytes {2,2,2,1,2,0} and {2,2,2,3,2,0} differ only in priority
            // while QoS is 2, so they still count as a match.
            if (compareZoneAttrIgnorePriority(b1[0], b2[0]) && SnmpString.equals(b1[1], b2[1]) && SnmpString.equals(b1[2], b2[2])) {
                itsw1.remove();
                itsw2.remove();
            }
          }
        }

      }

      if(arMem1.size() > 0 || arMem2.size() > 0) {
        addReportLine("Zone " + obHmKey + " will fail.");
        isOk = false;
        byte[][] bFirst1, bFirst2;
        if(arMem1.size() > 0)
          bFirst1 = (byte[][])(arMem1.get(0));
        else
          bFirst1 = (byte[][])null;

        if(arMem2.size() > 0)
          bFirst2 = (byte[][])(arMem2.get(0));
        else
          bFirst2 = (byte[][])null;

        if(arMem1.size() > 0) {
          addReportLine(" " + peer1);
          // The attribute row was added first, so if it is still unmatched it is the first entry;
          // its differences are printed against the other side's first remaining row.
          if(bFirst1 != null && bFirst1[1].length == 3)
            reportZoneAttributeMismatch(peer1, bFirst1, bFirst2);
          reportZoneMismatch(arMem1, peer1);
        }

        if(arMem2.size() > 0) {
          addReportLine(" " + peer2);
          if(bFirst2 != null && bFirst1 != null && bFirst2.length == 3)
            reportZoneAttributeMismatch(peer2, bFirst2, bFirst1);
          reportZoneMismatch(arMem2, peer2);
        }
      }
    }

    return isOk;
  }

  // compares zone attributes, ignoring the qos priority
  boolean compareZoneAttrIgnorePriority(byte[] b1, byte[] b2) {
    // Arrays that do not hold exactly six bytes never match here.
    if(b1.length == NUM_ZONE_VARS && b2.length == NUM_ZONE_VARS) {
      if( b1[0] == b2[0] && // read only
          b1[1] == b2[1] &&  // enhanced
          b1[2] == b2[2] && // qos
          b1[2] == 2 &&   // qos disabled, so the priority does not matter
          b1[4] == b2[4] && // broadcast
          b1[5] == b2[5] )  // smart zoning
        return true;
      else
        return false;
    }
    else
      return false;
  }
  
  /**
   * Prints nothing if all four arrays are equal; otherwise prints one line, from att1's side, for
   * each attribute byte that differs, with 1 meaning enabled or read only.
   */
  void reportZoneAttributeMismatch(SnmpPeer peer1, byte[][] att1, byte[][] att2) {

    if(SnmpString.equals(att1[0], att2[0]) && SnmpString.equals(att1[1], att2[1]) &&
       SnmpString.equals(att1[2], att2[2]) && SnmpString.equals(att1[3], att2[3]))
      return;

    // attributes differ, report read only or write, QoS etc
    if(att1[0][0] != att2[0][0])
      addReportLine((att1[0][0] == 1) ? " (Read only zone)" : " (Read/Write zone)");

    if(att1[0][1] != att2[0][1])  // vsan enhanced zoning
      addReportLine((att1[0][1] == 1) ? " (Enhanced Zoning Enabled)" : " (Enhanced Zoning Disabled)");

    if(att1[0][2] != att2[0][2]) { // QoS
      // Bytes 2 and 3 hold QoS and its priority; when QoS is 1 the priority is printed with its
      // enum label.
      addReportLine((att1[0][2] == 1) ? " (QoS Enabled with Priority " +
                    MibEnum.getLabel(_ndQOSPriorityEnum, att1[0][3]) + ") " : " (QoS Disabled)");
    }

    //Broadcast
    if(att1[0][4] != att2[0][4])
      addReportLine((att1[0][4] == 1) ? " (Broadcast Enabled)" : " (Broadcast Disabled)");

    //Smart Zoning
    if(att1[0][5] != att2[0][5])
      addReportLine((att1[0][5] == 1) ? " (SmartZoning Enabled)" : " (SmartZoning Disabled)");
  }

  /**
   * Prints one line per leftover member row and skips the attribute row, which is recognised by
   * its three-element marker.
   */
  void reportZoneMismatch(ArrayList arMem, SnmpPeer peer) {
    for(Iterator itsw1 = arMem.iterator(); itsw1.hasNext();){
      byte[][] b1 = (byte[][])itsw1.next();
      // zone attribute
      if(b1[1].length == 3)
        continue;
      //report only the member if not a zone attribute
      int format = b1[2][0];
      
      Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
      Fabric fa = (null != sw) ? sw.getFabric() : null;
      // The VSAN object, taken from the current field value, is used only for naming members; it
      // is null when the switch or its fabric is not found.
      Vsan v = (null != fa) ? sw.getVsan((short)_vsanTf.getInt()) : null;
      String id = SmZoneMember.getZoneMemberName(v, -1, format, b1[0], b1[1]).toString();
      String type = "";
      // An attribute of 0 means no device type is shown; otherwise it is a one-based index into
      // DEVICE_TYPES.
      if (b1[3][0] != 0)
        type = " (" + DEVICE_TYPES[b1[3][0]-1] + ")";
      addReportLine(_SPACE + id + type);
    }
  }

  void addReportLine(String str) {
    _report.append(str + "\n");
  }

  /**
   * A selected peer is returned as is. Typed text is checked as an address, resolved, and looked
   * up among the registered peers; an address not yet registered gets a newly registered peer that
   * must answer a sysObjectID GET with an OID under Switch.MDS_OBJECT_ID.
   */
  SnmpPeer getSwitchPeer(Object obSel) throws SnmpException {

    if (obSel instanceof SnmpPeer) {
      return (SnmpPeer)obSel;
    }
    else {
      String strIp = obSel.toString().trim();
      // Called only to reject a badly formatted address before any name resolution happens.
      SnmpIpAddress.parse(strIp);  // validates address format

      InetAddress inetAdd;
      try {
        inetAdd = InetAddress.getByName(strIp);
      }
      catch(UnknownHostException ex) {
        throw new SnmpException("Switch " + strIp + " unreachable.");
      }

      SnmpPeer peer = SnmpPeer.findPeer(inetAdd);
      if (null == peer) {

        SnmpPDU resp;
        try {
          // The new peer is a clone of the fabric's first peer for the resolved address.
          peer = ClientController.getInstance().getFabric().getSnmpPeers(true)[0].clone(inetAdd);
          SnmpPeer.addPeer(peer);
          // probe the switch for its sysObjectID
          int[] sysObjectIdOid = MibNode.get("sysObjectID").getOid();
          SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
          pdu.addNull(new SnmpOID(sysObjectIdOid, 0));
          resp = peer.send(pdu);
        }
        catch (SnmpException ex) {
          // On a send failure the newly registered peer is removed again before the error is
          // rethrown.
          if (null != peer) {
            SnmpPeer.removePeer(peer);
          }
          throw new SnmpException("Switch " + strIp + " unreachable.");
        }

        SnmpVar theVar = resp.getVar(0);
        if (theVar.getType() != SnmpVar.OBJID || !((SnmpOID)theVar).startsWith(Switch.MDS_OBJECT_ID)) {
          throw new SnmpException("Switch " + strIp + " is not a Cisco MDS 9000");
        }
        _removePeers.addElement(peer);
      }

      // Only a peer registered above is queued for deregistration in setVisible(false); one
      // already known belongs to the rest of the application.
      return peer;
    }
  }
}
