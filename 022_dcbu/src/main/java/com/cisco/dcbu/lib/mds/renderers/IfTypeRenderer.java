package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * renderer for an index column that displays the interface type name
 * followed by the first index.
 */
public class IfTypeRenderer extends IndexCellRenderer {

    /**
     * This value is fixed per renderer, so every row shows the same type name.
     */
    int _ifType;
    public IfTypeRenderer(int ifType) {
        super();
        _ifType = ifType;
    }
    
    public  String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        // The type name and the first index are joined with no separator between them.
        sb.append(IfIndexUtil.ifTypeToifName(_ifType));
        sb.append(index[0]);
        return sb.toString();
    }
    
}
