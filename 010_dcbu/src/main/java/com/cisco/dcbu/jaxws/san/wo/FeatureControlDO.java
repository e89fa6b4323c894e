/*
 * Holds one feature-control row: a feature's name, the requested action, the last action with its
 * result and failure text, and the operational status with its reason. Objects are built either
 * empty through the protected constructor or in full through the eight-argument one. After that
 * they are read or changed through plain accessors. The static OID table lists the SNMP columns
 * for these values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeatureControl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FeatureControlDO implements Serializable {
    /**
     * Seven positional entries, at indexes 0 to 6, in the same order as the constructor's
     * parameters after ctlIndex. ctlIndex has no entry in this table.
     */
    public static @XmlTransient SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cfcFeatureCtrlName").getOid()), //0
        new SnmpOID(MibNode.get("cfcFeatureCtrlAction").getOid()), //1
        new SnmpOID(MibNode.get("cfcFeatureCtrlLastAction").getOid()), //2 
        new SnmpOID(MibNode.get("cfcFeatureCtrlLastActionResult").getOid()), //3 
        new SnmpOID(MibNode.get("cfcFeatureCtrlLastFailureReason").getOid()), //4  
        new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid()), //5 
        new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatusReason").getOid()), //6 
    };
    
    int ctlIndex;
    String name;
    FeatureActionDO action;
    FeatureActionDO lastAction;
    FeatureActionResultDO lastActionResult;
    String lastActionFailReason;
    /**
     * The status is typed as FeatureActionDO, so it reuses the UNKNOWN/NOOP/ENABLE/DISABLE codes
     * rather than having a status type of its own.
     */
    FeatureActionDO OpStatus;
    String opStatusReason;
           
    /**
     * JAXB needs a no-argument constructor and can use a protected one. Instances built this way
     * hold null in every reference field and 0 in ctlIndex.
     */
    protected FeatureControlDO() {        
    }
    
    /**
     * Stores each argument as given, null included, with no checks.
     */
    public FeatureControlDO(int ctlIndex, String name, FeatureActionDO action,
            FeatureActionDO lastAction, FeatureActionResultDO lastActionResult,
            String lastActionFailReason, FeatureActionDO opStatus, String opStatusReason) {
        this.ctlIndex = ctlIndex;
        this.name = name;
        this.action = action;
        this.lastAction = lastAction;
        this.lastActionResult = lastActionResult;
        this.lastActionFailReason = lastActionFailReason;
        this.OpStatus = opStatus;
        this.opStatusReason = opStatusReason;
    }
    
    public int getCtlIndex() {
        return ctlIndex;
    }

    public void setCtlIndex(int ctlIndex) {
        this.ctlIndex = ctlIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FeatureActionDO getAction() {
        return action;
    }

    public void setAction(FeatureActionDO action) {
        this.action = action;
    }
    
    public FeatureActionDO getLastAction() {
        return lastAction;
    }

    public void setLastAction(FeatureActionDO lastAction) {
        this.lastAction = lastAction;
    }

    public FeatureActionResultDO getLastActionResult() {
        return lastActionResult;
    }

    public void setLastActionResult(FeatureActionResultDO lastActionResult) {
        this.lastActionResult = lastActionResult;
    }

    public String getLastActionFailReason() {
        return lastActionFailReason;
    }

    public void setLastActionFailReason(String lastActionFailReason) {
        this.lastActionFailReason = lastActionFailReason;
    }

    public FeatureActionDO getOpStatus() {
        return OpStatus;
    }

    public void setOpStatus(FeatureActionDO opStatus) {
        this.OpStatus = opStatus;
    }

    public String getOpStatusReason() {
        return opStatusReason;
    }

    public void setOpStatusReason(String opStatusReason) {
        this.opStatusReason = opStatusReason;
    }
    
    @Override
    public String toString() {
        return ctlIndex + " " + name + " " + OpStatus + " " + opStatusReason + " " + action + " " 
                + lastAction + " " + lastActionFailReason + " " + lastActionResult;
    }
}
