/*
 * Builds a table of one row per switch module, pairing its VSAN 1 IP address/mask text with a
 * Yes/No flag for whether the module's route already exists. setData fills the rows from a
 * module-to-address map and a list of cards still needing routes, and clearAll empties them.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.List;
import java.util.Map;

public class SwitchCardIpRouteTableModel extends KTableModel {
	public enum Column {SWITCH_MODULE, IPADDR_MASK, EXISTS};
	public final int ColumnSize = Column.values().length;

	public SwitchCardIpRouteTableModel(String []headers) {
		super();
		setHeaders(headers);
		Array data = new Array();
		setData(data);
	}
	
	/**
	 * Linear search using equals on the module column; returns the first matching row, or -1 if
	 * none matches. A null swCard throws NullPointerException.
	 */
	public int getSwitchModuleIndex(SwitchCardContainer swCard) {
		Array data = getData();
		Integer index = -1;
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			if (swCard.equals(row[Column.SWITCH_MODULE.ordinal()])) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	public synchronized void setData(Map<SwitchCardContainer, String> cardVsanIpMap, List<Card> cardsNeedingRoutes) {		
		for (SwitchCardContainer nextCard : cardVsanIpMap.keySet()) {		
			Object[] row = new Object[ColumnSize];
			row[Column.SWITCH_MODULE.ordinal()] = nextCard;
			row[Column.IPADDR_MASK.ordinal()] = cardVsanIpMap.get(nextCard);
			// A module whose card is in cardsNeedingRoutes gets No; every other module gets Yes.
			row[Column.EXISTS.ordinal()] = (cardsNeedingRoutes.contains(nextCard.getCard())) ? "No" : "Yes";
			getData().addElement(row);
		}
			
		fireTableDataChanged();
	}
	
	public synchronized void clearAll() {
		getData().clear();
		fireTableDataChanged();

	}
}
