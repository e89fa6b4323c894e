/*
 * Builds a form that creates a SCSI flow between an initiator port and a target port. The
 * initiator list is filled once from the fabric's end ports. Selecting an initiator points the
 * peer choice at that port's switch and refills the target list with target ports that share an
 * enforced zone or IVR zone with it. Each selection writes the port's hex WWN and first VSAN id
 * into text fields, and getComponentValue turns those fields into SNMP values. The hidden index
 * value is read from the switch at insert time. The buffer count field follows the
 * write-acceleration checkbox.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InsertIlcFlow extends InsertForm implements ListSelectionListener, ItemListener {
  /**
   * Positions of form fields; positions not named here are handled by the superclass.
   */
  private final static int INDEX = 0;

  private final static int INITIATOR = 2;
  private final static int INITIATOR_VSAN = 3;
  private final static int TARGET = 5;
  private final static int TARGET_VSAN = 6;
  private final static int WRTACC = 8;
  private final static int BUFCNT = 9;
  private final static int STATSENABLED = 10;

  private JList _initiators;
  private JList _targets;
  /**
   * getComponentValue reads these text fields, not the list selections, so any text in them is
   * what gets sent.
   */
  private JTextField _initiator;
  private JTextField _target;

  public InsertIlcFlow(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table, false /*addPeerGui*/);
  }

  protected void build() throws Exception {
    super.build();
    // The index field is hidden because getComponentValue fetches its value from the switch.
    _labels[0].setVisible(false);
    _values[0].setVisible(false);
    // Buffer count starts disabled; itemStateChanged turns it on only while the write-acceleration
    // box is checked.
    setEnabled(BUFCNT, false);
    ((JCheckBox) _values[WRTACC]).addItemListener(this);
    ((JCheckBox) _values[STATSENABLED]).setText("Enable Statistics");
  }

  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
    if (index == INITIATOR) {
      // The initiator list is computed once, when the form is built; the target list starts empty
      // and is filled in valueChanged.
      _initiators = new JList(fetchValidInitiators());
      _initiators.addListSelectionListener(this);
      // The new text field is kept in _initiator and placed under the list.
      return createList(_initiators, _initiator = new JTextField());
    } else if (index == TARGET) {
      _targets = new JList();
      _targets.addListSelectionListener(this);
      return createList(_targets, _target = new JTextField());
    } else
      return super.buildComponent(mibVar, mibNode, index);
  }

  private JComponent createList(JList list, JTextField wwn) {
    // The list sits in a 400 by 100 scroll pane in the centre, with the WWN text field below it.
    JPanel panel = new JPanel(new BorderLayout(1, 2));
    JScrollPane sp = new JScrollPane(list);
    sp.setPreferredSize(new Dimension(400, 100));
    panel.add("Center", sp);
    panel.add("South", wwn);
    return panel;
  }

  /**
   * Keeps ports that are not targets, or targets whose WWN the dictionary marks as EMC or HDS. The
   * switch must also be a manageable MDS switch at version "2.0" or later, and the port must sit
   * on a card of a type that ilcAttached accepts.
   */
  private Vector fetchValidInitiators() {
    Vector initiators = new Vector();
    EndPort[] ep = ClientController.getInstance().getFabric().getEndPorts();
    for (int i = 0; i < ep.length; i++) {
      Switch sw = ep[i].getSwitch();
      boolean isEmcOrHds = WwnDictionary.isEMCWwn(ep[i].getPortWwn().getValue())
          || WwnDictionary.isHDSWwn(ep[i].getPortWwn().getValue());
      // Versions are compared as strings, so "2.1" passes and "1.3" does not.
      if ((!ep[i].isTarget() || (ep[i].isTarget() && isEmcOrHds)) && sw.isMDS() && sw.isManageable()
          && sw.getVersion().compareTo("2.0") >= 0 && ilcAttached(ep[i], sw))
        initiators.addElement(ep[i]);
    }
    return initiators;
  }

  private boolean ilcAttached(EndPort ep, Switch sw) {
    // slot number is encoded in bits 19-23 of the ifIndex
    int cardNo = (ep.getIfIndex() >> 19) & 0x1F;
    Card card = sw.getCard(cardNo + 1);
    // Only card types 5 and 20 count; a slot with no card returns false.
    return card != null && (card.getType() == 5 || card.getType() == 20);
  }

  private Vector fetchValidTargets(Object initiator) {
    Vector targets = new Vector();
    if (initiator != null) {
      EndPort init = (EndPort) initiator;
      // Switching the peer choice here makes the INDEX GET in getComponentValue go to the
      // initiator's switch.
      _choice.setSelectedItem(init.getSwitch().getPeer());
      Fabric f = ClientController.getInstance().getFabric();
      // Only VSANs with the initiator's first VSAN id are searched.
      Vsan[] vsans = f.getVsansById(init.getFirstVsanId());

      try {
        // For each enforced zone, once the initiator is found among its members, all target
        // members of that zone are added and the scan of that zone stops.
        for (int vid = 0; vid < vsans.length; vid++) {
          Vsan vsan = vsans[vid];
          EnforcedZone[] ez = vsan.getEnforcedZones();

          if (ez != null) {
            for (int i = 0; i < ez.length; i++) {
              Array members = ez[i].getMembers();

              for (int j = 0; j < members.size(); j++) {
                EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(j);
                EndPort ep = ezm.getEndPort(vsan.getFabric());
                if (ep == init) {
                  addTargets(targets, members, init, vsan);
                  break;
                }
              }
            }
          }
        }

        // IVR enforced zones are searched the same way, with ports resolved against the whole
        // fabric.
        EnforcedZone[] ivrez = f.getIvrEnforcedZones();

        if (ivrez != null) {
          for (int i = 0; i < ivrez.length; i++) {
            Array members = ivrez[i].getMembers();

            for (int j = 0; j < members.size(); j++) {
              EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(j);
              EndPort ep = ezm.getEndPort(f);
              if (ep == init) {
                addTargets(targets, members, init, null);
                break;
              }
            }
          }
        }
      } catch (Exception ex) {
      }
    }
    return targets;
  }

  /**
   * Adds each member that resolves to a target port not already in the vector. Members are
   * resolved in the VSAN's fabric, or in the client's fabric when vsan is null, as in the IVR
   * case.
   */
  private void addTargets(Vector targets, Array members, EndPort init, Vsan vsan) {
    for (int j = 0; j < members.size(); j++) {
      EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(j);
      Fabric f = (vsan != null) ? vsan.getFabric() : ClientController.getInstance().getFabric();
      EndPort ep = ezm.getEndPort(f);
      if (ep != null && ep.isTarget() && !targets.contains(ep))
        targets.addElement(ep);
    }
  }

  public void valueChanged(ListSelectionEvent e) {
    if (e.getSource() == _initiators) {
      EndPort ep = (EndPort) _initiators.getSelectedValue();
      // A null selection, for example when a list's selection is cleared, leaves the fields
      // unchanged.
      if (ep != null) {
        _targets.setListData(fetchValidTargets(ep));
        // Selecting a new initiator refills the target list and clears the previous target WWN
        // and VSAN text.
        _target.setText("");
        ((FieldPanel) _values[TARGET_VSAN]).setText("");
        // The initiator's WWN is shown as hex, and its VSAN field gets the port's first VSAN id.
        _initiator.setText(SnmpString.toHexString(ep.getPortWwn().getValue()));
        ((FieldPanel) _values[INITIATOR_VSAN]).setText(Short.toString(ep.getFirstVsanId()));
      }
    } else if (e.getSource() == _targets) {
      EndPort ep = (EndPort) _targets.getSelectedValue();
      if (ep != null) {
        _target.setText(SnmpString.toHexString(ep.getPortWwn().getValue()));
        ((FieldPanel) _values[TARGET_VSAN]).setText(Short.toString(ep.getFirstVsanId()));
      }
    }
  }

  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    switch (index) {
      case INDEX:
        // Sends a GET for instance 0 of the next-free-index object to the selected peer and
        // returns the first varbind of the reply as the flow index.
        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("ciscoScsiFlowNextIndexAvail").getOid(), 0);
        SnmpPDU req = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        SnmpPDU resp = peer.send(req);
        return resp.getVar(0);

      case INITIATOR:
        // The WWN comes from the text field, so an empty or edited field is parsed as it stands.
        return new SnmpWWN(_initiator.getText(), false);

      case TARGET:
        return new SnmpWWN(_target.getText(), false);

      default:
        return super.getComponentValue(index);
    }
  }

  public void itemStateChanged(ItemEvent e) {
    boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
    JComponent comp = (JComponent) e.getSource();

    // Only the write-acceleration checkbox is listened to; its state enables or disables buffer
    // count.
    if (comp == _values[WRTACC])
      setEnabled(BUFCNT, isSelected);
  }

  protected JLabel createFormLabel(String mibVar, int index) {
    // Both VSAN fields get the same short label.
    if (index == INITIATOR_VSAN || index == TARGET_VSAN)
      return new JLabel("VSAN:");
    else
      return super.createFormLabel(mibVar, index);
  }
}
