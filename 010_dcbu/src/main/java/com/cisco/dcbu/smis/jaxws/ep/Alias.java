/*
 * Holds one alias: its name, an integer index, a zone modification time as a long and a Wwn. Axis
 * maps it through its properties and the static TypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Alias" of the FM web services (the server side is
 * AliasDO); Axis reads and writes it through its properties.
 */
public class Alias implements java.io.Serializable {
    private String name;
    /**
     * Primitive int, so it reads zero when never set.
     */
    private int index;
    /**
     * A long whose unit is not stated here; it is zero until set.
     */
    private long zoneLastModtime;
    /**
     * Stored by reference and null until set.
     */
    private Wwn wwn;

    public Alias() {
    }

    public Alias(String name, int index, long zoneLastModtime, Wwn wwn) {
        this.name = name;
        this.index = index;
        this.zoneLastModtime = zoneLastModtime;
        this.wwn = wwn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getZoneLastModtime() {
        return zoneLastModtime;
    }

    public void setZoneLastModtime(long zoneLastModtime) {
        this.zoneLastModtime = zoneLastModtime;
    }

    public Wwn getWwn() {
        return wwn;
    }

    public void setWwn(Wwn wwn) {
        this.wwn = wwn;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Alias.class);
    static {
        // Runs once at class initialization and sets the XML type name that getTypeDesc returns.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Alias"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
