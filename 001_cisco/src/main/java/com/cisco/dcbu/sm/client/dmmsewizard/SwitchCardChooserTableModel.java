package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table Model for showing list of the switches and the cards in each switch.
 * The columns are for the "Select" checkbox and the Switch, which is displayed with the card information. 
 */
@SuppressWarnings("serial")
public class SwitchCardChooserTableModel extends KTableModel {
    public static enum Column {
        Select, Switch
    };

    /**
     * There are two columns: Select and Switch.
     */
    public final int ColumnSize = Column.values().length;

    private Map<SwitchCardContainer, Integer> switchIndexMap = new HashMap<SwitchCardContainer, Integer>();

    /**
     * Initalize the model with the switches and headers 
     * @param swCard switches/cards that should be rendered
     */
    public SwitchCardChooserTableModel(List<SwitchCardContainer> swCard, String[] headers) {
        setHeaders(headers);
        updateSwitchesList(swCard);
    }

    /**
     * Update the cards in each switch.
     * @param swCard switches/cards that should be rendered  
     */
    public void updateSwitchesList(List<SwitchCardContainer> swCard) {
        if (swCard == null)
            throw new IllegalArgumentException("Switch/Card List cannot be null");

        Array data = new Array();
        int index = 0;
        switchIndexMap.clear();
        for (SwitchCardContainer nextSwCard : swCard) {
            // Null entries are skipped without advancing index, so each map value matches the row
            // position in data.
            if (nextSwCard == null)
                continue;
            
            // Each row has ColumnSize + 1 = 3 slots, and only the two column slots are filled.
            Object[] row = new Object[ColumnSize + 1];
            // Every row starts unchecked, so an update clears any earlier selection.
            row[Column.Select.ordinal()] = Boolean.FALSE;
            row[Column.Switch.ordinal()] = nextSwCard;
            data.addElement(row);
            // Keys use SwitchCardContainer equality by primary keys, so a duplicate container maps
            // to its last row.
            switchIndexMap.put(nextSwCard, index);
            index++;
        }
        
        setData(data);
        fireTableDataChanged();
    }
    
    /**
     * Get the list of selected switches and cards 
     * @return selected switches and cards. never returns null. 
     * returns empty list if no cards are selected
     */
    public List<SwitchCardContainer> getSelectedDDMSwitches() {
        List<SwitchCardContainer> switchCard = new ArrayList<SwitchCardContainer>();
        Array tdata = getData();
        for (int i = 0; i < tdata.size(); i++) {
            Object[] row = (Object[]) tdata.elementAt(i);
            Boolean checked = (Boolean) row[Column.Select.ordinal()];
            // This unboxes the cell, so the Select cell must hold a non-null Boolean.
            if (checked) {
                switchCard.add((SwitchCardContainer) row[Column.Switch.ordinal()]);
            }
        }
        return switchCard;
    }
}
