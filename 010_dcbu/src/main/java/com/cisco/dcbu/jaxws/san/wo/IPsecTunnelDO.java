/*
 * Describes one IPsec tunnel: local and remote endpoints with their address types, encryption
 * algorithm and key size, ESP authentication algorithm, lifesize, lifetime, interface name and
 * status. Every protected field is bound to XML directly, while the static OID array, kept out of
 * XML, lists SNMP objects named after these same attributes. Three nested enums turn integer codes
 * into constants, each through a linear valueOf(int) that returns null for an unknown code. The
 * class only stores values; callers fill them through the full constructor or the setters.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecTunnel")
@XmlAccessorType(XmlAccessType.FIELD)
public class IPsecTunnelDO implements Serializable
{
    /**
     * Eleven identifiers in the same order as the fields from localAddrType through status, with
     * ceipSecIfIndex in the place of ifName; index has no entry, and unlike IPsecTunnelConfigDO no
     * second argument is passed.
     */
    @XmlTransient
    public static SnmpOID[] OID = new SnmpOID[] {
      new SnmpOID(MibNode.get("ceipSecTunLocalAddressType").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunLocalAddress").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunRemoteAddressType").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunRemoteAddress").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunInSaEncryptAlgo").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunInSaEncryptKeySize").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunInSaEspAuthAlgo").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunLifeSize").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunLifeTime").getOid()),
      new SnmpOID(MibNode.get("ceipSecIfIndex").getOid()),
      new SnmpOID(MibNode.get("ceipSecTunStatus").getOid())
    };

    /**
     * Encryption algorithm codes; the numbering has gaps, for example 2 and 5 to 12 have no
     * constant.
     */
    @XmlType(name = "IPsecEncryptAlg")
    public enum IPsecEncryptAlgDO implements Serializable
    {
        NONE     (1),
        DES      (3),
        DES3     (4),
        AES128   (13),
        AES192   (14),
        AES256   (15),
        AESCtr128 (16),
        AESCtr192 (17),
        AESCtr256 (18);

        int value;
        
        IPsecEncryptAlgDO(int val)
        {
            value = val;
        }
        
        public static IPsecEncryptAlgDO valueOf(int val)
        {
            IPsecEncryptAlgDO[] types = IPsecEncryptAlgDO.values();
            for(IPsecEncryptAlgDO e : types)
            {
                if(e.value == val)
                {
                    return e;
                }
            }
            // An unlisted code such as 2 returns null, and the constructor and setters accept null
            // without checks.
            return null;
        }
    }
    
    /**
     * Authentication algorithm codes used by espAuthAlgorithm; 2 has no constant, so valueOf(2)
     * returns null.
     */
    @XmlType(name = "IPsecAuthAlg")
    public enum IPsecAuthAlgDO implements Serializable
    {
        NONE ( 1),
        MD5  ( 3),
        SHA  ( 4);
    
        int value;
        
        IPsecAuthAlgDO(int val)
        {
            value = val;
        }
        
        public static IPsecAuthAlgDO valueOf(int val)
        {
            IPsecAuthAlgDO[] types = IPsecAuthAlgDO.values();
            for(IPsecAuthAlgDO e : types)
            {
                if(e.value == val)
                {
                    return e;
                }
            }
            return null;
        }
    }
    
    /**
     * Only two status codes, 4 and 5, are known; valueOf returns null for every other code,
     * including 1 to 3.
     */
    @XmlType(name = "IPsecTunnelStatus")
    public enum IPsecTunnelStatusDO implements Serializable
    {
        NONE		(4),
        CLEAR 		(5);
    
        int value;
        
        IPsecTunnelStatusDO(int val)
        {
            value = val;
        }
        
        public static IPsecTunnelStatusDO valueOf(int val)
        {
            IPsecTunnelStatusDO[] types = IPsecTunnelStatusDO.values();
            for(IPsecTunnelStatusDO e : types)
            {
                if(e.value == val)
                {
                    return e;
                }
            }
            return null;
        }
    }

    /**
     * Tunnel index; it has no matching entry in OID.
     */
    protected long index;
    /**
     * Address type paired with localAddress; the address itself is kept as text.
     */
    protected InetAddressTypeDO localAddrType;
    protected String localAddress;
    protected InetAddressTypeDO remoteAddrType;
    protected String remoteAddress;
    protected IPsecEncryptAlgDO encryptAlgorithm;
    /**
     * Kept as a raw number; no unit or range is enforced here.
     */
    protected long encryptKeySize;
    protected IPsecAuthAlgDO espAuthAlgorithm;
    protected long lifesizeInKB;
    protected long lifetimeInSecs;
    /**
     * Stored as text, while its position in OID is taken by ceipSecIfIndex.
     */
    protected String ifName;
    protected IPsecTunnelStatusDO status;

    /**
     * Used by the XML binding framework; leaves every reference field null and every long at zero.
     */
    protected IPsecTunnelDO(){}
    
    /**
     * Stores all twelve values as given, with no validation; enum arguments may be null, which is
     * what the nested valueOf lookups return for unknown codes.
     */
    public IPsecTunnelDO(long index, InetAddressTypeDO localAddrType,
            String localAddress, InetAddressTypeDO remoteAddrType, String remoteAddress,
            IPsecEncryptAlgDO encryptAlgorithm, long encryptKeySize, IPsecAuthAlgDO espAuthAlgorithm,
            long lifesizeInKB, long lifetimeInSecs, String ifName, IPsecTunnelStatusDO status)
    {
        this.index = index;
        this.localAddrType = localAddrType;
        this.localAddress = localAddress;
        this.remoteAddrType = remoteAddrType;
        this.remoteAddress = remoteAddress;
        this.encryptAlgorithm = encryptAlgorithm;
        this.encryptKeySize = encryptKeySize;
        this.espAuthAlgorithm = espAuthAlgorithm;
        this.lifesizeInKB = lifesizeInKB;
        this.lifetimeInSecs = lifetimeInSecs;
        this.ifName = ifName;
        this.status = status;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public InetAddressTypeDO getLocalAddrType() {
        return localAddrType;
    }

    public void setLocalAddrType(InetAddressTypeDO localAddrType) {
        this.localAddrType = localAddrType;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public InetAddressTypeDO getRemoteAddrType() {
        return remoteAddrType;
    }

    public void setRemoteAddrType(InetAddressTypeDO remoteAddrType) {
        this.remoteAddrType = remoteAddrType;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * May be null if null was passed in, for example straight from valueOf on an unknown code.
     */
    public IPsecEncryptAlgDO getEncryptAlgorithm() {
        return encryptAlgorithm;
    }

    public void setEncryptAlgorithm(IPsecEncryptAlgDO encryptAlgorithm) {
        this.encryptAlgorithm = encryptAlgorithm;
    }

    public long getEncryptKeySize() {
        return encryptKeySize;
    }

    public void setEncryptKeySize(long encryptKeySize) {
        this.encryptKeySize = encryptKeySize;
    }

    public IPsecAuthAlgDO getEspAuthAlgorithm() {
        return espAuthAlgorithm;
    }

    public void setEspAuthAlgorithm(IPsecAuthAlgDO espAuthAlgorithm) {
        this.espAuthAlgorithm = espAuthAlgorithm;
    }

    public long getLifesizeInKB() {
        return lifesizeInKB;
    }

    public void setLifesizeInKB(long lifesizeInKB) {
        this.lifesizeInKB = lifesizeInKB;
    }

    public long getLifetimeInSecs() {
        return lifetimeInSecs;
    }

    public void setLifetimeInSecs(long lifetimeInSecs) {
        this.lifetimeInSecs = lifetimeInSecs;
    }
    
    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    /**
     * Can be null, since status is never given a default.
     */
    public IPsecTunnelStatusDO getStatus() {
        return status;
    }

    public void setStatus(IPsecTunnelStatusDO status) {
        this.status = status;
    }
}
