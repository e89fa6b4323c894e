/*
 * Table model that shows one row per interface configuration of one or more switches and turns the
 * user's edits back into new FlexAtahCfg objects. setData builds each row with toRow, which keeps
 * the source switch and config in hidden slots after the visible columns. isCellEditable reads the
 * config from those slots to decide whether a cell is editable, and getChangedConfig reads both
 * slots to rebuild configs for edited rows. Edits pass through assignCellValue, which converts the
 * value to the column's class and records it with markUndo before storing it.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdvancedTableModel extends KTableModel {
	/**
	 * Declaration order fixes each column's ordinal, which is the index into every row array and
	 * the header order built in the constructor; the width is kept with the title and returned by
	 * getValue.
	 */
	enum Column {
		Interface(8,"Interface"),
		Desc(10,"Description"),
		Status(8, "Status Admin"),
		Vsan(5, "VSAN"),
		FAType(5, "Auto"),
		vPWWN(15, "Interface vPWWN");
		
		int width;
		String name;
		Column(int colWidth, String n) {
		    width = colWidth;
			name = n;
		}
		public String title() {
			return name;
		}
		public int getValue() {
		    return width;
		}
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		boolean editable = super.isCellEditable(row, col);
		boolean editableCol = true;
		// The config sits in the hidden slot at values().length + 2, as placed by toRow, and the
		// admin port type read from it gates both branches.
		if (col == Column.vPWWN.ordinal()) {
			String faType = (String)getValueAt(row,Column.FAType.ordinal());
			Object[] val = (Object[])getData().elementAt(row);
			FlexAtahCfg cfg = (FlexAtahCfg)val[Column.values().length + 2];
			String portType = FAClientHelper.getAdminPort(cfg);
			// VPWWN is editable only if FA type is Manual and if admin port is F type port
			editableCol = !"Auto".equalsIgnoreCase(faType) && "F".equals(portType);
		} else if (col == Column.Vsan.ordinal() || col == Column.FAType.ordinal() || col == Column.Status.ordinal()) {
			Object[] val = (Object[])getData().elementAt(row);
			FlexAtahCfg cfg = (FlexAtahCfg)val[Column.values().length + 2];
			String portType = FAClientHelper.getAdminPort(cfg);
			editableCol = "F".equals(portType);
		}
		
		return (editable && editableCol);
	}
	
	public AdvancedTableModel() {
		String[] HEADERS = new String[Column.values().length];
		Column[] vals = Column.values();
		for (int i = 0; i < vals.length; i++) {
			HEADERS[i] = vals[i].title();
		}
		
		setHeaders(HEADERS);
		
		// One flag per column in Column order: Interface and Description are never editable, and
		// the rest still pass isCellEditable's port checks.
		setEditable(new boolean[]{false, false, true, true, true, true});
	}
	
	/**
	 * The model's current Array is reused and cleared when there is one, so rows from a previous
	 * load are dropped; each config becomes one row tied to the given switch.
	 */
	public void setData(SwitchBase sw, List<FlexAtahCfg> cfgs) {
		Array rows = getData();
		if (rows != null) {
			rows.clear();
		} else {
			rows = new Array();
		}

		for (FlexAtahCfg cfg : cfgs) {
			Object[] row = toRow(sw,cfg); 			
			rows.addElement(row);
		}
		
		setData(rows);
		fireTableDataChanged();
	}
	
	public void setData(Map<SwitchBase, List<FlexAtahCfg>> swMap) {
		// Remove the old data and add the new data
		Array rows = getData();
		if (rows != null) {
			rows.clear();
		} else {
			rows = new Array();
		}
		
		// Rows are appended switch by switch in the map's key iteration order, so row order
		// depends on the map implementation passed in.
		Iterator<SwitchBase> swItr = swMap.keySet().iterator();
		while (swItr.hasNext()) {
			SwitchBase sw = swItr.next();
			List<FlexAtahCfg> cfgs = swMap.get(sw);
			for (FlexAtahCfg cfg : cfgs) {
				Object[] row = toRow(sw,cfg); 			
				rows.addElement(row);
			}
		}

		setData(rows);
		fireTableDataChanged();
	}
	
	private Object[] toRow(SwitchBase sw, FlexAtahCfg config) {
		// There are three slots beyond the visible columns: index 6 for changed values, 7 for the
		// switch and 8 for the config. Other methods index these by the same offsets, so adding a
		// Column shifts all three.
		Object[] val = new Object[Column.values().length + 3];
		val[Column.Desc.ordinal()] = config.getIfName();
		val[Column.FAType.ordinal()] = config.getIsAuto() ? "Auto" : "Manual";
		// Interface shows the switch's name for the config's ifIndex, and getChangedConfig maps
		// this name back with nameToIfIndex, so the two must round-trip.
		val[Column.Interface.ordinal()] = sw.ifIndexToName(config.getIfIndex());
		val[Column.Status.ordinal()] = MibEnum.getLabel(FAClientHelper.adminStatEnums, config.getAdminStatus());
		val[Column.vPWWN.ordinal()] = new SnmpWWN(config.getIfVPWWN().getValue());
		val[Column.Vsan.ordinal()]= config.getPortVsan();
		// Below extra space to manage the changed values
		val[Column.values().length] = null;
		// Below extra space to manage the selected switch val 
		val[Column.values().length + 1] = sw;
		// Below extra space to manage the selected config val 
		val[Column.values().length + 2] = config;
		return val;
	}
	
	@Override
	protected void assignCellValue(Object aValue, int row, int col, Object[] values) 
	         throws Exception {

		// The stored value is built by calling the single-argument constructor of the cell's
		// column class that takes the edited value's runtime class; for example, an edited String
		// "20" in an Integer column becomes new Integer("20"). If no such constructor exists,
		// getConstructor throws and the cell is left unchanged.
		Class colClass = getColumnClass(row, col);
		Class[] types = new Class[1];
		types[0] = aValue.getClass();

		Constructor constructor = colClass.getConstructor(types);
		Object params[] = new Object[1];
		params[0] = aValue;

		Object newValue = constructor.newInstance(params);
		if (newValue == null || newValue.toString() == null) {
			return;
		}
		
		// markUndo runs only after a successful conversion, so a failed edit leaves no change
		// record.
		markUndo(row, col, aValue);
		
		values[col] = newValue;
    }
	
	public Object[] getChangedRow(int row) {
	    if (getEditable() == null || row >= getData().size()) {
	        return null;
	    }
	    // This reads slot getHeaders().length, the slot toRow fills with null, so the result is
	    // null unless that slot has been set.
	    Object changed = ((Object[])getData().elementAt(row))[getHeaders().length];
	    
	    return (Object[])changed;
	}
	
	public List<FlexAtahCfg> getChangedConfig() {
		List<FlexAtahCfg> ret = new ArrayList<FlexAtahCfg>();
		
		Array cells = getChanged();
		Array rows = getData();
		if (cells == null) {
			return ret;
		}
		
		// previous holds the last row handled, and a cell whose row equals it is skipped, so
		// adjacent changed cells of one row yield a single config.
		int previous = -1;
		for (int i = 0; i < cells.size(); i++) {		    
			int row = ((Cell)cells.elementAt(i))._row;
			if (row == previous) {
			    continue;
			}
			
			Object[] val = (Object[])rows.elementAt(row);
			
			SwitchBase sw = (SwitchBase)val[Column.values().length+1];
			FlexAtahCfg config = (FlexAtahCfg)val[Column.values().length+2];
			
			int ifIndex = sw.nameToIfIndex((String)val[Column.Interface.ordinal()]);
			int operMode = config.getAdminMode();
			String ifName = config.getIfName();
			int adminStatus = MibEnum.getValue(FAClientHelper.adminStatEnums,(String)val[Column.Status.ordinal()]);
			int operStatus = config.getOperStatus();
			int portVsan = (Integer)val[Column.Vsan.ordinal()];
			boolean isAuto = "Auto".equals((String)val[Column.FAType.ordinal()]);
			// Auto rows keep the original vPWWN and ignore the cell; Manual rows take the WWN from
			// the edited SnmpWWN.
			Wwn ifVPWWN = (isAuto) ? config.getIfVPWWN() : 
				new Wwn(((SnmpWWN)val[Column.vPWWN.ordinal()]).getValue());
			// The last two arguments carry the original auto flag and vPWWN alongside the edited
			// values.
			FlexAtahCfg cfg = new FlexAtahCfg(ifIndex, operMode, ifName, adminStatus, operStatus, portVsan,
					isAuto, ifVPWWN, config.getIsAuto(), config.getIfVPWWN());			

			ret.add(cfg);
			previous = row;

		}
		
		return ret;
	}
	
}
