/*
 * Wraps a single CIM instance that describes a cluster and gives each of its properties a typed
 * getter and setter. Getters cast the value held in the inherited mCimInstance, and setters write
 * through the inherited setPropertyValue with an explicit CIM data type. The constructor decides
 * how the instance is stored: for a client whose string form contains WSManClient, values that may
 * arrive as text are parsed into unsigned integers, datetimes or string arrays, and the object
 * path is rebuilt from the key properties; for any other client the instance is stored as given.
 * The two method wrappers call the server through the inherited mWBEMClient on the stored
 * instance's object path, so they use whatever path the constructor left in place.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Keeps no state of its own beyond static constants; the instance and client it works on are the
 * inherited mCimInstance and mWBEMClient, which the constructor sets up before any accessor can
 * run.
 */
public class Cluster extends CIMBase implements CIM_Cluster
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Lists the key properties, in the same order and with the same names as the two keys that
     * typeConversion puts into the rebuilt object path.
     */
    private static final String[] mKeys = {"CreationClassName", "Name"};
    
    /**
     * Every accessor reads and writes by these exact names, so a spelling change here changes
     * which CIM property is touched, and a name the instance lacks is simply not found.
     */
    private static final String CPN_INTERCONNECT = "Interconnect";
    private static final String CPN_INTERCONNECTADDRESS = "InterconnectAddress";
    private static final String CPN_TYPES = "Types";
    private static final String CPN_MAXNUMBEROFNODES = "MaxNumberOfNodes";
    private static final String CPN_CLUSTERSTATE = "ClusterState";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_DEDICATED = "Dedicated";
    private static final String CPN_OTHERDEDICATEDDESCRIPTIONS = "OtherDedicatedDescriptions";
    private static final String CPN_RESETCAPABILITY = "ResetCapability";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


	/**
	 * The instance must be non-null on the WS-Management path, because typeConversion reads its
	 * properties and object path straight away.
	 */
	public Cluster(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The branch is chosen only by the text of the client's toString, so a client whose string
		// form lacks WSManClient skips type conversion, and its string-typed numeric values would
		// later fail the casts in the getters.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion stores its rebuilt instance itself through setCIMInstance, so no
			// store is needed after this call.
			typeConversion(pCIMInstance);
		}
		else
		{
			// The instance is kept exactly as received, with its original object path and property
			// types.
			setCIMInstance(pCIMInstance);
		}
	}
    
    
    /**
     * Returns the constant mClassVersion, the same value for every instance.
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * Hands back the static mKeys array itself, so every caller receives the same array object.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    
    /**
     * The same pattern holds for each setter: null is refused with IllegalArgumentException before
     * anything is written, so these setters can never clear a property to null.
     */
    @Override
    public void setInterconnect(String pInterconnect) throws IllegalArgumentException
    {
        if (pInterconnect == null)
        {
            throw new IllegalArgumentException();
        }
        // The data type passed here must match the cast in the matching getter, STRING_T for a
        // String getter, or reading the value back would fail.
        setPropertyValue(CPN_INTERCONNECT, CIMDataType.STRING_T, pInterconnect);
    }

    @Override
    public String getInterconnect()
    {
        // The cast assumes the stored value is a String; a value of any other type throws
        // ClassCastException here rather than returning null.
        return (String) mCimInstance.getPropertyValue(CPN_INTERCONNECT);
    }
    

    @Override
    public void setInterconnectAddress(String pInterconnectAddress) throws IllegalArgumentException
    {
        if (pInterconnectAddress == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INTERCONNECTADDRESS, CIMDataType.STRING_T, pInterconnectAddress);
    }

    @Override
    public String getInterconnectAddress()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INTERCONNECTADDRESS);
    }
    

    /**
     * Array setters pass the matching array data type, here UINT16_ARRAY_T, so the stored value
     * reads back through the UnsignedInteger16[] cast in getTypes.
     */
    @Override
    public void setTypes(UnsignedInteger16[] pTypes) throws IllegalArgumentException
    {
        if (pTypes == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TYPES, CIMDataType.UINT16_ARRAY_T, pTypes);
    }

    @Override
    public UnsignedInteger16[] getTypes()
    {
        // After WS-Management conversion, a single text value such as "3" is held as the
        // one-element array {3}, so callers always get an array here, never a scalar.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_TYPES);
    }
    

    @Override
    public void setMaxNumberOfNodes(UnsignedInteger32 pMaxNumberOfNodes) throws IllegalArgumentException
    {
        if (pMaxNumberOfNodes == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT32_T pairs with the UnsignedInteger32 cast in getMaxNumberOfNodes; storing a
        // different width would break that cast.
        setPropertyValue(CPN_MAXNUMBEROFNODES, CIMDataType.UINT32_T, pMaxNumberOfNodes);
    }

    @Override
    public UnsignedInteger32 getMaxNumberOfNodes()
    {
        // On the WS-Management path this value was parsed by getUnsignedInteger32Value, so it is
        // null whenever the text could not be parsed.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBEROFNODES);
    }
    

    @Override
    public void setClusterState(UnsignedInteger16 pClusterState) throws IllegalArgumentException
    {
        if (pClusterState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CLUSTERSTATE, CIMDataType.UINT16_T, pClusterState);
    }

    @Override
    public UnsignedInteger16 getClusterState()
    {
        // Like the other UnsignedInteger16 getters, this relies on the constructor having parsed
        // any text value; "4" arrives here as the UnsignedInteger16 value 4.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CLUSTERSTATE);
    }
    

    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException
    {
        if (pNameFormat == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    @Override
    public String getNameFormat()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
    

    @Override
    public void setDedicated(UnsignedInteger16[] pDedicated) throws IllegalArgumentException
    {
        if (pDedicated == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEDICATED, CIMDataType.UINT16_ARRAY_T, pDedicated);
    }

    @Override
    public UnsignedInteger16[] getDedicated()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_DEDICATED);
    }
    

    @Override
    public void setOtherDedicatedDescriptions(String[] pOtherDedicatedDescriptions) throws IllegalArgumentException
    {
        if (pOtherDedicatedDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        // String arrays are stored with STRING_ARRAY_T and cast back to String[] by the getter
        // below.
        setPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherDedicatedDescriptions);
    }

    @Override
    public String[] getOtherDedicatedDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS);
    }
    

    @Override
    public void setResetCapability(UnsignedInteger16 pResetCapability) throws IllegalArgumentException
    {
        if (pResetCapability == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RESETCAPABILITY, CIMDataType.UINT16_T, pResetCapability);
    }

    @Override
    public UnsignedInteger16 getResetCapability()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RESETCAPABILITY);
    }
    

    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if (pPowerManagementCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        // CreationClassName is one of the two names in mKeys and one of the two keys
        // typeConversion copies into the object path.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    

    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        // Name is the second key property in mKeys and in the rebuilt object path.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }
    

    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }
    

    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }
    

    @Override
    public void setRoles(String[] pRoles) throws IllegalArgumentException
    {
        if (pRoles == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    @Override
    public String[] getRoles()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
    }
    

    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null)
        {
            throw new IllegalArgumentException();
        }
        // Same STRING_ARRAY_T pairing as the other string-array properties; typeConversion also
        // lists this property, so a single text value from a WS-Management client becomes a
        // one-element array.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
    
    
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
    

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16_T to match the UnsignedInteger16 cast in getEnabledState.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, while the WS-Management conversion only ever produces
        // a CIMDateTimeAbsolute, so an interval value can come only from this setter or from a
        // non-WS-Management instance.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The cast to CIMDateTime covers both absolute values and intervals, because both are
        // CIMDateTime subtypes.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    
    
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        // Same DATETIME_T pairing as setTimeOfLastStateChange, checked against null first.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // The value holds several UnsignedInteger16 entries; after WS-Management conversion a list
        // of strings such as {"2", "5"} reads back as {2, 5}.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    
    
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }
    

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as UINT16_T; the WS-Management conversion also types this property, so the
        // getter's cast holds on both construction paths.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }   


    /**
     * Does nothing, so calling it before or after the accessors leaves the wrapped instance
     * unchanged.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Blank for the client
    }


    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        // Caption is not in the typeConversion list, so on the WS-Management path it keeps
        // whatever value and type the received instance had.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	// Rebuilds the instance with typed property values for WS-Management clients

	private void typeConversion(CIMInstance pInstance) 
	{
		
		// Only the numeric, datetime and string-array properties listed here are re-typed, because
		// they may arrive as strings. String properties such as Interconnect or PrimaryOwnerName
		// are not listed and keep whatever value the instance already holds. A property that is
		// absent or fails to parse goes in with a null value.
		CIMProperty<?>[] propList = {
		        new CIMProperty<UnsignedInteger16[]>(CPN_TYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_TYPES)),
		        new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBEROFNODES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBEROFNODES)),
		        
		        new CIMProperty<UnsignedInteger16>(CPN_CLUSTERSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CLUSTERSTATE)),
		        new CIMProperty<UnsignedInteger16[]>(CPN_DEDICATED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_DEDICATED)),
		        new CIMProperty<UnsignedInteger16>(CPN_RESETCAPABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RESETCAPABILITY)),
		        new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
		        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
		        new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
		        new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
		        new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
		        new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
		        new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
		        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
		        new CIMProperty<String[]>(CPN_OTHERDEDICATEDDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERDEDICATEDDESCRIPTIONS)),
		        new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
		        new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		        new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		
		};
		
		// deriveInstance returns a new instance carrying the re-typed values, while pInstance
		// itself is only read from here on.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//======================================================
		// Changing Instance's ObjectPath
		
		//Key Properties
		CIMProperty<?>[] keyProps = {
		        new CIMProperty<>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		        new CIMProperty<>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		};
		
		// Only the keys are replaced; scheme, host, port, namespace, class name and XML schema
		// name are copied from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		// The key values are read back from the instance's own CreationClassName and Name
		// properties, so if either property is missing or not a String, that key is built with a
		// null value.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
		                                             op.getHost(),
		                                             op.getPort(),
		                                             op.getNamespace(),
		                                             op.getObjectName(),
		                                             keyProps,
		                                             op.getXmlSchemaName());
		// The instance stored is the re-typed one carrying the rebuilt path, which setPowerState
		// and requestStateChange later pass to the server.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Checks are tried in order: a value that is already UnsignedInteger16[] is returned as is, a
	 * String[] is parsed element by element, and any other value is cast to String and parsed as a
	 * one-element array. Returns null when the property is absent.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            
            if (property.getValue() instanceof UnsignedInteger16[]) {
                
                propertyValue = (UnsignedInteger16[]) property.getValue();

            } else {
                
                // Any Throwable from a cast or a parse ends here, so the caller never sees an
                // exception, only a null result.
                try {
                    
                    if (property.getValue() instanceof String[]) {
                        
                        String[] strValueArr = (String[]) property.getValue();
                        
                        if (strValueArr != null) {
                            
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            
                            for (int ndx=0; ndx<propertyValue.length; ndx++) {
                                
                                // The element count equals the string count, so {"2", "5"} becomes
                                // {2, 5}. If an element fails to parse, the result is null.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                                
                            }
                            
                        }
                    } else {
                        
                        // A value that is neither String nor String[] makes this cast throw
                        // ClassCastException, which the catch turns into null.
                        String strValue = (String) property.getValue();
                        // A single text value is wrapped so the result always has the array type
                        // the getters cast to; "7" becomes {7}.
                        propertyValue = new UnsignedInteger16[1];
                        // Text outside the unsigned 16-bit range, such as "70000", makes the
                        // UnsignedInteger16 constructor throw, which yields null.
                        propertyValue[0] = new UnsignedInteger16(strValue);
                        
                    }
                } catch (Throwable th) {
                    // The trace goes to standard error and is the only sign of the failure;
                    // callers just see a null property value.
                    th.printStackTrace();
                    // Resetting is needed because the loop may already have assigned a partly
                    // filled array before an element failed.
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;
    }
	

	/**
	 * An UnsignedInteger32 value is returned as is, a text value is parsed, and an absent property
	 * gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) 
	{

        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) 
        {
            if (property.getValue() instanceof UnsignedInteger32) 
            {
                propertyValue = (UnsignedInteger32) property.getValue();
            } 
            else 
            {
                try 
                {
                    // A value of any other type fails this cast; the exception is caught and
                    // propertyValue stays null, since the assignment below never runs.
                    String strValue = (String) property.getValue();
                    // Text must fit the unsigned 32-bit range; "4294967296" is one past the top
                    // and makes the constructor throw, leaving null.
                    propertyValue = new UnsignedInteger32(strValue);
                } 
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }
        }
		
		return propertyValue;
	}

	/**
	 * Same shape as getUnsignedInteger32Value, but text must lie between 0 and 65535, so "65536"
	 * ends in null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
	{
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) 
        {
            if (property.getValue() instanceof UnsignedInteger16) 
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            } 
            else 
            {
                try 
                {
                    // A non-String value, such as an UnsignedInteger32, fails this cast and is
                    // treated as unparseable, leaving the result null.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } 
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
	}

	/**
	 * Used only for the two key properties when rebuilding the object path; a value that is not a
	 * String is caught as a ClassCastException and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) 
        {
            try 
            {
                propertyValue = (String) property.getValue();
            } 
            catch (Throwable th) 
            {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
	}
	
	/**
	 * A CIMDateTimeAbsolute value is returned as is, a String is parsed as a CIM datetime, and
	 * anything else gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        
	    CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) 
        {
            // A CIMDateTimeInterval fails this test and then fails the String cast below, so an
            // interval value is turned into null rather than kept.
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {   
                propertyValue =  (CIMDateTimeAbsolute) property.getValue();
            
            } 
            else 
            {
                try 
                {   
                    String strValue = (String) property.getValue();
                    // Text that is not a valid absolute CIM datetime makes this constructor throw;
                    // the exception is caught and the property is set to null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                    
                } 
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }	    
        }
        
       return propertyValue; 
	}


    /**
     * Sends PowerState and Time as input arguments to the server-side SetPowerState method on the
     * stored instance's object path, and returns the server's return value as an
     * UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger32 pPowerState, CIMDateTime pTime) 
            throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger32>("PowerState", CIMDataType.UINT32_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            // No array is supplied for output arguments, so any that the method returns are not
            // collected here.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            // A return value of another type throws ClassCastException here, which the catch below
            // reports as a failed call.
            return (UnsignedInteger32) obj;
        }
        catch(Throwable t)
        {
            // Every failure, including a WBEMException from the call itself, is replaced with a
            // new CIM_ERR_FAILED, so the original error code and cause are not passed on to the
            // caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends RequestedState and TimeoutPeriod to the server-side RequestStateChange method on the
     * stored object path and returns the server's return value as an UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
            CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
            throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            
            // The target is the stored instance's object path, which for WS-Management clients is
            // the one rebuilt in typeConversion with CreationClassName and Name as keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch(Throwable t)
        {
            // As in setPowerState, any failure, including a cast failure on the return value,
            // becomes CIM_ERR_FAILED with no cause attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
