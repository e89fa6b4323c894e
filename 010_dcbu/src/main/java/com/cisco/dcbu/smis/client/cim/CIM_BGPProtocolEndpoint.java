/*
 * Declares typed access to a CIM instance for one BGP peer endpoint. It covers whether the session
 * is external or multihop, local and peer identifiers, session state and admin status, and the
 * negotiated version. Local and remote addresses, ports and the remote AS sit alongside configured
 * and current timer values and the standard enabled-state and status properties. It also declares
 * requestStateChange, the one member that throws the checked WBEMException. Changing the
 * RequestedState property through its setter and calling requestStateChange are separate routes;
 * this interface does not link them. Setters may reject a value with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_BGPProtocolEndpoint extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * The external and multihop flags are Boolean wrappers, so null is a third value
               * beside true and false.
               */
              public void setIsEBGP(Boolean isEBGP) throws IllegalArgumentException;

              public Boolean getIsEBGP();

              public void setIsEBGPMultihop(Boolean isEBGPMultihop) throws IllegalArgumentException;

              public Boolean getIsEBGPMultihop();

              /**
               * Local and peer identifiers are plain strings; no format is enforced by this
               * interface.
               */
              public void setLocalIdentifier(String localIdentifier) throws IllegalArgumentException;

              public String getLocalIdentifier();

              public void setPeerIdentifier(String peerIdentifier) throws IllegalArgumentException;

              public String getPeerIdentifier();

              /**
               * Session state and admin status are unsigned 16-bit codes in 0..65535, with no
               * constants defined here for their meaning.
               */
              public void setState(UnsignedInteger16 state) throws IllegalArgumentException;

              public UnsignedInteger16 getState();

              public void setAdminStatus(UnsignedInteger16 adminStatus) throws IllegalArgumentException;

              public UnsignedInteger16 getAdminStatus();

              /**
               * The negotiated version is a String rather than a number.
               */
              public void setNegotiatedVersion(String negotiatedVersion) throws IllegalArgumentException;

              public String getNegotiatedVersion();

              /**
               * Addresses are strings and ports are UnsignedInteger16, which covers the full
               * 0..65535 port range.
               */
              public void setLocalAddress(String localAddress) throws IllegalArgumentException;

              public String getLocalAddress();

              public void setLocalPort(UnsignedInteger16 localPort) throws IllegalArgumentException;

              public UnsignedInteger16 getLocalPort();

              public void setRemoteAddress(String remoteAddress) throws IllegalArgumentException;

              public String getRemoteAddress();

              public void setRemotePort(UnsignedInteger16 remotePort) throws IllegalArgumentException;

              public UnsignedInteger16 getRemotePort();

              /**
               * The remote AS is an UnsignedInteger16, so AS numbers above 65535 cannot be stored
               * in this property.
               */
              public void setRemoteAS(UnsignedInteger16 remoteAS) throws IllegalArgumentException;

              public UnsignedInteger16 getRemoteAS();

              /**
               * Connect retry is 32-bit unsigned; the configured hold, keepalive and
               * minimum-interval timers that follow are 16-bit and stop at 65535.
               */
              public void setConnectRetryInterval(UnsignedInteger32 connectRetryInterval) throws IllegalArgumentException;

              public UnsignedInteger32 getConnectRetryInterval();

              public void setHoldTimeConfigured(UnsignedInteger16 holdTimeConfigured) throws IllegalArgumentException;

              public UnsignedInteger16 getHoldTimeConfigured();

              public void setKeepAliveConfigured(UnsignedInteger16 keepAliveConfigured) throws IllegalArgumentException;

              public UnsignedInteger16 getKeepAliveConfigured();

              public void setMinASOriginationInterval(UnsignedInteger16 minASOriginationInterval) throws IllegalArgumentException;

              public UnsignedInteger16 getMinASOriginationInterval();

              public void setMinRouteAdvertisementInterval(UnsignedInteger16 minRouteAdvertisementInterval) throws IllegalArgumentException;

              public UnsignedInteger16 getMinRouteAdvertisementInterval();

              /**
               * Hold time and keepalive are declared apart from their configured counterparts;
               * nothing here derives one pair from the other.
               */
              public void setHoldTime(UnsignedInteger16 holdTime) throws IllegalArgumentException;

              public UnsignedInteger16 getHoldTime();

              public void setKeepAlive(UnsignedInteger16 keepAlive) throws IllegalArgumentException;

              public UnsignedInteger16 getKeepAlive();

              /**
               * The protocol interface type is another unsigned 16-bit code.
               */
              public void setProtocolIFType(UnsignedInteger16 protocolIFType) throws IllegalArgumentException;

              public UnsignedInteger16 getProtocolIFType();

              public void setDescription(String description) throws IllegalArgumentException;

              public String getDescription();

              /**
               * The operational status array, status descriptions, status string and health state
               * are independent properties; no method keeps them consistent.
               */
              public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

              public UnsignedInteger16[] getOperationalStatus();

              /**
               * The enabled state and the other-enabled-state string are separate properties;
               * setting one does not clear or fill the other here.
               */
              public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

              public UnsignedInteger16 getEnabledState();

              /**
               * The time of the last state change is a CIMDateTime, which may be absolute or an
               * interval, so check its form before comparing.
               */
              public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

              public CIMDateTime getTimeOfLastStateChange();

              /**
               * The name string is paired with a name-format string that is declared as a separate
               * property; nothing here validates one against the other.
               */
              public void setName(String name) throws IllegalArgumentException;

              public String getName();

              public void setNameFormat(String nameFormat) throws IllegalArgumentException;

              public String getNameFormat();

              /**
               * The protocol type code and the other-type description are also separate
               * properties, with no link enforced between them.
               */
              public void setProtocolType(UnsignedInteger16 protocolType) throws IllegalArgumentException;

              public UnsignedInteger16 getProtocolType();

              public void setOtherTypeDescription(String otherTypeDescription) throws IllegalArgumentException;

              public String getOtherTypeDescription();

              /**
               * System class name, system name and the endpoint's own class name are the naming
               * strings; getKeyPropertyNames reports which are keys.
               */
              public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

              public String getSystemCreationClassName();

              public void setSystemName(String systemName) throws IllegalArgumentException;

              public String getSystemName();

              public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

              public String getCreationClassName();

              public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

              public String getOtherEnabledState();

              /**
               * The requested and default enabled states are stored codes; setting RequestedState
               * changes only the property value and does not invoke requestStateChange.
               */
              public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

              public UnsignedInteger16 getRequestedState();

              public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

              public UnsignedInteger16 getEnabledDefault();

              /**
               * The install date is a CIMDateTime and may be absolute or an interval.
               */
              public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

              public CIMDateTime getInstallDate();

              public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

              public String[] getStatusDescriptions();

              public void setStatus(String status) throws IllegalArgumentException;

              public String getStatus();

              public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

              public UnsignedInteger16 getHealthState();

              public void setInstanceID(String instanceID) throws IllegalArgumentException;

              public String getInstanceID();

              public void setCaption(String caption) throws IllegalArgumentException;

              public String getCaption();

              public void setElementName(String elementName) throws IllegalArgumentException;

              public String getElementName();

   /**
    * Takes the requested state code, a job object path and a timeout as a CIMDateTime, and returns
    * an unsigned 32-bit value. Failures from the WBEM layer arrive as the checked WBEMException.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
               CIMObjectPath job,
               CIMDateTime timeoutPeriod)
                throws WBEMException;

}
