/*
 * Holds one IKE initiator entry: a doi value, an initiator index, a peer identity type, a peer
 * address as text and the peer's protocol version. Fields are bound to XML directly, and the
 * static OID array, excluded from XML, names three SNMP objects for the address type, address and
 * version. The doi and initiatorIndex fields have no OID entry. Unlike the other classes here, the
 * no-argument constructor is public, so any caller can create an empty instance.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkeInitiatorConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class IkeInitiatorConfigDO implements Serializable
{
    @XmlTransient
    public static SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cicIkeCfgInitiatorPAddrType").getOid()),
        new SnmpOID(MibNode.get("cicIkeCfgInitiatorPAddr").getOid()),
        new SnmpOID(MibNode.get("cicIkeCfgInitiatorVer").getOid())
    };
    
    /**
     * Typed as IkeIsaKmpDOIDO, whose lookup maps unknown codes to UNKNOWN rather than null.
     */
    protected IkeIsaKmpDOIDO doi;
    protected long initiatorIndex;
    /**
     * The lookup for this type returns null for codes outside 1 to 9.
     */
    protected IPsecPhase1PeerIdentityTypeDO peerIdType;
    protected String peerIPAddr;
    /**
     * Uses the protocol enum nested in IkeTunnelDO.
     */
    protected IkeTunnelDO.IPsecControlProtocolDO peerVersion;

    public IkeInitiatorConfigDO(){};

    public IkeInitiatorConfigDO(IkeIsaKmpDOIDO doi, long initiatorIndex,
    IPsecPhase1PeerIdentityTypeDO peerIdType, String peerIPAddr, IkeTunnelDO.IPsecControlProtocolDO peerVersion)
    {
        this.doi = doi;
        this.initiatorIndex = initiatorIndex;
        this.peerIdType = peerIdType;
        this.peerIPAddr = peerIPAddr;
        this.peerVersion = peerVersion;
    }
    public IkeIsaKmpDOIDO getDoi() {
        return doi;
    }
    public void setDoi(IkeIsaKmpDOIDO doi) {
        this.doi = doi;
    }
    public long getInitiatorIndex() {
        return initiatorIndex;
    }
    public void setInitiatorIndex(long initiatorIndex) {
        this.initiatorIndex = initiatorIndex;
    }
    public IPsecPhase1PeerIdentityTypeDO getPeerIdType() {
        return peerIdType;
    }
    public void setPeerIdType(IPsecPhase1PeerIdentityTypeDO peerIdType) {
        this.peerIdType = peerIdType;
    }
    public String getPeerIPAddr() {
        return peerIPAddr;
    }
    public void setPeerIPAddr(String peerIPAddr) {
        this.peerIPAddr = peerIPAddr;
    }
    public IkeTunnelDO.IPsecControlProtocolDO getPeerVersion() {
        return peerVersion;
    }
    public void setPeerVersion(IkeTunnelDO.IPsecControlProtocolDO peerVersion) {
        this.peerVersion = peerVersion;
    }
}
