/*
 * Holds one feature-operation record for a switch as thirteen plain properties, so it can be sent
 * to or received from the web service. Values go in through the full constructor, or through the
 * setters after the no-argument constructor, and come out through the matching getters. No method
 * checks, converts or links any two values. Three properties use the enum-like classes in this
 * package, so their fromValue lookups decide which strings are accepted from XML. The static type
 * description attaches the XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "CfsFeatureOp" of the FM web services (the server side is
 * CfsFeatureOpDO); Axis reads and writes it through its properties.
 */
public class CfsFeatureOp implements java.io.Serializable {
    /**
     * With the no-argument constructor every reference property starts null and featureOpAttribs
     * starts at 0. Any reference may stay null.
     */
    private SwitchNameKey switchKey;
    private String featureOpName;
    private CfsAction featureOpAction;
    private CfsFeatureScope featureOpScopeType;
    /**
     * Free string kept beside featureOpScopeType. Nothing here checks it against the scope type,
     * so a NONE scope can still carry a value.
     */
    private String featureOpScopeVal;
    /**
     * The featureLastOp action and scope fields use the same types as the featureOp ones, so
     * values can be moved between the two groups without conversion.
     */
    private CfsAction featureLastOpAction;
    private CfsFeatureScope featureLastOpScopeType;
    private String featureLastOpScopeVal;
    private CfsFeatureActionResult featureOpLastActionResult;
    /**
     * Stored as given. Nothing clears it when featureOpLastActionResult changes.
     */
    private String featureOpLastFailureReason;
    private CfsFeatureShowCfgOption featureOpShowCfgOption;
    private CfsFeatureStatus featureOpStatus;
    /**
     * A primitive int, so unlike the other properties it cannot be absent: an unset value reads as
     * 0.
     */
    private int featureOpAttribs;

    /**
     * The public no-argument constructor lets Axis create the bean and then fill it through the
     * setters when deserializing.
     */
    public CfsFeatureOp() {
    }

    /**
     * Copies all thirteen arguments in declared order, without checks. The two CfsAction arguments
     * share a type, as do the two scope types and the scope value strings. Swapping any such pair
     * still compiles and quietly stores the values in the wrong properties.
     */
    public CfsFeatureOp(SwitchNameKey switchKey, String featureOpName, CfsAction featureOpAction, CfsFeatureScope featureOpScopeType, String featureOpScopeVal, CfsAction featureLastOpAction, CfsFeatureScope featureLastOpScopeType, String featureLastOpScopeVal, CfsFeatureActionResult featureOpLastActionResult, String featureOpLastFailureReason, CfsFeatureShowCfgOption featureOpShowCfgOption, CfsFeatureStatus featureOpStatus, int featureOpAttribs) {
        this.switchKey = switchKey;
        this.featureOpName = featureOpName;
        this.featureOpAction = featureOpAction;
        this.featureOpScopeType = featureOpScopeType;
        this.featureOpScopeVal = featureOpScopeVal;
        this.featureLastOpAction = featureLastOpAction;
        this.featureLastOpScopeType = featureLastOpScopeType;
        this.featureLastOpScopeVal = featureLastOpScopeVal;
        this.featureOpLastActionResult = featureOpLastActionResult;
        this.featureOpLastFailureReason = featureOpLastFailureReason;
        this.featureOpShowCfgOption = featureOpShowCfgOption;
        this.featureOpStatus = featureOpStatus;
        this.featureOpAttribs = featureOpAttribs;
    }

    public SwitchNameKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKey switchKey) {
        this.switchKey = switchKey;
    }

    public String getFeatureOpName() {
        return featureOpName;
    }

    public void setFeatureOpName(String featureOpName) {
        this.featureOpName = featureOpName;
    }

    public CfsAction getFeatureOpAction() {
        return featureOpAction;
    }

    public void setFeatureOpAction(CfsAction featureOpAction) {
        this.featureOpAction = featureOpAction;
    }

    public CfsFeatureScope getFeatureOpScopeType() {
        return featureOpScopeType;
    }

    public void setFeatureOpScopeType(CfsFeatureScope featureOpScopeType) {
        this.featureOpScopeType = featureOpScopeType;
    }

    public String getFeatureOpScopeVal() {
        return featureOpScopeVal;
    }

    public void setFeatureOpScopeVal(String featureOpScopeVal) {
        this.featureOpScopeVal = featureOpScopeVal;
    }

    public CfsAction getFeatureLastOpAction() {
        return featureLastOpAction;
    }

    public void setFeatureLastOpAction(CfsAction featureLastOpAction) {
        this.featureLastOpAction = featureLastOpAction;
    }

    public CfsFeatureScope getFeatureLastOpScopeType() {
        return featureLastOpScopeType;
    }

    public void setFeatureLastOpScopeType(CfsFeatureScope featureLastOpScopeType) {
        this.featureLastOpScopeType = featureLastOpScopeType;
    }

    public String getFeatureLastOpScopeVal() {
        return featureLastOpScopeVal;
    }

    public void setFeatureLastOpScopeVal(String featureLastOpScopeVal) {
        this.featureLastOpScopeVal = featureLastOpScopeVal;
    }

    public CfsFeatureActionResult getFeatureOpLastActionResult() {
        return featureOpLastActionResult;
    }

    public void setFeatureOpLastActionResult(CfsFeatureActionResult featureOpLastActionResult) {
        this.featureOpLastActionResult = featureOpLastActionResult;
    }

    public String getFeatureOpLastFailureReason() {
        return featureOpLastFailureReason;
    }

    public void setFeatureOpLastFailureReason(String featureOpLastFailureReason) {
        this.featureOpLastFailureReason = featureOpLastFailureReason;
    }

    public CfsFeatureShowCfgOption getFeatureOpShowCfgOption() {
        return featureOpShowCfgOption;
    }

    public void setFeatureOpShowCfgOption(CfsFeatureShowCfgOption featureOpShowCfgOption) {
        this.featureOpShowCfgOption = featureOpShowCfgOption;
    }

    public CfsFeatureStatus getFeatureOpStatus() {
        return featureOpStatus;
    }

    public void setFeatureOpStatus(CfsFeatureStatus featureOpStatus) {
        this.featureOpStatus = featureOpStatus;
    }

    public int getFeatureOpAttribs() {
        return featureOpAttribs;
    }

    public void setFeatureOpAttribs(int featureOpAttribs) {
        this.featureOpAttribs = featureOpAttribs;
    }

    /**
     * Only the XML type name is recorded. No field descriptors are added, so element names follow
     * the bean property names taken from the getters and setters.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CfsFeatureOp.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "CfsFeatureOp"));
    }

    /**
     * Static accessor that Axis looks up by reflection to get this class's type description.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
