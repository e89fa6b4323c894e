/*
 * Holds one RSA key pair record (name, key size, private key file name, exportable flag) as a
 * value object that JAXB serializes field by field. It also exposes a fixed table of SNMP column
 * OIDs for three of those attributes, resolved once from MIB node names when the class is loaded.
 * The table has no entry for the name field, and nothing here links the table to the fields.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PkiRsaKeyPair")
@XmlAccessorType(XmlAccessType.FIELD)
public class PkiRsaKeyPairDO implements Serializable {
	/**
	 * Built once during class initialization: each entry looks up a MIB node by name and wraps its
	 * OID with no row index. The order is key size, private key file name, exportable. This
	 * matches the size, keyFile, exportable fields, not the constructor's parameter order.
	 */
	public static SnmpOID[] OID =
		{
	 		new SnmpOID (MibNode.get("cpkiRSAKeyPairSize").getOid()),
	 		new SnmpOID (MibNode.get("cpkiRSAPvtKeyFileName").getOid()),
	 		new SnmpOID (MibNode.get("cpkiRSAKeyPairExportable").getOid())
	    };

	String				name;
	RsaKeySizeDO		size;
	String				keyFile;
	boolean				exportable;

	/**
	 * Lets JAXB create an empty instance before filling the fields. It is protected, so other code
	 * must use the full constructor.
	 */
	protected PkiRsaKeyPairDO() {		
	}

    /**
     * Stores each argument as given without checks, so null name, size or keyFile values pass
     * straight through to the getters and to XML.
     */
    public PkiRsaKeyPairDO(String name, RsaKeySizeDO size, String keyFile, boolean exportable) {
    	this.name = name;
    	this.size = size;
    	this.keyFile = keyFile;
    	this.exportable = exportable;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public RsaKeySizeDO getSize() {
		return size;
	}
	public void setSize(RsaKeySizeDO size) {
		this.size = size;
	}
	public String getKeyFile() {
		return keyFile;
	}
	public void setKeyFile(String keyFile) {
		this.keyFile = keyFile;
	}
	public boolean isExportable() {
		return exportable;
	}
	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}


}
