/*
 * Declares the typed client view of a CIM route calculation service: set/get pairs for routing
 * properties such as RouterID and AlgorithmType, for the service keys and descriptive strings, and
 * for the enabled, operational and health state. Three extrinsic operations, startService,
 * stopService and requestStateChange, each return an UnsignedInteger32 code and declare
 * WBEMException. The other members read the class version and key names or get and set properties,
 * and each setter declares IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RouteCalculationService extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * RouterID is a plain String, so its type does not enforce any particular format.
     */
    public void setRouterID(String inst) throws IllegalArgumentException;

    public String getRouterID();

    /**
     * AlgorithmType is a single unsigned 16-bit code rather than a name, so values from 0 to 65535
     * can be represented.
     */
    public void setAlgorithmType(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getAlgorithmType();

    public void setKeywords(String[] inst) throws IllegalArgumentException;

    public String[] getKeywords();

    public void setServiceURL(String inst) throws IllegalArgumentException;

    public String getServiceURL();

    /**
     * StartupConditions and StartupParameters are separate string arrays, and nothing in their
     * types ties an entry of one to an entry of the other.
     */
    public void setStartupConditions(String[] inst) throws IllegalArgumentException;

    public String[] getStartupConditions();

    public void setStartupParameters(String[] inst) throws IllegalArgumentException;

    public String[] getStartupParameters();

    public void setSystemCreationClassName(String inst) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String inst) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String inst) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String inst) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String inst) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String inst) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so the type admits null as well as true and false.
     */
    public void setStarted(Boolean inst) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String inst) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime values, which javax.cim models as
     * either an absolute time or an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] inst) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String inst) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

    /**
     * startService and stopService take no arguments; each returns its result as an unsigned
     * 32-bit code, and a failure of the call itself is declared as WBEMException.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * requestStateChange takes the target state code, then an object path in the parameter named
     * timeoutPeriod and a CIMDateTime named time.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod, CIMDateTime time) throws WBEMException;

}
