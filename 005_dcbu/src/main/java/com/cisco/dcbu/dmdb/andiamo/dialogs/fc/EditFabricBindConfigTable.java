/*
 * Shows an SNMP-backed table under a form whose slot 0 is a read-only "Local SWWN" text field;
 * other slots are built by the base class. updateFormComponent writes the text of each incoming
 * SNMP value into that one field. createTable supplies an inner table whose preferred height is
 * padded. buildFormComponent must have run for slot 0 before any update, since that is where the
 * field is created.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTable;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.KTextField;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class
EditFabricBindConfigTable extends
EditFormTable
{
	/**
	 * Form slot whose index buildFormComponent matches to build the SWWN field.
	 */
	final int	LOCAL_SWWN = 0;
		
	/**
	 * Null until buildFormComponent(LOCAL_SWWN) runs, so updateFormComponent depends on that call
	 * coming first.
	 */
	KTextField	_localSWWN;
	//--------------------------------------------------------------------------------
	public
	EditFabricBindConfigTable(
	String	vars[]
	,String	formVars[]
	)
	{
		super( vars, formVars );
	}
//--------------------------------------------------------------------------------
	protected JComponent
	buildFormComponent( int index )
	{	
		
		if( index == LOCAL_SWWN )
		{
			JPanel	panel = new JPanel();
			// Twenty columns wide and not editable, so the value only comes from SNMP updates.
			_localSWWN	= new KTextField( 20 );
			_localSWWN.setEditable( false );
			panel.add( new JLabel( "Local SWWN: " ));
			panel.add( _localSWWN );
			return panel;
									
		}
		return super.buildFormComponent( index );
	}
	//--------------------------------------------------------------------------------
	protected void
	updateFormComponent(
	int	index
	,SnmpVar	value
	)
	{
		// The index is ignored, so a value for any form slot ends up in this field.
		_localSWWN.setText( value.toString() );
	}
		
	protected DmTable
	createTable(
	DmTableModel	tableModel
	)
	{
		return new FabricBindConfigTable( tableModel );
	}
	
	//********************************************************************************
	class
	FabricBindConfigTable
	extends
	DmTable
	implements
	ActionListener
	{
		DmTableModel		_model;
	
		public
		FabricBindConfigTable(
		DmTableModel	tableModel
		)
		{
			super( tableModel );
			_model		= tableModel;
		}
	//--------------------------------------------------------------------------------
		public Dimension
		calcPreferredSize()
		{
			Dimension	d = super.calcPreferredSize();
			// Only the height grows, by 5 pixels: a 300x120 result becomes 300x125.
			return new Dimension( d.width, d.height+5 );		
		}
	}
}
