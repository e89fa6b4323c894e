/*
 * Labels a FICON port address, taken from the last index element, and appends in parentheses the
 * names of the interfaces that the per-peer FiconPortByIfIndexCache maps to it. When a members
 * bitmap was given, only interfaces whose bit is set are listed. With no mapped list, or with no
 * interface left after filtering, the bare port label is returned.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;

public class FiconPortIfIndexRenderer extends IndexCellRenderer {

    SnmpPeer _peer;
    /**
     * Optional bitmap of allowed interfaces; null lists every mapped interface.
     */
    SnmpString _members;
    
    public FiconPortIfIndexRenderer(SnmpPeer peer, SnmpString members) {
        this._peer = peer;
        this._members = members;
    }

    public String getLabel(int[] index) {
        int portAddr = index[index.length-1];
        String portLabel = SnmpFiconPort.toString(portAddr);
        
        Array list = FiconPortByIfIndexCache.getInstance(_peer).getFiconIfIndexByPortAddr(portAddr); 
        
        if (list == null)
            return portLabel;

        StringBuffer ifIndexSb = new StringBuffer();
        boolean first = true;
        for (int i=0; i<list.size(); i++) {
            int ifIndex = (Integer)list.elementAt(i);
                
            // Entries of -1 are skipped and never shown.
            if (ifIndex != -1) {
                if (_members != null) {
                    // Filter out interfaces not in the members bitmap.
                    int card = MibVariableFormat._IfIndexIf.ifIndex2Card( ifIndex );
                    int port = MibVariableFormat._IfIndexIf.ifIndex2Port( ifIndex );

                    // The bit position is card*64+port, so card 2 port 5 checks bit 133.
                    if ( ! VsanUtil.getBit( _members.getValue(), (card<<6)+port )) {
                        continue;
                    }
                }

                // Commas go only between names, so a single match gives "port(name)".
                if ( ! first ) {
                    ifIndexSb.append(", ");
                } else {
                    first = false;
                }
                ifIndexSb.append ( MibVariableFormat._IfIndexIf.ifIndexToName(ifIndex) );
            }
        }
        if (ifIndexSb.toString().length() > 0) {
            return portLabel + '(' + ifIndexSb.toString() + ')';
        } else {
            return portLabel;
        }
    }    
}
