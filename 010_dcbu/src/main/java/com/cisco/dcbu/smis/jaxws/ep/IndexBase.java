/*
 * Holds one indexed record as twelve plain properties that Apache Axis moves between XML and Java.
 * On receipt, Axis creates the bean with the no-argument constructor and fills it through the
 * setters; on sending, it reads the getters. The static type description binds the class to the
 * XML type IndexBase in the service namespace. The fields share no rules with one another.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "IndexBase" of the FM web services (the server side is
 * IndexBaseDO); Axis reads and writes it through its properties.
 */
public class IndexBase implements java.io.Serializable {
    /**
     * Numeric fields stay 0 and String fields stay null until a setter or the full constructor
     * runs, so an unset wwn reads back as null and an unset id as 0.
     */
    private long id;
    private long dstId;
    private String name;
    private int category;
    private int type;
    private String typeString;
    private long identityId;
    private String wwn;
    private String alias;
    private String errorCause;
    private String serialNumber;
    private int scopeType;

    /**
     * Axis needs this public no-argument constructor to create the bean before it calls the
     * setters. Without it, the twelve-argument constructor would be the only one and such creation
     * would fail.
     */
    public IndexBase() {
    }

    /**
     * Assigns each argument to the field of the same name with no checks. Null strings and any int
     * or long value, negative ones included, are kept as given.
     */
    public IndexBase(long id, long dstId, String name, int category, int type, String typeString, long identityId, String wwn, String alias, String errorCause, String serialNumber, int scopeType) {
        this.id = id;
        this.dstId = dstId;
        this.name = name;
        this.category = category;
        this.type = type;
        this.typeString = typeString;
        this.identityId = identityId;
        this.wwn = wwn;
        this.alias = alias;
        this.errorCause = errorCause;
        this.serialNumber = serialNumber;
        this.scopeType = scopeType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDstId() {
        return dstId;
    }

    public void setDstId(long dstId) {
        this.dstId = dstId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public long getIdentityId() {
        return identityId;
    }

    public void setIdentityId(long identityId) {
        this.identityId = identityId;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    /**
     * Built once when the class loads. Only the XML type name is set on it; no element
     * descriptions are added.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(IndexBase.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "IndexBase"));
    }

    /**
     * Axis looks up this static method by name on the bean class. It returns the same shared
     * description on every call.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
