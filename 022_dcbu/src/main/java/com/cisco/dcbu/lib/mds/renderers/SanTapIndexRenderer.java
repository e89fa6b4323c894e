/*
 * Labels a row "first element minus 21, second element", e.g. {22, 5} gives "1, 5".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class SanTapIndexRenderer extends IndexCellRenderer 
{
    public String getLabel(int[] index)
    {
        int cardNo = index[0] - 21;
        
        return  cardNo +", "+index[1];
    }
}
