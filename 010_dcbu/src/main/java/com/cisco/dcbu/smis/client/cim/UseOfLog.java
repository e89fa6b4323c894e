/*
 * Wraps a CIM association instance whose keys, Antecedent and Dependent, are object-path
 * references to a log and to a managed system element, alongside a RecordedData string. The
 * constructor stores the instance according to the client. When the client's string form contains
 * WSManClient, typeConversion converts both references to CIMObjectPath values through
 * getCIMObjectPathValue and rebuilds the object path's keys from them; otherwise the instance is
 * stored as received. Setters reject null and write through the inherited setPropertyValue, and
 * getters cast the value held by mCimInstance.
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

/**
 * <p>This is an implementation of a CIM class.</p>
 */
public class UseOfLog extends CIMBase
	implements CIM_UseOfLog
{
	private static final String mClassVersion = "2.9.0";
	/**
	 * Returned as this shared array by getKeyPropertyNames; RecordedData is not a key and is
	 * absent from the rebuilt path.
	 */
	private static final String mKeys[] = {"Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_RECORDEDDATA = "RecordedData";

   /**
    * Constructor.
    */
	public UseOfLog(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The choice rests on toString alone, so a client printing as e.g. WSManClient@3c is
		// converted while any other is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames(){
		return mKeys;
	}

	@Override
	public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if(pAntecedent==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT,new CIMDataType("CIM_Log"),pAntecedent);
	}

	/**
	 * Get the value of the property.
    *
	 * @return CIMObjectPath 
	 */
	@Override
	public CIMObjectPath getAntecedent(){
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT,new CIMDataType("CIM_ManagedSystemElement"),pDependent);
	}

	/**
	 * Get the value of the property.
    *
	 * @return CIMObjectPath 
	 */
	@Override
	public CIMObjectPath getDependent(){
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Rejects null, so RecordedData can be changed but never cleared here; it is written with the
	 * string type.
	 */
	@Override
	public void setRecordedData(final String pRecordedData) throws IllegalArgumentException {
		if(pRecordedData==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECORDEDDATA,CIMDataType.STRING_T,pRecordedData);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getRecordedData(){
		return (String)mCimInstance.getPropertyValue(CPN_RECORDEDDATA);
	}

	public void initialize(final ProviderHandle pHandle) throws WBEMException{
	}
	
	// WS-Man clients deliver references as strings; rebuild the properties and key path as object paths
	private void typeConversion(final CIMInstance pInstance){
		
		// RecordedData is left out, so the derived instance keeps its received value; only the two
		// references are replaced, each null if absent or unparsable.
		CIMProperty<?>[] propList = {
										 new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Log"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
										 new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
									};

		    
		    CIMInstance tempInst = pInstance.deriveInstance(propList);
		    
		    // The references are parsed again rather than reused from propList, so the key path
		    // holds its own CIMObjectPath objects.
		    CIMProperty<?>[] keyProps = {
		    		 new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Log"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
					 new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
		    		};
		    
		    final CIMObjectPath op     = pInstance.getObjectPath();
		    final CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		    
		    // The derive runs on tempInst, not pInstance, so the converted properties and the new
		    // key path end up in the same instance.
		    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}




	/**
	 * Null for a missing property. A CIMObjectPath value is returned unchanged, and anything else,
	 * null included, is cast to String and parsed. A failure of either step, e.g. for a numeric
	 * value, prints a stack trace and returns null.
	 */
	private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {
		    CIMObjectPath propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        if (property.getValue() instanceof CIMObjectPath) {
		            propertyValue = (CIMObjectPath) property.getValue();
		        } else {
		            // value is expected to be the string form of an object path
		            try {
		                final String strValue = (String) property.getValue();
		                propertyValue = new CIMObjectPath(strValue);
		            } catch (final Throwable th) {
		                th.printStackTrace();
		            }
		        }
		    }
		    return propertyValue;
	}
}
