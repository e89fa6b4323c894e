/*
 * Labels a row by the interface name for the ifIndex at a configurable position. When a peer is
 * supplied and its cache reports FICON enabled, a FICON port in parentheses follows the name.
 * Without a peer, no cache lookup happens.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

public class PortIndexRenderer extends IndexCellRenderer {
    
    SnmpPeer _peer = null;
    /** One-based position of the ifIndex within the row index. */
    int _ifPos = 1;
    
    public PortIndexRenderer() {
        super();
        _peer = null;
        
    }
    
    public PortIndexRenderer(SnmpPeer peer) {
        super();
        _peer = peer;
    }

    public PortIndexRenderer(SnmpPeer peer, int ifPos) {
        this(peer);
        _ifPos = ifPos;
    }
    
    
    public String getLabel(int[] index) {
        
        // _ifPos is one-based, so the index needs at least _ifPos items; a null or shorter index
        // yields "Unknown".
        if (index == null || index.length < _ifPos) {
            return "Unknown";
        }
        
        StringBuffer sb = new StringBuffer();
        if (_peer != null && FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled()) {
            int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(index[_ifPos - 1]);
            // A cache result of -1 adds nothing, so the label is then just the interface name.
            if (ficonPort  != -1) {
                sb.append(" (");
                sb.append(SnmpFiconPort.toString(ficonPort ));
                sb.append(")");
            }
        }
        // The name comes from the shared MibVariableFormat resolver when it is set and from
        // IfIndexUtil otherwise. Any FICON suffix is appended after it, giving the name followed
        // by " (port)".
        return (MibVariableFormat._IfIndexIf != null ? MibVariableFormat._IfIndexIf.ifIndexToName(index[_ifPos - 1]) : IfIndexUtil.ifIndexToName(index[_ifPos - 1])) + sb.toString();
        
    }
    
}
