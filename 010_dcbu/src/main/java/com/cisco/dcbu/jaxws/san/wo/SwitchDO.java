/*
 * Holds a flattened, serializable view of a switch for the web-service layer. It is built from a
 * SwitchImpl through its base object, from a SwitchBase, or empty and then filled through setters.
 * The SwitchBase constructor copies identity, FC port count, version, VSAN membership, addresses,
 * presence, a license summary and NPV state; every other field keeps its default until a caller
 * sets it. Display helpers turn fields into strings (port counts, health, scope), and setupMapping
 * fills parallel header and value arrays. Both the natural ordering and the Comparator compare by
 * toString, which is the name.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * DO for Switch. Implements the DataObject pattern.
 */
@XmlType(name = "Switch")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchDO implements Serializable, Comparator, Comparable {
    private static final long serialVersionUID = 1L;

	protected String name;
    protected int domainID;
    protected WwnDO wwn;
    protected short[] membership;
    protected int ports;
    protected String model;
    protected String version;
    protected long upTime;
    /**
     * Starts as an empty string, but the SwitchBase constructor overwrites it with whatever
     * getIpAddress returns, null included.
     */
    protected String ipAddress = "";
    
    /**
     * One entry per source management address in InetAddress.toString form. An entry stays null
     * where the source address is null, and the whole array stays null when the source returns
     * null.
     */
    protected String[] mgmtAddress;
    protected String vendor;

    /**
     * Parallel arrays: displayValues[i] is the value shown under displayHdrs[i]; setupMapping
     * fills both with nine entries.
     */
    protected String[] displayHdrs = null;
    protected String[] displayValues = null;

    /**
     * Public, unlike the other fields, and also reachable through getColDBId/setColDBId and
     * getFid/setFid.
     */
    public long colDBId;
    public long fid;

        
    protected boolean isLan = false;
    
	protected boolean present;
	protected boolean licenseViolation;
	protected boolean managable;	
	protected boolean mds;	
	protected int connUnitStatus;
	protected int standbySupState;
	protected int activeSupSlot;
	protected String unmanagableCause;
	protected long lastScanTime;
	protected String fabricName;		
    protected int modelType;
	protected String logicalName;
	protected long switchDbID;
	protected String release;
	protected String location;
	protected String contact;
	protected String upTimeStr;	
	protected int upTimeNumber;
	protected String network;	
	protected String nonMdsModel;		
	protected int numberOfPorts;
	protected int availPorts;
	protected int usedPorts;	
	protected WwnDO vsanWwn;
	protected String vsanWwnName;	
	protected WwnDO swWwn;
	protected String swWwnName;	
	protected String serialNumber;
	
	protected String domain;	
	protected String principal;	
	protected String status;
	protected int index;
	
	// licensing
	protected String licenseDetail;	
	
	protected boolean isPmCollect;	
	
	// VDC
	protected int vdcId;
	/**
	 * Defaults to an empty string rather than null, so readers of an unset VDC name get "".
	 */
	protected String vdcName = "";	
	protected String vdcMac;	
		
	
	protected boolean fcoeEnabled;
	
	protected int cpuUsage;
	protected int memoryUsage;
	protected String scope;
	
	protected boolean fex = false;
	
	/**
	 * -1 marks "no health value", which getHealthStr renders as an empty string.
	 */
	protected int health = -1;
	protected boolean npvEnabled;
	
	/**
	 * Separate from name; setLinkName does not touch name, so toString and ordering ignore it.
	 */
	protected String linkName = null;
	protected String username = null;	
		
	protected String primaryIP = "";	
    
    public SwitchDO() {
    }

    /**
     * Casts the SwitchImpl's base object to SwitchBase, so a base object of any other type throws
     * ClassCastException.
     */
    public SwitchDO(SwitchImpl sw) {
    	this((SwitchBase) sw.getBaseObject());
    }

	/**
	 * Requires sw.getWwn() to be non-null, or the first line throws NullPointerException. Fields
	 * not copied here stay at their declared defaults.
	 */
	public SwitchDO(SwitchBase sw) {
		this.wwn=new WwnDO(sw.getWwn().getValue());
		this.domainID=sw.getDomainId((short)0);
		this.name=sw.getSysName();
		this.model=sw.getModel();
		this.ports=sw.getNumFcPorts();
		this.upTime=sw.getSwitchUpTime();
		this.version=sw.getVersion();
		// Converts the Short collection into a primitive array; a null collection throws
		// NullPointerException.
		setVsanMembership(sw.getVsanMembership());
		this.wwn=new WwnDO(sw.getWwn().getValue());
		this.ipAddress=sw.getIpAddress();
		this.vendor=sw.getVendor();
		
		InetAddress[] mgmtAddrs=sw.getManagementAddresses();
		if(mgmtAddrs!=null){
			this.mgmtAddress=new String[mgmtAddrs.length];
			for(int i=0;i<mgmtAddrs.length;i++){
				if(mgmtAddrs[i]!=null)
					this.mgmtAddress[i]=mgmtAddrs[i].toString();
			}
		}
		
		this.present=sw.isPresent();
		
		// Eval licenses get the state, " - " and the expiry string; other licenses get the state
		// alone. A null details object leaves licenseDetail null.
		SwitchLicenseDetails licDetails=sw.getLicenseDetails();
		if (licDetails!=null) {
			if (licDetails.isEval()) {
				this.licenseDetail=licDetails.getLicenseState()+" - "+licDetails.getExpireDateStr();
			} else {
				this.licenseDetail=licDetails.getLicenseState();
			}
		}
		
		this.npvEnabled = sw.isNpvEnabled();
	}

	/**
	 * Sizes the array from size() and fills it in iteration order. Each Short is unboxed, so a
	 * null element throws NullPointerException.
	 */
	private void setVsanMembership(Collection<Short> membership){
		Iterator<Short> itr=membership.iterator();
		this.membership=new short[membership.size()];
		int i=0;
		while(itr.hasNext()){
			short id=itr.next();
			this.membership[i++]=id;
		}
	}
	public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getDomainID() {
        return domainID;
    }
    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public boolean isLan(){
    	return isLan;
    }

    public void setLan(boolean isLan){
    	this.isLan = isLan;
    }

    public WwnDO getWwn() {
        return wwn;
    }
    public void setWwn(WwnDO wwn) {
        this.wwn = wwn;
    }
    public short[] getMembership() {
        return membership;
    }
    public void setMembership(short[] membership) {
        this.membership = membership;
    }
    public int getPorts() {
        return ports;
    }
    public void setPorts(int ports) {
        this.ports = ports;
    }
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
	public long getUpTime() {
		return upTime;
	}
	public void setUpTime(long upTime) {
		this.upTime = upTime;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public String[] getMgmtAddress() {
		return mgmtAddress;
	}
	
	public void setMgmtAddress(String[] mgmtAddress) {
		this.mgmtAddress = mgmtAddress;
	}
	
	public String getVendor() {
		return vendor;
	}
	
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	public String[] getDisplayHdrs(){
		return this.displayHdrs;
	}
	public void setDisplayHdrs(String[] displayHdrs){
		this.displayHdrs=displayHdrs;
	}
	/**
	 * getDisplayValues()
	 *  Returns a String array that contains the values for display.
	 */
	public String[] getDisplayValues(){
		return this.displayValues;
	}
	public void setDisplayValues(String[] displayValues){
		this.displayValues=displayValues;
	}
	
	/**
	 * Builds one SwitchDO per input, in the same order. i and j advance together, so list[j]
	 * always matches switches[i]. A null element fails inside the SwitchImpl constructor.
	 */
	public static SwitchDO[] clone(SwitchImpl[] switches){
		SwitchDO[] list=new SwitchDO[switches.length];
		for(int i=0,j=0;i<switches.length;i++,j++){
			list[j]=new SwitchDO(switches[i]);
		}
		return list;
	}
	
	public boolean isPresent() {
		return present;
	}
	public void setPresent(boolean present) {
		this.present = present;
	}
	public boolean isLicenseViolation() {
		return licenseViolation;
	}
	public void setLicenseViolation(boolean licenseViolation) {
		this.licenseViolation = licenseViolation;
	}
	public boolean isManagable() {
		return managable;
	}
	public void setManagable(boolean managable) {
		this.managable = managable;
	}
	public boolean isMds() {
		return mds;
	}
	public void setMds(boolean mds) {
		this.mds = mds;
	}
	public int getConnUnitStatus() {
		return connUnitStatus;
	}
	public void setConnUnitStatus(int connUnitStatus) {
		this.connUnitStatus = connUnitStatus;
	}
	public int getStandbySupState() {
		return standbySupState;
	}
	public void setStandbySupState(int standbySupState) {
		this.standbySupState = standbySupState;
	}
	public int getActiveSupSlot() {
		return activeSupSlot;
	}
	public void setActiveSupSlot(int activeSupSlot) {
		this.activeSupSlot = activeSupSlot;
	}
	public String getUnmanagableCause() {
		return unmanagableCause;
	}
	public void setUnmanagableCause(String unmanagableCause) {
		this.unmanagableCause = unmanagableCause;
	}
	public long getLastScanTime() {
		return lastScanTime;
	}
	public void setLastScanTime(long lastScanTime) {
		this.lastScanTime = lastScanTime;
	}
	public String getFabricName() {
		return fabricName;
	}
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}
	
	public int getModelType(){
		return modelType;
	}
	public void setModelType(int modelType){
		this.modelType=modelType;
	}   
	public String getLogicalName(){
		return logicalName;
	}
	
	public String getLinkName() {
		return linkName;
	}
	
	public void setLinkName(String name) {
		this.linkName = name;
	}
	
	public void setLogicalName(String logicalName){
		this.logicalName=logicalName;
	}
	public long getSwitchDbID(){
		return switchDbID;
	}
	public void setSwitchDbID(long switchDbID){
		this.switchDbID=switchDbID;
	}
	public String getRelease(){
		return release;
	}
	public void setRelease(String release){
		this.release=release;
	}
	public String getLocation(){
		return location;
	}
	public void setLocation(String location){
		this.location=location;
	}
	public String getContact(){
		return contact;
	}
	public void setContact(String contact){
		this.contact=contact;
	}
	public String getUpTimeStr(){
		return upTimeStr;
	}
	public void setUpTimeStr(String upTimeStr){
		this.upTimeStr=upTimeStr;
	}
	public int getUpTimeNumber(){
		return upTimeNumber;
	}
	public void setUpTimeNumber(int upTimeNumber){
		this.upTimeNumber=upTimeNumber;
	}
	public String getNetwork(){
		return network;
	}
	public void setNetwork(String network){
		this.network=network;
	}	
	public String getNonMdsModel(){
		return nonMdsModel;
	}
	public void setNonMdsModel(String nonMdsModel){
		this.nonMdsModel=nonMdsModel;
	}	
	public int getNumberOfPorts(){
		return numberOfPorts;
	}
	
	/**
	 * Counts below 1 become an empty string: 0 gives "", and 48 gives "48".
	 */
	public String getNumberOfPortsStr(){
		if(numberOfPorts<1) return "";
		else return Integer.toString(numberOfPorts);
	}
	
	public void setNumberOfPorts(int numberOfPorts){
		this.numberOfPorts=numberOfPorts;
	}	
	public int getUsedPorts(){
		return usedPorts;
	}
	
	/**
	 * Gated on numberOfPorts, not usedPorts: with numberOfPorts 0 and usedPorts 5, this returns
	 * "".
	 */
	public String getUsedPortsStr(){
		if(numberOfPorts<1) return "";		
		else return Integer.toString(usedPorts);
	}
	
	public void setUsedPorts(int usedPorts){
		this.usedPorts=usedPorts;
	}	
	public int getAvailPorts(){
		return availPorts;
	}
	
	/**
	 * Same gate as getUsedPortsStr: availPorts is shown only when numberOfPorts is at least 1.
	 */
	public String getAvailPortsStr(){
		if(numberOfPorts<1) return "";		
		else return Integer.toString(availPorts);
	}
	
	
	public void setAvailPorts(int availPorts){
		this.availPorts=availPorts;
	}	
	public WwnDO getVsanWwn(){
		return vsanWwn;
	}
	public void setVsanWwn(WwnDO vsanWwn){
		this.vsanWwn=vsanWwn;
	}	
	
	public String getVsanWwnName(){
		return vsanWwnName;
	}
	public void setVsanWwnName(String vsanWwnName){
		this.vsanWwnName=vsanWwnName;
	}
	
	public String getDomain(){
		return domain;
	}
	public void setDomain(String domain){
		this.domain=domain;
	}	
	public String getPrincipal(){
		return principal;
	}
	public void setPrincipal(String principal){
		this.principal=principal;
	}		
	public String getStatus(){
		return status;
	}
	public void setStatus(String status){
		this.status=status;
	}		
	public WwnDO getSwWwn(){
		return swWwn;
	}
	public void setSwWwn(WwnDO swWwn){
		this.swWwn=swWwn;
	}	
	
	public String getSwWwnName(){
		return swWwnName;
	}
	public void setSerialNumber(String serial){
		this.serialNumber=serial;
	}
	public String getSerialNumber(){
		return serialNumber;
	}
	public void setSwWwnName(String swWwnName){
		this.swWwnName=swWwnName;
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}	
	
	/**
	 * Replaces both display arrays with nine-column versions taken from logicalName, ipAddress,
	 * fabricName, swWwnName, numberOfPorts, vendor, model, release and upTimeStr. numberOfPorts is
	 * concatenated with "", so 0 shows as "0", unlike getNumberOfPortsStr. Null fields stay null
	 * in the values array.
	 */
	public void setupMapping(){
		String[] header={"Name", "IP Address", "Fabric", "WWN", 	// 0-3  
				"FC Ports", "Vendor", "Model", "Release", "UpTime"}; // 4-8
		String[] values={  logicalName,  ipAddress,  fabricName, swWwnName, // 0-3
				numberOfPorts+"",  vendor,  model,  release,  upTimeStr}; // 4-8
		this.displayHdrs=header;
		this.displayValues=values;
	}
	
	public String getLicenseDetail() {
		return licenseDetail;
	}
	public void setLicenseDetail(String licenseDetail) {
		this.licenseDetail = licenseDetail;
	}	
	
	public boolean isPmCollect() {
		return isPmCollect;
	}
	public void setPmCollect(boolean isPmCollect) {
		this.isPmCollect = isPmCollect;
	}
	
	public int getVdcId(){
		return vdcId;
	}
	public void setVdcId(int id){
		this.vdcId = id;
	}
	
	public String getVdcName(){
		return vdcName;
	}
	public void setVdcName(String name){
		this.vdcName = name;
	}	
		
	public String getVdcMac(){
		return vdcMac;
	}
	public void setVdcMac(String mac){
		this.vdcMac = mac;
	}
	

	public boolean isFcoeEnabled() {
		return fcoeEnabled;
	}
	public void setFcoeEnabled(boolean fcoeEnabled) {
		this.fcoeEnabled = fcoeEnabled;
	}	
	
	public int getCpuUsage(){
		return cpuUsage;
	}
	public void setCpuUsage(int cpu){
		this.cpuUsage = cpu;
	}
	
	public int getMemoryUsage(){
		return memoryUsage;
	}
	public void setMemoryUsage(int memory){
		this.memoryUsage = memory;
	}	
	
	/**
	 * When network equals "SAN" in any case, this returns fabricName; otherwise it returns network
	 * itself, which may be null.
	 */
	public String getScope(){
		if(network != null && network.equalsIgnoreCase("SAN")){			
			return fabricName;
		}
		return network;
	}
	
	public int getHealth(){
		return health;
	}
	
	public void setHealth(int health){
		this.health = health;
	}
	
	/**
	 * Renders -1 as "" and any other value as a percentage: 75 gives "75%".
	 */
	public String getHealthStr(){
		if(health == -1){
			return "";
		}
		return Integer.toString(health)+"%";
	}

	/**
	 * A null name becomes "", so compare never calls compareTo on null.
	 */
	public String toString(){
		return(name != null) ? name:"";
	}

	/**
	 * The same reference short-circuits to 0. Otherwise both arguments are cast to SwitchDO, so
	 * other types throw ClassCastException, and names are compared lexicographically. Two unnamed
	 * switches, or two switches with equal names, compare as 0.
	 */
	public 	int compare(Object o1, Object o2){
		if(o1 == o2) return 0;

		return ((SwitchDO)o1).toString().compareTo(((SwitchDO)o2).toString());
	}

	/**
	 * Natural ordering is compare(this, o), so sorting a SwitchDO array orders it by name.
	 */
	public int compareTo(Object o){
		return compare(this, o);
	}
	
	public long getColDBId(){
		return colDBId;
	}
	
	public void setColDBId(long id){
		this.colDBId = id;
	}
	
	public long getFid() {
		return this.fid;
	}
	
	public void setFid(long fid) {
		this.fid = fid;
	}
	
	public boolean isNpvEnabled(){
		return this.npvEnabled;
	}
	
	public void setNpvEnabled(boolean isNpvEnabled){
		this.npvEnabled = isNpvEnabled;
	}
	
	public boolean isFex(){
		return this.fex;
	}
	
	public void setFex(boolean isFex) {
		this.fex = isFex;
	}


	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;		
	}
	
	public String getPrimaryIP() {
		return primaryIP;
	}
	
	public void setPrimaryIP(String primary) {
		this.primaryIP = primary;
	}

}
