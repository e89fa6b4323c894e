/*
 * Wraps a CIM FileIdentity association instance whose two keys, SystemElement and SameElement, are
 * object paths, with typed accessors for them. For a client whose string form contains
 * "WSManClient", typeConversion rebuilds the instance so both references become CIMObjectPath
 * values, both as properties and as keys on the object path. Any other client's instance is stored
 * unchanged. Setters reject null and write through the inherited setPropertyValue as references to
 * CIM_LogicalFile and CIM_UnixFile.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileIdentity extends CIMBase implements CIM_FileIdentity {
        
    private static final String mClassVersion = "2.6.0";
    
    /**
     * Both keys are references; typeConversion places them on the derived path in this order.
     * getKeyPropertyNames returns this same array to every caller.
     */
    private static final String[] mKeys = {
        "SystemElement", 
		"SameElement", 
    };
    
    private static final String CPN_SYSTEMELEMENT = "SystemElement";
    
    private static final String CPN_SAMEELEMENT = "SameElement";
    
		public FileIdentity(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance)
		{
			super(pWBEMClient, pCIMInstance);
                        // As in FileAction, only the client's toString text picks the branch. The
                        // instance passed to super is replaced by whichever instance is set here.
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
		 * Throws an IllegalArgumentException on null, so the reference cannot be cleared through
		 * this method.
		 */
		public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException {
	            if (pSystemElement == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            // Typed as a reference to CIM_LogicalFile, the same type typeConversion gives this
	            // property, so written and converted values agree.
	            setPropertyValue(CPN_SYSTEMELEMENT,  new CIMDataType("CIM_LogicalFile"), pSystemElement);
		}
                
		/**
		 * Returns null if the property is absent. On an unconverted instance holding a string, the
		 * cast throws ClassCastException.
		 */
		public CIMObjectPath getSystemElement() {
		    return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
		}
		
		public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException {
	            if (pSameElement == null)
	            {
	                throw new IllegalArgumentException();
	            }
	            
	            // Uses the CIM_UnixFile reference type, matching the type typeConversion assigns
	            // to SameElement.
	            setPropertyValue(CPN_SAMEELEMENT,  new CIMDataType("CIM_UnixFile"), pSameElement);
		}
                
		public CIMObjectPath getSameElement() {
		    return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_SAMEELEMENT);
		}
		
		/**
	         * Intentionally empty.
	         * @param pHandle
	         * @throws WBEMException
	         */
	        public void initialize(ProviderHandle pHandle) throws WBEMException {
                    
	        }
                
                private void typeConversion(CIMInstance pInstance) {
                    /*
                     * Rebuilds the instance with the reference properties converted to
                     * object paths and an object path whose key properties carry them.
                     */
                    CIMProperty<?>[] propList = {
                            new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_LogicalFile"), this.getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)), 
                            new CIMProperty(CPN_SAMEELEMENT, new CIMDataType("CIM_UnixFile"), this.getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)), 
                    };
                    
                    // Returns a new instance with both references replaced; pInstance is not
                    // altered.
                    CIMInstance tempInst = pInstance.deriveInstance(propList);

                    // The values are parsed again rather than reused from propList, so properties
                    // and path keys hold separately built CIMObjectPath objects.
                    CIMProperty<?>[] keyProps = {
                           new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_LogicalFile"), this.getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)), 
                           new CIMProperty(CPN_SAMEELEMENT, new CIMDataType("CIM_UnixFile"), this.getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)), 
                   };

                    CIMObjectPath op = pInstance.getObjectPath();
                    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());                    
                    
                    // The path is applied to the instance that already holds the converted
                    // references, so the stored instance carries both.
                    this.setCIMInstance(tempInst.deriveInstance(derivedOP));
                }
                
                /**
                 * A value that is already a CIMObjectPath is kept. Otherwise the value is cast to
                 * String and passed to the CIMObjectPath string constructor. A non-String value,
                 * or any exception from that constructor, prints a stack trace and yields null,
                 * which typeConversion then writes as a null key.
                 */
                private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
                    CIMObjectPath propertyValue = null;                    
                    CIMProperty<?> property = pInstance.getProperty(pPropName);
                    if(null != property) {
                        if(property.getValue() instanceof CIMObjectPath) {
                            propertyValue = (CIMObjectPath)property.getValue();
                        } else {
                            try {
                                String strValue = (String) property.getValue();
                                propertyValue = new CIMObjectPath(strValue);
                            } catch(Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                    return propertyValue;
                }




}
