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
 *                                                                                                   
 * A ChassisInRack is a relationship that defines the physical locations
 * of Chassis within a Rack.
 *                 
 */
public class ChassisInRack extends CIMBase implements CIM_ChassisInRack {

   private static final String mClassVersion = "2.6.0";
   /**
    * Order must match the key properties built in typeConversion.
    */
   private static final String[] mKeys = new String[]{"GroupComponent","PartComponent"}; 
   private static final String CPN_GROUPCOMPONENT = "GroupComponent";
   private static final String CPN_PARTCOMPONENT = "PartComponent";
   private static final String CPN_BOTTOMU = "BottomU";
   private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer";
   

   /*
    * Generate constructor with the CIM_ChassisInRack Instance as input
    */
	public ChassisInRack(WBEMClient pWBEMClient , CIMInstance pCIMInstance){
		super(pWBEMClient,pCIMInstance);
		// The client kind is recognised only by its toString text containing "WSManClient". Any
		// other client keeps the received instance exactly as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			//For WS-MAN communications, we need to make sure the properties
			// in the wbem instance want to change have their own type, such as CIMSTRING
			//Otherwise the property type will be null.
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * Returns the  class version of this CIM class.
	 * 
	 * @return the   class  version of this CIM class.
	 */
	public String getClassVersion(){
		return mClassVersion;
	}
	
	/**
	 * Returns the  key property names of this CIM class.
	 * 
	 * @return The <code>key property names</code> for the 
	 * CIM class.
	 */
	public String[] getKeyPropertyNames(){
		return mKeys;
	}
	
    /** 
     * Set the <code>GroupComponent</code> value to this instance of CIM_ChassisInRack.
     * The GroupComponent is the Rack within which the Chassis is contained.
     * @param pGroupComponent : an instance of CIM_Rack
     * @exception       IllegalArgumentException        when the <code>pGroupComponent</code> is set to <code>Null</code>.      
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
    	if(pGroupComponent == null)
    		throw new IllegalArgumentException();
    	// typeConversion uses the same reference type, so GroupComponent is typed alike whichever
    	// way it was set.
    	setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Rack"), pGroupComponent);
    }
    
    /**
     * Returns the  <code>GroupComponent</code> of this CIM_ChassisInRack.
     * @return   GroupComponent:: CIM_Rack
     */
    public CIMObjectPath getGroupComponent(){
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }    
    
    
    /** 
     * Set the <code>PartComponent</code> value to this instance of CIM_ChassisInRack.
     * The PartComponent is the contained Chassis.
     * @param pPartComponent : an instance of CIM_Chassis
     * @exception       IllegalArgumentException        when the <code>pPartComponent</code> is set to <code>Null</code>.      
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
    	if(pPartComponent == null)
    		throw new IllegalArgumentException();
    	// typeConversion uses the same reference type, so PartComponent is typed alike whichever
    	// way it was set.
    	setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Chassis"), pPartComponent);
    }
    
    /**
     * Returns the  <code>PartComponent</code> of this CIM_ChassisInRack.
     * @return   PartComponent:: CIM_Chassis
     */
    public CIMObjectPath getPartComponent(){
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
   
    /** 
     * Set the <code>BottomU</code> value to this instance of CIM_ChassisInRack.
     * @param pBottomU : a unsignedInteger16 value
     * @exception       IllegalArgumentException        when the <code>pBottomU</code> is set to <code>Null</code>.      
     */
    public void setBottomU(UnsignedInteger16 pBottomU) throws IllegalArgumentException {
    	if(pBottomU == null)
    		throw new IllegalArgumentException();
    	setPropertyValue(CPN_BOTTOMU, CIMDataType.UINT16_T , pBottomU);
    }
    
    /**
     * Returns the  <code>BottomU</code> of this CIM_ChassisInRack.
     * @return   BottomU:: unsignedInteger16
     */
    public UnsignedInteger16 getBottomU(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BOTTOMU);
    } 

   /** 
     * Set the <code>LocationWithinContainer</code> value to this instance
     * of CIM_ChassisInRack.
     * @param pLocationWithinContainer : a String value
     * @exception       IllegalArgumentException        when the 
     * <code>pLocationWithinContainer</code> is set to <code>Null</code>.      
     */
    public void setLocationWithinContainer(String pLocationWithinContainer) 
		               throws IllegalArgumentException 
	{
    	if(pLocationWithinContainer == null)
    		throw new IllegalArgumentException();
    	setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T, 
    			                                           pLocationWithinContainer);
    }
    
    /**
     * Returns the  <code>LocationWithinContainer</code> of this CIM_ChassisInRack.
     * @return   LocationWithinContainer :: String
     */
    public String getLocationWithinContainer(){
        return (String)mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
    }   

	/**
	 * Initialize the entity. Does nothing for this class.
	 *
	 * @param pHandle handle
	 *            to contextual entities/data that may be required.
	 * @exception WBEMException
	 *                Any uncontrolled exception that needs to handled.
	 * @see ProviderHandle
	 */
	 public void initialize(ProviderHandle pHandle) throws WBEMException {
		 
	 }
	 
	 /**
	  * Rebuilds the instance with typed property values and key properties.
	  *
	  * @param pInstance the instance received from the client
	  */
	 private void typeConversion(CIMInstance pInstance) {
		 /*Create a new instance that will contain all the CIMXXX types */
	     CIMProperty<?> propList[] = {
	       new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
	         new CIMDataType("CIM_Rack"),
	         getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),

	       new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
	         new CIMDataType("CIM_Chassis"),
	         getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),

           new CIMProperty<UnsignedInteger16 >(CPN_BOTTOMU, CIMDataType.UINT16_T,
	         getUnsignedInteger16Value(pInstance, CPN_BOTTOMU))
	     };
	     // Only the three listed properties are replaced. LocationWithinContainer keeps whatever
	     // value and type it arrived with.
	     CIMInstance tempInst = pInstance.deriveInstance(propList);
	
	     /*Create correct names for the instance path*/
	     CIMProperty<?> keyProps[] = {
	       new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
	         new CIMDataType("CIM_Rack"),
	         getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),

	       new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
	         new CIMDataType("CIM_Chassis"),
	         getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) 

	     };
	     /*Derive the instance path out of the name-converted instance already created.*/
	     CIMObjectPath op = pInstance.getObjectPath();
	     // Scheme, host, port, namespace, class name and schema name come from the received path.
	     // Only the key list is replaced, by the two typed references in the same order as mKeys.
	     CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
	       op.getHost(),
	       op.getPort(),
	       op.getNamespace(),
	       op.getObjectName(),
	       (CIMProperty[])keyProps,
	       op.getXmlSchemaName());
	     // The stored instance carries both the typed values and the rebuilt path, so getters and
	     // any later calls on its object path see references rather than strings.
	     setCIMInstance(tempInst.deriveInstance(derivedOP));
	 }

	 
   /**
    * Returns null when the property is absent or its value cannot be turned into a path. A value
    * that is already a CIMObjectPath is used as is; otherwise it is cast to String and parsed as
    * an object path. Any failure, including the cast of a non-String value, is printed and
    * swallowed.
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same contract as getCIMObjectPathValue. A String such as "42" becomes UnsignedInteger16 42.
	 * Non-numeric text, or a number outside 0 to 65535, makes the constructor throw; that is
	 * printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
			                     CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
