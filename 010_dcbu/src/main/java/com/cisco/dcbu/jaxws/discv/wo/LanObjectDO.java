/*
 * Carries the attributes of one discovered LAN device (addresses, serial number, MAC, type,
 * database ids, licensing and management flags) as a serializable JAXB bean exchanged by the web
 * services. The nested enum maps integer type codes to named device kinds. The five-argument
 * constructor uses it to turn a raw code into a type, falling back to UNKNOWN. Everything else is
 * plain get/set state with no validation, and toString flattens the fields into one diagnostic
 * string.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bean class for the discovered LAN objects.
 * 
 */
@XmlType(name = "LanObject")
@XmlAccessorType(XmlAccessType.FIELD)
public class LanObjectDO implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant pairs a numeric code with a display name, and toString returns the display
	 * name rather than the constant identifier, so VDC prints as Vdc.
	 */
	@XmlType(name = "ObjectType")
	public static enum ObjectTypeDO{
		UNKNOWN(0, "Unknown"),
		PHYSWITCH(1, "PhysicalSwitch"),
		VIRTSWITCH(2, "VirtualSwitch"),
		VDC(3, "Vdc"),
		FEX(4, "FabricExtender");
		
		ObjectTypeDO(int v, String n)
		{
			this.value = v;
			this.name = n;
		}

		/**
		 * Return the value
		 * @return 
		 */
		public int getValue(){
			return value;
		}

		/**
		 * Return the name
		 * @return 
		 */
		public String getName(){
			return name;
		}

		@Override
		public String toString() {
			return name;
		}

		/**
		 * Return the {@see ObjectTypeDO} value as per the specified value.
		 * If the value is out of defined value, then {@code UNKNOWN} is returned.
		 * @param value
		 * @return
		 */
		public static ObjectTypeDO valueOf(int value) {
			// Overloads the built-in valueOf(String) by integer code with a linear scan of the
			// constants, so valueOf(4) returns FEX while valueOf(7) or valueOf(-1) returns UNKNOWN
			// instead of throwing.
			for(ObjectTypeDO t : ObjectTypeDO.values()){
				if(t.value == value)
					return t;
			}
			return UNKNOWN;
		}
		private int value;
		private String name;
	}
	
	protected String mgmtAddr;
	protected String sysName;
	protected String serialNum;
	protected String mac;
	/**
	 * These defaults give a bean built by the no-argument constructor readable values: type
	 * UNKNOWN, modelType -1, ids and update time 0, and every flag false.
	 */
	protected ObjectTypeDO objectType = ObjectTypeDO.UNKNOWN;
	protected int modelType = -1;
	protected long switchId = 0;
	protected long lanClassId = 0;
	protected long lastDeepUpdateTime = 0;
	protected boolean licensed = false;
	protected boolean cdpManaged = false;
	protected boolean deepManaged = false;
	protected String statusDetails;
	
    public LanObjectDO() {
    }

    /**
     * Constructor
     */
    public LanObjectDO(String mAddr, String sysName, String serialNum, String mac, int objType) {
        this.mgmtAddr = mAddr;
        this.sysName = sysName;
        this.serialNum = serialNum;
        this.mac = mac;
        // Converting through valueOf(int) means an unrecognised code yields UNKNOWN rather than an
        // exception.
        this.objectType = ObjectTypeDO.valueOf(objType);
    }
    
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

	public String getMgmtAddr() {
		return mgmtAddr;
	}

	public void setMgmtAddr(String mgmtAddr) {
		this.mgmtAddr = mgmtAddr;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public ObjectTypeDO getObjectType() {
		return objectType;
	}

	/**
	 * toString calls getName on this value, so setting it to null makes toString throw
	 * NullPointerException.
	 */
	public void setObjectType(ObjectTypeDO objectType) {
		this.objectType = objectType;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public long getSwitchId() {
		return switchId;
	}

	public void setSwitchId(long swDbid) {
		this.switchId = swDbid;
	}

	public long getLanClassId() {
		return lanClassId;
	}

	public void setLanClassId(long lanClassId) {
		this.lanClassId = lanClassId;
	}

	public boolean isLicensed() {
		return licensed;
	}

	public void setLicensed(boolean isLicensed) {
		this.licensed = isLicensed;
	}

	public boolean isCdpManaged() {
		return cdpManaged;
	}

	public void setCdpManaged(boolean cdpManageable) {
		this.cdpManaged = cdpManageable;
	}

	public boolean isDeepManaged() {
		return deepManaged;
	}

	public void setDeepManaged(boolean deepManagable) {
		this.deepManaged = deepManagable;
	}

	public String getStatusDetails() {
		return statusDetails;
	}

	public void setStatusDetails(String statusDetails) {
		this.statusDetails = statusDetails;
	}

	public long getLastDeepUpdateTime() {
		return lastDeepUpdateTime;
	}

	public void setLastDeepUpdateTime(long lastDeepUpdateTime) {
		this.lastDeepUpdateTime = lastDeepUpdateTime;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
		// Starts with the type's display name and then appends labelled fields; a null string
		// field prints as the text null, because StringBuilder.append renders null that way.
		sb.append(objectType.getName()).append('[')
		  .append("serialNum=").append(serialNum) .append("mac=").append(mac)
		  .append("sysName=").append(sysName)	.append("mgmtAddr=").append(mgmtAddr)
		  .append("modelType=").append(modelType)
		  .append("switchId=").append(switchId)
		  .append("lanClassId=").append(lanClassId).append("licensed=").append(licensed)
		  .append("cdpManaged=").append(cdpManaged).append("deepManaged=").append(deepManaged)
		  .append("statusDetails=").append(statusDetails);
		return sb.toString();
	}
}
