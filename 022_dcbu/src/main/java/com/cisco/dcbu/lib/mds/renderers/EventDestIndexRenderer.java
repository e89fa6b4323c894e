package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class EventDestIndexRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            sb.append(index[i]);
            sb.append((i == 3) ? "/ " : ".");  // / separates IP address from port
        }
  
        sb.append(index[4]);
        return sb.toString();
    }
}
