/*
 * Builds the rows of a graph table by bulk-walking the second MIB column under the parent's
 * selected indexes. get replaces the table model's data before the base get runs. Each row holds
 * only its index OID at position 0, which getMultipleIndex hands back, and getNumObjects counts
 * the rows.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.GraphBulkTable;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

public class GraphBulkNewTable extends GraphBulkTable
{

    public GraphBulkNewTable(String[] vars )
    {
        super(vars);
    }

    protected void get()
    {
        // The data is rebuilt and pushed to the model on every get, before the base class fetches
        // values.
        getTableModel().setData(_data = buildData());
        super.get();
    }


    protected int getNumObjects()
    {
        return _data.size();
    }

    protected int[] getMultipleIndex( int row )
    {
        SnmpOID oid = (SnmpOID) ((Object[]) _data.elementAt(row))[0];
        return oid.getValue();
    }

    protected Array buildData()
    {
        Array data = null;
        try
        {
            VarBindList vbl = new VarBindList();
            // The column OID length is used to cut each returned OID down to its row index.
            int oidLen = _mibNodes[1].getOid().length;
            if ( isMultiple() )
            {
                data = new Array();
                // In multiple mode each parent index is walked separately and every result is
                // appended to one array. The list is cleared after each walk so the next request
                // holds one varbind.
                for ( int i = 0; i < _parent._multipleIndeces.length; i++ )
                {
                    vbl.add( new SnmpVarBind(new SnmpOID(_mibNodes[1].getOid(),
                    _parent._multipleIndeces[i] )));

                    SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
                    buildDataVbl( data, resp.getVariables(), oidLen );
                    vbl.clear();
                }
            }
            else
            {
                vbl.add( new SnmpVarBind(
                new SnmpOID(_mibNodes[1].getOid(), getIndex())) );

                SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
                vbl = resp.getVariables();
                data = new Array( vbl.size() );
                buildDataVbl(data, vbl, oidLen );
            }
        }
        catch ( Exception ex )
        {
            // An error is shown in a dialog. The return value is null if the failure came before
            // data was created; otherwise it holds only the rows appended so far.
            Util.errorMessage(getParent(), ex );
        }
        return data;
    }

    private void buildDataVbl( Array data, VarBindList vbl, int oidLen )
    {
        for ( int i = 0; i < vbl.size(); i++ )
        {
            Object[] row = new Object[_vars.length + 1];
            int[] oid = vbl.getVb(i).getOid().getValue();
            // The arcs after the column OID form the row index. Example: a 12-arc column OID and a
            // 14-arc result leave a 2-arc index.
            row[0] = new SnmpOID(oid, oidLen, oid.length - oidLen);
            data.addElement(row);
        }
    }
}
