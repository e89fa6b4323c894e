/*
 * Wraps one CIM FileAction instance held by a WBEM client, with typed getters and setters for its
 * properties and calls to its Invoke and InvokeOnSystem methods. The constructor chooses how the
 * instance is stored. For a client whose string form contains "WSManClient", typeConversion
 * rebuilds it so that numeric properties are UnsignedInteger16 and the object path carries typed
 * keys. Any other client's instance is stored as given. Getters read the inherited mCimInstance
 * directly, setters reject null and delegate to the inherited setPropertyValue, and both invoke
 * methods send this instance's object path through the same client.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileAction extends CIMBase implements CIM_FileAction {
        
    /**
     * Constant returned by getClassVersion; it is not read from the wrapped instance.
     */
    private static final String mClassVersion = "2.6.0";
    
    /**
     * Key names in the same order typeConversion puts them on the derived object path.
     * getKeyPropertyNames returns this array itself, so a caller writing into it changes it for
     * every FileAction.
     */
    private static final String[] mKeys = {
        "Name", 
		"Version", 
		"SoftwareElementState", 
		"SoftwareElementID", 
		"TargetOperatingSystem", 
		"ActionID", 
    };
    
    /**
     * These names are shared by the accessors and typeConversion. CIMInstance.getPropertyValue
     * returns null for an unknown name, so a misspelt name makes a getter return null instead of
     * failing.
     */
    private static final String CPN_NAME = "Name";
    
    private static final String CPN_VERSION = "Version";
    
    private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
    
    private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
    
    private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
    
    private static final String CPN_ACTIONID = "ActionID";
    
    private static final String CPN_DIRECTION = "Direction";
    
    private static final String CPN_INSTANCEID = "InstanceID";
    
    private static final String CPN_CAPTION = "Caption";
    
    private static final String CPN_DESCRIPTION = "Description";
    
    private static final String CPN_ELEMENTNAME = "ElementName";
    
		public FileAction(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance)
		{
			super(pWBEMClient, pCIMInstance);
                        // The test looks only at the client's toString text. The helpers used by
                        // typeConversion also accept values that arrive as strings. The raw
                        // instance already handed to super is replaced on either branch by the
                        // setCIMInstance call.
                        if(pWBEMClient.toString().contains("WSManClient")) {
                            this.typeConversion(pCIMInstance);
                        } else {
                            this.setCIMInstance(pCIMInstance);
                        }
		}
		
		public String getClassVersion() {
		        return mClassVersion;
		}
		
		public String[] getKeyPropertyNames() {
	            return mKeys;
	        }
		
		
		/**
		 * Each setter throws an IllegalArgumentException with no message on null before writing,
		 * so a property cannot be cleared through these methods. The CIM type passed always
		 * matches the type the matching getter casts to.
		 */
		public void setName(String pName) throws IllegalArgumentException {
	            if (pName == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_NAME,  CIMDataType.STRING_T, pName);
		}
                
		/**
		 * Each getter casts the raw value. An absent property yields null, and on an unconverted
		 * instance a value of another type throws ClassCastException here.
		 */
		public String getName() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_NAME);
		}
		
		public void setVersion(String pVersion) throws IllegalArgumentException {
	            if (pVersion == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_VERSION,  CIMDataType.STRING_T, pVersion);
		}
                
		public String getVersion() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_VERSION);
		}
		
		/**
		 * UINT16_T is the same type typeConversion produces for this property, so written values
		 * and values converted from strings share one representation.
		 */
		public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
	            if (pSoftwareElementState == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_SOFTWAREELEMENTSTATE,  CIMDataType.UINT16_T, pSoftwareElementState);
		}
                
		public UnsignedInteger16 getSoftwareElementState() {
		    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
		}
		
		public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
	            if (pSoftwareElementID == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_SOFTWAREELEMENTID,  CIMDataType.STRING_T, pSoftwareElementID);
		}
                
		public String getSoftwareElementID() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
		}
		
		public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
	            if (pTargetOperatingSystem == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_TARGETOPERATINGSYSTEM,  CIMDataType.UINT16_T, pTargetOperatingSystem);
		}
                
		public UnsignedInteger16 getTargetOperatingSystem() {
		    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
		}
		
		public void setActionID(String pActionID) throws IllegalArgumentException {
	            if (pActionID == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_ACTIONID,  CIMDataType.STRING_T, pActionID);
		}
                
		public String getActionID() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_ACTIONID);
		}
		
		/**
		 * Direction is converted by typeConversion but is not a key, so it appears only among the
		 * derived properties and not on the derived path.
		 */
		public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException {
	            if (pDirection == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_DIRECTION,  CIMDataType.UINT16_T, pDirection);
		}
                
		public UnsignedInteger16 getDirection() {
		    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_DIRECTION);
		}
		
		public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	            if (pInstanceID == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_INSTANCEID,  CIMDataType.STRING_T, pInstanceID);
		}
                
		public String getInstanceID() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
		}
		
		public void setCaption(String pCaption) throws IllegalArgumentException {
	            if (pCaption == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_CAPTION,  CIMDataType.STRING_T, pCaption);
		}
                
		public String getCaption() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_CAPTION);
		}
		
		public void setDescription(String pDescription) throws IllegalArgumentException {
	            if (pDescription == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_DESCRIPTION,  CIMDataType.STRING_T, pDescription);
		}
                
		public String getDescription() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
		}
		
		public void setElementName(String pElementName) throws IllegalArgumentException {
	            if (pElementName == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            setPropertyValue(CPN_ELEMENTNAME,  CIMDataType.STRING_T, pElementName);
		}
                
		public String getElementName() {
		    return (String) this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
		}
		
		/**
	         * Intentionally empty; the invoke methods can be called directly on the instance.
	         * @param pHandle
	         * @throws WBEMException
	         */
	        public void initialize(ProviderHandle pHandle) throws WBEMException {
                    
	        }
                
                /**
                 * Both property arrays are read from pInstance, not from tempInst, so path keys
                 * and properties are converted separately from the same source values.
                 */
                private void typeConversion(CIMInstance pInstance) {
                    /*
                     * Rebuilds the instance with the numeric properties converted to UINT16
                     * and an object path whose key properties carry the converted types.
                     */
                    CIMProperty<?>[] propList = {
                            new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
                            new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
                            new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_DIRECTION)),
                    };
                    
                    // deriveInstance returns a new instance with these three properties replaced
                    // and the others kept; pInstance itself is left unchanged.
                    CIMInstance tempInst = pInstance.deriveInstance(propList);

                    // Key order follows mKeys. For example, a SoftwareElementState sent as the
                    // string "2" becomes UnsignedInteger16 2 here and in propList. The string keys
                    // are only cast, so a non-string value there becomes null after a printed
                    // stack trace.
                    CIMProperty<?>[] keyProps = {
                           new CIMProperty(CPN_NAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_NAME)), 
                           new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_VERSION)), 
                           new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
                           new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_SOFTWAREELEMENTID)), 
                           new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
                           new CIMProperty(CPN_ACTIONID, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_ACTIONID)),
                   };

                    CIMObjectPath op = pInstance.getObjectPath();
                    // Scheme, host, port, namespace, class name and schema name are copied from
                    // the incoming path; only the keys are swapped for the typed ones.
                    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());                    
                    
                    // The new path is applied last, to the instance that already holds the
                    // converted properties, so the stored instance has both.
                    this.setCIMInstance(tempInst.deriveInstance(derivedOP));
                }
                
                /**
                 * Returns null both when the property is missing and when its value is not a
                 * String. The ClassCastException is printed and swallowed, so the caller cannot
                 * tell the two cases apart.
                 */
                private String getStringValue(CIMInstance pInstance, String pPropName) {
                    String propertyValue = null;                    
                    CIMProperty<?> property = pInstance.getProperty(pPropName);
                    if(null != property) {
                        try {
                            propertyValue = (String) property.getValue();
                        } catch(Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    return propertyValue;
                }
                
                /**
                 * A value that is already UnsignedInteger16 is kept. Otherwise it is treated as a
                 * decimal string, so "5" gives 5. Both "70000", above the 16-bit maximum of 65535,
                 * and a non-String value end in the catch and yield null.
                 */
                private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
                    UnsignedInteger16 propertyValue = null;                    
                    CIMProperty<?> property = pInstance.getProperty(pPropName);
                    if(null != property) {
                        if(property.getValue() instanceof UnsignedInteger16) {
                            propertyValue = (UnsignedInteger16)property.getValue();
                        } else {
                            try {
                                String strValue = (String) property.getValue();
                                propertyValue = new UnsignedInteger16(strValue);
                            } catch(Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                    return propertyValue;
                }
                
                /**
                 * Calls the extrinsic method "Invoke" on this instance's object path with no input
                 * arguments and casts the result to UnsignedInteger32.
                 */
                public UnsignedInteger32 invoke() throws WBEMException {
	            try
	            {
	            	CIMArgument<?>[] inParams = null;

	                CIMArgument<?>[] outParams = null;

	                Object obj = null;

	                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
		            
		            return (UnsignedInteger32) obj;
	            } catch (Throwable t)
	            {
	                // Every Throwable, including a ClassCastException when the result is not an
	                // UnsignedInteger32, becomes a WBEMException with CIM_ERR_FAILED. The original
	                // exception is not passed on.
	                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	            }
		}
                
                 /**
                  * Calls "InvokeOnSystem" on this instance's own path with TargetSystem as its
                  * argument. Failures are mapped the same way as in invoke.
                  */
                 public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException {
                    try
                    {
                        // The argument type is a reference to the class named in pTargetSystem's
                        // own path. A null pTargetSystem throws here inside the try and so
                        // surfaces as CIM_ERR_FAILED.
                        CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
 
                        CIMArgument<?>[] outParams = null;

                        Object obj = null;
                        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
                        return (UnsignedInteger32) obj;
                    } catch (Throwable t)
                    {
                        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
                    }
            }




}
