/*
 * Holds security association rows for an SATable. Each DTO becomes a three-cell row of SPI, salt
 * and key, placed by the Column enum's ordinals. Sorting orders cells through compare.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;

import java.util.Collection;

public class SATableModel extends KTableModel {
     
    public enum Column {
    	SPI, SALT, KEY
    };
    
    /**
     * Row width comes from the enum, so adding a constant widens every row; with SPI, SALT and KEY
     * it is 3.
     */
    public final int ColumnSize = Column.values().length;

    public SATableModel(String[] headers) {
        super();
        setHeaders(headers);
        Array data = new Array();
        setData(data);        
    }
    
    public synchronized void clearAll() {
        getData().clear();
        fireTableDataChanged();
    }
    
    /**
     * Replaces all rows rather than appending. Rows follow the collection's iteration order, and
     * an empty collection leaves the table empty.
     */
    public synchronized void updateSAList(Collection<SecurityAssociationDto> _saList) {
        Array data = getData();
        data.clear();
        for (SecurityAssociationDto nextDto : _saList  ) {
            Object[] row = new Object[ColumnSize];
            row[Column.SPI.ordinal()  ] = nextDto.getSpi();
            row[Column.SALT.ordinal() ] = nextDto.getSalt();
            row[Column.KEY.ordinal()  ] = nextDto.getKey();
            data.addElement(row);
        }
        fireTableDataChanged();
    }

    
    /**
     * Null sorts before any non-null value, and two Comparable values use their own ordering.
     * Anything else falls back to comparing toString results, so two objects printing as "b" and
     * "a" give a positive result.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // try using easy case to cover cases where both objects are implementing Comparable and
        // with both String values
        if (o1 == o2) return 0;
        if (o1 == null) return -1;
        if (o2 == null) return 1;
        if (o1 instanceof Comparable && o2 instanceof Comparable) {
            return ((Comparable<Object>)o1).compareTo(o2);
        } else if (o1.toString().equals(o2.toString())) {
            return 0;
        } else {
            if (o1.toString() == null) return -1;
            if (o2.toString() == null) return 1;
            return o1.toString().compareTo(o2.toString());
        }
    }

    
}
