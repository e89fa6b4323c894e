/*
 * Declares the client view of a service instance that offers documents, with delivery options,
 * available documents, their descriptions and formats, plus service ownership, enablement and
 * status properties, on CIMBaseInterface. Setters declare unchecked IllegalArgumentException,
 * while getHelp, startService, stopService and requestStateChange declare checked WBEMException
 * and return UnsignedInteger32 codes. The interface fixes no order between setting properties and
 * calling these operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_HelpService extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    /**
     * DeliveryOptions is an array of UnsignedInteger16 codes and OtherDeliveryOptionDescription is
     * a single String; the signatures do not link them.
     */
    public void setDeliveryOptions(UnsignedInteger16 [] deliveryOptions) throws IllegalArgumentException;

    public UnsignedInteger16 [] getDeliveryOptions();

    public void setOtherDeliveryOptionDescription(String otherDeliveryOptionDescription) throws IllegalArgumentException;

    public String getOtherDeliveryOptionDescription();

    /**
     * DocumentsAvailable, DocumentDescriptions and DocumentFormat are three separate arrays; the
     * interface does not require equal lengths or matching order across them.
     */
    public void setDocumentsAvailable(String [] documentsAvailable) throws IllegalArgumentException;

    public String [] getDocumentsAvailable();

    public void setDocumentDescriptions(String [] documentDescriptions) throws IllegalArgumentException;

    public String [] getDocumentDescriptions();

    public void setDocumentFormat(UnsignedInteger16 [] documentFormat) throws IllegalArgumentException;

    public UnsignedInteger16 [] getDocumentFormat();

    public void setOtherDocumentFormatDescription(String otherDocumentFormatDescription) throws IllegalArgumentException;

    public String getOtherDocumentFormatDescription();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    /**
     * StartMode is a free String and Started is a boxed Boolean; the signatures set no allowed
     * values for StartMode.
     */
    public void setStartMode(String startMode) throws IllegalArgumentException;

    public String getStartMode();

    public void setStarted(Boolean started) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * RequestedState can be written directly through this setter, separately from the
     * requestStateChange operation; the interface does not say how the two relate.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    /**
     * InstallDate uses CIMDateTime, which in javax.cim can be an absolute time or an interval.
     */
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getOperationalStatus();

    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;

    public String [] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes a topic and a language as Strings, and a delivery option and a document format as
     * single UnsignedInteger16 codes, unlike the array-valued properties above; it returns an
     * UnsignedInteger32 code rather than document content.
     */
    public UnsignedInteger32 getHelp(String topic, UnsignedInteger16 deliveryOption, UnsignedInteger16 documentFormat, String language)
        throws WBEMException;

    public UnsignedInteger32 startService()
        throws WBEMException;

    public UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * Has the same parameter shape as in the other service interfaces: an UnsignedInteger16 state,
     * a CIMObjectPath reference and a CIMDateTime timeout.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
        throws WBEMException;
}
