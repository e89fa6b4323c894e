/*
 * Edits a JTable cell holding an ISL interface name, using a text field with a drop-down button
 * beside it. When editing starts, the row's index OID supplies the VSAN and destination domain.
 * Pressing the button looks up the ISL list for that pair in a shared map, rediscovering the
 * topology through SwitchMapUtil on a miss, and hands the maps back to the ISLCellIf target. The
 * interface names fill the menu, and a chosen name, cut at its first '(', goes into the text
 * field, whose text is the edited value. getTableCellEditorComponent must run before the button is
 * pressed, since it sets the VSAN and domain the lookup uses.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;


public class ISLCellEditor extends DefaultCellEditor {
    JMenu           _menu;
    int             _row;
    int             _column;
    private Object  _value;
    JTable _table;
    SnmpPeer          _peer;
    private              JPanel  _panel;
    private  JTextField  _data;
    private  MyMenuButton _btn;
    HashMap _ISLMap;
    HashMap _switchHash;
    ArrayList _npvISLList;
    /**
     * VSAN and DEST_DOMAIN are positions in the row's index OID, not values.
     */
    int     VSAN = 1;
    int     DEST_DOMAIN = 2;
    int     _vsan;
    int     _destDomain;
    ISLCellIf _target;

    public ISLCellEditor(SnmpPeer peer, HashMap ISLMap, HashMap switchHash, ArrayList npvISLList, ISLCellIf target)
    {
        // DefaultCellEditor needs a component to wrap, but the panel returned below is what the
        // table shows; a click count of 1 starts editing on a single click.
        super(new JComboBox());
        setClickCountToStart(1);
        _peer = peer;
        _ISLMap = ISLMap;
        _switchHash = switchHash;
        _npvISLList = npvISLList;
        _target = target;
        
        _panel = new JPanel(new BorderLayout());
        _data = new JTextField();
        _data.setBorder(BorderFactory.createLineBorder(Color.black));
        // Set the font for the first hop changed field.
        _data.setFont(ChangedCellRenderer.getChangeFont());
        _panel.add(_data, BorderLayout.CENTER);
        _menu = new JMenu();

        // add the button
        _btn = new MyMenuButton(_menu, _data);
        _panel.add(_btn, BorderLayout.EAST);
        _panel.setBorder(null);
    }  // --- constructor ---

    /**
     * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(
     *     javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(
        JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column)
    {
        _row = row;  _column = column;
        _table = table;
        _value = value;
        // Reinitialize the menu so that every time a particular column in a row is clicked,
        // it gets refreshed. Even if user has not clicked the edit button, refresh
        // it here.
        _menu = new JMenu();
        _data.setText(value != null ? value.toString() : "");
        // Re-enables a button that was disabled by an earlier empty lookup.
        _btn.setEnabled(true);
        Array rows = ((SnmpTableModel)_table.getModel()).getData();
    	// The first element of each model row is its index OID; for {x, 10, 5} the row's VSAN is
    	// 10 and its destination domain is 5.
    	int[] oid =((SnmpOID)((Object[])rows.elementAt(row))[0]).getValue();
        _vsan     = oid[VSAN];
        _destDomain = oid[DEST_DOMAIN];
        // Casts the table to SnmpKTable, so this editor only works in that table type.
        Component[] changeListeners  = ((SnmpKTable)_table).getChangeListener();
        if(changeListeners != null) {
        	for(int i = 0; i < changeListeners.length; i++)
        		changeListeners[i].setEnabled(true); 
        	}
        return _panel;
    }  // --- getTableCellEditorComponent() ---

    /**
     * @see javax.swing.DefaultCellEditor#getCellEditorValue()
     */
    @Override public Object getCellEditorValue() {
        // Returns whatever the text field holds, whether typed in or picked from the menu.
        return _data.getText();
    }  // --- getCellEditorValue() ---

    /**
     * Reads the editor's fields, so it sees the VSAN and domain of the row last passed to
     * getTableCellEditorComponent.
     */
    class MyMenuButton extends MenuButton
    {
        JTextField _parent;
        public MyMenuButton(JMenu menu, JTextField parent)
        {
            super(menu);
            _parent = parent;
        }
        @Override public void actionPerformed(ActionEvent e)
        {
        // Starts from an empty menu on each press, so the items always match the current row.
        _menu = new JMenu();
        try {
        	VsanDomainId vsanDomainId = new VsanDomainId(_vsan, _destDomain, new Wwn(new byte[]{0,0,0,0,0,0,0,0}));
        	if(_ISLMap == null)
        		_ISLMap = new HashMap();
        	// A cached list for this VSAN and domain skips rediscovery.
        	ArrayList islList = (ArrayList)_ISLMap.get(vsanDomainId);
        	if(islList == null) {
    			// re-discover the topology
    			_switchHash = SwitchMapUtil.getSwitchMapHash(_peer,_vsan,new ArrayList<>());
    			// Rediscovery replaces both the switch map and the NPV ISL list that the target is
    			// given below.
    			_npvISLList = new ArrayList();
    			SwitchMapUtil.getEndPortHash(_switchHash, _peer, _vsan, _peer.getAddress(), new ArrayList<>(), new ArrayList<>(), _npvISLList);
    			// Look up the switch owning the destination domain.
    			Switch nbrSwitch = SwitchMapUtil.SwitchIPByVsanDomainIdCore(_switchHash, _vsan, _destDomain);
    	        nbrSwitch = SwitchMapUtil.SwitchIPByVsanDomainIdCore(_switchHash, _vsan, _destDomain);
    	        // Can occur for non-existent domain ids on NPV switches.
    	        if(nbrSwitch == null) return;
    	        islList = SwitchMapUtil.getIslArray(_switchHash, _npvISLList,
    	             _peer, _vsan, _peer.getAddress(), nbrSwitch.getInetAddr(), 0, true);
    			// Caching happens only when a neighbor switch was found; after the early return
    			// above, the next press rediscovers again.
    			_ISLMap.put(vsanDomainId, islList);
        	}
        	
        	// Runs on both hits and misses, so the target always holds the maps in use here.
        	_target.ISLCellEditorCB(_ISLMap, _switchHash, _npvISLList);
        	
        	String[] names = null;
            if(islList != null) {
            	names = new String[islList.size()] ;
            	for(int i = 0; i < islList.size(); i++) {
            		// Each name is the ISL's interface name; for a member it becomes "A(B)", where
            		// B is the name of the index from getPCIfIndex.
            		StringBuffer sb = new StringBuffer(Discover.getRoot().ifIndexToName(((IslLink)islList.get(i)).getIslIfIndex()));
            		if(((IslLink)islList.get(i)).isPCMember()){
            		sb.append('(');
            		sb.append(Discover.getRoot().ifIndexToName(((IslLink)islList.get(i)).getPCIfIndex()));
            		sb.append(')');
            		}
                    names[i] = sb.toString();
            		}
            	} 

            // The button is re-enabled when editing of a row starts.
            if(names == null || names.length == 0)
            	{
                // An empty list disables the button until editing of a row starts again.
                setEnabled(false);
                return;
            	}
             buildMenu(names);
        	} catch(Exception ex) { }
        if(e.getSource() instanceof JMenuItem) {
            if(_parent != null) {
            	String ifName = ((JMenuItem)e.getSource()).getText();
            	int offset = ifName.indexOf('(');
            	// Keeps only the text before the first '(', so "A(B)" writes "A".
            	ifName = offset == -1 ? ifName : ifName.substring(0,offset);
            	_parent.setText(ifName);
            }
        }
        else
            super.actionPerformed(e);
      }
     }  
}
