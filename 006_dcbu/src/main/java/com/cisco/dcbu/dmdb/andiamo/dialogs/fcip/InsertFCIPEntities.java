/*
 * Provides the insert form for FCIP entity rows on top of the generic InsertForm, with a custom IP
 * address field whose menu button lists the switch's Ethernet IP addresses. Choosing an address,
 * leaving the field or pressing Return looks the address up in the shared static fcipDefaultHash
 * and fills the max and min bandwidth fields. The menu button loads that map the first time it is
 * clicked. The PMTU and CWM checkboxes enable or disable the field that follows each of them. The
 * insert PDU is reordered so the TCP port varbind comes right after the index, and after each
 * insert the entity id field moves to the next value.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.mds.FCIPDefaults;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class InsertFCIPEntities extends InsertForm implements ItemListener {
	static final int IPADDRESS = 1;
	static final int SENDBUFFERSIZE = 8;
	static final int MAXBW = 9;
	static final int MINBW = 10;
	static final int ESTRDTRIPTIME = 11;
	static final int PMTU_ENABLE = 12;
	static final int CWM_ENABLE = 14;
	/**
	 * Keyed by IP address string; the menu button replaces the whole map on its first load, and
	 * setFCIPBW reads it, so it stays empty until the menu has been opened.
	 */
	static HashMap<String, FCIPDefaults> fcipDefaultHash = new HashMap<>();
	/**
	 * Static, so it holds the field of the most recently built form; the focus and action handlers
	 * compare event sources against it.
	 */
	static FieldPanel _ipAddressField;
	static int[] CfmFcipEntityExtTcpSendBufSizeOID = MibNode.get("cfmFcipEntityExtTcpSendBufSize").getOid();
     
	public InsertFCIPEntities(InsertDialog dialog, EditTable table) {
		super(dialog, table);
	}
	
	protected void build() {
		super.build();
		((JCheckBox)_values[PMTU_ENABLE]).addItemListener(this);
		// The CWM checkbox only gets a listener from 2.1(0) on, matching the same version guard in
		// itemStateChanged.
		if (Discover.isSysVersionGreaterThanEqual("2.1(0)"))
			((JCheckBox)_values[CWM_ENABLE]).addItemListener(this);
		// When DmId.isAlishan holds for this switch, the send buffer size label and field are
		// hidden, and buildInsertPDU also drops that varbind.
		if (DmId.isAlishan(Discover.getSysObjectID())) {
			((FieldPanel)_values[SENDBUFFERSIZE]).setVisible(false);
			_labels[SENDBUFFERSIZE].setVisible(false);
		}
	}

	protected JLabel createFormLabel(String mibVar, int index) {
	    // Renders the label as right-aligned two-line HTML.
	    if (index == ESTRDTRIPTIME) return new JLabel("<html><div align=right>Estimated Round<br>Trip Time:</html>",SwingConstants.RIGHT); 
	    return super.createFormLabel(mibVar, index);
	}
	
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == _values[PMTU_ENABLE])
			setEnabled(PMTU_ENABLE+1, e.getStateChange() == ItemEvent.SELECTED);
		if (Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
			if (e.getSource() == _values[CWM_ENABLE])
				setEnabled(CWM_ENABLE+1, e.getStateChange() == ItemEvent.SELECTED);
		}
	}

	protected JComponent buildComponent(String mibVar, MibNode node, int index) {
		if (index == IPADDRESS) {
			_ipAddressField = new FieldPanel(15,new IpAddressMenuButton(null, getPeer()));
			// Losing focus triggers the bandwidth lookup; a Return key press is handled in
			// actionPerformed.
			_ipAddressField.getField().addFocusListener(new FcipBWListener());
			_ipAddressField.getField().addActionListener(this);
			return _ipAddressField;
		}
		
		return super.buildComponent(mibVar, node, index);
	}
	
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == IPADDRESS)
			if (((FieldPanel)_values[index]).getText().equals("")) throw new Exception("Please provide IPAddress");
		return super.getComponentValue(index);
	}

	/**
	 * Make sure the port varbind is immediately after the index parts.
	 */
	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		// Moves the varbind at position 2 to position 1, for example [a, b, port, c] becomes [a,
		// port, b, c].
		SnmpVarBind tcpPortVb = pdu.getVariables().get(2);
		pdu.getVariables().remove(2);
		pdu.getVariables().add(1, tcpPortVb);
		if (DmId.isAlishan(Discover.getSysObjectID())) {
			// remove the sendBufferSize var bind on Alishan as this is not supported
			for (int i=0; i<pdu.getVariables().size(); i++) {
				int[] oid = pdu.getVariables().get(i).getOid().getValue();
				// Only the first matching varbind is removed, and the method returns at once.
				if (SnmpOID.startsWith(oid, CfmFcipEntityExtTcpSendBufSizeOID)) {
					pdu.getVariables().remove(i);
					return pdu;
				}
			}
		}
		return pdu;
	}
	
	protected void insert() throws Exception {
		super.insert();
		// The MIB upper bound of the entity id; a bound of 0 means the field is cleared instead of
		// advanced.
		int max = MibNode.get("cfmFcipEntityId").getHi();
		int linkId = Integer.parseInt(getComponentText(0));
		// For example, with a bound of 255, inserting id 5 leaves 6 in the field, and inserting
		// 255 clears it.
		if (linkId < max && max !=0) {
			int index = Integer.parseInt(getComponentText(0));
			setComponentText(0,Integer.toString(index+1));
			}
		else {
			setComponentText(0,"");
			}
	}

	// This focusLost listener performs fcip tcp bandwidth updates.
	class FcipBWListener extends FocusAdapter {
	    public void focusLost(FocusEvent e) {
	    	// Component 1 is the IP address field.
	    	if (e.getSource() == _ipAddressField.getField()) 
	    	    setFCIPBW(getComponentText(1));
	    }
	}

	// This function looks up the IP address in the local hashMap, and then sets
	//	the bandwidth value fields.  If the IP address is not found, they get
	//	set to empty.
    private void setFCIPBW(String ipString) {
		if (fcipDefaultHash != null) {
			// A missing address or a default of 0 shows as an empty field; for example, a max
			// default of 1000 shows "1000".
			FCIPDefaults fcipDef = fcipDefaultHash.get(ipString);
			setComponentText(MAXBW, fcipDef != null && fcipDef.getDefaultTCPmax() != 0 ? Integer.toString(fcipDef.getDefaultTCPmax()) : "");
			setComponentText(MINBW, fcipDef != null && fcipDef.getDefaultTCPmin() != 0 ? Integer.toString(fcipDef.getDefaultTCPmin()) : "");
		}else {
			setComponentText(MAXBW, "");
			setComponentText(MINBW, "");
		}
    }

    public void actionPerformed(ActionEvent e) {
    	// For RETURN in the field...
    	if (e.getSource() == _ipAddressField.getField()){
    		setFCIPBW(getComponentText(1));
	        // After the lookup, Return also clicks the dialog button returned by getButton('C').
	        getButton('C').doClick();
    	} else super.actionPerformed(e);
    }

    // This menu button class populates itself with the Ethernet IP addresses of the switch
    // and fills in the bandwidth defaults for the selected address.
    class IpAddressMenuButton extends MenuButton {
	/**
	 * The switch that is queried for its Ethernet addresses and their defaults.
	 */
	SnmpPeer _peer;
        public IpAddressMenuButton(JMenu m, SnmpPeer p) {
	    super(m);
	    _peer=p;
        }

        public void actionPerformed(ActionEvent e) {
            // The selected item's text is the IP address, and it is used for the lookup only when
            // this button sits inside a FieldPanel.
            if (e.getSource() instanceof javax.swing.JMenuItem) {
			// The menu item selected has been clicked, check parent then use the name.
			if (getParent() instanceof FieldPanel)
				setFCIPBW(((JMenuItem)e.getSource()).getText());
            }
            // The menu hasn't yet been filled, create it and fill it the hard way.
            else if (_menu == null) {
                 // The menu is created only once; because _menu is set before loading, later
                 // clicks skip the query even if it returned nothing.
                 _menu = new javax.swing.JMenu();
                 try {
                	ArrayList<String> nameList = new ArrayList<String>();
                    fcipDefaultHash = SharedUtil.getEthIpAddressFCIPDefaults(_peer,Discover.getInstance().getRoot());
                    if (fcipDefaultHash == null) return;
                    for (Iterator<String> it = fcipDefaultHash.keySet().iterator(); it.hasNext();)
                    	nameList.add(it.next());
                    // With no addresses the button is disabled, and the method returns without
                    // calling the superclass.
                    if (nameList.size() == 0) {
                        this.setEnabled(false);
                        return;
                    }
                    buildMenu(nameList.toArray());
                  } catch (SnmpException ex) {}
            }
            super.actionPerformed(e);
        }
    }
}
