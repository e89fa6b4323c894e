/*
 * Labels an index that begins with an eight-byte switch WWN and may carry a ninth number, which is
 * prefixed to the label. The WWN is shown in hex, and each matching switch across all fabrics is
 * appended. When the constructor flag turns appending off, the first matching switch alone is
 * returned.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;

public class SwitchWWNRenderer extends IndexCellRenderer {

    private boolean _appendWwn;

    public SwitchWWNRenderer( boolean appendWwn )
    {
        _appendWwn = appendWwn;
    }

    public String getLabel( int[] index ) {
        // Only lengths 8 and 9 are accepted.
        if (index == null || index.length < 8 || index.length > 9)
            return "n/a";

        byte[] newIndex = new byte[8];

// convert int to byte

        for (int i=0; i < newIndex.length; i++)
            newIndex[i] = (byte) (index[i] & 0xff);

        Fabric[] fabrics = San.getInstance().getFabrics();
        StringBuffer data = new StringBuffer();
        if( index.length == 9 )
        {
           data.append( Integer.toString(index[8]));
	   data.append( ", ");
        }

        data.append(  SnmpString.toHexString(newIndex));
        for (int i=0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByWwn( new Wwn(newIndex) );
            if (sw != null)
            {
                if( !_appendWwn )
                    return sw.toString();

                data.append( ", " ).append(sw);
            }
        }

        return data.toString();
    }
}
