/*
 * Holds a tunnel lifetime in seconds and lifesize in kilobytes, bound to XML through its fields,
 * alongside the two SNMP object identifiers named after those values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecTunnelConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class IPsecTunnelConfigDO implements Serializable
{
    /**
     * Excluded from XML; each identifier is built from a MIB node looked up by name plus a second
     * argument of 0, in the order lifetime then lifesize.
     */
    @XmlTransient
    public static SnmpOID[] OID = new SnmpOID[] {
      new SnmpOID(MibNode.get("cipsTunnelLifetime").getOid(), 0),
      new SnmpOID(MibNode.get("cipsTunnelLifesize").getOid(), 0)
    };

    protected long lifetimeInSecs;
    protected long lifesizeInKB;

    /**
     * The XML binding framework needs a no-argument constructor to create instances; both values
     * start at zero.
     */
    protected IPsecTunnelConfigDO(){
    }
    
    public IPsecTunnelConfigDO(long lifetimeInSecs, long lifesizeInKB){
        this.lifetimeInSecs = lifetimeInSecs;
        this.lifesizeInKB = lifesizeInKB;
    }
    
    public long getLifetimeInSecs() {
        return lifetimeInSecs;
    }
    public void setLifetimeInSecs(long lifetimeInSecs) {
        this.lifetimeInSecs = lifetimeInSecs;
    }

    public long getLifesizeInKB() {
        return lifesizeInKB;
    }
    public void setLifesizeInKB(long lifesizeInKB) {
        this.lifesizeInKB = lifesizeInKB;
    }
}
