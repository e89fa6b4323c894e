/*
 * Edits SNMP notification targets. After loading, postProcessing fetches the security model for
 * each row's security-parameter name and fills the read-only MODEL column. delete reads everything
 * it needs from the current selection before deleting rows: the parameter-row indexes for custom
 * names and the SNMPv3 trap users to remove. It then deletes the rows and removes those parameter
 * rows and users. The inner model enables the inform timeout and retry columns only for rows whose
 * type text starts with 'i'.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditEventTargetTable extends EditTable
{
	/**
	 * Column positions within each row array of _data.
	 */
	private int SECURITY = 2;
	private int MODEL = 3;
	private int TYPE = 4;
	private int INFORM_TO = 5;
	private int INFORM_RETRY = 6;
	int[] 	_snmpTargetParamsSecurityModelOid = MibNode.get("snmpTargetParamsSecurityModel").getOid();
	MibEnum []	_snmpTargetParamsSecurityModelEnums = MibNode.get("snmpTargetParamsSecurityModel").getEnums();
	
	public EditEventTargetTable(String[] pVars	)
	{
	       super( pVars );
	}
	
	protected void buildTable()
	{
		super.buildTable();
		boolean[] isEditable = _tableModel.getEditable();
		// MODEL is filled from the device in postProcessing, so it is not user-editable.
		isEditable[MODEL] = false;	
		_tableModel.setEditable(isEditable);
	}	
	
	protected void postProcessing()	throws SnmpException	
	{
		VarBindList vbl = new VarBindList();
		int[] rows = new int[_data.size()];
		int n = 0;
		for( int i = 0 ; i < _data.size(); i++ )
		{
			Object[] row = (Object[])_data.elementAt(i);
			if( row[SECURITY] instanceof SnmpString )
			{	
				byte[] b = ((SnmpString) row[SECURITY]).getValue();
				
    			// Each byte of the name becomes one OID subidentifier, masked to 0–255 so that
    			// byte 0xC8 gives 200 rather than -56.
    			int[] index = new int[b.length];
    			for( int j = 0 ; j < b.length; j++ )
    				index[j] = b[j] & 0xff;
	    		vbl.add( new SnmpVarBind( new SnmpOID( _snmpTargetParamsSecurityModelOid, index )));
	    		// Records which data row each request came from, because rows without a string
	    		// security value are skipped.
	    		rows[n++] = i;
			}	
		}
		
		if(vbl.size() == 0)	
			return;
		SnmpPDU resp =  SnmpFetch.get( getPeer(), vbl );
		if( resp == null || resp.getVariables().size() == 0)	
			return;

		vbl = resp.getVariables();
		
		// Writes response i into the row of request i, stopping at the shorter of the two lists.
		for( int i = 0 ; i < vbl.size() && i < n; i++ )
		{
			Object[] row = (Object[])_data.elementAt(rows[i]);
			// Converts the returned integer to its enum label for display.
			row[MODEL] = MibEnum.getLabel( _snmpTargetParamsSecurityModelEnums, vbl.intValue(i) );
			// Clears the no-such-instance flag so the cell shows the fetched value.
			_tableModel.setNoSuchInstance( rows[i], MODEL, false );
		}
	}
    protected void delete()
	throws SnmpException
	{
		int[] selected = _table.getSelectedRows();
		// Entries stay null for rows whose security value is not a custom name;
		// securityParamDelete skips null entries.
		int[][] index = new int[selected.length][];
		
		for( int i = 0 ; i < selected.length ; i++  )
		{
			Object securityParam = _tableModel.getValueAt( selected[i], SECURITY );
	
			if( securityParam instanceof SnmpString )
			{
				String security = securityParam.toString();
				// The names v1, v2c and v3 are skipped; only other names get their parameter rows
				// deleted.
				if( !security.equals("v1") && !security.equals("v2c" ) && !security.equals( "v3" ))
				{

					byte[] b = ((SnmpString) securityParam).getValue();
					int[] paramIndex = new int[b.length];
    				for( int j = 0 ; j < paramIndex.length; j++ )
    					paramIndex[j] = b[j] & 0xff;
    				index[i] = paramIndex;			
				}
			}
		}
				//get index of trap user 
		SnmpPDU deletePdu = usmV3TrapUserDelete();
		
		// The index array and deletePdu were both built from the selection before this call runs.
		super.delete();

		securityParamDelete( index );
		// Sent only if at least one trap user was found.
		if(deletePdu.getVariables().size() > 0)
		{
			getPeer().send(deletePdu);
		}	
	}
    
    void securityParamDelete( int[][]  index )
		throws SnmpException
	{
    	// With no rows selected, nothing is sent.
    	if( index.length == 0 )
    		return;
    	
		// One SET carries a row-status delete value for each collected parameter index.
		SnmpPDU pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList( index.length ));
		
    	for( int i = 0 ; i < index.length ; i++ )	
    		if( index[i] != null )
    			pdu.addVar( new SnmpOID( InsertEventTarget._snmpTargetParamsRowStatusOid, index[i] ), new SnmpInt(_deleteValue) );
    	
    	// If every index was null, no request is sent.
    	if( pdu.getVariables().size() > 0 )
    		SnmpFetch.set(getPeer(), pdu);
	}
   
    SnmpPDU usmV3TrapUserDelete()   throws SnmpException
	{	
		SnmpPDU deletePdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList());		
		SnmpPDU getPdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList( ));
		
		int[] selected = _table.getSelectedRows();
		for( int i = 0 ; i < selected.length ; i++  )
		{
			// Column 1 must hold text containing '/'; the part before it is parsed as an IP.
			// Without a slash, indexOf returns -1 and substring throws.
			String ip = (String)_tableModel.getValueAt( selected[i], 1 );
			int slash = ip.indexOf('/');
			// The engine ID formed from that IP, together with the name "TrapUserV3", gives the
			// user index.
			byte[] myEngineId = SnmpSession.formEngineId( SnmpIpAddress.parse( ip.substring(0,slash) ));
			int[] index = EditUserTable.getUserIndex( myEngineId, "TrapUserV3" );
			// Only rows whose column 2 reads "v3" are queried.
			if(  _tableModel.getValueAt( selected[i], 2) instanceof SnmpString &&
				 ((SnmpString) _tableModel.getValueAt( selected[i], 2)).toString().equals("v3") )
			{

				getPdu.addNull( new SnmpOID(InsertEventTarget._usmUserCloneFromOid, index) );  
			}	
		}
		if(getPdu.getVariables().size() > 0)
		{	
			SnmpPDU resp = getPeer().send(getPdu);
			for( int i = 0 ; i < resp.getVariables().size(); i++ )
			{	
				SnmpVar v = resp.getVar(i);
				// Response variables of NULL type are skipped; the others identify users to
				// delete.
				if( v.getType() != SnmpVar.NULL )
				{
		    		int[] oid = resp.getVariables().get(i).getOid().getValue();	
		    		// The user index is the suffix of the response OID after the clone-from
		    		// prefix.
		    		int[] index= new int[oid.length - InsertEventTarget._usmUserCloneFromOid.length];
		    		System.arraycopy( oid, InsertEventTarget._usmUserCloneFromOid.length, index, 0, index.length );

					// Writes status value 6 for that user into the returned PDU.
					deletePdu.addVar( new SnmpOID( InsertEventTarget._usmUserStatusOid, index ), new SnmpInt( 6 ));
				}
			}
		}
		return deletePdu;
	}
    
    protected DmTableModel buildTableModel()
	{
		return new SnmpDestTableModel();
    }
 
	class SnmpDestTableModel extends DmTableModel
    {
		public boolean isCellActive( int i, int j )
        {
			if( j == INFORM_TO ||
		    	j == INFORM_RETRY)
			{	
		    	// Rows beyond the loaded data fall through to the default rule.
		    	if( i < _data.size() )
		    	{
		    		Object o = getValueAt( i, TYPE );
		    		// Active only when TYPE is non-null, non-empty and starts with 'i'.
		    		return ( o == null || o.toString().length() == 0 || o.toString().charAt(0) != 'i' ) ? false : true;
				}
			}
			return super.isCellActive( i, j );
        }	
	}
}
