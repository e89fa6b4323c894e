/*
 * Turns a switch's FlexAtahCfg entries into read-only table rows, one per entry, showing interface
 * name, description, admin and oper status, VSAN, Auto/Manual mode and vPWWN. Each row array
 * carries three slots past the visible columns, the last two holding the switch and the entry
 * itself, so getDataAt and remove can get from a row back to its entry. The switch and list passed
 * to the constructor are kept so remove can rebuild the rows from them.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ReplaceTableModel extends KTableModel 
{   
	/**
	 * Declaration order sets the column order: each constant's ordinal is its index both in the
	 * row array and in HEADERS.
	 */
	public enum Column 
    {   
		Interface ("Interface", 5),
		Desc ("Description", 10),
		Status ("Status Admin", 7),
		Oper ("Status Oper", 7),
		Vsan ("VSAN", 5),
		FAType ("Auto", 8),
    	vPWWN ("Interface vPWWN", 15);
        
        String name;
        int size;
        Column(String n, int s) { name = n; size = s;}
    }
    
    public final static String[] HEADERS = new String[Column.values().length];
    
    /**
     * Copies each column's header text by ordinal, so HEADERS[0] is "Interface" and HEADERS[6] is
     * "Interface vPWWN".
     */
    static 
    {
        Column[] vals = Column.values();
        for(int i = 0 ; i < vals.length; i++)
            HEADERS[i] = vals[i].name;
    }
    
    public ReplaceTableModel(SwitchBase sw, List<FlexAtahCfg> cfgs) 
    {
        super();
        setHeaders(HEADERS);
        // One flag per Column, seven in all, each false, so no cell can be edited.
        setEditable(new boolean[] {false, false, false, false, false, false, false});
        this.sw = sw;
        this.cfgs = cfgs;
        setData(sw, cfgs);
    }
    
    public void setData(SwitchBase sw, List<FlexAtahCfg> cfgs)
    {
    	Array data = new Array();
    	for(FlexAtahCfg cfg : cfgs)
    	{
    		data.addElement(toRow(sw, cfg));
    	}
        setData(data);
    }
    
    private SwitchBase sw;
    
    private List<FlexAtahCfg> cfgs;
    
    private ButtonGroup grp = new ButtonGroup();
    
    private Object[] toRow(SwitchBase sw, FlexAtahCfg cfg)
    {
		// Seven visible columns plus three slots: index 7 is left null, index 8 holds the switch
		// and index 9 the entry.
		Object[] val = new Object[Column.values().length + 3];
		
		JRadioButton radioBtn = new JRadioButton();
		grp.add(radioBtn);
		
		val[Column.Interface.ordinal()] = sw.ifIndexToName(cfg.getIfIndex());
		val[Column.Status.ordinal()] = MibEnum.getLabel(FAClientHelper.adminStatEnums, cfg.getAdminStatus());
		val[Column.Oper.ordinal()] = MibEnum.getLabel(FAClientHelper.adminStatEnums, cfg.getOperStatus());
		
		val[Column.Vsan.ordinal()] = cfg.getPortVsan();
		val[Column.FAType.ordinal()] = cfg.getIsAuto()? "Auto":"Manual";
		val[Column.Desc.ordinal()] = cfg.getIfName();
		val[Column.vPWWN.ordinal()] = new SnmpWWN(cfg.getIfVPWWN().getValue());
		
		val[Column.values().length] = null;
		
		val[Column.values().length + 1] = sw;
		val[Column.values().length + 2] = cfg;
        
        return val;
    }
    
    /**
     * Rebuilds every row from the full list kept at construction, then keeps the rows whose entry
     * has a different ifIndex. Because it starts over each time, only this ifIndex is left out,
     * and a row dropped by an earlier call comes back.
     */
    public void remove(int ifIndex)
    {
    	setData(sw, cfgs);
    	Array data = this.getData();
    	Array newData = new Array();
    	
    	for(int i=0; i<data.size(); i++)
    	{
    		Object[] val = (Object[])data.elementAt(i);
    		FlexAtahCfg cfg = (FlexAtahCfg)val[Column.values().length + 2];
    		if(ifIndex != cfg.getIfIndex())
    			newData.addElement(val);
    	}
    	setData(newData);
    	fireTableDataChanged();
    }
    
    
    /**
     * Reads the entry from hidden slot 9 of the row, so row must lie within the current data.
     */
    public FlexAtahCfg getDataAt(int row)
    {
    	Object[] val = (Object[])this.getData().elementAt(row);
    	return (FlexAtahCfg)val[Column.values().length + 2];
    }
}
