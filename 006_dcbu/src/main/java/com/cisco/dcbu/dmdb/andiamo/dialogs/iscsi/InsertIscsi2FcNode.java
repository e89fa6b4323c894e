/*
 * Builds and submits the creation form for an iSCSI-to-FC node row over SNMP, together with the FC
 * address-list rows that hold its static port WWNs. The form rows are addressed by layout
 * constants. build fills the hidden index fields and wires the checkboxes, so itemStateChanged can
 * enable the node WWN, system-assigned and static port WWN inputs together. On insert,
 * getComponentValue parses the static WWN text into _portWWN. tableInsert then writes those WWNs
 * as fcAddress rows in a separate SET and records the list index in _addrListIdx, and
 * buildInsertPDU adds a node-role varbind and points the address-list column at that list. Static
 * helpers read the FC name server to offer node or port WWNs in drop-down menus, with a vendor
 * prefix and in sorted order.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class InsertIscsi2FcNode extends InsertForm implements ItemListener
{
    /**
     * Column offsets within one name-server row as read by getIscsiNodeWWN: 1 selects the symbolic
     * node name, 2 the node name and 3 the port name. build also uses NODEWWN as an index into
     * _values for the field that InitiatorNameListener watches.
     */
    public static final int NODENAME = 1;
    public static final int NODEWWN  = 2;
    public static final int PORTWWN  = 3;


    // layout 
    static final int INST_INDEX   = 0;
    /**
     * Positions of rows in the form's _values array. INST_INDEX and NODE_INDEX also equal
     * positions in the table's last-index array, and getComponentValue relies on that.
     */
    static final int NODE_INDEX   = 1;
    static final int VSAN         = 3;
    static final int PERSISTENT_NODE      = 5;
    static final int AUTO_NODE_ENABLE     = 6;
    static final int NODE_WWN     = 7;
    static final int PERSISTENT_PORT      = 9;
    static final int AUTO_WWN     = 10;
    static final int PORT_WWN     = 11;
    static final int PASSWORD     = 15;
    
    /**
     * The text area is kept here because buildComponent returns its scroll pane, not the area, for
     * the PORT_WWN row. _portWWN holds the WWNs parsed by the latest getComponentValue call, and
     * _addrListIdx holds the fcAddress list index created for them, or -1.
     */
    JTextArea _portWWNArea;
    String[] _portWWN;
    int _addrListIdx;

    /**
     * The AUTO_WWN row is a panel holding the System Assigned checkbox and the numeric field;
     * buildComponent creates all three.
     */
    JPanel _autoPanel;
    JCheckBox _autoEnable;
    FieldPanel _autoWWN;
    
    
	public InsertIscsi2FcNode(InsertDialog parent, EditTable table)
	{
        super(parent, table);
	}
	
	/**
	 * Delegates to the owning table, so _table must be an EditIscsi2FcTable; a null result is
	 * treated as a table with no rows.
	 */
	protected int[] getLastIndex()
	{
        return ((EditIscsi2FcTable)_table).getTableLastIndex();
	}
	
    protected void build()
    {
        super.build();
        
        // the next node index follows the last index in the table
        int nextValue = 1;
        int[] index = getLastIndex();
        if (index != null)
        {           
            // Example: a last index of {1, 4} shows 5 in NODE_INDEX; with no last index it shows
            // 1.
            nextValue += index[1];
        }
        
        setComponentText(INST_INDEX, "1");
        setComponentText(NODE_INDEX, Integer.toString(nextValue)); 
        
        // Both index fields are hidden. The values actually sent come from getComponentValue, not
        // from this text.
        setComponentVisibleAt(INST_INDEX, false);
        setComponentVisibleAt(NODE_INDEX, false);

        ((JCheckBox) _values[PERSISTENT_NODE]).addItemListener(this);
        ((JCheckBox) _values[PERSISTENT_PORT]).addItemListener(this);
        ((JCheckBox) _values[AUTO_NODE_ENABLE]).addItemListener(this);
        // _autoEnable is only assigned in buildComponent for AUTO_WWN, so that row must already be
        // built here. The casts above likewise need those three rows to be JCheckBoxes, and every
        // listener routes to itemStateChanged.
        _autoEnable.addItemListener(this);
        
        // Every dependent input starts disabled; itemStateChanged enables them as the persistent
        // and System Assigned checkboxes change.
        setEnabled(AUTO_NODE_ENABLE, false);
        setEnabled(AUTO_NODE_ENABLE, false);
        setEnabled(NODE_WWN, false);
        _autoPanel.setEnabled(false);
        _autoEnable.setEnabled(false);
        _autoWWN.setEnabled(false);
        setEnabled(PORT_WWN, false);        
        
        ((JTextField) _values[NODEWWN]).addFocusListener(new InitiatorNameListener());
    }
    

    /**
     * AUTO_WWN returns null, leaving that row's text to the System Assigned checkbox in its panel;
     * the static WWN row gets a two-line, right-aligned HTML label.
     */
    protected JLabel createFormLabel(String mibVar, int index)
    {
        if (index == PORT_WWN)
        {
            return new JLabel("<html><div align=right>Or Static WWN(s):<br>(One Per Line)</html>",
                              SwingConstants.RIGHT);
        }
        else if (index == AUTO_WWN)
        {
            return null;
        }
        return super.createFormLabel(mibVar, index);
    }
    /**
     * Four rows get custom widgets, and two of them depend on the switch version: the node
     * auto-assign checkbox applies only when the interim version equals "1.1", and the masked
     * password field applies from 2.1(0) on. Every other row uses the superclass widget.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == PORT_WWN)
        {
            _portWWNArea = new JTextArea();
            
            // Word wrapping keeps long WWN lists inside the 150x100 scroll view.
            _portWWNArea.setWrapStyleWord(true);
            _portWWNArea.setLineWrap(true);
            _portWWNArea.setFont(ChangedCellRenderer.getNormalFont());
            JScrollPane sp = new JScrollPane(_portWWNArea);
            sp.setPreferredSize(new Dimension(150, 100));
            
            return sp;
        }
        else if (Discover.getSysVersionInterim().equals("1.1") && index == AUTO_NODE_ENABLE)
        {
            return new JCheckBox("System Assigned");
        }
        else if (index == AUTO_WWN) 
        {
            _autoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            _autoWWN = new FieldPanel(
                                      mibNode.getMaxWidth(), 
                                      1,
                                      mibNode.getHi(), 
                                      (String) SnmpTableModel._Units.get(mibVar));
            _autoEnable = new JCheckBox("System Assigned");
            _autoPanel.add(_autoEnable);
            _autoPanel.add(_autoWWN);

            return _autoPanel;
        }
        else if (Discover.isSysVersionGreaterThanEqual("2.1(0)") && index == PASSWORD)
        {
            return new JPasswordField(20);
        }
        else
        {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }
    
    /**
     * AUTO_WWN text goes to the numeric field inside the panel, not to the panel itself.
     */
    protected void setComponentText(int index, String text)
    {
        if (index == AUTO_WWN) 
        {
            _autoWWN.setText(text);
        }
        else
        {
            super.setComponentText(index, text);
        }
    }
    
    /**
     * Keeps the static and system-assigned port WWN inputs mutually exclusive, and both depend on
     * PERSISTENT_PORT. Example: with PERSISTENT_PORT selected and System Assigned clear, only the
     * static area is enabled. Selecting System Assigned then enables the numeric field and
     * disables the area.
     */
    public void itemStateChanged(ItemEvent e)
    {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
        if (e.getSource() == _values[PERSISTENT_NODE])
        {
            setEnabled(NODE_WWN, isSelected);
            setEnabled(AUTO_NODE_ENABLE, isSelected);            
        }
        else if (e.getSource() == _values[PERSISTENT_PORT])
        {
            _autoPanel.setEnabled(isSelected);            
            _autoEnable.setEnabled(isSelected);
            // The numeric field and the static area take opposite states, and each reads the
            // System Assigned box's current state.
            _autoWWN.setEnabled(isSelected && _autoEnable.isSelected());
            setEnabled(PORT_WWN, isSelected && !_autoEnable.isSelected());
        }
        else if (e.getSource() == _values[AUTO_NODE_ENABLE] && _values[AUTO_NODE_ENABLE].isEnabled())
        {
            // The isEnabled checks skip events from a disabled checkbox, so a change to it while
            // its persistent box is clear leaves the related inputs alone.
            setEnabled(NODE_WWN, !isSelected);
        }
        else if (e.getSource() == _autoEnable && _autoEnable.isEnabled())
        {
            _autoPanel.setEnabled(isSelected);
            _autoWWN.setEnabled(isSelected);
            // static port WWNs are not used in auto mode
            setEnabled(PORT_WWN, !isSelected);
        }
    }
    
    protected SnmpVar[] getInsertValue() throws Exception
    {
        // Rejects the insert before super.getInsertValue runs when the static WWN area holds text
        // but its row is disabled. Text the user can no longer edit is therefore never submitted.
        if (!_values[PORT_WWN].isEnabled() && !_portWWNArea.getText().equals(""))
        {
            throw new Exception(
                                    "Persistent disabled or System Assigned enabled, " +
                                    "static Port WWN(s) should be blank. ");
        }
        return super.getInsertValue();
    }
    
    // return the value of the component at row index
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        // Splits on commas and newlines, trims each token and checks it by building an SnmpWWN,
        // which is then discarded. Example: "a, b\nc" yields a, b and c. Empty text, or text made
        // only of delimiters, yields no tokens and is rejected below.
        if (index == PORT_WWN)
        {           
            Array portWWNList = new Array();
            String portWWNString = _portWWNArea.getText();
            
            StringTokenizer st = new StringTokenizer(portWWNString, ",\n");
            while (st.hasMoreTokens())
            {
                String wwn = st.nextToken().trim();
                try
                {
                    new SnmpWWN(wwn, false);
                }
                catch (NumberFormatException ex)
                {
                    // Rethrown with a prefix so the error names the field.
                    throw new NumberFormatException("Port WWN  " + ex.getMessage());                              
                }
                portWWNList.addElement(wwn);
            }
            if (portWWNList.size() == 0)
            {
                throw new NumberFormatException("Port WWN cannot be blank.");
            }
            // The parsed WWNs reach tableInsert through _portWWN. The column itself gets 0, and
            // buildInsertPDU overwrites any iscsi2FcPortFCAddrListIndex varbind once a list
            // exists.
            _portWWN = new String[portWWNList.size()];
            for (int i = 0; i < portWWNList.size(); i ++)
            {
                _portWWN[i] = (String) portWWNList.elementAt(i);
            }
            
            return new SnmpInt(0);
        }
        else if (index == AUTO_WWN)
        {
            // _autoWWN is enabled only when both PERSISTENT_PORT and System Assigned are selected,
            // so a gauge is returned only in that state.
            return _autoWWN.isEnabled() ? 
                new SnmpGauge( _autoWWN.getInt() ) :
                    null;
        }
        else if (Discover.getSysVersionInterim().equals("1.1") && index == AUTO_NODE_ENABLE)
        {
            return null;
        }  
        else if (index == NODEWWN)
        {
            String nodeWWN = ((JTextField) _values[NODEWWN]).getText();
            return new SnmpString(SharedUtil.ipAddressPadding(nodeWWN, false));
        }
        else if (index == INST_INDEX || index == NODE_INDEX)
        {
            // last[index] works because INST_INDEX and NODE_INDEX equal 0 and 1, their positions
            // in the last-index array.
            int offset = index == INST_INDEX ? 0 : 1;
            // Taken from the table's last index, not the form text: INST_INDEX sends index[0] as
            // is, and NODE_INDEX sends index[1] + 1. With no rows in the table, both send 1.
            int[] last = getLastIndex();
            return new SnmpInt(last == null ? 1 : last[index] + offset);
        }
        else if (index == NODE_WWN && 
                 ((JTextField) _values[index]).getText().equals(""))
        {
            // Only an empty string is rejected here; any other NODE_WWN text goes to the
            // superclass.
            throw new NumberFormatException("NODE WWN cannot be blank.");
        }
        else
        {
            return super.getComponentValue(index);
        }
    }

	/**
	 * Clears _portWWN so tableInsert only sees WWNs parsed during this insert. If super.insert
	 * returns, the hidden NODE_INDEX text goes up by one unless it has reached the upper bound for
	 * iscsi2FcNodeIndex; a bound of 0 means no limit. Example: with a bound of 10, text 4 becomes
	 * 5, while text 10 stays and the error is shown.
	 */
	protected void insert() throws Exception
	{		
        _portWWN = null;
        
        super.insert();

        int max = MibNode.get("iscsi2FcNodeIndex").getHi();
        int linkId = Integer.parseInt(getComponentText(NODE_INDEX));
        if ((linkId < max && max != 0) || (max == 0)) {
        	int index = Integer.parseInt(getComponentText(NODE_INDEX)) + 1;
        
        	setComponentText(NODE_INDEX, Integer.toString(index));
        } 
        else
        {
        	Util.errorMessage(DeviceManager.getInstance(),"Please close creation dialog and re-open from the table to find the last available index for new entry");
        } 	
	}
	
	/**
	 * Writes the static WWNs as fcAddress rows in their own SET before super.tableInsert. The
	 * returned list index is kept in _addrListIdx for buildInsertPDU, and -1 means no list was
	 * created. If that SET throws, the exception propagates and the node row is not inserted.
	 */
	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception
	{
        _addrListIdx = -1;
        if (_portWWN != null && _portWWN.length > 0)
        {
            _addrListIdx = insertAddressList(getPeer(), null, _portWWN, null,
                                             null, null, -1);
        }        
        super.tableInsert(values, index);
	}
	
    /**
     * Inserts an iscsi2FcNodeRole varbind for the same row index at position 2 of the superclass
     * PDU, which therefore needs at least two varbinds. Its value is a one-byte string with bit 2
     * set through SnmpString.setBit.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) 
    {
        SnmpPDU pdu = super.buildInsertPDU(index, values);
        byte [] b = new byte[]{0};
        SnmpString.setBit(b, 2);
        SnmpVarBind nodeRole = new SnmpVarBind(new SnmpOID(MibNode.get("iscsi2FcNodeRole").getOid(), index), new SnmpString(b));
        pdu.getVariables().add(2, nodeRole);
        
        // When an address list was created, every varbind under iscsi2FcPortFCAddrListIndex gets
        // its index. Otherwise those varbinds keep the values they were built with.
        if (_addrListIdx != -1)
        {
            for (int i = 0; i < pdu.getVariables().size(); i++)
            {
                SnmpVarBind vb = pdu.getVariables().get(i);
                if (SnmpOID.startsWith(
                                                vb.getOid().getValue(), 
                                                MibNode.get("iscsi2FcPortFCAddrListIndex").getOid()))
                {
                    vb.setVar(new SnmpInt(_addrListIdx));
                }
            }
        }
        return pdu;
    }

    /**
     * Adds one fcAddress row per port WWN. The rows share list index index[0] and are numbered 1,
     * 2, ... in index[1], and each gets the value 4 in its row-status column plus an optional
     * secondary WWN. With a caller's PDU the varbinds are only appended, for the caller to send;
     * with a null PDU a SetRequest is built and sent here. Returns the list index used.
     */
    public static int insertAddressList(SnmpPeer peer, SnmpPDU pdu, 
                                        String[] portWWN, String[] secPWWN,
                                        int[] FCAddrListIndexOid,
                                        int[] listIndex, int lastIndex)
    throws Exception
    {
        boolean isSendPDU = false;
        int[] fcAddressOid = MibNode.get("fcAddress").getOid();
        int[] fcSecondaryAddressOid = MibNode.get("fcSecondaryAddress").getOid();
        int[] rowStatusOid = MibNode.get("fcAddressRowStatus").getOid();
        int[] index = new int[2];
        // A lastIndex of -1 asks the agent for the next free list index; any other value places
        // the list right after it. Example: a last fcAddress row indexed 7.3 gives list 8, and
        // lastIndex 5 gives 6.
        index[0] = lastIndex == -1 ?
                            getLastIndex(peer, 2, "fcAddress") : 
                            lastIndex + 1;
        index[1] = 1;
        
        if (pdu == null)
        {
            // SNMP SetRequest PDU
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                    new VarBindList());
            isSendPDU = true;
        }
        for (int i = 0; i < portWWN.length; i++)
        {
            pdu.addVar(new SnmpOID(rowStatusOid, index), 
                                         new SnmpInt(4));
            pdu.addVar(new SnmpOID(fcAddressOid, index),
                                         new SnmpString(portWWN[i]));
            // secPWWN, when given, must be at least as long as portWWN; blank entries add no
            // secondary address.
            if (secPWWN != null && 
                secPWWN[i].equals("") == false)
            {
                pdu.addVar(new SnmpOID(fcSecondaryAddressOid, index),
                                             new SnmpString(secPWWN[i]));
            }
            index[1] ++;
        }
        // When both are given, the caller's list-index column at listIndex is pointed at the new
        // list in the same PDU.
        if (FCAddrListIndexOid != null && 
            listIndex != null)
        {
            pdu.addVar(new SnmpOID(FCAddrListIndexOid, listIndex),
                                 new SnmpInt(index[0]));
        }
        
        if (isSendPDU)
        {
            peer.set(pdu);
        }
        return index[0];
    }
    /**
     * Does one bulk read starting at the mibVar column and returns one more than the index
     * component that sits offset places from the end of the last OID returned. Example with offset
     * 2 and a last OID ending in .7.3: oid[length - 2] is 7, so the result is 8. An empty response
     * or an SnmpException yields 1.
     */
    public static int getLastIndex(SnmpPeer peer, int offset, String mibVar)
    {
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVar).getOid())));
        
        try
        {
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0)
            {
                return 1;
            }
            SnmpVarBind vb = vbl.get(vbl.size() - 1);
            int[] oid = vb.getOid().getValue();
            return oid[oid.length - offset] + 1;
        }
        catch (SnmpException ex)
        {
            return 1;
        }        
    }

    /**
     * The first action loads initiator node WWNs into the menu. _menu is assigned before the
     * fetch, so after an SnmpException it stays empty and later clicks never retry. Picking an
     * item drops everything up to the first space, which is the vendor prefix from
     * getIscsiNodeWWN, and writes the rest into the parent, which must be a FieldPanel. An entry
     * without a vendor starts with a space, so only that space is dropped.
     */
    static class NodeWWNMenuButton extends MenuButton
    {
        SnmpPeer _peer;
        
        public NodeWWNMenuButton(JMenu menu, SnmpPeer peer)
        {
            super(menu);
            _peer = peer;
        }                
        public void actionPerformed(ActionEvent e)
        {
            if (_menu == null)
            {
                _menu = new JMenu();
                try
                {                
                    String [] names = getIscsiNodeWWN(_peer, "init", NODEWWN);
                    if (names != null)
                    {
                        buildMenu(names);
                    }
                    else
                    {
                        setEnabled(false);
                    }                    
                }
                catch (SnmpException ex) {}
            }
            else if (e.getSource() instanceof JMenuItem)
            {
                String selected = ((JMenuItem) e.getSource()).getText();

                int vendorPos = selected.indexOf(" ");
                ((FieldPanel) getParent()).setText(
                                               selected.substring((vendorPos == -1) ? 0 : vendorPos + 1,
                                                                  selected.length()));
            }
            else
            {
                super.actionPerformed(e);
            }            
        }        
    }
    
   /**
    * Works like NodeWWNMenuButton but lists initiator port WWNs, using the PORTWWN column offset.
    */
   static class PortWWNMenuButton extends MenuButton
    {
        SnmpPeer _peer;
        
        public PortWWNMenuButton(JMenu menu, SnmpPeer peer)
        {
            super(menu);
            _peer = peer;
        }        
        
        public void actionPerformed(ActionEvent e)
        {
            if (_menu == null)
            {
                _menu = new JMenu();
                try
                {                
                    String [] names = getIscsiNodeWWN(_peer, "init", PORTWWN);
                    if (names != null)
                    {
                        buildMenu(names);
                    }
                    else
                    {
                        setEnabled(false);
                    }                    
                }
                catch (SnmpException ex) {}
            }
            else if (e.getSource() instanceof JMenuItem)
            {
                String selected = ((JMenuItem) e.getSource()).getText();

                int vendorPos = selected.indexOf(" ");
                ((FieldPanel) getParent()).setText(
                                                   selected.substring((vendorPos == -1) ? 0 : vendorPos + 1,
                                                                      selected.length()));
            }
            else
            {
                super.actionPerformed(e);
            }            
        }        
    }
   
   /**
    * Bulk-reads four name-server columns; each row's varbinds must arrive consecutively in the
    * order added here, and type picks the column to collect. For targets, rows whose formatted FC4
    * features equal "target" are kept, along with non-initiator rows whose vendor the dictionary
    * lists as storage. For any other ISCSI_TYPE, a matching row must also have a non-empty
    * symbolic node name. Returns null when nothing matches.
    */
   public static String [] getIscsiNodeWWN(SnmpPeer peer, String ISCSI_TYPE, int type)
       throws SnmpException
   {             
       String[] names;  
             
       
       VarBindList vbl = new VarBindList();                    
       int[] fcNameServerFC4Features = MibNode.get("fcNameServerFC4Features").getOid();
       vbl.add(new SnmpVarBind(new SnmpOID(fcNameServerFC4Features)));
       vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcNameServerSymbolicNodeName").getOid())));
       vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcNameServerNodeName").getOid())));
       vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcNameServerPortName").getOid())));       
       vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
       
       if (vbl.size() == 0)
       {
           return null;
       }
       int i;
       Array WWN = new Array();       
       // each row holds four columns: FC4 features, symbolic node name, node name, port name
       for (i=0; i<vbl.size(); i+=3, i++) 
       {
           // The loop header advances i by four per pass, so i points at a row's FC4 features
           // varbind and i + type at the wanted column.
           Object fc4Feature = MibVariableFormat.fcNameServerFC4Features(vbl.get(i).getVar());
           boolean isInitiator = false;
           if (fc4Feature != null) {
               // initiators are left out of the storage vendor check below
               isInitiator = fc4Feature instanceof String && ((String)fc4Feature).equals("init");
               if (MibVariableFormat.fcNameServerFC4Features(
                                    vbl.get(i).getVar()).
                                    equals(ISCSI_TYPE))
               {
                   if (ISCSI_TYPE.equals("target"))
                   {
                       SnmpString newWWN = (SnmpString)vbl.get(i + type).getVar();
                       if (isNewWWN(newWWN, WWN)) {
                           WWN.addElement(newWWN);
                       }
                   }
                   else if (((SnmpString) vbl.get(i + 1).getVar()).
                       toString().equals("") == false) 
                   {
                     // initiator with a symbolic node name
                     SnmpString newWWN = (SnmpString)vbl.get(i + type).getVar();
                     if (isNewWWN(newWWN, WWN)) {
                        WWN.addElement(newWWN);
                     }
                   }
               }
           }
           // Runs regardless of the match above; isNewWWN keeps a WWN added there from being added
           // twice.
           if (ISCSI_TYPE.equals("target") && !isInitiator)
           {
               SnmpString newWWN = (SnmpString)vbl.get(i + type).getVar();
               WwnVendor wv = WwnDictionary.getWwnVendor(newWWN.getValue());
               if (wv != null && wv.isStorage() && isNewWWN(newWWN, WWN))
               {
                   WWN.addElement(newWWN);
               }
           }
       }
       if (WWN.size() == 0)
       {
           return null;
       }
       
       names = new String [WWN.size()];
       for (i = 0; i < names.length; i++)
       {
           // NODEWWN and PORTWWN names get a vendor prefix and a space, with an empty prefix when
           // the vendor is unknown; the menu buttons strip this on selection. Values of any other
           // type are used as they are.
           if (type == PORTWWN || 
               type == NODEWWN)
           {
               String vendor = WwnDictionary.getVendor(((SnmpString)WWN.elementAt(i)).getValue());
               names[i] = (vendor == null ? "" : vendor) + " " +
                   ((SnmpVar) WWN.elementAt(i)).toString();
           }
           else
           {
               names[i] = ((SnmpVar) WWN.elementAt(i)).toString();
           }            
       }
                       
       // Sorting the full strings orders entries by vendor prefix first.
       Arrays.sort(names);
       return names;
   }
   /**
    * A linear scan using SnmpString.equals, so deduplication in getIscsiNodeWWN grows
    * quadratically with the number of WWNs kept.
    */
   static public boolean isNewWWN(SnmpString WWN, Array WWNList) 
   {
       for (int i=0; i<WWNList.size(); i++) {
           if (WWN.equals((SnmpString)WWNList.elementAt(i))) {
              return false;
           }      
       }
      return true;
   }

   
   /**
    * Registered on _values[NODEWWN] in build. On focus loss it returns at once unless
    * SharedUtil.isIpAddress accepts the text, and it ignores a NumberFormatException from setting
    * the text.
    */
   class InitiatorNameListener extends FocusAdapter
   {
       public InitiatorNameListener ()
       {
           super();
       }
       
       public void focusLost(FocusEvent e)
       {
           String nodeWWN = ((JTextField) _values[NODEWWN]).getText();
           boolean isIP = SharedUtil.isIpAddress(nodeWWN, false);
           if (!isIP) { return; } 
          
           try
           {
               ((JTextField) _values[NODEWWN]).setText(nodeWWN);      
           }
           catch (NumberFormatException ex)
           {
           }
       }
   }
}
