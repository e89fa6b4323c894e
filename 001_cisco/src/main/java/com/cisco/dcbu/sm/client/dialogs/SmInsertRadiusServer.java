/*
 * Extends the IP address insert form with a RADIUS server key and its key type. The constructor
 * redirects the address-type column and clears the insert-row callback. build() preselects
 * plaintext. getComponentValue rejects a key that has no type. buildInsertVarbind assembles the
 * SET itself: the row status comes first, the address type goes at position 1, and the key and its
 * type are merged into one value. After a successful insert, the browser data view is refreshed.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SmInsertRadiusServer extends SmInsertIpAddress
{
	static final int SERVERKEYTYPE = 4;
	static final int SERVERKEY = 5;
	final static String[] _serverKeyType = {"plaintext","encrypted"};


	public SmInsertRadiusServer( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
		_addrTypeVar = "crRadiusServerAddrType";
		_insertRowCallback = null;
	}
	
	protected void insert() throws Exception
	{
		// The refresh happens only if the insert returns without throwing.
		super.insert();
		BrowserFrame.getDataView().refresh();
	}

	protected void build() throws Exception
	{
		// Selecting position 0 after the base build makes plaintext the default key type.
		super.build();
		((RadioButtonPanel) getComponentAt(SERVERKEYTYPE)).setSelected(0);

	}

	protected JComponent buildComponent( final String mibVar, final MibNode mibNode, final int index )
	{
		if( index == SERVERKEYTYPE )
		{
			final String[] choices = {"plaintext","encrypted"};
			return new RadioButtonPanel(choices); 
			
		}
		else if(index == SERVERKEY)
		{
			// A password field masks the key; it is read back through its JTextField parent type.
			return new JPasswordField();
			
		}
		else
			return super.buildComponent( mibVar, mibNode, index );
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == SERVERKEYTYPE )
		{
			
			final int selectedKeyType = ((RadioButtonPanel) getComponentAt(SERVERKEYTYPE)).getSelected();
			final String key = ((JTextField) getComponentAt(SERVERKEY)).getText();
			// A key with no key type is an error, but an empty key with no type is allowed.
			if(key.length() != 0 && selectedKeyType == -1)
				throw new Exception("Please select a value for KeyType.");

			String serverKeyType = "";
			// With nothing selected, the key type is sent as an empty string, which later
			// suppresses the key varbind.
			if(selectedKeyType != -1)
				serverKeyType = ((RadioButtonPanel) getComponentAt(SERVERKEYTYPE)).getButton(selectedKeyType).getText();
			return new SnmpString(serverKeyType);
		}
		else
			return super.getComponentValue( index );
	}
	
	protected VarBindList buildInsertVarbind( final int[] index, final SnmpVar[] values )
	{
		final VarBindList vbl = new VarBindList();
		
		vbl.add( new SnmpVarBind( new SnmpOID( _table.getRowStatus(), index ), new SnmpInt( _table.getInsertValue() ) ) );
		// Records the row status column as the first OID for the base class.
		_firstOid = _table.getRowStatus();
		
		for( int i=0; i<_mibNodes.length; i++ )
		{
			// Index columns and null values are skipped. The key and key type are excluded because
			// they are sent together below.
			if( !_mibNodes[i].isIndex() && values[i] != null && i!=SERVERKEYTYPE && i!=SERVERKEY){

				final int[] mibOid = _mibNodes[i].getOid();
				vbl.add( new SnmpVarBind( new SnmpOID(mibOid, index), values[i] ) );
			}
		}

		// the key is sent prefixed with the first byte of its key type
		int[] mibOid = _mibNodes[SERVERKEYTYPE].getOid();
		// For example, choosing plaintext with key "abc" gives a four-byte value: the leading byte
		// of "plaintext" followed by the three key bytes. This value is sent under the key-type
		// column.
		byte[] serverKeyType = ((SnmpString)values[SERVERKEYTYPE]).getValue();
		byte[] serverKey = ((SnmpString)values[SERVERKEY]).getValue();
		// If either part is empty, no key varbind is added at all.
		if(serverKeyType.length != 0 && serverKey.length != 0){
			byte[] newserverKey = new byte[serverKey.length + 1];
			newserverKey[0] = serverKeyType[0];
			System.arraycopy(serverKey, 0, newserverKey, 1, serverKey.length);
			vbl.add( new SnmpVarBind( new SnmpOID(mibOid, index), new SnmpString(newserverKey) ));
		}
		final SnmpVarBind vb = new SnmpVarBind( new SnmpOID(MibNode.get(_addrTypeVar).getOid(), index), new SnmpInt(_addrType) );	
		// Inserting at position 1 places the address type directly after the row status, which was
		// added first.
		vbl.add( 1, vb );
		
		return vbl;
	}	

	protected JLabel createFormLabel(final String mibVar, final int index )
	{
		if( index == SERVERKEYTYPE )
			return new JLabel( "KeyType:", JLabel.RIGHT );
		else
			return super.createFormLabel( mibVar, index );
	}
}
