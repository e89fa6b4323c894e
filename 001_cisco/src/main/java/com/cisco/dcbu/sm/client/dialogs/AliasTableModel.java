/*
 * Table model listing the zone aliases of one VSAN, one row per alias holding peer, row OID,
 * member bitmap, alias name and member names. getTableVars resets its bookkeeping and walks the
 * table through super. addElement is called for each row; it marks the alias and member indices as
 * used and queues one zoneMemberID request per member bit, recording in _rows which row each
 * request belongs to. After the walk a single get fetches all queued members and appends their
 * WWNs to column 4, then rows are sorted by alias name. isEnd stops the walk once the index leaves
 * the VSAN.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class AliasTableModel extends SmTableModel
{
    /**
     * OID prefix for the per-member requests that addElement queues.
     */
    private static int [] _ZoneMemberID= MibNode.get("zoneMemberID").getOid();

    protected int _vsanId;
    protected Vsan _vsan;
    VarBindList _aliasVbl;

    private int _rowNo;
    /**
     * Row position for each request in _aliasVbl, in the same order; the array is doubled when
     * full.
     */
    private int []_rows;
    /**
     * Bitmaps of 256 bytes, 2048 indices each, marking the alias and member indices seen in the
     * last walk; the getNextAvailable methods search them.
     */
    private byte []_usedAliasIndeces;
    private byte []_usedMemberIndeces;

    public AliasTableModel(Vsan vsan)
    {
        _vsan= vsan;
        _vsanId= vsan.getId();
        _wrkingPeers= new SnmpPeer[]{vsan.getSeedSwitch().getSnmpPeer()};
        _aliasVbl= new VarBindList();
        _rows= new int[128];
        _usedAliasIndeces= new byte[256];
        _usedMemberIndeces= new byte[256];
    }

    /**
     * Queries the seed switch of every VSAN with this id; if the fabric returns null, _wrkingPeers
     * is not set here.
     */
    public AliasTableModel(int vsanId)
    {
        _vsanId= vsanId;
        Vsan[] vsans= ClientController.getInstance().getFabric().getVsansById(_vsanId);
        if(vsans != null) {
            _wrkingPeers= new SnmpPeer[vsans.length];
            for(int i= 0; i < vsans.length; i++) {
                _wrkingPeers[i]= vsans[i].getSeedSwitch().getPeer();
            }
        }

        _aliasVbl= new VarBindList();
        _rows= new int[128];
        _usedAliasIndeces= new byte[256];
        _usedMemberIndeces= new byte[256];
    }

    public void build(String []mibVars, String []prefixes, int offset)
    {
        _prefixes= prefixes;
        _offset= offset;
        _mibVars= mibVars;
        _mibNodes= new MibNode[mibVars.length+offset];
        // Only the first two MIB variables are placed, at offset and offset+1.
        _mibNodes[offset]= MibNode.get(mibVars[0]);
        _mibNodes[offset+1]= MibNode.get(mibVars[1]);

        // The first three columns, peer, row OID and member bitmap, have no header.
        setHeaders(new String[]{null, null, null, "Alias", "Name(s)"});
        setData(new Array());
    }

    public Array getTableVars(SnmpPeer []nodes) throws SnmpException
    {
        // Reset before each walk so free-index searches reflect only the current table contents.
        for(int i= 0; i < _usedAliasIndeces.length; i++) {
            _usedAliasIndeces[i]= (byte)0;
            _usedMemberIndeces[i]= (byte)0;
        }
        _aliasVbl.clear();
        _rowNo= 0;
        // The walk uses _wrkingPeers whatever is passed in; only the member fetch below goes to
        // nodes[0].
        Array data= super.getTableVars(_wrkingPeers);

        if(_aliasVbl.size() > 0) {
            SnmpPDU resp= SnmpFetch.get(nodes[0], _aliasVbl);
            VarBindList vbl= resp.getVariables();
            // Response binding i answers request i, so _rows[i] names its row. An alias in row r
            // with members 3 and 5 yields _rows {r, r}, and column 4 ends as two WWNs joined by a
            // comma.
            for(int i= 0; i < vbl.size(); i++) {
                Object []cols= (Object[])data.elementAt(_rows[i]);
                Wwn wwn= new Wwn(vbl.byteValue(i));
                if(cols[4] != null) {
                    cols[4]= cols[4].toString()+", "+wwn.toString();
                } else {
                    cols[4]= wwn;
                }
            }
        }

        // sort by the alias name column
        this.sort(3, true);
        return data;
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        ArrayList peers2Query= new ArrayList();
        for(int i= 0; i < invoker.length; i++) {
            peers2Query.add(invoker[i].getSnmpPeer());
        }
        SnmpPeer[] peers= (SnmpPeer[])peers2Query.toArray(new SnmpPeer[0]);
        return getTableVars(peers);
    }

    protected int[] getIndex()
    {
        return new int[]{_vsanId};
    }

    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId)
    {
        boolean isEnd= super.isEnd(peer, req, vb, index, reqId);

        // index[0] is the VSAN component, so the first row of another VSAN ends the walk.
        if(!isEnd && index[0] != _vsanId) {
            return true;
        }
        return isEnd;
    }

    int getNextAvailableAliasIndex() throws SnmpException
    {
        // Index 0 is never offered; the search throws once indices 1 to 2047 are all set.
        for(int i= 1; i < _usedAliasIndeces.length*8; i++) {
            if(!SnmpString.getBit(_usedAliasIndeces, i)) {
                return i;
            }
        }
        throw new SnmpException("Alias Table is full");
    }

    int getNextAvailableMemberIndex() throws SnmpException
    {
        for(int i= 1; i < _usedMemberIndeces.length*8; i++) {
            if(!SnmpString.getBit(_usedMemberIndeces, i)) {
                return i;
            }
        }
        throw new SnmpException("Alias Table is full");
    }

    void addName(Wwn name, int index)
    {
        Array data= getData();
        Object []cols= null;
        int id= 0;
        for(int i= 0; i < data.size(); i++) {
            cols= (Object[])data.elementAt(i);
            // The last component of the row OID is the alias index.
            id= ((SnmpOID)cols[1]).getIndexFromEnd(0);
            if(id == index) {
                cols[4]= name;
                return;
            }
        }
    }

    SnmpPeer getPeer()
    {
        return this._wrkingPeers[0];
    }

    // variables _rowNo _rows are set in here
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object []cols= new Object[vbl.size()+6];
        _responseData.addElement(cols);
        cols[0]= node;
        cols[1]= index;

        int zoneId= index.getIndexFromEnd(0);
        // Alias indices of 2048 or more are not recorded in the bitmap.
        if(zoneId < (_usedAliasIndeces.length*8)) {
            SnmpString.setBit(_usedAliasIndeces, zoneId);
        }
        byte []members= vbl.byteValue(0);
        cols[2]= members;
        cols[3]= vbl.stringValue(1);
        cols[4]= null;

        int []oid= index.getValue();
        // The request index is the VSAN id, 2 and the alias index, followed by the member id that
        // the loop fills in.
        int []memberIndex= new int[]{_vsanId, 2, oid[oid.length-1], 0};
        for(int id= 0; id < members.length*8; id++) {
            if(SnmpString.getBit(members, id)) {
                SnmpString.setBit(_usedMemberIndeces, id);
                memberIndex[3]= id;
                _aliasVbl.add(_ZoneMemberID, memberIndex);
                if(_rowNo == _rows.length) {
                    int[] tRows= new int[_rows.length*2];
                    System.arraycopy(_rows, 0, tRows, 0, _rows.length);
                    _rows= tRows;
                }
                // The current row is the last one added to _responseData.
                _rows[_rowNo++]= _responseData.size()-1;
            }
        }
        updateGetProgress();
        return cols;
    }
}
