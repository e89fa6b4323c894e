package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper over one NextHopIPRoute CIM instance, keyed by InstanceID alone. Setters
 * refuse null with IllegalArgumentException. Getters cast the stored value straight to the
 * declared Java type, so each value must already have that type or the getter throws
 * ClassCastException.
 */
public class NextHopIPRoute extends CIMBase implements CIM_NextHopIPRoute
{

    private static final String mClassVersion = "2.7.0";

    /**
     * Key names for this class
     */
    private static final String[] mKeys = new String[] { NextHopIPRoute.CPN_INSTANCEID };

    /** RouteDerivation property name */
    private static final String CPN_ROUTEDERIVATION = "RouteDerivation";
    /** OtherDerivation property name */
    private static final String CPN_OTHERDERIVATION = "OtherDerivation";
    /** DestinationMask property name */
    private static final String CPN_DESTINATIONMASK = "DestinationMask";
    /** PrefixLength property name */
    private static final String CPN_PREFIXLENGTH = "PrefixLength";
    /** AddressType property name */
    private static final String CPN_ADDRESSTYPE = "AddressType";
    /** InstanceID property name */
    private static final String CPN_INSTANCEID = "InstanceID";
    /** DestinationAddress property name */
    private static final String CPN_DESTINATIONADDRESS = "DestinationAddress";
    /** AdminDistance property name */
    private static final String CPN_ADMINDISTANCE = "AdminDistance";
    /** RouteMetric property name */
    private static final String CPN_ROUTEMETRIC = "RouteMetric";
    /** IsStatic property name */
    private static final String CPN_ISSTATIC = "IsStatic";
    /** TypeOfRoute property name */
    private static final String CPN_TYPEOFROUTE = "TypeOfRoute";
    /** Caption property name */
    private static final String CPN_CAPTION = "Caption";
    /** Description property name */
    private static final String CPN_DESCRIPTION = "Description";
    /** ElementName property name */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public NextHopIPRoute(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is told only by its toString text, and a null client throws
        // NullPointerException here. Clients whose text lacks "WSManClient" keep the instance as
        // given, so their uint8, uint16 and boolean properties must already arrive typed.
        if ( pWBEMClient.toString().contains("WSManClient")){
        	// Stores a copy whose uint and boolean values are typed and whose object path carries
        	// a rebuilt InstanceID key, in place of the raw instance.
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // Every caller gets this one shared static array, not a copy. Naming CPN_INSTANCEID
        // through the class name lets the initializer refer to it before its declaration; as a
        // compile-time constant its value is already in place.
        return mKeys;
    }

    /**
     * @param pRouteDerivation
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setRouteDerivation(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setRouteDerivation(final UnsignedInteger16 pRouteDerivation) throws IllegalArgumentException
    {
        // Null is refused here and in every setter below, so no property can be cleared through
        // this class. Each setter pairs the value with its CIM data type, for example UINT16_T for
        // the UnsignedInteger16 fields.
        if (pRouteDerivation == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ROUTEDERIVATION, CIMDataType.UINT16_T, pRouteDerivation);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getRouteDerivation()
     */
    @Override
    public UnsignedInteger16 getRouteDerivation()
    {
        // This cast holds only after typeConversion has run for WS-Management clients; a String
        // left in place makes it throw ClassCastException. The same applies to the other uint and
        // boolean getters.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ROUTEDERIVATION);
    }

    /**
     * @param pOtherDerivation
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setOtherDerivation(java.lang.String)
     */
    @Override
    public void setOtherDerivation(final String pOtherDerivation) throws IllegalArgumentException
    {
        if (pOtherDerivation == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERDERIVATION, CIMDataType.STRING_T, pOtherDerivation);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getOtherDerivation()
     */
    @Override
    public String getOtherDerivation()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERDERIVATION);
    }

    /**
     * @param pDestinationMask
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setDestinationMask(java.lang.String)
     */
    @Override
    public void setDestinationMask(final String pDestinationMask) throws IllegalArgumentException
    {
        if (pDestinationMask == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESTINATIONMASK, CIMDataType.STRING_T, pDestinationMask);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getDestinationMask()
     */
    @Override
    public String getDestinationMask()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESTINATIONMASK);
    }

    /**
     * @param pPrefixLength
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setPrefixLength(javax.cim.UnsignedInteger8)
     */
    @Override
    public void setPrefixLength(final UnsignedInteger8 pPrefixLength) throws IllegalArgumentException
    {
        if (pPrefixLength == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PREFIXLENGTH, CIMDataType.UINT8_T, pPrefixLength);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getPrefixLength()
     */
    @Override
    public UnsignedInteger8 getPrefixLength()
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PREFIXLENGTH);
    }

    /**
     * @param pAddressType
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setAddressType(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setAddressType(final UnsignedInteger16 pAddressType) throws IllegalArgumentException
    {
        if (pAddressType == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getAddressType()
     */
    @Override
    public UnsignedInteger16 getAddressType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
    }

    /**
     * @param pInstanceID
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * @param pDestinationAddress
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setDestinationAddress(java.lang.String)
     */
    @Override
    public void setDestinationAddress(final String pDestinationAddress) throws IllegalArgumentException
    {
        if (pDestinationAddress == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESTINATIONADDRESS, CIMDataType.STRING_T, pDestinationAddress);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getDestinationAddress()
     */
    @Override
    public String getDestinationAddress()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS);
    }

    /**
     * @param pAdminDistance
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setAdminDistance(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setAdminDistance(final UnsignedInteger16 pAdminDistance) throws IllegalArgumentException
    {
        if (pAdminDistance == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADMINDISTANCE, CIMDataType.UINT16_T, pAdminDistance);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getAdminDistance()
     */
    @Override
    public UnsignedInteger16 getAdminDistance()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADMINDISTANCE);
    }

    /**
     * @param pRouteMetric
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setRouteMetric(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setRouteMetric(final UnsignedInteger16 pRouteMetric) throws IllegalArgumentException
    {
        if (pRouteMetric == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ROUTEMETRIC, CIMDataType.UINT16_T, pRouteMetric);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getRouteMetric()
     */
    @Override
    public UnsignedInteger16 getRouteMetric()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ROUTEMETRIC);
    }

    /**
     * @param pIsStatic
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setIsStatic(java.lang.Boolean)
     */
    @Override
    public void setIsStatic(final Boolean pIsStatic) throws IllegalArgumentException
    {
        if (pIsStatic == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, pIsStatic);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getIsStatic()
     */
    @Override
    public Boolean getIsStatic()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISSTATIC);
    }

    /**
     * @param pTypeOfRoute
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setTypeOfRoute(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setTypeOfRoute(final UnsignedInteger16 pTypeOfRoute) throws IllegalArgumentException
    {
        if (pTypeOfRoute == null)
            {
                throw new IllegalArgumentException();
            }
        setPropertyValue(CPN_TYPEOFROUTE, CIMDataType.UINT16_T, pTypeOfRoute);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getTypeOfRoute()
     */
    @Override
    public UnsignedInteger16 getTypeOfRoute()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFROUTE);
    }

    /**
     * @param pCaption
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setCaption(java.lang.String)
     */
    @Override
    public void setCaption(final String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * @param pDescription
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(final String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * @param pElementName
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#setElementName(java.lang.String)
     */
    @Override
    public void setElementName(final String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopIPRoute#getElementName()
     */
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has no effect; all state comes from the constructor.
     */
    public void initialize(final ProviderHandle pHandle)
            throws WBEMException
    {
    }


    /**
     * Some of WS Client 'uint16','uint8','boolean' properties value returned from the server
     * are not converted to corresponding class as this class constructor expects.
     * ex: uint16 value is returned as String instead of UnsignedInteger16.
     * Converted to corresponding type and assign it to mCimInstance
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private void typeConversion( final CIMInstance pInstance ){

    	// Only the seven uint and boolean properties are rebuilt; string properties pass through
    	// unchanged. A property that is missing or cannot be converted enters this list with a
    	// null value instead of stopping construction.
    	CIMProperty<?>[] propList = new CIMProperty<?>[]{
    			// WSclient resturns as String and it expects to be UnsignedInteger16
            	new CIMProperty<UnsignedInteger16>(CPN_ROUTEDERIVATION,
            			CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ROUTEDERIVATION)),
            	// WSclient resturns as String and it expects to be UnsignedInteger8
            	new CIMProperty<UnsignedInteger8>(CPN_PREFIXLENGTH,
        				 CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_PREFIXLENGTH)),
            	// WSclient resturns as String and it expects to be UnsignedInteger16
            	new CIMProperty<UnsignedInteger16>(CPN_ADDRESSTYPE,
             			CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ADDRESSTYPE)),
             	// WSclient resturns as String and it expects to be UnsignedInteger16
             	new CIMProperty<UnsignedInteger16>(CPN_ADMINDISTANCE,
             			CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ADMINDISTANCE)),
             	// WSclient resturns as String and it expects UnsignedInteger16
             	new CIMProperty<UnsignedInteger16>(CPN_ROUTEMETRIC,
             			CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ROUTEMETRIC)),
             	// WSclient resturns as String and it expects to be a boolean
             	new CIMProperty<Boolean>(CPN_ISSTATIC,
             			CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ISSTATIC)),
             	// WSclient resturns as String and it expects to be UnsignedInteger16
             	new CIMProperty<UnsignedInteger16>(CPN_TYPEOFROUTE,
             			CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TYPEOFROUTE))
        };

 		// Derive an instance carrying the converted property values
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Reconstruct the Object Path using the array of key CIMProperties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<String>(CPN_INSTANCEID,
						CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID)),
		};

		// The rebuilt path keeps the scheme, host, port, namespace, class name and schema of the
		// incoming path and replaces only the keys, with InstanceID as the single String key. If
		// InstanceID is absent, its key value is null. The path is applied last, to the instance
		// that already carries the converted values, so the stored instance gets both.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),
				op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

		// Derive a new objectPath for the instance; this will reset the cimInstance
		// objectPath to point correctly to the server
		setCIMInstance(tempInst.deriveInstance(derivedOP));

    }


    /**
     * Retuns string value of a property
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private String getStringValue( final CIMInstance pInstance,final String pPropName ){
    	// Returns null when the property is absent. A value that is not a String fails the cast,
    	// and the error is printed and null returned, so callers never see an exception.
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if( null != property ){
    		try {
    			propertyValue = (String)property.getValue();
        	} catch(Throwable th){
        		th.printStackTrace();
        	}
        }
    	return propertyValue;
    }


    /**
     * Retuns UnsignedInteger16 value of a property
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( final CIMInstance pInstance,final String pPropName ){
    	// An already-typed value is kept as is. Otherwise the value is parsed as text, so "110"
    	// becomes UnsignedInteger16 110. Text that is not a number or lies outside 0 to 65535,
    	// such as "70000", throws inside the try; the error is printed and null returned.
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if( null != property ){
    		if( property.getValue() instanceof UnsignedInteger16){
    			propertyValue = (UnsignedInteger16)property.getValue();
    		} else {
    			// resturns as String and it expects to be UnsignedInteger16
    			try {
    				String strValue = (String)property.getValue();
    				propertyValue = new UnsignedInteger16(strValue);
    			} catch(Throwable th){
        			th.printStackTrace();
    			}
    		}
        }
    	return propertyValue;
    }

    /**
     * Retuns UnsignedInteger8 value of a property
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private UnsignedInteger8 getUnsignedInteger8Value( final CIMInstance pInstance,final String pPropName ){
    	// Same pattern for uint8, which holds 0 to 255: "24" becomes UnsignedInteger8 24, while
    	// "256" or "abc" is printed and yields null. Only PrefixLength uses this.
    	UnsignedInteger8 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if( null != property ){
    		if( property.getValue() instanceof UnsignedInteger8){
    			propertyValue = (UnsignedInteger8)property.getValue();
    		} else {
    			try {
    				String strValue = (String)property.getValue();
    				propertyValue = new UnsignedInteger8(strValue);
    			} catch(Throwable th){
        			th.printStackTrace();
    			}
    		}
        }
    	return propertyValue;
    }

    /**
     * Retuns Boolean value of a property
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private Boolean getBooleanValue( final CIMInstance pInstance,final String pPropName ){
    	// Boolean(String) never throws on text. "true" in any letter case gives true, and anything
    	// else, including "yes" or "1", gives false. So a present but unrecognised value becomes
    	// false, while an absent property stays null. Only a non-String value reaches the catch.
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if( null != property ){
    		if( property.getValue() instanceof Boolean){
    			propertyValue = (Boolean)property.getValue();
    		} else {
    			try {
    				String strValue = (String)property.getValue();
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch(Throwable th){
        			th.printStackTrace();
    			}
    		}
        }
    	return propertyValue;
    }

}
