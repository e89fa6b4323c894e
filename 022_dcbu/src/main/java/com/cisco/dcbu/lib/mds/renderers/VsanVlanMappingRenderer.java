/*
 * Labels a row index with only its last component as a decimal string, so {5, 100} yields "100".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class VsanVlanMappingRenderer extends IndexCellRenderer {

    public VsanVlanMappingRenderer() {
        super();
    }

    public String getLabel( int[] index ) {
        return index[ index.length - 1 ] + ""; 
    }
}
