package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * Index properties base class.
 *
 */
public class IndexerBase implements Serializable {
	private static final long serialVersionUID = 1L;

	//Indexer ID Category.
	public static final int PERFORMANCE = 1;
	public static final int INVENTORY = 2;
	public static final int EVENT = 3;
	//Indexer ID Type.
	public static final int SWITCH = 1;
	public static final int END_DEVICE = 2;
	public static final int VSAN = 3;
	public static final int ISL = 4;
	public static final int ENCLOSURE = 5;
	public static final int VM = 6;
	public static final int MODULE = 7;
	public static final int ZONE = 8;
	public static final int IVR_ZONE = 9;
	public static final int LAN_SWITCH = 10;
	public static final int MODULE_SWITCH = 11;
	public static final int SMIS_STORAGE_SYSTEM = 12;
	public static final int SMIS_STORAGE_PORT = 13;
	public static final int SMIS_POOL = 14;
	public static final int SMIS_LUN = 15;
	public static final int SMIS_HOST_PORT = 16;
	public static final int SMIS_STORAGE_PROCESSOR = 17;

	//Indexer ID PM Type
	public static final int PM_END_DEVICE = 1;
	/**
	 * PM type values 1-3 reuse the inventory type numbers, so a type is read only together with
	 * its category.
	 */
	public static final int PM_FLOW = 2;
	public static final int PM_ISL = 3;
	//Indexer ID Event Type
	public static final int EVT = 1;

	/**
	 * A dstId of -1 marks "no destination"; the short constructors set it.
	 */
	long id, dstId;
	int category, type;
	long identityId = -1;
	int scopeType = 0;
	public static final int SCOPE_TYPE_SAN = 0;
	public static final int SCOPE_TYPE_LAN = 1;

	/**
	 * name, strValue and link start null; the other strings start empty, so their getters return
	 * "" unless set otherwise.
	 */
	String
		name = null,
		strValue = null,
		link = null,
		wwn = "",
		alias = "",
		ipaddr = "",
		dscrpt = "",
		mulPurpose = "",
		serialNumber = "",
		macAddr = ""
	;

	public IndexerBase() {}

	//Constructor without destination id; destination id is set to -1.
	public IndexerBase(long id, String name, int cat, int type) {
		this.id = id;
		this.dstId = -1;
		this.name = name;
		this.category = cat;
		this.type = type;
		// The link is fixed here from category and type; setName and the other setters do not
		// recompute it.
		link = getLink(cat, type);
	}
	//Constructor with Destination Id.
	public IndexerBase(long id, long dstId, String name, int cat, int type) {
		this(id, name, cat, type);
		this.dstId = dstId;
	}
	public IndexerBase(long id, String name, int cat, int type, String wwn) {
		this(id, name, cat, type);
		this.wwn = wwn;
	}
	public IndexerBase(long id, String name, int cat, int type, String wwn, String alias, String ipaddr, 
			long fDbid, String sNumber,String mac) {
		this(id, name, cat, type, wwn);
		this.alias = alias;
		this.ipaddr = ipaddr;
		this.identityId = fDbid;
		this.serialNumber = sNumber;
		this.macAddr = mac;
	}
	//Constructor with Destination Id and World Wide Name.
	public IndexerBase(long id, long dstId, String name, int cat, int type, String wwn) {
		this(id, dstId, name, cat, type);
		this.wwn = wwn;
	}
	//Constructor with Destination Id, World Wide Name, Alias and IpAddress.
	public IndexerBase(long id, long dstId, String name, int cat, int type, String wwn, String alias, String ipaddr) {
		this(id, dstId, name, cat, type, wwn);
		this.alias = alias;
		this.ipaddr = ipaddr;
		this.dscrpt = "";
	}
	public IndexerBase(long id, long dstId, String name, int cat, int type, String wwn, String alias, String ipaddr, String description) {
		this(id, dstId, name, cat, type, wwn, alias, ipaddr);
		this.dscrpt = description;
	}
	//Constructor with destination id and type set to -1.
	public IndexerBase(long id, String name, int category, String description) {
		// Type -1 matches no case in getLink, so link becomes "#".
		this(id,-1,name,category,-1,"","","",description);
	}
	//Constructor to convert the input string passed.
	public IndexerBase(String[] initValues) {
		// Fields 0-4 are id, dstId, name, category and type. If more than five are given, all of
		// 5-12 must be present or an ArrayIndexOutOfBoundsException follows. A non-numeric numeric
		// field throws NumberFormatException. mulPurpose is not read from the array.
		this(Long.parseLong(initValues[0]), Long.parseLong(initValues[1]), initValues[2], Integer.parseInt(initValues[3]), Integer.parseInt(initValues[4]));
		if (initValues.length > 5) {
			wwn = initValues[5];
			alias = initValues[6];
			ipaddr = initValues[7];
			dscrpt = initValues[8];
			identityId = Long.parseLong(initValues[9]);
			serialNumber = initValues[10];
			scopeType = Integer.parseInt(initValues[11]);
			macAddr = initValues[12];
		}
	}

	public void setDestId(long dstId) {
		this.dstId = dstId;
	}

	//Populate the path for the indexer tabs.
	public String getLink(int cat, int type) {
		// Every category other than INVENTORY, including EVENT, uses the PM type table. Types
		// without a case return "#".
		if (cat == INVENTORY) {
			switch (type) {
				case SWITCH: return "s220"; 
				case END_DEVICE: return "s250";
				case VSAN: return "s270";
				case ISL: return "s240";
				case ZONE: return "s280";
			}
		} else {
			switch (type) {
				case PM_END_DEVICE: return "s311";
				case PM_FLOW: return "s314";
				case PM_ISL: return "s313";
			}
		}
		return "#";
	}

	//Constructor with a fixed string value.
	public IndexerBase(String sv) {
		// Only strValue is set: id stays 0, link stays null so getLink() returns "#", and
		// toString() returns sv.
		strValue = sv;
	}

	//Returns the string value if set, otherwise the name merged with the type string.
	@Override
	public String toString() {
		// The name form ends with a newline; a null name gives "null:".
		return strValue == null? name+":"+getTypeString()+"\n": strValue;
	}
	
	//Get Destination Id.
	public long getDstId() {
		return dstId;
	}

	//Get name
	public String getName() {
		return name;
	}
	//set name.
	public void setName(String name) {
		this.name = name;
	}
	//Get Id.
	public long getId() {
		return id;
	}

	//Get Category.
	public int getCategory() {
		return category;
	}
	//get type.
	public int getType() {
		return type;
	}
	//Get String type of selected tab.
	public String getTypeString() {
		// LAN_SWITCH also reads "Switch". EVENT ignores the type, and unmatched types give "".
		if (category == INVENTORY) {
			switch (type) {
				case SWITCH: return "Switch";
				case END_DEVICE: return "End Device";
				case VSAN: return "Vsan";
				case ISL: return "ISL";
				case ZONE: return "Zone";
				case ENCLOSURE: return "Enclosure";
				case VM: return "VM";
				case LAN_SWITCH: return "Switch";
				case MODULE_SWITCH: return "Switch Module";
			}
		} else if(category == EVENT){
			return "Event";
		}else {
			switch (type) {
				case PM_END_DEVICE: return "End Device";
				case PM_FLOW: return "Flows";
				case PM_ISL: return "ISL";
			}
		}
		return "";
	}

	//Get string value.
	public String getStrValue() {
		return strValue;
	}

	//Get link.
	public String getLink() {
		// Example: link "s220", id 5, dstId -1 gives "s220.do?dbId=5&dbDstId=-1".
		return link == null? "#" : link+".do?dbId="+id+"&dbDstId="+dstId;
	}

	//Get World wide name.
	public String getWwn() {
		return wwn;
	}
	//set World wide name.
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	//Get Alias.
	public String getAlias() {
		return alias;
	}
	//Set Alias.
	public void setAlias(String alias) {
		this.alias = alias;
	}
	//Get Ip address.
	public String getIpaddr() {
		return ipaddr;
	}
	//set Ip address.
	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}
	//Get description.
	public String getDscrpt() {
		return dscrpt;
	}
	//Set description.
	public void setDscrpt(String dscrpt) {
		this.dscrpt = dscrpt;
	}
	//Get Identity id.
	public long getIdentityId() {
		return identityId;
	}
	//Set Identity id.
	public void setIdentityId(long identityId) {
		this.identityId = identityId;
	}

	//Get Multi purpose.
	public String getMulPurpose() {
		return mulPurpose;
	}
	//Set Multi purpose.
	public void setMulPurpose(String mulPurpose) {
		this.mulPurpose = mulPurpose;
	}
	//Get serial number.
	public String getSerialNumber() {
		return serialNumber;
	}

	//set serial number.
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	//Get Mac address.
	public String getMacAddr() {
		return macAddr;
	}
	//Set Mac address.
	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}
	//Get Scope type. SCOPE_TYPE_SAN = 0, SCOPE_TYPE_LAN = 1
	public int getScopeType() {
		return scopeType;
	}
	//Set Scope type. SCOPE_TYPE_SAN = 0, SCOPE_TYPE_LAN = 1
	public void setScopeType(int scopeType) {
		this.scopeType = scopeType;
	}

}
