/*
 * Table model whose rows hold a physical WWN in column 0 and an SnmpWWN virtual WWN in column 1.
 * The rows are read back as FlexAtahVPWWN pairs, either for every row or only for rows with edited
 * cells.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;

import java.util.ArrayList;
import java.util.List;

public class VPWWNTableModel extends KTableModel 
{   
    public VPWWNTableModel()
    {
    	super();
    }
    
    /**
     * Retrieves the changed VPWWNs in this table.
     * @return The changed VPWWNs in this table.
     */
    public List<FlexAtahVPWWN> getChangedVPWWN()
    {
    	Array _data = getData();
    	List<FlexAtahVPWWN> ret = new ArrayList<FlexAtahVPWWN>();
    	Array cells = getChanged();
    	if(cells == null)
    		return ret;
    	
    	// Holds the last row turned into a pair; -1 matches no row, so the first changed cell is
    	// always used.
    	int previous = -1;
    	
    	for(int i=0; i<cells.size(); i++)
    	{
    		Cell cell = (Cell)cells.elementAt(i);
    		
    		// Only neighbouring cells of the same row are merged, so a row whose changed cells are
    		// not adjacent in the list is added more than once.
    		if(cell._row != previous)
    		{
	    		Object[] val = (Object[])_data.elementAt(cell._row);
	    		
	    		Wwn pWWN = (Wwn)val[0];
				Wwn vWWN = new Wwn(((SnmpWWN)val[1]).getValue());
				FlexAtahVPWWN faWWN = new FlexAtahVPWWN(pWWN, vWWN);
				ret.add(faWWN);
				previous = cell._row;
    		}
    	}
    	
    	return ret;
    }
    
    /**
     * Converts every row in row order, turning the virtual WWN from an SnmpWWN into a Wwn through
     * its value.
     */
    public List<FlexAtahVPWWN> getVPWWN()
    {
    	Array _data = getData();
    	List<FlexAtahVPWWN> ret = new ArrayList<FlexAtahVPWWN>();
    	
    	for(int i=0; i<_data.size(); i++)
    	{
    		Object[] val = (Object[])_data.elementAt(i);
    		
    		Wwn pWWN = (Wwn)val[0];
			Wwn vWWN = new Wwn(((SnmpWWN)val[1]).getValue());
			FlexAtahVPWWN faWWN = new FlexAtahVPWWN(pWWN, vWWN);
			ret.add(faWWN);
    	}
    	
    	return ret;
    }
}
