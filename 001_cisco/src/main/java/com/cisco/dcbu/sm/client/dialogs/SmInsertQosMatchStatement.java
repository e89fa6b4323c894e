/*
 * Builds the insert form for a QoS match statement row by overriding the base InsertForm hooks.
 * The form supplies a custom label and error name for the class map id, a hinted interface field,
 * and end-port pickers for the source and destination addresses. The source and destination text
 * is turned into a WWN or an FC address, depending on its format. build() must run super.build()
 * first so that _values holds the wildcard checkbox before a listener is attached to it.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.WwnMenuButton;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertQosMatchStatement extends InsertForm implements ItemListener
{
	/**
	 * Positions of the form's fields, in form order; they index _values and every index-based
	 * override below.
	 */
	static final int CLASSMAP_ID = 0;
	static final int ID          = 1;
	static final int INTEFACE    = 2;
	static final int WILDCARD    = 3;
	static final int ADDR_INFO   = 4;
	static final int SRC_ADDR    = 5;
	static final int DST_ADDR    = 6;
	
	public SmInsertQosMatchStatement( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
	}
	
	protected JLabel createFormLabel(final String mibVar, final int index )
	{
		if( index == CLASSMAP_ID )
			return new JLabel( "Class Map Id:", JLabel.RIGHT );
		else
			return super.createFormLabel( mibVar, index );
	}
	
	protected JComponent buildComponent( final String mibVar, final MibNode mibNode, final int index )
	{
		if( index == SRC_ADDR || index == DST_ADDR )
		{
			// Source and destination get a menu button filled with every end port the fabric
			// reports, so the user can pick an address instead of typing it.
			WwnMenuButton swMenuBtn = new WwnMenuButton(null, true);
			ArrayList<EndPort>  wwns = new ArrayList<EndPort>();		 
			EndPort[] eps = ClientController.getInstance().getFabric().getEndPorts();
			for(int i=0; i < eps.length; i++)
			{
				wwns.add(eps[i]);
			}
			swMenuBtn.buildMenu(wwns.toArray(new Object[wwns.size()]));
			
			return new FieldPanel( 20, swMenuBtn );
			
		}
		else if( index == INTEFACE )
			return new FieldPanel( new KTextField( 10 ), new JLabel( "(0=none)" ) );
		else
			return super.buildComponent( mibVar, mibNode, index );
	}
	
	public void build() throws Exception
	{
		// The checkbox exists only after the base build fills _values, so the listener must be
		// added afterwards.
		super.build();
		((JCheckBox) _values[WILDCARD]).addItemListener( this );
	}
	
	public void itemStateChanged(final ItemEvent e)
	{
		final boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
		final JComponent comp = (JComponent) e.getSource();
		// Checking the wildcard box disables both address fields, and unchecking it enables them
		// again.
		if( comp == _values[WILDCARD] )
		{
			setEnabled( SRC_ADDR, !isSelected );
			setEnabled( DST_ADDR, !isSelected );
		}
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == SRC_ADDR || index == DST_ADDR )
		{
			final String addr = getComponentText( index );
			// An empty address is sent as an empty string rather than rejected.
			if( addr == null || addr.equals( "" ) )
				return new SnmpString( "" );
			else if( addr.indexOf( ":" ) != -1 )
				return new SnmpWWN( addr, false );
			else if( addr.indexOf( "/" ) != -1 )
			{
				final int slash = addr.indexOf( "/" );
				final byte[] fcId = SnmpFcAddressId.parse( addr.substring(0,slash) );
				final byte[] mask = SnmpFcAddressId.parse( addr.substring(slash+1) );
				// An id/mask pair becomes six bytes: the first three parsed bytes of the id, then
				// the first three bytes of the mask.
				final byte[] b = new byte[6];
				for( int i=0; i<3; i++ )
					b[i] = fcId[i];
				for( int i=0; i<3; i++ )
					b[i+3] = mask[i];
				return new SnmpFcAddressId( b );
			}
			else
				return new SnmpFcAddressId( addr );
		}
		else
			return super.getComponentValue( index );
	}

	protected String getErrMsgFieldName( final String mibVar, final int index )
	{
		if( index == CLASSMAP_ID )
			return "Class Map Id";
		else
			return super.getErrMsgFieldName( mibVar, index );
	}
}
