package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * A CfsFeatureOpDO represents a single CFS feature of a switch.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "CfsFeatureOp")
public class CfsFeatureOpDO implements Serializable {

    //OIDs of the cfs feature op mib objects
    @XmlTransient
    public static SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cfsFeatureOpAction").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpScopeType").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpScopeVal").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpLastAction").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpLastScopeType").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpLastScopeVal").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpLastActionResult").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpLastFailureReason").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpStatus").getOid()), 
        new SnmpOID(MibNode.get("cfsFeatureOpAttribs").getOid()), 
    };

    /**
     * Identifies the switch that owns this feature; it does not come from the OID table.
     */
    private SwitchNameKeyDO switchKey;

    private String featureOpName;
    
    /**
     * From here on, the fields follow the order of the OID array from index 0: action, scope type,
     * scope value, then the three "last" values, result, failure reason, show option, status and
     * attributes.
     */
    private CfsActionDO featureOpAction;
    
    private CfsFeatureScopeTypeDO featureOpScopeType;
    
    /**
     * Kept as a raw string and not checked against featureOpScopeType. Which of its values make
     * sense depends on that type.
     */
    private String featureOpScopeVal;
    
    /**
     * Matches cfsFeatureOpLastAction even though the field name puts "Last" before "Op". The same
     * holds for the two scope fields below.
     */
    private CfsActionDO featureLastOpAction;
    
    private CfsFeatureScopeTypeDO featureLastOpScopeType;
    
    private String featureLastOpScopeVal;
    
    /**
     * The enum fields start as null, not UNKNOWN, until a setter runs. Callers must handle null as
     * well as UNKNOWN.
     */
    private CfsFeatureActionResultDO featureOpLastActionResult;
    
    /**
     * Read alongside featureOpLastActionResult. Nothing here clears it when a later action
     * succeeds.
     */
    private String featureOpLastFailureReason;
    
    private CfsFeatureOpShowCfgOptionDO featureOpShowCfgOption;
    
    /**
     * An unmapped status code converts to NOTAVAILABLE, not UNKNOWN, unlike the other enums in
     * this object.
     */
    private CfsFeatureStatusDO featureOpStatus;
    
    /**
     * Kept as a plain int with no enum mapping. It defaults to 0 until set.
     */
    private int featureOpAttribs;

    /**
     * Get the value of switchKey
     *
     * @return the value of switchKey
     */
    public SwitchNameKeyDO getSwitchKey() {
        return switchKey;
    }
    /**
     * Set the value of switchKey
     *
     * @param switchKey new value of switchKey
     */
    public void setSwitchKey(SwitchNameKeyDO switchKey) {
        this.switchKey = switchKey;
    }

    /**
     * Get the value of featureOpName
     *
     * @return the value of featureOpName
     */
    public String getFeatureOpName() {
        return featureOpName;
    }
    /**
     * Set the value of featureOpName
     *
     * @param featureOpName new value of featureOpName
     */
    public void setFeatureOpName(String featureOpName) {
        this.featureOpName = featureOpName;
    }

    /**
     * Get the value of featureOpAction
     *
     * @return the value of featureOpAction
     */
    public CfsActionDO getFeatureOpAction() {
        return featureOpAction;
    }
    /**
     * Set the value of featureOpAction
     *
     * @param featureOpAction new value of featureOpAction
     */
    public void setFeatureOpAction(CfsActionDO featureOpAction) {
        this.featureOpAction = featureOpAction;
    }

    /**
     * Get the value of featureOpScopeType
     *
     * @return the value of featureOpScopeType
     */
    public CfsFeatureScopeTypeDO getFeatureOpScopeType() {
        return featureOpScopeType;
    }
    /**
     * Set the value of featureOpScopeType
     *
     * @param featureOpScopeType new value of featureOpScopeType
     */
    public void setFeatureOpScopeType(CfsFeatureScopeTypeDO featureOpScopeType) {
        this.featureOpScopeType = featureOpScopeType;
    }

    /**
     * Get the value of featureOpScopeVal
     *
     * @return the value of featureOpScopeVal
     */
    public String getFeatureOpScopeVal() {
        return featureOpScopeVal;
    }
    /**
     * Set the value of featureOpScopeVal
     *
     * @param featureOpScopeVal new value of featureOpScopeVal
     */
    public void setFeatureOpScopeVal(String featureOpScopeVal) {
        this.featureOpScopeVal = featureOpScopeVal;
    }

    /**
     * Get the value of featureLastOpAction
     *
     * @return the value of featureLastOpAction
     */
    public CfsActionDO getFeatureLastOpAction() {
        return featureLastOpAction;
    }
    /**
     * Set the value of featureLastOpAction
     *
     * @param featureLastOpAction new value of featureLastOpAction
     */
    public void setFeatureLastOpAction(CfsActionDO featureLastOpAction) {
        this.featureLastOpAction = featureLastOpAction;
    }

    /**
     * Get the value of featureLastOpScopeType
     *
     * @return the value of featureLastOpScopeType
     */
    public CfsFeatureScopeTypeDO getFeatureLastOpScopeType() {
        return featureLastOpScopeType;
    }
    /**
     * Set the value of featureLastOpScopeType
     *
     * @param featureLastOpScopeType new value of featureLastOpScopeType
     */
    public void setFeatureLastOpScopeType(CfsFeatureScopeTypeDO featureLastOpScopeType) {
        this.featureLastOpScopeType = featureLastOpScopeType;
    }

    /**
     * Get the value of featureLastOpScopeVal
     *
     * @return the value of featureLastOpScopeVal
     */
    public String getFeatureLastOpScopeVal() {
        return featureLastOpScopeVal;
    }
    /**
     * Set the value of featureLastOpScopeVal
     *
     * @param featureLastOpScopeVal new value of featureLastOpScopeVal
     */
    public void setFeatureLastOpScopeVal(String featureLastOpScopeVal) {
        this.featureLastOpScopeVal = featureLastOpScopeVal;
    }

    /**
     * Get the value of featureOpLastActionResult
     *
     * @return the value of featureOpLastActionResult
     */
    public CfsFeatureActionResultDO getFeatureOpLastActionResult() {
        return featureOpLastActionResult;
    }
    /**
     * Set the value of featureOpLastActionResult
     *
     * @param featureOpLastActionResult new value of featureOpLastActionResult
     */
    public void setFeatureOpLastActionResult(CfsFeatureActionResultDO featureOpLastActionResult) {
        this.featureOpLastActionResult = featureOpLastActionResult;
    }

    /**
     * Get the value of featureOpLastFailureReason
     *
     * @return the value of featureOpLastFailureReason
     */
    public String getFeatureOpLastFailureReason() {
        return featureOpLastFailureReason;
    }
    /**
     * Set the value of featureOpLastFailureReason
     *
     * @param featureOpLastFailureReason new value of featureOpLastFailureReason
     */
    public void setFeatureOpLastFailureReason(String featureOpLastFailureReason) {
        this.featureOpLastFailureReason = featureOpLastFailureReason;
    }

    /**
     * Get the value of featureOpShowCfgOption
     *
     * @return the value of featureOpShowCfgOption
     */
    public CfsFeatureOpShowCfgOptionDO getFeatureOpShowCfgOption() {
        return featureOpShowCfgOption;
    }
    /**
     * Set the value of featureOpShowCfgOption
     *
     * @param featureOpShowCfgOption new value of featureOpShowCfgOption
     */
    public void setFeatureOpShowCfgOption(CfsFeatureOpShowCfgOptionDO featureOpShowCfgOption) {
        this.featureOpShowCfgOption = featureOpShowCfgOption;
    }

    /**
     * Get the value of featureOpStatus
     *
     * @return the value of featureOpStatus
     */
    public CfsFeatureStatusDO getFeatureOpStatus() {
        return featureOpStatus;
    }
    /**
     * Set the value of featureOpStatus
     *
     * @param featureOpStatus new value of featureOpStatus
     */
    public void setFeatureOpStatus(CfsFeatureStatusDO featureOpStatus) {
        this.featureOpStatus = featureOpStatus;
    }

    /**
     * Get the value of featureOpAttribs
     *
     * @return the value of featureOpAttribs
     */
    public int getFeatureOpAttribs() {
        return featureOpAttribs;
    }
    /**
     * Set the value of featureOpAttribs
     *
     * @param featureOpAttribs new value of featureOpAttribs
     */
    public void setFeatureOpAttribs(int featureOpAttribs) {
        this.featureOpAttribs = featureOpAttribs;
    }


}
