/*
 * Adds static CFS peers by inserting address rows, and may also add the device's own address from
 * getPeer() in the same request. layoutForm puts a red warning under the parent form. insert works
 * out the device's row index and sends a GET on cfsStatPeerDiscStatus at that index. A non-NULL
 * reply means the row already exists, so no extra row is added. insert leaves the index in
 * localIndex, and tableInsert adds that row's varbinds to the outgoing PDU.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddrIn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InsertCFSStaticPeerInet extends InsertInetAddrIn
{
    /**
     * Row index for the device's own address, or null when no extra row should be inserted.
     */
    int[]             localIndex             = null;

    public InsertCFSStaticPeerInet( final InsertDialog parent, final EditTable table, final Object inetAddrVar,
            final Object inetAddrTypeVar )
    {
        super( parent, table, inetAddrVar, inetAddrTypeVar );
    }

    @Override
    protected void layoutForm()
    {
        super.layoutForm();

        final JPanel newContainer = new JPanel( new BorderLayout() );
        final JLabel notes = new JLabel( "This mode will stop dynamic discovery and rely only on these peers" );
        notes.setForeground( Color.RED );
        newContainer.add( _container, BorderLayout.NORTH );
        newContainer.add( notes, BorderLayout.SOUTH );

        // Swapping _container puts the wrapped panel, with the warning, in place of the parent's
        // form container.
        _container = newContainer;
    }

    @Override
    protected void insert() throws Exception
    {
        // Cleared first so an index left by an earlier insert is not reused.
        localIndex = null;
        final InetAddress localAddr = getPeer().getAddress();
        if( localAddr != null )
        {
            final SnmpVar[] vars = new SnmpVar[2];
            // IPv4 maps to 1 and IPv6 to 2, both encoded as raw address bytes; any other address
            // class gets 16 and its textual host address.
            final int type = ( localAddr instanceof Inet4Address ? 1 : ( localAddr instanceof Inet6Address ? 2 : 16 ) );
            vars[0] = new SnmpInt( type );
            if( type == 1 || type == 2 )
            {
                vars[1] = new SnmpString( localAddr.getAddress() );
            }
            else
            {
                vars[1] = new SnmpIpAddress( localAddr.getHostAddress() );
            }
            localIndex = getInsertIndex( vars );

            final VarBindList vbl = new VarBindList();
            // Probing one column is enough to tell whether the row already exists.
            vbl.add( new SnmpVarBind( new SnmpOID( MibNode.get( "cfsStatPeerDiscStatus" ).getOid(), localIndex ) ) );

            try
            {
                final SnmpPDU resp = getPeer().send( new SnmpPDU( SnmpPDU.GET_REQ_MSG, vbl ) );
                // the local switch is added only when it is not yet a static peer
                if( resp.getVariables().get( 0 ).getVar().getType() != SnmpVar.NULL )
                {
                    localIndex = null;
                }
            }
            catch( final SnmpException e )
            {
                // lookup failed: keep the local switch in the insert
            }

        }

        super.insert();
    }

    @Override
    protected void tableInsert( final SnmpPDU pdu, final int[] index ) throws Exception
    {
        if( localIndex != null )
        {
            // The device row is built with the same insert value as the user's row.
            final SnmpPDU localPDU = buildInsertPDU( localIndex, getInsertValue() );
            for( final SnmpVarBind vb : localPDU.getVariables() )
            {
                pdu.addVar( vb );
            }
        }

        // The parent runs last, so the combined PDU goes out as one insert.
        super.tableInsert( pdu, index );
    }
}
