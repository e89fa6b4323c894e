/*
 * Checks every FSPF interface row of the target against fixed expected intervals, ignoring the
 * source rows, and offers a fix for each column that differs. compare hands the target rows to
 * checkResponse. That method reports each differing column with a message naming the column, the
 * first index value and the interface name, and it attaches as resolve data a var bind set to the
 * expected value.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.server.model.SanManager;

class FabricCheckFspfIfTable extends FabricCheckTable
{

    /**
     * Expected values by column position: dead 80, hello 20, retransmit 5. They must stay in the
     * same order as _Vars and the row columns.
     */
    long[] _intervals = { 80L, 20L, 5L };
    final String[] _Vars = { "fspfIfDeadInterval", "fspfIfHelloInterval", "fspfIfRetransmitInterval" };

    protected void compare( SnmpPeer peer, String name, Array source, Array target )
    {
        checkResponse( peer, name, target );
    }

    protected void checkResponse( SnmpPeer peer, String name, Array rows )
    {
        for ( int i = 0; i < rows.size(); i++ )
        {
            SnmpRow sRow = (SnmpRow) rows.elementAt( i );
            for ( int j = 0; j < sRow._vars.length; j++ )
            {
                long interval = ( (SnmpUnsignedInt) sRow._vars[ j ].getVar() ).getValue();
                if ( interval != _intervals[ j ] )
                {
                    StringBuffer sb = new StringBuffer();

                    sb.append( "Mismatch " );
                    sb.append( _Vars[ j ] );
                    sb.append( '.' );
                    sb.append( sRow._index[ 0 ] );
                    sb.append( '.' );
                    // The second index value is turned into an interface name through the switch
                    // found by the peer's address.
                    sb.append( SanManager.getInstance().findSwitchByIP( peer.getAddress() ).ifIndexToName( sRow._index[ 1 ] ) );
                    sb.append( '=' );
                    sb.append( interval );

                    Array varbinds = new Array();
                    ( (SnmpUnsignedInt) sRow._vars[ j ].getVar() ).setValue( _intervals[ j ] );
                    varbinds.addElement( sRow._vars[ j ] );

                    addData( peer, true, name, sb.toString(), new ResolveData( varbinds, _rndr ) );
                }
            }
        }
    }
}
