/*
 * Compares fabric-binding settings for one VSAN through a form with a VSAN picker and an
 * "Active"/"Config" choice above a result table. Before each fetch, preGet reads both form values
 * and maps the choice to 1 or 2. setDiffTypes then sends that number in an SNMP SET to the
 * diff-type variable, indexed by the pair (1, VSAN). getIndex builds the same (1, VSAN) pair for
 * the table rows, and setChanged, or itemStateChanged on a selection, starts a new get().
 * buildFormComponent must build both slots first, because getIndex and preGet read the components
 * it creates.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTable;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class
EditFabricBindDiffTable
extends
EditFormTable
implements
ItemListener
{
	
	/**
	 * Form slot positions: 0 builds the VSAN picker, and any other index builds the comparison
	 * choice.
	 */
	static final int	VSAN_ID = 0;
	static final int	DIFF_TYPE = 1;
	
	/**
	 * Values written to the diff-type variable: radio button 0 ("Active") sends 1, any other
	 * selection sends 2.
	 */
	static final int	COMPARE_WITH_ACTIVE_AS_BASE = 1;
	static final int	COMPARE_WITH_CFG_AS_BASE = 2;
		
	/**
	 * Assigned in buildFormComponent(VSAN_ID); getIndex and preGet parse its text.
	 */
	FieldPanel		_vsanPanel;
	//--------------------------------------------------------------------------------
	public
	EditFabricBindDiffTable(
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
		if( index == VSAN_ID ){
			JPanel pane = new JPanel();
			VsanIdMenuButton	vsanBtn = new VsanIdMenuButton( null, getPeer(), 1, Discover.getRoot());
			vsanBtn.setParent( this );
			// Field width comes from the MIB node's maximum width. The field is read-only, so the
			// VSAN is set through the menu button, within 1 to 4093, starting at "1".
			_vsanPanel = new FieldPanel( MibNode.get( "cpsmFabricBindDiffConfigNwIndex" ).getMaxWidth(), vsanBtn);
			_vsanPanel.getField().setEditable( false );
			_vsanPanel.setRange( 1, 4093 );
			_vsanPanel.getField().setText("1");

			pane.add(new JLabel("VSAN: "));
			pane.add(_vsanPanel);
			return pane;

		}
		else{
			// Order matters: preGet maps selected index 0 to COMPARE_WITH_ACTIVE_AS_BASE and every
			// other index to COMPARE_WITH_CFG_AS_BASE.
			String	choices[] = { "Active", "Config" };
			RadioButtonPanel _diffType = new RadioButtonPanel( choices );
			FieldPanel	panel = new FieldPanel( new JLabel("Compare With: "), _diffType, null );
			// Starts on "Active", so before any change preGet sends 1.
			_diffType.getButton( 0 ).setSelected( true );
			_diffType.addChangeListener( this );
	        
			return panel;
		}	
					
	}
	//--------------------------------------------------------------------------------
	
	protected int[]
    getIndex()
    {
        String    vsanString = _vsanPanel.getField().getText();
        
        // A constant 1 followed by the VSAN, matching the index setDiffTypes writes to: text "10"
        // gives {1, 10}. parseInt throws NumberFormatException on text that is not numeric.
        int[]    index = new int[ 2 ];
        index[ 0 ] = 1;
        index[ 1 ] = Integer.parseInt(vsanString); 
        
        return index;
    }
	//--------------------------------------------------------------------------------	
	protected void formGet(){

	}

	protected void
	preGet()
	{
		String    vsanString = _vsanPanel.getField().getText();
        int vsan = Integer.parseInt(vsanString); 
        // The cast expects slot DIFF_TYPE to hold the FieldPanel built in buildFormComponent's
        // else branch. Example: VSAN text "5" with "Config" selected calls setDiffTypes(5, 2).
        int diffType = ((RadioButtonPanel) ((FieldPanel)_formVars[DIFF_TYPE]).getComponent()).getSelected() == 0 ?  COMPARE_WITH_ACTIVE_AS_BASE : COMPARE_WITH_CFG_AS_BASE;
        setDiffTypes(vsan, diffType);
	}
	public
	void
	itemStateChanged(
	ItemEvent	e
	)
	{	
		// Deselection events return early, so only the newly selected state leads to get().
		if( e.getStateChange() != ItemEvent.SELECTED) return;
        get();
	}
	
	void
	setDiffTypes(
	int	vsanId
	,int diffType
	)
	{
		VarBindList	vbl = new VarBindList();
		
		// The target OID is the DIFF_TYPE variable's OID with {1, vsanId} appended: VSAN 5 with
		// diffType 2 writes 2 at that OID followed by .1.5.
		int[]	diffOid = MibNode.get( _formVariables[ DIFF_TYPE]).getOid();
		int[]	index = new int[2];
		index[0] = 1;
		index[1] = vsanId;
		
		vbl.add(new SnmpVarBind( new SnmpOID( diffOid, index ), new SnmpInt(diffType)));
		// 0xA3 is the SNMP SetRequest PDU type
		SnmpPDU	pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, vbl );
		
		// A failed SET is swallowed; the stack trace prints only while SNMP session tracing is on,
		// and the caller gets no signal.
		try{
			getPeer().send( pdu );
			System.out.println( "here");
		}
		catch( SnmpException se ){
			
			if( SnmpSession.isTrace()){
				se.printStackTrace();
			}
		}
	}
	//--------------------------------------------------------------------------------
	
	protected void
	updateFormComponent(
	int	index
	,SnmpVar	varToSet
	)
	{
		System.out.println("here");
		
	}
	protected boolean
	isChanged(
	int	index
	)
	{
	
			return false;

	}
	
	public void
	setChanged(
						JComponent	c
	)
	{
		// Any changed component triggers a fresh get(), whichever one it is.
		System.out.println( "here");
		get();
	}
	
	protected void
	formSet()
	throws
	Exception
	{
		// isChanged returns false for every index, so this returns at once and writes nothing.
		if( !isChanged( VSAN_ID ))return;
	}
	
	
	protected DmTable
	createTable(
	DmTableModel	tableModel
	)
	{
		return new FabricBindDiffTable( tableModel );
	}
	
	//********************************************************************************
	class
	FabricBindDiffTable
	extends
	DmTable
	implements
	ActionListener
	{
		DmTableModel		_model;
		//--------------------------------------------------------------------------------
		public
		FabricBindDiffTable(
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
			// Same padding as the config table: the height grows by 5 pixels and the width is
			// kept.
			return new Dimension( d.width, d.height+5 );		
		}
	}
}
