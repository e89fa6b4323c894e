/*
 * Shows the members of one zone or one alias in a two-column table: the member text, and a Type
 * column edited with a pWWN/fWWN combo box. Every row starts as pWWN, and members of type 4 are
 * left out. getZoneContext later writes each row's chosen type back into the matching member
 * object and returns the zone or alias. A doInitialize call with a non-null argument must come
 * first, since getZoneContext reads the stored zone or alias.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Alias;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Zone;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZoneMember;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

public class UnResolvedMembersPanel extends JPanel implements ZoneMarker
{	
	private KTableModel _model = new KTableModel();
	private KTable _table = null;
	private JLabel _name = new JLabel();
	private final static String PWWN = "pWWN";
	private final static String FWWN = "fWWN";
	/**
	 * Index 0, pWWN, is the default type shown for every new row.
	 */
	private final static String [] TYPES = {PWWN, FWWN};
	private Zone _context = null;
	private Alias _alias = null;
	private JScrollPane _spTable = new JScrollPane();      	
	
	public UnResolvedMembersPanel()
	{
		super();
		super.setLayout(new BorderLayout());
		String[] headers = {"Zone Member", "Type"};
		// Only the Type column can be edited.
		boolean[] attrs = {false, true};		
		_model.setHeaders( headers );
		_model.setEditable( attrs );
		_table = new KTable(_model);
		_table.getTableHeader().addMouseListener(new HeaderListener());
		_table.setSortable(true);    
        _table.addPopupMenu();
        _table.setColumnSelectionAllowed(false);
        super.add(_name, BorderLayout.NORTH);
        super.add(_spTable, BorderLayout.CENTER);
	}
	
	
	
	public void doInitialize(Zone context)
	{		
		// A null zone is ignored, so any earlier state stays.
		if ( context == null )
			return;		
		_context = context;		
		_name.setText("Zone:" + context._zoneName);
		
		ZoneMember [] all = context._zoneMembers; 
		Array data = new Array();
        
        for (int i = 0; i < all.length; i++) 
        {
        	data.addElement(all[i]);        	
        }
        
        _model.setData( this.getDataInTableFormat(data) );
        setupTypeColumn();
        _spTable.setViewportView(_table);
        _spTable.setPreferredSize(_table.calcPreferredSize());
		
	}

	public void doInitialize(Alias context) 
	{
		if ( context == null )
			return;		
		_alias = context;		
		_name.setText("Alias Name :" + context._aliasName);
		
		// Alias members are a collection, turned into an array so the same loop used for zones
		// applies.
		ZoneMember [] all = (ZoneMember[])context._aliasMembers.toArray(new ZoneMember[0]); 
		Array data = new Array();
        
        for (int i = 0; i < all.length; i++) 
        {
        	data.addElement(all[i]);        	
        }
        
        _model.setData( this.getDataInTableFormat(data) );
        setupTypeColumn();
        _spTable.setViewportView(_table);
        _spTable.setPreferredSize(_table.calcPreferredSize());		
	}
	
	/**
	 * Gets the zone context.
	 */	
	public Object getZoneContext(HashMap map) 
	{
		ZoneMember [] all = null;
		
		// When both a zone and an alias were set, the zone wins.
		if(_context != null) 
			all = _context._zoneMembers;
		else 
			all = (ZoneMember[])_alias._aliasMembers.toArray(new ZoneMember[0]); 	
		
		//loop through each member.
		for(int i = 0; i < _model.getRowCount(); i++)
		{
			ZoneMember now = null;
			String tmp = (String)_model.getValueAt(i, 1);
			
			//loop through each object and compare it first 
			for(int j = 0; j < all.length; j++)
			{				
				// Rows are matched to members by comparing the original member's string form with
				// column 0. If two members print the same, the first one wins.
				if(all[j]._zoneMemberOrig.toString().equals(_model.getValueAt(i, 0).toString())) 
				{					
					now = all[j];
					break;
				}
			}			
			
			if(tmp != null)
			{
				if(tmp != null && !tmp.trim().equals(""))					
				{
					// fWWN sets type 1 and pWWN sets type 2; any other text leaves the type
					// unchanged. For example, a row never edited still reads pWWN, so its member
					// gets type 2.
					if(tmp.trim().equals(this.FWWN))
						now._zoneMemberType = 1;
					else if(tmp.trim().equals(this.PWWN))
						now._zoneMemberType = 2;
				}				
				else 
					DefaultLogger._DefLogger.debug("Did not set value for member " + now);
			}
		} //end for each member.
		
		if(_context != null)
			return _context;
		else
			return _alias;
	}
	
	private void setupTypeColumn()
	{
		//Type column
		TableColumn typeColumn = _table.getColumnModel().getColumn(1);
	
		// The type column gets a fresh combo box of TYPES each time a zone or alias is loaded.
		JComboBox cb = new JComboBox(TYPES);
		
		typeColumn.setCellRenderer(new ChangedCellRenderer());
		
		typeColumn.setCellEditor(new DefaultCellEditor(cb));	
		
	}
	
	private Array getDataInTableFormat( Array d )
    {
    	
    	if(d == null)
    		return null;
    	
    	Array tableData = new Array(d.capacity());    
    	
        for (int i = 0; i < tableData.capacity(); i++) 
        {
        	ZoneMember from = (ZoneMember)d.elementAt(i);
        	
        	// members of type 4 are not listed
        	if(from != null && from._zoneMemberType != 4) 
        	{
        	 // The row has three slots, but only the first two, the original member and its type,
        	 // are filled.
        	 Object[] row = new Object[3];
             row[0] = from._zoneMemberOrig;
             row[1] = this.TYPES[0];
             
             tableData.addElement(row);
        	}
        }

        return tableData;
    }	



}
