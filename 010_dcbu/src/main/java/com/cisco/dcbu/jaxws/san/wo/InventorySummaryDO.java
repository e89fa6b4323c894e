/*
 * Carries one fabric's inventory summary as a value that JAXB and Java serialization can handle.
 * It holds identity fields (database id, fid, fabric name and data source), three counters, eleven
 * arrays of summary items and a capacity object. The arrays are split into a non-Ethernet group
 * and an Ethernet group. Each constructor fills the identity fields it is given and then calls
 * initialize(). Everything else is filled afterwards through setters, and the getters hand back
 * the stored references unchanged.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds every non-static field directly, including the package-private
 * item arrays and capacity that carry no annotation, and it does not go through the accessor
 * methods.
 */
@XmlType(name="InventorySummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class InventorySummaryDO implements Serializable
{

	/**
	 * These defaults hold when the no-argument constructor is used: an empty data source, dbid 0,
	 * fid -1 and the name SAN. The item arrays and capacity start as null, not as empty arrays or
	 * objects.
	 */
	protected String      dataSource = "";
    protected long        dbid       = 0;
    protected int         fid        = -1;
    protected String      fabricName = "SAN";
    protected int         fabricCount = 0;
    protected int         lanCount = 0;
    protected int         smisCount = 0;

    // Non-Eth Aggeragted Data
    InventorySummaryItemDO[]         logicalList   ;
    InventorySummaryItemDO[]         switchList    ; 
    InventorySummaryItemDO[]         islList       ; 
    InventorySummaryItemDO[]         mdsPortList   ;
    InventorySummaryItemDO[]         targetList   ;
    InventorySummaryItemDO[]         interfaceList ;
    // Eth Aggeragted Data
    InventorySummaryItemDO[]         ethPortList   ;
    InventorySummaryItemDO[]         ethSwitchList ;
    InventorySummaryItemDO[]         ethIslList    ;
    InventorySummaryItemDO[]         ethModList    ;
    InventorySummaryItemDO[]         ethServiceList    ;

    
    CapacityDO capacity;


    public CapacityDO getCapacity() {
        return capacity;
    }


    public void setCapacity(CapacityDO capacity) {
        this.capacity = capacity;
    }

    // constructors

    public InventorySummaryDO()
    {
    	initialize();
    }

    /**
     * The identity is assigned before initialize() runs, so anything done there sees the given id,
     * fid and name; dataSource keeps its empty default.
     */
    public InventorySummaryDO(long id, int fid, String fabricName)
    {
        this.dbid          = id;
        this.fid           = fid;
        this.fabricName    = fabricName;

    	initialize();
    }

    /**
     * Reads the database id, fid and name from the key returned by fabric.getPK(). A null fabric
     * throws a NullPointerException before initialize() is reached.
     */
    public InventorySummaryDO(FabricImpl fabric)
    {
        this.dbid          = fabric.getPK().id;
        this.fid           = fabric.getPK()._fid;
        this.fabricName    = fabric.getPK().getName();
    	initialize();
    }

    /**
     * Every constructor calls this last. It is public and not final, so a subclass override runs
     * while the subclass's own field initializers have not yet run, although the identity fields
     * here are already set.
     */
    public void initialize()
    {

    }
	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public long getDbid() {
		return dbid;
	}

	public void setDbid(long dbid) {
		this.dbid = dbid;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public int getFabricCount() {
		return fabricCount;
	}

	public void setFabricCount(int fabricCount) {
		this.fabricCount = fabricCount;
	}

	public int getLanCount() {
		return lanCount;
	}

	public void setLanCount(int lanCount) {
		this.lanCount = lanCount;
	}

	public int getSmisCount() {
		return smisCount;
	}

	public void setSmisCount(int smisCount) {
		this.smisCount = smisCount;
	}

	/**
	 * Like the other array accessors, this returns or stores the array reference itself, so a
	 * caller's edits to the elements show up in this object.
	 */
	public InventorySummaryItemDO[] getLogicalList() {
		return logicalList;
	}

	public void setLogicalList(InventorySummaryItemDO[] logicalList) {
		this.logicalList = logicalList;
	}

	public InventorySummaryItemDO[] getSwitchList() {
		return switchList;
	}

	public void setSwitchList(InventorySummaryItemDO[] switchList) {
		this.switchList = switchList;
	}

	public InventorySummaryItemDO[] getIslList() {
		return islList;
	}

	public void setIslList(InventorySummaryItemDO[] islList) {
		this.islList = islList;
	}

	public InventorySummaryItemDO[] getMdsPortList() {
		return mdsPortList;
	}

	public void setMdsPortList(InventorySummaryItemDO[] mdsPortList) {
		this.mdsPortList = mdsPortList;
	}

	public InventorySummaryItemDO[] getTargetList() {
		return targetList;
	}

	public void setTargetList(InventorySummaryItemDO[] targetList) {
		this.targetList = targetList;
	}

	public InventorySummaryItemDO[] getInterfaceList() {
		return interfaceList;
	}

	public void setInterfaceList(InventorySummaryItemDO[] interfaceList) {
		this.interfaceList = interfaceList;
	}

	public InventorySummaryItemDO[] getEthPortList() {
		return ethPortList;
	}

	public void setEthPortList(InventorySummaryItemDO[] ethPortList) {
		this.ethPortList = ethPortList;
	}

	public InventorySummaryItemDO[] getEthSwitchList() {
		return ethSwitchList;
	}

	public void setEthSwitchList(InventorySummaryItemDO[] ethSwitchList) {
		this.ethSwitchList = ethSwitchList;
	}

	public InventorySummaryItemDO[] getEthIslList() {
		return ethIslList;
	}

	public void setEthIslList(InventorySummaryItemDO[] ethIslList) {
		this.ethIslList = ethIslList;
	}

	public InventorySummaryItemDO[] getEthModList() {
		return ethModList;
	}

	public void setEthModList(InventorySummaryItemDO[] ethModList) {
		this.ethModList = ethModList;
	}

	public InventorySummaryItemDO[] getEthServiceList() {
		return ethServiceList;
	}

	public void setEthServiceList(InventorySummaryItemDO[] ethServiceList) {
		this.ethServiceList = ethServiceList;
	}
}
