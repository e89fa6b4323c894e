package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * DashboardFabricDO class identifies a fabric by its fabric ID and name.
 *
 */
@XmlType(name="DashboardFabric")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardFabricDO implements Serializable {

	/**
	 * Corresponds to the fabric ID 
	 */
	protected  int fid;
	/**
	 * The database ID of the fabric.
	 */
	protected long  dbid;
	/**
	 * The name of the fabric.
	 */
	protected String name;
	
	/**
	 * The default constructor does nothing.
	 */
	public  DashboardFabricDO() {		
	}
	/**
	 * Constructor
	 * @param fi - fabric
	 */
	public DashboardFabricDO(FabricImpl fi) {
		// Also copies dbid. The FabricPK constructor below leaves dbid at 0.
		fid =  fi.getPK()._fid;
		name = fi.getPK().getName();
		dbid = fi.getDBID();
	}
	
	/**
	 * Creates an instance of this class using a fabric key.
	 * @param pk fabricPK.
	 */
	public DashboardFabricDO(FabricPK pk) {
		fid =  pk._fid;
		name = pk.getName();
	}
	/**
	 * Constructor from fabric ID and name
	 * @param fid
	 * @param name
	 */
	public DashboardFabricDO(int fid,String name) {
		this.fid = fid;
		this.name = name;
	}
	/**
	 * Constructor from a fabric ID
	 * @param fid
	 */
	public DashboardFabricDO(int fid) {
		this.fid = fid;
	}
	
	/**
	 * returns the fid of this object.
	 * @return
	 */
	public int getFid() {
	    return this.fid;
	}

	/**
	 * returns the name of this object.
	 * @return
	 */
	public String getName() {
	    return this.name;
	}
	
	/**
	 * sets the fid of this object.
	 * @param value
	 */
	public void setFid(int value) {
	    this.fid =value;
	}

	/**
	 * sets the name of this object.
	 * @param value
	 */
	public void setName(String value) {
	    this.name = value;
	}
	/**
	 * converts value object to domain object.
	 * @return FabricPK
	 */
	public FabricPK toDomain() {
	    // Only fid and name carry over into the key; dbid is dropped.
	    FabricPK pk = new FabricPK(this.fid);
	    pk.setName(this.getName());
            return pk;
    }

	/**
	 * string form
	 */
	public String toString () {
	    StringBuffer buffer = new StringBuffer();
	    // Gives, for example, "FabricKey=5,name".
	    buffer.append("FabricKey" + "=" + this.fid+","+this.name);
	    return buffer.toString();
	}



	/**
	 * two instances are equal to each other if they have same fid and name.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
		    return true;
		}
		// Because it compares getClass, a subclass instance never equals a DashboardFabricDO.
		if ((obj == null) || (obj.getClass() != this.getClass())) {
		    return false;
		}

		DashboardFabricDO rhs = (DashboardFabricDO) obj;
		return (  (fid == rhs.fid)&&(name == rhs.name || (name != null && name.equals(rhs.name))  ));
 
	}
	
	public int hashCode() {
	    // Uses the same fields as equals, and a null name hashes as 0. For example, fid 2 with a
	    // null name gives 31 * (31 * 9 + 2) = 8711.
	    int hash = 9;
	    hash = 31 * hash + fid;
	    hash = 31 * hash + ( null == name ? 0 : name.hashCode() );
	    return hash;
	}
	
	public long getDbid() {
		return dbid;
	}
	public void setDbid(long dbid) {
		this.dbid = dbid;
	}
}
