/*
 * Carries the error counters of one FCIP link on a switch as a JAXB-bound, Serializable record.
 * The static OID table names the SNMP columns for these counters, one column per counter field and
 * in the same order. Each field has a plain getter and setter, with no derived values or
 * cross-field checks.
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
@XmlType(name = "FcipTunnelError")
public class FcipTunnelErrorDO implements Serializable {
    /**
     * Thirteen positional entries, at indexes 0 to 12, in the same order as the long fields below
     * from linkFcipLossofFcSynchs to linkTcpSaParamMismatch. Index n therefore pairs with the
     * (n+1)th counter field, for example index 6 with linkFcipSfInvalidWWN. Adding or moving an
     * entry shifts that pairing for code that reads results by position. A lookup that throws here
     * fails class initialization with ExceptionInInitializerError.
     */
    public static @XmlTransient SnmpOID[] OID = {
        new SnmpOID(MibNode.get("cfmFcipLinkFcipLossofFcSynchs").getOid()),      //0
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSfNotRcv").getOid()),            //1
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSfRespNotRcv").getOid()),        //2
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSfRespMismatch").getOid()),      //3
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSfInvalidNonce").getOid()),      //4
        new SnmpOID(MibNode.get("cfmFcipLinkFcipDuplicateSfRcv").getOid()),      //5
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSfInvalidWWN").getOid()),        //6
        new SnmpOID(MibNode.get("cfmFcipLinkFcipBB2LkaTimeOut").getOid()),       //7
        new SnmpOID(MibNode.get("cfmFcipLinkFcipSntpTimeStampExp").getOid()),    //8
        new SnmpOID(MibNode.get("cfmFcipLinkTcpTooManyErrors").getOid()),        //9
        new SnmpOID(MibNode.get("cfmFcipLinkTcpKeepAliveTimeOut").getOid()),     //10
        new SnmpOID(MibNode.get("cfmFcipLinkTcpExDatagramsDropped").getOid()),   //11
        new SnmpOID(MibNode.get("cfmFcipLinkTcpSaParamMismatch").getOid()),      //12
    };

    /**
     * Identifies the switch the counters belong to. It is the only non-numeric field and has no
     * entry in OID.
     */
    SwitchNameKeyDO switchKey;
    /**
     * Counters are long, so they hold any unsigned 32-bit value without turning negative. In a
     * newly built instance every counter is 0 until its setter is called.
     */
    long linkFcipLossofFcSynchs;
    long linkFcipSfNotRcv;
    long linkFcipSfRespNotRcv;
    long linkFcipSfRespMismatch;
    long linkFcipSfInvalidNonce;
    long linkFcipDuplicateSfRcv;
    long linkFcipSfInvalidWWN;
    long linkFcipBB2LkaTimeOut;
    long linkFcipSntpTimeStampExp;
    long linkTcpTooManyErrors;
    long linkTcpKeepAliveTimeOut;
    long linkTcpExDatagramsDropped;
    long linkTcpSaParamMismatch;

    public SwitchNameKeyDO getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKeyDO switchKey) {
        this.switchKey = switchKey;
    }

    /**
     * Getters return the stored value unchanged and compute no difference from an earlier reading.
     * A rate has to be worked out by the caller from two readings.
     */
    public long getLinkFcipLossofFcSynchs() {
        return linkFcipLossofFcSynchs;
    }

    public void setLinkFcipLossofFcSynchs(long linkFcipLossofFcSynchs) {
        this.linkFcipLossofFcSynchs = linkFcipLossofFcSynchs;
    }

    public long getLinkFcipSfNotRcv() {
        return linkFcipSfNotRcv;
    }

    public void setLinkFcipSfNotRcv(long linkFcipSfNotRcv) {
        this.linkFcipSfNotRcv = linkFcipSfNotRcv;
    }

    public long getLinkFcipSfRespNotRcv() {
        return linkFcipSfRespNotRcv;
    }

    public void setLinkFcipSfRespNotRcv(long linkFcipSfRespNotRcv) {
        this.linkFcipSfRespNotRcv = linkFcipSfRespNotRcv;
    }

    public long getLinkFcipSfRespMismatch() {
        return linkFcipSfRespMismatch;
    }

    public void setLinkFcipSfRespMismatch(long linkFcipSfRespMismatch) {
        this.linkFcipSfRespMismatch = linkFcipSfRespMismatch;
    }

    public long getLinkFcipSfInvalidNonce() {
        return linkFcipSfInvalidNonce;
    }

    public void setLinkFcipSfInvalidNonce(long linkFcipSfInvalidNonce) {
        this.linkFcipSfInvalidNonce = linkFcipSfInvalidNonce;
    }

    public long getLinkFcipDuplicateSfRcv() {
        return linkFcipDuplicateSfRcv;
    }

    public void setLinkFcipDuplicateSfRcv(long linkFcipDuplicateSfRcv) {
        this.linkFcipDuplicateSfRcv = linkFcipDuplicateSfRcv;
    }

    public long getLinkFcipSfInvalidWWN() {
        return linkFcipSfInvalidWWN;
    }

    public void setLinkFcipSfInvalidWWN(long linkFcipSfInvalidWWN) {
        this.linkFcipSfInvalidWWN = linkFcipSfInvalidWWN;
    }

    public long getLinkFcipBB2LkaTimeOut() {
        return linkFcipBB2LkaTimeOut;
    }

    public void setLinkFcipBB2LkaTimeOut(long linkFcipBB2LkaTimeOut) {
        this.linkFcipBB2LkaTimeOut = linkFcipBB2LkaTimeOut;
    }

    public long getLinkFcipSntpTimeStampExp() {
        return linkFcipSntpTimeStampExp;
    }

    public void setLinkFcipSntpTimeStampExp(long linkFcipSntpTimeStampExp) {
        this.linkFcipSntpTimeStampExp = linkFcipSntpTimeStampExp;
    }

    public long getLinkTcpTooManyErrors() {
        return linkTcpTooManyErrors;
    }

    public void setLinkTcpTooManyErrors(long linkTcpTooManyErrors) {
        this.linkTcpTooManyErrors = linkTcpTooManyErrors;
    }

    public long getLinkTcpKeepAliveTimeOut() {
        return linkTcpKeepAliveTimeOut;
    }

    public void setLinkTcpKeepAliveTimeOut(long linkTcpKeepAliveTimeOut) {
        this.linkTcpKeepAliveTimeOut = linkTcpKeepAliveTimeOut;
    }

    public long getLinkTcpExDatagramsDropped() {
        return linkTcpExDatagramsDropped;
    }

    public void setLinkTcpExDatagramsDropped(long linkTcpExDatagramsDropped) {
        this.linkTcpExDatagramsDropped = linkTcpExDatagramsDropped;
    }

    public long getLinkTcpSaParamMismatch() {
        return linkTcpSaParamMismatch;
    }

    /**
     * Like every setter here, it accepts any long, including negative values, without validation.
     */
    public void setLinkTcpSaParamMismatch(long linkTcpSaParamMismatch) {
        this.linkTcpSaParamMismatch = linkTcpSaParamMismatch;
    }

}
