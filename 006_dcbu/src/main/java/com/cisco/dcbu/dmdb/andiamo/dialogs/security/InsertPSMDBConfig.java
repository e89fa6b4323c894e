/*
 * Provides a Swing insert form that adds a VSAN-scoped binding row, pairing a device identifier
 * with an optional switch interface or fabric WWN. The VSAN picker drives everything:
 * getInsertInfo and getInsertIslInfo cache switch and end-port data for that VSAN, and
 * PsmFabricBindWorker copies the right list into the device list on the event thread. Selections
 * in the device list or ISL list fill the WWN and interface text fields through valueChanged, and
 * radio-button changes in itemStateChanged enable or clear them. On insert, getPort picks the next
 * free index for the VSAN, getInsertIndex builds the row index from it, and getComponentValue
 * encodes the text fields as SNMP values.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.DeviceAlias;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EndPort;
import com.cisco.dcbu.dmdb.andiamo.dialogs.IslLink;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InsertPSMDBConfig  extends InsertForm implements ItemListener, ListSelectionListener
{
    /**
     * Positions of the form's fields in _values and _labels; INTERFACE holds the VSAN id and INDEX
     * the hidden per-VSAN entry number.
     */
    static final int INTERFACE = 0;
    static final int INDEX = 1;
    static final int DEVTYPE = 3;
    static final int WWN = 4;
    static final int TYPE = 6;
    static final int IFINDEX = 7;
    /**
     * Indexes of the device-type radio buttons; ANY is the index that the code treats as no
     * specific device.
     */
    static final int NWWN_TYPE = 0;
    static final int PWWN_TYPE = 1;
    static final int SWWN_TYPE = 2;
    static final int ALIAS_TYPE = 4;
    static final int ANY = 3;
    /**
     * True when the table's first insert variable starts with cpsmPortBind; only then do the radio
     * panels get listeners and the interface field get special encoding.
     */
    boolean _isPortSecurity;
    private JTextField _wwn;
    private JList _list;
    private JLabel _wwnLabel;
    private JList _islList;
    private JTextField _islIfIndex; 
    private JLabel _ifIndexLabel;
    /**
     * Caches for the current VSAN, built lazily by getInsertInfo and getInsertIslInfo and dropped
     * by setChanged.
     */
    ArrayList _switchList = null;
    HashMap _switchHash = null;
    HashMap _endPortHash = null;
    ArrayList _endPortList = null;
    ArrayList _npvISLList = null;
    ArrayList _deviceAliasList = null;

    // Create the insert form.
    public InsertPSMDBConfig(InsertDialog parent, EditTable table)
    {
        super(parent, table);
        // Decided once here, so the mode cannot change for the life of the form.
        _isPortSecurity = (table._insertVars[0]).startsWith("cpsmPortBind");
    }
    
    // Build the dialog's panel.
    protected void build()
    {
        // The base build must run first because it creates _values, _labels and the components
        // that buildComponent returns, including _islList, which is used just below.
        super.build();
        ((FieldPanel)_values[INDEX]).setVisible(false);
        _labels[INDEX].setVisible(false);
        // The ISL list starts disabled; it is only enabled once a switch is chosen as the device.
        _islList.setEnabled(false);
        if(_wwnLabel != null)
        {
            DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 5, 0, 14);
        }
        if(_ifIndexLabel != null)
        {
            DialogUtil.constrain(_container, _ifIndexLabel, new GridBagConstraints(), 0, 8, 0, 14);
        }
        // Only in port-binding mode do the device-type and port-type radio panels report changes
        // to itemStateChanged.
        if(_isPortSecurity)
        {
          ((RadioButtonPanel)_values[DEVTYPE]).addChangeListener(this);
          ((RadioButtonPanel)_values[TYPE]).addChangeListener(this);
        }
    }
    protected JComponent buildComponent(String var, MibNode node, int ndx)
    {
        //VSAN
        if(ndx == INTERFACE)
        {
            // The VSAN field uses a menu button whose parent is this form, so VSAN choices can
            // reach the form's setChanged.
            VsanIdMenuButton vsanBtn = new VsanIdMenuButton(null,getPeer(),1,Discover.getRoot());

            vsanBtn.setParent(this);

            FieldPanel vsanPanel = new FieldPanel(node.getMaxWidth(), vsanBtn);
            vsanPanel.getField().setEditable(false);
            // The field is read-only, so the VSAN comes only from the button, within the range 1
            // to 4093.
            vsanPanel.setRange(1, 4093);
            return vsanPanel;
        }
        //WWN
        else if(ndx == WWN)
        {
            JPanel panel = new JPanel(new BorderLayout(1, 2));
            // The list starts with end ports for whatever VSAN is already set; with no VSAN it is
            // empty.
            ArrayList endPortList = getInsertInfo(PWWN_TYPE);
            _list = new JList(endPortList.toArray(new EndPort[endPortList.size()]));
            _list.addListSelectionListener(this);
            _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _list.setCellRenderer(new DmPsmFabricBindCellRenderer());
            JScrollPane sp = new JScrollPane(_list);
            sp.setPreferredSize(new Dimension(300, 100));
            panel.add("Center", sp);
            _wwn = new KTextField();
            panel.add("South", _wwn);
            return panel;
        }
        else if(ndx == IFINDEX)
        {
            JPanel panel = new JPanel(new BorderLayout(1, 2));
            // Passing a null switch makes getInsertIslInfo return an empty list, so the ISL list
            // starts empty and is filled when a switch is selected.
            ArrayList islList = getInsertIslInfo(PWWN_TYPE, null);
            _islList = new JList(islList.toArray(new IslLink[islList.size()]));
            _islList.addListSelectionListener(this);
            _islList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _islList.setCellRenderer(new DmPsmFabricBindCellRenderer());
            JScrollPane sp = new JScrollPane(_islList);
            sp.setPreferredSize(new Dimension(300, 100));
            panel.add("Center", sp);
            _islIfIndex = new KTextField();
            panel.add("South", _islIfIndex);
            return panel;
        }
        return super.buildComponent(var, node, ndx);
    }

    // Get the current wwn mapping index from the dialog components.
    protected int [] getInsertIndex(SnmpVar var[]) throws Exception
    {

        // The row index is three numbers: a leading 1, the VSAN, and the entry number that insert
        // wrote into the hidden INDEX field; an empty or non-numeric field throws
        // NumberFormatException.
        int [] index = new int [3];
        index[0] = 1;
        index[1] = Integer.parseInt(getComponentText(INTERFACE));
        index[2] = Integer.parseInt(getComponentText(INDEX));
        return index;
    }

    protected JLabel createFormLabel(String var, int ndx)
    {
        if(ndx == WWN)
        {
            // Keeps a reference so build can reposition the label and itemStateChanged can enable
            // or disable it.
            _wwnLabel = new JLabel("<html><div align=right>Available<br>(WWN, Interface)<br>WWN:</html>",JLabel.RIGHT);
            return _wwnLabel;
        }
        else if(ndx == IFINDEX)
        {
            _ifIndexLabel = new JLabel("<html><div align=right>Available<br>(IpAddress, Interface)<br>Interface:</html>",JLabel.RIGHT);
            return _ifIndexLabel;
        }

        return super.createFormLabel(var, ndx);
    }

    protected SnmpVar getComponentValue(int ndx) throws NumberFormatException,Exception 
            {
        if(_isPortSecurity && ndx == IFINDEX)
        {
            // Turns the zero-based port-type radio index into 1 for a WWN entry or 2 for an
            // interface name; any other choice falls back to the base encoding.
            int typeSelection = (((RadioButtonPanel)_values[TYPE]).getSelected() + 1);
            if(typeSelection == 2)
            {
                // The interface name is mapped to its ifIndex and packed big-endian into four
                // bytes, so ifIndex 0x01020304 becomes the bytes 01 02 03 04.
                int ifIndex = Discover.getRoot().nameToIfIndex(_islIfIndex.getText());
                byte [] b = new byte[4];
                b[3] = (byte)(ifIndex & 255);
                b[2] = (byte)((ifIndex >> 8) & 255);
                b[1] = (byte)((ifIndex >> 16) & 255);
                b[0] = (byte)((ifIndex >> 24) & 255);
                return new SnmpString(b);
            }
            else if(typeSelection == 1)
            {
                return new SnmpWWN(_islIfIndex.getText(), false);
            }
            else 
            {
                return super.getComponentValue(ndx);
            }
        }
        else if(ndx == WWN)
        {
            // An empty WWN field is rejected here, before any value is encoded.
            if(_wwn.getText().length() == 0)
            {
                throw new Exception("Peer WWN: invalid entry");
            }
            // A device alias is sent as a plain string, while every other device type is parsed as
            // a WWN.
            if(((RadioButtonPanel)_values[DEVTYPE]).getSelected() == ALIAS_TYPE)
            {
                return new SnmpString(_wwn.getText());
            }
            else
            {
                return new SnmpWWN(_wwn.getText(), false);
            }
        }
        else
            return super.getComponentValue(ndx);
            }

    public void itemStateChanged(ItemEvent e)
    {
        // Radio buttons fire both a deselect and a select; only the select event is handled so
        // each change is processed once.
        if(e.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }
        // A wildcard is detected by the button text "any", not by its index.
        boolean isWildCard = ((JToggleButton)e.getSource()).getText().equals("any");
        if (((JToggleButton) e.getSource()).getParent() == _values[DEVTYPE])
        {
            int portType = ((RadioButtonPanel)_values[TYPE]).getSelected();
            //Radiobuttons for device type
            //disable wwn and switch selection in case of any
            setEnabled(WWN,!isWildCard);
            _wwnLabel.setEnabled(!isWildCard);
            if(_wwn!=null) _wwn.setEnabled(!isWildCard);
            if(_list!=null) _list.setEnabled(!isWildCard);
            // The ISL list stays disabled when port type index 2 is chosen, even for a
            // non-wildcard device.
            if(_islList!=null) _islList.setEnabled(!isWildCard && portType != 2);
            if(!isWildCard) 
            { 
                // A concrete device type reloads the device list for that type on a later event
                // turn; a wildcard clears both text fields instead.
                getWWNInfo();
            }
            else
            {
                _wwn.setText("");
                _islIfIndex.setText("");
            }
        }
        else
        {
            //Radiobutton for Port Type
            //disable the ifindex in case of any;
            int devType = ((RadioButtonPanel)_values[DEVTYPE]).getSelected();
            boolean isEndPort = false;
            boolean isSwitch = false;
            // Port and node WWNs count as end ports, the switch WWN as a switch; the alias type is
            // neither and falls to the last branch below.
            if(devType == PWWN_TYPE || devType == NWWN_TYPE)
            {
                isEndPort = true;
            }
            else if(devType == SWWN_TYPE)
            {
                isSwitch = true;	    	    
            }
            int selected = ((RadioButtonPanel)_values[TYPE]).getSelected();            
            // End ports have no ISL choice, so the interface label and ISL list are disabled for
            // them, and the ISL list is also disabled when the device type is ANY.
            _ifIndexLabel.setEnabled(!isWildCard && !isEndPort);
            _islList.setEnabled(!isWildCard && !isEndPort && devType != ANY);
            _islIfIndex.setEnabled(!isWildCard);
            if(!isWildCard && devType != ANY)
            {
                //Select corresponding interface field
                if(isEndPort)
                {
                    EndPort dmEndPort = (EndPort)_list.getSelectedValue();
                    // Port type index 0 shows the fabric WWN in hex; any other index shows the
                    // interface name from the ifIndex; with nothing selected the field is cleared.
                    _islIfIndex.setText((dmEndPort == null) ? "" :
                        (selected == NWWN_TYPE) ? SnmpString.toHexString(dmEndPort.getfWwn()) :
                    Discover.getRoot().ifIndexToName(dmEndPort.getIfIndex())); 
                }
                else if(isSwitch)
                {
                    IslLink dmIslLink = (IslLink)_islList.getSelectedValue();
                    _islIfIndex.setText((dmIslLink == null) ? "" :
                        (selected == NWWN_TYPE) ? SnmpString.toHexString(dmIslLink.getfWwn()) :
                    Discover.getRoot().ifIndexToName(dmIslLink.getIslIfIndex()));
                }
                else
                {
                    //device alias case
                    _islIfIndex.setText("");
                }
            }
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Events from the device list and the ISL list share this handler; the source decides
        // which branch runs.
        if((JList)e.getSource() == _list)
        {
            int devType = ((RadioButtonPanel)_values[DEVTYPE]).getSelected();
            if(devType == PWWN_TYPE || devType == NWWN_TYPE)
            {
                //Populate the wwn from endport and interface field
                EndPort dmEndPort = (EndPort)_list.getSelectedValue();
                int selected = ((RadioButtonPanel)_values[TYPE]).getSelected();
                if(dmEndPort != null)
                {
                    // The WWN field is only overwritten when an end port is selected, but the
                    // interface field is always reset, to blank when the selection is empty.
                    _wwn.setText(SnmpString.toHexString(dmEndPort.getWWN().getValue()));
                }
                _islIfIndex.setText((dmEndPort == null) ? "" :
                    (selected == NWWN_TYPE) ? SnmpString.toHexString(dmEndPort.getfWwn()) :
                Discover.getRoot().ifIndexToName(dmEndPort.getIfIndex())); 
            }
            else if(devType == SWWN_TYPE)
            {
                //populate the wwn and the isl table
                _islIfIndex.setText("");
                Switch dmSwitch = (Switch)_list.getSelectedValue();
                if(dmSwitch != null)
                {
                    _wwn.setText(SnmpString.toHexString(dmSwitch.getWWN().getValue()));
                    _islList.setEnabled(true);
                    // The switch address selects which links getInsertIslInfo returns; the list is
                    // replaced rather than appended.
                    ArrayList islList = getInsertIslInfo(devType, dmSwitch.getInetAddr());
                    _islList.setListData(islList.toArray(new IslLink[islList.size()]));
                }
            }
            else if(devType == ALIAS_TYPE)
            {
                DeviceAlias alias = (DeviceAlias)_list.getSelectedValue();
                if(alias != null)
                {
                    _wwn.setText(alias.getAlias());
                    int selected = ((RadioButtonPanel)_values[TYPE]).getSelected();
                    // An alias fills the interface field from the end port it refers to, or leaves
                    // it blank when it has none.
                    EndPort dmEndPort = alias.getEndPort();
                    _islIfIndex.setText((dmEndPort == null) ? "" :
                        (selected == NWWN_TYPE) ? SnmpString.toHexString(dmEndPort.getfWwn()) :
                    Discover.getRoot().ifIndexToName(dmEndPort.getIfIndex()));
                }
            }
        }
        else if((JList)e.getSource() == _islList)
        {
            int portType = ((RadioButtonPanel)_values[TYPE]).getSelected();
            IslLink dmIslLink = (IslLink)_islList.getSelectedValue();
            _islIfIndex.setText((dmIslLink == null) ? "" :
                (portType == NWWN_TYPE) ? SnmpString.toHexString(dmIslLink.getfWwn()) :
            Discover.getRoot().ifIndexToName(dmIslLink.getIslIfIndex()));
        }
    }
    /**
     * Clears the cached lists and reloads the available devices.
     */    
    public void setChanged(JComponent c)
    {
        // Nulling the lists is enough to force a rebuild, since the getInsert methods recreate the
        // hashes whenever these lists are null.
        _endPortList = null;
        _switchList = null;
        // With device type ANY no list is shown, so nothing is reloaded until a concrete type is
        // chosen.
        int devType = ((RadioButtonPanel)_values[DEVTYPE]).getSelected();
        if(devType != ANY)
        {            
            getWWNInfo();
        }
    }
    
    private void getWWNInfo()
    {
        // The current status is saved so the worker can restore it once loading finishes.
        String msg = getCreateStatus();
        setCreateStatus("Retrieving features, please wait...");
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
        // The load is posted to run later on the event thread, after the status text and wait
        // cursor set here are already in place.
        SwingUtilities.invokeLater(new PsmFabricBindWorker(msg));  
    }
    
    ArrayList getInsertInfo(int type){
        String strVsan = getComponentText(INTERFACE);
        // Without a VSAN there is nothing to query, so an empty list is returned and no cache is
        // built.
        if(strVsan == null || strVsan.equals("")) return new ArrayList();
        int vsanId = Integer.parseInt(strVsan);
        if(_switchList == null)
        {
            _switchList = new ArrayList();
            _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, _switchList);
        }
        // End-port data depends on the switch hash, so it is built after it and reuses it; both
        // stay cached until setChanged clears the lists.
        if(_endPortList == null || _endPortHash == null || _npvISLList == null)
        {
            _endPortList = new ArrayList();
            _npvISLList = new ArrayList();
            _endPortHash = SwitchMapUtil.getEndPortHash(_switchHash, getPeer(), vsanId, getPeer().getAddress(),
                    _endPortList, _switchList, _npvISLList);
        }
        if(type == SWWN_TYPE)
        {
            // The cached list itself is returned, so callers that remove items, as the worker
            // does, change the cache too.
            return _switchList;
        }
        else if(type == ALIAS_TYPE)
        {
            // Alias data is not cached; it is rebuilt from the cached hashes on every call.
            _deviceAliasList = new ArrayList();
            SwitchMapUtil.getDeviceAliasHash(_switchHash, _endPortHash, getPeer(), vsanId, getPeer().getAddress(),
                    _endPortList, _switchList, _deviceAliasList);
            return _deviceAliasList;
        }		
        return _endPortList;
    }
    ArrayList getInsertIslInfo(int type, InetAddress nbrSwitch){
        String strVsan = getComponentText(INTERFACE);
        if(strVsan == null || strVsan.equals("")) return new ArrayList();

        // ISLs are only listed for a chosen switch; every other case returns an empty list without
        // touching the caches.
        if(type != SWWN_TYPE)
        {
            return new ArrayList();
        }
        if(nbrSwitch == null) return new ArrayList();

        int vsanId = Integer.parseInt(strVsan);
        if(_switchList == null)
        {
            _switchList = new ArrayList();
            _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, _switchList);
        }
        if(_endPortList == null || _endPortHash == null || _npvISLList == null)
        {
            _endPortList = new ArrayList();
            _npvISLList = new ArrayList();
            _endPortHash = SwitchMapUtil.getEndPortHash(_switchHash, getPeer(), vsanId, getPeer().getAddress(),
                    _endPortList, _switchList, _npvISLList);
        }
        return SwitchMapUtil.getIslArray(_switchHash,
                _npvISLList, getPeer(), vsanId, getPeer().getAddress(), nbrSwitch, 1);
    }
    protected void insert()
    throws Exception
    {
        // The entry number is computed just before inserting so getInsertIndex reads the newest
        // value from the hidden field.
        setComponentText(INDEX, Integer.toString(getPort()));
        super.insert();
    }
    
    int getPort()
    {
        String vsanString = getComponentText(INTERFACE);
        // With no VSAN the entry number is 0.
        if(vsanString.equals(""))
        {
            return 0;
        }
        else
        {
            int vsan = Integer.parseInt(vsanString);
            SnmpTableModel m = getTableModel();
            Array data = m.getData();
            int port = 0;
            // Scans every existing row whose OID has this VSAN in position 1 and keeps the largest
            // entry number from position 2; rows 10.1, 10.3 and 20.5 with VSAN 10 give 3, so the
            // result is 4, and a VSAN with no rows gives 1.
            for(int i = 0; i < data.size(); i++)
            {
                SnmpOID oid = (SnmpOID)(((Object [])data.elementAt(i))[0]);
                if(oid.getValue()[1] == vsan && oid.getValue()[2] > port)
                {
                    port = oid.getValue()[2];
                }
            }
            port = port + 1;
            return port;
        }
    }
    /**
     * Runs on the event thread, so it may update the Swing lists directly.
     */
    class PsmFabricBindWorker implements Runnable
    {
        String _message;
        
        public PsmFabricBindWorker(String message)
        {
            _message = message;
        }
        
        public void run()
        {
            //get the component values
            int devType = ((RadioButtonPanel)_values[DEVTYPE]).getSelected();
            ((RadioButtonPanel)_values[TYPE]).getSelected();
            // Uses the cached lists, so after setChanged this call does the network retrieval.
            ArrayList wwnList = getInsertInfo(devType);
            if(devType == PWWN_TYPE || devType == NWWN_TYPE)
            {
                //Populate wwn from endport
                _list.setListData(wwnList.toArray(new EndPort[wwnList.size()]));
                _islList.setEnabled(false);                
            }
            else if(devType == SWWN_TYPE)
            {
                //Eliminate the wwn of this switch
                for(int i=wwnList.size()-1; i>=0; i--)
                {
                    Switch sw = (Switch)wwnList.get(i);
                    InetAddress myIpAddress = getPeer().getAddress();
                    if(myIpAddress.equals(sw.getInetAddr()))
                    {
                        wwnList.remove(i);
                    }
                } 
                // populate the switch wwn
                _list.setListData(wwnList.toArray(new Switch[wwnList.size()]));
            }
            else if(devType == ALIAS_TYPE)
            {
                _list.setListData(wwnList.toArray(new DeviceAlias[wwnList.size()]));
                _islList.setEnabled(false);
            }
            // Restores the status text and cursor saved by getWWNInfo, whichever device type was
            // loaded.
            setCreateStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());		
        }
        
        
    }
    /**
     * Shows each list entry by its toString; EndPort, Switch and DeviceAlias are checked in turn,
     * and any other value is cast to IslLink.
     */
    static class DmPsmFabricBindCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The base call sets the colours and selection state; only the text is replaced
            // afterwards.
            Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if(value instanceof EndPort)
            {
                EndPort dmEndPort = (EndPort)value;
                setText(dmEndPort.toString());
            }
            else if (value instanceof Switch)
            {
                Switch dmSwitch = (Switch)value;
                setText(dmSwitch.toString());
            }
            else if(value instanceof DeviceAlias)
            {
                DeviceAlias das = (DeviceAlias)value;
                setText(das.toString());
            }
            else
            {
                IslLink dmIslLink = (IslLink)value;
                setText(dmIslLink.toString());
            }
            return retValue;
        }
    }
}
