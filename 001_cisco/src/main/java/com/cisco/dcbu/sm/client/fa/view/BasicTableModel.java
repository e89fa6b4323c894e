/*
 * Two-column model of NPV switches, each with a Select flag: setData loads the rows and
 * getSelection returns the switches whose flag is true.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasicTableModel extends KTableModel {
	
	enum Column {
		Select(0,"Select"),
		Switch(1,"NPV Switch");
		int val;
		String name;
		Column(int v, String n) {
			val = v;
			name = n;
		}
		public int value() {
			return val;
		}
		public String title() {
			return name;
		}
	}
	
	public static final String[] HEADERS = {
		Column.Select.title(),Column.Switch.title()
		};

	public BasicTableModel() {
		super();
        setHeaders(HEADERS);
	}
	
	public void setData(ArrayList<SwitchBase> sws) {
		Array data = new Array();
		
		Iterator<SwitchBase> itr = sws.iterator();
		while (itr.hasNext()) {
			SwitchBase sw = itr.next();
			// Null entries are skipped, so no row holds a null switch.
			if (sw == null)
				continue;
			// Each row has one slot beyond the two columns, and Select starts false.
			Object[] row = new Object[Column.values().length+1];
			
			row[Column.Select.ordinal()] = false;
			row[Column.Switch.ordinal()] = sw;
			data.addElement(row);
		}
			
		setData(data);
		fireTableDataChanged();
	}

	public List<SwitchBase> getSelection() {
		Array data = getData();
		ArrayList<SwitchBase> retList = new ArrayList<SwitchBase>();
		
		// With no data loaded, the empty list is returned.
		if (data == null) {
			return retList;
		}
		
		for (int i=0;i<data.size();i++) {
			Object[] value = (Object[])data.elementAt(i);
			if ((Boolean)value[Column.Select.ordinal()]) {
				retList.add((SwitchBase)value[Column.Switch.ordinal()]);
			}
		}
		
		return retList;
	}
}
