/*
 * Builds the insert form for a new SNMP notification-target row and turns its fields into the
 * varbinds for that row. On build, the address field is pre-filled with the server's trap address
 * and port, params defaults to v2c and the tag defaults to trap. When values are read, address
 * text without a port gets the server trap port appended and is copied into the hidden name field;
 * TrapRegister then converts it to bytes and derives the row index. The params combo and tag radio
 * panel are linked: setTag enables only the tags each params choice allows, and itemStateChanged
 * enables the two extra fields only for inform. _isIpV6 is set as a side effect of converting the
 * address, so the transport-domain varbind follows whichever address was converted last.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class SmInsertEventTarget extends InsertForm implements ItemListener
{

    // TDomain column  1.3.6.1.6.3.12.1.2.1.2
    // UDP domain  1.3.6.1.6.1.1   
    int[] _TDDomain = { 1, 3, 6, 1, 6, 3, 12, 1, 2, 1, 2 };
    int[] _UDPDomain = { 1, 3, 6, 1, 6, 1, 1 };
    // "SnmpUDPIpV6AddrDomain"  1.3.6.1.2.1.100.1.2
    int[] _UDPIpV6Domain = { 1, 3, 6, 1, 2, 1, 100, 1, 2 };
    /**
     * Column positions looked up by MIB name in the constructor; they index both _values and
     * _labels.
     */
    int _nameIndex;
    int _TAddress;
    int _tagListIndex;
    int _paramsIndex;
    int _retry;
    int _timeout;
    /**
     * Button positions inside the tag panel; they match the {"inform", "trap"} order built in
     * buildComponent.
     */
    static final int INFORM = 0;
    static final int TRAP = 1;

    // Constants for createAndGo insert construct.
    static final SnmpInt _CREATEANDGO = new SnmpInt(4);
    static final SnmpInt _NOTINSERVICE = new SnmpInt(2);
    static final SnmpInt _ACTIVE = new SnmpInt(1);
    
    // OIDs of the usm user and target params columns.
    static final int[] _usmUserCloneFromOid = 
        MibNode.get("usmUserCloneFrom").getOid();
    static final int[] _usmUserStatusOid = 
        MibNode.get("usmUserStatus").getOid();
    static final int[] _usmUserSecurityNameOid = 
        MibNode.get("usmUserSecurityName").getOid();
    static final int[] _snmpTargetParamsSecurityNameOid = 
        MibNode.get("snmpTargetParamsSecurityName").getOid();
    static final int[] _snmpTargetParamsRowStatusOid = 
        MibNode.get("snmpTargetParamsRowStatus").getOid();
    
    /**
     * Set in getVarFromString: an 18-byte converted address counts as IPv6, and any other length
     * falls back to the plain UDP domain in buildInsertVarbind.
     */
    boolean _isIpV6 = false;
    static final int MAX_IPADDR_LEN = 15;

    public SmInsertEventTarget(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        _nameIndex = getVarIndex("snmpTargetAddrName");
        _TAddress = getVarIndex("snmpTargetAddrTAddress");
        _tagListIndex = getVarIndex("snmpTargetAddrTagList");
        _paramsIndex = getVarIndex("snmpTargetAddrParams");
        _retry = getVarIndex("snmpTargetAddrTimeout");
        _timeout = getVarIndex("snmpTargetAddrRetryCount");
    }

    protected void build() throws Exception {
        super.build();
        // The name is never typed; getComponentValue and the focus listener fill it from the
        // address.
        _values[_nameIndex].setVisible(false);
        _labels[_nameIndex].setVisible(false);

        FieldPanel f = (FieldPanel)getComponentAt(_TAddress);
        try {
            // convert server address to int
            int[] ipaddress = new int[4];
            String serverTrapAdr = ClientController.getInstance().getTrapAddress();
            if (serverTrapAdr != null) {
                // Unsigned octets are needed for dotted text, so each byte is masked: a byte of
                // -64 becomes 192, and with port 162 the field reads like "192.x.x.x/162".
                byte[] b = InetAddress.getByName(serverTrapAdr).getAddress();
                if (b != null) {
                    for (int i = 0; i < b.length; i++) {
                        ipaddress[i] = b[i] & 0xff;
                    }
                    f.setText(SnmpOID.toString(ipaddress) + "/" + ClientController.getInstance().getTrapPort());
                }
            }
        } catch (Exception ex) {
            DefaultLogger._DefLogger.error("SmInsertEventTarget: not able to get trap address.");
        }
        // Leaving the address field appends the default port and mirrors the text into the name
        // field.
        f.addFocusListener(new TAddrNameListener());

        // parameters
        JComboBox param = (JComboBox) _values[_paramsIndex];
        //set the selected menu item to be "v2c"
        for (int i = 0; i < param.getItemCount(); i++) {
            // Selects the first item starting with "v2c" and stops there.
            if (((String)param.getItemAt(i)).startsWith("v2c")) {
                param.setSelectedIndex(i);
                break;
            }
        }
        // actionPerformed routes this combo's "params" command to setTag.
        param.addActionListener(this);

        GroupButtonPanel tag = (GroupButtonPanel) _values[_tagListIndex];
        //set the selected menu item: "trap"
        for (int i = 0; i < tag.getComponentCount(); i++) {
            // No break here, so the last button whose text starts with "trap" stays selected.
            if (tag.getButton(i).getText().startsWith("trap")) {
                tag.setSelected(i);
            }
        }
        // The form itself listens to the tag panel, which drives itemStateChanged.
        tag.addChangeListener(this);

        // disable retry and timeout for default trap.
        _values[_retry].setEnabled(false);
        _values[_timeout].setEnabled(false);
        _labels[_retry].setEnabled(false);
        _labels[_timeout].setEnabled(false);

    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        JComponent gui = null;

        // The address gets a 21-column text panel followed by its units label.
        if (mibVar.equals("snmpTargetAddrTAddress")) {
            String units = (String) SnmpTableModel._Units.get(mibVar);
            int width = 21;
            gui = new FieldPanel(width, new JLabel(" " + units));

        } else if (mibVar.equals("snmpTargetAddrParams")) {
            String[] params = { "v1", "v2c", "v3" };
            JComboBox paramsList = new JComboBox(params);
            paramsList.setActionCommand("params");
            gui = paramsList;
        } else if (mibVar.equals("snmpTargetAddrTagList")) {
            // This order fixes INFORM at 0 and TRAP at 1.
            String[] tags = { "inform", "trap" };
            RadioButtonPanel tagList = new RadioButtonPanel(tags, 3);
            gui = tagList;
        } else if (mibVar.equals("snmpTargetAddrTimeout")) {
            gui = new FieldPanel(mibNode.getMaxWidth(), new JLabel(" " + SnmpTableModel._Units.get(mibVar)));
        } else {
            gui = super.buildComponent(mibVar, mibNode, index);
        }

        return gui;
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == _nameIndex || index == _TAddress) {
            String addr = getComponentText(_TAddress);
            int splash = addr.indexOf('/');
            if (!addr.equals("") && splash == -1) {
                addr = addr.concat("/" + ClientController.getInstance().getTrapPort());
                setTargetField(_TAddress, addr);
            }
            setTargetField(_nameIndex, addr);
            return getVarFromString(addr, index);
        } else if (index == _paramsIndex) {
            return new SnmpString((String) ((JComboBox) _values[index]).getSelectedItem());
        } else if (index == _tagListIndex) {
            // no tag selected
            int selected = ((RadioButtonPanel) _values[index]).getSelected();
            // -1 means no radio button is selected, which is reported as an error naming the
            // field.
            if (selected == -1) {
                throw new SnmpException(_labels[index].getText() + " please make a selection");
            }
            String tag = ((RadioButtonPanel) _values[index]).getButton(selected).getText();
            return new SnmpString(tag);
        }

        return super.getComponentValue(index);
    }
    
    protected SnmpVar getVarFromString(String text, int index) throws Exception {
    	if (index == _TAddress) {
    		try {
    			// The byte length of the converted address also decides the transport domain used
    			// later.
    			byte[] b = TrapRegister.getTargetAddress(text);
    			_isIpV6 = b.length == 18;
                return new SnmpString(b);
    		} catch (Exception ex) {
    			throw ex;
    		}
    	}
    	return super.getVarFromString(text, index);
    }

    protected int[] getInsertIndex(SnmpVar []values) throws Exception{
        String addrPortString = getComponentText( _nameIndex);
        String addrString = addrPortString;
        int port = 0;
        if ( addrPortString.indexOf('/') != -1 )
        { 
            String portS  = addrPortString.substring(addrPortString.indexOf('/') + 1);
            try
            {
                port = Integer.parseInt(addrPortString.substring(addrPortString.indexOf('/') + 1) );
            }
            catch(Exception ex)
            {
                throw new Exception("Port: please provide integer.");
            }
            addrString = addrPortString.substring(0,addrPortString.indexOf('/'));
        }

        // getByName accepts either a literal address or a resolvable host name.
        InetAddress addr = InetAddress.getByName(addrString); 
        return TrapRegister.getTargetIndex(addr, port, '-', addrPortString );
    }

    protected void insert() throws Exception
    {
        // An empty address is rejected before the base insert runs.
        if(((FieldPanel)_values[ _TAddress]).getText().equals("") )
            throw new Exception("Warning! IpAddress can not be empty");
        
        super.insert();
    }
    
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values) {

        // Appends the TDomain column for the same row index, with the IPv6 or UDP domain OID as
        // its value.
        VarBindList vbl = super.buildInsertVarbind(index, values);

        // add transport domain
        vbl.add(new SnmpVarBind(new SnmpOID(_TDDomain, index),
                                new SnmpOID((_isIpV6? _UDPIpV6Domain:_UDPDomain))));
       
        return vbl;
    }

    public void itemStateChanged(ItemEvent e) {
        // Each toggle fires for both the old and new button; only the newly selected one is
        // handled.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        // Trap disables retry and timeout; inform enables them.
        boolean isTrap = ((JToggleButton) e.getSource()).getText().equals("trap");
        _values[_retry].setEnabled(!isTrap);
        _values[_timeout].setEnabled(!isTrap);
        _labels[_retry].setEnabled(!isTrap);
        _labels[_timeout].setEnabled(!isTrap);
    }

    public void actionPerformed(ActionEvent e) {
        // Only the params combo uses this command; every other action goes to the base form.
        if (e.getActionCommand().equals("params")) {
            setTag((String)((JComboBox) e.getSource()).getSelectedItem());
            return;
        }
        super.actionPerformed(e);
    }

    /**
     * Enables the tag buttons allowed for the selected params.
     */
    protected void setTag(String params) {
        boolean isV1 = params.equals("v1");
        boolean isV3 = params.equals("v3");

        GroupButtonPanel tag = (GroupButtonPanel)_values[_tagListIndex];
        JToggleButton informBtn = tag.getButton(INFORM);
        JToggleButton trapBtn = tag.getButton(TRAP);
        // v1 disables inform, v3 disables trap, and v2c enables both.
        informBtn.setEnabled(!isV1);
        trapBtn.setEnabled(!isV3);

        // change between disabled trap & inform
        if (informBtn.isSelected() && !informBtn.isEnabled()) {
            // If the selected button was just disabled, selection moves to the other one; for
            // example, choosing v1 while inform is selected switches to trap.
            tag.setSelected(TRAP);
        }
        if (trapBtn.isSelected() && !trapBtn.isEnabled()) {
            tag.setSelected(INFORM);
        }
    }

    /**
     * Applies the same port defaulting and name mirroring as getComponentValue, but when focus
     * leaves the address field.
     */
    class TAddrNameListener extends FocusAdapter 
     {
        public void focusLost(FocusEvent e) 
        {
            String addr = getComponentText(_TAddress);
            int splash = addr.indexOf('/') ;
            if (!addr.equals("") && splash == -1) 
            {
                addr= addr.concat("/" + ClientController.getInstance().getTrapPort());
                setTargetField(_TAddress, addr);
            }
            setTargetField(_nameIndex, addr);
        }
    }
    
    /**
     * The name slot holds a plain text field, while other slots are wrapped in FieldPanel.
     */
    void setTargetField(int index, String name) {
    	if (index == _nameIndex) 
            ((JTextField) _values[ index]).setText(name);
        else 
            ((FieldPanel) (_values[ index])).setText(name);
    }
}
