/*
 * Creates an IP interface on a VSAN, either on the switch's active supervisor or on a CPP-capable
 * module, then gives it an address with a prefix length. build and actionPerformed keep the VSAN
 * list and the module list in step with the switch held in _selPeer. getComponentValue stores the
 * VSAN and card in fields, which getInsertIndex, insertIpAddress and insert read afterwards, so it
 * must run for those fields first. insert parses the address, runs the base insert, sends a
 * separate SET that creates the address row, and then reads the new interface row back into the
 * table.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertIpFc extends InsertForm implements ItemListener {

    /**
     * Positions of the MIB-backed fields in _labels and _values.
     */
    static final int VSANID = 0;
    static final int IPADDR = 1;
    static final int CARD = 2;

    int _vsanId;
    int _card;
    SnmpPeer _selPeer;
    JComboBox _moduleList;
    JCheckBox _useCPP;
    JComponent[] _guiLabels;
    JComponent[] _guiValues;
    /**
     * Positions in _guiLabels and _guiValues. These arrays have an extra slot for the CPP checkbox
     * at 2, which pushes the module row to 3.
     */
    static final int VSANID_GUI = 0;
    static final int IPADDR_GUI = 1;
    static final int USE_CPP_GUI = 2;
    static final int CARD_GUI = 3;

    public SmInsertIpFc(SnmpPeer[] peers,
                             InsertDialog parent,
                             SmTableModel table) {
        super(peers, parent, table, false);
        _insertRowCallback = null;
    }
    
    protected void build() throws Exception {
        super.build();
        // Choosing another switch fires action command "L", and actionPerformed then reloads both
        // lists for that switch.
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
        _selPeer = (SnmpPeer) _choice.getSelectedItem();
        // The default value shows the address/prefix form that insert splits at the slash.
        setComponentText(IPADDR, "10.1.1.1/24");
        loadModuleList();
    }
    
    protected void layoutForm() {
        // With three fields, both GUI arrays get four slots. Entries 0 and 1 are copied, slot 2
        // holds the checkbox (its label slot stays empty), and the last field, the module, goes to
        // slot 3.
        _guiLabels = new JComponent[_labels.length + 1];
        System.arraycopy(_labels, 0, _guiLabels, 0, _labels.length - 1);
        _guiValues = new JComponent[_values.length + 1];
        System.arraycopy(_values, 0, _guiValues, 0, _values.length - 1);

        _guiValues[USE_CPP_GUI] = _useCPP = new JCheckBox("CPP (ASM/SSM Only)", false);
        _useCPP.addItemListener(this);
        _guiLabels[_guiLabels.length - 1] = _labels[_labels.length - 1];
        _guiValues[_guiValues.length - 1] = _values[_values.length - 1];
        DialogUtil.buildPanel(_container, _guiLabels, _guiValues);
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int i) {
        // The module combo starts empty and loadModuleList fills it. The VSAN combo is loaded for
        // the first peer; build later switches _selPeer to the selected one.
        if (i == CARD) {
            _moduleList = new JComboBox();
            _moduleList.setEditable(false);
            return _moduleList;
        } else if (i == VSANID) {
            _selPeer = _peers[0];
            return loadVsanList();
        }
        return super.buildComponent(mibVar, mibNode, i);
    }
    
    protected SnmpVar getComponentValue(int i)
            throws NumberFormatException, Exception {
        if (i == VSANID) {
            JComboBox combo = (JComboBox) _values[i];
            // The selected VSAN is kept in _vsanId for the row index, the interface index and the
            // read-back after insert.
            _vsanId = (Integer)combo.getSelectedItem();
            return new SnmpInt(_vsanId);
        } else if (i == IPADDR) {
            // The address is not converted here; insert parses it itself and sends it through
            // insertIpAddress.
            return null;
        } else if (i == CARD) {
            // The card is only recorded as a side effect. With CPP it is the chosen module slot;
            // otherwise it is the switch's active supervisor slot. If the switch is not found,
            // _card keeps its previous value, which starts at 0.
            boolean useCpp = _useCPP.isSelected();
            if (useCpp) {
                _card = (Integer) _moduleList.getSelectedItem();
            } else {
                ClientController controller = ClientController.getInstance();
                Switch sw = controller.findFabricSwitchByIpAddress(_selPeer.getAddress());
                if (sw != null) {
                    _card = sw.getActiveSupSlot();
                }
            }
            return null;
        }
        return super.getComponentValue(i);
    }
    
    /**
     * Lists the slots of the selected switch's cards whose type is 5, 20 or 39 and selects the
     * first one. If there are none, the CPP checkbox is cleared, and both it and the module row
     * are hidden. Otherwise they are shown, with the module row enabled only while CPP is ticked.
     * The parent dialog is repacked so its size follows the visibility change.
     */
    void loadModuleList() {
        ClientController controller = ClientController.getInstance();
        Switch sw = controller.findFabricSwitchByIpAddress(_selPeer.getAddress());
        ArrayList cardlist = new ArrayList();
        boolean ilcCard = false;
        if (sw != null) {
            Card[] cards =  sw.getCards();
            if (cards != null) {
                for (int i = 0; i < cards.length; i++) {
                    // card types that support CPP interfaces
                    if (cards[i] != null &&
                        (cards[i].getType() == 5 ||
                         cards[i].getType() == 20 ||
                         cards[i].getType() == 39)) {
                        cardlist.add(new Integer(cards[i].getSlotId()));
                        ilcCard = true;
                   }
                }
                if (cardlist.size() != 0) {
                    Integer[] ssmCardIds = 
                        ((Integer[])cardlist.toArray(new Integer[cardlist.size()]));
                    DefaultComboBoxModel model =
                        new DefaultComboBoxModel(ssmCardIds);
                    _moduleList.setModel(model);
                    _moduleList.setSelectedIndex(0);
                }
            }
        }
        if (!ilcCard) {
            _useCPP.setSelected(false);
        }
        _useCPP.setVisible(ilcCard);
        _guiLabels[CARD_GUI].setVisible(ilcCard);
        _guiValues[CARD_GUI].setVisible(ilcCard);
        _guiLabels[CARD_GUI].setEnabled(_useCPP.isSelected());
        _guiValues[CARD_GUI].setEnabled(_useCPP.isSelected());

        _parent.validate();
        _parent.invalidate();
        _parent.pack();
    }

    /**
     * Builds a model of the selected switch's VSAN ids, which is empty when the switch is unknown
     * or reports none. The existing VSAN combo is reused when _values already holds one, so a
     * reload from actionPerformed updates the displayed list in place.
     */
    JComboBox loadVsanList() {
        Switch sw = ClientController.findFabricSwitchByIpAddress(_selPeer.getAddress());
        short[] vsans = (sw == null) ? null : sw.getVsanIds();
        Integer[] oVsans = new Integer[vsans == null ? 0 : vsans.length];
        for (int i = 0; i < oVsans.length; ++i) {
            oVsans[i] = new Integer(vsans[i]);
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(oVsans);
        JComboBox comboVsan = (JComboBox)_values[VSANID];
        if (comboVsan == null) {
            comboVsan = new JComboBox();
        }
        comboVsan.setModel(model);
        return comboVsan;
    }

    protected JLabel createFormLabel(String mibVar, int i) {
        if (i == CARD) {
            return new JLabel("Module:");
        }
        return super.createFormLabel(mibVar, i);
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Only the first character is checked, so any command starting with 'L' reloads the lists,
        // and every other command goes to the base class.
        switch (cmd.charAt(0)) {
        case 'L':
            _selPeer = (SnmpPeer) _choice.getSelectedItem();
            loadVsanList();
            loadModuleList();
            return;
        default:
            super.actionPerformed(e);
        }
    }
    /**
     * The row index is (processor id of the card's module, 1, VSAN id). The lookup passes _card -
     * 1, so card 5 uses entry 4.
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        Switch sw = ClientController.findFabricSwitchByIpAddress(_selPeer.getAddress());
        int processorId = sw.getModuleProcessorId(_card - 1);
        int[] index = new int[] {processorId, 1, _vsanId };
        return index;
    }

    @Override
    protected void insert() throws Exception {
        String addr = getComponentText(IPADDR);
        byte[] ipAddr;
        int slash = addr.indexOf('/');
        int prefix = 0;
        if (slash == -1) {
            ipAddr = SnmpIpAddress.parse(addr);
        } else {
            ipAddr = SnmpIpAddress.parse(addr.substring(0, slash));
            try {
                prefix = Integer.parseInt(addr.substring(slash + 1));
            } catch (NumberFormatException ex) {
                throw new SnmpException("bad mask");
            }
        }
        super.insert();
        // Errors gathered by the base insert are joined one per line, with the trailing newline
        // cut off, and thrown, so no address is set for a row that failed.
        if (_insertErrMsg.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < _insertErrMsg.size(); ++i) {
                 sb.append(_insertErrMsg.elementAt(i));
                 sb.append('\n');
            }
            sb.setLength(sb.length() - 1);
            throw new Exception(sb.toString());
        }
        insertIpAddress(ipAddr, prefix);
        boolean useCpp = _useCPP.isSelected();
        // When CPP is ticked this is a CPP interface on the chosen card; otherwise it is the VSAN
        // interface. insertIpAddress derives the same value.
        int ifIndex =
            (_useCPP.isSelected()) ?
            IfIndexUtil.getCppIfIndex(_card, 1, _vsanId) :
            IfIndexUtil.getVsanIfIndex(_vsanId);
        int[] index = new int[] {ifIndex};
        // The new interface row is fetched back from the switch and added to the table model under
        // its ifIndex.
        SnmpPDU getpdu = _table.buildGetPdu(_selPeer, index);
        SnmpPDU pdu = _selPeer.send(getpdu);
        _table.addElement(pdu.getVariables(), _selPeer, new SnmpOID(index));
    }

    void insertIpAddress(byte[] ipAddr, int prefix) throws Exception {
        int ifIndex =
            (_useCPP.isSelected()) ?
            IfIndexUtil.getCppIfIndex(_card, 1, _vsanId) :
            IfIndexUtil.getVsanIfIndex(_vsanId);
        // row status createAndGo
        SnmpInt createAndGo = new SnmpInt(4);
        // set request PDU
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList());
        int[] ipIndex = new int[ipAddr.length + 3];
        int i = 0, j = 0;
        ipIndex[j++] = ifIndex;
        ipIndex[j++] = (ipAddr.length == 16) ? 2 : 1;
        ipIndex[j++] = ipAddr.length;
        for (i = 0; i < ipAddr.length; ++i) {
            // Masking with 0xff maps signed bytes to 0-255, so byte 192 is sent as 192 and not
            // -64.
            ipIndex[j++] = ipAddr[i] & 0xff;
        }
        // A prefix of 0 is replaced with 64 for a 16-byte address or 24 otherwise, so an explicit
        // /0 is replaced as well.
        int defaultMask = (ipAddr.length == 16) ? 64 : 24;
        pdu.addVar(new SnmpOID(MibNode.get("ciiIPIfAddressStatus").getOid(),
                               ipIndex),
                   createAndGo);
        pdu.addVar(new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid(),
                               ipIndex),
                   new SnmpUnsignedInt(prefix == 0
                                       ? (long) defaultMask
                                       : prefix));
        _selPeer.set(pdu);
    }

    public void itemStateChanged(ItemEvent e) {
        // The module row is usable only while CPP is ticked.
        if (e.getSource() == _useCPP) {
            _guiLabels[CARD_GUI].setEnabled(_useCPP.isSelected());
            _guiValues[CARD_GUI].setEnabled(_useCPP.isSelected());
        }
    }
}
