/*
 * Carries the inputs for adding an OID: its name and display name, type, command, target address,
 * SNMP communities, and the switch and fabric lists. It has no accessors, so with FIELD access
 * JAXB reads and writes the private fields directly.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AddOid")
@XmlAccessorType(XmlAccessType.FIELD)
public class AddOidDO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _FID;
	private String oidName;
	private String displayName;
	private String[] switchIPs;
	private ArrayList _switches = new ArrayList();
	/**
	 * Defaults: type is "GAUGE", switchAll is true, and the two fabric arrays and the switch list
	 * start empty rather than null.
	 */
	private String type = "GAUGE";
	private String command;
	private String ipAddress;
	private String readCommunity;
	private String writeCommunity;
	private boolean switchAll = true;
	private String[] allFabricNames = new String[0];
	private String[] allFabricIDs = new String[0];

	public AddOidDO() {
	}
}
