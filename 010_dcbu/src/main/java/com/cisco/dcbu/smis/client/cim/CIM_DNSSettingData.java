package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Typed accessors for a DNS settings instance. Unsigned CIM integers stay in javax.cim wrapper
 * types rather than Java primitives, so a negative value cannot be represented at all.
 */
public interface CIM_DNSSettingData extends CIMBaseInterface {
	
	public String getClassVersion() ;
	public String[] getKeyPropertyNames() ;
	
	/**
	* These numbers reflect where the address information came from (often
	*DHCP) This property also indicates whether or not the OMC uses
	*DHCP
	*/
	public void setAddressOrigin(UnsignedInteger16 addressOrigin) throws IllegalArgumentException ;
	/**
	 * The origin code is an UnsignedInteger16, so its range is 0 to 65535.
	 */
	public UnsignedInteger16 getAddressOrigin();
	
	/**
	* The domain information on the OMC or default domain info
	*/
	public void setDomainName(String domainName) throws IllegalArgumentException ;
	public String getDomainName();
	
	/**
	* The name to use to identify this omc on the network
	*/
	public void setRequestedHostname(String requestedHostname) throws IllegalArgumentException ;
	public String getRequestedHostname();
	
	/**
	* If TRUE then use a ""fully qualified domain name"" for DHCP
	*dynamic updates
	*/
	public void setUseSuffixWhenRegistering(Boolean useSuffixWhenRegistering) throws IllegalArgumentException ;
	/**
	 * Boolean is the wrapper type, not boolean, so null is a possible third value besides TRUE and
	 * FALSE; unboxing it would throw NullPointerException.
	 */
	public Boolean getUseSuffixWhenRegistering();
	
	/**
	* If this parameter is TRUE then this connection will register
	*with the DNS
	*/
	public void setRegisterThisConnectionsAddress(Boolean registerThisConnectionsAddress) throws IllegalArgumentException ;
	public Boolean getRegisterThisConnectionsAddress();
	
	/**
	* A list of DNS servers that can 'answer' queries related to this
	*domain
	*/
	public void setDNSServerAddresses(String[] DNSServerAddresses) throws IllegalArgumentException ;
	public String[] getDNSServerAddresses();
	
	/**
	* This array of ints is used to indicate which DHCP options should
	*be aquired by DHCP and then used. An empty array is interpreted
	*as no options
	*/
	public void setDHCPOptionsToUse(UnsignedInteger16[] DHCPOptionsToUse) throws IllegalArgumentException ;
	public UnsignedInteger16[] getDHCPOptionsToUse();
	
	/**
	 * IllegalArgumentException is unchecked, so declaring it on every setter documents the failure
	 * but does not force callers to catch it.
	 */
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID();
	
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName();
	
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription();
	
}
