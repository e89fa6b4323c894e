package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * IPsec static cryptomap set
 * 
 */
@XmlType(name="IPsecCryptoMapSet")
@XmlAccessorType(XmlAccessType.FIELD) 
public class IPsecCryptoMapSetDO implements Serializable {

    /**
     * Default OIDs to retrieve properties in a single request
     */
    @XmlTransient
    public static SnmpOID[] OID = new SnmpOID[] {
            new SnmpOID(MibNode.get("cipsStaticCryptomapIpFilter").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapXformSetList").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapAutoPeer").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapCurPAddrType").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapCurPAddr").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapPfs").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapLifetime").getOid()),
            new SnmpOID(MibNode.get("cipsStaticCryptomapLifesize").getOid()),
    };
    
    /**
     * The crypto map name
     */
    String name;
    
    /**
     * Priority within the set
     */
    long priority;
    
    /**
     * The IP filter packet acls to apply crypto.
     */
    String ipFilter;
    
    /**
     * The transform set list of transform configurations or IKE policies
     */
    String xformSetList;

    /**
     * Whether or not to attempt to automatically determine the peer IP address
     */
    boolean autoPeer;
    
    /**
     * Peer IP address type
     */
    InetAddressTypeDO peerAddressType;
    
    /**
     * Peer ip address
     */
    String peerAddress;
    
    /**
     * The PFS diffie hellman group to use if PFS is enabled in the other peer
     */
    IPsecDiffHellmanGroupDO pfs;
    
    /**
     * the SA lifetime in seconds of the IP transform
     */
    long lifetimeInSecs;

    /**
     * the maximum number of kilobytes that an SA can process before it expires
     */
    long lifesizeInKB;

    /**
     * Protected constructor for JAXB.
     */
    protected IPsecCryptoMapSetDO() {
    }
    
    /**
     * Construct an IPsecCryptoMapSetDO.
     * 
     * @param name The crypto map name
     * @param priority Priority within the set
     * @param ipFilter The IP filter packet acls to apply crypto.
     * @param xformSetList The transform set list of transform configurations 
     * or IKE policies
     * @param autoPeer Whether or not to attempt to automatically determine 
     * the peer IP address
     * @param peerAddressType Peer IP address type
     * @param peerAddress Peer IP address
     * @param pfs The PFS diffie-hellman group to use
     * @param lifetimeInSecs The SA lifetime in secs of the IP transform
     * @param lifesizeInKB The maximum number of kilobytes that an SA
     * can process before it expires
     */
    public IPsecCryptoMapSetDO(String name,
            long priority,
            String ipFilter,
            String xformSetList,
            boolean autoPeer,
            InetAddressTypeDO peerAddressType,
            String peerAddress,
            IPsecDiffHellmanGroupDO pfs,
            long lifetimeInSecs,
            long lifesizeInKB) {
        // The constructor stores every argument as given. Reference arguments may be null, and no
        // range is enforced on priority, lifetime or lifesize.
        this.name = name;
        this.priority = priority;
        this.ipFilter = ipFilter;
        this.xformSetList = xformSetList;
        this.autoPeer = autoPeer;
        this.peerAddressType = peerAddressType;
        this.peerAddress = peerAddress;
        this.pfs = pfs;
        this.lifetimeInSecs = lifetimeInSecs;
        // lifesizeInKB is in kilobytes, while lifetimeInSecs is in seconds. They are different
        // limits and neither is derived from the other.
        this.lifesizeInKB = lifesizeInKB;
    }

    /**
     * The crypto map name
     */
    public String getName() {
        return name;
    }

    /**
     * The crypto map name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Priority within the set
     */
    public long getPriority() {
        // Priority orders entries within one crypto map set named by name.
        return priority;
    }

    /**
     * Priority within the set
     */
    public void setPriority(long priority) {
        this.priority = priority;
    }

    /**
     * The IP filter packet acls to apply crypto.
     */
    public String getIpFilter() {
        return ipFilter;
    }

    /**
     * The IP filter acls to apply crypto.
     */
    public void setIpFilter(String ipFilter) {
        this.ipFilter = ipFilter;
    }

    /**
     * The transform set list of transform configurations or IKE policies
     */
    public String getXformSetList() {
        return xformSetList;
    }

    /**
     * The transform set list of transform configurations or IKE policies
     */
    public void setXformSetList(String xformSetList) {
        this.xformSetList = xformSetList;
    }

    /**
     * Whether or not to attempt to automatically determine the peer IP address
     */
    public boolean isAutoPeer() {
        // Defaults to false when unmarshalled without a value.
        return autoPeer;
    }

    /**
     * Whether or not to attempt to automatically determine the peer IP address
     */
    public void setAutoPeer(boolean autoPeer) {
        this.autoPeer = autoPeer;
    }

    /**
     * Peer IP address type
     */
    public InetAddressTypeDO getPeerAddressType() {
        // This is the type of peerAddress, and the two are set separately. Nothing keeps them
        // consistent.
        return peerAddressType;
    }

    /**
     * Peer IP address type
     */
    public void setPeerAddressType(InetAddressTypeDO peerAddressType) {
        this.peerAddressType = peerAddressType;
    }

    /**
     * Peer IP address
     */
    public String getPeerAddress() {
        return peerAddress;
    }

    /**
     * Peer IP address
     */
    public void setPeerAddress(String peerAddress) {
        // Stored as a plain string. Nothing here parses it or checks it against peerAddressType.
        this.peerAddress = peerAddress;
    }

    /**
     * The PFS diffie hellman group to use if PFS is enabled in the other peer
     */
    public IPsecDiffHellmanGroupDO getPfs() {
        // May be null when not set. Its meaning depends on whether the other peer has PFS enabled.
        return pfs;
    }

    /**
     * The PFS diffie hellman group to use if PFS is enabled in the other peer
     */
    public void setPfs(IPsecDiffHellmanGroupDO pfs) {
        this.pfs = pfs;
    }

    /**
     * The SA lifetime in seconds of the IP transform
     */
    public long getLifetimeInSecs() {
        return lifetimeInSecs;
    }

    /**
     * The SA lifetime in seconds of the IP transform
     */
    public void setLifetimeInSecs(long lifetimeInSecs) {
        // The value is in seconds. For example, 3600 means one hour.
        this.lifetimeInSecs = lifetimeInSecs;
    }

    /**
     * The maximum number of kilobytes that an SA can process before it expires
     */
    public long getLifesizeInKB() {
        // The value is in kilobytes. For example, 4608000 means 4608000 KB.
        return lifesizeInKB;
    }

    /**
     * The maximum number of kilobytes that an SA can process before it expires
     */
    public void setLifesizeInKB(long lifesizeInKB) {
        this.lifesizeInKB = lifesizeInKB;
    }
}
