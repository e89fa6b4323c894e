/*
 * Adds nine card fields to HwInventoryComponent: a model type, admin and operational status, a
 * reset reason, a status change time, power admin and oper status, a power current and a
 * DmmStateType. Neither constructor takes values for the inherited part, so those fields must be
 * set separately. Axis maps the bean through its properties and the TypeDesc below.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Card" of the FM web services (the server side is
 * CardDO); Axis reads and writes it through its properties.
 */
public class Card extends HwInventoryComponent implements java.io.Serializable {
    /**
     * An integer code whose meaning this class does not define. Every int field here reads zero
     * when unset.
     */
    private int modelType;
    private int adminStatus;
    private int operStatus;
    private String resetReason;
    /**
     * A long time value that is zero until set; its unit is not stated here.
     */
    private long statusLastChangeTime;
    private int powerAdminStatus;
    private int powerOperStatus;
    /**
     * Primitive int with no unit given in this class; zero when unset.
     */
    private int powerCurrent;
    /**
     * This field and resetReason are the only ones declared here that can be null.
     */
    private DmmStateType dmmState;

    public Card() {
    }

    /**
     * Six ints are mixed with one String, one long and one DmmStateType. Swapping two int
     * arguments compiles without error and stores wrong values, so keep the declared order.
     */
    public Card(int modelType, int adminStatus, int operStatus, String resetReason, long statusLastChangeTime, int powerAdminStatus, int powerOperStatus, int powerCurrent, DmmStateType dmmState) {
        this.modelType = modelType;
        this.adminStatus = adminStatus;
        this.operStatus = operStatus;
        this.resetReason = resetReason;
        this.statusLastChangeTime = statusLastChangeTime;
        this.powerAdminStatus = powerAdminStatus;
        this.powerOperStatus = powerOperStatus;
        this.powerCurrent = powerCurrent;
        this.dmmState = dmmState;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
    }

    public int getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(int operStatus) {
        this.operStatus = operStatus;
    }

    public String getResetReason() {
        return resetReason;
    }

    public void setResetReason(String resetReason) {
        this.resetReason = resetReason;
    }

    public long getStatusLastChangeTime() {
        return statusLastChangeTime;
    }

    public void setStatusLastChangeTime(long statusLastChangeTime) {
        this.statusLastChangeTime = statusLastChangeTime;
    }

    public int getPowerAdminStatus() {
        return powerAdminStatus;
    }

    public void setPowerAdminStatus(int powerAdminStatus) {
        this.powerAdminStatus = powerAdminStatus;
    }

    public int getPowerOperStatus() {
        return powerOperStatus;
    }

    public void setPowerOperStatus(int powerOperStatus) {
        this.powerOperStatus = powerOperStatus;
    }

    public int getPowerCurrent() {
        return powerCurrent;
    }

    public void setPowerCurrent(int powerCurrent) {
        this.powerCurrent = powerCurrent;
    }

    public DmmStateType getDmmState() {
        return dmmState;
    }

    public void setDmmState(DmmStateType dmmState) {
        this.dmmState = dmmState;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Card.class);
    static {
        // Runs once at class initialization and fixes the XML type name that getTypeDesc returns.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Card"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
