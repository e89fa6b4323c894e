package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SwSnmpUserInfo")
@XmlAccessorType(XmlAccessType.FIELD)

/**
 * Data Object to hold SNMP User Informations information
 * This value object is for use between web services and web services consumer.
 */
public class SwSnmpUserInfoDO implements Serializable {
	
    @XmlTransient
    public static SnmpOID[] OID = { new SnmpOID(
	    MibNode.get("ccmCommonUserSNMPAuthProtocol").getOid()),
	    new SnmpOID (MibNode.get("ccmCommonUserSNMPPrivProtocol").getOid()),
	    new SnmpOID (MibNode.get("ccmCommonUserExpiryDate").getOid()),
	    new SnmpOID (MibNode.get("ccmCommonUserSshKeyConfigured").getOid()),
	    new SnmpOID (MibNode.get("ccmCommonUserCredType").getOid())
    };
    
    /**
     * Single-column identifier list for the user role row status, also excluded from the XML.
     */
    @XmlTransient
    public static SnmpOID[] ROLE_OID = { new SnmpOID(
	    MibNode.get("ccmCommonUserRoleRowStatus").getOid())
    };
    
    /**
     * Package-private, but FIELD access still marshals them. Their names are the XML element
     * names.
     */
    String  user;
    SnmpV3AuthTypeDO type;
    String  expiryDate;
    boolean sshKeyConfigured;
    UserCredentialTypeDO credType;
    String  role;
    
    /**
     * Needed by JAXB. Leaves every reference field null and sshKeyConfigured false.
     */
    public SwSnmpUserInfoDO() {
    	
    }
    
    /**
     * Constructor, with identified returned values
     * @param user
     * @param role
     * @param type
     * @param expiry
     * @param sshKey
     * @param credType
     */
    public SwSnmpUserInfoDO(String user, String role, SnmpV3AuthTypeDO type,
			    String expiry, boolean sshKey, UserCredentialTypeDO credType) {
	// Parameter order (user, role, type, ...) differs from field order. Swapping the two leading
	// Strings compiles and silently exchanges user and role.
	this.user = user;
	this.type = type;
	this.role = role;
	this.expiryDate = expiry;
	this.sshKeyConfigured = sshKey;
	this.credType = credType;
    }
    
    /**
     * Getter for authentication type
     * @return
     */
    public SnmpV3AuthTypeDO getType() {
	return type;
    }
    
    /**
     * Setter for Authentication type
     * @param type
     */
    public void setType(SnmpV3AuthTypeDO type) {
	this.type = type;
    }
    
    /**
     * Getter for the expiry date
     * @return
     */
    public String getExpiryDate() {
	return expiryDate;
    }
    
    /**
     * Setter for the expiry date
     * @param expiryDate
     */
    public void setExpiryDate(String expiryDate) {
	this.expiryDate = expiryDate;
    }
    
    /**
     * Getter for the SSH Key configuration
     * @return
     */
    public boolean isSshKeyConfigured() {
	return sshKeyConfigured;
    }
    
    /**
     * Setter for the SSH Key Configuration
     * @param sshKeyConfigured
     */
    public void setSshKeyConfigured(boolean sshKeyConfigured) {
	this.sshKeyConfigured = sshKeyConfigured;
    }
    
    /**
     * Getter for the credential type
     * @return
     */
    public UserCredentialTypeDO getCredType() {
	return credType;
    }
    
    /**
     * Setter for the credential type
     * @param credType
     */
    public void setCredType(UserCredentialTypeDO credType) {
	this.credType = credType;
    }
    
    /**
     * Getter for the Role
     * @return
     */
    public String getRole() {
	return this.role;
    }
    
    /**
     * Setter for role
     * @param role
     */
    public void setRole(String role) {
	this.role = role;
    }
    
    /**
     * Getter for user
     * @return
     */
    public String getUser() {
	return this.user;
    }
    
    /**
     * Setter for user
     * @param user
     */
    public void setUser(String user) {
	this.user = user;
    }
    
    @Override
    public String toString() {
    	// Requires type to be non-null, because getType().toString() is called on it, so an
    	// instance from the no-arg constructor throws here. A null role, expiryDate or credType
    	// prints as "null".
    	return user + " " + role + " " + getType().toString() + " " + getExpiryDate() + " "
    		+ getCredType();
    }
}
