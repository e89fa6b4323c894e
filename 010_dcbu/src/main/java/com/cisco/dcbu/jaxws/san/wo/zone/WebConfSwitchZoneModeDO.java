/*
 * Holds the zoning mode state of one VSAN: its id, operation mode, owner type and owner, the
 * locking switch bytes, and flags for reading from pending, a lock held by another user or switch,
 * enhanced DA and smart zoning. JAXB reads and writes the public fields directly because of field
 * access. The bean accessors are only a Java-side view of those same values.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebConfSwitchZoneMode")
public class WebConfSwitchZoneModeDO implements Serializable {

    public int vsanId;
    public int operationMode;
    public int ownerType;
    public String owner = "";
    /**
     * Starts as an empty array rather than null. setLockingSwitch stores the caller's array
     * itself, so later changes to that array show through getLockingSwitch.
     */
    public byte lockingSwitch[] = new byte[0];
    public boolean readFromPending;
    /**
     * These explicit false initialisers hold the value Java would give anyway, which
     * readFromPending also gets by default.
     */
    public boolean isLockedByAnotherUserOrSwitch = false;
    public boolean isEnhancedDAEnabled = false;
    public  boolean isSmartZoningEnabled = false;


    /**
     * The boolean accessors drop the field's is prefix, following the JavaBeans pattern, so for
     * example the bean property is smartZoningEnabled.
     */
    public boolean isSmartZoningEnabled() {
        return isSmartZoningEnabled;
    }

    public void setSmartZoningEnabled(boolean isSmartZoningEnabled) {
        this.isSmartZoningEnabled = isSmartZoningEnabled;
    }

    public boolean isLockedByAnotherUserOrSwitch() {
        return isLockedByAnotherUserOrSwitch;
    }

    public void setLockedByAnotherUserOrSwitch(boolean isLockedByAnotherUserOrSwitch) {
        this.isLockedByAnotherUserOrSwitch = isLockedByAnotherUserOrSwitch;
    }

    public boolean isEnhancedDAEnabled() {
        return isEnhancedDAEnabled;
    }

    public void setEnhancedDAEnabled(boolean isEnhancedDAEnabled) {
        this.isEnhancedDAEnabled = isEnhancedDAEnabled;
    }
    public int getVsanId() {
        return vsanId;
    }
    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }
    public int getOperationMode() {
        return operationMode;
    }
    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }
    public int getOwnerType() {
        return ownerType;
    }
    public void setOwnerType(int ownerType) {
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
    public boolean isReadFromPending() {
        return readFromPending;
    }
    public void setReadFromPending(boolean readFromPending) {
        this.readFromPending = readFromPending;
    }
}
