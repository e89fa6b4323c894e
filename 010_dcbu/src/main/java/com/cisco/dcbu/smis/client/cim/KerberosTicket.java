/*
 * Wraps one CIM instance of a Kerberos ticket class and exposes its properties through typed
 * getters and setters keyed by property-name constants. The constructor chooses how the instance
 * is stored. When the client's toString text contains "WSManClient", typeConversion rebuilds the
 * instance so that TicketType, Issued and Expires hold UnsignedInteger16 and CIMDateTimeAbsolute
 * values, and so that the object path carries the six key properties. Any other client keeps the
 * instance as given. Getters cast values read from the inherited mCimInstance, and setters reject
 * null before passing the value and its CIM type to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The six key names in mKeys are repeated as CPN constants, and typeConversion builds the object
 * path keys in the same order as mKeys. A renamed key must be changed in both places.
 */
public class KerberosTicket extends CIMBase implements CIM_KerberosTicket{

        
        /** The class version.  */
        private static final String                      mClassVersion                            = "2.16.0";
        
    	/** Array of the primary key property names.   */
    	private static final String[]                             mKeys                                      =
    		new String[]
                    { "SystemCreationClassName", "SystemName", "ServiceCreationClassName",
    		   		 "ServiceName", "AccessesService", "RemoteID" };

    	/** Constant for the SystemCreationClassName property name.   */
    	private static final String        CPN_SYSTEMCREATIONCLASSNAME        = "SystemCreationClassName";
    	/** Constant for the SystemName property name.   */
    	private static final String        CPN_SYSTEMNAME        = "SystemName";
    	/** Constant for the ServiceCreationClassName property name.   */
    	private static final String        CPN_SERVICECREATIONCLASSNAME        = "ServiceCreationClassName";
    	/** Constant for the ServiceName property name.   */
    	private static final String        CPN_SERVICENAME        = "ServiceName";
    	/** Constant for the AccessesService property name.   */
    	private static final String        CPN_ACCESSESSERVICE        = "AccessesService";
    	/** Constant for the RemoteID property name.   */
    	private static final String        CPN_REMOTEID        = "RemoteID";
    	/** Constant for the TicketType property name.   */
    	private static final String        CPN_TICKETTYPE        = "TicketType";
    	/** Constant for the Issued property name.   */
    	private static final String        CPN_ISSUED        = "Issued";
    	/** Constant for the Expires property name.   */
    	private static final String        CPN_EXPIRES        = "Expires";
    	/** Constant for the InstanceID property name.   */
    	private static final String        CPN_INSTANCEID        = "InstanceID";
    	/** Constant for the Caption property name.   */
    	private static final String        CPN_CAPTION        = "Caption";
    	/** Constant for the Description property name.   */
    	private static final String        CPN_DESCRIPTION        = "Description";
    	/** Constant for the ElementName property name.   */
    	private static final String        CPN_ELEMENTNAME        = "ElementName";
    	
        

        /**
         * Constructs an KerberosTicket.
         *
         * @param pWBEMClient - the object that accesses the cim operations.  
         * @param pCIMInstance - the instance that defines this KerberosTicket.  
         */
        public KerberosTicket (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
        {
            // The superclass receives the raw instance first. The branch below then passes either
            // a converted copy or the same instance to setCIMInstance.
            super(pWBEMClient, pCIMInstance);
		 // The client type is recognised only from its toString text. The helpers used by
		 // typeConversion accept either already-typed values or strings, and they parse strings
		 // into the types the getters cast to.
		 if (pWBEMClient.toString().contains("WSManClient")) {
             typeConversion(pCIMInstance);
          	} else {
          		// Other clients keep the instance unchanged, so each getter's cast assumes the
          		// stored value already has that getter's type.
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
            // Every instance reports the same static constant.
            return mClassVersion;
        }

   
        /**
         * Returns the key properties for the class.
         * @return the key properties.
         */
        public String[] getKeyPropertyNames()
        {
            // Returns the static array itself, whose order is the one typeConversion uses for the
            // path keys.
            return mKeys;
        }
        
        
        
        // ------------------------------------------------------------------
        // Property set and get methods
        // ------------------------------------------------------------------
    
        public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException
        {            if (pSystemCreationClassName == null){ throw new IllegalArgumentException();}            
            // Null has already been rejected, so only a real string reaches setPropertyValue,
            // tagged STRING_T to match the string type the getter casts to.
            setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
        }
        
        public String getSystemCreationClassName ()
        {
            // Casts whatever the current instance holds; a stored value of another type makes this
            // cast throw ClassCastException.
            return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
        }
        
    
        public void setSystemName (String pSystemName) throws IllegalArgumentException
        {            if (pSystemName == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
        }
        
        public String getSystemName ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
        }
        
    
        public void setServiceCreationClassName (String pServiceCreationClassName) throws IllegalArgumentException
        {            if (pServiceCreationClassName == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
        }
        
        public String getServiceCreationClassName ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
        }
        
    
        public void setServiceName (String pServiceName) throws IllegalArgumentException
        {            if (pServiceName == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
        }
        
        public String getServiceName ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
        }
        
    
        public void setAccessesService (String pAccessesService) throws IllegalArgumentException
        {            if (pAccessesService == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_ACCESSESSERVICE, CIMDataType.STRING_T, pAccessesService);
        }
        
        public String getAccessesService ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_ACCESSESSERVICE);
        }
        
    
        public void setRemoteID (String pRemoteID) throws IllegalArgumentException
        {            if (pRemoteID == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_REMOTEID, CIMDataType.STRING_T, pRemoteID);
        }
        
        public String getRemoteID ()
        {
            return (String) mCimInstance.getPropertyValue(CPN_REMOTEID);
        }
        
    
        public void setTicketType (UnsignedInteger16 pTicketType) throws IllegalArgumentException
        {            if (pTicketType == null){ throw new IllegalArgumentException();}            
            // UINT16_T matches the type typeConversion gives TicketType on the WSMan path.
            setPropertyValue(CPN_TICKETTYPE, CIMDataType.UINT16_T, pTicketType);
        }
        
        public UnsignedInteger16 getTicketType ()
        {
            // After typeConversion this is an UnsignedInteger16 or null. On the other path the
            // stored value must already be an UnsignedInteger16, or the cast throws.
            return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TICKETTYPE);
        }
        
    
        public void setIssued (CIMDateTime pIssued) throws IllegalArgumentException
        {            if (pIssued == null){ throw new IllegalArgumentException();}            
            // Any CIMDateTime passes the null check, whether it is an interval or an absolute
            // value, even though typeConversion only ever produces absolute values for this
            // property.
            setPropertyValue(CPN_ISSUED, CIMDataType.DATETIME_T, pIssued);
        }
        
        public CIMDateTime getIssued ()
        {
            // After typeConversion this is a CIMDateTimeAbsolute or null, and the CIMDateTime cast
            // accepts both.
            return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ISSUED);
        }
        
    
        public void setExpires (CIMDateTime pExpires) throws IllegalArgumentException
        {            if (pExpires == null){ throw new IllegalArgumentException();}            
            setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires);
        }
        
        public CIMDateTime getExpires ()
        {
            return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);
        }
        
    
        public void setInstanceID (String pInstanceID) throws IllegalArgumentException
        {            if (pInstanceID == null){ throw new IllegalArgumentException();}            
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
         * Replaces the stored instance with a copy whose non-string values are typed and whose
         * path carries the keys. It runs once, from the constructor, before any getter can be
         * used.
         */
        private void typeConversion( CIMInstance pInstance ) {
           
        	// Only the three non-string properties are rebuilt. Each helper returns null when the
        	// property is absent or cannot be parsed, so a bad value becomes a null-valued
        	// property instead of stopping construction.
        	CIMProperty<?>[] propList = {
      			  new CIMProperty(CPN_TICKETTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TICKETTYPE)),
    			  new CIMProperty(CPN_ISSUED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_ISSUED)),
      			  new CIMProperty(CPN_EXPIRES, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRES)),
        	};
    	  
        	// Derives a new instance carrying these typed values in place of the originals; the
        	// later steps work on this copy.
        	CIMInstance tempInst = pInstance.deriveInstance(propList);

        	
        	// set default object path
    	    CIMProperty<?>[] keyProps = { 
                    new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
      			  new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
      			  new CIMProperty(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME)),
      			  new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICENAME)),
      			  new CIMProperty(CPN_ACCESSESSERVICE, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACCESSESSERVICE)),
      			  new CIMProperty(CPN_REMOTEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_REMOTEID)),
    	    	};
    	    // The new path keeps the original scheme, host, port, namespace, object name and
    	    // schema name. Its keys are replaced by the six string properties built above in mKeys
    	    // order, each read from pInstance through getStringValue and so null when missing.
    	    CIMObjectPath op = pInstance.getObjectPath();
    	    // The cast turns the wildcard array into the raw CIMProperty array type that this
    	    // constructor takes.
    	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
        	        		op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
    	    // The path is applied to tempInst, so the stored instance has both the typed values
    	    // and the rebuilt keys; on the WSMan path this is the only call that sets the
    	    // instance.
    	    setCIMInstance( tempInst.deriveInstance(derivedOP) );
    	    	   	
        	return;
        }
        
        /**
         * Returns null when the property is absent or its value is null. A non-String value throws
         * ClassCastException inside the try, which is printed and also gives null.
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
            		// The error is only printed and never rethrown, so the caller just sees null.
            		th.printStackTrace();
            	}
            }

        	return propertyValue;
        }
        
        /**
         * Accepts a value already typed as UnsignedInteger16, or text to parse: for example, the
         * text "3" becomes UnsignedInteger16 3. Anything that fails the cast or the parse, such as
         * non-numeric text or text outside 0 to 65535, ends in the catch, and null is returned.
         */
        private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
        {
        	UnsignedInteger16 propertyValue = null;
        	
        	CIMProperty<?> property = pInstance.getProperty(pPropName);
            if (null != property)
            {
            	// The instanceof test guards the direct cast below; every other value type falls
            	// through to the string parse.
            	if(property.getValue() instanceof UnsignedInteger16)
            	{
            		propertyValue = (UnsignedInteger16)property.getValue();
            	}
            	else
            	{
                	try{
                		// A value that is neither UnsignedInteger16 nor String throws
                		// ClassCastException here, and the same catch handles it.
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
         * Applies the same pattern to datetimes. An existing CIMDateTimeAbsolute is returned as it
         * is; anything else is cast to String and parsed. A value held as a CIMDateTimeInterval
         * fails the String cast, so it also ends as null.
         */
        private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
        {
        	CIMDateTimeAbsolute propertyValue = null;
        	
        	CIMProperty<?> property = pInstance.getProperty(pPropName);
            if (null != property)
            {
            	if(property.getValue() instanceof CIMDateTimeAbsolute)
            	{
            		propertyValue = (CIMDateTimeAbsolute)property.getValue();
            	}
            	else
            	{
                	try{
                		String strValue = (String) property.getValue();
                		// Text that is not in the absolute CIM datetime format makes the
                		// constructor throw; the catch prints the error and leaves propertyValue
                		// null.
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
  
}
