/*
 * Edits RMON alarm entries. Each change is applied by moving the entry out of service, sending its
 * values, and then writing status 1. sendPdu groups consecutive variables by the last OID
 * subidentifier, treated as the row index, and passes each group to applyChangeRmon. Modifying
 * entries requires system version 4.1(3) or later and an 'A' button. build hides that button
 * otherwise, and the table model makes the listed columns editable according to the same flag.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditRmonTable extends EditTable
{
	static final int 	 INTERVAL		=1;
	static final int 	 VARIABLE		=2;
	static final int	 SAMPLETYPE		=3;
	static final int	 ALARMTYPE		=5;
	static final int	 RISING_THRESHOLD=6;
	static final int	 RISINGEVENT	=7;
	static final int	 FALLING_THRESHOLD=8;
	static final int	 FALLINGEVENT	=9;
	static final int	 OWNER			=11;
	static final int POSITIVE = 2;
	static final int NAGATIVE = 3;
	static final int UNDER_CREATION = 3;
	static final int NOT_IN_SERVICE = 2;
	boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual("4.1(3)" );
	boolean _isHCAlarm = false;
	
	public EditRmonTable(String[] pVars, boolean pIsHCAlarm)
	{
		super( pVars );
		_isHCAlarm = pIsHCAlarm;
	}

	protected void build()
	{
		super.build();
		// Modify support needs both the version check and the presence of the 'A' button.
		_isSupportEntryModify = _isSupportEntryModify && getButton( 'A' ) != null;
		
		if( getButton( 'A' ) != null )
			getButton( 'A' ).setVisible( _isSupportEntryModify );
	}
	
  protected void sendPdu( SnmpPDU pPdu ) throws SnmpException
   {
	  // An empty PDU goes straight to the parent's send.
	  if( pPdu.getVariables().size() > 0 )
    	{
    		int[] oid = pPdu.getVariables().get(0).getOid().getValue();
    		// Only consecutive variables with equal indexes are grouped; last subidentifiers 5, 5,
    		// 7, 5 yield the groups {5,5}, {7}, {5}.
    		int preIndex =  oid[oid.length-1];
    		int index = preIndex;
    		
    		VarBindList vbl = new VarBindList();

    		for( int i = 0 ; i < pPdu.getVariables().size() ; i++ )
    		{
    			oid = pPdu.getVariables().get(i).getOid().getValue();
    			index =  oid[oid.length-1];
    			if( index != preIndex )
    			{
    				applyChangeRmon( pPdu, preIndex, vbl );
    				preIndex = index;	
    				vbl = new VarBindList();
    			}
    			vbl.add(pPdu.getVariables().get(i));
    		}
    		// Flushes the final group, which the loop never sends.
    		applyChangeRmon( pPdu, index, vbl );
    	}
    	else
    		super.sendPdu( pPdu );
	}

   private void applyChangeRmon( SnmpPDU pPdu, int index, VarBindList vbl   ) throws SnmpException
  	{
	   SnmpPDU rowStatusPDU = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList());
	   // HC alarms are moved to NOT_IN_SERVICE and other alarms to UNDER_CREATION.
	   int action = _isHCAlarm? NOT_IN_SERVICE:UNDER_CREATION;
	   
	   //take the rmon entry out of active status before the change
	   rowStatusPDU.addVar( new SnmpVarBind( new SnmpOID( _rowStatus, index ),
						 		new SnmpInt( action )));
	   // A failure here propagates without any attempt to reactivate the entry.
	   super.sendPdu( rowStatusPDU  );
	   
	   //make change according to vbl
	   try 
	   {
		   super.sendPdu( new SnmpPDU( SnmpPDU.SET_REQ_MSG, vbl ));
	   }
	   catch( SnmpException ex )
	   {
		   // Put the entry back in service before reporting the rejected values.
		   rowStatusPDU.getVariables().get( 0 ).setVar( new SnmpInt( 1 ));
		   // A failure while restoring the status is ignored, so the original rejection is what
		   // gets thrown.
		   try 
		   {
			   super.sendPdu( rowStatusPDU );
		   }
		   catch( SnmpException ignored )
		   {
		   }
		   throw ex;
	   }
	   
	   rowStatusPDU.getVariables().get( 0 ).setVar( new SnmpInt( 1 ));
	   //set the rmon entry status back to activation
	   try 
	   {
		   super.sendPdu( rowStatusPDU );
	   }
	   catch( SnmpException ex )
	   {
		   // Wrapped so the user learns that the entry may have been left out of service.
		   throw new SnmpException( "Failed to activate entry, please manually activate entry later: " + ex.getMessage());
	   }
   }
	protected DmTableModel buildTableModel()
    {
        return new SnmpRmonTableModel();
    }

    class SnmpRmonTableModel extends DmTableModel
    {
        public boolean isCellEditable( int i, int j )
        {
            if( j ==    1             
            ||  j ==    2
            ||  j ==    3
            ||  j ==    5
            ||  j ==    6
            ||  j ==    7
            ||  j ==    8
            ||  j ==    9
            ||  j ==  11
           )
            {
            	// Columns 1–3, 5–9 and 11 are editable only when entry modification is supported;
            	// all others use the default rule.
            	return _isSupportEntryModify;
            }	
            
           return super.isCellEditable( i, j );
        }
    }
    
    

}
