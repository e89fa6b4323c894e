/*
 * Wraps one CIM association instance that links a CIM_SwitchPort (Antecedent) to a
 * CIM_SourceRoutingService (Dependent) and carries five uint16 values: HopCount, LocalSegment,
 * BridgeNum, TargetSegment and STESpanMode. Setters reject null and pass each value with its CIM
 * data type to setPropertyValue; getters cast what the inherited mCimInstance holds. The
 * constructor decides how that instance is set: a WSMan client, recognised by its toString text,
 * sends it through typeConversion, which rebuilds all seven properties and the key part of the
 * object path with typed values. Instances from other clients are stored untouched.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class derives from CIMBase.
 */
public class SwitchPortSourceRouting extends CIMBase implements CIM_SwitchPortSourceRouting {

    // static and unmodified fields
    private static final String mClassVersion = "2.7.0";

    /**
     * Antecedent and Dependent form the key listed in mKeys; they reference different classes, so
     * each setter and typeConversion must use the matching class name.
     */
    private static final String CPN_ANTECEDENT           = "Antecedent";          // reference to CIM_SwitchPort -- key
    private static final String CPN_DEPENDENT            = "Dependent";           // reference to CIM_SourceRoutingService -- key
    /**
     * The five uint16 fields are plain values outside the key, and each one goes through
     * getUnsignedInteger16Value during conversion.
     */
    private static final String CPN_HOPCOUNT             = "HopCount";            // uint16
    private static final String CPN_LOCALSEGMENT         = "LocalSegment";        // uint16
    private static final String CPN_BRIDGENUM            = "BridgeNum";           // uint16
    private static final String CPN_TARGETSEGMENT        = "TargetSegment";       // uint16
    private static final String CPN_STESPANMODE          = "STESpanMode";         // uint16

    private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT };    


    /**
     * The client's toString must contain the exact text "WSManClient"; a client whose text is
     * worded differently falls through to the unconverted branch.
     */
    public SwitchPortSourceRouting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Check if the WBEMClient is of WSManClient Type
        // If so, the CIMInstance passed to us is to be fixed
        // for data type conversion.
        if (pWBEMClient.toString().contains("WSManClient")) 
        {
        	typeConversion(pCIMInstance);
        }
        else
        {
        	// A non-WSMan instance keeps its original value types, and the getter casts then
        	// depend on them.
        	setCIMInstance(pCIMInstance);
        }
    }

    //-------  Common CIM methods  ---------
    
    /* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_SwitchPortSourceRouting#getClassVersion()
	 */
    @Override
	public String getClassVersion() {
        return mClassVersion;
    }

    /* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_SwitchPortSourceRouting#getKeyPropertyNames()
	 */
    @Override
	public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    /*
     * Property accessors
     */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// A null argument is refused before anything is stored; this reference is typed
		// CIM_SwitchPort, while setDependent uses CIM_SourceRoutingService.
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), pAntecedent);
	}

    @Override
	public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

    @Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SourceRoutingService"), pDependent);
	}

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setHopCount(UnsignedInteger16 pHopCount) throws IllegalArgumentException {
		// The same null rule holds for all five uint16 setters, each passing CIMDataType.UINT16_T.
		if (pHopCount == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HOPCOUNT, CIMDataType.UINT16_T, pHopCount);
	}

    @Override
    public UnsignedInteger16 getHopCount() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HOPCOUNT);
	}

	@Override
	public void setLocalSegment(UnsignedInteger16 pLocalSegment) throws IllegalArgumentException {
		if (pLocalSegment == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_LOCALSEGMENT, CIMDataType.UINT16_T, pLocalSegment);
	}

    @Override
    public UnsignedInteger16 getLocalSegment() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOCALSEGMENT);
	}

	@Override
	public void setBridgeNum(UnsignedInteger16 pBridgeNum) throws IllegalArgumentException {
		if (pBridgeNum == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_BRIDGENUM, CIMDataType.UINT16_T, pBridgeNum);
	}

    @Override
    public UnsignedInteger16 getBridgeNum() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BRIDGENUM);
	}

	@Override
	public void setTargetSegment(UnsignedInteger16 pTargetSegment) throws IllegalArgumentException {
		if (pTargetSegment == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TARGETSEGMENT, CIMDataType.UINT16_T, pTargetSegment);
	}

    @Override
    public UnsignedInteger16 getTargetSegment() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETSEGMENT);
	}

	@Override
	public void setSTESpanMode(UnsignedInteger16 pSTESpanMode) throws IllegalArgumentException {
		if (pSTESpanMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STESPANMODE, CIMDataType.UINT16_T, pSTESpanMode);
	}

    @Override
    public UnsignedInteger16 getSTESpanMode() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STESPANMODE);
	}

   
    /**
     * Initialization hook; currently does nothing.
     * @param pHandle the provider handle
     */
    public void initialize(ProviderHandle pHandle)     throws WBEMException
    {
    }
    
    
    
	/*
	 * WSMan uses a lenient Type conversion strategy of applying 
	 * all received data to String type objects. This method
	 * goes thru all the Property objects in the given Instance
	 * and converts property values to proper CIMObject types
	 * and constructs a new Instance and assigns it to the local
	 * Instance.
	 */
	private void typeConversion(CIMInstance pInstance)
    {
		// Properties are built with their declared types; a value the helpers cannot convert
		// becomes null, so one bad field leaves only that property null while construction goes
		// on.
		CIMProperty<?>[] propList = {	new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("CIM_SwitchPort"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("CIM_SourceRoutingService"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger16>(CPN_HOPCOUNT,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_HOPCOUNT)),
				new CIMProperty<UnsignedInteger16>(CPN_LOCALSEGMENT,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_LOCALSEGMENT)),
				new CIMProperty<UnsignedInteger16>(CPN_BRIDGENUM,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_BRIDGENUM)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETSEGMENT,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_TARGETSEGMENT)),
				new CIMProperty<UnsignedInteger16>(CPN_STESPANMODE,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, CPN_STESPANMODE))
		};

		// The result is a fresh instance holding the typed values; its object path is replaced
		// below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key references are converted a second time so the path and the properties hold equal
		// typed values; the Dependent key is typed CIM_SourceRoutingService, as in propList.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType( "CIM_SwitchPort"   ) ,
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)  ),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType( "CIM_SourceRoutingService"   ) ,
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT)  )
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the received path except its keys is copied, so scheme, host, port,
		// namespace, class name and XML schema name stay as received.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),	op.getHost(), op.getPort(), 
				op.getNamespace(),	op.getObjectName(), 
				keyProps, op.getXmlSchemaName());
		
		// Only this instance, with typed properties and typed keys, reaches setCIMInstance;
		// tempInst is dropped.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * There are three outcomes: null for an absent property, the value itself if it is already a
	 * CIMObjectPath, and otherwise a path parsed from its string form.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) 
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else // try a String conversion
			{
				try 
				{ 
					// A value that is not a String fails this cast, and unparsable text fails the
					// constructor; the catch handles both by printing the trace, leaving null as
					// the result.
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
					
			}
		
		}
			
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) 
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else // try a String conversion
			{
				try { 
					String strValue = (String)property.getValue();
					// Parsing accepts 0 to 65535: a HopCount sent as "7" becomes 7, while "65536"
					// is out of range, is caught below and gives null.
					propertyValue = new UnsignedInteger16 (strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
					
			}
		
		}
			
		return propertyValue;
	}


}
