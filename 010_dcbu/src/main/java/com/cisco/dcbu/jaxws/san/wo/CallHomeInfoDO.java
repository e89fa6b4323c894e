/*
 * Holds call-home contact and contract details as a JAXB and serializable bean: phone, email,
 * street address, customer, contract and site identifiers, and device service priority. The OID
 * array lists one MIB object for each of the seven fields, in declaration order. The priority is
 * the only field whose setter takes a raw integer; it converts through SyslogSeverityDO.valueOf,
 * while the constructor and the getter use the enum type.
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
 * CallHomeInfo
 */
@XmlType(name="CallHomeInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class CallHomeInfoDO implements Serializable {

    /**
     * Declared without an access modifier, unlike the other fields, so it is package-visible;
     * FIELD access still binds it to XML.
     */
    String phoneNumber;
    protected String emailAddress;
    protected String streetAddres;
    protected String customerID;
    protected String contractID;
    protected String siteID;
    protected SyslogSeverityDO deviceServicePriority;


    public CallHomeInfoDO() {
    }

    /**
     * Receives the priority already as an enum, so no conversion happens here, unlike in
     * setDeviceServicePriority.
     */
    public CallHomeInfoDO(String phoneNumber, String emailAddress, String streetAddres, String customerID, String contractID, String siteID, SyslogSeverityDO deviceServicePriority) {
        this.phoneNumber = phoneNumber;
        this.emailAddress = emailAddress;
        this.streetAddres = streetAddres;
        this.customerID = customerID;
        this.contractID = contractID;
        this.siteID = siteID;
        this.deviceServicePriority = deviceServicePriority;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber( String phoneNumber ) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress( String emailAddress ) {
        this.emailAddress = emailAddress;
    }

    public String getStreetAddres() {
        return streetAddres;
    }

    public void setStreetAddres( String streetAddres ) {
        this.streetAddres = streetAddres;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID( String customerID ) {
        this.customerID = customerID;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID( String contractID ) {
        this.contractID = contractID;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID( String siteID ) {
        this.siteID = siteID;
    }

    public SyslogSeverityDO getDeviceServicePriority() {
        return deviceServicePriority;
    }

    /**
     * Takes an int rather than the enum the getter returns, so getter and setter do not form one
     * bean property; what is stored for an unmatched number depends on SyslogSeverityDO.valueOf.
     */
    public void setDeviceServicePriority( int deviceServicePriority ) {
        this.deviceServicePriority = SyslogSeverityDO.valueOf( deviceServicePriority );
    }

    /**
     * OIDs mapped to the fields in this JAXB class.
     */
    @XmlTransient
    public static SnmpOID[] OID = {
            new SnmpOID(MibNode.get("sysContactPhoneNumber").getOid()),
            new SnmpOID(MibNode.get("sysContactEmailAddress").getOid()),
            new SnmpOID(MibNode.get("sysStreetAddress").getOid()),
            new SnmpOID(MibNode.get("callHomeCustomerId").getOid()),
            new SnmpOID(MibNode.get("callHomeContractId").getOid()),
            new SnmpOID(MibNode.get("callHomeSiteId").getOid()),
            new SnmpOID(MibNode.get("callHomeDeviceServicePriority").getOid())
    };

}
