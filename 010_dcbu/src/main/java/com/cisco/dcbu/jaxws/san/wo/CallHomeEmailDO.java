/*
 * Holds the call-home email settings as a JAXB and serializable bean: destination address, sender,
 * reply-to, receipt request, and SMTP server address type, host and port. The static OID array
 * names one MIB object for each of the seven fields, listed in the same order as the fields are
 * declared.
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
 * CallHomeEmailDO
 */
@XmlType(name="CallHomeEmail")
@XmlAccessorType(XmlAccessType.FIELD)
public class CallHomeEmailDO implements Serializable {

    protected String email;
    protected String from;
    protected String replyTo;
    protected String receipt;
    protected InetAddressTypeDO smtpType;
    protected String smtpServer;
    /**
     * Primitive int, so a port that was never set reads as 0 rather than null.
     */
    protected int    smtpPort;


    /**
     * OIDs mapped to the fields in this JAXB class.
     */
    @XmlTransient
    public static SnmpOID[] OID = {
            new SnmpOID(MibNode.get("callHomeDestEmailAddress").getOid()),
            new SnmpOID(MibNode.get("callHomeEmailFrom").getOid()),
            new SnmpOID(MibNode.get("callHomeEmailReplyTo").getOid()),
            new SnmpOID(MibNode.get("callHomeEmailMsgDispNotification").getOid()),
            new SnmpOID(MibNode.get("callHomeSmtpServerAddrType").getOid()),
            new SnmpOID(MibNode.get("callHomeSmtpServerAddr").getOid()),
            new SnmpOID(MibNode.get("callHomeSmtpServerPort").getOid())
    };


    /**
     * No-argument constructor for JAXB; every field starts as null, or 0 for the port.
     */
    public CallHomeEmailDO() {
    }

    /**
     * Assigns all seven fields in declaration order with no validation, so empty or null values
     * are stored as given.
     */
    public CallHomeEmailDO(String email, String from, String replyTo, String receipt, InetAddressTypeDO smtpType, String smtpServer, int smtpPort) {
        this.email = email;
        this.from = from;
        this.replyTo = replyTo;
        this.receipt = receipt;
        this.smtpType = smtpType;
        this.smtpServer = smtpServer;
        this.smtpPort = smtpPort;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom( String from ) {
        this.from = from;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo( String replyTo ) {
        this.replyTo = replyTo;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt( String receipt ) {
        this.receipt = receipt;
    }

    public InetAddressTypeDO getSmtpType() {
        return smtpType;
    }

    public void setSmtpType( InetAddressTypeDO smtpType ) {
        this.smtpType = smtpType;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer( String smtpServer ) {
        this.smtpServer = smtpServer;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort( int smtpPort ) {
        this.smtpPort = smtpPort;
    }
}
