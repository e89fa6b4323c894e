/*
 * Labels a nine-element index that holds a fabric ID and an eight-byte switch WWN in either order.
 * The output is "fabricId, hexWwn", plus each matching switch found across all fabrics. A flag,
 * set at construction or later, selects whether the fabric ID comes last or first.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;

public class SwitchFabricIdRenderer extends IndexCellRenderer {

    private boolean _fabricIdAtEnd;

    public SwitchFabricIdRenderer( boolean fabricIdAtEnd )
    {
        _fabricIdAtEnd = fabricIdAtEnd;
    }

    public void setReadFabricId(boolean fabricIdAtEnd)
    {
        _fabricIdAtEnd = fabricIdAtEnd;        
    }
    
    public String getLabel( int[] index ) {
        // A null index or any length other than 9 gives n/a.
        if (index == null || index.length < 9 || index.length > 9)
            return "n/a";

        byte[] newIndex = new byte[8];


        // With the ID at the end, the WWN is elements 0 to 7, and with the ID first it is elements
        // 1 to 8.
        int offset = _fabricIdAtEnd ? 0:1;	        
// convert int to byte

        for (int i=0; i < newIndex.length; i++)
            newIndex[i] = (byte) (index[i+offset] & 0xff);

        Fabric[] fabrics = San.getInstance().getFabrics();
        StringBuffer data = new StringBuffer();

        data.append( Integer.toString( index[_fabricIdAtEnd ? 8: 0] ) );

        data.append( ", " ).append( SnmpString.toHexString(newIndex));
        for (int i=0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByWwn( new Wwn(newIndex) );
            if (sw != null) {
                data.append( ", " ).append(sw);
            }
        }

        return data.toString();
    }
}
