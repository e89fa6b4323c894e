/*
 * Supplies a table model for event-filter interfaces that, when DmId.isN5K accepts the discovered
 * system object ID, decides row activity from the interface type. The first component of the row's
 * first-column OID is taken as the interface index, and its type is looked up from the Discover
 * root. Rows of a fixed set of types become inactive and all other rows become active. On other
 * devices, or when column 0 holds no OID, the default rule applies.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class EditEventFilterInterfaceTable extends EditTable
{
	public EditEventFilterInterfaceTable( String[] pVars )
    {
        super( pVars );
    }

	protected DmTableModel buildTableModel()
    {
        return new DmTableModel()
        {
        	public boolean isCellActive( int i, int j )
            {
        		if( DmId.isN5K(Discover.getSysObjectID()))
        		{
        			 Object o = getValueAt( i, 0 );
                     if( o instanceof SnmpOID )
                     {
                        int ifIndex = ((SnmpOID) o).getValue()[0];
                        int ifType = Discover.getRoot().getType(ifIndex);
                     //rows of these interface types are inactive
                         return ( ifType != 2 &&
                                 ifType != 26 && 
                                 ifType != 31 &&
                                 ifType != 28 &&
                                 ifType != 22); 
                         
                     }
                }
            	return super.isCellActive(i,j);
            }
        };
    }
}
