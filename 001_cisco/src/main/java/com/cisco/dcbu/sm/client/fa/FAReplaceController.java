/*
 * Drives a card layout of per-switch replacement tables from a switch selection control. Each item
 * event shows the chosen switch's card and builds it on first use. To build it, the switch's
 * configuration list is filtered by the controller's mode, sorted by card and port, wrapped in a
 * RadioTable and cached in tableMap, with the card named after the switch. current tracks the
 * shown switch, and the selection and removal methods read the cached tables.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.fa.view.RadioTable;
import com.cisco.dcbu.sm.client.fa.view.ReplaceTableModel;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FAReplaceController implements ItemListener
{		
	/**
	 * Filter modes for state: ALL keeps every row, UP keeps rows whose operational status label is
	 * "up", and AUTO_OR_DOWN keeps the rest.
	 */
	public static final int ALL = 0;
	public static final int UP = 1;
	public static final int AUTO_OR_DOWN = 2;
	
	private CardLayout card;
	private JPanel panel;	
	private Map<SwitchBase, List<FlexAtahCfg>> faCfg;
	private Map<SwitchBase, KTable> tableMap = new HashMap<SwitchBase, KTable>();	
	private SwitchBase current;
	private int state;
	
	public FAReplaceController(CardLayout card, 
														 JPanel panel, 
			                			 Map<SwitchBase, List<FlexAtahCfg>> faCfg, int state)
	{
		this.card = card;
		this.panel = panel;
		this.faCfg = faCfg;
		this.state = state;								
	}	
	
	public void itemStateChanged(ItemEvent e)
	{
		SwitchBase sw = (SwitchBase) e.getItem();						
		
		if (tableMap.containsKey(sw)) 
		{
			card.show(panel, sw.getName());				
			current = sw;
			return;
		}

		// With ALL the list taken from faCfg is used directly, so the sort in createReplaceTable
		// reorders the caller's own list; the two filtered modes sort a fresh copy.
		List<FlexAtahCfg> cfg = faCfg.get(sw);				
		
		if (state == UP) 
		{
			List<FlexAtahCfg> newList = new ArrayList<FlexAtahCfg>();
			for (FlexAtahCfg c : cfg) 
			{
				String admin = MibEnum.getLabel(FAClientHelper.adminStatEnums, c.getOperStatus());
				if ("up".equalsIgnoreCase(admin))
					newList.add(c);
			}
			
			cfg = newList;
		}
		else if (state == AUTO_OR_DOWN) 
		{
			List<FlexAtahCfg> newList = new ArrayList<FlexAtahCfg>();
			for (FlexAtahCfg c : cfg) 
			{
				String admin = MibEnum.getLabel(FAClientHelper.adminStatEnums, c.getOperStatus());
				if (!"up".equalsIgnoreCase(admin))
					newList.add(c);
			}
			
			cfg = newList;
		}


		KTable table = createReplaceTable(sw, cfg);		
		JScrollPane scroller = new JScrollPane(table);
		panel.add(sw.getName(), scroller);		
		tableMap.put(sw, table);
		card.show(panel, sw.getName());
		current = sw;
	}
	
	private KTable createReplaceTable(SwitchBase sw, List<FlexAtahCfg> cfgs) 
	{
		Collections.sort(cfgs, new FACfgComparator());		
		ReplaceTableModel model = new ReplaceTableModel(sw, cfgs);		
		return new RadioTable(model);
	}
	
	/**
	 * Always returns true; it only reads the editing column of the current table.
	 */
	public boolean stopCellEditing()
	{
		KTable table = tableMap.get(current);
		
		if (table == null)
			return true;
		
		table.getEditingColumn();
		
		return true;
	}
	
	/**
	 * Needs an earlier item event to have set current to a switch with a cached table; returns
	 * null unless exactly one row is selected.
	 */
	public FlexAtahCfg getSelection() 
	{
		RadioTable table = (RadioTable)tableMap.get(current);
		ReplaceTableModel model = (ReplaceTableModel)table.getModel();
		if (!hasSelection())
			return null;
		
		int row = table.getSelectedRow();				
		return model.getDataAt(row);		
	}
	
	public boolean hasSelection() 
	{
		RadioTable table = (RadioTable)tableMap.get(current);	
		return (table.getSelectedRowCount() == 1);		
	}
	
	/**
	 * The selected row's ifIndex is read before the removal, because removing shifts the rows.
	 * Afterwards the row now holding that ifIndex is found and reselected, along with the old
	 * column if it is still in range. If the removed entry was the selected one, nothing is
	 * reselected.
	 */
	public void removeFromTable(SwitchBase sw, int ifIndex) 
	{
		RadioTable table = (RadioTable)tableMap.get(sw);	
		if (table == null)
			return;
		
		int row = table.getSelectedRow();
		int selectedCol = table.getSelectedColumn();
		
		int selectedIfIndex = -1;
		
		ReplaceTableModel model = (ReplaceTableModel)table.getModel();
		
		if (row >= 0 && row < table.getRowCount())
			selectedIfIndex = model.getDataAt(row).getIfIndex();
			
		model.remove(ifIndex);

		if (ifIndex == selectedIfIndex)
			return;

		Array _data = model.getData();
		for (int i = 0; i < _data.size(); i++)
		{
			Object[] val = (Object[])_data.elementAt(i);
			// Each row array keeps its FlexAtahCfg two slots past the Column count, which is how
			// rows are matched to the saved ifIndex.
			FlexAtahCfg cfg = (FlexAtahCfg)val[ReplaceTableModel.Column.values().length + 2];
			if (cfg.getIfIndex() == selectedIfIndex)
			{
				table.getSelectionModel().setSelectionInterval(i, i);

				if (selectedCol >= 0 && selectedCol < table.getColumnCount())
				{
					table.getColumnModel().getSelectionModel().
					                  setSelectionInterval(selectedCol, selectedCol);
				}
				return;
			}				
		}
	}
}
