/*
 * Builds readable mismatch messages for feature-control rows, naming the feature from the row's
 * last OID arc and the value from its enum labels; any other value type falls back to the base
 * class.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;

class FabricCheckFeature extends FabricCheckNonResolvableTable
{

    /**
     * Labels for feature indexes, loaded from the MIB once when the class initializes.
     */
    private static final MibEnum[] FEATURE = MibNode.get( "cfcFeatureCtrlIndex" ).getEnums();

    /**
     * Build mismatch message
     */
    String buildMismatchmessage( SnmpRow row, int index )
    {
        int[] oid = row._vars[ index ].getOid().getValue();

        // Type 2 is INTEGER.
        if( row._vars[ index ].getVar().getType() == 2 )
        {
            return "Mismatch " + MibEnum.getLabel( FEATURE, oid[ oid.length - 1 ] ) + " " +
                    MibEnum.getLabel( _enums[ index ], ( (SnmpInt) row._vars[ index ].getVar() ).getValue() );
        }
        else
        {
            return super.buildMismatchmessage( row, index );
        }
    }
}
