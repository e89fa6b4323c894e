/*
 * Bundles one VSAN's mode state on a switch: switch and VSAN keys, a mode and an owner type, the
 * owner's name, a locking-switch byte array and a read-from-pending flag. The eight-argument
 * constructor or the setters store values, the getters return them unchanged, and nothing is
 * checked or derived.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZoneMode" of the FM web services (the server side is
 * ZoneModeDO); Axis reads and writes it through its properties.
 */
public class ZoneMode implements java.io.Serializable {
    private SwitchNameKey switchKey;
    /**
     * vsanId and vsanKey are independent, so setting one leaves the other untouched; with the
     * no-argument constructor vsanId is 0 while vsanKey is null.
     */
    private int vsanId;
    private VsanKey vsanKey;
    private OperationModeType operationMode;
    private SessionOwnerType ownerType;
    private String owner;
    /**
     * Held by reference, so writes into an array a caller passed in or got back change this bean.
     */
    private byte[] lockingSwitch;
    private boolean readFromPending;

    public ZoneMode() {
    }

    public ZoneMode(SwitchNameKey switchKey, int vsanId, VsanKey vsanKey, OperationModeType operationMode, SessionOwnerType ownerType, String owner, byte[] lockingSwitch, boolean readFromPending) {
        this.switchKey = switchKey;
        this.vsanId = vsanId;
        this.vsanKey = vsanKey;
        this.operationMode = operationMode;
        this.ownerType = ownerType;
        this.owner = owner;
        this.lockingSwitch = lockingSwitch;
        this.readFromPending = readFromPending;
    }

    public SwitchNameKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKey switchKey) {
        this.switchKey = switchKey;
    }

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public VsanKey getVsanKey() {
        return vsanKey;
    }

    public void setVsanKey(VsanKey vsanKey) {
        this.vsanKey = vsanKey;
    }

    public OperationModeType getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(OperationModeType operationMode) {
        this.operationMode = operationMode;
    }

    public SessionOwnerType getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(SessionOwnerType ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public byte[] getLockingSwitch() {
        return lockingSwitch;
    }

    public void setLockingSwitch(byte[] lockingSwitch) {
        this.lockingSwitch = lockingSwitch;
    }

    /**
     * The is- prefix on a boolean getter makes the JavaBeans property readFromPending; it is false
     * until set.
     */
    public boolean isReadFromPending() {
        return readFromPending;
    }

    public void setReadFromPending(boolean readFromPending) {
        this.readFromPending = readFromPending;
    }

    /**
     * Precedes the static block because static initializers run in textual order and the block
     * uses this field.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZoneMode.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneMode"));
    }

    /**
     * Axis reads the XML type through this static method by reflection.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
