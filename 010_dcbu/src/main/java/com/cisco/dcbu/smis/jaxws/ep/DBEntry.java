/*
 * Carries a tabular result: an array of column names, an array of DBRow values whose entries hold
 * the cells, and an error code with a cause string. The bean only stores these. Nothing checks
 * that each row has as many entries as there are columns, or ties errCode to errorCause.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "DBEntry" of the FM web services (the server side is
 * DBEntryDO); Axis reads and writes it through its properties.
 */
public class DBEntry implements java.io.Serializable {
    private String[] column;
    private DBRow[] row;
    /**
     * A primitive int, so an entry built without one reads errCode 0.
     */
    private int errCode;
    private String errorCause;

    public DBEntry() {
    }

    /**
     * The arrays are stored by reference, not copied, so later changes the caller makes to them
     * show through this bean.
     */
    public DBEntry(String[] column, DBRow[] row, int errCode, String errorCause) {
        this.column = column;
        this.row = row;
        this.errCode = errCode;
        this.errorCause = errorCause;
    }

    public String[] getColumn() {
        return column;
    }

    public void setColumn(String[] column) {
        this.column = column;
    }

    public DBRow[] getRow() {
        return row;
    }

    public void setRow(DBRow[] row) {
        this.row = row;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DBEntry.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "DBEntry"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
