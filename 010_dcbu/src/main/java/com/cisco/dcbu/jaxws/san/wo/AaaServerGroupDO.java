/*
 * Represents one AAA server group row: its index, name, protocol, server list, row status and dead
 * time. The static OID array names five MIB columns and is resolved at class load; the index is a
 * plain field with no OID of its own. JAXB binds the fields directly, and the six-argument
 * constructor fills them all.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaServerGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class AaaServerGroupDO implements Serializable {
	/**
	 * XmlTransient keeps this static array out of the XML form.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID((MibNode.get("cAAASvrGrpName")).getOid()),
		new SnmpOID((MibNode.get("cAAASvrGrpProtocol")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerList")).getOid()),
		new SnmpOID((MibNode.get("cAAASvrGrpConfigRowStatus")).getOid()),
		new SnmpOID((MibNode.get("cAAASvrGrpConfigDeadTime")).getOid()),	
	};
	
	/**
	 * The constructor receives this as serverGroupIndex and stores it here as index.
	 */
	protected int index;
	protected String name;
	protected AaaProtocolTypeDO protocol;
	protected String serverList;
	/**
	 * The RowStatusDO is stored as given, and nothing here checks it against the other fields.
	 */
	protected RowStatusDO status;
	protected int deadTimeInMin;
	
	/**
	 * Used by JAXB: it leaves index and deadTimeInMin at 0 and the references null.
	 */
	public AaaServerGroupDO() {}

	public AaaServerGroupDO(int serverGroupIndex, String name,
			AaaProtocolTypeDO protocol, String serverList, RowStatusDO status,
			int deadTimeInMin) {
		this.index = serverGroupIndex;
		this.name = name;
		this.protocol = protocol;
		this.serverList = serverList;
		this.status = status;
		this.deadTimeInMin = deadTimeInMin;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AaaProtocolTypeDO getProtocol() {
		return protocol;
	}

	public void setProtocol(AaaProtocolTypeDO protocol) {
		this.protocol = protocol;
	}

	public String getServerList() {
		return serverList;
	}

	public void setServerList(String serverList) {
		this.serverList = serverList;
	}

	public RowStatusDO getStatus() {
		return status;
	}

	public void setStatus(RowStatusDO status) {
		this.status = status;
	}

	public int getDeadTimeInMin() {
		return deadTimeInMin;
	}

	public void setDeadTimeInMin(int deadTimeInMin) {
		this.deadTimeInMin = deadTimeInMin;
	}

}
