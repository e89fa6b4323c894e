/*
 * Carries one switch's descriptive record between web service client and server as a plain data
 * holder: name and IP address strings, several numeric ids and type codes, a WWN byte array, a
 * group name and a set of boolean flags. Axis builds it with the no-argument constructor and fills
 * it through the setters, or reads it through the getters when sending; the static TypeDesc ties
 * the class to its XML type name. No method derives, validates or cross-checks any value, so the
 * flags and codes can hold any combination.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SwitchName" of the FM web services (the server side is
 * SwitchNameDO); Axis reads and writes it through its properties.
 */
public class SwitchName implements java.io.Serializable {
    /**
     * Fields start at the Java defaults (null, 0, false), and a field whose setter is never called
     * keeps that default, so an unset type reads as 0 rather than causing an error.
     */
    private String name;
    private String ipAddress;
    private long colId;
    private long swDbId;
    private int type;
    private boolean isManageble;
    /**
     * Stored and returned by reference: the constructor, getWwn and setWwn neither copy nor check
     * the array, so changing the array afterwards also changes this bean's value.
     */
    private byte[] wwn;
    private boolean isLanSwitch;
    private boolean isMds;
    private boolean isN2K;
    private boolean isOtherLanSwitch;
    private boolean isUcs;
    private boolean isV3;
    private boolean isLicensed;
    private long colDBId;
    private String groupName;
    private boolean isFex;
    private int switchType;
    private boolean isN5KLan;
    private boolean isN7KLan;
    private boolean isCat;

    public SwitchName() {
    }

    /**
     * Assigns each of the 21 parameters to the field of the same name; because several parameters
     * share a type (colId and swDbId, or the long run of booleans), swapping two arguments
     * compiles and goes unnoticed.
     */
    public SwitchName(String name, String ipAddress, long colId, long swDbId, int type, boolean isManageble, byte[] wwn, boolean isLanSwitch, boolean isMds, boolean isN2K, boolean isOtherLanSwitch, boolean isUcs, boolean isV3, boolean isLicensed, long colDBId, String groupName, boolean isFex, int switchType, boolean isN5KLan, boolean isN7KLan, boolean isCat) {
        this.name = name;
        this.ipAddress = ipAddress;
        this.colId = colId;
        this.swDbId = swDbId;
        this.type = type;
        this.isManageble = isManageble;
        this.wwn = wwn;
        this.isLanSwitch = isLanSwitch;
        this.isMds = isMds;
        this.isN2K = isN2K;
        this.isOtherLanSwitch = isOtherLanSwitch;
        this.isUcs = isUcs;
        this.isV3 = isV3;
        this.isLicensed = isLicensed;
        this.colDBId = colDBId;
        this.groupName = groupName;
        this.isFex = isFex;
        this.switchType = switchType;
        this.isN5KLan = isN5KLan;
        this.isN7KLan = isN7KLan;
        this.isCat = isCat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getColId() {
        return colId;
    }

    public void setColId(long colId) {
        this.colId = colId;
    }

    public long getSwDbId() {
        return swDbId;
    }

    public void setSwDbId(long swDbId) {
        this.swDbId = swDbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * JavaBeans introspection turns the pair isIsManageble/setIsManageble into the property
     * isManageble; the other isIs accessors follow the same rule, so renaming any of them changes
     * the property name Axis sees.
     */
    public boolean isIsManageble() {
        return isManageble;
    }

    public void setIsManageble(boolean isManageble) {
        this.isManageble = isManageble;
    }

    public byte[] getWwn() {
        return wwn;
    }

    public void setWwn(byte[] wwn) {
        this.wwn = wwn;
    }

    public boolean isIsLanSwitch() {
        return isLanSwitch;
    }

    public void setIsLanSwitch(boolean isLanSwitch) {
        this.isLanSwitch = isLanSwitch;
    }

    public boolean isIsMds() {
        return isMds;
    }

    public void setIsMds(boolean isMds) {
        this.isMds = isMds;
    }

    public boolean isIsN2K() {
        return isN2K;
    }

    public void setIsN2K(boolean isN2K) {
        this.isN2K = isN2K;
    }

    public boolean isIsOtherLanSwitch() {
        return isOtherLanSwitch;
    }

    public void setIsOtherLanSwitch(boolean isOtherLanSwitch) {
        this.isOtherLanSwitch = isOtherLanSwitch;
    }

    public boolean isIsUcs() {
        return isUcs;
    }

    public void setIsUcs(boolean isUcs) {
        this.isUcs = isUcs;
    }

    public boolean isIsV3() {
        return isV3;
    }

    public void setIsV3(boolean isV3) {
        this.isV3 = isV3;
    }

    public boolean isIsLicensed() {
        return isLicensed;
    }

    public void setIsLicensed(boolean isLicensed) {
        this.isLicensed = isLicensed;
    }

    public long getColDBId() {
        return colDBId;
    }

    public void setColDBId(long colDBId) {
        this.colDBId = colDBId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isIsFex() {
        return isFex;
    }

    public void setIsFex(boolean isFex) {
        this.isFex = isFex;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public boolean isIsN5KLan() {
        return isN5KLan;
    }

    public void setIsN5KLan(boolean isN5KLan) {
        this.isN5KLan = isN5KLan;
    }

    public boolean isIsN7KLan() {
        return isN7KLan;
    }

    public void setIsN7KLan(boolean isN7KLan) {
        this.isN7KLan = isN7KLan;
    }

    public boolean isIsCat() {
        return isCat;
    }

    public void setIsCat(boolean isCat) {
        this.isCat = isCat;
    }

    /**
     * Built once when the class loads; the static block below can call setXmlType only because
     * this field initializer runs before it in textual order.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SwitchName.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchName"));
    }

    /**
     * Axis finds this static method by reflection to learn the bean's XML type; it returns the one
     * shared instance, so any change made to it affects every serialization of SwitchName.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
