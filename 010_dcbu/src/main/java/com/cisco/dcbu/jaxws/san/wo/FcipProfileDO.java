/*
 * Carries one FCIP profile row from a switch and names the SNMP columns that hold it. OID lists
 * the eleven column OIDs without an index. getOid(entityId) lists the same eleven columns, in the
 * same order, each paired with entityId, for reading one row. The object is bound to the XML type
 * FcipProfile through its fields, which are package-private and have plain getters and setters
 * that check nothing.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access also binds package-private fields, so every non-static field below is part of the
 * XML form.
 */
@XmlType(name = "FcipProfile")
@XmlAccessorType(XmlAccessType.FIELD)
public class FcipProfileDO implements Serializable {
    /**
     * The array is built once when the class loads, so an exception from any MibNode lookup here
     * surfaces as ExceptionInInitializerError on the first use of the class. Being static, it is
     * not bound to XML in any case.
     */
    @XmlTransient
    public static SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cfmFcipEntityAddressType").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityTcpConnPort").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntitySACKOption").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntitySeqNumWrap").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityPHBSupport").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityStatus").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityExtTcpLocalPort").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityExtTcpMaxBW").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityExtPMTUEnable").getOid()),
        new SnmpOID(MibNode.get("cfmFcipEntityExtTcpKeepAliveTO").getOid()),
    };

    /**
     * Columns must stay in the same order as in OID, so that position i means the same column in
     * both arrays. Each call builds a new array with fresh lookups.
     */
    public static SnmpOID[] getOid(int entityId) {
        return new SnmpOID[] {
                new SnmpOID(MibNode.get("cfmFcipEntityAddressType").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityTcpConnPort").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntitySACKOption").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntitySeqNumWrap").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityPHBSupport").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityStatus").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityExtTcpLocalPort").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityExtTcpMaxBW").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityExtPMTUEnable").getOid(), entityId),
                new SnmpOID(MibNode.get("cfmFcipEntityExtTcpKeepAliveTO").getOid(), entityId),
        };
    }

    /**
     * The switch this profile belongs to. It is null until set.
     */
    SwitchNameKeyDO       switchKey;

    /**
     * The row index handed to getOid. It holds whatever the caller sets, and nothing checks that
     * the row exists.
     */
    int                   entityId;
    InetAddressTypeDO     entityAddressType;  // InetAddressType
    String                entityAddress;      // InetAddress
    int                   entityTcpConnPort;
    int                   entitySACKOption;
    boolean               entitySeqNumWrap;
    boolean               entityPHBSupport;
    RowStatusDO           entityStatus;       // RowStatus
    int                   entityTcpLocalPort;
    int                   tcpKeepAliveTO;
    int                   tcpMaxReTx;
    boolean               pMTUEnable;
    /**
     * Field declaration order does not follow OID order (maxBandwidth is declared last, but its
     * column is ninth), so code that fills fields from OID results must map each position by
     * column name rather than by declaration order.
     */
    int                   maxBandwidth;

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

    public String getEntityAddress() {
        return entityAddress;
    }

    public void setEntityAddress(String entityAddress) {
        this.entityAddress = entityAddress;
    }

    public int getEntityTcpConnPort() {
        return entityTcpConnPort;
    }

    public void setEntityTcpConnPort(int entityTcpConnPort) {
        this.entityTcpConnPort = entityTcpConnPort;
    }

    public int getEntitySACKOption() {
        return entitySACKOption;
    }

    public void setEntitySACKOption(int entitySACKOption) {
        this.entitySACKOption = entitySACKOption;
    }

    public boolean isEntitySeqNumWrap() {
        return entitySeqNumWrap;
    }

    public void setEntitySeqNumWrap(boolean entitySeqNumWrap) {
        this.entitySeqNumWrap = entitySeqNumWrap;
    }

    public boolean isEntityPHBSupport() {
        return entityPHBSupport;
    }

    public void setEntityPHBSupport(boolean entityPHBSupport) {
        this.entityPHBSupport = entityPHBSupport;
    }

    public InetAddressTypeDO getEntityAddressType() {
        return entityAddressType;
    }

    public void setEntityAddressType(InetAddressTypeDO entityAddressType) {
        this.entityAddressType = entityAddressType;
    }

    public RowStatusDO getEntityStatus() {
        return entityStatus;
    }

    public void setEntityStatus(RowStatusDO entityStatus) {
        this.entityStatus = entityStatus;
    }

    public int getTcpKeepAliveTO() {
        return tcpKeepAliveTO;
    }

    public void setTcpKeepAliveTO(int tcpKeepAliveTO) {
        this.tcpKeepAliveTO = tcpKeepAliveTO;
    }

    public int getTcpMaxReTx() {
        return tcpMaxReTx;
    }

    public void setTcpMaxReTx(int tcpMaxReTx) {
        this.tcpMaxReTx = tcpMaxReTx;
    }

    public boolean isPMTUEnable() {
        return pMTUEnable;
    }

    /**
     * The parameter is named enable, so the field is assigned without this. With field access, the
     * XML element name comes from the field pMTUEnable, not from the setter.
     */
    public void setPMTUEnable(boolean enable) {
        pMTUEnable = enable;
    }

    public int getMaxBandwidth() {
        return maxBandwidth;
    }

    public void setMaxBandwidth(int maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

    /**
     * Copies the int with no port range check, so 0 or negative values pass through.
     */
    public int getEntityTcpLocalPort() {
        return entityTcpLocalPort;
    }

    public void setEntityTcpLocalPort(int entityTcpLocalPort) {
        this.entityTcpLocalPort = entityTcpLocalPort;
    }
}
