/*
 * Takes a flat, serializable snapshot of one module change so it can be sent on without the
 * inventory's Card object. One constructor reads the values out of a Card, the other takes each
 * value directly; the first only forwards to the second, and the getters read the fields back.
 */
package com.cisco.dcbu.sm.common.event.smis;

import com.cisco.dcbu.sm.common.model.Card;

import java.io.Serializable;

/**
 * Serializable record of a module (FRU) inserted (operType 0), removed (1) or changed (2)
 * in a switch, with the module's entity and status values.
 */
public class FRUChange implements Serializable {
    /**
     * Held fixed, so Java serialization keeps accepting stored or sent forms as long as later
     * field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These four locate the module and are stored exactly as passed.
     */
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int phyIndex;
    /**
     * Codes as in the class comment; no range check is made.
     */
    protected int operType;
    /**
     * From here on the fields are the module's values at the time of the change, as the Card or
     * the caller gave them.
     */
    protected int modelType;
    protected int adminStatus;
    protected int operStatus;
    protected String resetReason;
    protected int numPorts;
    protected int moduleNumber;
    protected long statusLastChangeTime;
    protected String operStatusDescr;
    protected String hardwareRevision;
    protected String firmwareRevision;
    protected String softwareRevision;
    protected String serialNumber;
    protected String secSerialNumber;
    protected String manufacturer;
    protected String modelName;
    protected String assetId;
    protected String physicalDescr;
    protected String name;

    /** A module that the inventory holds. */
    public FRUChange(String fabricName, int fid, String swWwn, int phyIndex, int operType, Card card) {
        // Maps Card getters onto positions: the card type becomes modelType, the slot id
        // moduleNumber and the status description operStatusDescr. A null card throws
        // NullPointerException before any field is set.
        this(fabricName, fid, swWwn, phyIndex, operType, card.getType(), card.getAdminStatus(),
                card.getOperStatus(), card.getResetReason(), card.getNumPorts(), card.getSlotId(),
                card.getStatusLastChangeTime(), card.getStatusDescr(), card.getHardwareRevision(),
                card.getFirmwareRevision(), card.getSoftwareRevision(), card.getSerialNumber(),
                card.getSecSerialNumber(), card.getManufacturer(), card.getModelName(), card.getAssetId(),
                card.getPhysicalDescr(), card.getName());
    }

    /**
     * Stores each argument unchanged with no null or range checks; many neighbouring parameters
     * share a type, so a call that swaps two of them still compiles, and the order must match the
     * call above.
     */
    public FRUChange(String fabricName, int fid, String swWwn, int phyIndex, int operType, int modelType,
            int adminStatus, int operStatus, String resetReason, int numPorts, int moduleNumber,
            long statusLastChangeTime, String operStatusDescr, String hardwareRevision,
            String firmwareRevision, String softwareRevision, String serialNumber, String secSerialNumber,
            String manufacturer, String modelName, String assetId, String physicalDescr, String name) {
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swWwn;
        this.phyIndex = phyIndex;
        this.operType = operType;
        this.modelType = modelType;
        this.adminStatus = adminStatus;
        this.operStatus = operStatus;
        this.resetReason = resetReason;
        this.numPorts = numPorts;
        this.moduleNumber = moduleNumber;
        this.statusLastChangeTime = statusLastChangeTime;
        this.operStatusDescr = operStatusDescr;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
        this.softwareRevision = softwareRevision;
        this.serialNumber = serialNumber;
        this.secSerialNumber = secSerialNumber;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.assetId = assetId;
        this.physicalDescr = physicalDescr;
        this.name = name;
    }

    /**
     * Plain reads; this class sets the fields only in its constructors, though being protected
     * they are open to subclasses and the package.
     */
    public String getFabricName() { return fabricName; }
    public String getSwWwn() { return swWwn; }
    public int getPhyIndex() { return phyIndex; }
    public int getOperType() { return operType; }
    public int getModelType() { return modelType; }
    public int getAdminStatus() { return adminStatus; }
    public int getOperStatus() { return operStatus; }
    public String getResetReason() { return resetReason; }
    public int getNumPorts() { return numPorts; }
    public int getModuleNumber() { return moduleNumber; }
    public long getStatusLastChangeTime() { return statusLastChangeTime; }
    public String getOperStatusDescr() { return operStatusDescr; }
    public String getHardwareRevision() { return hardwareRevision; }
    public String getFirmwareRevision() { return firmwareRevision; }
    public String getSoftwareRevision() { return softwareRevision; }
    public String getSerialNumber() { return serialNumber; }
    public String getSecSerialNumber() { return secSerialNumber; }
    public String getManufacturer() { return manufacturer; }
    public String getModelName() { return modelName; }
    public String getAssetId() { return assetId; }
}
