/*
 * Holds one host-to-storage path through a fabric as a serializable JAXB bean, bound field by
 * field because of XmlAccessType.FIELD. The eight-argument constructor fills the route fields and
 * derives the two display strings by cutting each port name at its first ';'. The setters later
 * overwrite single fields on their own, and none of them recomputes a display string. Equality and
 * hash code agree on the same seven route fields, so paths can be kept in hash-based sets or maps
 * as long as those fields stay unchanged while stored.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB annotated bean for a topology path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopoPath")
public class TopoPathDO implements Serializable{
    private static final long serialVersionUID = 1L;
    protected String hostPortName;      // host port
    protected String srcSwitchName;     // switch on the host side
    protected String fabricName;        // fabric name
    protected String dstSwitchName;     // switch on the storage side
    protected String stgEnclName;       // storage enclosure name
    protected String stgPortName;       // storage port
    protected String vsanName;          // vsanName
    protected String vmInfo;            // vmInfo
    /**
     * The constructor does not set zoneName, so it stays null until setZoneName is called, yet it
     * still takes part in equals and hashCode.
     */
    protected String zoneName;
    /**
     * Both switch WWNs are set only through their setters and are left out of equals and hashCode,
     * as are stgEnclName and vmInfo.
     */
    protected String srcSwitchWwn;
    protected String dstSwitchWwn;
    /**
     * Defaults to false; neither the constructor nor equals touches it, so only setLan changes it.
     */
    protected boolean isLan = false; //host/storage port connected via Lan switch

	//display strings for hostPortName and stgPortName
  	protected String  hostPortNameDisplayStr;
  	protected String  stgPortNameDisplayStr;

    /** Empty constructor required for JAXB */
    public TopoPathDO() {}

    /**
     * Argument order differs from field order: the second argument is the VSAN name and the fourth
     * the fabric name.
     */
    public TopoPathDO (String hPNm, String vsanNm, String srcSwNm, String fabNm, String dstSwNm,
            String enclNm, String stgPtNm, String vmInfo) {
        hostPortName = hPNm;
        vsanName = vsanNm;
        srcSwitchName = srcSwNm;
        fabricName = fabNm;
        dstSwitchName = dstSwNm;
        stgEnclName = enclNm;
        stgPortName = stgPtNm;
        this.vmInfo = vmInfo;
        
        //display string is the part before the first ';' of hostPort/storagePort
        if (hPNm!=null) {
            // A non-null host port name must contain ';', because indexOf returns -1 otherwise and
            // substring(0, -1) throws StringIndexOutOfBoundsException. For "hostA;1" the display
            // string is "hostA"; a null name leaves the display string null.
            this.hostPortNameDisplayStr = hPNm.substring (0, hPNm.indexOf(";"));
        }
        if (stgPtNm!=null) {
        	// The storage port follows the same rule and is cut at the first ';' only, so
        	// "stg1;a;b" yields "stg1".
        	this.stgPortNameDisplayStr = stgPtNm.substring (0, stgPtNm.indexOf(";"));
        }
    }

    @Override
    public boolean equals (Object obj) {
        // A path always equals itself here, without any field checks.
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a TopoPathDO.
        if ( (obj == null) || (obj.getClass() != this.getClass()) ) {
            return false;
        }
        boolean b1 = false, b2 = false, b3 = false, b4 = false, b5 = false, b6 = false, b7 = false;
        TopoPathDO tPath = (TopoPathDO) obj;
        // Each field test matches when both references are identical (including both null) or when
        // either side's equals reports a match; a null on one side and a value on the other fails
        // all three branches.
        if ((hostPortName == tPath.hostPortName) ||
                (( hostPortName != null) && (hostPortName.equals(tPath.hostPortName))) ||
                (( tPath.hostPortName != null) && (tPath.hostPortName.equals(hostPortName)))) {
            b1 = true;
        }
        if ((vsanName == tPath.vsanName) ||
                (( vsanName != null) && (vsanName.equals(tPath.vsanName))) ||
                (( tPath.vsanName != null) && (tPath.vsanName.equals(vsanName)))) {
            b2 = true;
        }
        if ((srcSwitchName == tPath.srcSwitchName) ||
                (( srcSwitchName != null) && (srcSwitchName.equals(tPath.srcSwitchName))) ||
                (( tPath.srcSwitchName != null) && (tPath.srcSwitchName.equals(srcSwitchName)))) {
            b3 = true;
        }
        if ((fabricName == tPath.fabricName) ||
                (( fabricName != null) && (fabricName.equals(tPath.fabricName))) ||
                (( tPath.fabricName != null) && (tPath.fabricName.equals(fabricName)))) {
            b4 = true;
        }
        if ((dstSwitchName == tPath.dstSwitchName) ||
                (( dstSwitchName != null) && (dstSwitchName.equals(tPath.dstSwitchName))) ||
                (( tPath.dstSwitchName != null) && (tPath.dstSwitchName.equals(dstSwitchName)))) {
            b5 = true;
        }
        if ((stgPortName == tPath.stgPortName) ||
                (( stgPortName != null) && (stgPortName.equals(tPath.stgPortName))) ||
                (( tPath.stgPortName != null) && (tPath.stgPortName.equals(stgPortName)))) {
            b6 = true;
        }
        if ((zoneName == tPath.zoneName) ||
                (( zoneName != null) && (zoneName.equals(tPath.zoneName))) ||
                (( tPath.zoneName != null) && (tPath.zoneName.equals(zoneName)))) {
            b7 = true;
        }

        // All seven must match. Paths that differ only in stgEnclName, vmInfo, the two WWNs, the
        // display strings or isLan therefore count as equal.
        return b1 && b2 && b3 && b4 && b5 && b6 && b7;
    }

    /**
     * Arrays.hashCode accepts null elements, so paths with unset fields still hash without error.
     */
    @Override
    public int hashCode() {
        // Uses the same seven fields as equals.
        return Arrays.hashCode(new Object[] { hostPortName, vsanName, srcSwitchName, fabricName, dstSwitchName, stgPortName, zoneName });
    }


    // -------------------------------------------------------------------------------------------------------------
    // Accessors Below
    public String getStgPortName() {
        return stgPortName;
    }

    /**
     * Changing the port name here leaves the display string derived in the constructor as it was.
     */
    public void setStgPortName(String stgPortName){
        this.stgPortName = stgPortName;
    }

    public String getStgPortNameDisplayStr() {
        return stgPortNameDisplayStr;
    }

    /**
     * Sets only the display string; stgPortName is left as is, whatever the parameter is called.
     */
    public void setStgPortNameDisplayStr(String stgPortName) {
        this.stgPortNameDisplayStr = stgPortName;
    }
    
    public String getHostPortName() {
        return hostPortName;
    }

    /**
     * Like setStgPortName, this does not update hostPortNameDisplayStr.
     */
    public void setHostPortName(String hostPortName){
        this.hostPortName = hostPortName;
    }
    
    public String getHostPortNameDisplayStr() {
        return hostPortNameDisplayStr;
    }
    
    public void setHostPortNameDisplayStr(String hostPortNameDisplayStr){
        this.hostPortNameDisplayStr = hostPortNameDisplayStr;
    }

    public String getSrcSwitchName(){
        return srcSwitchName;
    }

    public void setSrcSwitchName(String srcSwitchName){
        this.srcSwitchName = srcSwitchName;
    }

    public String getFabricName(){
        return fabricName;
    }

    public void setFabricName(String fabricName){
        this.fabricName = fabricName;
    }

    public String getDstSwitchName(){
        return dstSwitchName;
    }

    public void setDstSwitchName(String dstSwitchName){
        this.dstSwitchName = dstSwitchName;
    }

    public String getStgEnclName(){
        return stgEnclName;
    }

    public void setStgEnclName(String stgEnclName){
        this.stgEnclName = stgEnclName;
    }

    public String getVsanName(){
        return vsanName;
    }

    public void setVsanName(String vsanName){
        this.vsanName = vsanName;
    }

    public String getVmInfo() {
        return vmInfo;
    }

    public void setVmInfo(String vmInfo) {
        this.vmInfo = vmInfo;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSrcSwitchWwn() {
        return srcSwitchWwn;
    }

    public void setSrcSwitchWwn(String srcSwWwn) {
        this.srcSwitchWwn = srcSwWwn;
    }

    public String getDstSwitchWwn() {
        return dstSwitchWwn;
    }

    public void setDstSwitchWwn(String dstSwWwn) {
        this.dstSwitchWwn = dstSwWwn;
    }


    /*
     * Flag for lan ports
     */
    public boolean isLan() {
    	return isLan;
    }
    /*
     * API used to set lan flag
     */
    public void setLan (boolean tmpLan) {
    	this.isLan=tmpLan;
    }



}
