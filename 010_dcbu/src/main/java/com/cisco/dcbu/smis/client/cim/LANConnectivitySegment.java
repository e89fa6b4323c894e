/*
 * Wraps one CIM instance of a LAN connectivity segment class and reads and writes its properties
 * through typed accessors named by property-name constants. Construction follows the same split as
 * KerberosTicket. A client whose toString contains "WSManClient" sends the instance through
 * typeConversion, which turns ConnectivityType and ConnectivityStatus into UnsignedInteger16
 * values and rebuilds the object path with InstanceID as its only key. Other clients store the
 * instance unchanged. Getters cast values from the inherited mCimInstance, and setters refuse null
 * before calling setPropertyValue with the matching CIM type.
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
 * InstanceID is the only name in mKeys, so typeConversion builds a one-property key list for the
 * path.
 */
public class LANConnectivitySegment extends CIMBase implements CIM_LANConnectivitySegment{

        
        /** The class version.  */
        private static final String                      mClassVersion                            = "2.7.0";
        
    	/** Array of the primary key property names.   */
    	private static final String[]                             mKeys                                      =
    		new String[]
                    { "InstanceID" };

    	/** Constant for the LANID property name.   */
    	private static final String        CPN_LANID        = "LANID";
    	/** Constant for the ConnectivityType property name.   */
    	private static final String        CPN_CONNECTIVITYTYPE        = "ConnectivityType";
    	/** Constant for the OtherTypeDescription property name.   */
    	private static final String        CPN_OTHERTYPEDESCRIPTION        = "OtherTypeDescription";
    	/** Constant for the ConnectivityStatus property name.   */
    	private static final String        CPN_CONNECTIVITYSTATUS        = "ConnectivityStatus";
    	/** Constant for the InstanceID property name.   */
    	private static final String        CPN_INSTANCEID        = "InstanceID";
    	/** Constant for the Caption property name.   */
    	private static final String        CPN_CAPTION        = "Caption";
    	/** Constant for the Description property name.   */
    	private static final String        CPN_DESCRIPTION        = "Description";
    	/** Constant for the ElementName property name.   */
    	private static final String        CPN_ELEMENTNAME        = "ElementName";
    	
        

        /**
         * Constructs an LANConnectivitySegment.
         *
         * @param pWBEMClient - the object that accesses the cim operations.  
         * @param pCIMInstance - the instance that defines this LANConnectivitySegment.  
         */
        public LANConnectivitySegment (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
        {
            // The superclass receives the raw instance first. The branch below then passes either
            // the converted copy or the same instance to setCIMInstance.
            super(pWBEMClient, pCIMInstance);
		 // Only the client's toString text decides whether the string-to-uint16 parsing in
		 // typeConversion runs.
		 if (pWBEMClient.toString().contains("WSManClient")) {
             typeConversion(pCIMInstance);
          	} else {
          		// Without conversion, the two uint16 getters rely on the instance already holding
          		// UnsignedInteger16 values.
          		setCIMInstance(pCIMInstance);
           	}
        }
        

        //------------------------------------------------------------------
        // CIMBase Abstract Method Implementations
        //------------------------------------------------------------------
        
        /**
         * Returns the version of the CIM MOF class that the concrete
         * class was generated from.
         * @return the class version.
         */
        public String getClassVersion()
        {
            return mClassVersion;
        }

   
        /**
         * Returns the key properties for the class.
         * @return the key properties.
         */
        public String[] getKeyPropertyNames()
        {
            // Returns the shared static array, whose single entry matches the key typeConversion
            // puts in the path.
            return mKeys;
        }
        
        
        
        // ------------------------------------------------------------------
        // Property set and get methods
        // ------------------------------------------------------------------
    
        public void setLANID (String pLANID) throws IllegalArgumentException
        {            if (pLANID == null){ throw new IllegalArgumentException();}            
            // LANID is stored as an ordinary string property; only InstanceID is listed in mKeys.
            setPropertyValue(CPN_LANID, CIMDataType.STRING_T, pLANID);
        }
        
        public String getLANID ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_LANID);
        }
        
    
        public void setConnectivityType (UnsignedInteger16 pConnectivityType) throws IllegalArgumentException
        {            if (pConnectivityType == null){ throw new IllegalArgumentException();}            
            // UINT16_T matches the type typeConversion gives this property on the WSMan path.
            setPropertyValue(CPN_CONNECTIVITYTYPE, CIMDataType.UINT16_T, pConnectivityType);
        }
        
        public UnsignedInteger16 getConnectivityType ()
        {
            // After typeConversion this is an UnsignedInteger16 or null. On the other path the
            // stored value must already have that type, or the cast throws ClassCastException.
            return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONNECTIVITYTYPE);
        }
        
    
        public void setOtherTypeDescription (String pOtherTypeDescription) throws IllegalArgumentException
        {            if (pOtherTypeDescription == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
        }
        
        public String getOtherTypeDescription ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
        }
        
    
        public void setConnectivityStatus (UnsignedInteger16 pConnectivityStatus) throws IllegalArgumentException
        {            if (pConnectivityStatus == null){ throw new IllegalArgumentException();}            
            // Uses the same UINT16_T tagging as ConnectivityType, matching the second property
            // that typeConversion converts.
            setPropertyValue(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, pConnectivityStatus);
        }
        
        public UnsignedInteger16 getConnectivityStatus ()
        {
            return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS);
        }
        
    
        public void setInstanceID (String pInstanceID) throws IllegalArgumentException
        {            if (pInstanceID == null){ throw new IllegalArgumentException();}            
            // InstanceID is the key; typeConversion reads its value into the object path only
            // once, at construction.
            setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
        }
        
        public String getInstanceID ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
        }
        
    
        public void setCaption (String pCaption) throws IllegalArgumentException
        {            if (pCaption == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
        }
        
        public String getCaption ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
        }
        
    
        public void setDescription (String pDescription) throws IllegalArgumentException
        {            if (pDescription == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
        }
        
        public String getDescription ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
        }
        
    
        public void setElementName (String pElementName) throws IllegalArgumentException
        {            if (pElementName == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
        }
        
        public String getElementName ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
        }
        

        
        /**
         * Initialization hook; nothing needs to be done for this class.
         */
        public void initialize(ProviderHandle pHandle) throws WBEMException
        {
        }
        
        /**
         * Runs once, from the constructor, and stores a converted copy in place of the incoming
         * instance before any accessor is used.
         */
        private void typeConversion( CIMInstance pInstance ) {
           
        	// Only the two uint16 properties need parsing; string properties, including the key,
        	// keep their original values.
        	CIMProperty<?>[] propList = {
      			  new CIMProperty(CPN_CONNECTIVITYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYTYPE)),
    			  new CIMProperty(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYSTATUS)),
        	};
    	  
        	// Derives a new instance carrying the typed values in place of the originals;
        	// pInstance is still used below to read the key.
        	CIMInstance tempInst = pInstance.deriveInstance(propList);

        	
        	// set default object path
    	    CIMProperty<?>[] keyProps = { 
                    new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
    	    	};
    	    // The new path copies every part of the original path except its keys, which become
    	    // the single InstanceID property, or a null value if the instance has none.
    	    CIMObjectPath op = pInstance.getObjectPath();
    	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
        	        		op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
    	    // Applying the path to tempInst makes the stored instance carry both the typed values
    	    // and the rebuilt key.
    	    setCIMInstance( tempInst.deriveInstance(derivedOP) );
    	    	   	
        	return;
        }
        
        /**
         * A value already typed UnsignedInteger16 is returned directly. Otherwise the value is
         * cast to String and parsed, so the text "12" gives UnsignedInteger16 12. A failed cast or
         * parse, such as text outside 0 to 65535, is printed and returns null.
         */
        private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
        {
        	UnsignedInteger16 propertyValue = null;
        	
        	CIMProperty<?> property = pInstance.getProperty(pPropName);
            if (null != property)
            {
            	if(property.getValue() instanceof UnsignedInteger16)
            	{
            		propertyValue = (UnsignedInteger16)property.getValue();
            	}
            	else
            	{
                	try{
                		String strValue = (String) property.getValue();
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

        /**
         * Returns null for an absent property or a null value. A non-String value throws
         * ClassCastException inside the try, and after the stack trace is printed it also gives
         * null.
         */
        private String getStringValue(CIMInstance pInstance, String pPropName)
        {
        	String propertyValue = null;
        	
        	CIMProperty<?> property = pInstance.getProperty(pPropName);
            if (null != property)
            {
            	try{
            		propertyValue = (String)property.getValue();
            	}
            	catch(Throwable th)
            	{
            		th.printStackTrace();
            	}
            }

        	return propertyValue;
        }
  
}
