/*
 * Carries one AAA server-group setting for an application key: an AaaAppServerKeyDO plus local and
 * trivial flags and a server list string. It travels through JAXB and Java serialization. With
 * FIELD access, JAXB binds the fields directly, and the static OID array names the three matching
 * MIB columns.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaAppServerGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class AaaAppServerGroupDO implements Serializable {
	/**
	 * Built once when the class loads, by looking up each MibNode name; XmlTransient keeps the
	 * array out of the XML form.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID((MibNode.get("cAAASvrGrpLocal")).getOid()),
		new SnmpOID((MibNode.get("cAAASvrGrpTrivial")).getOid()),
		new SnmpOID((MibNode.get("cAAASvrGrpList")).getOid()),
	};
	
	/**
	 * Only the four-argument constructor sets this, since no accessor is exposed, but FIELD access
	 * still lets JAXB read and write it.
	 */
	protected AaaAppServerKeyDO key;
	protected boolean local;
	protected boolean trivial;
	protected String serverList;
	
	/**
	 * JAXB needs this empty constructor to create the object before it fills the fields.
	 */
	public AaaAppServerGroupDO() {}

	public AaaAppServerGroupDO(AaaAppServerKeyDO key, boolean local, boolean trivial, String serverList) {
		this.key = key;
		this.local = local;
		this.trivial = trivial;
		this.serverList = serverList;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public boolean isTrivial() {
		return trivial;
	}

	public void setTrivial(boolean trivial) {
		this.trivial = trivial;
	}

	public String getServerList() {
		return serverList;
	}

	public void setServerList(String serverList) {
		this.serverList = serverList;
	}

}
