package com.cisco.dcbu.sm.server.web.report;

import java.util.Collection;

/**
 * Pairs a header with its collection of columns. Both stay null until set, and the getters return
 * the stored references as given.
 */
public class ColumnSet {
    
    String header = null;
    Collection columnSet = null;
    
    /**
     * @return Returns the columnSet.
     */
    public Collection getColumnSet() {
        return columnSet;
    }
    /**
     * @return Returns the header.
     */
    public String getHeader() {
        return header;
    }
    /**
     * @param columnSet The columnSet to set.
     */
    public void setColumnSet(Collection columnSet) {
        this.columnSet = columnSet;
    }
    /**
     * @param header The header to set.
     */
    public void setHeader(String header) {
        this.header = header;
    }
    

}
