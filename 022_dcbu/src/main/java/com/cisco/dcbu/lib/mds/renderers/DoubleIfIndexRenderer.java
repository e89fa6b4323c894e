/*
 * Labels a pair of interface indexes by their names. When the renderer was built with a peer whose
 * FICON support is enabled, it appends each interface's FICON port in parentheses. The per-peer
 * FiconPortByIfIndexCache supplies both the enabled flag and the port lookups.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

public class DoubleIfIndexRenderer extends IndexCellRenderer {
    
    /**
     * Null turns the FICON lookup off; the no-argument constructor leaves it null.
     */
    SnmpPeer _peer = null;
    
    public DoubleIfIndexRenderer() {
        this._peer = null;
    }

    public DoubleIfIndexRenderer(SnmpPeer peer) {
        this._peer = peer;
    }
    
    public String getLabel(int[] index) {
		StringBuffer s1 = new StringBuffer();
		StringBuffer s2 = new StringBuffer();
        
        if (this._peer != null && FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled()) {
            int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(index[0]);
            // -1 means the interface has no FICON port, and its suffix stays empty.
            if (ficonPort != -1) {
        		s1.append(" (");
                s1.append(SnmpFiconPort.toString(ficonPort));
        		s1.append(")");
        	}
            ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(index[1]);
            if (ficonPort != -1) {
        		s2.append(" (");
                s2.append(SnmpFiconPort.toString(ficonPort));
        		s2.append(")");
        	}
		}
		
        // With ports found for both interfaces the result reads "name0 (port0), name1 (port1)";
        // without them it is "name0, name1".
        return MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) + s1.toString() + ", " +
          		MibVariableFormat._IfIndexIf.ifIndexToName(index[1]) + s2.toString();
    }
}
