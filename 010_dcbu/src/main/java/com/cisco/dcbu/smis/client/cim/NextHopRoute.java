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
 * Client-side wrapper over one NextHopRoute CIM instance, keyed by InstanceID alone. Setters
 * refuse null with IllegalArgumentException. Getters cast the stored value straight to the
 * declared type and throw ClassCastException if it has another.
 */
public class NextHopRoute extends CIMBase implements CIM_NextHopRoute
{

    private static final String mClassVersion = "2.19.0";

    /**
     * Key names for this class
     */
    private static final String[] mKeys = new String[] { NextHopRoute.CPN_INSTANCEID };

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
    public NextHopRoute(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is told only by its toString text, and a null client throws
        // NullPointerException here. Other clients keep the instance unchanged, so their uint16
        // and boolean values must already be typed.
        if ( pWBEMClient.toString().contains("WSManClient")){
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
        // Every caller gets this one shared static array, not a copy. The initializer names
        // CPN_INSTANCEID through the class name before its declaration, which Java allows; as a
        // compile-time constant its value is already set.
        return mKeys;
    }

    /**
     * @param pInstanceID
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
    {
        // Null is refused here and in every setter below, so no property can be cleared through
        // this class.
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * @return
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * @param pDestinationAddress
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setDestinationAddress(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getDestinationAddress()
     */
    @Override
    public String getDestinationAddress()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS);
    }

    /**
     * @param pAdminDistance
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setAdminDistance(javax.cim.UnsignedInteger16)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getAdminDistance()
     */
    @Override
    public UnsignedInteger16 getAdminDistance()
    {
        // This cast holds only after typeConversion has run for WS-Management clients; a String
        // left in place throws ClassCastException. The same applies to the RouteMetric, IsStatic
        // and TypeOfRoute getters.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADMINDISTANCE);
    }

    /**
     * @param pRouteMetric
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setRouteMetric(javax.cim.UnsignedInteger16)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getRouteMetric()
     */
    @Override
    public UnsignedInteger16 getRouteMetric()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ROUTEMETRIC);
    }

    /**
     * @param pIsStatic
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setIsStatic(java.lang.Boolean)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getIsStatic()
     */
    @Override
    public Boolean getIsStatic()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISSTATIC);
    }

    /**
     * @param pTypeOfRoute
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setTypeOfRoute(javax.cim.UnsignedInteger16)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getTypeOfRoute()
     */
    @Override
    public UnsignedInteger16 getTypeOfRoute()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFROUTE);
    }

    /**
     * @param pCaption
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setCaption(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * @param pDescription
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setDescription(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * @param pElementName
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#setElementName(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_NextHopRoute#getElementName()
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
     * Some of WS Client 'uint16','boolean' properties value returned from the server
     * are not converted to corresponding class as this class constructor expects.
     * ex: uint16 value is returned as String instead of UnsignedInteger16.
     * Converted to corresponding type and assign it to mCimInstance
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private void typeConversion( final CIMInstance pInstance ){

    	// Only these four uint16 and boolean properties are rebuilt; this class has no uint8
    	// property, and string properties pass through unchanged. A missing or unconvertible
    	// property enters the list with a null value rather than stopping construction.
    	CIMProperty<?>[] propList = new CIMProperty<?>[]{
            	// WSclient resturns as String and it expects UnsignedInteger16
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
		// incoming path and replaces only the keys, with InstanceID as the single String key, null
		// if absent. The path is applied to the already converted instance, so the stored instance
		// carries both.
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
    	// Returns null when the property is absent. A non-String value fails the cast, and the
    	// error is printed and null returned instead of thrown.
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
    	// An already-typed value is kept. Otherwise text is parsed, so "5" becomes
    	// UnsignedInteger16 5. Non-numeric text, or a number outside 0 to 65535 such as "-1",
    	// throws inside the try; the error is printed and null returned.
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
     * Retuns Boolean value of a property
     *
     * @param pInstance valid CIMInstance of this class.
     */
    private Boolean getBooleanValue( final CIMInstance pInstance,final String pPropName ){
    	// Boolean(String) never throws on text: "TRUE" gives true, while "yes", "1" or "" give
    	// false. A present but unrecognised value therefore becomes false, while an absent
    	// property stays null. Only a non-String value reaches the catch.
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
