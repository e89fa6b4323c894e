/*
 * Holds details of a virtual machine as a serializable JAXB bean whose fields, not its accessors,
 * are bound because of XmlAccessType.FIELD. Each field is read and written through its own getter
 * and setter with no checks or conversions. Values such as memory size, usage count and the disk
 * read and write figures therefore stay strings, exactly as the caller formatted them. A VM can
 * carry a nested array of further VmDO objects, so the data forms a tree.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB annotated bean for a virtual machine data.
 */
@XmlType(name = "Vm")
@XmlAccessorType(XmlAccessType.FIELD)
public class VmDO implements Serializable {
    private static final long serialVersionUID = 1L;
    protected String        name;
    protected String        fullName;
    protected String        memSize;
    /**
     * cpuCnt, index and vhostId are primitives, so an unset value reads as 0, not null.
     */
    protected int           cpuCnt;
    protected String        osType;
    protected String        ipAddress;
    protected String        hbas;
    protected String        multipath;
    protected int           index;          //Index for VM
    protected String        usageCnt;       //usageCnt for VM
    /**
     * Each entry is marshalled as a full VmDO, including its own vmList, so the nesting depth is
     * whatever the caller builds.
     */
    protected VmDO[]        vmList;         //nested VM list
    /**
     * With field access the XML element takes the field name isVmware, not the property name
     * implied by isVmware() and setVmware.
     */
    protected boolean       isVmware;
    protected String        status;         //VM status
    protected String        cluster;        //VM cluster name
    protected long          vhostId;
    protected String        vhostName;
    protected String        vhostIp;
    protected String        dataStore;
    protected String        macAddr;
    protected String        diskRead;
    protected String        diskWrite;
    /**
     * Both arrays start as null rather than empty, so readers must check for null before
     * iterating.
     */
    protected String[]      displayHdrs = null;
    protected String[]      displayValues = null;
    protected  String       macStr;

    /** Empty constructor required for JAXB */
    public VmDO() {}

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }
    /**
     * Writes fullName only; name is left unchanged despite the parameter's name.
     */
    public void setFullName(String name) {
        this.fullName = name;
    }
    
    public String getVhostIp() {
        return vhostIp;
    }
    
    public void setVhostIp(String vhostIp) {
        this.vhostIp = vhostIp;
    }
    
    public String getMemSize() {
        return this.memSize;
    }
    public void setMemSize(String memSize) {
        this.memSize = memSize;
    }
    
    public int getCpuCnt() {
        return this.cpuCnt;
    }
    /**
     * There is no range check, so a negative count is stored as given.
     */
    public void setCpuCnt(int cpuc) {
        this.cpuCnt = cpuc;
    }
    
    public String getOsType() {
        return this.osType;
    }
    public void setOsType(String olt) {
        this.osType = olt;
    }
    
    public String getIpAddress() {
        return this.ipAddress;
    }
    /**
     * Stored as given; the address format is not checked.
     */
    public void setIpAddress(String ipAd) {
        this.ipAddress = ipAd;
    }
    
    public String getHbas() {
        return this.hbas;
    }
    public void setHbas(String hbas) {
        this.hbas = hbas;
    }
    
    public String getMultipath() {
        return this.multipath;
    }
    public void setMultipath(String multipath) {
        this.multipath = multipath;
    }
    
    //index getter/setter
    public int getIndex() {
        return this.index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    
    //usageCnt getter/setter
    public String getUsageCnt() {
        return this.usageCnt;
    }
    public void setUsageCnt(String usageCnt) {
        this.usageCnt = usageCnt;
    }   
    
    //vmList getter/setter
    public VmDO[] getVmList() {
        return this.vmList;
    }
    /**
     * Keeps the caller's array reference, so later changes to that array appear in this object and
     * in what getVmList returns.
     */
    public void setVmList(VmDO[] vmList) {
        this.vmList = vmList;
    }
    
    //isVmware getter/setter
    public boolean isVmware() {
        return this.isVmware;
    }
    public void setVmware(boolean isvmware) {
        this.isVmware = isvmware;
    }
    
    //status related getter/setter
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    //cluster related getter/setter
    public String getCluster() {
        return this.cluster;
    }
    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    //vhostId related getter/setter
    public long getVhostId() {
        return this.vhostId;
    }
    public void setVhostId(long vhostId) {
        this.vhostId = vhostId;
    }
    
    //DataStore related getter/setter
    public String getDataStore() {
        return this.dataStore;
    }
    public void setDataStore(String datastr) {
        this.dataStore = datastr;
    }   
    
    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getMacStr() {
        return macStr;
    }

    /**
     * macStr is stored separately from macAddr, and neither setter reads or updates the other.
     */
    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }
    
    //diskRead related getter/setter
    public String getDiskRead() {
        return this.diskRead;
    }
    public void setDiskRead(String diskRead) {
        this.diskRead = diskRead;
    }
    
    //diskWrite related getter/setter
    public String getDiskWrite() {
        return this.diskWrite;
    }
    public void setDiskWrite(String diskWrite) {
        this.diskWrite = diskWrite;
    }    
    
    public String getVhostName() {
        return vhostName;
    }

    public void setVhostName(String vhostName) {
        this.vhostName = vhostName;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    /**
     * Headers and values are set independently, and nothing here keeps their lengths in step.
     */
    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    /**
     * As with setDisplayHdrs, the array is kept by reference and not copied.
     */
    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }    
}
