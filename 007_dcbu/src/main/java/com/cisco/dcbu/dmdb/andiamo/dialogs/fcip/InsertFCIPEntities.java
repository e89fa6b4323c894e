/*
 * Form for inserting FCIP entities. The IP address field gets a menu button listing the device's
 * Ethernet IP addresses, and an empty address is rejected. The PMTU checkbox and, from release
 * 2.1(0), the CWM checkbox each enable the field just after them. buildInsertPDU reorders the base
 * PDU, and after each insert the first field is advanced within the MIB's upper bound.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;

public class InsertFCIPEntities extends InsertForm implements ItemListener {
    /**
     * Positions in _values and _labels; each enabling checkbox controls the position one after it.
     */
    final static int IPADDRESS = 1;
    final static int ESTRDTRIPTIME = 11;
    final static int PMTU_ENABLE = 12;
    final static int CWM_ENABLE = 14;

    public InsertFCIPEntities(InsertDialog parent, EditTable table) {
	super(parent, table);
    }

    protected void build() {
	super.build();

	((JCheckBox) _values[PMTU_ENABLE]).addItemListener(this);
	// Registered only from 2.1(0), matching the version check in itemStateChanged.
	if (Discover.isSysVersionGreaterThanEqual("2.1(0)"))
	    ((JCheckBox) _values[CWM_ENABLE]).addItemListener(this);
    }

    protected JLabel createFormLabel(String mibVar, int index) {
	if(index == ESTRDTRIPTIME)
	    return new JLabel("<html><div align=right>Estimated Round<br>Trip Time:</html>",
			      JLabel.RIGHT);
	else
	    return super.createFormLabel(mibVar, index);
    }

    public void itemStateChanged(ItemEvent e) {
	if (e.getSource() == _values[PMTU_ENABLE]) {
	    // For example, checking position 12 enables position 13 and unchecking disables it.
	    setEnabled(PMTU_ENABLE+1, e.getStateChange()==ItemEvent.SELECTED);
	}
	if (Discover.isSysVersionGreaterThanEqual("2.1(0)") &&
	    e.getSource() == _values[CWM_ENABLE]) {
	    setEnabled(CWM_ENABLE+1, e.getStateChange()==ItemEvent.SELECTED);
	}
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
	if(index == IPADDRESS) {
	    return new FieldPanel(15,
				  new IpAddressMenuButton(null, getPeer()));
	} else {
	    return super.buildComponent(mibVar, mibNode, index);
	}
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
	if (index == IPADDRESS &&
	    ((FieldPanel)_values[index]).getText().equals("")) {
	    // Rejects an empty address with this message instead of passing empty text to the base
	    // conversion.
	    throw new Exception("Please provide IPAddress");
	} else {
	    return super.getComponentValue(index);
	}
    }

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
	SnmpPDU pdu = super.buildInsertPDU(index,values);
	// Moves the varbind at position 2 to position 1, so [a, b, c, d] becomes [a, c, b, d]; needs
	// at least three varbinds.
	SnmpVarBind tcpPortVb = (SnmpVarBind)pdu.getVariables().get(2);
	pdu.getVariables().remove(2);
	pdu.getVariables().add(1,tcpPortVb);
	return pdu;
    }

    protected void insert() throws Exception {
	super.insert();
	int max = MibNode.get("cfmFcipEntityId").getHi();
	int linkId  = Integer.parseInt(getComponentText(0));
	// Advances field 0 by one while it is below the cfmFcipEntityId upper bound; at the bound, or
	// with a bound of 0, the field is cleared. With a bound of 10, 9 becomes 10 and 10 clears.
	// Non-numeric text makes parseInt throw NumberFormatException.
	if (linkId < max && max != 0) {
	    int index = Integer.parseInt(getComponentText(0));
	    setComponentText(0, Integer.toString(index + 1));
	} else {
	    setComponentText(0, "");
	}
    }

    static class IpAddressMenuButton extends MenuButton {
	SnmpPeer _peer;
	public IpAddressMenuButton(JMenu menu, SnmpPeer peer) {
	    super(menu);
	    _peer = peer;
	}

	public void actionPerformed(ActionEvent e) {
	    // The menu is built on the first click only; once _menu is set, later clicks reuse it,
	    // even if the fetch threw and left it empty.
	    if (_menu == null) {
		_menu = new JMenu();
		try {
		    String [] names = SharedUtil.getEthIpAddress(_peer);
		    // With no addresses the button is disabled and this click shows nothing.
		    if(names==null) {
			setEnabled(false);
			return;
		    }
		    buildMenu(names);
		} catch (SnmpException ex) {
		    // No-op.
		}
	    }
	    super.actionPerformed(e);
	}

    }

}
