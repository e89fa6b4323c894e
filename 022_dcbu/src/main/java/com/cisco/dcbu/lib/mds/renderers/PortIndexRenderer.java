package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

public class PortIndexRenderer extends IndexCellRenderer {
    
    SnmpPeer _peer = null;
    
    /**
     * Without a peer, no FICON port suffix is ever added.
     */
    public PortIndexRenderer() {
        super();
        _peer = null;
        
    }
    
    public PortIndexRenderer(SnmpPeer peer) {
        super();
        _peer = peer;
    }
    
    
    public String getLabel(int[] index) {
        
        // A null or empty index returns "Unknown" instead of throwing.
        if (index == null || index.length < 1) {
            return "Unknown";
        }
        
        StringBuffer sb = new StringBuffer();
        // The suffix is added only when the peer's cache reports FICON enabled; a port of -1 means
        // none, so nothing is appended.
        if (_peer != null && FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled()) {
            int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(index[0]);
            if (ficonPort  != -1) {
                sb.append(" (");
                sb.append(SnmpFiconPort.toString(ficonPort ));
                sb.append(")");
            }
        }
        // Falls back to IfIndexUtil when the shared formatter is null; the suffix, though built
        // first, goes after the name.
        return (MibVariableFormat._IfIndexIf != null ? MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) : IfIndexUtil.ifIndexToName(index[0])) + sb.toString();
        
    }
    
}
