package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to reflect a Perspective description in dmView
 */
public class DmPerspectiveAdapter extends DefaultPerspectiveAdapter
    implements PerspectiveIf
{

	/////////////////////////////////////////////////////////////////////////////////
	//
	// A PerspectiveIf implementation wraps Perspective Meta data class
	//
	/////////////////////////////////////////////////////////////////////////////////


    private PerspectiveViewMeta _meta = null;


    /**
     * Initialize the adaptor with a Perspective Meta
     */
    public DmPerspectiveAdapter(PerspectiveViewMeta meta)
    {
		_meta = meta;
    }


    /**
     * Make a node (menu / button / Panel) visible/invisible
     * Invisibility flag data comes from Perspective Meta data
     * parameter type will be "menu" / "button" / "panel" ...
     */
    public boolean isVisible(String type, String nodeName)
    {
        String value = null;

        if (type.equals("menu")) {
            value = (String) _meta.getMenuExcludedMap().get(nodeName);

        } else if (type.equals("button")) {
            value = (String) _meta.getButtonExcludedMap().get(nodeName);

        } else if (type.equals("panel")) {
            value = (String) _meta.getTabExcludedMap().get(nodeName);

        }

        return (value == null);
    }


	/**
	 * Estimate if a table is editable
	 * Parameter tableName is the exact tab name
	 */
	public boolean isTableEditable(String tableName)
	{
        return _meta.isTableEditable();
    }


	/** 
	 * Estimate if a Table Column (specified by its label) is editable
	 * Parameter tableName is the exact tab name
	 * Parameter columnName is the exact column label
	 * TODO: to implement
	 */ 
	public boolean isTableColumnEditable(String tableName, String columnName)
    {
        return true;
    }

	
	/** 
	 * Estimate if a Table Column (specified by its index) is editable
	 * Parameter tableName is the exact tab name
	 * Parameter index is the exact column index
	 * TODO: to implement
	 */ 
	public boolean isTableColumnEditable(String tableName, int index)
    {
        return true;
    }

	
	/** 
	 * Computes an exclusion list for a given container in a given tab
	 * Comparing a given container's entries with all menu's label 
	 * which start by a given prefix
	 */ 
	public String[] getExcludedList(String type, String nodeName)
    {
        String[] tmp_list = new String[100];
        String value = null;
        String nodeNameSlash = nodeName + "\\/";
        int count = 0;
        if (type.equals("menu")) {
            Map menuMap = _meta.getMenuExcludedMap();
            Collection values = menuMap.values();
            Iterator it = values.iterator();
            while (it.hasNext()) {
                value = (String) it.next();
                if (value != null && (value.startsWith(nodeNameSlash) || (value.equals(nodeName)))) {
                    tmp_list[count] = value;
                    count++;
                }
            }
        }
        String[] list = new String[count];
        if (count > 0){
            System.arraycopy(tmp_list, 0 ,list, 0, count);
        }

        return list;
	}	

}
