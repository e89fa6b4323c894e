/*
 * Reports the outcome of an operation as a flag, a text description and an extra int, carried as
 * plain data that Axis fills through setters and reads through getters.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "OperationStatus" of the FM web services (the server side is
 * OperationStatusDO); Axis reads and writes it through its properties.
 */
public class OperationStatus implements java.io.Serializable {
    private boolean status;
    private String description;
    /**
     * additionalState is a bare int whose meaning this class does not define.
     */
    private int additionalState;

    /**
     * A bean built here and never set reads as false, null and 0.
     */
    public OperationStatus() {
    }

    public OperationStatus(boolean status, String description, int additionalState) {
        this.status = status;
        this.description = description;
        this.additionalState = additionalState;
    }

    /**
     * The is-prefixed getter and setStatus together form the bean property "status".
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAdditionalState() {
        return additionalState;
    }

    public void setAdditionalState(int additionalState) {
        this.additionalState = additionalState;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(OperationStatus.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "OperationStatus"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
