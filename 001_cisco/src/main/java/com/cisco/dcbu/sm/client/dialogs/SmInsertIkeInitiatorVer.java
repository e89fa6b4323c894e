/*
 * Inserts an IKE initiator version row whose index is a DOI value plus a per-switch index that
 * each switch supplies itself. insert first sends a GET of cicIkeCfgInitiatorNextAvailIndex under
 * the chosen DOI to every selected peer. It then blocks on _peers until callback has counted down
 * _pending and stored each reply in _peer2NextAvIndex. Only after that are the form values
 * collected and insertRow run, with getInsertPDU building one SET per peer from that peer's stored
 * index. The DOI, index and type fields are hidden, and clicks on the DOI buttons change which id
 * type buttons are enabled.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Insert form for an IKE initiator version entry.
 * 
 */
public class SmInsertIkeInitiatorVer extends InsertForm {
    /**
     * Positions of the form fields, used to index _labels and _values.
     */
    final static int DOI = 0;
    final static int INDEX = 1;
    final static int INITIATOR_SEPERATPR = 2;
    final static int TYPE = 3;
    final static int ADDR = 4;
    final static int VERSION = 5;

    // constants in the table.
    public final static int DOI_IPSEC = 3;
    /**
     * DOI_FCSP is used when the second DOI button is selected, DOI_IPSEC when the first is. The
     * chosen value becomes the first index component and the suffix of the next-index GET.
     */
    public final static int DOI_FCSP = 4;

    /**
     * Button positions inside the TYPE radio panel, not the values sent; the sent values are the
     * IKE_ID_TYPE_*_VAL constants below.
     */
    final static int TYPE_IPV4 = 0;
    final static int TYPE_DNS = 1;
    final static int TYPE_WWN = 2;

    /**
     * Id type values compared against _type; they decide how the ADDR text is encoded.
     */
    public final static int IKE_ID_TYPE_IPV4_VAL = 2;
    public final static int IKE_ID_TYPE_DNS_VAL = 3;
    public final static int IKE_ID_TYPE_WWN_VAL = 13;

    /**
     * Base OID of the next-available-index object. insert appends the DOI value to it, and
     * callback uses it as a prefix to recognise the replies.
     */
    final static int[] _cicIkeCfgInitiatorNextAvailIndexOid = MibNode.get("cicIkeCfgInitiatorNextAvailIndex").getOid();;
    /**
     * Maps each peer to the SnmpGauge index it returned; cleared at the start of every insert.
     */
    HashMap _peer2NextAvIndex = new HashMap();
    int _doiSelection;
    int _type;

    public SmInsertIkeInitiatorVer(SnmpPeer[] sp, InsertDialog parent, SmTableModel tm) {
        super(sp, parent, tm, true);
    }

    protected void build() throws Exception {
        super.build();

        // Every DOI button gets the action command doi so that actionPerformed can tell its clicks
        // from other events.
        RadioButtonPanel bg = (RadioButtonPanel) _values[DOI];

        // Set the listener for each button.
        for (int i = 0; i < bg.getComponentCount(); i++) {
            bg.getButton(i).addActionListener(this);
            bg.getButton(i).setActionCommand("doi");
        }

        // Hide index components.
        _labels[INDEX].setVisible(false);
        _values[INDEX].setVisible(false);

        _labels[DOI].setVisible(false);
        _values[DOI].setVisible(false);

        _labels[TYPE].setVisible(false);
        _values[TYPE].setVisible(false);

        // Hide the separator.
        _values[INITIATOR_SEPERATPR].setVisible(false);

    }

    protected JLabel createFormLabel(String name, int index) {
        if (index == TYPE) {
            return new JLabel("Type:");
        } else {
            return super.createFormLabel(name, index);
        }
    }

    /**
     * How ADDR is encoded depends on the _type recorded when the TYPE field was read.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == DOI) {
            int selected = ((RadioButtonPanel) _values[DOI]).getSelected();
            if (selected == 0) {
                _doiSelection = DOI_IPSEC;
            } else {
                _doiSelection = DOI_FCSP;
            }

        } else if (index == INDEX) {
            // INDEX contributes no value; the real index comes from the switch and is applied in
            // getInsertPDU.
            return null; // set in insert.

        } else if (index == TYPE) {
            SnmpVar typeSVar = super.getComponentValue(index);
            _type = ((SnmpInt) typeSVar).getValue();

        } else if (index == ADDR) {
            String id = getComponentText(index);
            if (id.length() == 0) {
                if (_type == IKE_ID_TYPE_IPV4_VAL) {
                    throw new Exception("expect IpAddress.");
                } else if (_type == IKE_ID_TYPE_WWN_VAL) {
                    throw new Exception("expect WWN.");
                } else {
                    throw new Exception("minimum lenght is 1");
                }
            }
            // An IPv4 id is sent as the raw address bytes and a WWN as SnmpWWN; any other type,
            // such as DNS, falls through to the default conversion.
            if (_type == IKE_ID_TYPE_IPV4_VAL) {
                byte[] ipaddress = SnmpIpAddress.parse(getComponentText(index));
                return new SnmpString(ipaddress);
            } else if (_type == IKE_ID_TYPE_WWN_VAL) {
                return new SnmpWWN(getComponentText(index));
            }
        }

        return super.getComponentValue(index);
    }

    protected void insert() throws Exception {
        insertInit();

        int selected = ((RadioButtonPanel) _values[DOI]).getSelected();

        _peer2NextAvIndex.clear();
        VarBindList vbl = new VarBindList();
        // Example: with the first DOI button selected, the GET asks for
        // cicIkeCfgInitiatorNextAvailIndex.3.
        vbl.add(new SnmpVarBind(new SnmpOID(_cicIkeCfgInitiatorNextAvailIndexOid, (selected == 0) ? DOI_IPSEC : DOI_FCSP)));
        // _pending counts outstanding replies; callback decrements it and wakes the waiting thread
        // when it reaches zero.
        _pending = _selPeerList.length;
        _firstOid = _cicIkeCfgInitiatorNextAvailIndexOid;

        for (int i = 0; i < _selPeerList.length; i++) {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            ((SnmpPeer) _selPeerList[i]).send(pdu, this);

        }

        // Blocks until callback notifies _peers, so each peer's index is known before the values
        // are built.
        wait(_peers);

        _insertValues = getInsertValue();

        insertRow(new VarBindList());
    }

    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
        SnmpPDU pdu;
        SnmpGauge snmpIndexToUse = (SnmpGauge) _peer2NextAvIndex.get(peer);
        if (snmpIndexToUse == null) { // something wrong
            return null;
        }
        // Example: DOI 3 and a returned index of 7 give the row index 3.7 on every varbind of the
        // SET.
        int indexToUse = (int) snmpIndexToUse.getValue();
        int[] index = new int[] { _doiSelection, indexToUse };
        vbl = buildInsertVarbind(index, _insertValues);

        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
        return pdu;
    }

    /**
     * No index is derived from key values here; getInsertPDU builds the index for each peer.
     */
    protected int[] getInsertIndex(SnmpVar[] keys) throws Exception {
        return null;

    }

    // process the response to the next available index request.
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean isTimedOut) {
        // Handles successful replies whose first OID starts with the next-index OID. Timeouts,
        // errors and all other replies go to the superclass.
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

        if (!isTimedOut && pdu.getError() == 0) {
            int[] oid = pdu.getVariables().getVb(0).getOid().getValue();
            if (SnmpOID.startsWith(oid, _cicIkeCfgInitiatorNextAvailIndexOid)) {
                VarBindList vbl = pdu.getVariables();
                SnmpVar indexVb = vbl.getVb(0).getVar();
                // A NULL value means the switch supplied no index. The peer is added to the error
                // messages and gets no map entry, so getInsertPDU returns null for it.
                if (indexVb.getType() != SnmpVar.NULL) {
                    SnmpGauge indexVar = (SnmpGauge) vbl.getVb(0).getVar();
                    _peer2NextAvIndex.put(node, indexVar);
                } else {
                    _insertErrMsg.addElement(node + ": " + "unable to get next available Index" + "\n");
                }
                // A failed lookup still counts as answered, so the waiting insert is released even
                // when some peers supply no index.
                _pending--;
                if (_pending <= 0) {
                    try {
                        synchronized (_peers) {
                            _peers.notifyAll();
                        }
                    } catch (IllegalMonitorStateException ex) {
                        DefaultLogger._DefLogger.error(ex);
                    }
                }
                return;
            }
        }
        super.callback(session, reqid, pdu, isTimedOut);

    }

    /**
     * Change type items based on DOI.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("doi")) {
            AbstractButton b = (AbstractButton) e.getSource();
            char cmd = b.getText().charAt(0);
            RadioButtonPanel bg = (RadioButtonPanel) _values[TYPE];
            if (cmd == 'I') {
                bg.getButton(TYPE_IPV4).setEnabled(true);
                bg.getButton(TYPE_IPV4).setSelected(true);
                bg.getButton(TYPE_DNS).setEnabled(true);
                bg.getButton(TYPE_WWN).setEnabled(false);

            } else {
                bg.getButton(TYPE_IPV4).setEnabled(false);
                bg.getButton(TYPE_DNS).setEnabled(false);
                bg.getButton(TYPE_WWN).setEnabled(true);
                bg.getButton(TYPE_WWN).setSelected(true);

            }
        } else {
            super.actionPerformed(e);
        }
    }

}
