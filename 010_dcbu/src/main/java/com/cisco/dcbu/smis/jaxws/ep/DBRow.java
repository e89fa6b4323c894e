package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "DBRow" of the FM web services (the server side is
 * DBRowDO); Axis reads and writes it through its properties.
 */
public class DBRow implements java.io.Serializable {
    private String[] entry;

    public DBRow() {
    }

    public DBRow(String[] entry) {
        this.entry = entry;
    }

    public String[] getEntry() {
        return entry;
    }

    public void setEntry(String[] entry) {
        this.entry = entry;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DBRow.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "DBRow"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
