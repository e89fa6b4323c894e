package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * 
 *         User-configured administrative values used to prioritize or deprioritize a route versus other routes.
 * 
 * 
 */

public class AdministrativeDistance extends CIMBase implements CIM_AdministrativeDistance
{
	/**
	 * CIM class version
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * CIM property names.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_DIRECTCONNECT = "DirectConnect";
	private static final String CPN_STATIC = "Static";
	private static final String CPN_EBGP = "EBGP";
	private static final String CPN_EIGRPINTERNAL = "EIGRPInternal";
	private static final String CPN_IGRP = "IGRP";
	private static final String CPN_OSPF = "OSPF";
	private static final String CPN_ISIS = "ISIS";
	private static final String CPN_RIP = "RIP";
	private static final String CPN_EGP = "EGP";
	private static final String CPN_EIGRPEXTERNAL = "EIGRPExternal";
	private static final String CPN_IBGP = "IBGP";
	private static final String CPN_BGPLOCAL = "BGPLocal";
	private static final String CPN_UNKNOWN = "Unknown";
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
	 * Property names which compose the key.
	 */
	private static final String mKeys[] =
	{
			CPN_SYSTEMCREATIONCLASSNAME,
			CPN_SYSTEMNAME,
			CPN_CREATIONCLASSNAME,
			CPN_NAME
	};

    /**
     * Constructor 
     * @param pWBEMClient The CIMOM client.
     * @param pCIMInstance The underlying CIM instance.
     */
    public AdministrativeDistance(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // A null pWBEMClient fails at the toString call below.
        super(pWBEMClient, pCIMInstance);
        
        // Special handling for WS-Man instances
        if ( pWBEMClient.toString().contains("WSManClient") )
        {
            // WS-Man instances are rebuilt with CIM types before being stored, and typeConversion
            // stores the result itself, so this branch must not also call setCIMInstance. A WS-Man
            // client is recognised only by its toString text containing "WSManClient".
            typeConversion(pCIMInstance);
        }
        else
        {
            // Instances from any other client are stored as received, with no conversion.
            setCIMInstance(pCIMInstance);
        }
    }

	/**
	 * @return the CIM class version string
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * @return A list of the property names that compose the key.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// The static array itself is returned, so a caller that writes into it changes the key
		// list for every instance.
		return mKeys;
	}

	/**
	 * set the value of property SystemCreationClassName.
	 * @param pSystemCreationClassName String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException
   {
		// Every setter rejects null with IllegalArgumentException, so none of them can clear a
		// property. The value is stored through setPropertyValue together with the CIM type named
		// in the call.
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * get the value of property SystemCreationClassName.
	 * @return String value of the property.
	 */
	@Override
	public String getSystemCreationClassName()
   {
		// The getters cast the stored value to the declared type. They return null when the
		// property is absent or unset, and throw ClassCastException if a value of another type was
		// stored.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * set the value of property SystemName.
	 * @param pSystemName String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException
   {
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * get the value of property SystemName.
	 * @return String value of the property.
	 */
	@Override
	public String getSystemName()
   {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * set the value of property CreationClassName.
	 * @param pCreationClassName String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException
   {
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * get the value of property CreationClassName.
	 * @return String value of the property.
	 */
	@Override
	public String getCreationClassName()
   {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * set the value of property Name.
	 * @param pName String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setName(String pName)
			throws IllegalArgumentException
   {
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * get the value of property Name.
	 * @return String value of the property.
	 */
	@Override
	public String getName()
   {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * set the value of property DirectConnect.
	 * @param pDirectConnect UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setDirectConnect(UnsignedInteger8 pDirectConnect)
			throws IllegalArgumentException
   {
		if (pDirectConnect == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT8_T must agree with the UnsignedInteger8 value. The same pairing is used by every
		// routing-distance setter that follows.
		setPropertyValue(CPN_DIRECTCONNECT, CIMDataType.UINT8_T, pDirectConnect);
	}

	/**
	 * get the value of property DirectConnect.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getDirectConnect()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRECTCONNECT);
	}

	/**
	 * set the value of property Static.
	 * @param pStatic UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setStatic(UnsignedInteger8 pStatic)
			throws IllegalArgumentException
   {
		if (pStatic == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATIC, CIMDataType.UINT8_T, pStatic);
	}

	/**
	 * get the value of property Static.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getStatic()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_STATIC);
	}

	/**
	 * set the value of property EBGP.
	 * @param pEBGP UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setEBGP(UnsignedInteger8 pEBGP)
			throws IllegalArgumentException
   {
		if (pEBGP == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EBGP, CIMDataType.UINT8_T, pEBGP);
	}

	/**
	 * get the value of property EBGP.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getEBGP()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_EBGP);
	}

	/**
	 * set the value of property EIGRPInternal.
	 * @param pEIGRPInternal UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setEIGRPInternal(UnsignedInteger8 pEIGRPInternal)
			throws IllegalArgumentException
   {
		if (pEIGRPInternal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EIGRPINTERNAL, CIMDataType.UINT8_T, pEIGRPInternal);
	}

	/**
	 * get the value of property EIGRPInternal.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getEIGRPInternal()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_EIGRPINTERNAL);
	}

	/**
	 * set the value of property IGRP.
	 * @param pIGRP UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setIGRP(UnsignedInteger8 pIGRP)
			throws IllegalArgumentException
   {
		if (pIGRP == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IGRP, CIMDataType.UINT8_T, pIGRP);
	}

	/**
	 * get the value of property IGRP.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getIGRP()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_IGRP);
	}

	/**
	 * set the value of property OSPF.
	 * @param pOSPF UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setOSPF(UnsignedInteger8 pOSPF)
			throws IllegalArgumentException
   {
		if (pOSPF == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OSPF, CIMDataType.UINT8_T, pOSPF);
	}

	/**
	 * get the value of property OSPF.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getOSPF()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_OSPF);
	}

	/**
	 * set the value of property ISIS.
	 * @param pISIS UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setISIS(UnsignedInteger8 pISIS)
			throws IllegalArgumentException
   {
		if (pISIS == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISIS, CIMDataType.UINT8_T, pISIS);
	}

	/**
	 * get the value of property ISIS.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getISIS()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ISIS);
	}

	/**
	 * set the value of property RIP.
	 * @param pRIP UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setRIP(UnsignedInteger8 pRIP)
			throws IllegalArgumentException
   {
		if (pRIP == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RIP, CIMDataType.UINT8_T, pRIP);
	}

	/**
	 * get the value of property RIP.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getRIP()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_RIP);
	}

	/**
	 * set the value of property EGP.
	 * @param pEGP UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setEGP(UnsignedInteger8 pEGP)
			throws IllegalArgumentException
   {
		if (pEGP == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EGP, CIMDataType.UINT8_T, pEGP);
	}

	/**
	 * get the value of property EGP.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getEGP()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_EGP);
	}

	/**
	 * set the value of property EIGRPExternal.
	 * @param pEIGRPExternal UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setEIGRPExternal(UnsignedInteger8 pEIGRPExternal)
			throws IllegalArgumentException
   {
		if (pEIGRPExternal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EIGRPEXTERNAL, CIMDataType.UINT8_T, pEIGRPExternal);
	}

	/**
	 * get the value of property EIGRPExternal.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getEIGRPExternal()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_EIGRPEXTERNAL);
	}

	/**
	 * set the value of property IBGP.
	 * @param pIBGP UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setIBGP(UnsignedInteger8 pIBGP)
			throws IllegalArgumentException
   {
		if (pIBGP == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IBGP, CIMDataType.UINT8_T, pIBGP);
	}

	/**
	 * get the value of property IBGP.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getIBGP()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_IBGP);
	}

	/**
	 * set the value of property BGPLocal.
	 * @param pBGPLocal UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setBGPLocal(UnsignedInteger8 pBGPLocal)
			throws IllegalArgumentException
   {
		if (pBGPLocal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BGPLOCAL, CIMDataType.UINT8_T, pBGPLocal);
	}

	/**
	 * get the value of property BGPLocal.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getBGPLocal()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_BGPLOCAL);
	}

	/**
	 * set the value of property Unknown.
	 * @param pUnknown UnsignedInteger8 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setUnknown(UnsignedInteger8 pUnknown)
			throws IllegalArgumentException
   {
		if (pUnknown == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UNKNOWN, CIMDataType.UINT8_T, pUnknown);
	}

	/**
	 * get the value of property Unknown.
	 * @return UnsignedInteger8 value of the property.
	 */
	@Override
	public UnsignedInteger8 getUnknown()
   {
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_UNKNOWN);
	}

	/**
	 * set the value of property InstallDate.
	 * @param pInstallDate CIMDateTime value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException
   {
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		// DATETIME_T covers both absolute and interval CIMDateTime values, while the WS-Man
		// conversion only ever produces absolute ones.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * get the value of property InstallDate.
	 * @return CIMDateTime value of the property.
	 */
	@Override
	public CIMDateTime getInstallDate()
   {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * set the value of property OperationalStatus.
	 * @param pOperationalStatus UnsignedInteger16[] value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException
   {
		// An empty array passes this check, since only null is refused.
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * get the value of property OperationalStatus.
	 * @return UnsignedInteger16[] value of the property.
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus()
   {
		// The array returned is whatever the instance holds, or null when the property is absent
		// or its WS-Man conversion failed.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * set the value of property StatusDescriptions.
	 * @param pStatusDescriptions String[] value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException
   {
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * get the value of property StatusDescriptions.
	 * @return String[] value of the property.
	 */
	@Override
	public String[] getStatusDescriptions()
   {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * set the value of property Status.
	 * @param pStatus String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setStatus(String pStatus)
			throws IllegalArgumentException
   {
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * get the value of property Status.
	 * @return String value of the property.
	 */
	@Override
	public String getStatus()
   {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * set the value of property HealthState.
	 * @param pHealthState UnsignedInteger16 value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException
   {
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T must agree with the UnsignedInteger16 value, which limits it to 0..65535.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * get the value of property HealthState.
	 * @return UnsignedInteger16 value of the property.
	 */
	@Override
	public UnsignedInteger16 getHealthState()
   {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * set the value of property InstanceID.
	 * @param pInstanceID String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException
   {
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * get the value of property InstanceID.
	 * @return String value of the property.
	 */
	@Override
	public String getInstanceID()
   {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * set the value of property Caption.
	 * @param pCaption String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setCaption(String pCaption)
			throws IllegalArgumentException
   {
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * get the value of property Caption.
	 * @return String value of the property.
	 */
	@Override
	public String getCaption()
   {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * set the value of property Description.
	 * @param pDescription String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException
   {
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * get the value of property Description.
	 * @return String value of the property.
	 */
	@Override
	public String getDescription()
   {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * set the value of property ElementName.
	 * @param pElementName String value of the property.
	 * @exception IllegalArgumentException.
	 */
	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException
   {
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * get the value of property ElementName.
	 * @return String value of the property.
	 */
	@Override
	public String getElementName()
   {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/** 
	 * Initialize anything needed for the client
	 * @param pHandle
	 * @throws WBEMException 
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	    // Do nothing
	}

    /** 
     * Perform type conversion required for WS-Man instances
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the numeric, datetime and string-array properties are rebuilt here. String
        // properties such as Status and Caption are kept as received. An entry holds null when the
        // source lacks the property or its text cannot be parsed, so the matching getters can then
        // return null.
        CIMProperty<?>[] propList =
        {
                new CIMProperty<UnsignedInteger8>(
                        CPN_DIRECTCONNECT,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_DIRECTCONNECT)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_STATIC,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_STATIC)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_EBGP,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_EBGP)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_EIGRPINTERNAL,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_EIGRPINTERNAL)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_IGRP,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_IGRP)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_OSPF,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_OSPF)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_ISIS,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_ISIS)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_RIP,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_RIP)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_EGP,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_EGP)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_EIGRPEXTERNAL,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_EIGRPEXTERNAL)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_IBGP,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_IBGP)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_BGPLOCAL,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_BGPLOCAL)),
                new CIMProperty<UnsignedInteger8>(
                        CPN_UNKNOWN,
                        CIMDataType.UINT8_T,
                        getUnsignedInteger8Value(pInstance,CPN_UNKNOWN)),
                new CIMProperty<CIMDateTimeAbsolute>(
                        CPN_INSTALLDATE,
                        CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(
                        CPN_OPERATIONALSTATUS,
                        CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(
                        CPN_HEALTHSTATE,
                        CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
     
        // deriveInstance returns a new instance with the listed properties replaced and leaves
        // pInstance unchanged. The copy still carries the received object path, whose keys are
        // replaced below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Construct a new object path to match key property datatypes
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
                                getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
                                getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
                                getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
                                getStringValue(pInstance, CPN_NAME))
        };
        
        // keyProps takes the key values from the instance's properties, not from this path, so a
        // key property missing from the instance becomes a null key in the derived path.
        CIMObjectPath op = pInstance.getObjectPath();
        
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path. Only the key properties change, and they are listed in the same order as
        // mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(
                        op.getScheme(), op.getHost(), op.getPort(),
                        op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        // The stored instance combines the converted properties with the derived path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Reads a key property as text. Returns null when the property is absent or its value is not a
     * String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            try
            {
                // A non-String value throws ClassCastException, which is printed and yields null.
                // That null then becomes the key value in the derived path.
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the property as UnsignedInteger8, parsing it from text when needed. Returns null
     * when the property is absent or cannot be converted.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            // An already typed value is passed through unchanged. Every other value is assumed to
            // be text.
            if ( property.getValue() instanceof UnsignedInteger8 )
            {
                // No conversion required
                propertyValue = (UnsignedInteger8)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // UnsignedInteger8 accepts only 0..255, so text such as "256" or "-1" throws
                    // here, and the catch turns the failure into null. A value typed as anything
                    // other than String or UnsignedInteger8 fails the cast and also ends as null.
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            if ( property.getValue() instanceof CIMDateTimeAbsolute )
            {
                // No conversion required
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The text must be an absolute CIM datetime. An interval string or malformed
                    // text throws, and the property becomes null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the property as UnsignedInteger16[] and accepts three forms: an already typed array,
     * a String[] converted element by element, or a single String wrapped into one element.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger16[] )
            {
                // No conversion required
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    // Try to convert strings
                    if ( property.getValue() instanceof String[] )
                    {
                        // Each element is parsed on its own. Non-numeric text or a number outside
                        // 0..65535 throws, and the throw is caught below.
                        String[] strValueArr = (String[])property.getValue();
                        if ( strValueArr != null )
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++ )
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String)property.getValue();
                        // A lone string is treated as a one-element list, so "2" becomes {2}. A
                        // value that is neither String nor String[] fails the String cast, and the
                        // property becomes null.
                        propertyValue = new UnsignedInteger16[1]; 
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as UnsignedInteger16, parsing it from text when needed. Returns null
     * when the property is absent or cannot be converted.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property )
        {
            if ( property.getValue() instanceof UnsignedInteger16 )
            {
                // No conversion required
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The range is 0..65535, so "70000" throws and yields null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
