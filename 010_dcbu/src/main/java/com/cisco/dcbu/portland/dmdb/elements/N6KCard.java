/*
 * Card that decides, for each of its ports, whether it is a Fibre Channel or an Ethernet port. It
 * does this with one bulk SNMP fetch of entPhysicalVendorType over the card's physical index
 * range. Subclasses supply the port count, which sizes both the result array and the fetch range.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public abstract class N6KCard extends N5KCard
{
    protected Class[] discoverPorts() throws Exception
    {
        _PortClass = new Class[getNumPorts()];
        int slot = getIndex()[0]-22;
        int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
        VarBindList lVbl = new VarBindList(1);
        lVbl.add(vendorType);
        
        //port physical index starts from 4949, 256 indexes per slot
        int portStartIndex = (4949 + 256 * (slot-1));
        // Example: index[0] 24 gives slot 2, a start of 4949+256 = 5205 and an end of 5205 + ports
        // + 1.
        int portEndIndex = portStartIndex + getNumPorts() + 1;

        try
        {
            SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), lVbl, 0, new int[] { portStartIndex }, new int[] { portEndIndex });
            
            // If there are fewer replies than ports, including none at all, the method returns
            // null rather than a partial array.
            if( resp.getVariables().size()==0 || resp.getVariables().size()<getNumPorts())
                return null;
            
            for ( int i = 0; i < resp.getVariables().size(); i++ )
            {
                SnmpVarBind vb = resp.getVariables().get(i);
                
                if(vb.getOid().startsWith(vendorType))
                {
                    SnmpOID oid = (SnmpOID) vb.getVar();
                    int[] entityVendorType = oid.getValue();
                    // Slots are filled by reply position i; a reply outside the vendorType column
                    // leaves its slot null.
                    _PortClass[i] = isFCPortType(entityVendorType)? N5KPort.class : N6KEthPort.class;
                }
            }
        }
        catch( SnmpException ex )
        {
            // SNMP failures are rethrown as a plain Exception that carries the text of the
            // original.
            throw new Exception("discoverPorts: "+ex);
        }

        return _PortClass;
    }

    public int[] getStatusIndex( int[] index )
    {
        // The status index is the card's first index minus one, e.g. {23} gives {22}.
        int[] cardIndex = { index[0]-1 };
        return cardIndex;
    }

    public abstract int getNumPorts();
}
