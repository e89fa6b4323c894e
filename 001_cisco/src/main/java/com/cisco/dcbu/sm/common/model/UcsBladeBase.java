package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

/**
 * Model object for a blade as reported by the switch. Most state fields are raw strings stored
 * with no validation. Nothing in this class assigns pkey, so getPK returns null until a subclass
 * or code in the same package sets it.
 */
public class UcsBladeBase extends BaseModelObject {

	/**
	 * Set from the swId constructor argument or setSwitchId; the no-arg constructor leaves it 0.
	 */
	protected long switchId;
	/**
	 * No getter or setter for pkey exists here; it is reached only through getPK.
	 */
	protected NameKey pkey;
	protected String adminPower;
	protected String adminState;
	protected String assignedToDn;
	protected String association;
	protected String availability;
	/**
	 * Explicitly 0 to match the other numeric fields' defaults; both constructors leave it 0
	 * unless given a value.
	 */
	protected long availableMemory = 0;
	/**
	 * chassisId and slotId are ints while serverId is a String; callers must not assume a shared
	 * type.
	 */
	protected int chassisId;
	protected String descr;
	protected String dn;
	protected String lowVoltageMemory;
	protected String managingInst;
	protected int memorySpeed;
	protected String model;
	protected String name;
	protected int numOfAdaptors;
	protected int numOfCores;
	protected int numOfCoresEnabled;
	protected int numOfCpus;
	protected int numOfEthHostIfs;
	protected int numOfFcHostIfs;
	protected int numOfThreads;
	protected String operPower;
	protected String operQualifier;
	protected String operState;
	protected String operability;
	protected String originalUuid;
	protected String presence;
	protected int revision;
	protected String serial;
	protected String serverId;
	protected int slotId;
	/**
	 * totalMemory and availableMemory are separate longs, and nothing here ties one to the other.
	 */
	protected long totalMemory;
	protected String uuid;
	protected String vendor;
	/**
	 * createdTime stays null and lastUpdateTime stays 0 after either constructor; callers must set
	 * them through the setters.
	 */
	protected Timestamp createdTime = null;
    protected long lastUpdateTime=0;

	public UcsBladeBase() {
		
	}
	
	/**
	 * Argument order follows the field list, and many neighbours share a type (String, int).
	 * Swapping two such arguments still compiles and silently stores values in the wrong fields.
	 * pkey, createdTime and lastUpdateTime are not set here.
	 */
	public UcsBladeBase(long swId, String adminPower, String adminState,
			String assignedToDn, String association, String availability,
			long availableMemory, int chassisId, String descr, String dn,
			String lowVoltageMemory, String managingInst, int memorySpeed,
			String model, String name, int numOfAdaptors, int numOfCores,
			int numOfCoresEnabled, int numOfCpus, int numOfEthHostIfs,
			int numOfFcHostIfs, int numOfThreads, String operPower,
			String operQualifier, String operState, String operability,
			String originalUuid, String presence, int revision, String serial,
			String serverId, int slotId, long totalMemory, String uuid,
			String vendor) {
		// The superclass no-arg constructor runs first, before any field here is assigned.
		super();
		this.switchId = swId;
		this.adminPower = adminPower;
		this.adminState = adminState;
		this.assignedToDn = assignedToDn;
		this.association = association;
		this.availability = availability;
		this.availableMemory = availableMemory;
		this.chassisId = chassisId;
		this.descr = descr;
		this.dn = dn;
		this.lowVoltageMemory = lowVoltageMemory;
		this.managingInst = managingInst;
		this.memorySpeed = memorySpeed;
		this.model = model;
		this.name = name;
		this.numOfAdaptors = numOfAdaptors;
		this.numOfCores = numOfCores;
		this.numOfCoresEnabled = numOfCoresEnabled;
		this.numOfCpus = numOfCpus;
		this.numOfEthHostIfs = numOfEthHostIfs;
		this.numOfFcHostIfs = numOfFcHostIfs;
		this.numOfThreads = numOfThreads;
		this.operPower = operPower;
		this.operQualifier = operQualifier;
		this.operState = operState;
		this.operability = operability;
		this.originalUuid = originalUuid;
		this.presence = presence;
		this.revision = revision;
		this.serial = serial;
		this.serverId = serverId;
		this.slotId = slotId;
		this.totalMemory = totalMemory;
		this.uuid = uuid;
		this.vendor = vendor;
	}

	/**
	 * Returns the NameKey as the PKIf the base class expects, null if never assigned.
	 */
	@Override
	public PKIf getPK() {
		return this.pkey;
	}
	
	/**
	 * @return the switchId
	 */
	public long getSwitchId() {
		return switchId;
	}

	/**
	 * @param switchId the switchId to set
	 */
	public void setSwitchId(long switchId) {
		this.switchId = switchId;
	}

	/**
	 * @return the adminPower
	 */
	public String getAdminPower() {
		return adminPower;
	}

	/**
	 * @param adminPower the adminPower to set
	 */
	public void setAdminPower(String adminPower) {
		this.adminPower = adminPower;
	}

	/**
	 * @return the adminState
	 */
	public String getAdminState() {
		return adminState;
	}

	/**
	 * @param adminState the adminState to set
	 */
	public void setAdminState(String adminState) {
		this.adminState = adminState;
	}

	/**
	 * @return the assignedToDn
	 */
	public String getAssignedToDn() {
		return assignedToDn;
	}

	/**
	 * @param assignedToDn the assignedToDn to set
	 */
	public void setAssignedToDn(String assignedToDn) {
		this.assignedToDn = assignedToDn;
	}

	/**
	 * @return the association
	 */
	public String getAssociation() {
		return association;
	}

	/**
	 * @param association the association to set
	 */
	public void setAssociation(String association) {
		this.association = association;
	}

	/**
	 * @return the availability
	 */
	public String getAvailability() {
		return availability;
	}

	/**
	 * @param availability the availability to set
	 */
	public void setAvailability(String availability) {
		this.availability = availability;
	}

	/**
	 * @return the availableMemory
	 */
	public long getAvailableMemory() {
		return availableMemory;
	}

	/**
	 * @param availableMemory the availableMemory to set
	 */
	public void setAvailableMemory(long availableMemory) {
		this.availableMemory = availableMemory;
	}

	/**
	 * @return the chassisId
	 */
	public int getChassisId() {
		return chassisId;
	}

	/**
	 * @param chassisId the chassisId to set
	 */
	public void setChassisId(int chassisId) {
		this.chassisId = chassisId;
	}

	/**
	 * @return the descr
	 */
	public String getDescr() {
		return descr;
	}

	/**
	 * @param descr the descr to set
	 */
	public void setDescr(String descr) {
		this.descr = descr;
	}

	/**
	 * @return the dn
	 */
	public String getDn() {
		return dn;
	}

	/**
	 * @param dn the dn to set
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * @return the lowVoltageMemory
	 */
	public String getLowVoltageMemory() {
		return lowVoltageMemory;
	}

	/**
	 * @param lowVoltageMemory the lowVoltageMemory to set
	 */
	public void setLowVoltageMemory(String lowVoltageMemory) {
		this.lowVoltageMemory = lowVoltageMemory;
	}

	/**
	 * @return the managingInst
	 */
	public String getManagingInst() {
		return managingInst;
	}

	/**
	 * @param managingInst the managingInst to set
	 */
	public void setManagingInst(String managingInst) {
		this.managingInst = managingInst;
	}

	/**
	 * @return the memorySpeed
	 */
	public int getMemorySpeed() {
		return memorySpeed;
	}

	/**
	 * @param memorySpeed the memorySpeed to set
	 */
	public void setMemorySpeed(int memorySpeed) {
		this.memorySpeed = memorySpeed;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the numOfAdaptors
	 */
	public int getNumOfAdaptors() {
		return numOfAdaptors;
	}

	/**
	 * @param numOfAdaptors the numOfAdaptors to set
	 */
	public void setNumOfAdaptors(int numOfAdaptors) {
		this.numOfAdaptors = numOfAdaptors;
	}

	/**
	 * @return the numOfCores
	 */
	public int getNumOfCores() {
		return numOfCores;
	}

	/**
	 * @param numOfCores the numOfCores to set
	 */
	public void setNumOfCores(int numOfCores) {
		this.numOfCores = numOfCores;
	}

	/**
	 * @return the numOfCoresEnabled
	 */
	public int getNumOfCoresEnabled() {
		return numOfCoresEnabled;
	}

	/**
	 * @param numOfCoresEnabled the numOfCoresEnabled to set
	 */
	public void setNumOfCoresEnabled(int numOfCoresEnabled) {
		this.numOfCoresEnabled = numOfCoresEnabled;
	}

	/**
	 * @return the numOfCpus
	 */
	public int getNumOfCpus() {
		return numOfCpus;
	}

	/**
	 * @param numOfCpus the numOfCpus to set
	 */
	public void setNumOfCpus(int numOfCpus) {
		this.numOfCpus = numOfCpus;
	}

	/**
	 * @return the numOfEthHostIfs
	 */
	public int getNumOfEthHostIfs() {
		return numOfEthHostIfs;
	}

	/**
	 * @param numOfEthHostIfs the numOfEthHostIfs to set
	 */
	public void setNumOfEthHostIfs(int numOfEthHostIfs) {
		this.numOfEthHostIfs = numOfEthHostIfs;
	}

	/**
	 * @return the numOfFcHostIfs
	 */
	public int getNumOfFcHostIfs() {
		return numOfFcHostIfs;
	}

	/**
	 * @param numOfFcHostIfs the numOfFcHostIfs to set
	 */
	public void setNumOfFcHostIfs(int numOfFcHostIfs) {
		this.numOfFcHostIfs = numOfFcHostIfs;
	}

	/**
	 * @return the numOfThreads
	 */
	public int getNumOfThreads() {
		return numOfThreads;
	}

	/**
	 * @param numOfThreads the numOfThreads to set
	 */
	public void setNumOfThreads(int numOfThreads) {
		this.numOfThreads = numOfThreads;
	}

	/**
	 * @return the operPower
	 */
	public String getOperPower() {
		return operPower;
	}

	/**
	 * @param operPower the operPower to set
	 */
	public void setOperPower(String operPower) {
		this.operPower = operPower;
	}

	/**
	 * @return the operQualifier
	 */
	public String getOperQualifier() {
		return operQualifier;
	}

	/**
	 * @param operQualifier the operQualifier to set
	 */
	public void setOperQualifier(String operQualifier) {
		this.operQualifier = operQualifier;
	}

	/**
	 * @return the operState
	 */
	public String getOperState() {
		return operState;
	}

	/**
	 * @param operState the operState to set
	 */
	public void setOperState(String operState) {
		this.operState = operState;
	}

	/**
	 * @return the operability
	 */
	public String getOperability() {
		return operability;
	}

	/**
	 * @param operability the operability to set
	 */
	public void setOperability(String operability) {
		this.operability = operability;
	}

	/**
	 * @return the originalUuid
	 */
	public String getOriginalUuid() {
		return originalUuid;
	}

	/**
	 * @param originalUuid the originalUuid to set
	 */
	public void setOriginalUuid(String originalUuid) {
		this.originalUuid = originalUuid;
	}

	/**
	 * @return the presence
	 */
	public String getPresence() {
		return presence;
	}

	/**
	 * @param presence the presence to set
	 */
	public void setPresence(String presence) {
		this.presence = presence;
	}

	/**
	 * @return the revision
	 */
	public int getRevision() {
		return revision;
	}

	/**
	 * @param revision the revision to set
	 */
	public void setRevision(int revision) {
		this.revision = revision;
	}

	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @param serial the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @return the serverId
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * @param serverId the serverId to set
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * @return the slotId
	 */
	public int getSlotId() {
		return slotId;
	}

	/**
	 * @param slotId the slotId to set
	 */
	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}

	/**
	 * @return the totalMemory
	 */
	public long getTotalMemory() {
		return totalMemory;
	}

	/**
	 * @param totalMemory the totalMemory to set
	 */
	public void setTotalMemory(long totalMemory) {
		this.totalMemory = totalMemory;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the vendor
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * @param vendor the vendor to set
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	/**
	 * @return the createdTime
	 */
	public Timestamp getCreatedTime() {
		return createdTime;
	}

	/**
	 * @param createdTime the createdTime to set
	 */
	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
}
