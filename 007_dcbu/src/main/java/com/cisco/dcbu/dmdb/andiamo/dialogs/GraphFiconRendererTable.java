package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.table.KTableModel;

/**
 * Graph table that will show interface names with the FICON port appended
 * if FICON is enabled. 
 */
public class GraphFiconRendererTable extends GraphTable
{
    public GraphFiconRendererTable(String[] vars)
    {
        super(vars);
    }
    
    /**
     * This class will build an {@link KTableModel} using seed GraphTable method 
     * and if FICON is enabled it will convert ifIndex values to FICON Port format
     * interface names.
     */
	protected KTableModel buildTableModel() throws SnmpException
	{
        // Read before the model is built; the cache is per peer.
        boolean isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
        KTableModel model = super.buildTableModel();
        
        // When FICON is off, the rows stay as super built them.
        if(isFiconEnabled)
        {
            Object[] row;
            StringBuffer sb;
            int ficonPort;
            for (int i = 0; i < getNumObjects(); i++)
            {
                // get buildData row and add the FICON port to ifName
                row = (Object[])_data.elementAt(i);
                sb = new StringBuffer();
                // Only the first index subidentifier is used as the ifIndex.
                ficonPort = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(getMultipleIndex(i)[0]);
                // -1 means no FICON port, and the name is shown without a suffix.
                if(ficonPort != -1)
                {
                    sb.append(" (");
                    sb.append(SnmpFiconPort.toString(ficonPort));
                    sb.append(")");
                }
                // Overwrites column 0 of the _data row with the interface name plus any FICON port
                // suffix.
                row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]) + sb.toString();
            }
        }
        
		return model;
	}

}
