/*
 * Holds one row per switch for a chooser table: a selection flag, a display name and, when more
 * than two headers are set, an IP address and a feature-state text. updateSwitchList rebuilds the
 * rows together with two lookup maps, one keyed by name and one by the switch's primary key, both
 * pointing to the switch and its row index. The selection and state methods find a row through the
 * key map, edit its array in place and then notify listeners. Subclasses decide whether the
 * feature is enabled on a switch, which sets the initial state text and drives
 * getSwitchesToEnableFeature.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SwitchChooserTableModel extends KTableModel
{
    /**
     * The constant order fixes each field's index in a row array: Select 0, Name 1, IPAddr 2,
     * State 3.
     */
    public enum Column {Select, Name, IPAddr, State};
    public final int ColumnSize = Column.values().length;
    
	/**
	 * Pairs a switch with its row position, counted after null switches are skipped, so arrayIndex
	 * matches the position in the data array.
	 */
	class IndexEntry
	{
		public Switch sw;
		public int arrayIndex;
		
		public IndexEntry(Switch sw, int index)
		{
			this.sw = sw;
			this.arrayIndex = index;
		}
	}
    
    /**
     * Name lookup used to turn a row's Name cell back into a Switch; a later switch with the same
     * name replaces the earlier entry.
     */
    private Map<String, IndexEntry> swIndex = 
    	new HashMap<String, IndexEntry>();
    
    // lookup index keyed by the switch primary key
    private Map<WwnKey, IndexEntry> keyIndex = 
        	new HashMap<WwnKey, IndexEntry>();
    
    /**
     * Headers are set before the rows are built because updateSwitchList checks how many there
     * are; subclass overrides of isFeatureEnabled, getName and getInitialSelection run here,
     * before the subclass's own fields are initialized.
     */
    public SwitchChooserTableModel(List<Switch> swList, String[] headers)
    {
        setHeaders(headers); 
        updateSwitchList(swList);
    }
    
    /**
     * Copies the set into a list in the set's iteration order, so the rows follow that order.
     */
    public void updateSwitchList(Set<Switch> swList)
    {
        List<Switch> switches = new ArrayList<Switch>();        
        for(Switch sw : swList)
        {
            switches.add(sw);
        }
        
        updateSwitchList(switches);
    }
    
    public void updateSwitchList(List<Switch> swList)
    {
        if(swList == null)
        {
            throw new IllegalArgumentException("swList cannot be null");
        }
        
        // Both maps are cleared first, so no entry from an earlier list survives.
        swIndex.clear();
        keyIndex.clear();
         
        Array swData = new Array();		
        int index = 0;
        for(Switch sw : swList)
        {
        	// A null entry is skipped without using up an index, which keeps arrayIndex equal to
        	// the row position.
        	if(sw == null)
        	{
        		continue;
        	}
        	
            // One slot more than the four columns; any slot not filled below stays null.
            Object objs[] = new Object[ColumnSize+1];	
            String name = getName(sw);
            
            objs[Column.Select.ordinal()] = getInitialSelection(sw);
            objs[Column.Name.ordinal()] = name;
            
            // With two headers a row is {false, "sw1", null, null, null}; with more than two, the
            // IP address and the state text are filled in as well.
            if(getHeaders().length > 2)
            {
	            objs[Column.IPAddr.ordinal()] = sw.getIpAddress();                
	            objs[Column.State.ordinal()] = getInitialState(sw);
            }
            swData.addElement(objs);
    
            // saves the lookup index for finding corresponding array addr of the switch
            IndexEntry entry = new IndexEntry(sw, index);
            swIndex.put(name, entry);
            keyIndex.put(sw.getSwitchPK(), entry);
            
            index++;
        }
        // The data is replaced and then a full refresh is fired, so the table re-reads both the
        // row count and the values.
        setData(swData);
        
		fireTableDataChanged();
    }

    public void updateSwitchStates(Switch sw, String state)
    {   
        // The row comes from the key map, so a switch that is not in the current list gives -1 and
        // nothing changes.
        final int index = findDataIndex(sw);
        
        if(index > -1 && index < getData().size())
        {
            Object objs[] = (Object[])getData().elementAt(index);
            objs[Column.State.ordinal()] = state;
            fireTableRowsUpdated(index, index);
        }
    }	
	     
    public void updatedSelectedSwitches(List<Switch> swList)
    {
    	// Existing selection is kept; only the given devices are marked selected.
        for(Switch sw : swList)
        {               
            // Switches that are not in the table are ignored.
            int index = findDataIndex(sw);
    
            if(index > -1 && index < getData().size())
            {
                Object objs[] = (Object[])getData().elementAt(index);
                objs[Column.Select.ordinal()] = true;
            }
        }
		fireTableDataChanged();         
    }
    
    public void selectAllSwitches()
    {    	
        Array tdata = getData();
        for(int i=0;i<tdata.size(); i++)
        {
            Object []objs = (Object[])tdata.elementAt(i);
            objs[Column.Select.ordinal()] = true;
        }
		fireTableDataChanged(); 
    }
    
    public void clearSwitchSelection()
    {   	
    	 Array tdata = getData();
         for(int i=0;i<tdata.size(); i++)
         {
             Object []objs = (Object[])tdata.elementAt(i);
             objs[Column.Select.ordinal()] = false;
         }
 		fireTableDataChanged(); 
    }
    
    public void setSelectedSwitches(List<Switch> swList)
    {
    	// A null or empty list returns at once and does not clear the existing checks.
    	if(swList == null || swList.size() < 1)
    	{
    		return;
    	}
    	 
    	// clear existing selection list
        for(int i=0; i<getData().size();i++)
        {
            Object[] objs = (Object[])getData().elementAt(i);
             
            objs[Column.Select.ordinal()] = false;        
        }        

    	
        for(Switch sw : swList)
        {                
            int index = findDataIndex(sw);
    
            if(index > -1 && index < getData().size())
            {
                Object objs[] = (Object[])getData().elementAt(index);
                objs[Column.Select.ordinal()] = true;
            }
        }
		fireTableDataChanged();         
    }
   
    /**
     * Works like updatedSelectedSwitches but takes primary keys directly; existing checks are
     * kept.
     */
    public void setSelectedSwitchesOnKey(List<WwnKey> swKeyList)
    {
        for(WwnKey swKey : swKeyList)
        {                
            int index = findDataIndex(swKey);
    
            if(index > -1 && index < getData().size())
            {
                Object objs[] = (Object[])getData().elementAt(index);
                objs[Column.Select.ordinal()] = true;
            }
        }
		fireTableDataChanged();         
    }
    
    public List<Switch> getSelectedSwitches()
    {

        List<Switch> swList = new ArrayList<Switch>();
        Array tdata = getData();
        for(int i=0;i<tdata.size(); i++)
        {
            Object []objs = (Object[])tdata.elementAt(i);
            // The cast relies on every Select cell holding a Boolean, which is what each method
            // here stores.
            if( ((Boolean)objs[Column.Select.ordinal()]).booleanValue() == true)
            {
            	// The row is mapped back through its Name cell, so when two switches share a name,
            	// both rows return the later switch.
            	IndexEntry entry = swIndex.get((String)objs[Column.Name.ordinal()]);
            	if(entry != null)
                {
            		swList.add(entry.sw);
                }                
            }
        }
        return swList;
    }
    
    /**
     * A row outside 0 to size-1 throws a checked Exception rather than returning false.
     */
    public boolean isSelected(int row) throws Exception
    {
    	
    	if(row >= 0 && row < getData().size())
        {
            Object objs[] = (Object[])getData().elementAt(row);
            return ((Boolean)objs[Column.Select.ordinal()]).booleanValue();
        }
    	
    	throw new Exception("Invalid row: "+row);  
	}    
    
    public List<Switch> getSwitchesToEnableFeature()
    {
    	List<Switch> swList = new ArrayList<Switch>();
    	List<Switch> selectSwList = getSelectedSwitches();
        for(Switch sw : selectSwList)
        {            
        	// Keeps only the selected switches that the subclass reports as not enabled.
        	if(isFeatureEnabled(sw) == false)
        	{
        		swList.add(sw);
        	}
        }
        
        return swList;
    }
    
    public Switch getSwitch(int index)
    {
    	// Returns null for an index out of range or for a name with no entry.
    	if(index > -1 && index < getData().size())
        {
            Object objs[] = (Object[])getData().elementAt(index);
            String name = (String)objs[Column.Name.ordinal()];
            IndexEntry entry = swIndex.get(name);
            if(entry != null)
            {
            	return entry.sw;
            }
        }
    	return null;
    }	
    
    public int findDataIndex(Switch sw)
    {    
        // Looks the switch up by its primary key, not by name or object identity.
        return findDataIndex(sw.getSwitchPK());     
    } 
    
    public int findDataIndex(WwnKey swKey)
    {
        IndexEntry entry = keyIndex.get(swKey);
        if(entry != null)
        {
            return entry.arrayIndex;
        }
        return -1;
    }
    
    public abstract boolean isFeatureEnabled(Switch sw);
 
    public String getInitialState(Switch sw)
    {
        // Text placed in the State column when rows are built; updateSwitchStates can later
        // replace it with any string.
        return (isFeatureEnabled(sw)) ? "Enabled" : "Disabled";
    }
        
    public boolean getInitialSelection(Switch sw)
    {
        // By default every row starts unchecked; a subclass can override this to pre-check rows.
        return false;
    }
    
    public String getState(Switch sw)
    {
        int index = findDataIndex(sw);
        
        if(index > -1 && index < getData().size())
        {
            Object[] objs = (Object[])getData().elementAt(index);
            return (String)objs[Column.State.ordinal()];
        }
        // An empty string means the switch is not in the table.
        return "";
    }
    
    public String getName(Switch sw)
    {
    	return sw.getName();
    }
}
