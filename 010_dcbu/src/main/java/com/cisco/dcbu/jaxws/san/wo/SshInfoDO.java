/*
 * Holds an SSH key's bit count, key text and key type for JAXB as SshInfo, plus a shared pair of
 * SNMP OIDs.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="SshInfo")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SshInfoDO implements Serializable {
    /**
     * Built once at class load by looking up two MIB node names, and XmlTransient keeps it out of
     * the XML. Its order, bit count first and then key string, matches numBits and key.
     */
    @XmlTransient
    public static SnmpOID[] OID =
        new SnmpOID[] {
        new SnmpOID(MibNode.get("cssKeyNBits").getOid()),
        new SnmpOID(MibNode.get("cssKeyString").getOid()),
    };

    int numBits;
    String key;
    SshKeyTypeDO type;

    /**
     * JAXB uses this constructor and then fills the fields directly.
     */
    protected SshInfoDO() { }

    public SshInfoDO(int numBits, String key, SshKeyTypeDO type) {
        this.numBits = numBits;
        this.key = key;
        this.type = type;
    }

    public int getNumBits() { return this.numBits; }
    public SshKeyTypeDO getType() { return this.type; }
    public void setType(SshKeyTypeDO type) { this.type = type; }
    public void setNumBits(int numBits) { this.numBits = numBits; }
    public String getKey() { return this.key; }
    public void setKey(String key) { this.key = key; }
}
