/*
 * Describes a transform set: a name, a numeric id, a security suite, an encryption transform, a
 * second transform held in ahXform, and an encapsulation mode, bound to XML by field. The static
 * OID array lists five SNMP objects named after the id, suite, encryption transform, ESP integrity
 * transform and mode; name has no entry. Values arrive only through the full constructor or the
 * setters, and nothing is checked or defaulted.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecXformSet")
@XmlAccessorType(XmlAccessType.FIELD)
public class IPsecXformSetDO implements Serializable
{
    /**
     * Kept out of XML; the order id, suite, encryption transform, integrity transform, mode
     * follows the order of the fields after name.
     */
    @XmlTransient
    public static SnmpOID[] OID = new SnmpOID[] {
      new SnmpOID(MibNode.get("cipsXformSetId").getOid()),
      new SnmpOID(MibNode.get("cipsXformSetSuite").getOid()),
      new SnmpOID(MibNode.get("cipsXformSetEncryptionXform").getOid()),
      new SnmpOID(MibNode.get("cipsXformSetIntegrityXformEsp").getOid()),
      new SnmpOID(MibNode.get("cipsXformSetMode").getOid())
    };

    protected String name;
    protected long id;
    protected IPsecSecuritySuiteDO suite;
    protected IPsecTransformDO xform;
    /**
     * Uses the same IPsecTransformDO codes as xform, so an unknown code comes back from valueOf as
     * null.
     */
    protected IPsecTransformDO ahXform;
    protected IPsecEncapModeDO encapMode;

    /**
     * Needed by the XML binding framework to create an instance before filling its fields.
     */
    protected IPsecXformSetDO(){
    }
    
    public IPsecXformSetDO(String name, long id, IPsecSecuritySuiteDO suite,
            IPsecTransformDO xform, IPsecTransformDO ahXform, IPsecEncapModeDO encapMode){
        this.name = name;
        this.id = id;
        this.suite = suite;
        this.xform = xform;
        this.ahXform = ahXform;
        this.encapMode = encapMode;
    }
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public IPsecSecuritySuiteDO getSuite() {
        return suite;
    }
    public void setSuite(IPsecSecuritySuiteDO suite) {
        this.suite = suite;
    }

    public IPsecTransformDO getXform() {
        return xform;
    }
    public void setXform(IPsecTransformDO xform) {
        this.xform = xform;
    }
    
    public IPsecTransformDO getAhXform() {
        return ahXform;
    }
    public void setAhXform(IPsecTransformDO ahXform) {
        this.ahXform = ahXform;
    }
    
    public IPsecEncapModeDO getEncapMode() {
        return encapMode;
    }
    public void setEncapMode(IPsecEncapModeDO encapMode) {
        this.encapMode = encapMode;
    }
}
