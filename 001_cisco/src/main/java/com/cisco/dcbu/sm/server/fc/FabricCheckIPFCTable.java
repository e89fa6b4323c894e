/*
 * Compares address-and-prefix-length rows of a target switch with those of a source, keyed by
 * VSAN. createMap turns each row into its address masked by the prefix length. compare then
 * reports source entries missing from the target, and masked addresses that differ, with a fix
 * that copies the source's prefix length into the target row. Target entries left over are
 * reported as extra. An invalid address type stops the comparison and adds an "Invalid ip address"
 * entry.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FabricCheckIPFCTable extends FabricCheckTable
{

    protected void compare( SnmpPeer peer, String name, Array source, Array target )
    {
        try
        {
            // Both maps are built before any comparison, so an invalid row in either one means no
            // discrepancies are reported.
            HashMap hmSrc = createMap( source );
            HashMap hmTr  = createMap( target );

            Iterator itr  =  hmSrc.entrySet().iterator();

            while( itr.hasNext() )
            {
                Map.Entry   obEntry = (Map.Entry) itr.next();
                Integer     vsanSrc = (Integer)   obEntry.getKey();
                maskInfo    info    = (maskInfo)  obEntry.getValue();
                byte[]      mask    = info._mask;
                Object      obTr    = hmTr.get( vsanSrc );

                // A VSAN present only in the source is reported without resolve data.
                if ( null == obTr )
                {
                    StringBuffer miss = new StringBuffer( "Missing in VSAN " );
                    miss.append( vsanSrc + ", mask " + info._varbind.getVar() );
                    addData( peer, false, name, miss.toString(), null );
                }
                else
                {
                    maskInfo infoMiss = (maskInfo) obTr;
                    StringBuffer miss = new StringBuffer( "Mismatch in VSAN " );
                    miss.append( vsanSrc + ", mask " + info._varbind.getVar() );

                    if ( !SnmpString.equals( mask, infoMiss._mask ) )
                    {
                        // Copying the source's value into the target's var bind makes the resolve
                        // write the source's prefix length to the target row.
                        infoMiss._varbind.setVar( info._varbind.getVar() );
                        Array varbinds = new Array();
                        varbinds.addElement( infoMiss._varbind );

                        // The message names the target column with its last character replaced by
                        // 'x', followed by the value to be set.
                        StringBuffer strMsg = new StringBuffer( peer + "\t" + name + "\t" + "set " );
                        strMsg.append( MibNode.oidToName( infoMiss._varbind.getOid().getValue() ) );
                        strMsg.setCharAt( strMsg.length()-1, 'x' );
                        strMsg.append( "  to  " + infoMiss._varbind.getVar() );
                        Array msgsArr = new Array();
                        msgsArr.addElement( strMsg.toString() );
                        addData( peer, true, name, miss.toString(), new ResolveData( varbinds, _rndr, msgsArr ) );
                    }

                    // Removing matched VSANs leaves only the target's extra entries for the loop
                    // below.
                    hmTr.remove( vsanSrc );
                }
            }

            Iterator itrTr  =  hmTr.entrySet().iterator();

            while( itrTr.hasNext() )
            {
                Map.Entry   obEntry = (Map.Entry) itrTr.next();
                Integer     vsanSrc = (Integer)   obEntry.getKey();
                maskInfo    infoTr  = (maskInfo)  obEntry.getValue();
                StringBuffer extr   = new StringBuffer( "Extra in VSAN " );
                extr.append( vsanSrc + ", mask " + infoTr._varbind.getVar() );

                if ( null != _rowAddRm )
                {
                    Array varbinds = new Array();
                    varbinds.addElement( new SnmpVarBind( new SnmpOID( _rowAddRm.getValue(), infoTr._index ), new SnmpInt( 4 ) ) ) ;
                }
                addData( peer, false, name, extr.toString(), null );
            }
        }
        catch( SnmpException ex )
        {
            addData( peer, false, name, "Invalid ip address", null );
        }
    }

    // Only entries on VSAN interfaces are kept.
    protected HashMap createMap( Array source )
        throws SnmpException
    {
        // The index holds the ifIndex, then the address type (1 means 4 bytes, 2 means 16), then
        // the address bytes, which are stored here in the same order. A later row with the same
        // VSAN replaces an earlier one.
        HashMap hm = new HashMap();

        for ( int i=0; i<source.size(); i++ )
        {
            SnmpRow sRow = (SnmpRow) source.elementAt( i );
            int[]  index = sRow._index;
            SnmpVarBind[] vars = sRow._vars;
            int  len;
            int  type = index[ 1 ];

            if ( 1 == type )
            {
                len = 4;
            }
            else if ( 2 == type )
            {
                len = 16;
            }
            else
            {
                throw new SnmpException( "Invalid address type in " + SnmpString.toString( index, 0, index.length ) );
            }

            byte[]  add = new byte[ len ];

            for ( int j=0; j<len; j++ )
                add[ j ] = (byte) ( index[ 2+j ] & 0xff );

            // vars[0] holds the prefix length, and the mask gets that many leading one bits. For
            // 20 on a 4-byte address, bytes 0 and 1 become 0xff, byte 2 becomes 0xf0 and byte 3
            // stays 0, so an address byte 0x37 in position 2 is kept as 0x30.
            int maskRange = (int) ( (SnmpUnsignedInt) vars[ 0 ].getVar() ).getValue();
            byte[] msk = new byte[ len ];
            int unMskByte = ( maskRange / 8 );

            for ( int b=0; b<unMskByte; b++ )
                msk[ unMskByte - 1 -b ] = (byte)0xff;

            int MskBits = maskRange - unMskByte * 8;

            // Needed only for a partial byte; a prefix that is a whole number of bytes, such as 32
            // on 4 bytes, never touches msk[len].
            if ( MskBits > 0 )
                msk[ unMskByte ] = (byte) ( 0xff << ( 8-MskBits ) );

            for ( int a=0; a<len; a++ )
                add[ a ] = (byte) ( add[ a ] & msk[ a ] );

            // Rows whose ifIndex is not a VSAN interface are dropped.
            if ( ifIndexToVsan( index[ 0 ] ) != -1 )
                hm.put( new Integer( ifIndexToVsan( index[ 0 ] ) ), new maskInfo( add, vars[ 0 ], index ) );
        }

        return hm;
    }

    public int ifIndexToVsan( int ifIndex )
    {
        // The top byte must be 8 for a VSAN interface, and the VSAN is then the low 12 bits, so
        // 0x08000064 gives 100. Any other ifIndex gives -1.
        if ( ( ifIndex >> 24 ) != 8 ) return -1;
        return ifIndex & 0xfff;
    }

    class maskInfo
    {
        /**
         * The address ANDed with its prefix mask, not the mask itself; compare tests these bytes
         * for equality.
         */
        byte[]   _mask;
        /**
         * The row's first column, the prefix length; its value is shown in messages and copied for
         * fixes.
         */
        SnmpVarBind _varbind;
        int[]    _index;

        public maskInfo( byte[] mask, SnmpVarBind varbind, int[] index )
        {
            _mask = mask;
            _varbind = varbind;
            _index = index;
        }
    }
}
