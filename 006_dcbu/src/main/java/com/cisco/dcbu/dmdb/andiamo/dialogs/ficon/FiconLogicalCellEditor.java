/*
 * Edits a table cell through a popup menu of check-box items rather than through the combo box it
 * is built with. Each time editing starts, the menu is rebuilt with an "<Unset>" item plus each
 * logical port string from the peer whose parsed port address has no entry in the port-by-ifIndex
 * cache. Picking an item writes its text into the model at the remembered row and column. The
 * table must be an SnmpKTable, because its change-listener components are enabled on every edit.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class FiconLogicalCellEditor extends DefaultCellEditor implements ActionListener{

	
	JPopupMenu _menu;
	int _row;
	int _column;
	JTable _table;
	private Object _value;
	SnmpPeer _peer;
	static final String UNSET = "<Unset>";
	
	/**
	 * A single click is enough to start editing.
	 */
	public FiconLogicalCellEditor(SnmpPeer peer) {
		super(new JComboBox());
		setClickCountToStart(1);
		_peer=peer;
	}
	
	
	
	public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
		_row = row;
		_column = column;
		_table = table;
		_value = value;
		_menu= new JPopupMenu();
	    JCheckBoxMenuItem mi = new JCheckBoxMenuItem(UNSET);
	    _menu.add(mi);
	    mi.addActionListener(this);
	    
	    String[] ports = FiconLogicalMenuButton.getLogicalFiconPorts(_peer, true);
	    for( int j=0; j<ports.length; j++) {
	    	int ficonPort = SnmpFiconPort.parse(ports[j], true);
	    	Array list= FiconPortByIfIndexCache.getInstance(_peer).getFiconIfIndexByPortAddr(ficonPort);
	    	// Ports that already map to an interface in the cache are left off the menu.
	    	if(list==null) {
	    		mi = new JCheckBoxMenuItem(ports[j]);
		        _menu.add(mi);
			    mi.addActionListener(this);
	    	}
	    }
	    
	    Component c[] = ((SnmpKTable)_table).getChangeListener();
		if (c!=null) {
			for(int i=0; i<c.length;i++) {
				c[i].setEnabled(true);
			}
		}
	    Rectangle rect= table.getCellRect(row, column, false);
	    _menu.show(_table, rect.x, rect.y);		
		return null;
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		 JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getSource();
	 	// The view column saved when editing started is converted to a model column, because the
	 	// view columns may be reordered.
	 	int modelCol= _table.convertColumnIndexToModel(_column);
	 	// Choosing <Unset> clears the cell by storing an empty string.
	 	String ficonPortString= (mi.getText().equals(UNSET))?"" :mi.getText();
	 	 _table.getModel().setValueAt(ficonPortString, _row, modelCol);
	}
	
	

	
	
}
