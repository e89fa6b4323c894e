/*
 * Holds one FCIP tunnel's link settings and one TCP connection's settings for a switch as a
 * JAXB-bound, Serializable record. Two static tables list the SNMP column OIDs for the link values
 * and for the TCP connection values, and each OID is resolved from a MIB object name when the
 * class is initialized. The instance state is only fields with paired getters and setters. No
 * method derives one field from another, so the values agree with each other only as far as the
 * caller fills them consistently.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FcipTunnel")
public class FcipTunnelDO implements Serializable {
    /**
     * Entries are positional, and the trailing number on each line is its index. The order follows
     * the link fields declared below. The last two indexes are IPSec (10) and then IP compression
     * (11), which is the reverse of the declaration order of ipComp and ipSec. Inserting or moving
     * an entry shifts every later index for any code that reads results by position. The array is
     * built in a static initializer, so a lookup that throws here surfaces as
     * ExceptionInInitializerError on first use of the class.
     */
    public static @XmlTransient SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid()),                 //0
        new SnmpOID(MibNode.get("cfmFcipLinkCost").getOid()),                    //1
        new SnmpOID(MibNode.get("cfmFcipLinkLocalFcipEntityMode").getOid()),     //2
        new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityWWN").getOid()),        //3
        new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityId").getOid()),         //4
        new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityAddrType").getOid()),   //5
        new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityAddress").getOid()),    //6
        new SnmpOID(MibNode.get("cfmFcipLinkRemFcipEntityMode").getOid()),       //7
        new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid()),           //8
        new SnmpOID(MibNode.get("cfmFcipLinkExtTcpRemPort").getOid()),           //9
        new SnmpOID(MibNode.get("cfmFcipLinkExtIPSec").getOid()),                //10
        new SnmpOID(MibNode.get("cfmFcipLinkExtIPComp").getOid()),               //11
    };

    /**
     * Positional like OID, but it covers only four TCP connection values: purpose, receive window
     * size, MSS and timeout, at indexes 0 to 3. tcpConnLocalPort and tcpConnRemPort have no entry
     * in this table.
     */
    public static @XmlTransient SnmpOID[] Conn_OID = {
        new SnmpOID(MibNode.get("cfmFcipTcpConnPurpose").getOid()),              //0
        new SnmpOID(MibNode.get("cfmFcipTcpConnRWSize").getOid()),               //1
        new SnmpOID(MibNode.get("cfmFcipTcpConnMSS").getOid()),                  //2
        new SnmpOID(MibNode.get("cfmFcipTcpConnTimeOut").getOid()),              //3
    };

    /**
     * With XmlAccessType.FIELD, JAXB binds these package-private fields directly rather than going
     * through the accessors. Renaming a field therefore changes its default XML element name.
     */
    SwitchNameKeyDO switchKey;
    /**
     * entityId and linkIndex have no counterpart in either OID table, so nothing in this class
     * ties them to a column.
     */
    int entityId;
    int linkIndex;
    int linkIfIndex;
    int linkCost;
    FcEntityModeDO linkLocalFcipEntityMode;
    WwnDO linkRemFcipEntityWWN;
    int linkRemFcipEntityId;
    InetAddressTypeDO linkRemFcipEntityAddrType;
    String linkRemFcipEntityAddress;
    FcEntityModeDO linkRemFcipEntityMode;
    //Extended features added
    int linkEthIfIndex;
    int linkTcpRemPort;
    /**
     * ipComp keeps a raw int while ipSec is a boolean, so whatever is read for the IPSec column
     * has to be reduced to true or false before it is stored.
     */
    int ipComp;
    boolean ipSec;

    //tcp conn
    int tcpConnLocalPort;
    /**
     * This field is separate from linkTcpRemPort, which matches index 9 of OID. The two
     * remote-port values are stored independently and are never compared.
     */
    int tcpConnRemPort;
    TcpConnPurposeDO tcpConnPurpose;
    int tcpConnRWSize;
    int tcpConnMSS;
    int tcpConnTimeOut;

    public int getIpComp() {
        return ipComp;
    }

    public void setIpComp(int ipComp) {
        this.ipComp = ipComp;
    }

    public boolean isIpSec() {
        return ipSec;
    }

    public void setIpSec(boolean ipSec) {
        this.ipSec = ipSec;
    }

    public SwitchNameKeyDO getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKeyDO switchKey) {
        this.switchKey = switchKey;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public int getLinkIfIndex() {
        return linkIfIndex;
    }

    public void setLinkIfIndex(int linkIfIndex) {
        this.linkIfIndex = linkIfIndex;
    }

    public int getLinkCost() {
        return linkCost;
    }

    public void setLinkCost(int linkCost) {
        this.linkCost = linkCost;
    }

    public FcEntityModeDO getLinkLocalFcipEntityMode() {
        return linkLocalFcipEntityMode;
    }

    public void setLinkLocalFcipEntityMode(FcEntityModeDO linkLocalFcipEntityMode) {
        this.linkLocalFcipEntityMode = linkLocalFcipEntityMode;
    }

    public InetAddressTypeDO getLinkRemFcipEntityAddrType() {
        return linkRemFcipEntityAddrType;
    }

    public void setLinkRemFcipEntityAddrType(InetAddressTypeDO linkRemFcipEntityAddrType) {
        this.linkRemFcipEntityAddrType = linkRemFcipEntityAddrType;
    }

    public FcEntityModeDO getLinkRemFcipEntityMode() {
        return linkRemFcipEntityMode;
    }

    public void setLinkRemFcipEntityMode(FcEntityModeDO linkRemFcipEntityMode) {
        this.linkRemFcipEntityMode = linkRemFcipEntityMode;
    }

    public TcpConnPurposeDO getTcpConnPurpose() {
        return tcpConnPurpose;
    }

    public void setTcpConnPurpose(TcpConnPurposeDO tcpConnPurpose) {
        this.tcpConnPurpose = tcpConnPurpose;
    }

    public WwnDO getLinkRemFcipEntityWWN() {
        return linkRemFcipEntityWWN;
    }

    public void setLinkRemFcipEntityWWN(WwnDO linkRemFcipEntityWWN) {
        this.linkRemFcipEntityWWN = linkRemFcipEntityWWN;
    }

    public int getLinkRemFcipEntityId() {
        return linkRemFcipEntityId;
    }

    public void setLinkRemFcipEntityId(int linkRemFcipEntityId) {
        this.linkRemFcipEntityId = linkRemFcipEntityId;
    }

    public String getLinkRemFcipEntityAddress() {
        return linkRemFcipEntityAddress;
    }

    public void setLinkRemFcipEntityAddress(String linkRemFcipEntityAddress) {
        this.linkRemFcipEntityAddress = linkRemFcipEntityAddress;
    }

    public int getTcpConnLocalPort() {
        return tcpConnLocalPort;
    }

    public void setTcpConnLocalPort(int tcpConnLocalPort) {
        this.tcpConnLocalPort = tcpConnLocalPort;
    }

    public int getTcpConnRemPort() {
        return tcpConnRemPort;
    }

    public void setTcpConnRemPort(int tcpConnRemPort) {
        this.tcpConnRemPort = tcpConnRemPort;
    }

    public int getTcpConnRWSize() {
        return tcpConnRWSize;
    }

    public void setTcpConnRWSize(int tcpConnRWSize) {
        this.tcpConnRWSize = tcpConnRWSize;
    }

    public int getTcpConnMSS() {
        return tcpConnMSS;
    }

    public void setTcpConnMSS(int tcpConnMSS) {
        this.tcpConnMSS = tcpConnMSS;
    }

    public int getTcpConnTimeOut() {
        return tcpConnTimeOut;
    }

    public void setTcpConnTimeOut(int tcpConnTimeOut) {
        this.tcpConnTimeOut = tcpConnTimeOut;
    }
    
    public int getLinkEthIfIndex() {
        return linkEthIfIndex;
    }

    public void setLinkEthIfIndex(int linkEthIfIndex) {
        this.linkEthIfIndex = linkEthIfIndex;
    }

    public int getLinkTcpRemPort() {
        return linkTcpRemPort;
    }

    /**
     * Ports are stored as given with no range check, so a negative value or one above 65535 is
     * kept unchanged.
     */
    public void setLinkTcpRemPort(int linkTcpRemPort) {
        this.linkTcpRemPort = linkTcpRemPort;
    }

}
