/*
 * Holds one event as eight mutable properties (six strings and two string arrays), each read and
 * written through its own getter and setter. An instance comes either from the no-argument
 * constructor, which leaves every field null, or from the all-fields constructor. A static block
 * records the XML type name once, when the class is initialized, and getTypeDesc hands that
 * descriptor out.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "EventEntity" of the FM web services (the server side is
 * EventEntityDO); Axis reads and writes it through its properties.
 */
public class EventEntity implements java.io.Serializable {
    private String source;
    private String description;
    private String severity;
    private String host_time;
    private String sw_sysName;
    private String fname;
    private String[] displayHdrs;
    private String[] displayValues;

    public EventEntity() {
    }

    /**
     * Stores each argument as given, in field order; the two arrays are kept by reference and not
     * copied, so later edits the caller makes to either array show through the getters.
     */
    public EventEntity(String source, String description, String severity, String host_time, String sw_sysName, String fname, String[] displayHdrs, String[] displayValues) {
        this.source = source;
        this.description = description;
        this.severity = severity;
        this.host_time = host_time;
        this.sw_sysName = sw_sysName;
        this.fname = fname;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getHost_time() {
        return host_time;
    }

    public void setHost_time(String host_time) {
        this.host_time = host_time;
    }

    public String getSw_sysName() {
        return sw_sysName;
    }

    public void setSw_sysName(String sw_sysName) {
        this.sw_sysName = sw_sysName;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    /**
     * Nothing here ties the length of this array to displayHdrs, since each setter replaces one
     * array on its own; code that pairs the two by index has to check both lengths itself.
     */
    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EventEntity.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "EventEntity"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
